/*
 * Screen for writing a movie recommendation: the user searches for a film by keyword, picks one
 * from a paged result list, types a reason against a 70-character counter and submits from the
 * title bar. Keyword edits queue a delayed message to MyHandler, which starts searchMovie; the
 * list's scroll listener then requests later pages using nowKeyword, page and hasNext. chooseMovie
 * stores movieId and swaps the search field for the chosen film's card, and deleteChooseMovie
 * reverses that. onRightClick posts through getData once both a movie and a reason exist.
 */
package com.welralix.pingping.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.NewSearchMovieAdapter;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.bean.MovieLabelBean;
import com.welralix.pingping.bean.SearchMovieBean;
import com.welralix.pingping.utils.L;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.TitleBar;

import java.lang.ref.WeakReference;
import java.util.List;

public class NewRecommendRecActivity extends BaseActivity implements
		TitleBar.OnTitleBarClickListener {

	/**
	 * Last non-empty trimmed keyword seen; a keyword equal to it does not restart the search
	 * timer. It is reset to null on empty input, choose and delete, so typing the same word again
	 * schedules a fresh search.
	 */
	private String previousKeyword;// 上一条关键搜索词
	private static final long intervalTime = 1000;// 间隔时间

	private NewSearchMovieAdapter mNewSearchMovieAdapter;// 搜索结果的适配器

	/**
	 * Keyword of the latest search started by MyHandler. Later pages reuse it, so they follow the
	 * last delayed search rather than text still waiting in the queue.
	 */
	private String nowKeyword;// 搜索关键词
	private int page = 1;// 加载页面
	/**
	 * Set from the server's isNext after each successful search. It is cleared before a page
	 * request so the scroll listener cannot ask for the same page twice while one is in flight.
	 */
	private boolean hasNext;

	private int posterWidth = 0;// 搜索到的影片的海报宽度
	private int posterHeight = 0;// 搜索到的影片的海报高度

	private String recommendId;
	/**
	 * Set only by chooseMovie and cleared by deleteChooseMovie; onRightClick refuses to submit
	 * while it is empty.
	 */
	private String movieId;

	private MyHandler handler = new MyHandler(this);// 处理搜索

	/**
	 * True while the search field is blank. Both search callbacks check it, so responses arriving
	 * after the field was cleared change nothing.
	 */
	private boolean keywordsIsEmpty;// 输入的搜索关键字为空

	private static final int TAG_SEARCH = 1;
	@Bind(R.id.titlebar)
	TitleBar titlebar;
	@Bind(R.id.recommend_rec_prompt_moviestore_et)
	TextView recommendRecPromptMoviestoreEt;
	@Bind(R.id.recommend_rec_input_et)
	EditText recommendRecInputEt;
	@Bind(R.id.recommend_rec_contentnum_tv)
	TextView recommendRecContentNumTv;
	@Bind(R.id.recommend_searchmovie_lv)
	ListView recommendSearchmovieLv;
	@Bind(R.id.search_movie_poster_iv)
	ImageView searchMoviePosterIv;
	@Bind(R.id.search_movie_name_tv)
	TextView searchMovieNameTv;
	@Bind(R.id.search_movie_time_tv)
	TextView searchMovieTimeTv;
	@Bind(R.id.search_movie_actor_tv)
	TextView searchMovieActorTv;
	@Bind(R.id.search_movie_director_tv)
	TextView searchMovieDirectorTv;
	@Bind(R.id.search_movie_main)
	RelativeLayout searchMovieMain;
	@Bind(R.id.search_movie_delete_iv)
	ImageView searchMovieDeleteIv;
	@Bind(R.id.search_movie_nosearchdata_tv)
	TextView searchMovieNosearchdataTv;

	@Override
	public int setContentView() {
		return R.layout.activity_recommend_rec_new;
	}

	@Override
	protected void initView() {
		searchMovieMain.setVisibility(View.GONE);// 隐藏影片数据
		recommendRecPromptMoviestoreEt.setVisibility(View.VISIBLE);//展示搜索框

		// Integer division runs before the width's multiply, so it rounds down in steps. Example: a
		// 1080 px screen gives 1080 / 47 = 22, times 7 = 154 px wide. Height is 154 * 35 = 5390,
		// divided by 22 = 245 px, plus 33.32 dp converted to pixels.
		posterWidth = MainApplication.screenWidth / 47 * 7;
		posterHeight = posterWidth * 35 / 22
				+ PhoneUtils.dip2px(mContext, 33.32f);

		// 根据当前窗口的大小改变海报控件的width和height
		ViewGroup.LayoutParams lp = searchMoviePosterIv.getLayoutParams();
		lp.width = posterWidth;
		lp.height = posterHeight;
		searchMoviePosterIv.setLayoutParams(lp);
	}

	@Override
	protected void setListener() {
		titlebar.setOnTitleBarListener(this);
		recommendSearchmovieLv.setOnScrollListener(new ScrollListener());// 滑动监听
	}

	@Override
	protected void initData() {
		recommendId = getIntent().getStringExtra("recommendId");
		mNewSearchMovieAdapter = new NewSearchMovieAdapter(this);
		recommendSearchmovieLv.setAdapter(mNewSearchMovieAdapter);
	}

	/**
	 * Reverses chooseMovie: shows the search field and reason input again and hides the film card.
	 * The final setText(null) fires writeSearchKeyword with empty text, whose empty branch cancels
	 * requests, clears the adapter and sets keywordsIsEmpty.
	 */
	@OnClick(R.id.search_movie_delete_iv)
	public void deleteChooseMovie() {
		movieId = null;// 置空，不然可能就回发射以前的movieId

		//清空一些关键数据
		previousKeyword = null;

		//隐藏或展示
		recommendRecInputEt.setVisibility(View.VISIBLE);
		recommendRecContentNumTv.setVisibility(View.VISIBLE);
		recommendSearchmovieLv.setVisibility(View.GONE);

		recommendRecPromptMoviestoreEt.setVisibility(View.VISIBLE);
		searchMovieDeleteIv.setVisibility(View.GONE);
		searchMovieMain.setVisibility(View.GONE);

		//重置“搜索电影”的editview
		recommendRecPromptMoviestoreEt.setText(null);
	}

	/**
	 * Debounces the search: each new non-empty keyword drops any queued TAG_SEARCH message and
	 * queues one delayed by intervalTime. Example: typing "ab" and then "abc" within a second
	 * sends one search, for "abc". A keyword that trims to the previous one, such as "abc " after
	 * "abc", queues nothing. page returns to 1 on every edit.
	 */
	@OnTextChanged(R.id.recommend_rec_prompt_moviestore_et)
	public void writeSearchKeyword(Editable s) {
		String keyword = s.toString().trim();
		page = 1;
		if (TextUtils.isEmpty(keyword)) {// 如果没有关键词
			// Cancelling the request and emptying the adapter keep stale results from reappearing;
			// keywordsIsEmpty makes any reply that still arrives a no-op while the field stays
			// empty.
			requestManager.cancelRequest(mContext);
			mNewSearchMovieAdapter.clearData();// 清空数据

			recommendSearchmovieLv.setVisibility(View.GONE);// 隐藏lv
			recommendRecInputEt.setVisibility(View.VISIBLE);// 显示输入框


			searchMovieNosearchdataTv.setVisibility(View.GONE);//隐藏一些呈现搜索结果呢次控件

			keywordsIsEmpty = true;
			previousKeyword = null;// 重置上一条关键词
		} else {
			keywordsIsEmpty = false;

			Message msg = Message.obtain();
			msg.what = TAG_SEARCH;
			msg.obj = keyword;

			// 和上一次的关键词相比
			if (!keyword.equals(previousKeyword)) {
				handler.removeMessages(TAG_SEARCH);
				handler.sendMessageDelayed(msg, intervalTime);
			}
			previousKeyword = keyword;
		}
	}

	/**
	 * Drives the counter from the trimmed length. 70 or more shows a limit message, 0 clears the
	 * counter and centers the text vertically, and anything else shows the remaining count. Top
	 * gravity is set first so every non-empty state keeps it.
	 */
	@OnTextChanged(R.id.recommend_rec_input_et)
	public void writeRecommend(Editable s) {
		String content = s.toString().trim();
		int contentNum = content.length();

		recommendRecInputEt.setGravity(Gravity.TOP);// 设置gravity
		if (contentNum >= 70) {
			recommendRecContentNumTv.setText("已经到最大限度了");

		} else {
			if (contentNum == 0) {
				recommendRecContentNumTv.setText(null);
				recommendRecInputEt.setGravity(Gravity.CENTER_VERTICAL);// 设置gravity
			} else {
				int remainNum = 70 - contentNum;
				recommendRecContentNumTv.setText("还剩" + remainNum + "字");
				ForegroundColorSpan fcSpan = new ForegroundColorSpan(mContext
						.getResources().getColor(R.color.common_red));
				// With 5 or fewer left, the count is a single digit at index 2 after the
				// two-character prefix, so span 2..3 colors just that digit. Example: 66
				// characters gives "还剩4字" with the 4 in red.
				if (remainNum <= 5) {
					SpannableStringBuilder ssb = new SpannableStringBuilder(
							recommendRecContentNumTv.getText().toString()
									.trim());
					ssb.setSpan(fcSpan, 2, 3,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					recommendRecContentNumTv.setText(ssb);
				}
			}

		}

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onLeftClick() {
		finish();
	}

	/**
	 * The movie check runs first, so when both the film and the reason are missing only the film
	 * prompt is shown.
	 */
	@Override
	public void onRightClick() {
		String content = recommendRecInputEt.getText().toString().trim();
		if (TextUtils.isEmpty(movieId)) {
			ToastUtils.show(this, "请搜索并选择影片!");
		} else if (TextUtils.isEmpty(content)) {
			ToastUtils.show(this, "请输入您的推荐理由!");
		} else {
			getData(content);//发布推荐
		}
	}

	/**
	 * Switches from search mode to the chosen film's card and keeps its id for submission.
	 * Clearing previousKeyword lets the same keyword start a new search after the choice is
	 * deleted.
	 */
	@OnItemClick(R.id.recommend_searchmovie_lv)
	public void chooseMovie(int position) {
		SearchMovieBean mSearchMovieBean = mNewSearchMovieAdapter
				.getItem(position);

		//展示输入框，隐藏搜索列表
		recommendRecInputEt.setVisibility(View.VISIBLE);
		recommendRecContentNumTv.setVisibility(View.VISIBLE);
		recommendSearchmovieLv.setVisibility(View.GONE);

		//展示一些关于所选电影的控件
		recommendRecPromptMoviestoreEt.setVisibility(View.GONE);
		searchMovieDeleteIv.setVisibility(View.VISIBLE);
		searchMovieMain.setVisibility(View.VISIBLE);


		movieId = String.valueOf(mSearchMovieBean.getId());
		mImageLoader.displayImage(mSearchMovieBean.getPoster(), searchMoviePosterIv, options);//加载海报
		searchMovieNameTv.setText(mSearchMovieBean.getTitle());

		searchMovieTimeTv.setText("年份：" + mSearchMovieBean.getAge());//年份加载
		searchMovieActorTv.setText("主演：" + mSearchMovieBean.getActors());//主演加载
		searchMovieDirectorTv.setText("导演：" + mSearchMovieBean.getDirectors());//导演加载

		previousKeyword = null;
	}

	/**
	 * 获取搜索电影列表
	 *
	 * @param keyword
	 *            关键词
	 */
	private void searchMovie(final String keyword, final int page) {
		// The page argument, not the field, picks the path below. Page 1 replaces the adapter data
		// and scrolls to the top, and later pages append. An empty result on page 1 shows the
		// no-results text, while on later pages it leaves the list as it is.
		requestManager.requestServer(RequestBuilder.getSearchFilmListRequest(
				keyword, 1, page), new ResponseHandler() {

			@Override
			public void onSuccess(int code, String content) {
				if (!keywordsIsEmpty) {// 输入的搜索关键字有效
					mNewSearchMovieAdapter.setSearchKeywords(keyword);
					BaseBean<MovieLabelBean> bean = null;
					try {
						bean = new Gson().fromJson(content,
								new TypeToken<BaseBean<MovieLabelBean>>() {
								}.getType());
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					if (bean == null) {
						ToastUtils.show(mContext,
								getString(R.string.server_error_prompt));
					} else {
						// Status 200 carries results, and hiding the reason input and counter
						// gives the screen to the list. hasNext is refreshed only here, so until a
						// later search succeeds the scroll listener requests no further page.
						if (bean.getStatus() == 200) {
							recommendRecInputEt.setVisibility(View.GONE);// 隐藏输入框
							recommendRecContentNumTv.setVisibility(View.GONE);// 隐藏字数控件
							List<SearchMovieBean> searchMovieBeanList = bean
									.getResult().getMovieList();
							if (searchMovieBeanList != null
									&& searchMovieBeanList.size() > 0) {
								recommendSearchmovieLv
										.setVisibility(View.VISIBLE);
								searchMovieNosearchdataTv
										.setVisibility(View.GONE);// 隐藏暂无搜索结果提示
								if (page == 1) {// 重新加载
									mNewSearchMovieAdapter
											.setData(searchMovieBeanList);

									recommendSearchmovieLv.setSelection(0);
								} else {
									// 加载更多
									mNewSearchMovieAdapter
											.addData(searchMovieBeanList);
								}

							} else if (page == 1) {// 显示暂无搜索结果提示并隐藏lv
								searchMovieNosearchdataTv
										.setVisibility(View.VISIBLE);
								recommendSearchmovieLv.setVisibility(View.GONE);
							}
							hasNext = bean.getResult().isNext();
						} else {
							ToastUtils.show(mContext, bean.getMsg());
						}

					}

				}
			}

			@Override
			public void onFailure(int code, String errorContent,
					Throwable throwable) {
				if (!keywordsIsEmpty)
					ToastUtils.show(mContext,
							getString(R.string.server_error_prompt));
			}
		});
	}

	/**
	 * 发布推荐
	 *
	 * @param content
	 *            推荐理由
	 */
	private void getData(String content) {
		loadingDialog.show();
		requestManager.requestServer(RequestBuilder.getRecommendCreate(movieId,
				recommendId, content), new ResponseHandler() {

			@Override
			public void onSuccess(int code, String content) {
				loadingDialog.dismiss();

				BaseBean<String> bean = null;
				try {
					bean = new Gson().fromJson(content,
							new TypeToken<BaseBean<String>>() {
							}.getType());
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				if (bean == null) {
					ToastUtils.show(mContext,
							getString(R.string.server_error_prompt));
				} else {
					// Status 201 marks a created recommendation: the activity returns RESULT_OK to
					// its caller and closes. Any other status shows the server's message and keeps
					// the form filled for another try.
					if (bean.getStatus() == 201) {
						ToastUtils.show(mContext, "推片发布成功!");
						setResult(RESULT_OK);
						finish();
					} else {
						ToastUtils.show(mContext, bean.getMsg());
					}
				}
			}

			@Override
			public void onFailure(int code, String errorContent,
					Throwable throwable) {
				ToastUtils.show(mContext,
						getString(R.string.server_error_prompt));
				loadingDialog.dismiss();
			}
		});
	}

	private final class ScrollListener implements AbsListView.OnScrollListener {

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			L.i("onScroll(firstVisibleItem=" + firstVisibleItem + ",visibleItemCount="
					+ visibleItemCount + ",totalItemCount=" + totalItemCount + ")");
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			L.i("onScrollStateChanged(scrollState=" + scrollState + ")");
			recommendSearchmovieLv.getLastVisiblePosition();
			// Loads the next page when scrolling stops with the last row visible and the server
			// reported more. Example: with 20 rows, a last visible position of 19 equals count -
			// 1, so page goes from 1 to 2 and searchMovie runs with nowKeyword.
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE// 空闲状态时
					&& view.getLastVisiblePosition() == view.getCount() - 1// 最后一个Item可以看到时
					&& hasNext) {// 请求还可以加载下一页时
				hasNext = false;//设置为false
				page++;//加载页面增加1
				searchMovie(nowKeyword, page);
			}
		}

	}

	/**
	 * 定义一个静态类，防止内存泄露
	 *
	 */
	static class MyHandler extends Handler {
		/**
		 * Weak link to the activity, so a delayed search message waiting in the queue does not
		 * keep a finished activity alive.
		 */
		WeakReference<NewRecommendRecActivity> mActivitys;

		public MyHandler(NewRecommendRecActivity mNewRecommendRecActivity) {
			mActivitys = new WeakReference<NewRecommendRecActivity>(
					mNewRecommendRecActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			NewRecommendRecActivity activity = mActivitys.get();
			// 界面已被回收时不再搜索
			if (activity == null) {
				return;
			}
			// TAG_SEARCH restarts paging at 1 and records the keyword in nowKeyword before
			// searching, so pages loaded later by scrolling use this keyword.
			switch (msg.what) {
				case TAG_SEARCH:
					activity.page = 1;
					String keyword = String.valueOf(msg.obj);
					activity.nowKeyword = keyword;
					activity.searchMovie(keyword, activity.page);
					break;
			}
		}
	}

}
