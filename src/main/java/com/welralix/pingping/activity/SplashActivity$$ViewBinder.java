/*
 * Binds the five splash views of a SplashActivity-typed target from its layout and clears them
 * again: bind looks up each view by its resource id and stores it in the matching field, and
 * unbind sets each of those fields back to null.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is not in the layout, naming the quoted field in its
   * message; castView converts the view to the field's type, a step skipped for splashBgView
   * because that field is a plain View.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_icon_iv, "field 'splashIconIv'");
    target.splashIconIv = finder.castView(view, R.id.splash_icon_iv, "field 'splashIconIv'");
    view = finder.findRequiredView(source, R.id.splash_name_iv, "field 'splashNameIv'");
    target.splashNameIv = finder.castView(view, R.id.splash_name_iv, "field 'splashNameIv'");
    view = finder.findRequiredView(source, R.id.splash_slogan_iv, "field 'splashSloganIv'");
    target.splashSloganIv = finder.castView(view, R.id.splash_slogan_iv, "field 'splashSloganIv'");
    view = finder.findRequiredView(source, R.id.splash_bg_view, "field 'splashBgView'");
    target.splashBgView = view;
    view = finder.findRequiredView(source, R.id.splash_bg_iv, "field 'splashBgIv'");
    target.splashBgIv = finder.castView(view, R.id.splash_bg_iv, "field 'splashBgIv'");
  }

  /**
   * Dropping the references lets the views be freed once the activity is gone.
   */
  @Override public void unbind(T target) {
    target.splashIconIv = null;
    target.splashNameIv = null;
    target.splashSloganIv = null;
    target.splashBgView = null;
    target.splashBgIv = null;
  }
}
