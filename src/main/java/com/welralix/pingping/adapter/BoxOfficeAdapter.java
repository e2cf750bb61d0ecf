/*
 * Shows a box-office ranking list of FansCommonMovieBean items. Each row shows a poster, a rank
 * number, a name and, for non-zero grosses, sales, release year and days on the chart. getView
 * builds a HolderView with findViewById for new rows and reads it back from the tag for recycled
 * ones. Every row is reset before it is filled. The reset matters because the rank colour is
 * changed only for lower ranks and is otherwise left as it was.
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

public class BoxOfficeAdapter extends VBaseAdapter<FansCommonMovieBean> {

	public BoxOfficeAdapter(Context mContext) {
		super(mContext);
	}
	public BoxOfficeAdapter(Context mContext , List datas) {
		super(mContext , datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView viewHolder;

		// Only a fresh row needs its views found; the holder then travels with the view through
		// its tag.
		if (convertView == null) {
			viewHolder = new HolderView();
			convertView = mInflater.inflate(
					R.layout.adapter_boxoffice_item_layout, null);
			viewHolder.box_office_poster_iv = (ImageView) convertView
					.findViewById(R.id.box_office_poster_iv);
			viewHolder.box_office_num_tv = (TextView) convertView
					.findViewById(R.id.box_office_num_tv);
			viewHolder.box_office_sales_tv = (TextView) convertView
					.findViewById(R.id.box_office_sales_tv);
			viewHolder.box_office_name_tv = (TextView) convertView
					.findViewById(R.id.box_office_name_tv);
			viewHolder.box_office_releasedate_tv = (TextView) convertView
					.findViewById(R.id.box_office_releasedate_tv);
			viewHolder.box_office_rankhold_tv = (TextView) convertView
					.findViewById(R.id.box_office_rankhold_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HolderView) convertView.getTag();
		}
		viewHolder.reset();
		mImageLoader.displayImage(getItem(position).getShuposter(),
				viewHolder.box_office_poster_iv, options);
		viewHolder.box_office_name_tv.setText(getItem(position).getMovieName());
		// Rank numbers start at 1, so position 0 shows "1".
		viewHolder.box_office_num_tv.setText(String.valueOf(position + 1));
		// A gross of exactly "0" leaves sales, release date and chart days empty, as reset left
		// them. A null gross still enters this branch, since "0".equals(null) is false.
		if (!"0".equals(getItem(position).getBoxoffice())) {
			viewHolder.box_office_sales_tv.setText(getItem(position)
							.getBoxoffice() + getItem(position).getBoxofficeUnit());
			viewHolder.box_office_releasedate_tv.setText(getItem(position)
					.getShowyears() + "上映");
			viewHolder.box_office_rankhold_tv.setText("上榜"
					+ getItem(position).getRankdays() + "天");
		}
		// Positions 0 to 2 (ranks 1 to 3) keep the black colour from reset; later ranks switch
		// colour. Without reset, a row recycled from rank 5 into rank 1 would keep the lighter
		// colour.
		if (position > 2) {
			viewHolder.box_office_num_tv.setTextColor(mContext.getResources()
					.getColor(R.color.feedback_send_text_color));
		}

		return convertView;
	}

	/**
	 * HolderView is a non-static inner class because reset reads the adapter's mContext to restore
	 * the black colour.
	 */
	public class HolderView {
		private ImageView box_office_poster_iv;
		private TextView box_office_num_tv;
		private TextView box_office_sales_tv;
		private TextView box_office_name_tv;
		private TextView box_office_releasedate_tv;
		private TextView box_office_rankhold_tv;

		/**
		 * It restores the placeholder poster and the black rank colour, and empties all text
		 * fields.
		 */
		void reset() {
			box_office_poster_iv
					.setImageResource(R.drawable.default_movie_details_vertical_poster);
			box_office_num_tv.setTextColor(mContext.getResources().getColor(R.color.black));
			box_office_num_tv.setText(null);
			box_office_sales_tv.setText(null);
			box_office_name_tv.setText(null);
			box_office_releasedate_tv.setText(null);
			box_office_rankhold_tv.setText(null);
		}
	}

}
