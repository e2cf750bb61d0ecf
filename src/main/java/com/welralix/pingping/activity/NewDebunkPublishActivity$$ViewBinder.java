/*
 * Binds the publish screen's views by id to the target activity's fields and wires their
 * listeners. Text changes in the movie and comment inputs reach searchMovie and writeComment, a
 * click on the poster reaches cancelSelectMovie, and a list row click passes its position to
 * selectSearchMovie. unbind clears every field that bind sets.
 */
package com.welralix.pingping.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welralix.pingping.R;
import com.welralix.pingping.view.TitleBar;

/**
 * T is bounded by NewDebunkPublishActivity so bind can write that activity's package-private
 * fields directly.
 */
public class NewDebunkPublishActivity$$ViewBinder<T extends NewDebunkPublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.debunk_movie_et, "field 'debunkMovieEt' and method 'searchMovie'");
    target.debunkMovieEt = finder.castView(view, R.id.debunk_movie_et, "field 'debunkMovieEt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // castParam hands the CharSequence on as the Editable that searchMovie declares, and names
        // the method and argument if the cast fails.
        target.searchMovie(finder.<Editable>castParam(s, "onTextChanged", 0, "searchMovie", 0));
      }
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.debunk_movie_poster_iv, "field 'debunkMoviePosterIv' and method 'cancelSelectMovie'");
    target.debunkMoviePosterIv = finder.castView(view, R.id.debunk_movie_poster_iv, "field 'debunkMoviePosterIv'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap calls cancelSelectMovie once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSelectMovie();
      }
    });
    view = finder.findRequiredView(source, R.id.debunk_comment_et, "field 'debunkCommentEt' and method 'writeComment'");
    target.debunkCommentEt = finder.castView(view, R.id.debunk_comment_et, "field 'debunkCommentEt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // writeComment gets the full current text on each change, so its count is recomputed from
        // scratch every time.
        target.writeComment(finder.<Editable>castParam(s, "onTextChanged", 0, "writeComment", 0));
      }
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    // The count label, the cancel icon and the no-data text get fields only, with no listeners.
    view = finder.findRequiredView(source, R.id.debunk_commentnum_tv, "field 'debunkCommentNumTv'");
    target.debunkCommentNumTv = finder.castView(view, R.id.debunk_commentnum_tv, "field 'debunkCommentNumTv'");
    view = finder.findRequiredView(source, R.id.debunk_movie_cancel_iv, "field 'debunkMovieCancelIv'");
    target.debunkMovieCancelIv = finder.castView(view, R.id.debunk_movie_cancel_iv, "field 'debunkMovieCancelIv'");
    view = finder.findRequiredView(source, R.id.debunk_movie_lv, "field 'debunkMovieLv' and method 'selectSearchMovie'");
    target.debunkMovieLv = finder.castView(view, R.id.debunk_movie_lv, "field 'debunkMovieLv'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the clicked row's position, which selectSearchMovie uses to look up the adapter
        // item.
        target.selectSearchMovie(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.search_movie_nosearchdata_tv, "field 'searchMovieNosearchdataTv'");
    target.searchMovieNosearchdataTv = finder.castView(view, R.id.search_movie_nosearchdata_tv, "field 'searchMovieNosearchdataTv'");
  }

  /**
   * Only the fields are nulled; the listeners added in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.debunkMovieEt = null;
    target.debunkMoviePosterIv = null;
    target.debunkCommentEt = null;
    target.debunkCommentNumTv = null;
    target.debunkMovieCancelIv = null;
    target.debunkMovieLv = null;
    target.searchMovieNosearchdataTv = null;
  }
}
