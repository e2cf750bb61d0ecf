/*
 * Connects the views of a NewRecommendRecActivity layout to its fields and sends their events to
 * its handler methods, in the ButterKnife ViewBinder style. bind resolves each view by resource id
 * through the supplied Finder, casts it to the field's type and stores it on the target. It also
 * attaches listeners to the two text fields, the result list and the delete icon. unbind clears
 * the same thirteen fields so the target drops its view references, while the listeners set in
 * bind stay on the views.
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

public class NewRecommendRecActivity$$ViewBinder<T extends com.welralix.pingping.activity.NewRecommendRecActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
		target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
		view = finder.findRequiredView(source, R.id.recommend_rec_prompt_moviestore_et, "field 'recommendRecPromptMoviestoreEt' and method 'writeSearchKeyword'");
		target.recommendRecPromptMoviestoreEt = finder.castView(view, R.id.recommend_rec_prompt_moviestore_et, "field 'recommendRecPromptMoviestoreEt'");
		((TextView) view).addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				target.writeSearchKeyword(
						finder.<Editable>castParam(s, "onTextChanged", 0, "writeSearchKeyword", 0));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		view = finder.findRequiredView(source, R.id.recommend_rec_input_et, "field 'recommendRecInputEt' and method 'writeRecommend'");
		target.recommendRecInputEt = finder.castView(view, R.id.recommend_rec_input_et, "field 'recommendRecInputEt'");
		((TextView) view).addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				target.writeRecommend(
						finder.<Editable>castParam(s, "onTextChanged", 0, "writeRecommend", 0));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		view = finder.findRequiredView(source, R.id.recommend_rec_contentnum_tv, "field 'recommendRecContentNumTv'");
		target.recommendRecContentNumTv = finder.castView(view, R.id.recommend_rec_contentnum_tv, "field 'recommendRecContentNumTv'");
		view = finder.findRequiredView(source, R.id.recommend_searchmovie_lv, "field 'recommendSearchmovieLv' and method 'chooseMovie'");
		target.recommendSearchmovieLv = finder.castView(view, R.id.recommend_searchmovie_lv, "field 'recommendSearchmovieLv'");
		((AdapterView<?>) view).setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(
							AdapterView<?> p0,
							View p1,
							int p2,
							long p3
					) {
						target.chooseMovie(p2);
					}
				});
		view = finder.findRequiredView(source, R.id.search_movie_poster_iv, "field 'searchMoviePosterIv'");
		target.searchMoviePosterIv = finder.castView(view, R.id.search_movie_poster_iv, "field 'searchMoviePosterIv'");
		view = finder.findRequiredView(source, R.id.search_movie_name_tv, "field 'searchMovieNameTv'");
		target.searchMovieNameTv = finder.castView(view, R.id.search_movie_name_tv, "field 'searchMovieNameTv'");
		view = finder.findRequiredView(source, R.id.search_movie_time_tv, "field 'searchMovieTimeTv'");
		target.searchMovieTimeTv = finder.castView(view, R.id.search_movie_time_tv, "field 'searchMovieTimeTv'");
		view = finder.findRequiredView(source, R.id.search_movie_actor_tv, "field 'searchMovieActorTv'");
		target.searchMovieActorTv = finder.castView(view, R.id.search_movie_actor_tv, "field 'searchMovieActorTv'");
		view = finder.findRequiredView(source, R.id.search_movie_director_tv, "field 'searchMovieDirectorTv'");
		target.searchMovieDirectorTv = finder.castView(view, R.id.search_movie_director_tv, "field 'searchMovieDirectorTv'");
		view = finder.findRequiredView(source, R.id.search_movie_main, "field 'searchMovieMain'");
		target.searchMovieMain = finder.castView(view, R.id.search_movie_main, "field 'searchMovieMain'");
		view = finder.findRequiredView(source, R.id.search_movie_delete_iv, "field 'searchMovieDeleteIv' and method 'deleteChooseMovie'");
		target.searchMovieDeleteIv = finder.castView(view, R.id.search_movie_delete_iv, "field 'searchMovieDeleteIv'");
		// DebouncingOnClickListener drops a click that follows the previous one too closely before
		// calling doClick, so a quick double tap runs deleteChooseMovie once.
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(View p0) {
						target.deleteChooseMovie();
					}
				});
		view = finder.findRequiredView(source, R.id.search_movie_nosearchdata_tv, "field 'searchMovieNosearchdataTv'");
		target.searchMovieNosearchdataTv = finder.castView(view, R.id.search_movie_nosearchdata_tv, "field 'searchMovieNosearchdataTv'");
	}

	@Override
	public void unbind(T target) {
		target.titlebar = null;
		target.recommendRecPromptMoviestoreEt = null;
		target.recommendRecInputEt = null;
		target.recommendRecContentNumTv = null;
		target.recommendSearchmovieLv = null;
		target.searchMoviePosterIv = null;
		target.searchMovieNameTv = null;
		target.searchMovieTimeTv = null;
		target.searchMovieActorTv = null;
		target.searchMovieDirectorTv = null;
		target.searchMovieMain = null;
		target.searchMovieDeleteIv = null;
		target.searchMovieNosearchdataTv = null;
	}
}
