/*
 * Binds the five views of an AlbumMovieAdapter row to the matching fields of
 * AlbumMovieAdapter.ViewHolder, and clears them again. ButterKnife.bind in the holder's
 * constructor reaches bind. bind looks up each id in source through the Finder and casts it to the
 * field's type. unbind nulls the same five fields.
 */
package com.welralix.pingping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class AlbumMovieAdapter$ViewHolder$$ViewBinder<T extends AlbumMovieAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the layout lacks this id, and the quoted field name goes into
        // that error. Each lookup is paired with castView, which checks that the view has the type
        // the field declares.
        view = (View) finder.findRequiredView(source, R.id.search_movie_poster_iv, "field 'searchMoviePosterIv'");
        target.searchMoviePosterIv = (ImageView) finder.castView(view, R.id.search_movie_poster_iv, "field 'searchMoviePosterIv'");
        view = (View) finder.findRequiredView(source, R.id.search_movie_name_tv, "field 'searchMovieNameTv'");
        target.searchMovieNameTv = (TextView) finder.castView(view, R.id.search_movie_name_tv, "field 'searchMovieNameTv'");
        view = (View) finder.findRequiredView(source, R.id.search_movie_time_tv, "field 'searchMovieTimeTv'");
        target.searchMovieTimeTv = (TextView) finder.castView(view, R.id.search_movie_time_tv, "field 'searchMovieTimeTv'");
        view = (View) finder.findRequiredView(source, R.id.search_movie_actor_tv, "field 'searchMovieActorTv'");
        target.searchMovieActorTv = (TextView) finder.castView(view, R.id.search_movie_actor_tv, "field 'searchMovieActorTv'");
        view = (View) finder.findRequiredView(source, R.id.search_movie_director_tv, "field 'searchMovieDirectorTv'");
        target.searchMovieDirectorTv = (TextView) finder.castView(view, R.id.search_movie_director_tv, "field 'searchMovieDirectorTv'");
    }

    /**
     * Nulling the fields lets the holder drop its references to the views; the holder itself stays
     * usable only after another bind.
     */
    @Override
    public void unbind(T target) {
        target.searchMoviePosterIv = null;
        target.searchMovieNameTv = null;
        target.searchMovieTimeTv = null;
        target.searchMovieActorTv = null;
        target.searchMovieDirectorTv = null;
    }
}
