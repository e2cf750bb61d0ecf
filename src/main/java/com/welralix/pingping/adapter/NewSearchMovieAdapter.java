/*
 * Turns SearchMovieBean items into rows of a list or grid. getView inflates adapter_movie_search
 * once for each new row, keeps a ViewHolder in the view's tag and sizes its poster from the screen
 * width, then refills every field on every call. Rows are recycled, so each fill starts with
 * ViewHolder.reset and no text, poster or watched mark carries over from an earlier item. The
 * keyword set through a constructor or setSearchKeywords colours the first match in each title,
 * using one span and one builder shared by all rows.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.SearchMovieBean;
import com.welralix.pingping.utils.PhoneUtils;

import java.util.List;

/**
 * 寻找相同影片适配器
 */
public class NewSearchMovieAdapter extends VBaseAdapter<SearchMovieBean> {

    /**
     * Its six view fields are filled by the ViewBinder when the constructor calls
     * ButterKnife.bind.
     */
    static class ViewHolder {
        @Bind(R.id.search_movie_poster_iv) ImageView searchMoviePosterIv;
        @Bind(R.id.search_movie_name_tv) TextView searchMovieNameTv;
        @Bind(R.id.search_movie_time_tv) TextView searchMovieTimeTv;
        @Bind(R.id.search_movie_actor_tv) TextView searchMovieActorTv;
        @Bind(R.id.search_movie_director_tv) TextView searchMovieDirectorTv;
        @Bind(R.id.search_movie_watched_iv) ImageView searchMovieWatchedIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Changes the poster's existing LayoutParams and sets them back so the view lays out
         * again; getView calls it only for newly inflated rows, and recycled rows keep the size
         * they were given.
         */
        void setPosterSize(int width, int height) {
            ViewGroup.LayoutParams lp = searchMoviePosterIv.getLayoutParams();
            lp.width = width;
            lp.height = height;
            searchMoviePosterIv.setLayoutParams(lp);
        }

        /**
         * 重置控住
         */
        void reset() {
            // Putting the default poster back before the loader call means a recycled row does not
            // show the previous item's poster while the new one loads; hiding the watched icon
            // here means only items with is_watch turn it on again.
            searchMoviePosterIv.setImageResource(R.drawable.default_movie_details_vertical_poster);
            searchMovieNameTv.setText(null);
            searchMovieTimeTv.setText(null);
            searchMovieActorTv.setText(null);
            searchMovieDirectorTv.setText(null);
            searchMovieWatchedIv.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty means no title highlighting.
     */
    private String keywords;
    private int posterWidth = 0;
    private int posterHeight = 0;
    /**
     * One span object is shared by every row and is moved onto whichever title was filled last.
     */
    private ForegroundColorSpan blueSpan;

    /**
     * Reused for every highlighted title; each use clears it before appending.
     */
    private SpannableStringBuilder ssb;

    public NewSearchMovieAdapter(Context mContext) {
        super(mContext);
        // Integer division happens first: on a 1080 px wide screen, 1080 / 47 = 22 and 22 * 7 =
        // 154 px, so the remainder of the division is dropped.
        posterWidth = MainApplication.screenWidth / 47 * 7;
        // The width is multiplied by 35 before the divide, so 154 * 35 / 22 = 245 px. A fixed
        // 33.32dp is then added on top.
        posterHeight = posterWidth * 35 / 22 + PhoneUtils.dip2px(mContext, 33.32f);
        blueSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.debunk_all_text));
        ssb = new SpannableStringBuilder();
    }

    /**
     * Same poster sizing as the first constructor, with an initial list passed to the base
     * adapter.
     */
    public NewSearchMovieAdapter(Context mContext, List<SearchMovieBean> datas) {
        super(mContext, datas);
        posterWidth = MainApplication.screenWidth / 47 * 7;
        posterHeight = posterWidth * 35 / 22 + PhoneUtils.dip2px(mContext, 33.32f);
        blueSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.debunk_all_text));
        ssb = new SpannableStringBuilder();
    }

    /**
     * Same sizing with no initial list; the keyword given here drives highlighting until
     * setSearchKeywords replaces it.
     */
    public NewSearchMovieAdapter(Context mContext, String keywords) {
        super(mContext);
        this.posterWidth = MainApplication.screenWidth / 47 * 7;
        this.posterHeight = posterWidth * 35 / 22 + PhoneUtils.dip2px(mContext, 33.32f);
        this.blueSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.debunk_all_text));
        this.ssb = new SpannableStringBuilder();
        this.keywords = keywords;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchMovieBean bean = getItem(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_movie_search, parent, false);
            viewHolder = new ViewHolder(convertView);
            // The size is set only when the row is first inflated, because a recycled view already
            // has it.
            viewHolder.setPosterSize(posterWidth, posterHeight);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Must run before the fields are filled, since the steps below only set what this item
        // has.
        viewHolder.reset();
        mImageLoader.displayImage(bean.getPoster(), viewHolder.searchMoviePosterIv, options);
        viewHolder.searchMovieNameTv.setText(bean.getTitle());
        viewHolder.searchMovieTimeTv.setText("年份：" + bean.getAge());
        viewHolder.searchMovieActorTv.setText("主演：" + bean.getActors());
        viewHolder.searchMovieDirectorTv.setText("导演：" + bean.getDirectors());

        // indexOf is case-sensitive and returns the first match or -1; an empty keyword skips the
        // search. For the title "Batman Begins" and the keyword "man", index is 3 and characters 3
        // to 6 are coloured.
        int index = TextUtils.isEmpty(keywords) ? -1 : bean.getTitle().indexOf(keywords);
        if (index != -1) {
            // Clearing removes the previous row's text together with the span attached to it.
            ssb.clear();
            ssb.append(bean.getTitle());
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match outside the
            // colour.
            ssb.setSpan(blueSpan, index, index + keywords.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.searchMovieNameTv.setText(ssb);
        }

        // Any non-empty is_watch value shows the icon; reset has already hidden it for the other
        // items.
        if (!TextUtils.isEmpty(bean.getIs_watch())) {
            viewHolder.searchMovieWatchedIv.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Scans the visible positions for the item whose id equals movieId and refills that child in
     * place through getView. The child index is i - start because getChildAt counts only visible
     * children. It stops at the first match and does nothing when gridView is null.
     */
    private void updateSingleRow(GridView gridView, long movieId) {
        if (gridView != null) {
            int start = gridView.getFirstVisiblePosition();
            int lastVisiblePosition = gridView.getLastVisiblePosition();
            for (int i = start; i <= lastVisiblePosition; i++) {
                if (movieId == ((SearchMovieBean) gridView.getAdapter().getItem(i)).getId()) {
                    View view = gridView.getChildAt(i - start);
                    getView(i, view, gridView);
                    break;
                }
            }
        }
    }

    /**
     * Only stores the keyword and redraws nothing; rows pick it up the next time getView fills
     * them.
     */
    public void setSearchKeywords(String keywords) {
        this.keywords = keywords;
    }
}
