/*
 * Shows the user's viewing history. initData binds the adapter with no data, then requests the
 * film trail for "1". When the response has status 200 and a result, it fills the total count, the
 * span of years and the film list. The no-watch button opens NoWatchActivity, the back button
 * finishes, and list taps show a toast with the 1-based position.
 */
package com.welralix.pingping.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.MovieTrackAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.bean.MovieTrailBean;
import com.welralix.pingping.bean.MyMovieTrailBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 类描述：我的观影轨迹
 *
 */
public class MovieTrackActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	//尚未看过的电影
	private Button noWatchMovieButton;
	
	//影片跨度年限
	private TextView movieYears;
	//全部影片
	private TextView allMovieCount;
	
	//列表视图
	ListView listView;
	//适配器
	MovieTrackAdapter adapter;

    //页面布局
	@Override
	public int setContentView() {
		return R.layout.activity_movietrack_layout;
	}

	//页面控件初始化
	@Override
	protected void initView() {
		setContentView(R.layout.activity_movietrack_layout);
		noWatchMovieButton = (Button)findViewById(R.id.no_watch_movie_button);	
		movieYears = (TextView)findViewById(R.id.movie_years);
		allMovieCount = (TextView)findViewById(R.id.all_movie_count);
		listView = (ListView)findViewById(R.id.listView);
	}

	//控件监听
	@Override
	protected void setListener() {
		noWatchMovieButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	//初始化数据
	@Override
	protected void initData() {
		hideHeadRightImageView();
		setHeadTitle("我的观影轨迹");
		adapter = new MovieTrackAdapter(this);
		// The list stays empty until getMovieData's callback supplies rows.
		adapter.setData(null);
		listView.setAdapter(adapter);
		//请求数据
		getMovieData();
	}
	
	/**
	 * 获取我的观影轨迹数据
	 * */
	private void getMovieData(){
		requestManager.requestServer(RequestBuilder.getFilmTrailRequest("1"), new ResponseHandler(){

			@Override
			public void onSuccess(int statusCode, String content) {
				BaseBean<MyMovieTrailBean> bean = null;
				try {
					bean = new Gson().fromJson(content, new TypeToken<BaseBean<MyMovieTrailBean>>(){}.getType());
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				// All three checks must pass; on a parse error, another status or a null result,
				// the empty list and blank headers remain.
				if(bean != null && bean.getStatus() == 200 && bean.getResult() != null){
					MyMovieTrailBean movieTrailBean = bean.getResult();
					// A count of 12 shows "全部影片(12部)".
					allMovieCount.setText("全部影片(" + movieTrailBean.getCount() + "部)");
					// The span shows the year count followed by the server's age string in
					// parentheses, e.g. age 5 gives "影片跨度5年(...)".
					movieYears.setText("影片跨度" + movieTrailBean.getAge() + "年" + "(" + movieTrailBean.getAgeStr() +")");
					ArrayList<MovieTrailBean> movieTrailBeans = movieTrailBean.getMovielist();
					adapter.setData(movieTrailBeans);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable e) {
				
			}
			
		});
	}

	//点击监听
	@Override
	public void onClick(View v) {
		// The intent gets a component only in the no-watch case, so only that case reaches
		// startActivity; back calls finish() instead.
		Intent intent=new Intent();
		switch (v.getId()) {
		case R.id.no_watch_movie_button:
			intent.setClass(MovieTrackActivity.this, NoWatchActivity.class);
			break;
		case R.id.head_left_go_back:
			finish();
			break;
		default:
			break;
		}
		if (intent.getComponent() != null) {
			startActivity(intent);
		}

	}

	//listview的监听器
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position is zero-based, so the first row toasts 1.
		ToastUtils.show(this, "您点击了：" + (position + 1));
	}

}
