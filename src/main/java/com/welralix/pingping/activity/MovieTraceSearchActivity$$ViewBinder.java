/*
 * Binds six views of the movie trace search screen into the activity and connects them to its
 * handlers. Text changes in the search box call writeSearchKeyword, taps on the result list and on
 * the guess grid call chooseMovie and createMovieTrace with the tapped position, and clicks on the
 * guess and movie-store views call getGuessList and startMovieStore. unbind clears the six fields.
 */
package com.welralix.pingping.activity;

import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welralix.pingping.R;

public class MovieTraceSearchActivity$$ViewBinder<T extends com.welralix.pingping.activity.MovieTraceSearchActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mt_search_et, "field 'mtSearchEt' and method 'writeSearchKeyword'");
    target.mtSearchEt = finder.castView(view, R.id.mt_search_et, "field 'mtSearchEt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.writeSearchKeyword(finder.<android.text.Editable>castParam(p0, "onTextChanged", 0, "writeSearchKeyword", 0));
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(android.text.Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.mt_searchmovie_lv, "field 'mtSearchmovieLv' and method 'chooseMovie'");
    target.mtSearchmovieLv = finder.castView(view, R.id.mt_searchmovie_lv, "field 'mtSearchmovieLv'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.chooseMovie(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.mt_no_data_tv, "field 'mtNoDataTv'");
    target.mtNoDataTv = finder.castView(view, R.id.mt_no_data_tv, "field 'mtNoDataTv'");
    view = finder.findRequiredView(source, R.id.mt_guess_tv, "field 'mtGuessTv' and method 'getGuessList'");
    target.mtGuessTv = finder.castView(view, R.id.mt_guess_tv, "field 'mtGuessTv'");
    // Debounced so that quick repeated taps on the guess view are dropped.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.getGuessList();
      }
    });
    view = finder.findRequiredView(source, R.id.mt_operation_ll, "field 'mtOperationLl'");
    target.mtOperationLl = finder.castView(view, R.id.mt_operation_ll, "field 'mtOperationLl'");
    view = finder.findRequiredView(source, R.id.mt_guess_gv, "field 'mtGuessGv' and method 'createMovieTrace'");
    target.mtGuessGv = finder.castView(view, R.id.mt_guess_gv, "field 'mtGuessGv'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.createMovieTrace(p2);
      }
    });
    // This view gets a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.mt_moviestore_tv, "method 'startMovieStore'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.startMovieStore();
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mtSearchEt = null;
    target.mtSearchmovieLv = null;
    target.mtNoDataTv = null;
    target.mtGuessTv = null;
    target.mtOperationLl = null;
    target.mtGuessGv = null;
  }
}
