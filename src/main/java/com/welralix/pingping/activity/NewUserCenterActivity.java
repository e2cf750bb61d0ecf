/*
 * Shows the signed-in user's profile summary and account actions. initData fetches a simple user
 * record from the server; on success it is kept in userBean, saved locally, and used to fill the
 * avatar, name, area, level and gender icon, while its has_pwd value sets hasPwd. The header and
 * level rows open their pages only once userBean has loaded. Exiting the account checks hasPwd:
 * with a password the confirm dialog leads to userLogout, otherwise the password dialog opens with
 * exitAfterPwdSet set, so that a successful addUserPwd then shows the exit dialog.
 */
package com.welralix.pingping.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.ToolBarActivity;
import com.welralix.pingping.bean.UserBean;
import com.welralix.pingping.dialog.PasswordSettingDialog;
import com.welralix.pingping.interfaces.AnimateFirstDisplayListener;
import com.welralix.pingping.interfaces.OnSettingPasswordListener;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.utils.UserInfoUtil;
import com.welralix.pingping.view.CircleImageView;
import com.welralix.pingping.view.UCItemView;

/**
 * Implements OnSettingPasswordListener so that the password dialog reports each entered password
 * to passwordSetting.
 */
public class NewUserCenterActivity extends ToolBarActivity implements OnSettingPasswordListener {

    @Bind(R.id.uc_head_head_civ)
    CircleImageView ucHeadHeadCiv;
    @Bind(R.id.uc_name_tv)
    TextView ucNameTv;
    @Bind(R.id.uc_area_tv)
    TextView ucAreaTv;

    /**
     * Stays null until getSimpleUserInfo succeeds with a non-null result; the header and level
     * click handlers do nothing while it is null.
     */
    private UserBean userBean;
    @Bind(R.id.uc_level_uciv)
    UCItemView ucLevelUciv;
    private PasswordSettingDialog passwordSettingDialog;
    private AlertDialog exitDialog;
    /**
     * A value of 1 means the account already has a password. It stays 0 until the user info loads,
     * so an exit tapped before then takes the set-password path.
     */
    private int hasPwd;
    /**
     * True only when the password dialog was opened from exitAccount; setPassword clears it so an
     * ordinary password setting does not go on to show the exit dialog.
     */
    private boolean exitAfterPwdSet;

    @Override
    public int setContentView() {
        return R.layout.activity_user_center_new;
    }

    @Override
    protected void initView() {
        // Both dialogs are built once here and reused on every click; passwordSetting receives the
        // dialog's input because this activity is registered as its listener.
        passwordSettingDialog = new PasswordSettingDialog(mContext);
        passwordSettingDialog.setOnPasswordSettingListener(this);

        AlertDialog.Builder exitBuilder=new AlertDialog.Builder(mContext);
        exitBuilder.setMessage(R.string.prompt_exit_account);
        exitBuilder.setNegativeButton(R.string.custom_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Confirm dismisses this dialog before userLogout starts and shows loadingDialog in its
        // place.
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

    @Override
    protected void initData() {

        // Until this reply arrives, hasPwd and the header views keep their defaults.
        getSimpleUserInfo();
    }

    @Override
    public void onClick(View v) {
    }

    @OnClick(R.id.uc_header_ll)
    public void startUserInfo(){
        if(userBean!=null){
            PageCtrl.startUserInfoActivity(mContext,userBean);
        }
    }

    @OnClick(R.id.uc_password_message_uciv)
    public void startMessage(){
        PageCtrl.startNewMessageActivity(mContext,1);
    }

    @OnClick(R.id.uc_level_uciv)
    public void startUserLevel(){
        if(userBean!=null) {
            PageCtrl.startUserLevelActivity(mContext, userBean);
        }
    }

    @OnClick(R.id.uc_password_setting_uciv)
    public void setPassword(){
        // Cleared so that a later successful addUserPwd started from this path does not also open
        // the exit dialog.
        exitAfterPwdSet = false;
        passwordSettingDialog.show();
    }

    @OnClick(R.id.uc_high_opinion_uciv)
    public void startHightOpinion(){
        try {
            // Builds a market URI for this app's own package; if no installed app handles it,
            // startActivity throws ActivityNotFoundException, which the catch turns into a toast.
            Uri uri = Uri.parse("market://details?id="+getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(goToMarket);
        } catch (Exception e) {
            ToastUtils.show(mContext,getString(R.string.user_center_rating_no_market));
        }
    }

    @OnClick(R.id.uc_high_feedback_uciv)
    public void feedback(){
        PageCtrl.startFeedbackActivity(this);
    }

    @OnClick(R.id.uc_exit_account_tv)
    public void exitAccount(){
        // Example: hasPwd 1 shows the confirmation; hasPwd 0, including before the user info has
        // loaded, opens the password dialog with exitAfterPwdSet true.
        if(1==hasPwd){
            exitDialog.show();
        }else{
            exitAfterPwdSet = true;
            passwordSettingDialog.show();
        }
    }

    @Override
    public void passwordSetting(String password) {
        // A password is only added when none is recorded; once hasPwd is 1, the entered password
        // is ignored here.
        if(1!=hasPwd){
            addUserPwd(password);
        }
    }


    @Override
    protected void setRightMenuDrawable(MenuItem item) {
        // The toolbar's right menu item is disabled, which is why rightMenuClick has nothing to
        // do.
        item.setEnabled(false);
    }

    @Override
    protected void rightMenuClick() {

    }

    private void getSimpleUserInfo() {
        loadingDialog.show();
        requestManager.requestServer(RequestBuilder.getSimpleUserInfo(null), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                BaseBean<UserBean> bean = null;
                try {
                    // Parses the envelope with its result typed as UserBean; a malformed body
                    // leaves bean null and falls into the server-error toast below.
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean<UserBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                    return;
                } else {
                    // The status comes from the JSON body, not from the HTTP code passed to
                    // onSuccess; any status other than 200 shows the server's message.
                    if (200 != bean.getStatus()) {
                        ToastUtils.show(mContext, bean.getMsg());
                        return;
                    } else {
                        userBean = bean.getResult();
                        if(userBean!=null){
                            UserInfoUtil.saveUserBean2local(userBean);
                            requestManager.updateLevelHeader(userBean.getLevel().getLevel_i());
                            // The value stored here is what exitAccount and passwordSetting test
                            // later.
                            hasPwd=userBean.getHas_pwd();
                            mImageLoader.displayImage(userBean.getHeader(),ucHeadHeadCiv,options,new AnimateFirstDisplayListener());
                            ucNameTv.setText(userBean.getUsername());
                            ucAreaTv.setText(getString(R.string.uc_area_new,userBean.getCity().getCity_name()));
                            ucLevelUciv.setValueText(userBean.getLevel().getName());
                            // Only "1" selects the male icon. Any other value shows the
                            // female icon.
                            if("1".equals(userBean.getGender())){
                                ucNameTv.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.icon_man),null);
                            }else{
                                ucNameTv.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.icon_female),null);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable) {
                loadingDialog.dismiss();
                // Transport failures use the network-error prompt, unlike the other requests in
                // this class, which show the server-error prompt.
                ToastUtils.show(mContext, getString(R.string.net_error_prompt));
            }
        });
    }

    private void addUserPwd(String password) {
        loadingDialog.show();
        requestManager.requestServer(RequestBuilder.addUserPassword(password), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                BaseBean bean = null;
                // Unlike getSimpleUserInfo, this handler checks the HTTP code first: a code other
                // than 200 shows the server-error toast without parsing the body.
                if(code!=200){
                    ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                }else{
                    try {
                        bean = new Gson().fromJson(content, new TypeToken<BaseBean>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (bean == null) {
                        ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                    } else {
                        String promptStr;
                        switch(bean.getStatus()){
                            case 200:
                                promptStr=getString(R.string.prompt_set_password_success);
                                // Recording 1 makes later exits go straight to the confirmation
                                // dialog and makes passwordSetting ignore further input.
                                hasPwd=1;
                                if(passwordSettingDialog!=null){
                                    passwordSettingDialog.dismiss();
                                    // Example: the user taps exit with hasPwd 0 and sets a
                                    // password, the server returns status 200, and the exit dialog
                                    // now appears so that the logout can be confirmed.
                                    if(exitAfterPwdSet){
                                        exitDialog.show();
                                    }
                                }
                                break;
                            case 403:
                                promptStr=getString(R.string.prompt_set_password_no_login);
                                break;
                            case 404:
                                promptStr=getString(R.string.prompt_set_password_data_error);
                                break;
                            // Statuses 404 and 416 share the data-error prompt, 403 uses the
                            // not-logged-in prompt, and any other status shows the server's own
                            // message.
                            case 416:
                                promptStr=getString(R.string.prompt_set_password_data_error);
                                break;
                            default:
                                promptStr=bean.getMsg();
                                break;
                        }
                        // A toast is shown for every parsed status, including the success prompt
                        // after 200.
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

    /**
     * Sends the new and old passwords together. A body status of 200 dismisses the password dialog
     * and shows the success prompt; any other status shows the server's message. Unlike
     * addUserPwd, it leaves hasPwd and exitAfterPwdSet untouched.
     */
    private void modifyUserPwd(String newPassword, String oldPassword) {
        loadingDialog.show();
        requestManager.requestServer(RequestBuilder.modifyUserPassword(newPassword, oldPassword), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                BaseBean bean = null;
                if(code!=200){
                    ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                }else{
                    try {
                        bean = new Gson().fromJson(content, new TypeToken<BaseBean>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (bean == null) {
                        ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                    } else {
                        String promptStr;
                        switch(bean.getStatus()){
                            case 200:
                                promptStr=getString(R.string.prompt_set_password_success);
                                if(passwordSettingDialog!=null){
                                    passwordSettingDialog.dismiss();
                                }
                                break;
                            default:
                                promptStr=bean.getMsg();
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

    private void userLogout() {
        loadingDialog.show();
        requestManager.requestServer(RequestBuilder.userLogout(), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                BaseBean bean = null;
                try {
                    bean = new Gson().fromJson(content, new TypeToken<BaseBean>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Unlike addUserPwd, the HTTP code is not checked here; only the parsed body
                // status decides the outcome.
                if (bean == null) {
                    ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                } else {
                    switch(bean.getStatus()){
                        case 200:
                            // On success the cookies held by requestManager are cleared, and the
                            // activity finishes with RESULT_OK for the activity that started it.
                            requestManager.clearCookie();
                            setResult(RESULT_OK);
                            finish();
                            break;
                        case 404:
                            ToastUtils.show(mContext, bean.getMsg());
                            // A 404 status shows the server's message and then reopens the
                            // password dialog; exitAfterPwdSet keeps whatever value it last had.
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
                // Any transport failure during logout leaves the activity open and shows the
                // server-error prompt.
                loadingDialog.dismiss();
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });
    }
}
