/*
 * Copies each view that MovieTraceFragment needs out of its inflated layout into the fragment's
 * fields, and connects click handlers to the fragment's methods, using the ButterKnife library.
 * bind runs through the ids one after another. For each id it looks up the required view in
 * source, casts it to the field's type and stores it on target. Four of the views also get a
 * listener that calls back into target. unbind must run after bind; it clears every field that
 * bind filled, so the fragment stops holding views once its layout is gone.
 */
package com.welralix.pingping.fragment;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;

/**
 * Type parameter T lets the same binder serve MovieTraceFragment or any subclass of it, since
 * every field it touches is reached through target.
 */
public class MovieTraceFragment$$ViewBinder<T extends com.welralix.pingping.fragment.MovieTraceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below is set on the view most
    // recently found.
    View view;
    // The description string names the field for the error ButterKnife raises when a required id
    // is missing from source.
    view = finder.findRequiredView(source, R.id.sticky_layout, "field 'mStickyLayout'");
    target.mStickyLayout = finder.castView(view, R.id.sticky_layout, "field 'mStickyLayout'");
    view = finder.findRequiredView(source, R.id.sticky_header, "field 'mStickyHeader'");
    target.mStickyHeader = finder.castView(view, R.id.sticky_header, "field 'mStickyHeader'");
    view = finder.findRequiredView(source, R.id.sticky_content, "field 'mStickyContent'");
    target.mStickyContent = finder.castView(view, R.id.sticky_content, "field 'mStickyContent'");
    // The description also names startUserCenter, because this view gets both a field and a click
    // handler.
    view = finder.findRequiredView(source, R.id.mt_user_head, "field 'mtUserHead' and method 'startUserCenter'");
    target.mtUserHead = finder.castView(view, R.id.mt_user_head, "field 'mtUserHead'");
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, so a
    // double tap opens the user center only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.startUserCenter();
        }
      });
    view = finder.findRequiredView(source, R.id.mt_user_level_iv, "field 'mtUserLevelIv'");
    target.mtUserLevelIv = finder.castView(view, R.id.mt_user_level_iv, "field 'mtUserLevelIv'");
    view = finder.findRequiredView(source, R.id.mt_username_tv, "field 'mtUsernameTv'");
    target.mtUsernameTv = finder.castView(view, R.id.mt_username_tv, "field 'mtUsernameTv'");
    view = finder.findRequiredView(source, R.id.mt_medal_count_tv, "field 'mtMedalCountTv'");
    target.mtMedalCountTv = finder.castView(view, R.id.mt_medal_count_tv, "field 'mtMedalCountTv'");
    // The cast on the next statements relies on mt_medal_gv being an AdapterView (a GridView in
    // the fragment).
    view = finder.findRequiredView(source, R.id.mt_medal_gv, "field 'mtMedalGv' and method 'startMedal'");
    target.mtMedalGv = finder.castView(view, R.id.mt_medal_gv, "field 'mtMedalGv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // All four arguments are ignored, so tapping any medal cell runs the same startMedal call.
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.startMedal();
        }
      });
    view = finder.findRequiredView(source, R.id.mt_max_level_tv, "field 'mtMaxLevelTv'");
    target.mtMaxLevelTv = finder.castView(view, R.id.mt_max_level_tv, "field 'mtMaxLevelTv'");
    view = finder.findRequiredView(source, R.id.mt_suquence_rb, "field 'mtSuquenceRb' and method 'showSelectPopWindow'");
    target.mtSuquenceRb = finder.castView(view, R.id.mt_suquence_rb, "field 'mtSuquenceRb'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showSelectPopWindow();
        }
      });
    view = finder.findRequiredView(source, R.id.mt_want_rb, "field 'mtWantRb'");
    target.mtWantRb = finder.castView(view, R.id.mt_want_rb, "field 'mtWantRb'");
    view = finder.findRequiredView(source, R.id.movie_trace_fl, "field 'movieTraceFl'");
    target.movieTraceFl = finder.castView(view, R.id.movie_trace_fl, "field 'movieTraceFl'");
    view = finder.findRequiredView(source, R.id.mt_op_rg, "field 'mtOpRadioGroup'");
    target.mtOpRadioGroup = finder.castView(view, R.id.mt_op_rg, "field 'mtOpRadioGroup'");
    // The shadow field is a plain View, so it is assigned directly and needs no castView.
    view = finder.findRequiredView(source, R.id.shadow_view, "field 'shaowView'");
    target.shaowView = view;
    view = finder.findRequiredView(source, R.id.message_notice_tv, "field 'messageNoticeTv' and method 'startMessageList'");
    target.messageNoticeTv = finder.castView(view, R.id.message_notice_tv, "field 'messageNoticeTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.startMessageList();
        }
      });
  }

  /**
   * Only the fields are cleared. The listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mStickyLayout = null;
    target.mStickyHeader = null;
    target.mStickyContent = null;
    target.mtUserHead = null;
    target.mtUserLevelIv = null;
    target.mtUsernameTv = null;
    target.mtMedalCountTv = null;
    target.mtMedalGv = null;
    target.mtMaxLevelTv = null;
    target.mtSuquenceRb = null;
    target.mtWantRb = null;
    target.movieTraceFl = null;
    target.mtOpRadioGroup = null;
    target.shaowView = null;
    target.messageNoticeTv = null;
  }
}
