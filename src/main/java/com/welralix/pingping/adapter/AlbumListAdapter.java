/*
 * Binds AlbumListBean items to rows that show a cover image, a name and a creation time. getView
 * inflates adapter_albumlist_item_layout only when no row is being recycled and keeps the child
 * views in a ViewHolder tag. It then resets the holder before binding, so a reused row never
 * briefly shows the previous item's poster or text while the new cover loads through the shared
 * image loader with the base class's display options.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.AlbumListBean;

import java.util.List;

public class AlbumListAdapter extends VBaseAdapter<AlbumListBean> {
	public AlbumListAdapter(Context mContext) {
		super(mContext);
	}

	public AlbumListAdapter(Context mContext, List datas) {
		super(mContext, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.adapter_albumlist_item_layout, null);
			holder.ablumlist_poster_iv = (ImageView) convertView
					.findViewById(R.id.ablumlist_poster_iv);
			holder.ablumlist_name_tv = (TextView) convertView
					.findViewById(R.id.ablumlist_name_tv);
			holder.ablumlist_date_tv = (TextView) convertView
					.findViewById(R.id.ablumlist_date_tv);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Reset must run before binding, because displayImage loads asynchronously and the old
		// bitmap would otherwise stay visible until the new one arrives.
		holder.reset();

		mImageLoader.displayImage(getItem(position).getCover(),
				holder.ablumlist_poster_iv, options);
		holder.ablumlist_name_tv.setText(getItem(position).getName());
		holder.ablumlist_date_tv.setText(getItem(position).getCreatetime());
		return convertView;
	}

	static class ViewHolder {

		private ImageView ablumlist_poster_iv;
		private TextView ablumlist_name_tv, ablumlist_date_tv;

		/**
		 * Puts the placeholder poster back and empties both text views, giving every bind the same
		 * starting state whether the row is new or recycled.
		 */
		void reset() {
			ablumlist_poster_iv
					.setImageResource(R.drawable.default_event_item_poster);
			ablumlist_name_tv.setText(null);
			ablumlist_date_tv.setText(null);
		}
	}
}
