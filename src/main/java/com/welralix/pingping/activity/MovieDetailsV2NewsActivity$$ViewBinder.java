/*
 * Fills MovieDetailsV2NewsActivity's mTitlebar and mMdNewsLv from the views with ids titlebar and
 * md_news_lv, casting each to its field type, and clears both to null in unbind. findRequiredView
 * fails the bind when either view is absent.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;
import com.welralix.pingping.view.TitleBar;

public class MovieDetailsV2NewsActivity$$ViewBinder<T extends MovieDetailsV2NewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.md_news_lv, "field 'mMdNewsLv'");
    target.mMdNewsLv = finder.castView(view, R.id.md_news_lv, "field 'mMdNewsLv'");
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mMdNewsLv = null;
  }
}
