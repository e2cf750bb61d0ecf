/*
 * Binds the guess-movie row holder's poster image and title text to their views by id, failing if
 * either view is missing or of another type; unbind nulls both fields again so the holder drops
 * its view references.
 */
package com.welralix.pingping.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class GuessMovieAdapter$ViewHolder$$ViewBinder<T extends GuessMovieAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mt_guess_poster_iv, "field 'mtGuessPosterIv'");
    target.mtGuessPosterIv = finder.castView(view, R.id.mt_guess_poster_iv, "field 'mtGuessPosterIv'");
    view = finder.findRequiredView(source, R.id.mt_guess_moviename_tv, "field 'mtGuessMovienameTv'");
    target.mtGuessMovienameTv = finder.castView(view, R.id.mt_guess_moviename_tv, "field 'mtGuessMovienameTv'");
  }

  @Override
  public void unbind(T target) {
    target.mtGuessPosterIv = null;
    target.mtGuessMovienameTv = null;
  }
}
