package com.welralix.pingping.utils;

import android.content.Context;

import com.welralix.pingping.bean.UserBean;

/**
 * Copies chosen UserBean fields into SPUtil string entries under fixed keys, and reads the user id
 * back.
 */
public class UserInfoUtil {
    private static SPUtil mSPUtil = SPUtil.getInstance();

    public UserInfoUtil(Context context) {
    }

    /**
     * 将userbean的一些信息剥离出来保存到本地，供后面使用
     */
    public static void saveUserBean2local(UserBean userbean) {
        mSPUtil.putString("user_id", userbean.getId());
        mSPUtil.putString("user_name", userbean.getUsername());
        mSPUtil.putString("gender", userbean.getGender());
        // getLevel and getCity must be non-null, or this throws after the earlier keys are already
        // stored.
        mSPUtil.putString("level", userbean.getLevel().getLevel_i());
        mSPUtil.putString("cellphone", userbean.getPhonenum());
        mSPUtil.putString("user_head", userbean.getHeader());
        mSPUtil.putString("user_city_id", userbean.getCity().getCity_id());
    }

    public static String getUserId(){
        // Null when no id has been saved.
        return mSPUtil.getString("user_id", null);
    }
}
