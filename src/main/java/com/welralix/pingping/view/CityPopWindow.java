/*
 * Pops up a narrow menu of two city names taken from the first two entries of the supplied city
 * list and reports the tapped city's id. The constructor stores the list and calls init, which
 * fills the two TextViews and sets size and content. onClick maps each view back to the same list
 * index and forwards that city's id to the registered ChooseCityListener.
 */
package com.welralix.pingping.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.adapter.CityAdapter;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.bean.EventListBean;
import com.welralix.pingping.interfaces.ChooseCityListener;

import java.util.List;

/**
 * 首页选择地点
 */
@SuppressLint("InflateParams")
public class CityPopWindow extends PopupWindow implements View.OnClickListener {

	private Context mContext;
	private LayoutInflater mInflater;
	private CityAdapter mCityAdapter;
	/**
	 * Must hold at least two entries: index 0 feeds the first label and index 1 the second, both
	 * in init and again in onClick.
	 */
	private List<EventListBean.CityBean> cityBeanList;
	private ChooseCityListener listener;

	public CityPopWindow(Context context, List<EventListBean.CityBean> cityBeanList) {
		mContext = context;
		this.cityBeanList = cityBeanList;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		init();
	}

	private void init() {
		View view = mInflater.inflate(R.layout.pop_city, null, false);

		TextView pop_city_beijing = (TextView) view.findViewById(R.id.pop_city_beijing);
		TextView pop_city_tianjin = (TextView) view.findViewById(R.id.pop_city_tianjin);
		pop_city_beijing.setOnClickListener(this);
		pop_city_tianjin.setOnClickListener(this);

		// With fewer than two cities these get calls throw IndexOutOfBoundsException during
		// construction.
		pop_city_beijing.setText(cityBeanList.get(0).getName());
		pop_city_tianjin.setText(cityBeanList.get(1).getName());


		// A quarter of the stored screen width; for example 1080 px gives a 270 px wide popup.
		setWidth(MainApplication.screenWidth / 4);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		setContentView(view);

	}

	/**
	 * Has to be called before the user taps a city, because onClick calls the listener without a
	 * null check.
	 */
	public void setOnChooseCity(ChooseCityListener l) {
		this.listener = l;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.pop_city_beijing:
				listener.onCityChoose(cityBeanList.get(0).getId());
				break;
			case R.id.pop_city_tianjin:
				listener.onCityChoose(cityBeanList.get(1).getId());
				break;
			default:
				break;
		}
	}
}
