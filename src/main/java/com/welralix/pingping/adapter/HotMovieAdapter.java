/*
 * Shows movies as poster tiles with a title and a strip of want-to-watch and watched buttons.
 * getView inflates or reuses a row, resets its ViewHolder to defaults, then applies the movie's
 * poster, title, state and margin. Tapping a state button sends a request through RequestManager.
 * On a 201 status the bean is changed in place and only its tile is redrawn, which needs the grid
 * passed to setGridView.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.SearchMovieBean;
import com.welralix.pingping.emnu.MovieEnum;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.RequestManager;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;

import java.util.List;

/**
 * 热映电影
 */
public class HotMovieAdapter extends VBaseAdapter<SearchMovieBean> {
    /**
     * Poster width is the screen width less 26.66dp, split three ways, and is read once at
     * construction. For example, on a 1080px screen where the margin converts to 80px, the width
     * is (1080 - 80) / 3 = 333.
     */
    private int posterWidth;
    private int posterHeight;
    /**
     * Only the two-argument constructor sets this flag. When it is true every row shows the state
     * frame; otherwise reset leaves the frame hidden.
     */
    private boolean isFromMe;
    /**
     * This stays null until setGridView is called. While it is null, a successful state change
     * updates the bean but no tile is redrawn.
     */
    private GridView gridView;

    public HotMovieAdapter(Context mContext) {
        super(mContext);
        this.posterWidth = (MainApplication.screenWidth - PhoneUtils.dip2px(mContext, 26.66f)) / 3;
        // Multiplying before dividing makes the height truncate only once. For example, 333 * 35 =
        // 11655, and 11655 / 22 = 529.
        this.posterHeight = posterWidth * 35 / 22;
    }

    public HotMovieAdapter(Context mContext, boolean isFromme) {
        super(mContext);
        this.isFromMe = isFromme;
        this.posterWidth = (MainApplication.screenWidth - PhoneUtils.dip2px(mContext, 26.66f)) / 3;
        this.posterHeight = posterWidth * 35 / 22;
    }

    public HotMovieAdapter(Context mContext, List<SearchMovieBean> datas) {
        super(mContext, datas);
        this.posterWidth = (MainApplication.screenWidth - PhoneUtils.dip2px(mContext, 26.66f)) / 3;
        this.posterHeight = posterWidth * 35 / 22;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final SearchMovieBean movieBean = getItem(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_hot_movie, parent, false);
            holder = new ViewHolder(convertView);
            holder.setPosterSize(posterWidth, posterHeight);
            convertView.setTag(holder);
        } else {
            holder = (HotMovieAdapter.ViewHolder) convertView.getTag();
        }
        // Reset runs on every bind, fresh or recycled, because the code below only switches state
        // on. Without it, a reused view would keep the previous movie's badge, colour and
        // visibility.
        holder.reset();

        mImageLoader.displayImage(movieBean.getPoster(), holder.hotmoviePosterIv, options);
        holder.hotmovieMovienameTv.setText(movieBean.getTitle());
        setPosterState(holder, movieBean);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.hotmoviePosterIv.getLayoutParams();
        // The first three positions get a 40dp top margin. Every other position sets zero
        // explicitly, because a recycled view may still carry the 40dp margin.
        if (position == 0 || 1 == position || 2 == position) {
            lp.setMargins(0, PhoneUtils.dip2px(mContext, 40f), 0, 0);
        }else{
            lp.setMargins(0, 0, 0, 0);
        }
        holder.hotmoviePosterIv.setLayoutParams(lp);
        // The corner badge follows is_watch, which is read through a different getter than the
        // iswatch value used in setPosterState.
        if ("1".equals(movieBean.getIs_watch())) {
            holder.movieWatchedIv.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Listeners are attached again on every bind so a recycled row's buttons act on the bean now
     * shown. Wanted only recolours its button, while watched hides the whole button row, so a
     * movie with both flags shows only the watched label.
     */
    private void setPosterState(ViewHolder holder, final SearchMovieBean movieBean) {
        String isWatched = movieBean.getIswatch();//1 已看
        String wantWatch = movieBean.getWantwatch();//1 想看
        if (isFromMe) {
            holder.movieStateFl.setVisibility(View.VISIBLE);
        }
        holder.movieStateWantTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateWatchState(movieBean, MovieEnum.MoviePosterState.WANT_WATCH);
            }
        });
        holder.movieStateWatchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateWatchState(movieBean, MovieEnum.MoviePosterState.ALREADY_WATCH);
            }
        });
        if ("1".equals(wantWatch)) {
            holder.movieStateWantTv.setBackgroundResource(R.color.movie_state_wanted_bg);
        }
        if ("1".equals(isWatched)) {
            holder.movieStateLl.setVisibility(View.GONE);
            holder.movieStateWatchedTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A body Gson cannot parse leaves baseBean null and shows the generic network-error toast, as
     * a transport failure does. Any status other than 201 shows the server's message. Only 201
     * sets the matching flag to "1" and redraws the tile.
     */
    private void updateWatchState(final SearchMovieBean movieBean, final MovieEnum.MoviePosterState posterState) {
        RequestManager requestManager = RequestManager.getInstance();
        requestManager.requestServer(RequestBuilder.getMovieWatchRequest(String.valueOf(movieBean.getId()), posterState), new ResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                BaseBean<String> baseBean = null;
                try {
                    baseBean = new Gson().fromJson(content, new TypeToken<BaseBean<String>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (baseBean == null) {
                    ToastUtils.show(mContext, mContext.getResources().getString(R.string.net_error_prompt));
                } else {
                    if (201 != baseBean.getStatus()) {
                        ToastUtils.show(mContext, baseBean.getMsg());
                    } else {
                        switch (posterState) {
                            case WANT_WATCH:
                                movieBean.setWantwatch("1");
                                updateSingleRow(gridView, movieBean.getId());
                                break;
                            case ALREADY_WATCH:
                                movieBean.setIswatch("1");
                                updateSingleRow(gridView, movieBean.getId());
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorContent, Throwable error) {
                ToastUtils.show(mContext,mContext.getString(R.string.net_error_prompt));
            }
        });
    }

    /**
     * @param movieId   电影id
     */
    private void updateSingleRow(GridView gridView, long movieId) {
        // Only on-screen rows are searched, and the first id match is rebound by passing its
        // existing child to getView as convertView. Child indices count from the first visible
        // item: if item 6 is the first visible and the match is at 8, the child index is 2. An
        // off-screen movie picks up its new flags on its next bind.
        if (gridView != null) {
            int start = gridView.getFirstVisiblePosition();
            int end = gridView.getLastVisiblePosition();
            for (int i = start; i <= end; i++) {
                if (movieId == ((SearchMovieBean) gridView.getAdapter().getItem(i)).getId()) {
                    View view = gridView.getChildAt(i - start);
                    getView(i, view, gridView);
                    break;
                }
            }
        }
    }

    /**
     * Kept as the row view's tag, so recycled rows skip the view lookup.
     */
    static class ViewHolder {
        @Bind(R.id.hotmovie_poster_iv)
        ImageView hotmoviePosterIv;
        @Bind(R.id.hotmovie_moviename_tv)
        TextView hotmovieMovienameTv;
        @Bind(R.id.hotmovie_watched_iv)
        ImageView movieWatchedIv;
        @Bind(R.id.movie_state_want_tv)
        TextView movieStateWantTv;
        @Bind(R.id.movie_state_watch_tv)
        TextView movieStateWatchTv;
        @Bind(R.id.movie_state_watched_tv)
        TextView movieStateWatchedTv;
        @Bind(R.id.movie_state_ll)
        LinearLayout movieStateLl;
        @Bind(R.id.movie_state_main)
        FrameLayout movieStateFl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * This is called only after inflation, since every tile uses the size fixed in the
         * constructor.
         */
        void setPosterSize(int posterWidth, int posterHeight) {
            ViewGroup.LayoutParams lp = hotmoviePosterIv.getLayoutParams();
            lp.width = posterWidth;
            lp.height = posterHeight;
            hotmoviePosterIv.setLayoutParams(lp);
        }

        /**
         * Restores the placeholder poster, an empty title, the hidden state frame, label and
         * badge, the visible button row and the default button colour. getView and setPosterState
         * build on this baseline.
         */
        void reset() {
            hotmoviePosterIv.setImageResource(R.drawable.default_movie_details_vertical_poster);
            hotmovieMovienameTv.setText(null);
            movieStateFl.setVisibility(View.GONE);
            movieStateLl.setVisibility(View.VISIBLE);
            movieStateWatchedTv.setVisibility(View.GONE);
            movieWatchedIv.setVisibility(View.GONE);
            movieStateWantTv.setBackgroundResource(R.color.event_item_shadow_bg);
        }
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }
}
