/*
 * Binds the user-info screen's views into the activity's fields and routes taps to its handlers,
 * serving as ButterKnife's binder for that activity. bind looks up each required view by id on the
 * source and casts it into the matching field. For ids that take taps, it adds a debouncing
 * listener that ignores rapid repeat clicks and calls the target method. unbind clears the view
 * fields again, so the fields are usable only between the two calls.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;
import com.welralix.pingping.view.CircleImageView;

public class NewUserInfoActivity$$ViewBinder<T extends com.welralix.pingping.activity.NewUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field for that error.
    view = finder.findRequiredView(source, R.id.uc_head_head_civ, "field 'ucHeadHeadCiv'");
    target.ucHeadHeadCiv = finder.castView(view, R.id.uc_head_head_civ, "field 'ucHeadHeadCiv'");
    view = finder.findRequiredView(source, R.id.uc_nickname_tv, "field 'ucNicknameTv'");
    target.ucNicknameTv = finder.castView(view, R.id.uc_nickname_tv, "field 'ucNicknameTv'");
    // Each gender box is both a field and a click target, so the same looked-up view is cast into
    // the field and then given a listener. Both boxes pass the clicked view on, so modifySex can
    // tell them apart by id.
    view = finder.findRequiredView(source, R.id.uc_female_cb, "field 'ucFemaleCb' and method 'modifySex'");
    target.ucFemaleCb = finder.castView(view, R.id.uc_female_cb, "field 'ucFemaleCb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifySex(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uc_man_cb, "field 'ucManCb' and method 'modifySex'");
    target.ucManCb = finder.castView(view, R.id.uc_man_cb, "field 'ucManCb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifySex(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uc_phone_tv, "field 'ucPhoneTv'");
    target.ucPhoneTv = finder.castView(view, R.id.uc_phone_tv, "field 'ucPhoneTv'");
    view = finder.findRequiredView(source, R.id.uc_city_tv, "field 'ucCityTv'");
    target.ucCityTv = finder.castView(view, R.id.uc_city_tv, "field 'ucCityTv'");
    // The four row containers are bound only for clicks and get no field, so unbind has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.uc_header_ll, "method 'chooseHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseHead();
      }
    });
    view = finder.findRequiredView(source, R.id.uc_nickname_ll, "method 'modifyNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifyNickname();
      }
    });
    view = finder.findRequiredView(source, R.id.uc_phone_ll, "method 'modifyPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifyPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.uc_city_ll, "method 'modifyCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.modifyCity();
      }
    });
  }

  /**
   * Only the six view fields are set to null here; the listeners added in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.ucHeadHeadCiv = null;
    target.ucNicknameTv = null;
    target.ucFemaleCb = null;
    target.ucManCb = null;
    target.ucPhoneTv = null;
    target.ucCityTv = null;
  }
}
