/*
 * Shows movie posters in a grid, each with a title and a badge for its watched or want-to-watch
 * state. Built with isFromMe true, tapping a poster toggles a selection bar. Its two buttons
 * update the bean, redraw just that visible cell through the GridView passed to setGridView, and
 * send the change to the server through RequestManager, which only logs the reply. If setGridView
 * has not been called, the bean and the server are still updated, but the cell is not redrawn.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welralix.pingping.R;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.SearchMovieBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.emnu.MovieEnum;
import com.welralix.pingping.utils.L;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.RequestManager;

import java.util.List;

public class SelectPosterAdapter extends VBaseAdapter<SearchMovieBean>
{
    /**
     * Only the two-argument constructor with a boolean sets this; the other constructors leave it
     * false, so their posters never open the selection bar.
     */
    private boolean  isFromMe;

    private GridView gridView;

    public SelectPosterAdapter(Context mContext)
    {
        super(mContext);
    }

    public SelectPosterAdapter(Context mContext, boolean isFromMe)
    {
        super(mContext);
        this.isFromMe = isFromMe;
    }

    public SelectPosterAdapter(Context mContext, List<SearchMovieBean> datas)
    {
        super(mContext, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Final so that the click listeners made below capture this row's bean.
        final SearchMovieBean movieBean = getItem(position);
        HoldView holdView;
        if (convertView == null)
        {
            holdView = new HoldView();
            convertView = mInflater.inflate(R.layout.adapter_searchposter_item_layout, null, false);
            holdView.userSelectLinearLayout = (LinearLayout)convertView.findViewById(R.id.user_select_linear_layout);
            holdView.knowButton = (Button)convertView.findViewById(R.id.know_button);
            holdView.watchButton = (Button)convertView.findViewById(R.id.watch_button);
            holdView.userFavoriteStateImage = (ImageView)convertView.findViewById(R.id.user_favorite_state_image);
            holdView.posterImage = (ImageView)convertView.findViewById(R.id.poster_image);
            holdView.movie_name = (TextView)convertView.findViewById(R.id.movie_name);
            convertView.setTag(holdView);
        }
        else
        {
            holdView = (HoldView)convertView.getTag();
        }

        mImageLoader.displayImage(movieBean.getPoster(), holdView.posterImage, options);
        holdView.movie_name.setText(movieBean.getTitle());
        setPosterState(holdView, movieBean);
        return convertView;

    }

    /**
     * 设置海报的看过、想看状态；只有 isFromMe 时点击海报才会展开选择栏
     * */
    private void setPosterState(final HoldView holdView, final SearchMovieBean movieBean)
    {
        // A value counts as set only if it is exactly "1"; calling equals on the literal means a
        // null value just counts as not set.
        final String isWatch = movieBean.getIswatch();
        final String wantWatch = movieBean.getWantwatch();
        // isFromMe is fixed for the adapter, so a recycled row either always has this toggle
        // listener or never does.
        if (isFromMe)
        {
            holdView.posterImage.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    LinearLayout linearLayout = holdView.userSelectLinearLayout;
                    if (linearLayout.getVisibility() == View.VISIBLE)
                    {
                        linearLayout.setVisibility(View.GONE);
                    }
                    else
                    {
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

        }

        // Both buttons are rebound on every getView, so a recycled row's buttons act on its
        // current bean and not on the one it was first inflated for.
        holdView.watchButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The bean is changed before the redraw so that getView inside updateSingleRow
                // sees the new state, shows the badge and collapses the bar. A failed request only
                // logs, so the local change stays.
                movieBean.setIswatch("1");
                updateSingleRow(gridView, movieBean.getId());
                updateWatchState(movieBean, MovieEnum.MoviePosterState.ALREADY_WATCH);
            }
        });

        holdView.knowButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                movieBean.setWantwatch("1");
                updateSingleRow(gridView, movieBean.getId());
                updateWatchState(movieBean, MovieEnum.MoviePosterState.WANT_WATCH);
            }
        });

        if ("1".equals(isWatch))
        {
            setPosterImageClickState(holdView);
            holdView.userFavoriteStateImage.setVisibility(View.VISIBLE);
            holdView.userFavoriteStateImage.setImageResource(R.drawable.poster_love_selector);
        }
        // This check runs after the watched one, so if both flags are "1" the want-watch badge
        // replaces the watched one.
        if ("1".equals(wantWatch))
        {
            setPosterImageClickState(holdView);
            holdView.userFavoriteStateImage.setVisibility(View.VISIBLE);
            holdView.userFavoriteStateImage.setImageResource(R.drawable.poster_collect_selector);
        }
        // With neither flag set, both the badge and the bar are hidden. Otherwise the bar is
        // collapsed and the poster's clickability follows isFromMe.
        if (!"1".equals(isWatch) && !"1".equals(wantWatch))
        {
            holdView.userFavoriteStateImage.setVisibility(View.GONE);
            holdView.userSelectLinearLayout.setVisibility(View.GONE);
        }
        else
        {
            setPosterImageClickState(holdView);
            holdView.userSelectLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Setting a click listener also makes a view clickable, so for isFromMe this keeps taps
     * working; for other adapters it turns off clicks on posters that have a state.
     */
    private void setPosterImageClickState(HoldView holdView)
    {
        if (isFromMe)
        {
            holdView.posterImage.setClickable(true);
        }
        else
        {
            holdView.posterImage.setClickable(false);
        }
    }

    /**
     * 我看过 ， 我想看的状态修改
     * */
    private void updateWatchState(SearchMovieBean movieBean, MovieEnum.MoviePosterState posterState)
    {
        RequestManager requestManager = RequestManager.getInstance();
        // The movie id is sent as its decimal text, together with the chosen state.
        requestManager.requestServer(RequestBuilder.getMovieWatchRequest(String.valueOf(movieBean.getId()),
                posterState), new ResponseHandler()
        {
            @Override
            public void onSuccess(int code, String content)
            {
                L.i("看过，想看 服务器返回状态：" + code + ", 具体内容是" + content);
            }

            @Override
            public void onFailure(int code, String errorContent, Throwable throwable)
            {
                L.i("看过，想看 服务器返回状态：" + code + ", 具体内容是" + errorContent + ", 错误信息是：" + throwable);
            }
        });
    }

    /**
     * Scans only the visible range and rebinds the first cell whose bean id matches. GridView
     * children are indexed from the first visible position: if position 6 is first and the match
     * is at 8, child 2 is passed to getView as convertView. Nothing happens when the grid is null
     * or the movie is off screen.
     */
    private void updateSingleRow(GridView gridView, long movieId)
    {
        if (gridView != null)
        {
            int start = gridView.getFirstVisiblePosition();
            int end = gridView.getLastVisiblePosition();
            for (int i = start; i <= end; i++)
            {
                if (movieId == ((SearchMovieBean)gridView.getItemAtPosition(i)).getId())
                {
                    View view = gridView.getChildAt(i - start);
                    getView(i, view, gridView);
                    break;
                }
            }
        }
    }

    public void setGridView(GridView gridView)
    {
        this.gridView = gridView;
    }

    public class HoldView
    {
        private LinearLayout userSelectLinearLayout;

        private Button       knowButton, watchButton;

        private ImageView    userFavoriteStateImage, posterImage;

        private TextView     movie_name;
    }
}
