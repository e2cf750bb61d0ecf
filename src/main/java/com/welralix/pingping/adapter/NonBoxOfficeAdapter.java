/*
 * Lists FansRecommendMovieBean items as ranked rows, each showing a poster, a one-based rank, the
 * recommend count and a label. getView inflates a row only when it gets no recycled view and keeps
 * that row's views in a HolerView stored as the view tag. It then clears the views and refills
 * them from getItem(position).
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.FansRecommendMovieBean;

import java.util.List;

public class NonBoxOfficeAdapter extends VBaseAdapter<FansRecommendMovieBean> {
	
	public NonBoxOfficeAdapter(Context mContext) {
		super(mContext);
	}

	public NonBoxOfficeAdapter(Context mContext, List datas) {
		super(mContext, datas);
	}
	
	static class HolerView{
		private ImageView non_box_office_poster_iv;
		private TextView non_box_office_num_tv;
		private TextView non_box_office_fansrecommend_tv;
		private TextView non_box_office_name_tv;
		private TextView non_box_office_tag_tv;
		
		/**
		 * Recycled rows still hold the previous item's poster and texts, so everything goes back
		 * to the default poster and empty text before new data is bound; otherwise an old poster
		 * could stay visible until the new image loads.
		 */
		void reset(){
			non_box_office_poster_iv.setImageResource(R.drawable.default_movie_details_vertical_poster);
			non_box_office_num_tv.setText(null);
			non_box_office_fansrecommend_tv.setText(null);
			non_box_office_name_tv.setText(null);
			non_box_office_tag_tv.setText(null);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolerView rowViewHolder;
        if(convertView == null){
        	rowViewHolder = new HolerView();
            convertView = mInflater.inflate(R.layout.adapter_nonboxoffice_item_layout,null);
            rowViewHolder.non_box_office_poster_iv = (ImageView) convertView.findViewById(R.id.non_box_office_poster_iv);
            rowViewHolder.non_box_office_num_tv = (TextView) convertView.findViewById(R.id.non_box_office_num_tv);
            rowViewHolder.non_box_office_fansrecommend_tv = (TextView) convertView.findViewById(R.id.non_box_office_fansrecommend_tv);
            rowViewHolder.non_box_office_name_tv = (TextView) convertView.findViewById(R.id.non_box_office_name_tv);
            rowViewHolder.non_box_office_tag_tv = (TextView) convertView.findViewById(R.id.non_box_office_tag_tv);
            convertView.setTag(rowViewHolder);
        }else{
        	rowViewHolder = (HolerView) convertView.getTag();
        }
        rowViewHolder.reset();
        mImageLoader.displayImage(getItem(position).getPoster(), rowViewHolder.non_box_office_poster_iv,options);
        rowViewHolder.non_box_office_name_tv.setText(getItem(position).getMovieName());
        // The rank is the list position plus one, so position 0 shows 1.
        rowViewHolder.non_box_office_num_tv.setText(String.valueOf(position+1));
        // The count is followed by the 人 character, so a count of 25 shows as "25人".
        rowViewHolder.non_box_office_fansrecommend_tv.setText(getItem(position).getRecommendNum()+"人");
        // The label and its number are joined with no separator, so "A" and 3 give "A3"; a null
        // part prints as "null".
        rowViewHolder.non_box_office_tag_tv.setText(getItem(position).getLabel()+getItem(position).getLabel_num());
        return convertView;
	}

}
