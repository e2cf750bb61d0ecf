/*
 * Binds a medal row's holder to its layout for ButterKnife. bind finds the medal_iv and
 * medal_name_tv views under the source, casts them and stores them on the holder, and unbind sets
 * both fields back to null. The fields can only be used between these two calls.
 */
package com.welralix.pingping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class MedalAdapter$ViewHolder$$ViewBinder<T extends com.welralix.pingping.adapter.MedalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.medal_iv, "field 'medalIv'");
    target.medalIv = finder.castView(view, R.id.medal_iv, "field 'medalIv'");
    view = finder.findRequiredView(source, R.id.medal_name_tv, "field 'medalNameTv'");
    target.medalNameTv = finder.castView(view, R.id.medal_name_tv, "field 'medalNameTv'");
  }

  @Override public void unbind(T target) {
    target.medalIv = null;
    target.medalNameTv = null;
  }
}
