/*
 * Lists reviews with title, source, publish time, star rating and HTML content. The content is cut
 * to two lines unless the review is flagged as expanded. Expanding one review through setExpand
 * collapses all the others. updateSingleRow rebinds only the visible row whose review id matches,
 * reusing that row's view so the rest of the list is not redrawn.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.ReviewsBean;

/**
 * 
 * 详细了解的adapter
 * 
 */
public class ThoroughUnderstandAdapter extends VBaseAdapter<ReviewsBean> {

	private ListView listView;
	
	 
	public ThoroughUnderstandAdapter(Context mContext) {
		super(mContext);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.movie_thorough_uderstand_item_layout, null,false);
			holder.movieData = (TextView) convertView.findViewById(R.id.movie_throught_time_tv);
			holder.movieDetail = (TextView) convertView.findViewById(R.id.movie_throught_content_tv);
			holder.movieStart = (RatingBar) convertView.findViewById(R.id.movie_throught_rb);
			holder.movieSource = (TextView) convertView.findViewById(R.id.movie_source);
			holder.movieName = (TextView) convertView.findViewById(R.id.movie_throught_name);
			
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		ReviewsBean reviewsBean = datas.get(position);
		// A null review leaves the texts of whatever review this view showed before.
		if(reviewsBean != null){
			holder.movieName.setText(reviewsBean.getTitle());
			holder.movieSource.setText("来自"+reviewsBean.getSource());
			holder.movieDetail.setText(Html.fromHtml(reviewsBean.getContent()));
			holder.movieData.setText(reviewsBean.getPubtime());
			holder.movieStart.setRating(reviewsBean.getStar());
			// getSource must be non-null. "douban" replaces the plain "来自" + source label with a
			// fixed label and a left icon. Any other source clears the icon a reused view may
			// still carry.
			if(reviewsBean.getSource().equals("douban")){
				holder.movieSource.setText("来自豆瓣");
				holder.movieSource.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_detail_icon_douban,0,0,0);	
			}else {
				holder.movieSource.setCompoundDrawables(null,null,null,null);	
			}
		}
		
		// The line limit is set for every row, null reviews included, so a reused view never keeps
		// another review's expansion.
		if(reviewsBean != null && reviewsBean.isExpand() == true){
			holder.movieDetail.setMaxLines(Integer.MAX_VALUE);
		}else {
			holder.movieDetail.setMaxLines(2);
		}
		
		return convertView;
	}

	 

	@Override
	public void updateSingleRow(ListView listView, int reviewId) {
		if (listView != null) {
			int start = listView.getFirstVisiblePosition();
			int lastVisiblePosition = listView.getLastVisiblePosition();
			for(int i=start;i<=lastVisiblePosition;i++){
				if(reviewId == ((ReviewsBean) listView.getItemAtPosition(i)).getId()){
					View view = listView.getChildAt(i-start);
					getView(i, view, listView);
					break;
				}
			}
		}
		
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}
	
	static class ViewHolder{
		private TextView movieData;
		private TextView movieDetail;
		private RatingBar movieStart;
		private TextView movieSource;
		private TextView movieName;
		
		void reset(){
			
		}
	}

	/** 切换当前项的展开和折叠 */
	public void setExpand(int position) {
		// A null review at this position has no flag to toggle.
		if(datas.get(position) == null){
			return;
		}
		// A second call on an expanded review collapses it and leaves the others as they are.
		if(datas.get(position).isExpand() == true){
			datas.get(position).setExpand(false);
		}else {
			// All other reviews are collapsed before this one is expanded.
			for(ReviewsBean bean : datas){
				if(bean != null) bean.setExpand(false);
			}
			datas.get(position).setExpand(true);
		}
	}
}
