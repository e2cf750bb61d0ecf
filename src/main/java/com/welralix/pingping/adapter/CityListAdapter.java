/*
 * Feeds an ExpandableListView with provinces as groups and each province's cities as children,
 * drawn with the platform's one-line layouts. setData swaps in the list and asks the view to
 * redraw. Every count, item and view method then reads that one list by position. A null list
 * becomes empty, and a province whose city list is null shows no children.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.welralix.pingping.bean.CityInfoBean;
import com.welralix.pingping.bean.ProvinceBean;

import java.util.ArrayList;

/**
 * 省份-城市 二级列表
 */
public class CityListAdapter extends BaseExpandableListAdapter {

	private LayoutInflater mInflater;
	/**
	 * Starts empty, so both counts are zero until setData is called.
	 */
	private ArrayList<ProvinceBean> datas = new ArrayList<ProvinceBean>();

	public CityListAdapter(Context mContext) {
		mInflater = LayoutInflater.from(mContext);
	}

	public void setData(ArrayList<ProvinceBean> datas) {
		// A null argument becomes a new empty list, so getGroupCount never has to check for null.
		this.datas = datas == null ? new ArrayList<ProvinceBean>() : datas;
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return datas.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		ArrayList<CityInfoBean> cityList = datas.get(groupPosition).getCitylist();
		return cityList == null ? 0 : cityList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return datas.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Unlike getChildrenCount, this reads the city list without a null check, so it relies on
		// the list view asking only for children it has counted.
		return datas.get(groupPosition).getCitylist().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, so child ids repeat across groups (the first city of every
		// province is 0), which is why hasStableIds is false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled view is offered. Both platform layouts carry
			// android.R.id.text1, which receives the name.
			convertView = mInflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(datas.get(groupPosition).getName());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		CityInfoBean bean = (CityInfoBean) getChild(groupPosition, childPosition);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getName());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
