/*
 * Shows one poster image per row, treating each item as an image URL string handed to the shared
 * image loader; the holder caches the row's text and image views on the view tag for reuse.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;

import java.util.List;

public class NoWatchAdapter extends VBaseAdapter {

	public NoWatchAdapter(Context mContext) {
		super(mContext);
	}
	
	public NoWatchAdapter(Context mContext, List datas) {
		super(mContext, datas);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView = null;
		if (convertView == null) {
			holdView = new HoldView();
			convertView = mInflater.inflate(R.layout.adapter_nowatch_item_layout, null);
			holdView.movieState = (TextView) convertView.findViewById(R.id.movie_state);
			holdView.movieShowTime = (TextView) convertView.findViewById(R.id.movie_show_time);
			holdView.movieName = (TextView) convertView.findViewById(R.id.movie_name);
			holdView.moviePic = (ImageView) convertView.findViewById(R.id.movie_pic);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}
		// Each item must be a String, else the cast throws ClassCastException; the URL goes
		// straight to the loader with the adapter's options.
		String url = (String) getItem(position);

		mImageLoader.displayImage(url, holdView.moviePic, options);

		return convertView;
	}

	public class HoldView {
		private TextView movieState;
		private TextView movieShowTime;
		private TextView movieName;
		private ImageView moviePic;
	}
}
