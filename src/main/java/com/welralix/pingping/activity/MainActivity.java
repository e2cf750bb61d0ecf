/*
 * Home screen that lists events now showing and coming soon in two adapters, loaded from the
 * server for a city. onResume requests data when the network is up, using a logged-in user's saved
 * city or an empty code otherwise. getInfo shows a progress dialog, parses an EventListBean, sets
 * the city button image and fills both adapters. The response's city list feeds a CityPopWindow,
 * whose choice comes back through onCityChoose and triggers a new getInfo. Tapping a row opens a
 * web page or the details screen. Leaving takes two back presses within 1000 ms, and tapping the
 * title runs the easter egg.
 */
package com.welralix.pingping.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.EventAdapter;
import com.welralix.pingping.application.GlobalConstant;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.bean.EventBean;
import com.welralix.pingping.bean.EventListBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.interfaces.ChooseCityListener;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.SharedPreferenceManager;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.CityPopWindow;
import com.welralix.pingping.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener, ChooseCityListener {

    /**
     * Maximum gap in milliseconds between two back presses for the second one to leave the screen.
     */
    private static final int DoubleBackPressedInterval = 1000;
    private long lastBackPressedTime = 0;

    /**
     * Window in milliseconds, counted from the first title tap of a series, for the easter-egg
     * taps.
     */
    private static final int threadEasterEggInterval = 1500;
    private long lastEasterEggTime = 0;
    private long easterEggCount = 0;

    private NoScrollListView event_now_lv;
    private NoScrollListView event_hot_lv;
    private EventAdapter nowAdapter;
    private EventAdapter hotAdapter;
    private TextView headTitle;
    private TextView cityName;


    /**
     * Replaced by the response lists; onItemClick indexes these by row position, so they must be
     * the same lists the adapters show.
     */
    private List<EventBean> nowList;
    private List<EventBean> hotList;
    /**
     * Null until a successful response; until then the city button ignores taps.
     */
    private List<EventListBean.CityBean> cityBeanList;
    /**
     * Created on the first city tap and reused afterwards.
     */
    private CityPopWindow mCityPopWindow;
    private ImageView head_left_go_back;
    private ImageView endView;


    @Override
    public int setContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        headTitle = (TextView) findViewById(R.id.head_title);
        headTitle.setText("雪人电影");

        ImageView loginImg = (ImageView) findViewById(R.id.head_right_button);
        loginImg.setImageResource(R.drawable.login_phone_number_icon);
        endView = (ImageView) findViewById(R.id.event_end_iv);

        event_now_lv = (NoScrollListView) findViewById(R.id.event_now_lv);
        event_hot_lv = (NoScrollListView) findViewById(R.id.event_hot_lv);
        head_left_go_back = (ImageView) findViewById(R.id.head_left_go_back);
        // Default city image until a response picks one.
        head_left_go_back.setImageResource(R.drawable.event_city_beijing);
    }

    @Override
    public void initData() {
        nowAdapter = new EventAdapter(mContext);
        hotAdapter = new EventAdapter(mContext);
        event_now_lv.setAdapter(nowAdapter);
        event_hot_lv.setAdapter(hotAdapter);
        // Start empty; getInfo replaces both lists.
        nowList = new ArrayList<EventBean>();
        hotList = new ArrayList<EventBean>();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When offline no request is made and the lists keep their previous contents.
        if (PhoneUtils.isNetworkAvailable(this)) {
            String cityCode = "";
            // The city code stays empty unless the user is logged in; the saved value also
            // defaults to empty.
            if (requestManager.isLogin()) {
                cityCode = SharedPreferenceManager.read(this, "app_user_center",
                        "app__user_center_user_city", "");
            }
            getInfo(cityCode);
        }
    }

    @Override
    protected void setListener() {
        event_now_lv.setOnItemClickListener(this);
        event_hot_lv.setOnItemClickListener(this);
        headTitle.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        if (mCityPopWindow != null && mCityPopWindow.isShowing()) {
            mCityPopWindow.dismiss();
        } else {
            long curTime = System.currentTimeMillis();
            if (curTime - lastBackPressedTime > DoubleBackPressedInterval) {
                ToastUtils.show(this, getResources().getString(R.string.clickAgain2Leave));
                lastBackPressedTime = curTime;
            } else {
                super.onBackPressed();
            }
        }
    }

    private void getInfo(String cityId) {
        // Both callbacks dismiss this dialog.
        initProgressDialog();
        progressDialog.show();
        requestManager.requestServer(RequestBuilder.getHomePageListRequest(cityId), new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // Shown on every success, even when parsing below fails.
                endView.setVisibility(View.VISIBLE);
                dismissDialog();
                BaseBean<EventListBean> baseBean = null;
                try {
                    Gson gson = new Gson();
                    baseBean = gson.fromJson(content, new TypeToken<BaseBean<EventListBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (baseBean != null && baseBean.getResult() != null) {
                    EventListBean eventListBean = baseBean.getResult();


                    cityBeanList = eventListBean.getCitylist();
                    if (cityBeanList != null)
                    for (EventListBean.CityBean city : cityBeanList) {
                        if (city.getSelected() == 1 && city.getId().equals("290")) {
                            head_left_go_back.setImageResource(R.drawable.event_city_beijing);
                            break;
                        }
                        head_left_go_back.setImageResource(R.drawable.event_city_tianjin_selector);
                    }


                    // Only switched on when the now-showing list is non-empty; nothing here
                    // switches it off again.
                    if (eventListBean.getNowviews() != null && eventListBean.getNowviews().size() > 0) {
                        nowAdapter.setIsNowView(true);
                    }
                    // Both lists are replaced even when the response gives null, and onItemClick
                    // reads these fields.
                    nowList = eventListBean.getNowviews();
                    hotList = eventListBean.getIsprepare();
                    nowAdapter.setData(nowList);
                    hotAdapter.setData(hotList);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg, Throwable t) {
                endView.setVisibility(View.GONE);
                dismissDialog();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The intent only gets a component in the login case, so only that case starts an
        // activity.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.head_title://彩蛋
                easterEgg();
                break;
            case R.id.head_left_go_back://城市选择
                // Without a city list there is nothing to show, so the tap is ignored.
                if (cityBeanList != null) {
                    // Each tap toggles the popup: create and show on first use, show when hidden,
                    // dismiss when showing.
                    if (mCityPopWindow == null) {
                        mCityPopWindow = new CityPopWindow(mContext, cityBeanList);
                        mCityPopWindow.setOnChooseCity(this);
                        mCityPopWindow.showAsDropDown(head_left_go_back, 0, 0);
                    } else if (!mCityPopWindow.isShowing()) {
                        mCityPopWindow.showAsDropDown(head_left_go_back, 0, 0);
                    } else if (mCityPopWindow.isShowing()) {
                        mCityPopWindow.dismiss();
                    }
                } else {
                    return;
                }
                break;
            case R.id.head_right_button://跳转登录页面
                // Closes the popup so it is not left open over the screen being started.
                closeChooseCityPopWindow();
                intent.setClass(this, LoginActivity.class);
                break;
            default:
                break;
        }
        if (null != intent.getComponent()) {
            startActivity(intent);
        }
    }

    private void easterEgg() {
        long curTime = System.currentTimeMillis();
        // Four taps are needed. The first stores the time, taps two and three inside 1500 ms raise
        // the count to 2, and the fourth shows the toast and resets. Only the first trigger turns
        // on LOG_SWITCH and shows easterEgg; later ones show easterEggDefault. A tap outside the
        // window starts a new series.
        if (easterEggCount >= 2) {
            int resId = R.string.easterEggDefault;
            if (!GlobalConstant.LOG_SWITCH) {
                GlobalConstant.LOG_SWITCH = true;
                resId = R.string.easterEgg;
            }
            ToastUtils.show(this, getResources().getString(resId));
            lastEasterEggTime = 0;
            easterEggCount = 0;

        } else if (curTime - lastEasterEggTime < threadEasterEggInterval) {
            easterEggCount++;
        } else {
            lastEasterEggTime = curTime;
            easterEggCount = 0;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        closeChooseCityPopWindow();
        String eventId = null;
        String activity_url = null;
        int has_sub_activity = 0;
        // The list's view id picks the source: event_now_lv reads nowList and event_hot_lv reads
        // hotList.
        switch (adapterView.getId()) {
            case R.id.event_now_lv://正在上映
                eventId = nowList.get(position).getId();
                activity_url = nowList.get(position).getActivity_url();
                has_sub_activity = nowList.get(position).getHas_sub_activity();
                break;
            case R.id.event_hot_lv://即将上映
                eventId = hotList.get(position).getId();
                activity_url = hotList.get(position).getActivity_url();
                has_sub_activity = hotList.get(position).getHas_sub_activity();
                break;
        }
        Intent intent;
        // A non-empty activity_url that is not the text "null" opens that URL. Otherwise
        // has_sub_activity 1 opens a page built from eventId. Any other case opens
        // EventDetailsActivity with the eventId.
        if(!TextUtils.isEmpty(activity_url)&&!activity_url.equals("null")){
            intent = new Intent(this, ExternalEventActivity.class);
            intent.putExtra("url",activity_url);
        }else if(has_sub_activity == 1){
            intent = new Intent(this, ExternalEventActivity.class);
            intent.putExtra("url","http://www.movie-events.example/snowman/snowman_act_info.html?activity=" + eventId);
        }else{
            intent = new Intent(this, EventDetailsActivity.class);
            intent.putExtra("eventId", eventId);
        }
        startActivity(intent);
    }

    @Override
    public void onCityChoose(String cityId) {
        closeChooseCityPopWindow();
        // Same image rule as in getInfo: id "290" shows event_city_beijing, and any other id shows
        // the tianjin selector.
        if (cityId.equals("290")) {
            head_left_go_back.setImageResource(R.drawable.event_city_beijing);
        } else {
            head_left_go_back.setImageResource(R.drawable.event_city_tianjin_selector);
        }
        // Reloads the lists for the chosen city; the choice is not saved here, so onResume still
        // uses the stored city.
        getInfo(cityId);
    }

    /**
     * Dismisses only when the popup exists and is showing, so it is safe to call before it has
     * been created.
     */
    private void closeChooseCityPopWindow() {
        if (mCityPopWindow != null && mCityPopWindow.isShowing()) {
            mCityPopWindow.dismiss();
        }
    }
}
