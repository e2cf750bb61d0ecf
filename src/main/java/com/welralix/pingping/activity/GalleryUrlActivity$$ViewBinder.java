/*
 * Wires the gallery screen's title bar: bind finds the required titlebar view and casts it into
 * target.titlebar, and unbind clears that field to null.
 */
package com.welralix.pingping.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.welralix.pingping.R;
import com.welralix.pingping.view.TitleBar;

public class GalleryUrlActivity$$ViewBinder<T extends GalleryUrlActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
  }

  @Override public void unbind(T target) {
    target.titlebar = null;
  }
}
