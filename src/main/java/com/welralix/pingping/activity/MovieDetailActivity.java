/*
 * Shows one movie's page: a list header with poster, credits, plot, trailers and stills, and fan
 * focus and movie tag clouds, above a paged list of users' movie traces. initData reads the movie
 * id and sends four independent server requests. Each response handler parses the JSON with Gson
 * into a BaseBean, then either fills its header views or shows a toast. Paging state lives in
 * page, hasNext and traceBeanList; pull-to-refresh, the last-item listener and a successful reply
 * reset or extend it. Replies and likes go through addReply, which on success reloads page one and
 * may show a level-upgrade popup.
 */
package com.welralix.pingping.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.MovieTraceDetailFriendsAdapter;
import com.welralix.pingping.adapter.PosterAdapter;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.base.ToolBarActivity;
import com.welralix.pingping.bean.MovieDetailBean;
import com.welralix.pingping.bean.MovieTraceBean;
import com.welralix.pingping.bean.PageBean;
import com.welralix.pingping.bean.ReplyBean;
import com.welralix.pingping.bean.StillBean;
import com.welralix.pingping.bean.TagBean;
import com.welralix.pingping.bean.TrailerBean;
import com.welralix.pingping.bean.UpdateInfoBean;
import com.welralix.pingping.interfaces.MDTraceReplyListener;
import com.welralix.pingping.interfaces.OnSquareHeadClickListener;
import com.welralix.pingping.interfaces.PersonMovieTraceClickListener;
import com.welralix.pingping.interfaces.ReplyContentListener;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.view.HorizontalListView;
import com.welralix.pingping.view.LoadingMoreView;
import com.welralix.pingping.view.MTReplyPopWindow;
import com.welralix.pingping.view.PersonTracePopWindow;
import com.welralix.pingping.view.UserLevelUpgradePopupWindow;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import me.next.tagview.TagCloudView;

/**
 * The activity is itself the listener for list clicks, pull and end-of-list events, the adapter's
 * head clicks, the reply popup and the person-trace popup, so most callbacks land in this class.
 */
public class MovieDetailActivity extends ToolBarActivity implements AdapterView.OnItemClickListener, MDTraceReplyListener, ReplyContentListener,
		PullToRefreshBase.OnRefreshListener, PullToRefreshBase.OnLastItemVisibleListener, OnSquareHeadClickListener, PersonMovieTraceClickListener {

	/**
	 * Filled by the generated view binder. initView reads its inner ListView, so binding has to
	 * happen before initView.
	 */
	@Bind(R.id.movie_trace_detail_lv)
	PullToRefreshListView movieDetailLv;

	private MTReplyPopWindow mtReplyPopWindow;
	private PersonTracePopWindow personTracePopWindow;

	/**
	 * Read from the intent extra "movieId" in initData and sent with every request made from this
	 * page.
	 */
	private String movieId;
	private String moviePoster;
	/**
	 * The 1-based page of the trace list last requested. Refresh and a successful reply reset it
	 * to 1, and onLastItemVisible increments it.
	 */
	private int page;
	/**
	 * The ListView inside movieDetailLv; header, footer and adapter are attached to this inner
	 * list, not to the wrapper.
	 */
	private ListView mMovieDetailLv;
	private LoadingMoreView mLoadingMoreView;
	private MovieTraceDetailFriendsAdapter movieTraceDetailFriendsAdapter;
	/**
	 * Holds the same items as the adapter: a page-1 response replaces it and later pages extend
	 * it, so reply callbacks can index it by position. It is null until the first page-1 response
	 * arrives.
	 */
	private List<MovieTraceBean.TraceBean> traceBeanList;

	private ImageView posterBlurryIv;
	private FrameLayout blurryLl;
	private ImageView posterIv;
	private TextView movieNameTv;
	private TextView addMovieTraceTv;
	private TextView directortv;
	private TextView actorsTv;
	private LinearLayout operationLl;
	private TextView wantTv;
	private TextView watchTv;
	private TextView descriptionTv;
	private ImageView descArrowIv;
	private TagCloudView focusTcv;
	private TagCloudView tagTcv;
	private TextView fansFocusTv;
	private TextView fansTagTv;
	private View tagLine;
	private View tagGap;
	private View trailerLine;
	private View trailerGap;
	private TextView trailerTitleTv;
	private TextView descTitleTv;
	private HorizontalListView trailerHlv;
	private TextView moreTv;
	/**
	 * Set from each successful trace response. onLastItemVisible clears it when it starts a load,
	 * so repeated end-of-list events don't request the same next page twice.
	 */
	private boolean hasNext;

	@Override
	public int setContentView() {
		return R.layout.activity_movie_trace_detail;
	}

	@Override
	protected void initView() {
		LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMovieDetailLv = movieDetailLv.getRefreshableView();
		initHeaderView(mInflater, mMovieDetailLv);
		// Created once and reused for every reply; setListener registers this activity on it, so
		// it must exist before setListener runs.
		mtReplyPopWindow = new MTReplyPopWindow(mContext);
	}

	@Override
	protected void setListener() {
		// These listeners need objects created elsewhere: the popup in initView and the adapter in
		// initData, so both of those must have run first.
		mtReplyPopWindow.setReplyContentListener(this);
		movieDetailLv.setOnLastItemVisibleListener(this);
		movieDetailLv.setOnRefreshListener(this);
		movieTraceDetailFriendsAdapter.setOnSquareHeadClickListener(this);
		mMovieDetailLv.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		movieId = getIntent().getStringExtra("movieId");
		movieTraceDetailFriendsAdapter = new MovieTraceDetailFriendsAdapter(mContext, 2);
		// Set after initHeaderView has already added the header and footer, the order older
		// ListView versions require.
		mMovieDetailLv.setAdapter(movieTraceDetailFriendsAdapter);
		page = 1;
		// The four requests below are independent, and their responses may arrive in any order;
		// each one updates its own part of the header.
		requestData();
		requestMovieTraceList(page);
		requestFocusTag();
		requestTagTag();
	}

	@Override
	protected void setRightMenuDrawable(MenuItem menuItem) {

	}

	@Override
	protected void rightMenuClick() {

	}

	/**
	 * Inflates the header with mMovieDetailLv as the parent for layout params, without attaching
	 * it, then adds it to lv; initView passes the same list for both.
	 */
	private void initHeaderView(LayoutInflater mInflater, ListView lv) {
		View headerView = mInflater.inflate(R.layout.headerview_movie_detail_movie, mMovieDetailLv, false);
		posterBlurryIv = (ImageView) headerView.findViewById(R.id.md_poster_blurry_iv);
		blurryLl = (FrameLayout) headerView.findViewById(R.id.md_poster_blurry);
		posterIv = (ImageView) headerView.findViewById(R.id.md_poster_iv);
		directortv = (TextView) headerView.findViewById(R.id.md_director_tv);
		actorsTv = (TextView) headerView.findViewById(R.id.md_actors_tv);
		operationLl = (LinearLayout) headerView.findViewById(R.id.md_operation_ll);
		wantTv = (TextView) headerView.findViewById(R.id.md_want_tv);
		watchTv = (TextView) headerView.findViewById(R.id.md_watch_tv);
		movieNameTv = (TextView) headerView.findViewById(R.id.md_moviename_tv);
		addMovieTraceTv = (TextView) headerView.findViewById(R.id.md_add_trace_tv);
		descriptionTv = (TextView) headerView.findViewById(R.id.md_desc_tv);
		descArrowIv = (ImageView) headerView.findViewById(R.id.md_desc_arrow_iv);
		focusTcv = (TagCloudView) headerView.findViewById(R.id.md_focus_tcv);
		tagTcv = (TagCloudView) headerView.findViewById(R.id.md_tag_tcv);
		fansFocusTv = (TextView) headerView.findViewById(R.id.md_fans_focus_tv);
		fansTagTv = (TextView) headerView.findViewById(R.id.md_fans_tags_tv);
		descTitleTv = (TextView) headerView.findViewById(R.id.md_title_desc_tv);
		trailerTitleTv = (TextView) headerView.findViewById(R.id.md_title_trailer_tv);
		tagLine = headerView.findViewById(R.id.md_line_1);
		tagGap = headerView.findViewById(R.id.md_gap_1);
		trailerLine = headerView.findViewById(R.id.md_line_2);
		trailerGap = headerView.findViewById(R.id.md_gap_2);
		trailerHlv = (HorizontalListView) headerView.findViewById(R.id.md_trailer_hlv);
		moreTv = (TextView) headerView.findViewById(R.id.md_more_tv);
		lv.addHeaderView(headerView);
		mLoadingMoreView = new LoadingMoreView(mContext);
		// The footer shows the loading or no-more-data state that onLastItemVisible drives.
		lv.addFooterView(mLoadingMoreView);

		// Poster keeps a 22:35 aspect ratio at 7/18 of the screen width
		int posterWidth = MainApplication.screenWidth / 18 * 7;
		// The width divides before multiplying, the height after, so rounding is lost twice: for a
		// 1080 px screen, 1080 / 18 * 7 = 420 and 420 * 35 = 14700, then 14700 / 22 = 668.
		int posterHeight = posterWidth * 35 / 22;
		ViewGroup.LayoutParams posterLp = posterIv.getLayoutParams();
		posterLp.width = posterWidth;
		posterLp.height = posterHeight;
		posterIv.setLayoutParams(posterLp);
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Fills the header from one detail response. It runs again on every pull-to-refresh, so it
	 * rebinds the click listeners each time, and a view it hides stays hidden because nothing here
	 * makes it visible again.
	 */
	private void updateMovieDetailView(final MovieDetailBean movieDetailBean) {
		// The same poster URL is loaded twice. Only after this first load completes does Blurry
		// blur blurryLl asynchronously; a failed or cancelled load leaves it unblurred.
		mImageLoader.displayImage(movieDetailBean.getPoster(), posterBlurryIv, options, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				Blurry.with(mContext).async().onto(blurryLl);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {

			}
		});
		mImageLoader.displayImage(movieDetailBean.getPoster(), posterIv, options);
		movieNameTv.setText(movieDetailBean.getTitle());
		// A director string that is empty or the literal text "null" hides the line instead of
		// showing a formatted label; actors below follow the same rule.
		if (!TextUtils.isEmpty(movieDetailBean.getDirectors()) && !TextUtils.equals("null", movieDetailBean.getDirectors())) {
			directortv.setText(getString(R.string.movie_detail_director, movieDetailBean.getDirectors()));
		} else {
			directortv.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(movieDetailBean.getActors()) && !TextUtils.equals("null", movieDetailBean.getActors())) {
			actorsTv.setText(getString(R.string.movie_detail_actors, movieDetailBean.getActors()));
		} else {
			actorsTv.setVisibility(View.GONE);
		}

		descriptionTv.setText(movieDetailBean.getPlots());
		// An is_watch of "1" shows the want button already in its done state, the same state
		// addWant sets after a successful request; any other value leaves it enabled.
		if (!TextUtils.isEmpty(movieDetailBean.getIs_watch()) && 1 == Integer.parseInt(movieDetailBean.getIs_watch())) {
			wantTv.setEnabled(false);
			wantTv.setText(R.string.movie_detail_want);
		}

		// The watch button opens the trace-creation page for this movie rather than calling the
		// server.
		watchTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PageCtrl.createMovieTraceActivity(mContext, movieId);
			}
		});

		wantTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addWant();
			}
		});

		descArrowIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				descArrowIv.setVisibility(View.GONE);
				// Expanding is one-way: the arrow disappears and the text gets no line limit.
				descriptionTv.setMaxLines(Integer.MAX_VALUE);
			}
		});

		moreTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PageCtrl.startMovieStillTrailerActivity(mContext, movieId);
			}
		});

		// A plot that is blank after trimming hides the description block. The divider check
		// further down uses the untrimmed text, so a whitespace-only plot with no media hides the
		// description but keeps the trailer divider.
		if (TextUtils.isEmpty(movieDetailBean.getPlots().trim())) {
			descriptionTv.setVisibility(View.GONE);
			descTitleTv.setVisibility(View.GONE);
			descArrowIv.setVisibility(View.GONE);
		}

		// Trailers come first, then stills, in one untyped list for PosterAdapter; a null source
		// list is skipped. For example, 2 trailers and 3 stills give 5 items, with the trailers at
		// 0 and 1.
		List<Object> posterList = new ArrayList<>();
		ArrayList<TrailerBean> trailerBeanArrayList = movieDetailBean.getTrailerList();
		ArrayList<StillBean> stillBeanArrayList = movieDetailBean.getStillList();
		if (trailerBeanArrayList != null) {
			for (TrailerBean trailerBean : trailerBeanArrayList) {
				posterList.add(trailerBean);
			}
		}
		if (stillBeanArrayList != null) {
			for (StillBean stillBean : stillBeanArrayList) {
				posterList.add(stillBean);
			}
		}

		if (posterList.size() > 0) {
			PosterAdapter adapter = new PosterAdapter(mContext);
			adapter.setData(posterList);
			trailerHlv.setAdapter(adapter);
			trailerHlv.setVisibility(View.VISIBLE);
			trailerTitleTv.setVisibility(View.VISIBLE);
			moreTv.setVisibility(View.VISIBLE);
		} else {
			trailerHlv.setVisibility(View.GONE);
			trailerTitleTv.setVisibility(View.GONE);
			moreTv.setVisibility(View.GONE);
			// The divider and gap are removed only when both the media row and the plot text are
			// empty.
			if (TextUtils.isEmpty(movieDetailBean.getPlots())) {
				trailerLine.setVisibility(View.GONE);
				trailerGap.setVisibility(View.GONE);
			}
		}

		posterIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every row, whatever its position, opens the still and trailer page for this movie.
		PageCtrl.startMovieStillTrailerActivity(MovieDetailActivity.this, movieId);
	}

	@Override
	public void replyContent(int position, int isMine, ReplyBean replyBean) {
		// With isMine equal to 1, a type-1 request goes out at once with no text and no target
		// user, using traceBeanList at exactly position. Any other value opens the reply popup for
		// replyBean instead.
		if (1 == isMine) {
			addReply(isMine, null, position, traceBeanList.get(position).getTid(), null);
		} else {
			mtReplyPopWindow.setReplyBean(replyBean);
			mtReplyPopWindow.showAtLocation(findViewById(R.id.movie_trace_detail_lv),
					Gravity.BOTTOM, 0, 0);
		}
	}

	@Override
	public void replyContent(int position, Object replyBean, String replyContent) {
		if (replyBean != null && replyBean instanceof ReplyBean) {
			// Text replies use type 2, and the trace comes from traceBeanList at position + 1. The
			// target user id is sent only when replyBean is a ReplyBean; otherwise it is null.
			addReply(2, replyContent, position, traceBeanList.get(position + 1).getTid(), ((ReplyBean) replyBean).getClientuserId());
		} else {
			addReply(2, replyContent, position, traceBeanList.get(position + 1).getTid(), null);
		}
	}

	@Override
	public void onLastItemVisible() {
		// Example: on page 1 with hasNext true, reaching the end sets page to 2 and requests it,
		// and later end events show the no-more state until that response sets hasNext again.
		// After a failed request, hasNext stays false and page keeps its incremented value until a
		// refresh.
		if (hasNext) {
			mLoadingMoreView.loading();
			hasNext = false;
			page++;
			requestMovieTraceList(page);
		} else {
			mLoadingMoreView.loadDataOver();
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// Refresh reloads the header details and page one only; the focus and tag lists are not
		// requested again.
		page = 1;
		requestData();
		requestMovieTraceList(page);
	}

	@Override
	public void onSquareHeadClick(View view, int position) {
		// Each click builds a new popup for the trace at that adapter position. The -22 dp and -6
		// dp offsets are converted to pixels for this screen.
		personTracePopWindow = new PersonTracePopWindow(mContext,
				movieTraceDetailFriendsAdapter.getItem(position));
		personTracePopWindow.setPersonMovieTraceClickListener(this);
		personTracePopWindow.showAsDropDown(view, PhoneUtils.dip2px(mContext, -22.0F), PhoneUtils.dip2px(mContext, -6.0F));
	}

	@Override
	public void startPersonMovieTrace(MovieTraceBean.TraceBean traceBean) {
		// Only traces by other users open their trace page; a trace with is_mine equal to 1 is
		// ignored.
		if (1 != traceBean.getIs_mine()) {
			PageCtrl.startPersonMovieTraceActivity(mContext, traceBean.getUid());
		}
	}

	private void requestData() {
		requestManager.requestServer(RequestBuilder.getMovieSimple(movieId),
				new ResponseHandler() {
					@Override
					public void onSuccess(int code, String content) {
						// baseBean stays null when parsing fails, which shows the same
						// network-error toast as a transport failure. A parsed reply whose status
						// isn't 200 shows the server's message instead.
						BaseBean<MovieDetailBean> baseBean = null;
						try {
							baseBean = new Gson().<BaseBean<MovieDetailBean>>fromJson(content,
									new TypeToken<BaseBean<MovieDetailBean>>() {
									}.getType());
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						if (baseBean == null) {
							ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
						} else if (200 != baseBean.getStatus()) {
							ToastUtils.show(mContext, baseBean.getMsg());
						} else {
							MovieDetailBean movieDetailBean = baseBean.getResult();
							updateMovieDetailView(movieDetailBean);
						}
					}

					@Override
					public void onFailure(int code, String errorContent, Throwable error) {
						ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
					}
				});
	}

	private void requestMovieTraceList(final int page) {
		requestManager.requestServer(RequestBuilder.getMovieTraceMovieList(movieId, page),
				new ResponseHandler() {
					@Override
					public void onSuccess(int code, String content) {
						BaseBean<PageBean<ArrayList<MovieTraceBean.TraceBean>>> baseBean = null;
						try {
							baseBean = new Gson().<BaseBean<PageBean<ArrayList<MovieTraceBean.TraceBean>>>>fromJson(content,
									new TypeToken<BaseBean<PageBean<ArrayList<MovieTraceBean.TraceBean>>>>() {
									}.getType());
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						// Every error path stops the pull indicator; on success, only a page-1
						// response stops it.
						if (baseBean == null) {
							movieDetailLv.onRefreshComplete();
							ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
						} else if (200 != baseBean.getStatus()) {
							movieDetailLv.onRefreshComplete();
							ToastUtils.show(mContext, baseBean.getMsg());
						} else {
							// A non-empty index replaces the want and watch row with a label
							// formatted from that index; an empty one shows the row again.
							if (!TextUtils.isEmpty(baseBean.getResult().getIndex())) {
								operationLl.setVisibility(View.GONE);
								addMovieTraceTv.setVisibility(View.VISIBLE);
								addMovieTraceTv.setText(getString(R.string.movie_detail_add_movie_trace, baseBean.getResult().getIndex()));
							} else {
								operationLl.setVisibility(View.VISIBLE);
								addMovieTraceTv.setVisibility(View.GONE);
							}

							// The page parameter, captured when the request was sent, decides
							// between replacing and appending, not the page field, which may have
							// changed since then.
							if (1 == page) {
								traceBeanList = baseBean.getResult().getData();
								movieTraceDetailFriendsAdapter.setData(traceBeanList);
								movieDetailLv.onRefreshComplete();
							} else {
								traceBeanList.addAll(baseBean.getResult().getData());
								movieTraceDetailFriendsAdapter.addData(baseBean.getResult().getData());
							}
							hasNext = baseBean.getResult().isNext();
						}
					}

					@Override
					public void onFailure(int code, String errorContent, Throwable error) {
						movieDetailLv.onRefreshComplete();
						ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
					}
				});
	}

	/**
	 * Sends one reply or like for trace tid. Type 1 is sent with no content, while type 2 carries
	 * the content and, optionally, the replied-to user rUid. Success here is status 201, unlike
	 * the 200 the other requests check.
	 */
	private void addReply(final int type, String content, final int position, String tid, String rUid) {
		requestManager.requestServer(RequestBuilder.addMovieTraceReply(tid, type, content, rUid),
				new ResponseHandler() {
					@Override
					public void onSuccess(int code, String content) {
						// The popup is dismissed on every response, success or failure, before
						// anything is parsed.
						mtReplyPopWindow.dismiss();
						BaseBean baseBean = null;
						try {
							baseBean = new Gson().fromJson(content, new TypeToken<BaseBean>() {
							}.getType());
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						if (baseBean == null) {
							ToastUtils.show(mContext, getResources().getString(R.string.server_error_prompt));
						} else if (201 != baseBean.getStatus()) {
							ToastUtils.show(mContext, baseBean.getMsg());
						} else {
							// Page one is requested again, and the local count below is raised
							// meanwhile; when the reload arrives, it replaces traceBeanList and
							// the adapter data.
							page = 1;
							requestMovieTraceList(page);

							// A like increments the local counter right away
							if (1 == type) {
								// Example: an empty count becomes 0 and then 1, and "5" becomes 6.
								// The item at position is also marked as liked.
								String oldZanNumStr = traceBeanList.get(position).getZan_num();
								int newZanNum;
								if (TextUtils.isEmpty(oldZanNumStr)) {
									newZanNum = 0;
								} else {
									newZanNum = Integer.parseInt(oldZanNumStr);
								}
								newZanNum++;
								traceBeanList.get(position).setZan_num(String.valueOf(newZanNum));
								traceBeanList.get(position).setIsUp(true);
								movieTraceDetailFriendsAdapter.notifyDataSetChanged();
							}

							// The level-upgrade popup appears only when the upgrade info, its new
							// level and a non-empty level image are all present.
							UpdateInfoBean updateInfoBean = baseBean.getUpgrade_info();
							UpdateInfoBean.UserNewLevel userNewLevel = updateInfoBean == null ? null : updateInfoBean.getUser_new_level();

							if (userNewLevel != null && !TextUtils.isEmpty(userNewLevel.getLevel_img())) {
								UserLevelUpgradePopupWindow userLevelUpgradePopupWindow =
										new UserLevelUpgradePopupWindow(mContext, userNewLevel);
								userLevelUpgradePopupWindow.showAtLocation(findViewById(R.id.movie_trace_detail_lv),
										Gravity.BOTTOM, 0, 0);
							}
						}
					}

					@Override
					public void onFailure(int code, String errorContent, Throwable error) {
						mtReplyPopWindow.dismiss();
						ToastUtils.show(mContext, getString(R.string.server_error_prompt));
					}
				});
	}

	/**
	 * Marks the movie as wanted; on status 200 the button takes the same disabled state used when
	 * is_watch is 1.
	 */
	private void addWant() {
		requestManager.requestServer(RequestBuilder.addWantRequest(movieId),
				new ResponseHandler() {
					@Override
					public void onSuccess(int code, String content) {
						BaseBean baseBean = null;
						try {
							baseBean = new Gson().fromJson(content, new TypeToken<BaseBean>() {
							}.getType());
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						if (baseBean == null) {
							ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
						} else if (200 != baseBean.getStatus()) {
							ToastUtils.show(mContext, baseBean.getMsg());
						} else {
							wantTv.setEnabled(false);
							wantTv.setText(R.string.movie_detail_want);
						}
					}

					@Override
					public void onFailure(int code, String errorContent, Throwable error) {
						ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
					}
				});
	}

	/**
	 * Kept as fields and cleared at the start of each successful response, so a repeated request
	 * replaces the tag names rather than appending to them.
	 */
	private List<String> tags = new ArrayList<>();
	private List<String> focus = new ArrayList<>();

	/**
	 * Loads the movie's focus tags into focusTcv, hiding the label and cloud when the result is
	 * null or empty. A transport failure is silent and leaves the section as it was.
	 */
	private void requestFocusTag() {
		requestManager.requestServer(RequestBuilder.getFocusList(movieId),
				new ResponseHandler() {
					@Override
					public void onSuccess(int code, String content) {
						BaseBean<ArrayList<TagBean>> baseBean = null;
						try {
							baseBean = new Gson().<BaseBean<ArrayList<TagBean>>>fromJson(content,
									new TypeToken<BaseBean<ArrayList<TagBean>>>() {
									}.getType());
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						if (baseBean == null) {
							ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
						} else if (200 != baseBean.getStatus()) {
							ToastUtils.show(mContext, baseBean.getMsg());
						} else {
							focus.clear();
							List<TagBean> focusList = baseBean.getResult();
							if (focusList == null || focusList.size() == 0) {
								fansFocusTv.setVisibility(View.GONE);
								focusTcv.setVisibility(View.GONE);
							} else {
								fansFocusTv.setVisibility(View.VISIBLE);
								focusTcv.setVisibility(View.VISIBLE);
								for (TagBean tagBean : focusList) {
									focus.add(tagBean.getName());
								}
								focusTcv.setTags(focus);
							}
						}
					}

					@Override
					public void onFailure(int code, String errorContent, Throwable error) {
					}
				});
	}

	/**
	 * Follows the same flow as requestFocusTag, but for the movie tag cloud and the tags list.
	 */
	private void requestTagTag() {
		requestManager.requestServer(RequestBuilder.getTagList(movieId),
				new ResponseHandler() {
					@Override
					public void onSuccess(int code, String content) {
						BaseBean<ArrayList<TagBean>> baseBean = null;
						try {
							baseBean = new Gson().<BaseBean<ArrayList<TagBean>>>fromJson(content,
									new TypeToken<BaseBean<ArrayList<TagBean>>>() {
									}.getType());
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						if (baseBean == null) {
							ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
						} else if (200 != baseBean.getStatus()) {
							ToastUtils.show(mContext, baseBean.getMsg());
						} else {
							tags.clear();
							List<TagBean> movieTagList = baseBean.getResult();
							// Null or empty hides the tag section.
							if (movieTagList == null || movieTagList.size() == 0) {
								fansTagTv.setVisibility(View.GONE);
								tagTcv.setVisibility(View.GONE);
							} else {
								fansTagTv.setVisibility(View.VISIBLE);
								tagTcv.setVisibility(View.VISIBLE);
								for (TagBean tagBean : movieTagList) {
									tags.add(tagBean.getName());
								}
								tagTcv.setTags(tags);
							}
						}
					}

					@Override
					public void onFailure(int code, String errorContent, Throwable error) {
					}
				});
	}
}
