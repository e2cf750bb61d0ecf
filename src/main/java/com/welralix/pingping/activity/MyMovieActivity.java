/*
 * Lists the movies the user has watched in a paged grid, under a header that sums up the count,
 * hours, directors, actors and film types. getMovieData requests the current page. On a valid
 * response it fills the header and either replaces the adapter data (page one) or appends to it.
 * The scroll listener asks for the next page when the last row is visible and the server reported
 * more. hasNext serves as a guard that lets only one page request run at a time, and onFailure
 * restores it. The title bar's right button shares a summary once the hour figure has loaded.
 */
package com.welralix.pingping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.MyMovieV2Adapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.bean.MovieBean;
import com.welralix.pingping.bean.MovieWatchedBean;
import com.welralix.pingping.utils.L;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ShareContentUtil;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.utils.UserInfoUtil;
import com.welralix.pingping.view.HeaderGridView;
import com.welralix.pingping.view.TitleBar;

import java.util.ArrayList;

public class MyMovieActivity extends BaseActivity implements TitleBar.OnTitleBarClickListener {

	@Bind(R.id.movie_life_hgv)
    HeaderGridView movieLifeGv;
	@Bind(R.id.titlebar)
	TitleBar titlebar;
    private MyMovieV2Adapter mMyMovieV2Adapter;
    private UserInfoUtil mUserInfoUtil ;
    TextView movie_track_item_head_time, enjoy_time, movie_director, favorite_actor,favorite_movie_type;

    /**
     * Set true only by a response that reports a next page, and cleared by the scroll listener
     * just before it requests that page.
     */
    private boolean hasNext;
    /**
     * The page to request next. Page one replaces the list and any later page appends to it.
     */
    private int page = 1;
    /**
     * Stays null until a response arrives; onRightClick shares nothing while it is null.
     */
    private String hour;




    @Override
    protected void initView() {
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initHeaderView(mInflater);
    }

    @Override
    protected void setListener() {
        titlebar.setOnTitleBarListener(this);
    	movieLifeGv.setOnScrollListener(new ScrollListener());
    }

    @Override
    protected void initData() {
        mMyMovieV2Adapter = new MyMovieV2Adapter(this);
        movieLifeGv.setAdapter(mMyMovieV2Adapter);
        page = 1;
        getMovieData();
    }

    /**
     * Keeps references to the header's text views so each response can rewrite them.
     */
    private void initHeaderView(LayoutInflater mInflater) {
        View headerView = mInflater.inflate(R.layout.my_movie_list_view_head,null , false);
        movie_track_item_head_time = (TextView) headerView.findViewById(R.id.movie_track_item_head_time);
        enjoy_time = (TextView) headerView.findViewById(R.id.enjoy_time);
        movie_director = (TextView) headerView.findViewById(R.id.movie_director);
        favorite_actor = (TextView) headerView.findViewById(R.id.favorite_actor);
        favorite_movie_type = (TextView) headerView.findViewById(R.id.favorite_movie_type);
        movieLifeGv.addHeaderView(headerView);
        // Even with a null listener, setOnClickListener marks the header clickable, so taps on it
        // are taken by the header itself.
        headerView.setOnClickListener(null);

    }


    private void getMovieData() {
        requestManager.requestServer(RequestBuilder.getFilmWatchedRequest(page), new ResponseHandler(){


			@Override
			public void onSuccess(int errorNo, String msg) {
				BaseBean<MovieWatchedBean> bean = null;
                try {
                    bean = new Gson().fromJson(msg,new TypeToken<BaseBean<MovieWatchedBean>>(){}.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                // A null bean covers both a parse error and a null body, and both show the generic
                // network message.
                if (null == bean) {
                    ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
                } else if (200 != bean.getStatus()) {
                	ToastUtils.show(mContext, bean.getMsg());
                } else {
                   MovieWatchedBean movieWatchedBean = bean.getResult();

                    if (movieWatchedBean != null) {
                    	hour = movieWatchedBean.getHour();
                        movie_track_item_head_time.setText(movieWatchedBean.getCount()
                                + "部电影");
                        enjoy_time.setText(hour
                                + "个小时");
                        movie_director.setText(movieWatchedBean.getDirectors());
                        favorite_actor.setText(movieWatchedBean.getActors());
                        favorite_movie_type.setText(movieWatchedBean.getFilmtype());

                        // A reply without a next page does not reset the flag here. It is already
                        // false, because the scroll listener cleared it before sending this
                        // request.
                        if (movieWatchedBean.isNext()) {
                            hasNext = true;
                        }

                        ArrayList<MovieBean> movieBeans = movieWatchedBean.getMovielist();
                       // For example, after onActivityResult sets page to 1, the new list replaces
                       // the old one instead of repeating it below.
                       if(page == 1){
                           mMyMovieV2Adapter.setData(movieBeans);
                       } else {
                           mMyMovieV2Adapter.addData(movieBeans);
                       }
                    }
                }
				
			}
			
			@Override
			public void onFailure(int errorNo, String errorMsg, Throwable e) {
				ToastUtils.show(mContext, "系统开小差去了!请稍后再试!");
				// A later page that failed can be asked for again on the next scroll.
				if (page > 1) {
					page--;
					hasNext = true;
				}
				
			}
		});
    }

    private final class ScrollListener implements AbsListView.OnScrollListener {
    	
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {
            L.i("onScroll(firstVisibleItem="+firstVisibleItem+",visibleItemCount="+visibleItemCount+",totalItemCount="+totalItemCount+")");
            int lastItemid = movieLifeGv.getLastVisiblePosition();
            // With 20 items in total and last visible position 19, 19 + 1 equals 20, so the next
            // page is requested. totalItemCount > 0 keeps an empty grid from triggering a request.
            if(lastItemid + 1 == totalItemCount && totalItemCount > 0){
                if (hasNext) {
                    // Clearing the flag before the request stops the many onScroll calls that
                    // follow from sending duplicate requests for the same page.
                    hasNext = false;
                    page++;
                    getMovieData();
                }
            }
        }

        public void onScrollStateChanged(AbsListView view, int scrollState) {
            L.i("onScrollStateChanged(scrollState="+scrollState+")");
        }
    }

    @Override
    public void onClick(View v) {}

	@OnClick(R.id.movie_life_add_tv)
	public void addMovie(){
		PageCtrl.startSearchMovieActivitMyMovieForResult(this);
	};
	@OnItemClick(R.id.movie_life_hgv)
	public void startMovieStore(int position) {
		// The item is taken from whatever adapter the grid returns at that position and must be a
		// MovieBean with an id.
		String movieId = ((MovieBean) movieLifeGv.getAdapter().getItem(position)).getId();
		PageCtrl.startMovieDetailActivity(this, movieId);
	};

	@Override
	public int setContentView() {
		return R.layout.activity_mymovie_layout;
	}


	@Override
	public void onLeftClick() {
        finish();
	}


	@Override
	public void onRightClick() {
        // Both a user id and a loaded hour figure are needed, because the share bundle is built
        // from the two together.
        String userId = UserInfoUtil.getUserId();

        if (!TextUtils.isEmpty(userId) && hour != null) {
            Bundle bundle = ShareContentUtil.getMyMovieShareBundle(userId, hour);
            PageCtrl.startShareActivity(this, bundle);
        }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page one after returning from any started activity, whatever the
        // result code.
        page = 1;
        getMovieData();
	}

}
