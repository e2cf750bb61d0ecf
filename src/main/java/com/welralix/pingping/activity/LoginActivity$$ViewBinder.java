/*
 * Connects the login screen's views to LoginActivity. It stores the code button and the phone and
 * code fields in the target. It also sets debouncing click listeners that call getCode, backLogin,
 * phoneLogin, wechatLogin and weiboLogin. Every lookup uses findRequiredView, so the layout must
 * contain each listed id. unbind nulls only the three stored fields and leaves the listeners on
 * their views.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_code_btn, "field 'loginCodeBtn' and method 'getCode'");
    target.loginCodeBtn = finder.castView(view, R.id.login_code_btn, "field 'loginCodeBtn'");
    // The view found for loginCodeBtn also receives this listener, so a single lookup serves both
    // the field and the getCode click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getCode();
      }
    });
    view = finder.findRequiredView(source, R.id.login_code_et, "field 'loginCodeEt'");
    target.loginCodeEt = finder.castView(view, R.id.login_code_et, "field 'loginCodeEt'");
    view = finder.findRequiredView(source, R.id.login_phone_et, "field 'loginPhoneEt'");
    target.loginPhoneEt = finder.castView(view, R.id.login_phone_et, "field 'loginPhoneEt'");
    // The back, login, WeChat and Weibo views only get click listeners and are not kept in fields.
    view = finder.findRequiredView(source, R.id.title_back_ib, "method 'backLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.login_login_btn, "method 'phoneLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.phoneLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.login_weixin_tv, "method 'wechatLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.wechatLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.login_weibo_tv, "method 'weiboLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.weiboLogin();
      }
    });
  }

  @Override public void unbind(T target) {
    target.loginCodeBtn = null;
    target.loginCodeEt = null;
    target.loginPhoneEt = null;
  }
}
