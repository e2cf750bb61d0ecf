/*
 * Connects RecommendRecActivity to its layout: each id is looked up in source, cast, and stored in
 * one of seven fields, and listeners route user input to the activity. Taps on the poster, movie
 * name, film type, movie-store prompt or arrow all lead to selectMovie, while every edit of the
 * input field goes to writeRecommend. The fields hold views only between bind and unbind, so the
 * activity must not read them outside that span.
 */
package com.welralix.pingping.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;

public class RecommendRecActivity$$ViewBinder<T extends RecommendRecActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not of the field's type; the quoted text names the member in that error.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.recommend_rec_poster_iv, "field 'recommendRecPosterIv' and method 'selectMovie'");
    target.recommendRecPosterIv = finder.castView(view, R.id.recommend_rec_poster_iv, "field 'recommendRecPosterIv'");
    // Each view gets its own debouncing listener that calls selectMovie with no argument, so the
    // activity cannot tell which of the five views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectMovie();
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_rec_moviename_tv, "field 'recommendRecMovienameTv' and method 'selectMovie'");
    target.recommendRecMovienameTv = finder.castView(view, R.id.recommend_rec_moviename_tv, "field 'recommendRecMovienameTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectMovie();
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_rec_filmtype_tv, "field 'recommendRecFilmtypeTv' and method 'selectMovie'");
    target.recommendRecFilmtypeTv = finder.castView(view, R.id.recommend_rec_filmtype_tv, "field 'recommendRecFilmtypeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectMovie();
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_rec_prompt_moviestore_tv, "field 'recommendRecPromptMoviestoreTv' and method 'selectMovie'");
    target.recommendRecPromptMoviestoreTv = finder.castView(view, R.id.recommend_rec_prompt_moviestore_tv, "field 'recommendRecPromptMoviestoreTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectMovie();
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_rec_input_et, "field 'recommendRecInputEt' and method 'writeRecommend'");
    target.recommendRecInputEt = finder.castView(view, R.id.recommend_rec_input_et, "field 'recommendRecInputEt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(
        CharSequence p0, 
        int p1, 
        int p2, 
        int p3
      ) {
        // castParam casts the changed text to the Editable an EditText passes to its watchers, so
        // writeRecommend runs on every change, including text set by code.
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
    // The count view is only bound here; no listener is attached to it.
    view = finder.findRequiredView(source, R.id.recommend_rec_contentnum_tv, "field 'recommendRecContentNumTv'");
    target.recommendRecContentNumTv = finder.castView(view, R.id.recommend_rec_contentnum_tv, "field 'recommendRecContentNumTv'");
    // The arrow is bound for its click only and kept in no field.
    view = finder.findRequiredView(source, R.id.recommend_rec_arrow_iv, "method 'selectMovie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectMovie();
      }
    });
  }

  /**
   * Clears only the field references; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.recommendRecPosterIv = null;
    target.recommendRecMovienameTv = null;
    target.recommendRecFilmtypeTv = null;
    target.recommendRecPromptMoviestoreTv = null;
    target.recommendRecInputEt = null;
    target.recommendRecContentNumTv = null;
  }
}
