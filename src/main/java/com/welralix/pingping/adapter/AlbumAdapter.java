/*
 * Supplies grid or list rows for movie still items (FansCommonMovieBean) on top of VBaseAdapter,
 * inflating adapter_album_item_layout only for a brand-new row and caching its image view and two
 * text views in a HoldView that rides on the row's tag.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.FansCommonMovieBean;

import java.util.List;

/**
 * 电影剧照的adapter
 * 
 */
public class AlbumAdapter extends VBaseAdapter<FansCommonMovieBean> {

	public AlbumAdapter(Context mContext) {
		super(mContext);
	}

	public AlbumAdapter(Context mContext, List datas) {
		super(mContext, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldView holdView = null;
		// A null convertView means there is no recycled row to reuse, so the layout is inflated
		// and its child views are looked up once; later calls fetch them back from the tag instead
		// of calling findViewById again.
		if (convertView == null) {
			holdView = new HoldView();
			convertView = mInflater.inflate(R.layout.adapter_album_item_layout,
					null);
			holdView.iv = (ImageView) convertView.findViewById(R.id.iv);
			holdView.tv = (TextView) convertView.findViewById(R.id.tv);
			holdView.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			convertView.setTag(holdView);
		} else {
			holdView = (HoldView) convertView.getTag();
		}

		return convertView;
	}

	public class HoldView {

		private ImageView iv;
		private TextView tv, tv2;

	}

}
