/*
 * Shows a user's growth value: the avatar, name, level icon, score and next-level hint all come
 * from the UserBean passed in the starting intent. The two underlined description labels open the
 * level intro and score history screens. ButterKnife fills the view fields and wires both clicks,
 * which is why setListener and onClick are empty.
 */
package com.welralix.pingping.activity;

import android.graphics.Paint;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralix.pingping.R;
import com.welralix.pingping.base.ToolBarActivity;
import com.welralix.pingping.bean.UserBean;
import com.welralix.pingping.interfaces.AnimateFirstDisplayListener;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.view.CircleImageView;

/**
 * 成长值
 */
public class UserLevelActivity extends ToolBarActivity {
    /**
     * 用户头像
     */
    @Bind(R.id.user_level_head_civ)
    CircleImageView userLevelHeadCiv;
    /**
     * 用户名
     */
    @Bind(R.id.user_level_name_tv)
    TextView userLevelNameTv;
    /**
     * 等级图标
     */
    @Bind(R.id.user_level_iv)
    ImageView userLevelIv;
    /**
     * 用户成长值
     */
    @Bind(R.id.user_score_tv)
    TextView userScoreTv;
    /**
     * 升级所需成长值提示
     */
    @Bind(R.id.user_level_update_tv)
    TextView userLevelUpdateTv;
    /**
     * 成长值等级介绍
     */
    @Bind(R.id.user_level_description_tv)
    TextView userLevelDescriptionTv;
    /**
     * 成长值说明
     */
    @Bind(R.id.user_score_description_tv)
    TextView userScoreDescriptionTv;

    private UserBean userBean;

    @Override
    public int setContentView() {
        return R.layout.activity_user_level;
    }

    @Override
    protected void initView() {
        // setFlags replaces every paint flag, anti-aliasing included, so anti-aliasing is switched
        // back on right after; swapping the two calls would leave the underlined text without
        // anti-aliasing.
        userLevelDescriptionTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        userLevelDescriptionTv.getPaint().setAntiAlias(true);

        userScoreDescriptionTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        userScoreDescriptionTv.getPaint().setAntiAlias(true);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // Requires the starting intent to carry a UserBean under the key userbean, with a non-null
        // level, because the lines below read from both directly.
        userBean = getIntent().getParcelableExtra("userbean");

        mImageLoader.displayImage(userBean.getHeader(), userLevelHeadCiv, options, new AnimateFirstDisplayListener());
        mImageLoader.displayImage(userBean.getLevel().getLevel_img(), userLevelIv, options, new AnimateFirstDisplayListener());

        userLevelNameTv.setText(userBean.getUsername());
        // The experience value is joined to the 分 suffix, so an experience of 120 shows as 120分.
        userScoreTv.setText(userBean.getLevel().getExperience() + "分");
        userLevelUpdateTv.setText(userBean.getLevel().getNext_level());
    }

    @OnClick(R.id.user_score_description_tv)
    public void startUserScore() {
        PageCtrl.startUserScoreActivity(this);
    }

    @OnClick(R.id.user_level_description_tv)
    public void startUserLevelIntro() {
        PageCtrl.startUserLevelIntroActivity(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setRightMenuDrawable(MenuItem item) {
        // The right-hand toolbar item is disabled, which leaves rightMenuClick below with nothing
        // to react to.
        item.setEnabled(false);
    }

    @Override
    protected void rightMenuClick() {

    }
}
