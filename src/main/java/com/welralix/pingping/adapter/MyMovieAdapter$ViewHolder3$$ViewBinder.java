/*
 * Binds a ViewHolder3's three middle-layout ImageViews into one list, and drops that list on
 * unbind.
 */
package com.welralix.pingping.adapter;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class MyMovieAdapter$ViewHolder3$$ViewBinder<T extends MyMovieAdapter.ViewHolder3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The order of the ids sets the list order, which MyMovieAdapter walks by item index with one
    // size for all three slots. A missing id makes findRequiredView throw.
    target.myMidlleMovieList = ButterKnife.Finder.listOf(
        finder.<ImageView>findRequiredView(source, R.id.mymovie_middle_1, "field 'myMidlleMovieList'"), 
        finder.<ImageView>findRequiredView(source, R.id.mymovie_middle_2, "field 'myMidlleMovieList'"), 
        finder.<ImageView>findRequiredView(source, R.id.mymovie_middle_3, "field 'myMidlleMovieList'")
        );
  }

  @Override public void unbind(T target) {
    target.myMidlleMovieList = null;
  }
}
