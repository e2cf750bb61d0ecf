/*
 * Binds the search screen's six views to the activity's fields by resource id and connects three
 * of them to activity methods. A list item click calls startMovieDetail with the row position, a
 * debounced button click calls searchMovieByKeyword, and each text change in the edit text calls
 * changeSearchBtnText. unbind clears the same six fields that bind sets.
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

public class NewSearchMoiveActivity$$ViewBinder<T extends NewSearchMoiveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is looked up with findRequiredView, so a layout lacking any of these ids fails at
   * bind time; the description string names the field and method for that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.search_movie_listview, "field 'searchMovieListview' and method 'startMovieDetail'");
    target.searchMovieListview = finder.castView(view, R.id.search_movie_listview, "field 'searchMovieListview'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.startMovieDetail(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.search_movie_btn, "field 'searchMovieBtn' and method 'searchMovieByKeyword'");
    target.searchMovieBtn = finder.castView(view, R.id.search_movie_btn, "field 'searchMovieBtn'");
    // The debouncing listener routes clicks through doClick, which hands the clicked view to
    // searchMovieByKeyword.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.searchMovieByKeyword(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search_movie_et, "field 'searchMovieEt' and method 'changeSearchBtnText'");
    target.searchMovieEt = finder.castView(view, R.id.search_movie_et, "field 'searchMovieEt'");
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override public void onTextChanged(
          CharSequence p0,
          int p1,
          int p2,
          int p3
        ) {
          // castParam casts argument 0 of onTextChanged to the Editable that parameter 0 of
          // changeSearchBtnText expects; beforeTextChanged and afterTextChanged do nothing.
          target.changeSearchBtnText(finder.<Editable>castParam(p0, "onTextChanged", 0, "changeSearchBtnText", 0));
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
    view = finder.findRequiredView(source, R.id.search_movie_nosearchdata_tv, "field 'searchMovieNosearchdataTv'");
    target.searchMovieNosearchdataTv = finder.castView(view, R.id.search_movie_nosearchdata_tv, "field 'searchMovieNosearchdataTv'");
    view = finder.findRequiredView(source, R.id.search_movie_tagview, "field 'searchMovieTagview'");
    target.searchMovieTagview = finder.castView(view, R.id.search_movie_tagview, "field 'searchMovieTagview'");
  }

  /**
   * Nulls every field bind assigned, so the views are no longer reachable through the target.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.searchMovieListview = null;
    target.searchMovieBtn = null;
    target.searchMovieEt = null;
    target.searchMovieNosearchdataTv = null;
    target.searchMovieTagview = null;
  }
}
