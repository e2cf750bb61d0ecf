/*
 * Connects a PublishMovieCommentActivity to its layout by looking up, casting and storing each id
 * in a field, with several views also getting handlers that forward to the activity. Taps on the
 * movie views call chooseMovie, every edit of the comment input calls writeComment with the
 * current text, and taps on grid items call selectHotMovie with the item's position. Unbinding
 * clears the fields only and leaves the listeners on the views.
 */
package com.welralix.pingping.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;

/**
 * Binds every annotated field and handler of the activity. findRequiredView fails if any of these
 * ids is missing from the layout.
 */
public class PublishMovieCommentActivity$$ViewBinder<T extends com.welralix.pingping.activity.PublishMovieCommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text in each lookup names the field and method that need the id, and it is what the
   * error reports when the id is missing from the source layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.publish_comment_add_tv, "field 'publishCommentAddTv' and method 'chooseMovie'");
    target.publishCommentAddTv = finder.castView(view, R.id.publish_comment_add_tv, "field 'publishCommentAddTv'");
    // The debouncing listener ignores a second tap in quick succession, so a double tap does not
    // open the movie search twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // target is final so the anonymous listeners can capture it; each listener keeps the
          // activity reachable for as long as its view holds that listener.
          target.chooseMovie();
        }
      });
    // Four views share chooseMovie, so the add text, prompt, poster layout and poster all open the
    // same search.
    view = finder.findRequiredView(source, R.id.publish_comment_prompt_tv, "field 'publishCommentPromptTv' and method 'chooseMovie'");
    target.publishCommentPromptTv = finder.castView(view, R.id.publish_comment_prompt_tv, "field 'publishCommentPromptTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.chooseMovie();
        }
      });
    view = finder.findRequiredView(source, R.id.publish_comment_poster_ll, "field 'publishCommentPosterLl' and method 'chooseMovie'");
    target.publishCommentPosterLl = finder.castView(view, R.id.publish_comment_poster_ll, "field 'publishCommentPosterLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.chooseMovie();
        }
      });
    // The input is both stored and watched, so the activity can read it directly as well as react
    // to each change.
    view = finder.findRequiredView(source, R.id.publish_comment_input_et, "field 'publishCommentInputEt' and method 'writeComment'");
    target.publishCommentInputEt = finder.castView(view, R.id.publish_comment_input_et, "field 'publishCommentInputEt'");
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        // Only the text is forwarded; the start, before and count arguments p1 to p3 are dropped.
        @Override public void onTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3
        ) {
          // writeComment runs in onTextChanged, before afterTextChanged, on every edit. The
          // CharSequence is cast to Editable, which writeComment requires.
          target.writeComment(
            (Editable) finder.castParam(p0, "onTextChanged", 0, "writeComment", 0)
          );
        }
        @Override public void beforeTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3
        ) {
        }
        @Override public void afterTextChanged(
          Editable p0
        ) {
        }
      });
    // This container is stored without a handler; like the input frame, count text and hot-movie
    // view further down, it is reachable only through its field.
    view = finder.findRequiredView(source, R.id.publish_comment_ll, "field 'publishCommentLl'");
    target.publishCommentLl = finder.castView(view, R.id.publish_comment_ll, "field 'publishCommentLl'");
    // The grid gets an item-click listener instead of a plain click listener because taps land on
    // its items, and each item tap reaches selectHotMovie without debouncing.
    view = finder.findRequiredView(source, R.id.publish_comment_gv, "field 'publishCommentGv' and method 'selectHotMovie'");
    target.publishCommentGv = finder.castView(view, R.id.publish_comment_gv, "field 'publishCommentGv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position is forwarded. selectHotMovie reads the item from its own adapter by
          // that index.
          target.selectHotMovie(
                      p2
          );
        }
      });
    view = finder.findRequiredView(source, R.id.publish_comment_poster_iv, "field 'publishCommentPosterIv' and method 'chooseMovie'");
    target.publishCommentPosterIv = finder.castView(view, R.id.publish_comment_poster_iv, "field 'publishCommentPosterIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.chooseMovie();
        }
      });
    view = finder.findRequiredView(source, R.id.publish_comment_input_fl, "field 'publishCommentFl'");
    target.publishCommentFl = finder.castView(view, R.id.publish_comment_input_fl, "field 'publishCommentFl'");
    view = finder.findRequiredView(source, R.id.publish_comment_prompt_contentnum_tv, "field 'publishContentNumTv'");
    target.publishContentNumTv = finder.castView(view, R.id.publish_comment_prompt_contentnum_tv, "field 'publishContentNumTv'");
    view = finder.findRequiredView(source, R.id.publish_comment_hot_fihv, "field 'publishCommentHotFihv'");
    // This is the last lookup, so a missing id here still fails bind after all the earlier fields
    // have been set.
    target.publishCommentHotFihv = finder.castView(view, R.id.publish_comment_hot_fihv, "field 'publishCommentHotFihv'");
  }

  /**
   * Nulls every bound view so the activity holds no view references after reset.
   */
  @Override public void unbind(T target) {
    // Eleven fields are cleared here, the same eleven that bind assigns; a field added to bind
    // needs a matching line here.
    target.titlebar = null;
    target.publishCommentAddTv = null;
    target.publishCommentPromptTv = null;
    target.publishCommentPosterLl = null;
    target.publishCommentInputEt = null;
    target.publishCommentLl = null;
    target.publishCommentGv = null;
    target.publishCommentPosterIv = null;
    target.publishCommentFl = null;
    target.publishContentNumTv = null;
    target.publishCommentHotFihv = null;
  }
}
