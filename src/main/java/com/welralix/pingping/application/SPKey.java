/*
 * Holds the shared string keys under which user details and app flags are saved and read, so every
 * reader and writer of a value uses identical key text.
 */
package com.welralix.pingping.application;

public final class SPKey {
    /**
     * Key for the user's cellphone number.
     */
    public static final String CELLPHONE = "cellphone";
    public static final String IS_REGISTER = "is_register";// 是否注册过
    public static final String APP_FIRST_ENTRY = "app_first_entry";// app第一次进入
    public static final String GENDER = "gender";// 用户性别
    public static final String USER_HEAD = "user_head";// 用户头像
    public static final String USER_NAME = "user_name";// 用户名称
    public static final String LEVEL = "level";// 影评级别
    public static final String USER_ID = "user_id";// 用户ID
    public static final String USER_CITY_ID = "user_city_id";// 用户选择城市id


}
