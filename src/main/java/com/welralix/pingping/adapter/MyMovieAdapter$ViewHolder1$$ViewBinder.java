/*
 * Fills a ViewHolder1's poster list with the three left-layout ImageViews when ButterKnife binds
 * it, and empties that list again on unbind.
 */
package com.welralix.pingping.adapter;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class MyMovieAdapter$ViewHolder1$$ViewBinder<T extends MyMovieAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Index 0 is mymovie_left_1, the slot MyMovieAdapter draws at the large size. findRequiredView
    // throws if any of the three ids is missing.
    target.myLeftMovieList = ButterKnife.Finder.listOf(
        finder.<ImageView>findRequiredView(source, R.id.mymovie_left_1, "field 'myLeftMovieList'"), 
        finder.<ImageView>findRequiredView(source, R.id.mymovie_left_2, "field 'myLeftMovieList'"), 
        finder.<ImageView>findRequiredView(source, R.id.mymovie_left_3, "field 'myLeftMovieList'")
        );
  }

  @Override public void unbind(T target) {
    target.myLeftMovieList = null;
  }
}
