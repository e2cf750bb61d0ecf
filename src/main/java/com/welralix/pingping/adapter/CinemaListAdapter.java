/*
 * Builds one row per district: a header with the district name and an EmbeddedListView that lists
 * that district's cinemas through a CinemaListForListViewAdapter. Tapping a cinema puts the chosen
 * CinemaBean into an Intent under "CINEMA_FLAG", sets it as the activity result with code 8 and
 * finishes the screen. Because of that the Context passed in must be a CinemaListActivity, or the
 * casts in the click handler throw ClassCastException. The items in datas must be CinemaListBean
 * instances, since getView casts them from the raw list.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.activity.CinemaListActivity;
import com.welralix.pingping.activity.MainActivity;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.CinemaBean;
import com.welralix.pingping.bean.CinemaListBean;
import com.welralix.pingping.custom.EmbeddedListView;

import java.util.ArrayList;

public class CinemaListAdapter extends VBaseAdapter {
	public CinemaListAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CinemaViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new CinemaViewHolder();
			convertView = View.inflate(mContext, R.layout.cinema_list_item,
					null);
			viewHolder.tv_cinema_city = (TextView) convertView
					.findViewById(R.id.tv_cinema_city);
			viewHolder.lv_cinema_list = (EmbeddedListView) convertView
					.findViewById(R.id.lv_cinema_list);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CinemaViewHolder) convertView.getTag();
		}

		// The base adapter is used without a type argument here, so each item is cast to
		// CinemaListBean and its cinema list is captured as final for the click listener below.
		final CinemaListBean cinemaListBean = (CinemaListBean) datas
				.get(position);
		final ArrayList<CinemaBean> cinemaBeans = cinemaListBean
				.getCinema_list();

		// Concatenating with an empty string turns the district name into a String before setText;
		// the district object itself must not be null.
		viewHolder.tv_cinema_city.setText(""
				+ cinemaListBean.getDistrictname().getName());
		// 使用ListView做适配器
		CinemaListForListViewAdapter cinemaListForListViewAdapter = new CinemaListForListViewAdapter(
				mContext);
		// A new inner adapter is created and attached on every getView call, so a recycled row's
		// nested list is always pointed at this district's cinemas and never at the previous
		// one's.
		cinemaListForListViewAdapter.setData(cinemaBeans);
		viewHolder.lv_cinema_list.setAdapter(cinemaListForListViewAdapter);
		// The listener is replaced on every bind, and positions indexes into this district's own
		// cinemaBeans list, not into the outer district list.
		viewHolder.lv_cinema_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int positions, long id) {
						CinemaBean cinemaBean = cinemaBeans.get(positions);
						Intent intent = new Intent(mContext, MainActivity.class);
						intent.putExtra("CINEMA_FLAG", cinemaBean);
						((CinemaListActivity)mContext).setResult(8, intent);
						((CinemaListActivity)mContext).finish();
					}
				});
		
		return convertView;
	}

	public class CinemaViewHolder {
		EmbeddedListView lv_cinema_list;
		TextView tv_cinema_city;

	}

}
