/*
 * Binds EventBean items into rows of the item_event layout, reusing each recycled row through a
 * ViewHolder stored as the view's tag. getView calls ViewHolder.reset first, then fills images,
 * texts, the progress bar and the state label in a fixed order, where later steps overwrite the
 * state text set by earlier ones. The isNowView flag, set through setIsNowView, switches the
 * category caption and the state label for every row bound after it. Images load through the base
 * adapter's image loader with a listener that fades each URI in only the first time it loads.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.EventBean;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.view.EventCategoryView;
import com.welralix.pingping.view.EventDevelopBar;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 活动列表数据适配器
 * 
 */
public class EventAdapter extends VBaseAdapter<EventBean> {

	/** 是否是实时活动页面 */
	private boolean isNowView = false;
	
	public EventAdapter(Context mContext) {
		super(mContext);
	}
	
	/**
	 * Only rows bound after this call pick up the new captions; rows already on screen keep theirs
	 * until the list binds them again.
	 */
	public void setIsNowView(boolean isNowView){
		this.isNowView = isNowView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final EventBean b = datas.get(position);

		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_event, parent, false);
			holder.event_poster = (ImageView) convertView
					.findViewById(R.id.event_poster);
			holder.event_user_head = (ImageView) convertView
					.findViewById(R.id.event_user_head);
			holder.event_creater = (TextView) convertView
					.findViewById(R.id.event_creater);
			holder.event_state = (TextView) convertView
					.findViewById(R.id.event_state);
			holder.event_tag_joined = (TextView) convertView
					.findViewById(R.id.event_tag_joined);
			holder.event_title = (TextView) convertView
					.findViewById(R.id.event_title);
			holder.event_date = (TextView) convertView
					.findViewById(R.id.event_date);
			holder.event_cinema = (TextView) convertView
					.findViewById(R.id.event_cinema);
			holder.event_edb = (EventDevelopBar) convertView
					.findViewById(R.id.event_edb);
			holder.event_category_ecv = (EventCategoryView)convertView
					.findViewById(R.id.event_category_ecv);
			
			// 设置poster宽高(默认宽高比整体为8：5)
			int item_width = MainApplication.screenWidth - PhoneUtils.dip2px(mContext, 20);
			// The poster spans the screen width less 20dp of margin at an 8:5 ratio; for example,
			// a 1080px screen whose margin converts to 60px gives 1020 wide and 1020*5/8 = 637
			// high, the integer division dropping the half pixel.
			int item_height = item_width * 5 / 8;
			holder.event_poster.setLayoutParams(new RelativeLayout.LayoutParams(item_width, item_height));

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Must run before binding, because the steps below change the category view, the state
		// label's visibility and the placeholder images only in some cases and would otherwise
		// leave the previous item's values.
		holder.reset();
		
		// Only the first row shows the category view, so it acts as a single header above the
		// list.
		if (position == 0)
			holder.event_category_ecv.setVisibility(View.VISIBLE);

		mImageLoader.displayImage(b.getMoviePoster(), holder.event_poster, options, animateFirstListener);
		mImageLoader.displayImage(b.getUserHead(), holder.event_user_head, options, animateFirstListener);

		holder.event_creater.setText(b.getCreaterName() + "发起");
		holder.event_title.setText(b.getTitle());
		holder.event_cinema.setText(b.getCinema());
		holder.event_date.setText(b.getShowdate());
		
		// 设置标签是否可见
		if(b.getIsjoin() == 1){
			holder.event_tag_joined.setVisibility(View.VISIBLE);
			holder.event_tag_joined.setText(R.string.event_item_tag_joined);
		}
		else{
			holder.event_tag_joined.setVisibility(View.INVISIBLE);
			holder.event_tag_joined.setText(null);
		}
		
		// 设置活动状态
		switch (b.getStatus()) {
		case 2:
			holder.event_edb.setProgress(1);
			holder.event_state.setText("拼命凑人 "+ b.getJoin_num()+"/"+b.getMax_member());
			break;
		case 5:
			holder.event_edb.setProgress(2);
			holder.event_state.setText(R.string.event_item_status_extra);
			break;
		default:
			holder.event_edb.setProgress(1);
			break;
		}
		
		// Runs after the status switch, so a sale status of 1 or 2 replaces whatever state text
		// that switch set, while the progress bar keeps the step chosen from the status.
		switch (b.getSalestatus()) {
		case 1:
			holder.event_state.setText(R.string.event_item_status_stop);
			break;
		case 2:
			holder.event_state.setText(R.string.event_item_status_over);
			break;
		default:
			break;
		}
		
		// 给特定的EventCategoryView加上标签
		if (isNowView) {
			holder.event_category_ecv.setText("正在放映");
			holder.event_state.setText(b.getRoomcount() + "人在线热聊");
		} else 
			holder.event_category_ecv.setText("热门活动");
		
		// 支持xxx(城市)多家影院（仅在一个活动存在的数据为多家影院且状态不显示
		if(b.getHas_sub_activity() == 1){
			holder.event_state.setVisibility(View.GONE);
			holder.event_cinema.setText("支持"+ b.getCity() +"多家影院");
		}
		
		return convertView;
	}

	/**
	 * Holds the child views found once per inflated row, so rebinding a recycled row skips the
	 * findViewById lookups.
	 */
	static class ViewHolder {
		ImageView event_poster;
		ImageView event_user_head;

		TextView event_creater;
		TextView event_state;
		TextView event_tag_joined;
		TextView event_title;
		TextView event_date;
		TextView event_cinema;

		EventDevelopBar event_edb;
		EventCategoryView event_category_ecv;

		/**
		 * 还原ViewHolder实例
		 */
		void reset() {
			event_category_ecv.setVisibility(View.GONE);
			event_tag_joined.setVisibility(View.INVISIBLE);
			event_state.setVisibility(View.VISIBLE);
			// Putting the placeholders back means a recycled row does not keep the previous item's
			// picture while the new image loads.
			event_poster.setImageResource(R.drawable.default_event_item_poster);
			event_user_head.setImageResource(R.drawable.default_event_item_creater_head);
			event_creater.setText(null);
			event_state.setText(null);
			event_tag_joined.setText(null);
			event_title.setText(null);
			event_date.setText(null);
			event_cinema.setText(null);
			event_edb.setProgress(1);
		}
	}

	/**
	 * Each adapter gets its own listener instance, but the record of shown URIs is static and so
	 * shared by every adapter in the process.
	 */
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Gains one entry for each distinct URI that loads with a bitmap; nothing here removes
		 * entries. The synchronized wrapper serializes each single contains or add call.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A load with no bitmap gets no animation and no record, so a later successful load of
			// the same URI still fades in once.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
