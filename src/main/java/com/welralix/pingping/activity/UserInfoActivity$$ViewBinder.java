/*
 * Connects four UserInfoActivity fields to their layout views. bind looks up each id through the
 * Finder and casts the view into the matching field. For the WeChat icon and the bind-WeChat
 * button, it also attaches a click listener that calls wechatLogin. unbind sets the same four
 * fields back to null.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;
import com.welralix.pingping.view.TitleBar;

public class UserInfoActivity$$ViewBinder<T extends com.welralix.pingping.activity.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so every id here
    // must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.userWechatView, "field 'userWechatView' and method 'wechatLogin'");
    target.userWechatView = finder.castView(view, R.id.userWechatView, "field 'userWechatView'");
    // The debouncing listener ignores repeat clicks that come in quick succession, so one tap
    // starts only one authorization.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.wechatLogin();
      }
    });

    view = finder.findRequiredView(source, R.id.userWechat, "field 'userWechat'");
    target.userWechat = finder.castView(view, R.id.userWechat, "field 'userWechat'");

    view = finder.findRequiredView(source, R.id.bindWechatButton, "field 'bindWechatButton' and method 'wechatLogin'");
    target.bindWechatButton = finder.castView(view, R.id.bindWechatButton, "field 'bindWechatButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.wechatLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
  }

  /**
   * Clears exactly the fields bind assigned; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.userWechatView = null;
    target.userWechat = null;
    target.bindWechatButton = null;
    target.titleBar = null;
  }
}
