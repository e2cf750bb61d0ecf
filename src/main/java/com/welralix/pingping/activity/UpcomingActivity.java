/*
 * Shows upcoming films for one region and year, with a header row giving their count. After the
 * layout is supplied, initView finds the year radio group and region button and adds the header,
 * setListener wires the handlers, and initData creates the adapter and dialog builder and makes
 * the first request. Picking a region in the dialog or switching the year updates area or years
 * and calls getData again. Each parsed response replaces the list data, the region choices and the
 * header text. The share button uses the current year, region and first film's poster.
 */
package com.welralix.pingping.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.UpcomingAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.bean.UpcomingListBean;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ShareContentUtil;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.TitleBar;

import java.util.List;

/**
 * 即将上映页
 *
 */

public class UpcomingActivity extends BaseActivity implements TitleBar.OnTitleBarClickListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * These two fields are package-private because the generated view binder assigns them
     * directly; the binder fails if the view is missing.
     */
    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.upcoming_lv)
    ListView upcomingLv;

    private RadioGroup upcomingYearRg;
    private Button areaBtn;

    private UpcomingAdapter mAdapter;
    /**
     * Sent with every request. Nothing in this class changes it, so each request asks for page 1.
     */
    private int page = 1;
    /**
     * Default region shown on the button and sent in the first request.
     */
    private String area = "中国";
    private String years = "2015";
    private TextView descriptionTv;
    private AlertDialog.Builder builder;
    /**
     * Empty until a parsed response fills it, so the region dialog offers no choices before then.
     */
    private String[] areaArray = {};


    @Override
    public int setContentView() {
        return R.layout.activity_upcoming_layout;
    }

    @Override
    protected void initView() {
        upcomingYearRg = (RadioGroup) ButterKnife.findById(this, R.id.upcoming_year_rg);
        areaBtn = (Button) ButterKnife.findById(this, R.id.upcoming_area_btn);
        areaBtn.setText(area);
        this.initHeaderView();
    }

    /**
     * The header is a plain text view built in code, padded 10dp at the sides and 16.33dp at the
     * top and bottom, converted to pixels.
     */
    private void initHeaderView() {
        descriptionTv = new TextView(this);
        descriptionTv.setTextSize(14);
        descriptionTv.setTextColor(getResources().getColor(R.color.toplist_description));
        descriptionTv.setBackgroundColor(getResources().getColor(R.color.cinema_list_item_bg));
        descriptionTv.setGravity(Gravity.CENTER_HORIZONTAL);

        int leftPadding = PhoneUtils.dip2px(this, 10f);
        int topPadding = PhoneUtils.dip2px(this, 16.33f);

        descriptionTv.setPadding(leftPadding, topPadding, leftPadding, topPadding);
        descriptionTv.setOnClickListener(null);

        // The header takes row position 0, so films start at position 1 in click callbacks.
        upcomingLv.addHeaderView(descriptionTv);
    }

    @Override
    protected void setListener() {
        titlebar.setOnTitleBarListener(this);
        areaBtn.setOnClickListener(this);
        upcomingYearRg.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        mAdapter = new UpcomingAdapter(this);
        upcomingLv.setAdapter(mAdapter);
        // One builder is reused; each tap sets its items from the current areaArray before showing
        // a new dialog.
        builder = new AlertDialog.Builder(this);
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.upcoming_area_btn:
                if (areaArray != null) {
                    builder.setItems(areaArray, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The chosen index selects the region from the array that was current
                            // when the dialog was shown.
                            area = areaArray[which];
                            areaBtn.setText(area);
                            getData();
                        }
                    }).show();
                }
                break;
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // The list is null until the first response parses, so sharing shows an error toast
        // instead.
        if (upcomingBeanList == null || upcomingBeanList.isEmpty()) {
            ToastUtils.show(UpcomingActivity.this, "本次分享出现问题，请稍后再试！");
        } else {
            Bundle bundle = ShareContentUtil.getUpcomingShareBundle(years, area, upcomingBeanList.get(0).getPoster());
            PageCtrl.startShareActivity(UpcomingActivity.this, bundle);
        }
    }

    @OnItemClick(R.id.upcoming_lv)
    public void startMovieDetail(int position) {
        // getAdapter returns the list's header-aware adapter, so the row position maps onto the
        // right film without subtracting the header.
        UpcomingListBean.UpcomingBean upcomingBean = (UpcomingListBean.UpcomingBean) upcomingLv.getAdapter().getItem(position);
        String movieId = upcomingBean.getMovieId();
        // A film with an empty or null id is ignored and opens nothing.
        if (!TextUtils.isEmpty(movieId)) {
            PageCtrl.startMovieDetailActivity(UpcomingActivity.this, movieId);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.upcoming_thisyear_btn:
                // The year is sent as a fixed string: this-year selects "2015" and next-year
                // selects "2016". Each change triggers a new request.
                years = "2015";
                getData();
                break;
            case R.id.upcoming_nextyear_btn:
                years = "2016";
                getData();
                break;
        }
    }

    /**
     * Last parsed film list, shared by the adapter, the share action and nothing else here.
     */
    private List<UpcomingListBean.UpcomingBean> upcomingBeanList;

    public void getData() {
        // The request is built from the current area, years and page, so fields must be updated
        // before the call.
        requestManager.requestServer(RequestBuilder.getUpcomingList(area, years, page),
                new ResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        BaseBean<UpcomingListBean> bean = null;
                        try {
                            bean = new Gson().fromJson(content, new TypeToken<BaseBean<UpcomingListBean>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            // A parse error leaves bean null, so the screen keeps its previous
                            // data.
                            e.printStackTrace();
                        }
                        if (bean != null && bean.getResult() != null) {
                            // A fresh array is built each time, sized exactly to the new list.
                            areaArray = bean.getResult().getAreas().toArray(new String[0]);
                            // The same list object is given to the adapter and kept for sharing.
                            upcomingBeanList = bean.getResult().getWillshows();
                            mAdapter.setData(upcomingBeanList);
                            // For example, area "中国" with total 12 gives "中国地区即将上映影片12部".
                            descriptionTv.setText(area + "地区即将上映影片" + bean.getResult().getTotal() + "部");
                        }
                    }

                    // Failures are ignored. The list, region choices and header stay as they were.
                    @Override
                    public void onFailure(int statusCode, String error_msg, Throwable throwable) {

                    }
                });
    }
}
