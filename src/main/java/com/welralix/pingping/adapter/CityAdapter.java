/*
 * Lists city names in one-line rows using the platform's simple list item layout, taking each
 * row's text from the bean's name.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.EventListBean;

import java.util.List;

/**
 * 首页城市列表
 */
public class CityAdapter extends VBaseAdapter<EventListBean.CityBean> {

	public CityAdapter(Context mContext) {
		super(mContext);
	}

	public CityAdapter(Context mContext, List<EventListBean.CityBean> datas) {
		super(mContext, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is offered, and a recycled one just gets
		// its text replaced.
		if (convertView == null) {
			convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		EventListBean.CityBean bean = getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getName());
		return convertView;
	}

}
