/*
 * Callback delivering a new nickname string to the code that applies it.
 */
package com.welralix.pingping.interfaces;

public interface OnModifyNicknameListener {

    void modifyNickname(String nickname);
}
