/*
 * Shows a list filled from the home-page list request. The rank details of the parsed result go to
 * EventV2Adapter. Tapping a row starts an activity only if the system can resolve the intent, and
 * the header back button finishes the screen.
 */
package com.welralix.pingping.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.EventV2Adapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.bean.SpecialBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.utils.RequestBuilder;

public class EventV2Activity extends BaseActivity implements AdapterView.OnItemClickListener{

    private EventV2Adapter mAdapter;
    private ListView mListView;

    @Override
    public int setContentView() {
        return R.layout.activity_eventv2_layout;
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
        mAdapter = new EventV2Adapter(this);
        mListView.setAdapter(mAdapter);
        // The adapter is attached before getData runs so the response callback has an adapter to
        // fill.
        getData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.head_left_go_back:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // resolveActivity guards startActivity, so the tap does nothing when no activity matches
        // the intent.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void getData() {
        requestManager.requestServer(RequestBuilder.getHomePageListRequest(""),
                new ResponseHandler() {

                    @Override
                    public void onSuccess(int arg0,String content) {
                        // A parse error leaves bean null and the list unchanged. The empty failure
                        // callback also leaves the list as it was.
                        BaseBean<SpecialBean> bean = null;
                        try {
                            bean = new Gson().fromJson(content,
                                    new TypeToken<BaseBean<SpecialBean>>() {
                                    }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (bean != null) {
                            mAdapter.setData(bean.getResult().getRankDetail());
                        }
                    }

                    @Override
                    public void onFailure(int arg0,String arg1,Throwable arg2) {

                    }
                });
    }
}
