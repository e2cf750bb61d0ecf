/*
 * Shows a list of album entries in a ListView, filled from one server request. The parsed reply's
 * result is itself the list given to the adapter. Unlike the rank-detail screen, there is no
 * nested field. Parse errors and request failures leave the list unchanged. Row taps start an
 * intent only when something resolves it.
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
import com.welralix.pingping.adapter.AlbumListAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.AlbumListBean;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.utils.RequestBuilder;

import java.util.List;

public class AlbumListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView mListView;
    private AlbumListAdapter mAdapter;

    @Override
    public int setContentView() {
        return R.layout.activity_albumlist_layout;
    }

    @Override
    protected void initView() {
        hideHeadRightImageView();
        setHeadTitle("雪人电影");
        mListView = (ListView) findViewById(R.id.albumlist_lv);
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The adapter is created and attached before getData, so the callback can call setData on
        // it.
        mAdapter = new AlbumListAdapter(this);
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
        // The resolveActivity check keeps an intent with no handler from throwing
        // ActivityNotFoundException.
        Intent intent = new Intent();
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void getData() {
        requestManager.requestServer(RequestBuilder.getAblumlistList(), new ResponseHandler() {

            @Override
            public void onSuccess(int code, String result) {
                BaseBean<List<AlbumListBean>> bean = null;
                // A null or empty body is not parsed, and bean stays null.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        bean = new Gson().fromJson(result, new TypeToken<BaseBean<List<AlbumListBean>>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        // Malformed JSON is only printed, and nothing changes on screen.
                        e.printStackTrace();
                    }
                }

                if (bean != null) {
                    mAdapter.setData(bean.getResult());
                }
            }

            // Request failures are ignored.
            @Override
            public void onFailure(int code, String errorContent, Throwable t) {

            }
        });
    }
}
