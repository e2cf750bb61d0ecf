/*
 * Wires the login screen's views into a PhoneLoginActivity for ButterKnife. bind looks up each
 * required view in source by id, casts it to its field type and stores it on the target. It then
 * attaches a DebouncingOnClickListener to each clickable view, and that listener calls the
 * matching activity method. unbind clears those view fields again, so it pairs with an earlier
 * bind on the same target.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;

public class PhoneLoginActivity$$ViewBinder<T extends PhoneLoginActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with the quoted description if the id is absent from source, so
        // every id here must exist in the inflated layout.
        view = (View) finder.findRequiredView(source, R.id.login_code_et, "field 'loginCodeEt'");
        target.loginCodeEt = (EditText) finder.castView(view, R.id.login_code_et, "field 'loginCodeEt'");
        view = (View) finder.findRequiredView(source, R.id.login_phone_et, "field 'loginPhoneEt'");
        target.loginPhoneEt = (EditText) finder.castView(view, R.id.login_phone_et, "field 'loginPhoneEt'");

        view = (View) finder.findRequiredView(source, R.id.login_bg_iv, "field 'loginBgIv'");
        target.loginBgIv = (ImageView) finder.castView(view, R.id.login_bg_iv, "field 'loginBgIv'");
        // Both this text view and the back button below route to startRegister, so either one
        // closes the login screen.
        view = (View) finder.findRequiredView(source, R.id.login_account_tv, "field 'loginAccountTv' and method 'startRegister'");
        target.loginAccountTv = (TextView) finder.castView(view, R.id.login_account_tv, "field 'loginAccountTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.startRegister();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.login_code_tv, "field 'loginCodeTv' and method 'getCode'");
        target.loginCodeTv = (TextView) finder.castView(view, R.id.login_code_tv, "field 'loginCodeTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.getCode();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.login_back_ib, "field 'loginBackIb' and method 'startRegister'");
        target.loginBackIb = (ImageButton) finder.castView(view, R.id.login_back_ib, "field 'loginBackIb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.startRegister();
            }
        });

        // The login button gets only a click listener and no field, which is why unbind has
        // nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.login_login_btn, "method 'loginApp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.loginApp();
            }
        });

    }

    /**
     * Only the fields are nulled; the listeners set in bind stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.loginCodeEt = null;
        target.loginPhoneEt = null;
        target.loginBgIv = null;
        target.loginAccountTv = null;
        target.loginCodeTv = null;
        target.loginBackIb = null;
    }

}
