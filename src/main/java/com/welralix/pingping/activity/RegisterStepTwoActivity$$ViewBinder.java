/*
 * Wires RegisterStepTwoActivity's views and click handlers. bind looks up each view by id in the
 * source, casts it into the matching activity field, and attaches click listeners that call the
 * activity's handler methods. unbind clears the same five view fields so the activity stops
 * holding its views. The start button has no field and only gets a listener. bind must run before
 * the activity reads any of these fields.
 */
package com.welralix.pingping.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;

public class RegisterStepTwoActivity$$ViewBinder<T extends RegisterStepTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, so a layout missing any of
    // these views fails at bind time rather than on first use; the string names the field in that
    // error.
    view = (View) finder.findRequiredView(source, R.id.register_password_et, "field 'registerPasswordEt'");
    target.registerPasswordEt = finder.castView(view, R.id.register_password_et, "field 'registerPasswordEt'");
    view = (View) finder.findRequiredView(source, R.id.register_code_et, "field 'registerCodeEt'");
    target.registerCodeEt = finder.castView(view, R.id.register_code_et, "field 'registerCodeEt'");
    view = (View) finder.findRequiredView(source, R.id.register_phone_et, "field 'registerPhoneEt'");
    target.registerPhoneEt = finder.castView(view, R.id.register_phone_et, "field 'registerPhoneEt'");
    view = (View) finder.findRequiredView(source, R.id.register_code_tv, "field 'registerCodeTv' and method 'getCode'");
    target.registerCodeTv = finder.castView(view, R.id.register_code_tv, "field 'registerCodeTv'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so a quick double tap does not call getCode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.register_back_ib, "field 'registerBackIb' and method 'backRegister'");
    target.registerBackIb = finder.castView(view, R.id.register_back_ib, "field 'registerBackIb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backRegister();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.register_start_tv, "method 'registerApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.registerApp();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only views that have a field are nulled here; the start button keeps its listener on the
    // view itself.
    target.registerPasswordEt = null;
    target.registerCodeEt = null;
    target.registerPhoneEt = null;
    target.registerCodeTv = null;
    target.registerBackIb = null;
  }
}
