/*
 * Runs the first registration step. On start it asks the server for a suggested profile, fills in
 * the nickname field, description and avatar, and keeps the returned gender and avatar URL in
 * fields. nextstep checks that the entered nickname is non-empty and asks the server whether it is
 * available. If it is, nextstep opens step two with that nickname plus the stored gender and
 * avatar, then finishes. The shuffle label fetches a new suggestion, and the login label switches
 * to the login screen.
 */
package com.welralix.pingping.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.bean.LoginBackgroundBean;
import com.welralix.pingping.bean.NicknameBean;
import com.welralix.pingping.interfaces.AnimateFirstDisplayListener;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.CircleImageView;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.register_nickname_et)
    EditText registerNicknameEt;
    @Bind(R.id.register_bg_iv)
    ImageView registerBgIv;
    @Bind(R.id.register_head_iv)
    CircleImageView registerHeadIv;
    @Bind(R.id.register_descript_tv)
    TextView registerDescriptTv;

    /**
     * Filled from the last successful nickname suggestion; if none arrived before the next step,
     * step two receives gender 0 and a null avatar.
     */
    private int gender = 0;
    private String userHead;

    @Override
    public int setContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // Fetches a suggestion on start so the nickname field is prefilled.
        getNickName();
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.register_nextstep_tv)
    public void nextstep() {
        String nickname = registerNicknameEt.getText().toString().trim();

        // Only emptiness after trimming is checked here; any other rule on the nickname is left to
        // the server's availability reply.
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show(mContext, getString(R.string.prompt_no_empty_nickname));
            return;
        }

        getNickNameAvailable(nickname);
    }

    @OnClick(R.id.register_sieve_tv)
    public void getStochasticNickname() {
        getNickName();
    }

    @OnClick(R.id.register_login_tv)
    public void startLogin() {
        // Opens the login screen and finishes this one so the two do not stack.
        PageCtrl.startLoginActivity(this, true);

        finish();
    }

    private void getNickName() {
        requestManager.requestServer(RequestBuilder.getNickName(), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<NicknameBean> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<NicknameBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // An unparseable body leaves bean null and shows a network-error toast. A non-200
                // status shows the server's message and keeps the previous suggestion and stored
                // values.
                if (bean == null) {
                    ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
                    return;
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                    return;
                }

                NicknameBean nicknameBean = bean.getResult();

                // Overwrites the stored gender and avatar on each successful fetch, so step two
                // gets the latest suggestion's values even if the user edits the nickname.
                gender = nicknameBean.getGender();
                userHead = nicknameBean.getHeader();
                String movieName = nicknameBean.getMovie_title();

                if (movieName.length() > 10) {
                    movieName = movieName.substring(0, 10);
                    movieName += "...";
                }

                registerNicknameEt.setText(nicknameBean.getNickname());
                registerDescriptTv.setText(nicknameBean.getDescription());
                mImageLoader.displayImage(nicknameBean.getHeader(), registerHeadIv, options, new AnimateFirstDisplayListener());
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });
    }

    /**
     * nickname is final so the anonymous handler can pass the checked value on to step two.
     */
    private void getNickNameAvailable(final String nickname) {
        requestManager.requestServer(RequestBuilder.getNicknameAvailable(nickname), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (bean == null) {
                    ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
                    return;
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                    return;
                }

                // The nickname sent is the one read before the request, even if the field changed
                // while waiting.
                PageCtrl.startRegisterStepTwoActivity(mContext, nickname, gender, userHead);

                finish();
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });
    }

    private void getBackground() {
        requestManager.requestServer(RequestBuilder.getLoginBg(), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                BaseBean<LoginBackgroundBean> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<LoginBackgroundBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (bean == null) {
                    ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
                    return;
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                    return;
                }
                LoginBackgroundBean bgBean = bean.getResult();
                // Only a non-empty http or https URL replaces the register background.
                if (bgBean != null &&
                        !TextUtils.isEmpty(bgBean.getRegister_img()) && URLUtil.isNetworkUrl(bgBean.getRegister_img())) {
                    mImageLoader.displayImage(bgBean.getRegister_img(), registerBgIv, options, new AnimateFirstDisplayListener());
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });
    }
}
