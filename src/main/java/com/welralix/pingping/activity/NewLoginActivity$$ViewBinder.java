/*
 * Connects the login screen's views to its fields and click methods. bind looks up each required
 * view by id in the source and casts it into the matching field of the target. For the login
 * button and the phone text it also installs a debouncing click listener that calls loginApp or
 * startRegister. unbind clears the same five fields once the views go away.
 */
package com.welralix.pingping.activity;

import android.view.View;

import com.welralix.pingping.R;

public class NewLoginActivity$$ViewBinder<T extends com.welralix.pingping.activity.NewLoginActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the click method, so an error for a missing
        // view mentions both bindings.
        view = finder.findRequiredView(source, R.id.login_login_btn, "field 'loginLoginBtn' and method 'loginApp'");
        target.loginLoginBtn = finder.castView(view, R.id.login_login_btn, "field 'loginLoginBtn'");
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double
        // tap sends only one login attempt.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.loginApp();
            }
        });
        view = finder.findRequiredView(source, R.id.login_password_et, "field 'loginPasswordEt'");
        target.loginPasswordEt = finder.castView(view, R.id.login_password_et, "field 'loginPasswordEt'");
        view = finder.findRequiredView(source, R.id.login_nickname_et, "field 'loginNicknameEt'");
        target.loginNicknameEt = finder.castView(view, R.id.login_nickname_et, "field 'loginNicknameEt'");
        view = finder.findRequiredView(source, R.id.login_bg_iv, "field 'loginBgIv'");
        target.loginBgIv = finder.castView(view, R.id.login_bg_iv, "field 'loginBgIv'");
        view = finder.findRequiredView(source, R.id.login_phone_tv, "field 'loginPhoneTv' and method 'startRegister'");
        target.loginPhoneTv = finder.castView(view, R.id.login_phone_tv, "field 'loginPhoneTv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.startRegister();
            }
        });
    }

    /**
     * Only the fields are nulled here; the click listeners stay attached to the views themselves.
     */
    @Override public void unbind(T target) {
        target.loginLoginBtn = null;
        target.loginPasswordEt = null;
        target.loginNicknameEt = null;
        target.loginBgIv = null;
        target.loginPhoneTv = null;
    }
}
