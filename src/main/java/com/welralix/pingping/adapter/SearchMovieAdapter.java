/*
 * Feeds a GridView of movie search results, sizing each poster to a third of the screen width less
 * spacing, and shows poster, title and watch-state controls in each cell. getView recycles cells
 * through ViewHolder, resets them, then fills them from the bean. setPosterState wires the "want"
 * and "watch" taps to updateWatchState. That method posts the change to the server and, on a 201
 * status, marks the bean and redraws only that cell through updateSingleRow. The redraw needs
 * setGridView to have been called first; otherwise the grid reference is null and nothing is
 * redrawn.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.text.TextUtils;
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

public class SearchMovieAdapter extends VBaseAdapter<SearchMovieBean> {
	private int posterWidth, posterHeight;
	/**
	 * Grid whose visible children updateSingleRow rebinds; null until setGridView is called.
	 */
	private GridView gridView;
	/**
	 * When true, every cell shows the watch-state overlay; only the two-argument constructor can
	 * set it, so the other constructors keep it false.
	 */
	private boolean isFromMe;

	public SearchMovieAdapter(Context mContext) {
		super(mContext);
		// Screen width less 26.66 dp of spacing, split three ways. For example, a 1080 px screen
		// where the spacing converts to 80 px gives 1000 / 3 = 333 px.
		posterWidth = (MainApplication.screenWidth - PhoneUtils.dip2px(mContext, 26.66f))/3;
		// The integer division runs after the multiply: 333 * 35 = 11655, then 11655 / 22 = 529
		// px high.
		posterHeight = posterWidth*35/22;
	}
	public SearchMovieAdapter(Context mContext,boolean isFromMe) {
		super(mContext);
		this.isFromMe = isFromMe;
		posterWidth = (MainApplication.screenWidth - PhoneUtils.dip2px(mContext, 26.66f))/3;
		posterHeight = posterWidth*35/22;
	}


	public SearchMovieAdapter(Context mContext, List<SearchMovieBean> datas) {
		super(mContext, datas);
		posterWidth = (MainApplication.screenWidth - PhoneUtils.dip2px(mContext, 26.66f))/3;
		posterHeight = posterWidth*35/22;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SearchMovieBean bean = getItem(position);
		ViewHolder holder;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.adapter_hot_movie, parent, false);
			holder = new ViewHolder(convertView);
			holder.setPosterSize(posterWidth, posterHeight);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// reset must come before the data below, because later steps only switch things on
		// (overlay, highlighted "want" background, watched label and badge). Without it, a
		// recycled cell would keep the state of its previous bean.
		holder.reset();
		//设置数据
		mImageLoader.displayImage(bean.getPoster(),holder.hotmoviePosterIv,options);
		holder.hotmovieMovienameTv.setText(bean.getTitle());
		setPosterState(holder,bean);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.hotmoviePosterIv.getLayoutParams();
		// Positions 0 to 2 get a 40 dp top margin. Every other cell is set back to zero, because a
		// recycled view may still carry that margin.
		if(0 == position || 1 == position || 2 == position){
			lp.setMargins(0, PhoneUtils.dip2px(mContext, 40), 0, 0);
		}else{
			lp.setMargins(0, 0, 0, 0);
		}
		holder.hotmoviePosterIv.setLayoutParams(lp);
		// This only turns the badge on; reset has already hidden it for beans whose is_watch value
		// is null or empty.
		if(!TextUtils.isEmpty(bean.getIs_watch())){
			holder.movieWatchedIv.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	/**
	 * 设置海报状态
	 * @param holder
	 * @param movieBean
	 */
	private void setPosterState(ViewHolder holder,final SearchMovieBean movieBean) {
		// Both flags are strings, and only exactly "1" counts as set; null or any other value
		// leaves the defaults from reset.
		String isWatched = movieBean.getIswatch();
		String wantWatch = movieBean.getWantwatch();
		if(isFromMe){
			holder.movieStateFl.setVisibility(View.VISIBLE);
		}
		// The listeners are replaced on every bind, so a tap always acts on the bean currently
		// shown in this recycled cell.
		holder.movieStateWantTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				updateWatchState(movieBean,MovieEnum.MoviePosterState.WANT_WATCH);
			}
		});
		holder.movieStateWatchTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				updateWatchState(movieBean, MovieEnum.MoviePosterState.ALREADY_WATCH);
			}
		});
		if("1".equals(wantWatch)){
			holder.movieStateWantTv.setBackgroundResource(R.color.movie_state_wanted_bg);
		}
		// A watched movie hides both choice buttons and shows the watched label in their place.
		if("1".equals(isWatched)){
			holder.movieStateLl.setVisibility(View.GONE);
			holder.movieStateWatchedTv.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Sends the chosen state for this movie id to the server. The reply is parsed as
	 * BaseBean<String>. Malformed JSON leaves bean null and shows the network error toast, and so
	 * does a request failure. Any status other than 201 shows the server's message. Only 201 sets
	 * the bean's flag to "1" and redraws its cell.
	 */
	private void updateWatchState(final SearchMovieBean movieBean, final MovieEnum.MoviePosterState posterState) {
		RequestManager requestManager = RequestManager.getInstance();
		requestManager.requestServer(RequestBuilder.getMovieWatchRequest(String.valueOf(movieBean.getId()),posterState),new ResponseHandler(){
			@Override
			public void onSuccess(int code, String content) {
				BaseBean<String> bean = null;
				try {
					bean = new Gson().fromJson(content, new TypeToken<BaseBean<String>>() {}.getType());
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				if(bean == null){
					ToastUtils.show(mContext, mContext.getResources().getString(R.string.net_error_prompt));
				}else if(201 != bean.getStatus()){
					ToastUtils.show(mContext, bean.getMsg());
				}else{
					switch (posterState) {
					case WANT_WATCH:
						movieBean.setWantwatch("1");
						updateSingleRow(gridView,movieBean.getId());
						break;
					case ALREADY_WATCH:
						movieBean.setIswatch("1");
						updateSingleRow(gridView,movieBean.getId());
						break;
					default:
						break;
					}
				}
			}
			@Override
			public void onFailure(int code, String errorContent, Throwable throwable) {
				ToastUtils.show(mContext, mContext.getString(R.string.net_error_prompt));
			}
			
		});
	}
	/**
	 * Scans the visible positions from first to last inclusive and reruns getView on the first one
	 * whose id matches. The child index is the position minus the first visible position: position
	 * 7 with 6 first visible is child 1. Passing that child as convertView rebinds it in place. A
	 * null grid or an id that is off screen does nothing.
	 */
	private void updateSingleRow(GridView gridView, long id) {
		if (gridView != null) {  
	        int start = gridView.getFirstVisiblePosition();  
	        int end = gridView.getLastVisiblePosition();
	        for(int i = start;i<=end;i++){
	        	SearchMovieBean bean = (SearchMovieBean) gridView.getAdapter().getItem(i);  
	        	if(id == bean.getId()){
	        		View view = gridView.getChildAt(i - start);
	        		this.getView(i, view, gridView);
	        		break;
	        	}
	        }
		}  
	}
	public void setGridView(GridView gridView){
		this.gridView = gridView;
	}
	/**
	 * Holds one cell's views, bound once at inflation and kept in the view's tag for reuse.
	 */
	static class ViewHolder{
		@Bind(R.id.hotmovie_poster_iv)
		ImageView hotmoviePosterIv;
		@Bind(R.id.hotmovie_moviename_tv)
		TextView hotmovieMovienameTv;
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
		@Bind(R.id.hotmovie_watched_iv)
		ImageView movieWatchedIv;
		int posterWidth = 0;
		int posterHeight = 0;
		ViewHolder(View view){
			ButterKnife.bind(this, view);
		}
		/**
		 * Runs only for freshly inflated cells; recycled cells keep the size already set on their
		 * layout params.
		 */
		void setPosterSize(int width,int height){
			ViewGroup.LayoutParams lp = hotmoviePosterIv.getLayoutParams();
			lp.width = width;
			lp.height = height;
			hotmoviePosterIv.setLayoutParams(lp);
		}
		/**
		 * Puts back every default that getView or setPosterState may change: the placeholder
		 * poster, empty title, hidden overlay, visible choice buttons, hidden watched label and
		 * badge, and the plain "want" background.
		 */
		void reset(){
			hotmoviePosterIv.setImageResource(R.drawable.default_movie_details_vertical_poster);
			hotmovieMovienameTv.setText(null);
			movieStateFl.setVisibility(View.GONE);
			movieStateLl.setVisibility(View.VISIBLE);
			movieStateWatchedTv.setVisibility(View.GONE);
			movieWatchedIv.setVisibility(View.GONE);
			movieStateWantTv.setBackgroundResource(R.color.event_item_shadow_bg);
		}
	}
}
