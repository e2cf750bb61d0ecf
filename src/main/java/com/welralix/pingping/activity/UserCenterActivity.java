/*
 * Shows the signed-in user's profile and lets the user change it. initView builds the reusable
 * dialogs once, and initData requests the profile and the city list. Click handlers open those
 * dialogs, pick a new head image or start a third-party authorization. Name, sex and area changes
 * each store one value in username, gender or city and then call editUserInfo, which sends all
 * three and, on a parsed reply, reloads the profile through getSimpleUserInfo to redraw the
 * screen. A completed authorization is packed into a Message and routed through MyHandler into
 * bindingSocialAccount. hasPwd, filled from the profile, decides whether leaving the account asks
 * for confirmation or first asks for a password.
 */
package com.welralix.pingping.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.CityListAdapter;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.BaseHandler;
import com.welralix.pingping.base.ToolBarActivity;
import com.welralix.pingping.bean.CityInfoBean;
import com.welralix.pingping.bean.ProvinceBean;
import com.welralix.pingping.bean.UserBean;
import com.welralix.pingping.dialog.BindPhoneNumberDialog;
import com.welralix.pingping.dialog.PasswordSettingDialog;
import com.welralix.pingping.dialog.UserNameModifyDialog;
import com.welralix.pingping.interfaces.AnimateFirstDisplayListener;
import com.welralix.pingping.interfaces.OnModifyNicknameListener;
import com.welralix.pingping.interfaces.OnSettingPasswordListener;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.utils.UserInfoUtil;
import com.welralix.pingping.view.CircleImageView;
import com.welralix.pingping.view.UCItemView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用户中心
 */
public class UserCenterActivity extends ToolBarActivity implements BindPhoneNumberDialog.UpdatePhoneNumberListener, PlatformActionListener, OnSettingPasswordListener, OnModifyNicknameListener, ExpandableListView.OnChildClickListener {

    /**
     * Request code passed to SelectPicsActivity. onActivityResult reacts only to results that
     * carry it.
     */
    private static final int CHOOSE_HEAD = 1;
    /**
     * Message.what value set by onComplete on each authorization result. MyHandler maps it to
     * bindingSocialAccount.
     */
    private static final int SOCIAL_LOGIN = 2;
    @Bind(R.id.uc_head_head_iv)
    CircleImageView ucHeadIv;
    @Bind(R.id.uc_name_uciv)
    UCItemView ucNameUciv;
    @Bind(R.id.uc_level_iv)
    ImageView ucLevelIv;
    @Bind(R.id.uc_sex_uciv)
    UCItemView ucSexUciv;
    @Bind(R.id.uc_area_uciv)
    UCItemView ucAreaUciv;
    @Bind(R.id.uc_movie_trace_num_iv)
    TextView ucMovieTraceNumIv;
    @Bind(R.id.uc_mt_medal_tv)
    TextView ucMtMedalTv;
    @Bind(R.id.uc_movie_trace_medal_ll)
    LinearLayout ucMovieTraceMedalLl;
    @Bind(R.id.uc_movie_trace_medal_count_ll)
    RelativeLayout ucMovieTraceMedalCountLl;
    @Bind(R.id.uc_phone_uciv)
    UCItemView ucPhoneUciv;
    @Bind(R.id.uc_qq_uciv)
    UCItemView ucQqUciv;
    @Bind(R.id.uc_wechat_uciv)
    UCItemView ucWechatUciv;
    @Bind(R.id.uc_weibo_uciv)
    UCItemView ucWeiboUciv;

    private PasswordSettingDialog passwordSettingDialog;

    private UserNameModifyDialog userNameModifyDialog;
    /**
     * Stays null until modifyNickname sets it. editUserInfo sends it with gender and city on every
     * edit, including edits that only change sex or area.
     */
    private String username;

    private AlertDialog sexDialog;
    /**
     * -1 means no sex has been chosen on this screen yet. The sex dialog replaces it with an entry
     * read from R.array.sex.
     */
    private int gender = -1;

    private AlertDialog areaDialog;
    private PullToRefreshExpandableListView mExpandableListView;
    private CityListAdapter cityListAdapter;
    /**
     * Holds the id of the chosen CityInfoBean, not its display name. It is null until a city is
     * tapped in the area dialog.
     */
    private String city;

    private BindPhoneNumberDialog bindPhoneDialog;

    private AlertDialog exitDialog;

    private int userMedalLlLength;
    /**
     * Parsed from medal_rank_num on each successful profile load. It stays 0 until then, so
     * startUserMedal shows the no-medal toast before the first load completes.
     */
    private int medalNum;
    /**
     * Copied from the profile's has_pwd. The code treats 1 as "account has a password" and any
     * other value, including the initial 0, as none. addUserPwd sets it to 1 after a successful
     * reply.
     */
    private int hasPwd;

    /**
     * MyHandler is a static nested class, so it does not implicitly capture this activity. It
     * receives the activity only through its constructor.
     */
    private MyHandler handler = new MyHandler(this);


    @Override
    public int setContentView() {
        return R.layout.activity_user_center;
    }


    /**
     * Every dialog is built once here and reused by the click handlers. The area dialog's list
     * starts empty and is filled when getCityList returns.
     */
    @Override
    protected void initView() {
        bindPhoneDialog = new BindPhoneNumberDialog(mContext);
        bindPhoneDialog.setOnUpdatePhoneListener(this);
        bindPhoneDialog.setCanceledOnTouchOutside(true);
        passwordSettingDialog = new PasswordSettingDialog(mContext);
        passwordSettingDialog.setOnPasswordSettingListener(this);

        userNameModifyDialog = new UserNameModifyDialog(mContext);
        userNameModifyDialog.setModifyNicknameListener(this);

        // The city list is inflated with no parent and handed to the dialog builder. Child taps
        // come back to this activity's onChildClick.
        View cityView = LayoutInflater.from(mContext).inflate(R.layout.user_center_area, null);
        mExpandableListView = (PullToRefreshExpandableListView) cityView.findViewById(R.id.mt_movie_trace_type_elv);
        mExpandableListView.getRefreshableView().setOnChildClickListener(this);
        cityListAdapter = new CityListAdapter(mContext);
        mExpandableListView.getRefreshableView().setAdapter(cityListAdapter);
        AlertDialog.Builder areaBuilder = new AlertDialog.Builder(mContext);
        areaBuilder.setView(cityView);
        areaDialog = areaBuilder.create();

        /* 性别选择Dialog */
        AlertDialog.Builder sexBuilder = new AlertDialog.Builder(mContext);
        // which is the index of the tapped label in R.array.sex_name, and the same index is read
        // from R.array.sex. The two arrays must therefore stay in the same order and length; for
        // example, tapping the second label sends sex[1] as gender.
        sexBuilder.setItems(R.array.sex_name, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int[] sex = mContext.getResources().getIntArray(R.array.sex);
                gender = sex[which];
                editUserInfo();
            }
        });
        sexDialog = sexBuilder.create();

        /* 退出账号 */
        AlertDialog.Builder exitBuilder = new AlertDialog.Builder(mContext);
        exitBuilder.setMessage(R.string.prompt_exit_account);
        exitBuilder.setNegativeButton(R.string.custom_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Logout runs only after this confirmation. userLogout asks the server first and leaves
        // the screen only on a status of 200.
        exitBuilder.setPositiveButton(R.string.custom_dialog_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                userLogout();
            }
        });

        exitDialog = exitBuilder.create();
    }

    @Override
    protected void setListener() {

    }

    /**
     * Two requests start here: the profile and the city list. Both show and dismiss the same
     * loadingDialog, so the first reply to arrive hides it while the other may still be pending.
     */
    @Override
    protected void initData() {
        getSimpleUserInfo();
        /* 宽度计算 */
        ViewTreeObserver vto2 = ucMovieTraceMedalLl.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ucMovieTraceMedalLl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                userMedalLlLength = ucMovieTraceMedalCountLl.getWidth();
            }
        });

        getCityList();
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected void setRightMenuDrawable(MenuItem item) {

    }

    @Override
    protected void rightMenuClick() {

    }

    /* 更新手机号回调 */
    @Override
    public void updatePhoneNumberSuccess(String phoneNumber) {
        // The new number is not written locally. Reloading the profile redraws the phone item from
        // the server's data.
        getSimpleUserInfo();
    }

    /* 选择头像 */
    @OnClick(R.id.uc_header_ll)
    public void chooseHead() {
        Intent intent = new Intent(this, SelectPicsActivity.class);
        // The picked file comes back in onActivityResult under CHOOSE_HEAD, which uploads it.
        startActivityForResult(intent, CHOOSE_HEAD);
    }

    /* 修改个人昵称 */
    @OnClick(R.id.uc_name_uciv)
    public void modifyUserName() {
        userNameModifyDialog.show();
    }

    /* 修改性别 */
    @OnClick(R.id.uc_sex_uciv)
    public void modifyUserSex() {
        if (sexDialog != null)
            sexDialog.show();
    }

    /* 修改地区 */
    @OnClick(R.id.uc_area_uciv)
    public void modifyUserArea() {
        if (areaDialog != null)
            areaDialog.show();
    }

    /** 徽章 **/

    @OnClick(R.id.uc_movie_trace_medal_count_ll)
    public void startUserMedal() {
        // medalNum comes from the last profile load. When it is zero, the medal page is not
        // opened.
        if (medalNum == 0) {
            ToastUtils.show(mContext, getString(R.string.prompt_no_medal));
        } else {
            PageCtrl.startMedalActivity(mContext);
        }
    }

    /* 绑定手机号 */
    @OnClick(R.id.uc_phone_uciv)
    public void modifyPhone() {
        if (bindPhoneDialog != null)
            bindPhoneDialog.show();
    }

    /* 绑定QQ */
    @OnClick(R.id.uc_qq_uciv)
    public void bindQQ() {
        // The authorization result arrives at this activity's onComplete, onError or onCancel.
        // Only onComplete goes on to bind the account.
        Platform qqPf = ShareSDK.getPlatform(this, QQ.NAME);
        qqPf.SSOSetting(false);
        qqPf.setPlatformActionListener(this);
        qqPf.authorize();
    }

    /* 绑定微信 */
    @OnClick(R.id.uc_wechat_uciv)
    public void bindWechat() {
        // Same flow as bindQQ, except that SSOSetting is not called here.
        Platform wechatPf = ShareSDK.getPlatform(this, Wechat.NAME);
        wechatPf.setPlatformActionListener(this);
        wechatPf.authorize();
    }

    /* 绑定微博 */
    @OnClick(R.id.uc_weibo_uciv)
    public void bindWeibo() {
        Platform weiboPf = ShareSDK.getPlatform(this, SinaWeibo.NAME);
        weiboPf.SSOSetting(false);
        weiboPf.setPlatformActionListener(this);
        weiboPf.authorize();
    }

    /* 修改登录密码 */
    @OnClick(R.id.uc_password_setting_uciv)
    public void modifyUserPassword() {
        passwordSettingDialog.show();
    }

    /* 退出账号 */
    @OnClick(R.id.uc_exit_account_tv)
    public void exitAccount() {
        // Without a password (hasPwd other than 1), the user gets the password dialog instead of
        // the logout prompt. Once addUserPwd succeeds, hasPwd becomes 1 and the next tap shows the
        // confirmation.
        if (1 == hasPwd) {
            exitDialog.show();
        } else {
            passwordSettingDialog.show();
        }
    }

    /* 设置密码接口回调 */
    @Override
    public void passwordSetting(String password) {
        if (1 != hasPwd) {   // 新用户设置密码
            // When hasPwd is already 1, the entered password starts no request from this callback.
            addUserPwd(password);
        }
    }

    /* 昵称设置回调 */
    @Override
    public void modifyNickname(String nickname) {
        // The name is kept in username so that later sex or area edits send it again.
        username = nickname;
        editUserInfo();
    }

    /* 选择地区 */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // getChild is cast to CityInfoBean, so the adapter's children must be of that type. The
        // stored id is sent by editUserInfo, and the dialog closes right after the request starts.
        CityInfoBean chosenCity = (CityInfoBean) cityListAdapter.getChild(groupPosition, childPosition);
        city = chosenCity.getId();
        editUserInfo();

        areaDialog.dismiss();

        return false;
    }

    /* 第三方登录结果回调 */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // The platform's local record supplies the id, name, token, gender, icon and platform
        // name. They are copied into a Bundle under keys that MyHandler reads back, so the key
        // strings on both sides must match.
        PlatformDb platDB = platform.getDb();
        Bundle bundle = new Bundle();
        bundle.putString("user_id", platDB.getUserId());
        bundle.putString("username", platDB.getUserName());
        bundle.putString("token", platDB.getToken());
        bundle.putString("gender", platDB.getUserGender());
        bundle.putString("portrait_imgurl", platDB.getUserIcon());
        // user_type holds the platform name. bindingSocialAccount compares it with "QQ", "Wechat"
        // and "SinaWeibo" to decide which item to mark.
        bundle.putString("user_type", platDB.getPlatformNname());

        Message msg = Message.obtain();
        msg.what = SOCIAL_LOGIN;
        msg.setData(bundle);
        // The binding request is not made from this callback. The message is queued to handler,
        // and its onHandleMessage calls bindingSocialAccount for SOCIAL_LOGIN.
        handler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        ToastUtils.show(mContext, getString(R.string.prompt_auth_fail));
    }

    @Override
    public void onCancel(Platform platform, int action) {
        ToastUtils.show(mContext, getString(R.string.prompt_auth_cancel));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a pick that did not return RESULT_OK, is ignored. A null
        // intent and a missing or empty PHOTO_PATH both show the same choose-failed toast.
        if (CHOOSE_HEAD == requestCode && RESULT_OK == resultCode) {
            if (data != null) {
                String picPath = data.getStringExtra("PHOTO_PATH");
                if (!TextUtils.isEmpty(picPath)) {
                    uploadUserHead(picPath);
                } else {
                    ToastUtils.show(this, getString(R.string.prompt_head_image_choose_fail));
                }
            } else {
                ToastUtils.show(mContext, getString(R.string.prompt_head_image_choose_fail));
            }
        }
    }
    /** 网络请求 **/

    /* 获取个人简要信息 */
    private void getSimpleUserInfo() {
        loadingDialog.show();
        // A body that Gson cannot parse leaves bean null and shows the server-error toast. A
        // parsed reply with a status other than 200 shows its msg. Only status 200 with a non-null
        // result saves the user locally and fills the views.
        requestManager.requestServer(RequestBuilder.getSimpleUserInfo(null), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                BaseBean<UserBean> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<UserBean>>(){}.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (null == bean) {
                    ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                } else {
                    UserBean userBean = bean.getResult();
                    if (null != userBean){
                        UserInfoUtil.saveUserBean2local(userBean);
                        // 个人信息
                        requestManager.updateLevelHeader(userBean.getLevel().getLevel_i());
                        // medal_rank_num must be a decimal integer string, since Integer.parseInt
                        // throws otherwise; for example, "3" gives medalNum 3 and the medal page
                        // opens on tap.
                        medalNum = Integer.parseInt(userBean.getMedal_rank_num());
                        hasPwd = userBean.getHas_pwd();
                        mImageLoader.displayImage(userBean.getHeader(), ucHeadIv, options, new AnimateFirstDisplayListener());
                        ucNameUciv.setValueText(userBean.getUsername());
                        ucAreaUciv.setValueText(userBean.getCity().getCity_name());

                        ucMovieTraceNumIv.setText(userBean.getTrace_num());
                        ucMtMedalTv.setText(getString(R.string.uc_movie_trace_medal_count, userBean.getMedal_rank_num()));

                        ucPhoneUciv.setValueText(userBean.getPhonenum());
                        if (TextUtils.isEmpty(userBean.getGender())) {
                            ucSexUciv.setValueText(getString(R.string.uc_wait_setting));
                        } else {
                            // An empty gender shows the not-set text. "1" shows the male label,
                            // and any other integer such as "0" or "2" shows the female label.
                            ucSexUciv.setValueText(Integer.parseInt(userBean.getGender()) == 1 ? getString(R.string.uc_man) : getString(R.string.uc_femal));
                        }

                        // These calls only switch the binding markers on. None is cleared when the
                        // profile reloads.
                        if (!TextUtils.isEmpty(userBean.getQq())) {
                            ucQqUciv.setValueImageSelected(true);
                        }
                        if (!TextUtils.isEmpty(userBean.getWeixin())) {
                            ucWechatUciv.setValueImageSelected(true);
                        }
                        if (!TextUtils.isEmpty(userBean.getSina())) {
                            ucWeiboUciv.setValueImageSelected(true);
                        }

                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext, getString(R.string.net_error_prompt));
            }
        });
    }

    /* 上传头像 */
    private void uploadUserHead(String userImagePath) {
        RequestBuilder requestBuilder = RequestBuilder.getUploadImageRequest(userImagePath);
        // A null builder means no upload request could be made from the path, so nothing is sent
        // and only the bad-image toast appears.
        if (null == requestBuilder) {
            ToastUtils.show(this, getString(R.string.prompt_bad_head_image));
        } else {
            loadingDialog.show();
            requestManager.requestServer(requestBuilder, new ResponseHandler() {
                @Override
                public void onSuccess(int code, String content) {
                    loadingDialog.dismiss();
                    // Success is judged by HTTP code 200 alone, without parsing the body. The new
                    // head appears only after getSimpleUserInfo reloads the profile.
                    if (code == 200) {
                        getSimpleUserInfo();
                    } else {
                        ToastUtils.show(mContext, getString(R.string.prompt_head_image_upload_fail));
                    }
                }

                @Override
                public void onFailure(int code, String errorContent, Throwable throwable) {
                    loadingDialog.dismiss();
                    ToastUtils.show(mContext, getString(R.string.prompt_head_image_upload_fail));
                }
            });
        }
    }

    /* 绑定第三方账号 */
    private void bindingSocialAccount(String userId, String userName, String token, String gender, String user_img, final String type) {
        loadingDialog.show();
        // type is final so the response callback can read it. Only a parsed reply with status 200
        // marks the matching item, and a type outside the three cases leaves all items unchanged.
        requestManager.requestServer(RequestBuilder.bindingShareAccount(userId, userName, token, gender, user_img, type), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();

                BaseBean bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean>(){}.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (null == bean) {
                    ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                } else {

                    switch (type) {
                        case "QQ":
                            ucQqUciv.setValueImageSelected(true);
                            break;
                        case "Wechat":
                            ucWechatUciv.setValueImageSelected(true);
                            break;
                        case "SinaWeibo":
                            ucWeiboUciv.setValueImageSelected(true);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext, "登录失败,请重新尝试");
            }
        });
    }

    /* 微博登录 */
    private void sinaLogin() {
        Platform sinaWeibo = ShareSDK.getPlatform(mContext, SinaWeibo.NAME);
        sinaWeibo.SSOSetting(false);
        sinaWeibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> stringObjectHashMap) {
                Platform sinaWeibo = ShareSDK.getPlatform(mContext, SinaWeibo.NAME);
                PlatformDb sinaWeiboDB = sinaWeibo.getDb();
                if (null != sinaWeiboDB) {
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", sinaWeiboDB.getUserId());
                    bundle.putString("username", sinaWeiboDB.getUserName());
                    bundle.putString("token", sinaWeiboDB.getToken());
                    bundle.putString("gender", sinaWeiboDB.getUserGender());
                    bundle.putString("portrait_imgurl", sinaWeiboDB.getUserIcon());
                    bundle.putString("user_type", "weibo");

                    Message msg = Message.obtain();
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                ToastUtils.show(mContext, getString(R.string.prompt_auth_fail));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtils.show(mContext, getString(R.string.prompt_auth_cancel));
            }
        });

        sinaWeibo.authorize();
    }

    /* 添加账号密码 */
    private void addUserPwd(String password) {
        loadingDialog.show();
        requestManager.requestServer(RequestBuilder.addUserPassword(password), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();

                // An HTTP code other than 200 stops here with the server-error toast, before the
                // body is parsed.
                if (code != 200) {
                    ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                } else {
                    BaseBean bean = null;
                    try {
                        bean = new Gson().fromJson(content, new TypeToken<BaseBean>(){}.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (null == bean) {
                        ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                    } else {
                        String promptStr;
                        // Status 200 also sets hasPwd to 1 and closes the password dialog. 403
                        // uses the not-logged-in prompt, 404 and 416 share the data-error prompt,
                        // and any other status shows the server's msg.
                        switch (bean.getStatus()) {
                            case 200:
                                promptStr = getString(R.string.prompt_set_password_success);
                                hasPwd = 1;
                                if (passwordSettingDialog != null)
                                    passwordSettingDialog.dismiss();
                                break;
                            case 403:
                                promptStr = getString(R.string.prompt_set_password_no_login);
                                break;
                            case 404:
                                promptStr = getString(R.string.prompt_set_password_data_error);
                                break;
                            case 416:
                                promptStr = getString(R.string.prompt_set_password_data_error);
                                break;
                            default:
                                promptStr = bean.getMsg();
                                break;
                        }
                        ToastUtils.show(mContext, promptStr);
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });
    }

    /* 修改账号密码 */
    private void modifyUserPwd(String newPassword, String oldPassword) {
        loadingDialog.show();
        requestManager.requestServer(RequestBuilder.modifyUserPassword(newPassword, oldPassword), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                if (code != 200) {
                    ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                } else {
                    BaseBean bean = null;
                    try {
                        bean = new Gson().fromJson(content, new TypeToken<BaseBean>(){}.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (null == bean) {
                        ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                    } else {
                        String promptStr;
                        switch (bean.getStatus()) {
                            case 200:
                                promptStr = getString(R.string.prompt_set_password_success);
                                if (passwordSettingDialog != null) passwordSettingDialog.dismiss();
                                break;
                            default:
                                promptStr = bean.getMsg();
                                break;
                        }
                        ToastUtils.show(mContext, promptStr);
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });
    }

    /* 编辑用户信息 */
    private void editUserInfo() {
        loadingDialog.show();
        // All three pending values go out in every request, so fields not touched on this screen
        // are sent at their initial values: null name, -1 gender, null city.
        requestManager.requestServer(RequestBuilder.editUserInfoRequest(username, gender, city), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                BaseBean bean = null;
                try {
                    bean = new Gson().fromJson(content, BaseBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (null == bean) {
                    ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                } else {
                    if (200 != bean.getStatus()) {
                        ToastUtils.show(mContext, bean.getMsg());
                    }

                    // For any parsed reply, whatever its status, the profile is reloaded and the
                    // nickname dialog is closed. A parse or network failure leaves both as they
                    // are.
                    getSimpleUserInfo();

                    userNameModifyDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });
    }

    /* 获取城市列表 */
    private void getCityList() {
        loadingDialog.show();
        requestManager.requestServer(RequestBuilder.getCityList(), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                BaseBean<ArrayList<ProvinceBean>> bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<ArrayList<ProvinceBean>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (null == bean) {
                    ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                } else {
                    if (200 != bean.getStatus()) {
                        ToastUtils.show(mContext, bean.getMsg());
                    }

                    // The adapter receives the result for any parsed reply, including replies
                    // whose status is not 200, after the msg toast.
                    cityListAdapter.setData(bean.getResult());
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });
    }

    /* 退出登录 */
    private void userLogout() {
        loadingDialog.show();
        requestManager.requestServer(RequestBuilder.userLogout(), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                BaseBean bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean>(){}.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (null == bean) {
                    ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                } else {
                    // Status 200 clears the request manager's cookie, closes this screen and opens
                    // the login page. Status 404 shows msg and then the password dialog, the same
                    // dialog exitAccount opens when hasPwd is not 1. Any other status only shows
                    // msg.
                    switch (bean.getStatus()) {
                        case 200:
                            requestManager.clearCookie();
                            finish();
                            PageCtrl.startLoginActivity(mContext);
                            break;
                        case 404:
                            ToastUtils.show(mContext, bean.getMsg());
                            passwordSettingDialog.show();
                            break;
                        default:
                            ToastUtils.show(mContext, bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });
    }

    /**
     * Turns queued messages back into calls on the activity passed to the constructor, which
     * onHandleMessage receives as its second argument.
     */
    static class MyHandler extends BaseHandler<UserCenterActivity> {

        public MyHandler(UserCenterActivity userCenterActivity) {
            super(userCenterActivity);
        }

        @Override
        public void onHandleMessage(Message msg, UserCenterActivity userCenterActivity) {
            // Only SOCIAL_LOGIN is handled, and any other what value is dropped. The keys read
            // here are the ones onComplete writes into the Bundle.
            switch (msg.what) {
                case SOCIAL_LOGIN:
                    Bundle bundle = msg.getData();
                    String userId = bundle.getString("user_id");
                    String userName = bundle.getString("username");
                    String token = bundle.getString("token");
                    String gender = bundle.getString("gender");
                    String userHead = bundle.getString("portrait_imgurl");
                    String type = bundle.getString("user_type");
                    userCenterActivity.bindingSocialAccount(userId, userName, token, gender, userHead, type);
                    break;
            }
        }
    }

}
