/*
 * Shows the user's credit score, passed in as a string extra, and routes four entries to related
 * screens. The score is shown with its unit character removed. The score is forwarded only to the
 * shop screen, which reads it with the same extra key.
 */
package com.welralix.pingping.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseActivity;

public class CreditsActivity extends BaseActivity {

    private String userScore;
    private TextView scoreTextView;

    @Override
    public int setContentView() {
        return R.layout.activity_credits_layout;
    }

    @Override
    protected void initView() {
        hideHeadRightImageView();
        setHeadTitle("积分兑换");
        scoreTextView = (TextView) findViewById(R.id.user_score);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        userScore = getIntent().getStringExtra(USER_CREDITS_FLAG);
        if (!TextUtils.isEmpty(userScore)) {
            // Only the unit character is stripped for display; for example, "120分" is shown as
            // "120". The unmodified string is what gets forwarded to the shop.
            scoreTextView.setText(userScore.replace("分", ""));
        }
    }

    @Override
    public void onClick(View v) {
        // One intent is filled in by whichever case matches. Back returns early so it never
        // reaches the launch below.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.head_left_go_back:
                finish();
                return;

            case R.id.creditsShop:
                intent.setClass(this, CreditsShopActivity.class);
                intent.putExtra(USER_CREDITS_FLAG, userScore);
                break;

            case R.id.creditsRecord:
                intent.setClass(this, CreditsRecordActivity.class);
                break;

            case R.id.creditsDetail:
                intent.setClass(this, CreditsDetailActivity.class);
                break;

            case R.id.getCredits:
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("Category_flag", WebViewActivity.CREDITS_URL);
                break;
        }
        // An id with no case leaves the intent without a component, so nothing is started.
        if (intent.getComponent() != null) {
            startActivity(intent);
        }
    }

    /**
     * Extra key used both to receive the score and to pass it on to the shop screen.
     */
    public static final String USER_CREDITS_FLAG = "user_credits_flag";
}
