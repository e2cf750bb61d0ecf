/*
 * Binds the upcoming-films activity's title bar and list view from its layout, and sends each list
 * item click to startMovieDetail with the clicked row position. unbind clears both fields.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;
import com.welralix.pingping.view.TitleBar;

public class UpcomingActivity$$ViewBinder<T extends UpcomingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    // The position passed on is the list view's own row index, so it counts any header rows the
    // activity adds.
    view = finder.findRequiredView(source, R.id.upcoming_lv, "field 'upcomingLv' and method 'startMovieDetail'");
    target.upcomingLv = finder.castView(view, R.id.upcoming_lv, "field 'upcomingLv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.startMovieDetail(p2);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields after unbind keeps later code from using the old views.
    target.titlebar = null;
    target.upcomingLv = null;
  }
}
