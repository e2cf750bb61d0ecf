/*
 * Shows one row per SpecialBean in a top list: the bean's name as the header and, from the first
 * entry of its rank detail list, a landscape poster, the movie name, the year in parentheses and
 * the box office with its unit. Rows are recycled through a ViewHolder kept as the view's tag.
 * reset clears the holder before every bind, so a recycled row never shows the previous item's
 * data.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.SpecialBean;
import com.welralix.pingping.view.FansItemHeadView;

/**
 * 影迷(首页榜单Item数据)数据适配器
 * 
 */
public class FansMainToplistAdapter extends VBaseAdapter<SpecialBean> {

	public FansMainToplistAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_fansmain_toplist, parent, false);

			holder.fans_main_toplist_fihv = (FansItemHeadView) convertView.findViewById(R.id.fans_main_toplist_fihv);
			holder.fans_main_toplist_poster_iv = (ImageView) convertView.findViewById(R.id.fans_main_toplist_poster_iv);
			holder.fans_main_toplist_name_tv = (TextView) convertView.findViewById(R.id.fans_main_toplist_name_tv);
			holder.fans_main_toplist_date_tv = (TextView) convertView.findViewById(R.id.fans_main_toplist_date_tv);
			holder.fans_main_toplist_box_office_tv = (TextView) convertView.findViewById(R.id.fans_main_toplist_box_office_tv);

			convertView.setTag(holder);
		}else
			holder = (ViewHolder) convertView.getTag();
		
		// Must run before the early return below, or a row with an empty rank detail would keep
		// the header and movie of whatever item last used this view.
		holder.reset();
		// Each row shows only the first entry of its rank detail. An empty rank detail leaves the
		// row as reset() left it.
		if (datas.get(position).getRankDetail().isEmpty()) {
			return convertView;
		}
		// The anonymous listener's four callbacks are all empty, so the load adds nothing beyond
		// the loader's own display options.
		mImageLoader.displayImage(datas.get(position).getRankDetail().get(0).getHengposter(), holder.fans_main_toplist_poster_iv, options, new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {
				
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				
			}
		});
		holder.fans_main_toplist_fihv.setFansTitleText(getItem(position).getName());
		holder.fans_main_toplist_name_tv.setText(getItem(position).getRankDetail().get(0).getMovieName());
		// The year is wrapped in parentheses, so a value Y shows as "(Y)".
		holder.fans_main_toplist_date_tv.setText("(" + getItem(position).getRankDetail().get(0).getShowyears() + ")");
		// Box office and unit are joined with no space, so 12.5 with a unit U shows as "12.5U".
		holder.fans_main_toplist_box_office_tv.setText(getItem(position).getRankDetail().get(0).getBoxoffice() + getItem(position).getRankDetail().get(0).getBoxofficeUnit());
		
		return convertView;
	}
	
	static class ViewHolder{
		FansItemHeadView fans_main_toplist_fihv;
		ImageView fans_main_toplist_poster_iv;
		TextView fans_main_toplist_name_tv;
		TextView fans_main_toplist_date_tv;
		TextView fans_main_toplist_box_office_tv;
		
		/**
		  * 还原ViewHolder实例
		  */
		void reset(){
			// Clears every view that getView writes and puts back the default poster drawable, the
			// same one the event list uses.
			fans_main_toplist_fihv.setFansTitleText(null);
			fans_main_toplist_poster_iv.setImageResource(R.drawable.default_event_item_poster);
			fans_main_toplist_name_tv.setText(null);
			fans_main_toplist_date_tv.setText(null);
			fans_main_toplist_box_office_tv.setText(null);
		}
	}// ViewHolder类结束

}
