/*
 * Shows and edits the current user's profile: avatar, nickname, gender, phone and city. initData
 * reads a UserBean from the launching intent, fills the views and fetches the province and city
 * list for a picker dialog built in initView. Nickname, gender and city edits each set one pending
 * field, and editUserInfo sends all three together. When editUserInfo gets a parsable reply, it
 * refetches the profile through getSimpleUserInfo and redraws it. A new avatar is picked in
 * another activity, uploaded, then refetched the same way. The shared loadingDialog is shown
 * before each request and dismissed in each of its callbacks.
 */
package com.welralix.pingping.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.CityListAdapter;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.ToolBarActivity;
import com.welralix.pingping.bean.CityInfoBean;
import com.welralix.pingping.bean.ProvinceBean;
import com.welralix.pingping.bean.UserBean;
import com.welralix.pingping.dialog.BindPhoneNumberDialog;
import com.welralix.pingping.dialog.UserNameModifyDialog;
import com.welralix.pingping.interfaces.AnimateFirstDisplayListener;
import com.welralix.pingping.interfaces.OnModifyNicknameListener;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.CircleImageView;

import java.util.ArrayList;

public class NewUserInfoActivity extends ToolBarActivity implements BindPhoneNumberDialog.UpdatePhoneNumberListener, OnModifyNicknameListener, ExpandableListView.OnChildClickListener{

    /**
     * Request code passed to startActivityForResult in chooseHead; onActivityResult matches it to
     * recognise the picker's reply.
     */
    private static final int CHOOSE_HEAD=1;
    private static final int SOCIAL_LOGIN=2;
    @Bind(R.id.uc_head_head_civ)
    CircleImageView ucHeadHeadCiv;
    @Bind(R.id.uc_nickname_tv)
    TextView ucNicknameTv;
    @Bind(R.id.uc_female_cb)
    CheckBox ucFemaleCb;
    @Bind(R.id.uc_man_cb)
    CheckBox ucManCb;
    @Bind(R.id.uc_phone_tv)
    TextView ucPhoneTv;
    @Bind(R.id.uc_city_tv)
    TextView ucCityTv;
    /**
     * Profile on screen. It starts as the intent extra and is replaced by each successful refetch.
     */
    private UserBean userBean;

    /**
     * Pending edit values that editUserInfo sends together. modifySex sets gender to 1 for man or
     * 2 for female. Until the user edits a field, it keeps its starting value of -1 or null and is
     * sent that way.
     */
    private int gender=-1;
    private String username;
    private String city;
    private CityListAdapter cityListAdapter;
    private PullToRefreshExpandableListView mExpandableListView;
    /**
     * City picker, an AlertDialog that wraps the inflated expandable list. It is created once in
     * initView and shown by modifyCity.
     */
    private AlertDialog dialog;
    private BindPhoneNumberDialog bindPhoneDialog;
    private UserNameModifyDialog userNameModifyDialog;

    /**
     * 设置内容视图
     *
     * @return 返回需要显示的layout视图
     */
    @Override
    public int setContentView() {
        return R.layout.activity_user_info_new;
    }

    /**
     * 布局控件初始化
     */
    @Override
    protected void initView() {
        // The dialogs and city list are built once here and reused. The activity registers itself
        // as listener, so nickname and phone results return through modifyNickname(String) and
        // updatePhoneNumberSuccess.
        userNameModifyDialog=new UserNameModifyDialog(mContext);
        userNameModifyDialog.setModifyNicknameListener(this);

        bindPhoneDialog=new BindPhoneNumberDialog(mContext);
        bindPhoneDialog.setOnUpdatePhoneListener(this);
        bindPhoneDialog.setCanceledOnTouchOutside(true);

        // Inflated without a parent because the view becomes the AlertDialog's content; child taps
        // on its list reach onChildClick.
        View view = LayoutInflater.from(mContext).inflate(R.layout.user_center_area, null);
        mExpandableListView = (PullToRefreshExpandableListView) view.findViewById(R.id.mt_movie_trace_type_elv);
        mExpandableListView.getRefreshableView().setOnChildClickListener(this);
        cityListAdapter = new CityListAdapter(mContext);

        mExpandableListView.getRefreshableView().setAdapter(cityListAdapter);

        AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
        builder.setView(view);
        dialog=builder.create();
    }

    /**
     * 设置监听器
     */
    @Override
    protected void setListener() {

    }

    /**
     * 从外部获取数据
     */
    @Override
    protected void initData() {
        // setUserInfo calls methods on this bean and on its getCity() result, so a missing extra
        // or a null city throws here.
        userBean=getIntent().getParcelableExtra("userbean");
        setUserInfo(userBean);
        getCityList();
    }

    /**
     * 点击事件处理
     *
     * @param v 被点击的View
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * A gender of "1" checks the man box and any other value checks the female box.
     */
    private void setUserInfo(UserBean bean){
        // The avatar URL comes from the userBean field, not the bean parameter. Every caller
        // passes that same field, so the two agree.
        mImageLoader.displayImage(userBean.getHeader(),
                ucHeadHeadCiv, options,
                new AnimateFirstDisplayListener());
        ucNicknameTv.setText(bean.getUsername());
        ucPhoneTv.setText(bean.getPhonenum());
        ucCityTv.setText(bean.getCity().getCity_name());
        if("1".equals(bean.getGender())){
            ucManCb.setChecked(true);
            ucFemaleCb.setChecked(false);
        }else{
            ucManCb.setChecked(false);
            ucFemaleCb.setChecked(true);
        }
    }

    @OnClick(R.id.uc_header_ll)
    public void chooseHead(){
        // The picker replies through onActivityResult, with the chosen file path under PHOTO_PATH.
        Intent intent=new Intent(this,SelectPicsActivity.class);
        startActivityForResult(intent,CHOOSE_HEAD);
    }

    @OnClick(R.id.uc_nickname_ll)
    public void modifyNickname(){
        userNameModifyDialog.show();
    }

    @OnClick(R.id.uc_phone_ll)
    public void modifyPhone(){
        if(bindPhoneDialog!=null)
            bindPhoneDialog.show();
    }

    @OnClick(R.id.uc_city_ll)
    public void modifyCity(){
        if(dialog!=null)
            dialog.show();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Stores the chosen city's id, not its name, as the pending city and sends the edit at
        // once. The dialog closes without waiting for the server. Returning false tells the list
        // the click was not consumed.
        city=((CityInfoBean)cityListAdapter.getChild(groupPosition, childPosition)).getId();
        editUserInfo();
        dialog.dismiss();
        return false;
    }

    /**
     * 修改用户姓名
     *
     * @param nickname
     */
    @Override
    public void modifyNickname(String nickname) {
        // Called by the nickname dialog. That dialog is dismissed only in editUserInfo's
        // parsed-reply path, so it stays open after a network failure or an unreadable reply.
        username=nickname;
        editUserInfo();
    }


    /**
     * 通知用户修改手机号码成功
     *
     * @param phoneNumber 手机号码
     */
    @Override
    public void updatePhoneNumberSuccess(String phoneNumber) {
        // The passed number is not used; the whole profile is refetched, so the shown phone comes
        // from the server.
        getSimpleUserInfo();
    }

    @OnClick({R.id.uc_female_cb,R.id.uc_man_cb})
    public void modifySex(View v){
        // The checks are set by hand so the two boxes act as a single choice, and tapping the box
        // already checked still sends the edit. For example, a tap on the man box sets gender to 1
        // and sends it with the current username and city.
        switch (v.getId()){
            case R.id.uc_man_cb:
                ucManCb.setChecked(true);
                ucFemaleCb.setChecked(false);
                gender=1;
                editUserInfo();
                break;
            case R.id.uc_female_cb:
                ucManCb.setChecked(false);
                ucFemaleCb.setChecked(true);
                gender=2;
                editUserInfo();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setRightMenuDrawable(MenuItem rightMenu) {

        // The toolbar's right menu item is shown disabled on this screen.
        rightMenu.setEnabled(false);
    }

    @Override
    protected void rightMenuClick() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker's request code is handled. A result other than OK is ignored without a
        // prompt. An OK result with no intent, or with an empty path, shows the same choose-failed
        // prompt.
        if(CHOOSE_HEAD==requestCode){
            if(resultCode==RESULT_OK){//成功选择图片
                if(data!=null){
                    String userImagePath=data.getStringExtra("PHOTO_PATH");
                    if(!TextUtils.isEmpty(userImagePath)){
                        uploadUserHead(userImagePath);
                    }else{ //没有选择图片
                        ToastUtils.show(this,getString(R.string.prompt_head_image_choose_fail));
                    }
                }else{ //没有选择图片
                    ToastUtils.show(mContext,getString(R.string.prompt_head_image_choose_fail));
                }
            }
        }
    }




    /**
     * 获取用户信息
     */
    private void getSimpleUserInfo() {
        // The builder gets null, and the reply is parsed as a BaseBean wrapping a UserBean. A
        // malformed body is caught and left as a null bean, giving the server-error prompt. A
        // non-200 status shows the server's message and leaves the screen unchanged.
        loadingDialog.show();
        RequestBuilder builder = RequestBuilder.getSimpleUserInfo(null);

        requestManager.requestServer(builder, new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                Gson gson = new Gson();
                BaseBean<UserBean> bean = null;
                try {
                    // The anonymous TypeToken subclass keeps the generic type, so Gson fills a
                    // UserBean inside the wrapper rather than a generic map.
                    bean = gson.fromJson(content, new TypeToken<BaseBean<UserBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (bean == null) {
                    ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                } else if (200 != bean.getStatus()) {
                    ToastUtils.show(mContext, bean.getMsg());
                } else {
                    userBean= bean.getResult();
                    setUserInfo(userBean);
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable error) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext, getString(R.string.net_error_prompt));
            }
        });
    }


    /**
     * 上传用户头像
     *
     * @param userImagePath 用户头像本地地址
     */
    private void uploadUserHead(String userImagePath) {
        // A null builder means no request can be made from this path; the bad-image prompt shows
        // and nothing is sent.
        RequestBuilder builder =RequestBuilder.getUploadImageRequest(userImagePath);
        if(null==builder){
            ToastUtils.show(this,getString(R.string.prompt_bad_head_image));
        }else{
            loadingDialog.show();
            requestManager.requestServer(builder,new ResponseHandler() {
                @Override
                public void onSuccess(int code, String content) {

                    loadingDialog.dismiss();
                    // Success here is judged by the callback's code, not by parsing the body as
                    // the other handlers do. A code of 200 triggers a refetch so the new avatar
                    // appears.
                    if(200==code){
                        //更新用户头像
                        getSimpleUserInfo();
                    }else{
                        ToastUtils.show(mContext,getString(R.string.prompt_head_image_upload_fail));
                    }
                }

                @Override
                public void onFailure(int code, String errorContent, Throwable error) {
                    loadingDialog.dismiss();
                    ToastUtils.show(mContext,getString(R.string.prompt_head_image_upload_fail));
                }
            });
        }
    }

    /**
     * 修改用户信息（昵称、性别、城市），完成后重新获取用户信息
     */
    private void editUserInfo() {
        loadingDialog.show();
        // All three pending values go out on every call, whichever one changed. For example, after
        // only a gender tap the request carries gender 1 or 2, with username and city still null
        // unless edited earlier.
        requestManager.requestServer(RequestBuilder.editUserInfoRequest(username, gender, city), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                Gson gson = new Gson();
                BaseBean bean = null;
                try {
                    bean= gson.fromJson(content, BaseBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (bean == null) {
                    ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                } else {
                    // A non-200 status still falls through to the refetch and dismisses the
                    // nickname dialog, so the screen shows what the server now holds.
                    if (200 != bean.getStatus()) {
                        ToastUtils.show(mContext, bean.getMsg());
                    }
                    getSimpleUserInfo();
                    userNameModifyDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable error) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });
    }

    /**
     * 获取城市列表
     */
    private void getCityList() {
        loadingDialog.show();
        // Runs once, from initData; the city list is not reloaded afterwards.
        requestManager.requestServer(RequestBuilder.getCityList(), new ResponseHandler() {
            @Override
            public void onSuccess(int code, String content) {
                loadingDialog.dismiss();
                Gson gson = new Gson();
                BaseBean<ArrayList<ProvinceBean>> bean = null;
                try {
                    bean = gson.fromJson(content, new TypeToken<BaseBean<ArrayList<ProvinceBean>>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                if (bean == null) {
                    ToastUtils.show(mContext, getString(R.string.server_error_prompt));
                } else {
                    if (200 != bean.getStatus()) {
                        ToastUtils.show(mContext, bean.getMsg());
                    }
                    // The result reaches the adapter even after a non-200 message, so setData
                    // receives whatever the server put in result.
                    cityListAdapter.setData(bean.getResult());
                }
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable error) {
                loadingDialog.dismiss();
                ToastUtils.show(mContext, getString(R.string.server_error_prompt));
            }
        });
    }
}
