/*
 * Shows a ranked list in a ListView, filled from the home-page list request sent with an empty
 * argument. The rank detail inside the parsed result is handed to the adapter. Parse errors and
 * request failures leave the list as it was. Tapping a row builds an intent and starts it only if
 * some activity can handle it.
 */
package com.welralix.pingping.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.AlbumAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.bean.SpecialBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.utils.RequestBuilder;

public class AlbumActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView mListView;
    private AlbumAdapter mAdapter;

    @Override
    public int setContentView() {
        return R.layout.activity_album_layout;
    }

    @Override
    protected void initView() {
        hideHeadRightImageView();
        setHeadTitle("雪人电影");
        mListView = (ListView) findViewById(R.id.album_toplist_lv);
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The adapter is attached before the request is sent, so the success callback always has a
        // target for setData.
        mAdapter = new AlbumAdapter(this);
        mListView.setAdapter(mAdapter);

        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_left_go_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // startActivity runs only when the package manager resolves the intent. An intent that
        // resolves to nothing is ignored instead of throwing ActivityNotFoundException.
        Intent intent = new Intent();
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void getData() {
        // The list is requested with an empty string as its argument.
        requestManager.requestServer(RequestBuilder.getHomePageListRequest(""), new ResponseHandler() {

            @Override
            public void onSuccess(int code, String result) {
                BaseBean<SpecialBean> bean = null;
                // An empty body skips parsing entirely and leaves bean null.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        bean = new Gson().fromJson(result, new TypeToken<BaseBean<SpecialBean>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                if (bean != null) {
                    // The adapter receives the rank-detail list nested under the result, not the
                    // result itself.
                    mAdapter.setData(bean.getResult().getRankDetail());
                }
            }

            // Failures are ignored and the list stays as it was.
            @Override
            public void onFailure(int code, String errorContent, Throwable t) {

            }
        });
    }

}
