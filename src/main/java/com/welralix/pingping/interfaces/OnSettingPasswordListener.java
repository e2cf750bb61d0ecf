/*
 * Callback delivering the entered password string to the code that stores it.
 */
package com.welralix.pingping.interfaces;

public interface OnSettingPasswordListener {

    void passwordSetting(String pwd);
}
