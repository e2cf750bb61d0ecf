/*
 * Shows the credit shop: the user's credit balance and a grid of prizes, and opens the prize
 * detail screen when a grid cell is tapped. The balance passed in by the caller is shown first.
 * Then, every time the screen resumes, the shop is fetched again, which updates the shown balance,
 * the app-wide MainApplication.userScore and the grid's prize list.
 */
package com.welralix.pingping.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.CreditsExchangeAdapter;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.bean.CreditsShopBean;
import com.welralix.pingping.bean.CreditsShopItemBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.view.NoScrollGridView;

import java.util.ArrayList;

/**
 * 积分商城
 */
public class CreditsShopActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    NoScrollGridView gridView;
    String userScore;
    TextView user_score;
    TextView exchange_rule_tv;
    CreditsExchangeAdapter adapter;
    ArrayList<CreditsShopItemBean> goodsList;

    @Override
    public int setContentView() {
        return R.layout.activity_credits_shop_layout;
    }

    @Override
    protected void initView() {
        hideHeadRightImageView();
        setHeadTitle("积分商城");
        exchange_rule_tv = (TextView) findViewById(R.id.exchange_rule_tv);
        user_score = (TextView) findViewById(R.id.user_score);
        gridView = (NoScrollGridView) findViewById(R.id.gridView);
        gridView.setFocusable(false);
        exchange_rule_tv.setText("积分永久有效");
    }

    @Override
    protected void setListener() {
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // The caller's balance string under user_credits_flag is shown with any 分 characters
        // removed, e.g. "120分" becomes "120". An empty or missing extra leaves the text as laid
        // out.
        userScore = getIntent().getStringExtra("user_credits_flag");
        if (!TextUtils.isEmpty(userScore)) {
            user_score.setText(userScore.replace("分", ""));
        }
        // The adapter starts empty; prizes arrive in getData, which onResume calls.
        adapter = new CreditsExchangeAdapter(this);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than initData refreshes the balance and prizes each time the
        // screen comes back, e.g. on return from the detail screen.
        getData();
    }

    private void getData() {
        requestManager.requestServer(RequestBuilder.getCreditsShopRequest(), new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                BaseBean<CreditsShopBean> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<CreditsShopBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (bean != null) {
                    CreditsShopBean creditsShopBean = bean.getResult();
                    if (creditsShopBean != null) {
                        // The server's balance string has 分 removed and is parsed as an int, e.g.
                        // "350分" gives 350. That value is stored in the static
                        // MainApplication.userScore and shown in the balance text.
                        String score = creditsShopBean.getScore().replace("分", "");
                        MainApplication.userScore = Integer.valueOf(score);
                        user_score.setText(score);

                        // The grid gets the server's prize list as is, replacing any earlier list.
                        goodsList = creditsShopBean.getGoodsList();
                        adapter.setData(goodsList);
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            // A failed request leaves the previously shown balance and prizes in place.
            @Override
            public void onFailure(int statusCode, String errorContent, Throwable error) {

            }
        });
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
        // The tapped prize is passed as a serializable extra under the key the detail screen reads
        // in initData.
        CreditsShopItemBean creditsShopItemBean = (CreditsShopItemBean) parent.getItemAtPosition(position);
        if (creditsShopItemBean != null) {
            Intent intent = new Intent(this, CreditsExchangeDetailActivity.class);
            intent.putExtra(CreditsExchangeDetailActivity.CREDITS_SHOP_ITEM_BEAN, creditsShopItemBean);
            startActivity(intent);
        }
    }
}
