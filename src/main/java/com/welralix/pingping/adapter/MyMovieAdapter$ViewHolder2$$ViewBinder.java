/*
 * Fills a ViewHolder2's poster list with the three right-layout ImageViews on bind, and clears it
 * on unbind.
 */
package com.welralix.pingping.adapter;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class MyMovieAdapter$ViewHolder2$$ViewBinder<T extends MyMovieAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Index 0 is mymovie_right_1, the slot MyMovieAdapter draws at the large size.
    // findRequiredView throws if any of the ids is absent.
    target.myRightMovieList = ButterKnife.Finder.listOf(
        finder.<ImageView>findRequiredView(source, R.id.mymovie_right_1, "field 'myRightMovieList'"), 
        finder.<ImageView>findRequiredView(source, R.id.mymovie_right_2, "field 'myRightMovieList'"), 
        finder.<ImageView>findRequiredView(source, R.id.mymovie_right_3, "field 'myRightMovieList'")
        );
  }

  @Override public void unbind(T target) {
    target.myRightMovieList = null;
  }
}
