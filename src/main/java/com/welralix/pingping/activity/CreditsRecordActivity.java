/*
 * Shows the user's exchange records in a list, fetched once when the screen starts. A progress
 * dialog covers the request and is dismissed on both success and failure. A parsed, non-empty
 * record list replaces the adapter's data, while anything else leaves the empty list bound at
 * start.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.GoodsAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.bean.CreditsRecordBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.utils.RequestBuilder;

import java.util.ArrayList;

/**
 * 兑换记录
 */
public class CreditsRecordActivity extends BaseActivity {
    ListView listView;
    ArrayList<CreditsRecordBean> recordBeanArrayList;
    GoodsAdapter adapter;

    @Override
    public int setContentView() {
        return R.layout.activity_credits_record_layout;
    }

    @Override
    protected void initView() {
        hideHeadRightImageView();
        setHeadTitle("兑换记录");
        listView = (ListView) findViewById(R.id.credits_record_listview);
    }

    @Override
    protected void setListener() {
        
    }

    @Override
    protected void initData() {
        recordBeanArrayList = new ArrayList<>();
        adapter = new GoodsAdapter(this);
        // The adapter is bound to an empty list first so the list view has data to draw before the
        // response arrives.
        adapter.setData(recordBeanArrayList);
        listView.setAdapter(adapter);
        
        // The dialog is opened before the request so it is already showing when either callback
        // dismisses it.
        initProgressDialog();
        requestManager.requestServer(RequestBuilder.getUserCreditsRecordsRequest(), new ResponseHandler() {
            @Override
            public void onSuccess(int  statusCode, String content) {
                // Dismissed before parsing so a bad response does not leave the dialog up.
                dismissDialog();

                BaseBean<ArrayList<CreditsRecordBean>> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<ArrayList<CreditsRecordBean>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    // On malformed JSON bean stays null and the empty list stays on screen.
                    e.printStackTrace();
                }

                if (bean != null) {
                    ArrayList<CreditsRecordBean> creditsRecordBeanArrayList = bean.getResult();
                    if (creditsRecordBeanArrayList != null && creditsRecordBeanArrayList.size() > 0) {
                        // The response list replaces the initial empty list rather than being
                        // added to it.
                        adapter.setData(creditsRecordBeanArrayList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorContent, Throwable error) {
                dismissDialog();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.head_left_go_back:
                finish();
                break;
        }
    }
}
