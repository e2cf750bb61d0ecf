/*
 * Lets a logged-in user post a short comment on a movie, sent with a background colour picked at
 * random from three. The movie either comes in as an intent extra, which shows its poster and
 * hides search, or is picked from a search list. Typing in the movie field queues a delayed
 * message on MyHandler, which resets paging and calls the private searchMovie. Its responses fill
 * NewSearchMovieAdapter, and ScrollListener fetches further pages while the server reports more.
 * The title bar's right action checks movieId and the comment text before publishDebunk sends
 * them.
 */
package com.welralix.pingping.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.welralix.pingping.emnu.DebunkBgEnum;
import com.welralix.pingping.utils.KeyBoardUtil;
import com.welralix.pingping.utils.L;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.TitleBar;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

/**
 * 吐槽发布页面，可按关键字搜索并选择影片
 */
public class NewDebunkPublishActivity extends BaseActivity implements
        TitleBar.OnTitleBarClickListener {
	/**
	 * Delay before a queued search runs. A later text change replaces a search still pending.
	 */
	private static final long intervalTime = 1000;
	/**
	 * The message what for a queued search, which also lets removeMessages drop one that is still
	 * pending.
	 */
	private static final int TAG_SEARCH = 1;
	@Bind(R.id.titlebar)
	TitleBar titlebar;
	// 选择电影内容
	@Bind(R.id.debunk_movie_et)
	EditText debunkMovieEt;
	@Bind(R.id.debunk_movie_poster_iv)
	ImageView debunkMoviePosterIv;

	@Bind(R.id.debunk_comment_et)
	EditText debunkCommentEt;
	@Bind(R.id.debunk_commentnum_tv)
	TextView debunkCommentNumTv;

	/** 取消选择影片按钮 */
	@Bind(R.id.debunk_movie_cancel_iv)
	ImageView debunkMovieCancelIv;
	@Bind(R.id.debunk_movie_lv)
	ListView debunkMovieLv;
	@Bind(R.id.search_movie_nosearchdata_tv)
	TextView searchMovieNosearchdataTv;
	// 背景颜色，随机选取
	private String color;
	/**
	 * A null or empty value means no movie is chosen, and onRightClick refuses to publish. It is
	 * set from the intent or a picked row and cleared by cancelSelectMovie.
	 */
	private String movieId;
	private String[] colorArray = new String[] { DebunkBgEnum.ORANGE.colorStr,
			DebunkBgEnum.RED.colorStr, DebunkBgEnum.YELLOWISH.colorStr };
	private int posterHeight;
	private int posterWidth;
	private String moviePoster;

	/**
	 * The last keyword queued. It is nulled on clear, selection and cancel so that typing the same
	 * text again queues a fresh search.
	 */
	private String previousKeyword;
	/**
	 * True while the movie field is empty, so search replies that arrive late are dropped instead
	 * of refilling the cleared list.
	 */
	private boolean keywordsIsEmpty;
	private MyHandler handler = new MyHandler(this);
	/**
	 * The activity is held through a WeakReference so a delayed message does not keep a finished
	 * activity reachable; once it is collected, messages are ignored.
	 */
	static class MyHandler extends Handler {
		WeakReference<NewDebunkPublishActivity> mActivitys;

		public MyHandler(NewDebunkPublishActivity mNewDebunkPublishActivity) {
			mActivitys = new WeakReference<NewDebunkPublishActivity>(
					mNewDebunkPublishActivity);
		}

		@Override
		public void handleMessage(android.os.Message msg) {
			NewDebunkPublishActivity activity = mActivitys.get();
			if (activity == null) {
				return;
			}
			switch (msg.what) {
			case TAG_SEARCH:
				// Each debounced search restarts at page 1 and records nowKeyword, which
				// ScrollListener reuses for the pages after it.
				activity.page = 1;
				String keyword = String.valueOf(msg.obj);
				activity.nowKeyword = keyword;
				activity.searchMovie(keyword, activity.page);
				break;
			}
		}
	}

	/**
	 * The one-based page of the current search. It is reset to 1 per keyword and incremented only
	 * by ScrollListener.
	 */
	private int page = 1;
	private NewSearchMovieAdapter mNewSearchMovieAdapter;
	// 当前搜索的关键字
	private String nowKeyword;
	/**
	 * Set from each successful search response. ScrollListener clears it before it asks for the
	 * next page, so only one page request is open at a time.
	 */
	private boolean hasNext;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public int setContentView() {
		return R.layout.activity_debunk_publish;
	}

	@Override
	protected void initView() {
		Random mRandom = new Random();
		// The remainder modulo 3 indexes colorArray; the chosen colour is sent with the post in
		// publishDebunk.
		int num = Math.abs(mRandom.nextInt()) % 3;
		color = colorArray[num];

		// For a 1080-pixel screenWidth: 1080 / 180 = 6, and 6 * 53.33 = 319.98, which is cast down
		// to 319.
		posterWidth = (int) (MainApplication.screenWidth / 180 * 53.33f);
		// Integer arithmetic: 319 * 35 = 11165, then 11165 / 22 = 507. The multiply happens before
		// the division.
		posterHeight = posterWidth * 35 / 22;
		ViewGroup.LayoutParams lp = debunkMoviePosterIv
				.getLayoutParams();
		lp.width = posterWidth;
		lp.height = posterHeight;
		debunkMoviePosterIv.setLayoutParams(lp);
	}

	@Override
	protected void setListener() {
		titlebar.setOnTitleBarListener(this);
		debunkMovieLv.setOnScrollListener(new ScrollListener());
	}

	@Override
	protected void initData() {
		movieId = getIntent().getStringExtra("movieId");
		moviePoster = getIntent().getStringExtra("moviePoster");
		// With no movieId extra the user must search, so the adapter is created only in this
		// branch; otherwise the movie is fixed and the search views are hidden.
		if (TextUtils.isEmpty(movieId)) {
			mNewSearchMovieAdapter = new NewSearchMovieAdapter(this);
			debunkMovieLv.setAdapter(mNewSearchMovieAdapter);
		} else {
			debunkMovieLv.setVisibility(View.GONE);
			debunkMovieEt.setVisibility(View.GONE);
			debunkMoviePosterIv.setVisibility(View.VISIBLE);
			debunkMoviePosterIv.setEnabled(false);// 此时不能点击取消图标
			if (!TextUtils.isEmpty(moviePoster)) {
				mImageLoader.displayImage(moviePoster, debunkMoviePosterIv,
						options);
			}
		}
		// A user who is not logged in is sent to login at once; onActivityResult decides whether
		// this screen stays open.
		if (!requestManager.isLogin()) {
			PageCtrl.startLoginActivityForResult(this);
		}
	}

	@OnClick(R.id.debunk_movie_poster_iv)
	public void cancelSelectMovie() {
		// setText(null) below fires searchMovie with empty text, which clears the list and sets
		// keywordsIsEmpty.
		movieId = null;
		previousKeyword = null;
		debunkMoviePosterIv.setVisibility(View.GONE);
		debunkMovieCancelIv.setVisibility(View.GONE);
		debunkMovieLv.setVisibility(View.GONE);
		debunkMovieEt.setVisibility(View.VISIBLE);
		debunkMovieEt.setText(null);
		debunkMovieEt.requestFocus();
	}

	@OnItemClick(R.id.debunk_movie_lv)
	public void selectSearchMovie(int position) {
		// The position comes from the list click and indexes the adapter's current data.
		SearchMovieBean mSearchMovieBean = mNewSearchMovieAdapter
				.getItem(position);
		debunkMovieEt.setVisibility(View.GONE);
		debunkMoviePosterIv.setVisibility(View.VISIBLE);
		debunkMovieCancelIv.setVisibility(View.VISIBLE);
		previousKeyword = null;
		// The chosen row's id becomes the movieId that onRightClick checks and publishDebunk
		// sends.
		movieId = String.valueOf(mSearchMovieBean.getId());
		mImageLoader.displayImage(mSearchMovieBean.getPoster(),
				debunkMoviePosterIv, options);
	}

	@OnTextChanged(R.id.debunk_movie_et)
	public void searchMovie(Editable s) {
		String keyword = s.toString().trim();
		// Any edit resets paging, so a scroll load in progress continues from page 1 of the new
		// keyword.
		page = 1;
		if (TextUtils.isEmpty(keyword)) {
			mNewSearchMovieAdapter.clearData();
			searchMovieNosearchdataTv.setVisibility(View.GONE);
			keywordsIsEmpty = true;
			previousKeyword = null;
		} else {
			keywordsIsEmpty = false;
			Message msg = Message.obtain();
			msg.what = TAG_SEARCH;
			msg.obj = keyword;
			// A search is queued when the keyword differs from the last one, replacing any search
			// still pending. It then runs intervalTime later.
			if (!keyword.equals(previousKeyword)) {
				handler.removeMessages(TAG_SEARCH);
				handler.sendMessageDelayed(msg, intervalTime);
			}
			// This is stored even when no search is queued, so repeating the same text produces no
			// extra request.
			previousKeyword = keyword;
		}
	}

	@OnTextChanged(R.id.debunk_comment_et)
	public void writeComment(Editable s) {
		String content = s.toString().trim();
		// The count uses trimmed text, so leading and trailing spaces do not use up the limit of
		// 70.
		int contentNum = content.length();
		if (contentNum >= 70) {
			debunkCommentNumTv.setText("已经到最大限度了");
		} else if (0 == contentNum) {
			debunkCommentNumTv.setText(null);
		} else {
			int remainNum = 70 - contentNum;
			debunkCommentNumTv.setText("还剩" + remainNum + "字");
			ForegroundColorSpan fcSpan = new ForegroundColorSpan(mContext
					.getResources().getColor(R.color.common_red));
			// remainNum is from 1 to 5 here. For example, 66 characters gives "还剩4字", and span 2
			// to 3 colours the single digit 4.
			if (remainNum <= 5) {
				SpannableStringBuilder ssb = new SpannableStringBuilder(
						debunkCommentNumTv.getText().toString().trim());
				ssb.setSpan(fcSpan, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				debunkCommentNumTv.setText(ssb);
			}
		}
	}

	@Override
	public void onLeftClick() {
		KeyBoardUtil.hideKeyboard(mContext);
		finish();
	}

	@Override
	public void onRightClick() {
		// 隐藏键盘
		KeyBoardUtil.hideKeyboard(mContext);
		if (TextUtils.isEmpty(movieId)) {
			ToastUtils.show(this, "请输入您要吐槽的影片!");
		} else {
			String content = debunkCommentEt.getText().toString().trim();
			if (TextUtils.isEmpty(content)) {
				ToastUtils.show(this, "请输入您的吐槽内容!");
			} else {
				publishDebunk(content);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 4 is handled as the login screen's result: RESULT_CANCELED or 0x23 closes
		// this screen, and RESULT_OK keeps it open.
		if (4 == requestCode) {// 登录页面返回
			switch (resultCode) {
			case RESULT_OK:
				break;
			case RESULT_CANCELED:
			case 0x23:
				finish();
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 发布吐槽 */
	private void publishDebunk(String content) {
		loadingDialog.show();
		// The request carries the chosen movieId, the random colour from initView and the trimmed
		// comment.
		requestManager.requestServer(RequestBuilder.getDebunkPulish(movieId,
				color, content), new ResponseHandler() {

			@Override
			public void onSuccess(int code, String content) {
				loadingDialog.dismiss();
				BaseBean<String> bean = null;
				// An empty body skips parsing and leaves bean null, which gives the generic server
				// error toast.
				if (!TextUtils.isEmpty(content)) {
					Gson gson = new Gson();
					try {
						bean = gson
								.fromJson(
										content,
										new TypeToken<BaseBean<String>>() {
										}.getType());
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
				}
				if (bean == null) {
					ToastUtils.show(mContext,
							getString(R.string.server_error_prompt));
				} else if (bean.getStatus() != 201) {
					ToastUtils.show(mContext, bean.getMsg());
				} else {
					ToastUtils.show(mContext, "吐槽发布成功!");
					// RESULT_OK tells the caller that a post was made before this screen closes.
					setResult(RESULT_OK);
					finish();
				}
			}

			@Override
			public void onFailure(int code, String errorContent,
					Throwable throwable) {
				// On failure the dialog is dismissed and an error message is shown.
				loadingDialog.dismiss();
				ToastUtils.show(mContext,
						getString(R.string.server_error_prompt));
			}
		});
	}

	/** 按关键字分页搜索影片 */
	private void searchMovie(final String keyword, final int page) {
		requestManager.requestServer(
				RequestBuilder.getSearchFilmListRequest(keyword, 1, page),
				new ResponseHandler() {

					@Override
					public void onSuccess(int code, String content) {
						// A reply that arrives after the field was emptied is ignored, including
						// the toast.
						if (!keywordsIsEmpty) {
							mNewSearchMovieAdapter.setSearchKeywords(keyword);

							BaseBean<MovieLabelBean> bean = null;
							Gson gson = new Gson();
							try {
								bean = gson
										.fromJson(
												content,
												new TypeToken<BaseBean<MovieLabelBean>>() {
												}.getType());
							} catch (JsonSyntaxException e) {
								e.printStackTrace();
							}
							if (bean == null) {
								ToastUtils.show(mContext,
										getString(R.string.server_error_prompt));
							} else if (bean.getStatus() != 200) {
								ToastUtils.show(mContext, bean.getMsg());
							} else {
								List<SearchMovieBean> searchMovieBeanList = bean
										.getResult().getMovieList();
								if (searchMovieBeanList != null
										&& searchMovieBeanList.size() > 0) {
									debunkMoviePosterIv.setVisibility(View.GONE);
									debunkMovieLv.setVisibility(View.VISIBLE);
									searchMovieNosearchdataTv
											.setVisibility(View.GONE);
									// Page 1 replaces the list and scrolls back to the top, while
									// later pages append to the rows already shown.
									if (page == 1) {
										mNewSearchMovieAdapter
												.setData(searchMovieBeanList);
										debunkMovieLv.setSelection(0);
									} else {
										mNewSearchMovieAdapter
												.addData(searchMovieBeanList);
									}
								} else if (page == 1) {
									// An empty first page clears the list and shows the no-data
									// text; an empty later page keeps the rows already shown.
									mNewSearchMovieAdapter.clearData();
									searchMovieNosearchdataTv
											.setVisibility(View.VISIBLE);
									debunkMovieLv.setVisibility(View.GONE);
								}
								// hasNext is updated even when the page was empty, which stops or
								// allows further scroll loads.
								hasNext = bean.getResult().isNext();
							}
						}
					}

					@Override
					public void onFailure(int code, String errorContent,
							Throwable throwable) {
						// As on success, no error is shown when the field is already empty.
						if (!keywordsIsEmpty) {
							ToastUtils.show(mContext,
									getString(R.string.server_error_prompt));
						}
					}
				});
	}

	private final class ScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			L.i("onScroll(firstVisibleItem=" + firstVisibleItem
					+ ",visibleItemCount=" + visibleItemCount
					+ ",totalItemCount=" + totalItemCount + ")");
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			L.i("onScrollStateChanged(scrollState=" + scrollState + ")");
			debunkMovieLv.getLastVisiblePosition();
			// 滚动到底部且还有下一页时加载更多
			if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState
					&& view.getLastVisiblePosition() == view.getCount() - 1) {
				if (hasNext) {
					// hasNext is cleared before the request so that further idle events do not
					// start a duplicate load; the response sets it again.
					hasNext = false;
					page++;
					searchMovie(nowKeyword, page);
				}

			}
		}
	}
}
