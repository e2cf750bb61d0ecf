/*
 * Lists films the user has not yet watched. initData binds the adapter with test rows, then a
 * want-watch request for "1" replaces them. It does so only on status 200 with a non-null result,
 * and fills the count and year-span headers the same way MovieTrackActivity does. Both the
 * no-watch button and the back button finish the screen. List taps show a toast with the 1-based
 * position.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.NoWatchAdapter;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.bean.MovieTrailBean;
import com.welralix.pingping.bean.MyMovieTrailBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.TestUtils;
import com.welralix.pingping.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 类描述：我的片库 尚未观看
 * 
 */
public class NoWatchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	//影片跨度年限
	private TextView movieYears;
	//全部影片
	private TextView allMovieCount;
	
	//列表视图
	ListView listView;
	//电影记录适配器
	NoWatchAdapter adapter;
	private Button noWatchMovieButton;

    //页面布局
	@Override
	public int setContentView() {
		return R.layout.activity_nowatch_layout;
	}

	//页面控件初始化
	@Override
	protected void initView() {
		listView = (ListView)findViewById(R.id.listView);
	}

	//控件监听
	@Override
	protected void setListener() {
		listView.setOnItemClickListener(this);
	}

	//初始化数据
	@Override
	protected void initData() {
		hideHeadRightImageView();
		setHeadTitle("我的片库 还没看");
		// These views are looked up here, before the request starts, because its callback writes
		// to movieYears and allMovieCount.
		noWatchMovieButton = (Button) findViewById(R.id.no_watch_movie_button);	
		movieYears = (TextView)findViewById(R.id.movie_years);
		allMovieCount = (TextView)findViewById(R.id.all_movie_count);
		adapter = new NoWatchAdapter(this);
		// Test rows stay visible until a successful response replaces them; on failure they
		// remain.
		adapter.setData(TestUtils.getTestListData());
		listView.setAdapter(adapter);
		getFilmWantWatchRequest();
	}
	
	private void getFilmWantWatchRequest(){
		requestManager.requestServer(RequestBuilder.getFilmWantWatchRequest("1"), new ResponseHandler(){

			@Override
			public void onSuccess(int statusCode, String content) {
				BaseBean<MyMovieTrailBean> bean = null;
				try {
					bean = new Gson().fromJson(content, new TypeToken<BaseBean<MyMovieTrailBean>>(){}.getType());
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				// On a parse error, a non-200 status or a null result, the test rows and blank
				// headers stay as they are.
				if(bean != null && bean.getStatus() == 200 && bean.getResult() != null){
					MyMovieTrailBean movieTrailBean = bean.getResult();
					allMovieCount.setText("全部影片(" + movieTrailBean.getCount() + "部)");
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
		switch (v.getId()) {
		// Both ids close the screen, returning to whichever activity started it.
		case R.id.no_watch_movie_button:
			finish();
			break;
		case R.id.head_left_go_back:
			finish();
			break;
		default:
			break;
		}

	}

	//listview的监听器
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position is zero-based, so the first row toasts "点击了1".
		ToastUtils.show(this, "点击了" + (position + 1));
	}

}
