/*
 * Shows one ranked movie list, chosen by the rankid intent extra, with the rank's description as a
 * list header. getData fetches the rank details and sets the title, the description and the
 * adapter rows. It also fills the rank name and share fields that onRightClick needs, so sharing
 * does nothing until those are set. Tapping a movie row opens that movie's detail screen.
 */
package com.welralix.pingping.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.BoxOfficeAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.bean.FansCommonMovieBean;
import com.welralix.pingping.bean.SpecialBean;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ShareContentUtil;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.TitleBar;

import java.util.List;

/**
 * Description：电影排行榜
 *
 */
public class BoxOfficeActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        TitleBar.OnTitleBarClickListener {

    private TitleBar titleBar;
    private ListView mListView;
    private TextView descriptionTv;
    private BoxOfficeAdapter mAdapter;
    /**
     * rankName, shareImgUrl and shareContent stay null until getData succeeds; the two share
     * fields also need at least three ranked movies.
     */
    private String rankId, rankName, shareImgUrl, shareContent;
    @Override
    public int setContentView() {
        return R.layout.activity_boxoffice_layout;
    }

    @Override
    protected void initView() {
        mListView = (ListView) findViewById(R.id.box_office_lv);
        titleBar = (TitleBar) findViewById(R.id.titlebar);

        int leftPadding = PhoneUtils.dip2px(this, 10);
        int topPadding = PhoneUtils.dip2px(this, 16.33f);
        descriptionTv = new TextView(this);
        descriptionTv.setTextSize(14f);
        descriptionTv.setTextColor(getResources().getColor(R.color.toplist_description));
        descriptionTv.setBackgroundColor(getResources().getColor(R.color.cinema_list_item_bg));
        descriptionTv.setGravity(Gravity.CENTER_HORIZONTAL);
        descriptionTv.setPadding(leftPadding, topPadding, leftPadding, topPadding);
        descriptionTv.setOnClickListener(null);
        // The description is a list header, so row positions are shifted by one while it is
        // attached.
        mListView.addHeaderView(descriptionTv);
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(this);
        titleBar.setOnTitleBarListener(this);
    }

    @Override
    protected void initData() {
        rankId = getIntent().getStringExtra("rankid");
        mAdapter = new BoxOfficeAdapter(this);
        mListView.setAdapter(mAdapter);
        getData(rankId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getAdapter returns the header-wrapping adapter, whose item for the header position is
        // null, so tapping the description opens nothing. With the header attached, position 1 is
        // the first movie.
        FansCommonMovieBean fansCommonMovieBean = (FansCommonMovieBean) mListView.getAdapter().getItem(position);
        if (fansCommonMovieBean != null) {
            String movieId = fansCommonMovieBean.getMovieId();
            // A movie with an empty id opens nothing.
            if (!TextUtils.isEmpty(movieId)) {
                PageCtrl.startMovieDetailActivity(mContext, movieId);
            }
        }
    }

    /**
     * 顶部标签栏左侧点击事件
     */
    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * 顶部标签栏右侧点击事件
     */
    @Override
    public void onRightClick() {
        // All four must be set, so sharing does nothing before a successful load or for lists of
        // fewer than three movies.
        if (rankId != null && rankName != null && shareContent != null && shareImgUrl != null) {
            Bundle bundle = ShareContentUtil.getToplistShareBundle(rankId, rankName, shareContent, shareImgUrl);
            PageCtrl.startShareActivity(this, bundle);
        }
    }

    public void getData(String rankId) {
        requestManager.requestServer(RequestBuilder.getRankDetailsList(rankId), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<SpecialBean> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<SpecialBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (bean == null) {
                    // Unparseable JSON leaves bean null and shows the network error prompt.
                    ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
                    return;
                }

                // Only status 200 is accepted; otherwise the server's message is shown.
                if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                    return;
                }
                List<FansCommonMovieBean> movieBeanList = bean.getResult().getRankDetail();
                rankName = bean.getResult().getName();
                // Share fields are filled only when the rank list has at least three entries. Movies A, B and C give
                // "TOP1《A》TOP2《B》TOP3《C》".
                if (movieBeanList != null && movieBeanList.size() >= 3) {
                    shareImgUrl = movieBeanList.get(0).getShuposter();
                    shareContent = "TOP1《" + movieBeanList.get(0).getMovieName() + "》TOP2《" +
                            movieBeanList.get(1).getMovieName() + "》TOP3《" + movieBeanList.get(2).getMovieName() + "》";
                }
                titleBar.setTitleName(rankName);
                String description = bean.getResult().getDescreption();
                if (!TextUtils.isEmpty(description)) {
                    descriptionTv.setText(description);
                } else {
                    // Without a description the header is removed, so position 0 becomes the first
                    // movie.
                    mListView.removeHeaderView(descriptionTv);
                }

                // Rows are set even when there were too few movies to fill the share fields.
                mAdapter.setData(movieBeanList);
            }

            @Override
            public void onFailure(int errorCode, String msg, Throwable e) {
                ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
            }
        });
    }
}
