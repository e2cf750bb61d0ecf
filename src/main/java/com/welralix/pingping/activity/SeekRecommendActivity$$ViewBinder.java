/*
 * Connects SeekRecommendActivity to its layout in the same way as the recommendation screen. Seven
 * views are stored in fields, and every edit of the input field reaches writeRecommend. Taps on
 * the movie-store prompt, poster, film type, movie name or arrow all call selectMovie. unbind
 * clears the seven fields but leaves the listeners on the views.
 */
package com.welralix.pingping.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;

public class SeekRecommendActivity$$ViewBinder<T extends SeekRecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.rc_seek_input_et, "field 'rcSeekInputEt' and method 'writeRecommend'");
    // The listener receives the text as a CharSequence; castParam turns it into the Editable that
    // writeRecommend takes, and throws if it is not one.
    target.rcSeekInputEt = finder.castView(view, R.id.rc_seek_input_et, "field 'rcSeekInputEt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(
        CharSequence p0, 
        int p1, 
        int p2, 
        int p3
      ) {
        target.writeRecommend(
          finder.<Editable>castParam(p0, "onTextChanged", 0, "writeRecommend", 0)
        );
      }
      @Override public void beforeTextChanged(
        CharSequence p0, 
        int p1, 
        int p2, 
        int p3
      ) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    // Each of these four views keeps both a field and its own click listener; all forward to
    // selectMovie with no argument, so which view was tapped is lost.
    view = finder.findRequiredView(source, R.id.rc_seek_prompt_moviestore_tv, "field 'rcSeekPromptMoviestoreTv' and method 'selectMovie'");
    target.rcSeekPromptMoviestoreTv = finder.castView(view, R.id.rc_seek_prompt_moviestore_tv, "field 'rcSeekPromptMoviestoreTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectMovie();
      }
    });
    view = finder.findRequiredView(source, R.id.rc_seek_poster_iv, "field 'rcSeekPosterIv' and method 'selectMovie'");
    target.rcSeekPosterIv = finder.castView(view, R.id.rc_seek_poster_iv, "field 'rcSeekPosterIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectMovie();
      }
    });
    view = finder.findRequiredView(source, R.id.rc_seek_filmtype_tv, "field 'rcSeekFilmtypeTv' and method 'selectMovie'");
    target.rcSeekFilmtypeTv = finder.castView(view, R.id.rc_seek_filmtype_tv, "field 'rcSeekFilmtypeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectMovie();
      }
    });
    view = finder.findRequiredView(source, R.id.rc_seek_moviename_tv, "field 'rcSeekMovienameTv' and method 'selectMovie'");
    target.rcSeekMovienameTv = finder.castView(view, R.id.rc_seek_moviename_tv, "field 'rcSeekMovienameTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectMovie();
      }
    });
    // Bound as a field only; no listener is attached to the count view.
    view = finder.findRequiredView(source, R.id.rc_seek_contentnum_tv, "field 'rcSeekContentNumTv'");
    target.rcSeekContentNumTv = finder.castView(view, R.id.rc_seek_contentnum_tv, "field 'rcSeekContentNumTv'");
    // The arrow gets a click handler but no field, which is why unbind does not mention it.
    view = finder.findRequiredView(source, R.id.rc_seek_arrow_iv, "method 'selectMovie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectMovie();
      }
    });
  }

  /**
   * Nulls exactly the seven fields set in bind; the click and text listeners stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.rcSeekInputEt = null;
    target.rcSeekPromptMoviestoreTv = null;
    target.rcSeekPosterIv = null;
    target.rcSeekFilmtypeTv = null;
    target.rcSeekMovienameTv = null;
    target.rcSeekContentNumTv = null;
  }
}
