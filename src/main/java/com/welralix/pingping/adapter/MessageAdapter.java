/*
 * Binds MessageBean items to swipeable message rows with a round avatar, title, text and date,
 * plus a delete button that closes and dismisses its row through the SwipeListView. The list
 * reference comes from the constructor or, when absent, from the parent view on the first bind. A
 * system message at position 0 is shown with a fixed system title, no date and no avatar.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.MessageBean;
import com.welralix.pingping.view.swipelistview.SwipeListView;

import java.util.List;

public class MessageAdapter extends VBaseAdapter {

	/**
	 * Used by the delete button's click listener; set in the first constructor or captured from
	 * getView's parent.
	 */
	SwipeListView swipeListView;

	public MessageAdapter(Context mContext, SwipeListView swipeListView) {
		super(mContext);
		this.swipeListView = swipeListView;
	}

	/**
	 * This constructor leaves swipeListView unset; getView takes it from the parent list.
	 */
	public MessageAdapter(Context mContext, List datas) {
		super(mContext, datas);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HoldView holdView = null;
		if (convertView == null) {
			holdView = new HoldView();
			convertView = mInflater.inflate(R.layout.adapter_message_item_layout, null);
			holdView.reason = (TextView) convertView.findViewById(R.id.reason);
			holdView.username = (TextView) convertView.findViewById(R.id.user_name);
			holdView.messageDate = (TextView) convertView.findViewById(R.id.message_date);
			holdView.imageView = (ImageView) convertView.findViewById(R.id.imageView);
			holdView.deleteButton = (Button) convertView.findViewById(R.id.delete_button);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}

		MessageBean messageBean = (MessageBean) datas.get(position);
		// Captures the parent only once, and only when it really is a SwipeListView.
		if (swipeListView == null && parent instanceof SwipeListView) {
			swipeListView = (SwipeListView) parent;
		}

		MainApplication mainApplication = ((MainApplication) mContext.getApplicationContext());
		DisplayImageOptions.Builder imageLoaderBuilder = MainApplication.imageLoaderBuilder;
		// The rounded displayer with radius 180 is set on the application's shared builder on each
		// bind before these options are built.
		DisplayImageOptions options = imageLoaderBuilder.displayer(new RoundedBitmapDisplayer(180)).build();

		String url = messageBean.getImageUrl();
		String reasonText = messageBean.getMessage();
		String userName = messageBean.getTitle();
		String date = messageBean.getDate();
		boolean isSystem = messageBean.isSystemMsg();
		// Only the first row gets system styling; a system message elsewhere binds like any other.
		// Its pending image load is cancelled and the drawable cleared so a recycled avatar does
		// not show.
		if (position == 0 && isSystem) {
			userName = "系统消息";
			reasonText = messageBean.getMessage();
			date = "";
			mImageLoader.cancelDisplayTask(holdView.imageView);
			holdView.imageView.setImageDrawable(null);
		} else {
			mImageLoader.displayImage(url, holdView.imageView, options);
		}

		holdView.username.setText(userName);
		holdView.reason.setText(reasonText);
		holdView.messageDate.setText(date);

		// A new listener is set on each bind so that the captured position matches the row's
		// current item after recycling.
		holdView.deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				swipeListView.closeAnimate(position);
				swipeListView.dismiss(position);
			}
		});

		return convertView;

	}

	public class HoldView {
		private TextView reason;
		private TextView username;
		private ImageView imageView;
		private TextView messageDate;
		private TextView deleteButton;

	}
}
