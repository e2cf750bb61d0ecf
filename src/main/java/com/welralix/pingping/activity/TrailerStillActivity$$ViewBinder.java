/*
 * Binds the TrailerStillActivity title bar field to the view with id titlebar, casting it to the
 * field's type; unbind clears the field so the activity drops the view.
 */
package com.welralix.pingping.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class TrailerStillActivity$$ViewBinder<T extends com.welralix.pingping.activity.TrailerStillActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
  }

  @Override
  public void unbind(T target) {
    target.titlebar = null;
  }
}
