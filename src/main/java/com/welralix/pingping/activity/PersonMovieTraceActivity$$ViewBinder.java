/*
 * Connects this activity's layout to its fields by resource id and attaches two click handlers.
 * bind looks up each view in the source, casts it to the field's type and stores it on the target.
 * It also routes a tap on any medal grid cell to startMedal, and taps on the sequence label to
 * showSelectPopWindow. unbind later clears every field that bind set.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;
import com.welralix.pingping.view.CircleImageView;
import com.welralix.pingping.view.StickyLayout;

public class PersonMovieTraceActivity$$ViewBinder<T extends PersonMovieTraceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id makes the finder fail with the quoted description, so
   * this layout must contain all twelve ids before bind completes.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mt_user_head, "field 'mtUserHead'");
    target.mtUserHead = finder.castView(view, R.id.mt_user_head, "field 'mtUserHead'");
    view = finder.findRequiredView(source, R.id.mt_user_level_iv, "field 'mtUserLevelIv'");
    target.mtUserLevelIv = finder.castView(view, R.id.mt_user_level_iv, "field 'mtUserLevelIv'");
    view = finder.findRequiredView(source, R.id.mt_username_tv, "field 'mtUsernameTv'");
    target.mtUsernameTv = finder.castView(view, R.id.mt_username_tv, "field 'mtUsernameTv'");
    view = finder.findRequiredView(source, R.id.mt_medal_count_tv, "field 'mtMedalCountTv'");
    target.mtMedalCountTv = finder.castView(view, R.id.mt_medal_count_tv, "field 'mtMedalCountTv'");
    view = finder.findRequiredView(source, R.id.mt_max_level_tv, "field 'mtMaxLevelTv'");
    target.mtMaxLevelTv = finder.castView(view, R.id.mt_max_level_tv, "field 'mtMaxLevelTv'");
    // The description names both the field and the method because this single view is stored and
    // also gets the item-click handler added below.
    view = finder.findRequiredView(source, R.id.mt_medal_gv, "field 'mtMedalGv' and method 'startMedal'");
    target.mtMedalGv = finder.castView(view, R.id.mt_medal_gv, "field 'mtMedalGv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // All four arguments (parent, cell view, position, row id) are ignored, so every medal
        // cell triggers the same startMedal call.
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.startMedal();
        }
      });
    view = finder.findRequiredView(source, R.id.sticky_header, "field 'stickyHeader'");
    target.stickyHeader = finder.castView(view, R.id.sticky_header, "field 'stickyHeader'");
    view = finder.findRequiredView(source, R.id.mt_suquence_tv, "field 'mtSuquenceTv' and method 'showSelectPopWindow'");
    target.mtSuquenceTv = finder.castView(view, R.id.mt_suquence_tv, "field 'mtSuquenceTv'");
    // The debouncing listener drops a click that arrives immediately after one it has just
    // handled, so a double tap does not open the popup twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showSelectPopWindow();
        }
      });
    view = finder.findRequiredView(source, R.id.movie_trace_fl, "field 'movieTraceFl'");
    target.movieTraceFl = finder.castView(view, R.id.movie_trace_fl, "field 'movieTraceFl'");
    view = finder.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
    // The field is declared as plain View, so the found view is stored directly without a cast.
    target.shadowView = view;
    view = finder.findRequiredView(source, R.id.sticky_content, "field 'stickyContent'");
    target.stickyContent = finder.castView(view, R.id.sticky_content, "field 'stickyContent'");
    view = finder.findRequiredView(source, R.id.sticky_layout, "field 'stickyLayout'");
    target.stickyLayout = finder.castView(view, R.id.sticky_layout, "field 'stickyLayout'");
  }

  /**
   * Clears the same twelve fields bind assigned so the activity stops referencing its views; the
   * listeners set in bind remain attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mtUserHead = null;
    target.mtUserLevelIv = null;
    target.mtUsernameTv = null;
    target.mtMedalCountTv = null;
    target.mtMaxLevelTv = null;
    target.mtMedalGv = null;
    target.stickyHeader = null;
    target.mtSuquenceTv = null;
    target.movieTraceFl = null;
    target.shadowView = null;
    target.stickyContent = null;
    target.stickyLayout = null;
  }
}
