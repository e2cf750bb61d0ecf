/*
 * Shows one post and its replies in a list whose header row holds the post and whose footer row
 * shows the paging state. initData reads debunkId from the intent, sizes the poster and calls
 * getData, which fills the header, resets paging and replaces the adapter's replies.
 * ScrollListener then asks getPageData for more pages when the footer comes into view. Upvotes and
 * replies go through getUpDebunk, and deleting the post or one of the user's own replies goes from
 * a confirmation dialog to the server. Detail reads expect status 200, writes treat 201 as
 * success, and each successful reply or reply deletion reloads everything through getData.
 */
package com.welralix.pingping.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnItemLongClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.welralix.pingping.R;
import com.welralix.pingping.adapter.DebunkDetailAdapter;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.BaseActivity;
import com.welralix.pingping.base.BaseBean;
import com.welralix.pingping.bean.DebunkListBean;
import com.welralix.pingping.bean.PageBean;
import com.welralix.pingping.dialog.CustomDialog;
import com.welralix.pingping.emnu.RecommendReplyTypeEnum;
import com.welralix.pingping.interfaces.ImageMatchUtil;
import com.welralix.pingping.interfaces.ReplyContentListener;
import com.welralix.pingping.utils.ImageLoaderUtil;
import com.welralix.pingping.utils.KeyBoardUtil;
import com.welralix.pingping.utils.L;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.ResponseHandler;
import com.welralix.pingping.utils.ShareContentUtil;
import com.welralix.pingping.utils.ToastUtils;
import com.welralix.pingping.utils.UserInfoUtil;
import com.welralix.pingping.view.TitleBar;

import java.util.ArrayList;

/**
 * 吐槽详情
 */
public class DedunkDetailActivity extends BaseActivity implements TitleBar.OnTitleBarClickListener, ReplyContentListener {

	@Bind(R.id.titlebar)
	TitleBar titlebar;
	@Bind(R.id.recommend_reply_et)
	EditText mRecommendReplyEt;
	@Bind(R.id.recommend_reply_lv)
	ListView mRecommendReplyLv;
	private View headerView;
	private View footView;
	private ImageView debunkShareIv;
	private ImageView debunkHeaderIv;
	private TextView debunkUsernameTv;
	private ImageView debunkPosterIv;
	private TextView debunkPosterNameTv;
	private TextView debunkContentTv;
	private TextView debunkTimeTv;
	private TextView debunkUpTv;
	private TextView debunkDiscussionTv;
	private TextView debunkUpAnimTv;
	private TextView debunkDeleteTv;
	/**
	 * True once the viewer has upvoted, either from the server's isagree flag or after a
	 * successful UP request; while true, taps send no upvote request.
	 */
	private boolean isUp;
	/**
	 * Last reply page requested; getData resets it to 1 and the scroll listener advances it before
	 * each request.
	 */
	private int page = 1;
	/**
	 * Whether another reply page may be fetched; it is also cleared while a page request is in
	 * flight, so scrolling can't start a second one.
	 */
	private boolean hasNext;
	private DebunkDetailAdapter mAdapter;
	private CustomDialog.Builder builder;
	private String debunkId;
	private DisplayImageOptions roundOptions;
	/**
	 * Set together with movieName and shareImg by a successful getData; sharing needs contentStr
	 * and movieName.
	 */
	private String contentStr;
	private String movieId;
	/**
	 * Text sizes indexed by content length minus one; getData reads indexes 0 to 69.
	 */
	private int[] fonts;
	private TextView footview_over_tv;
	private ProgressBar footview_loading_pb;
	/**
	 * Poster size in pixels handed to ImageMatchUtil; computed in initData before getData runs.
	 */
	private int posterWidth;
	private int posterHeight;
	private String movieName;
	private String shareImg;
	/**
	 * Reply whose author the next reply addresses, or null to reply to the post; reply2Member sets
	 * it and replyAlbum clears it after sending.
	 */
	private DebunkListBean.DebunkReplyBean mDebunkReplyBean;

	@Override
	public int setContentView() {
		return R.layout.activity_debunk_detail;
	}

	@Override
	protected void initView() {
		LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initHeaderView(mInflater);
		initFooterView(mInflater);
	}

	private void initHeaderView(LayoutInflater mInflater) {
		// Added as the list's first row, so list position 0 is this header and reply rows start at
		// 1.
		headerView = mInflater.inflate(R.layout.adapter_debunk, null, false);
		mRecommendReplyLv.addHeaderView(headerView);
		debunkShareIv = ButterKnife.findById(headerView, R.id.debunk_share_iv);
		debunkHeaderIv = ButterKnife.findById(headerView, R.id.debunk_header_iv);
		debunkUsernameTv = ButterKnife.findById(headerView, R.id.debunk_username_tv);
		debunkPosterIv = ButterKnife.findById(headerView, R.id.debunk_poster_iv);
		debunkPosterNameTv = ButterKnife.findById(headerView, R.id.debunk_poster_name_tv);
		debunkContentTv = ButterKnife.findById(headerView, R.id.debunk_content_tv);
		debunkTimeTv = ButterKnife.findById(headerView, R.id.debunk_time_tv);
		debunkUpTv = ButterKnife.findById(headerView, R.id.debunk_up_tv);
		debunkUpAnimTv = ButterKnife.findById(headerView, R.id.debunk_up_anim_tv);
		debunkDeleteTv = ButterKnife.findById(headerView, R.id.debunk_delete_tv);
		debunkDiscussionTv = ButterKnife.findById(headerView, R.id.debunk_discussion_tv);

		// Stays hidden unless getData finds that the logged-in user wrote the post.
		debunkDeleteTv.setVisibility(View.GONE);
		debunkDeleteTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new builder is made on each tap; choosing delete sends the request and closes
				// the dialog without waiting for the server's answer.
				builder = new CustomDialog.Builder(mContext);
				builder.setMessage("确定要删除这条吐槽吗？");
				builder.setNegativeButton(R.string.order_dialog_option_cancle, null);
				builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						deleteDebunkData();
						dialog.dismiss();
					}
				}).create().show();
			}
		});

		debunkPosterIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// movieId is null until getData has succeeded.
				PageCtrl.startMovieDetailActivity(mContext, movieId);
			}
		});
	}

	private void initFooterView(LayoutInflater mInflater) {
		footView = mInflater.inflate(R.layout.footview_discussion, null, false);
		footview_over_tv = (TextView) footView.findViewById(R.id.footview_over_tv);
		footview_loading_pb = (ProgressBar) footView.findViewById(R.id.footview_loading_pb);
		mRecommendReplyLv.addFooterView(footView);
		// Setting even a null listener makes the footer clickable, so taps on it are consumed and
		// never reach reply2Member.
		footView.setOnClickListener(null);
	}

	@Override
	protected void setListener() {
		titlebar.setOnTitleBarListener(this);

		debunkUpTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Guests are sent to login first; a logged-in user who has already upvoted gets a
				// toast instead of a second request.
				if (!requestManager.isLogin()) {
					PageCtrl.startLoginActivityForResult(mContext);
				} else {
					if (isUp) {
						ToastUtils.show(mContext, "您已顶过!");
					} else {
						getUpDebunk(null, null, RecommendReplyTypeEnum.UP);
					}
				}
			}
		});

		mRecommendReplyLv.setOnScrollListener(new ScrollListener());
	}

	@Override
	protected void initData() {
		debunkId = getIntent().getStringExtra("debunkId");
		// Example: if the screen width is 1080 and dip2px(16) returns 48, then (1080 - 48) / 16 =
		// 64 by integer division, and times 5 gives 320.
		posterWidth = (MainApplication.screenWidth - PhoneUtils.dip2px(mContext, 16.0F)) / 16 * 5;
		// Truncation here comes after the multiply: 320 * 38 = 12160, then 12160 / 22 = 552.
		posterHeight = posterWidth * 38 / 22;
		mAdapter = new DebunkDetailAdapter(this);
		mRecommendReplyLv.setAdapter(mAdapter);
		fonts = getResources().getIntArray(R.array.debun_font);

		// Runs last, once the adapter, poster size and font table it relies on are ready.
		getData();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onLeftClick() {
		finish();
	}

	@Override
	public void onRightClick() {
		// These values exist only after getData has succeeded, so taps before then do nothing.
		if (debunkId != null && contentStr != null && movieName != null) {
			Bundle bundle = ShareContentUtil.getDebunkDetailShareBundle(debunkId, contentStr, movieName, shareImg);
			PageCtrl.startShareActivity(mContext, bundle);
		}
	}

	/**
	 * 为吐槽添加回复
	 */
	@OnClick(R.id.recommend_reply_btn)
	public void replyAlbum() {
		if (!requestManager.isLogin()) {
			PageCtrl.startLoginActivity(mContext);
			return;
		}
		String replyContent = mRecommendReplyEt.getText().toString().trim();
		if (TextUtils.isEmpty(replyContent)) {
			ToastUtils.show(DedunkDetailActivity.this, getString(R.string.album_reply_prompt));
		} else {
			// Addresses the chosen reply's author if reply2Member set one, otherwise the post; the
			// target and hint are cleared at once, before the server answers.
			getUpDebunk(mDebunkReplyBean, replyContent, RecommendReplyTypeEnum.REPLY);
			mDebunkReplyBean = null;
			mRecommendReplyEt.setHint(null);
		}
	}

	/**
	 * 为评论回复内容
	 */
	@Override
	public void replyContent(final int position, final Object replyBean, final String content) {
		// A null bean means replying to the post itself; objects of any other type are ignored.
		if (replyBean instanceof DebunkListBean.DebunkReplyBean || replyBean == null) {
			getUpDebunk((DebunkListBean.DebunkReplyBean) replyBean, content, RecommendReplyTypeEnum.REPLY);
		}
	}

	/**
	 * 选择要回复的人
	 */
	@OnItemClick(R.id.recommend_reply_lv)
	public void reply2Member(final int position) {
		// Position 0 is the header holding the post, so tapping it changes nothing. The list's
		// adapter wraps the replies with the header and footer, so getItem takes the raw list
		// position.
		if (position != 0) {
			mDebunkReplyBean = (DebunkListBean.DebunkReplyBean) mRecommendReplyLv.getAdapter().getItem(position);
			// The target is already stored when a guest is sent to login.
			if (!requestManager.isLogin()) {
				PageCtrl.startLoginActivity(this);
			} else {
				// Picking one's own reply clears the target instead of setting an @name hint, so a
				// reply never addresses its own author.
				if (!UserInfoUtil.getUserId().equals(mDebunkReplyBean.getClientuserId())) {
					mRecommendReplyEt.setHint("@" + mDebunkReplyBean.getUsername() + ":");
				} else {
					mDebunkReplyBean = null;
					mRecommendReplyEt.setHint(null);
				}
			}
		}
	}

	/**
	 * 删除吐槽回复
	 */
	@OnItemLongClick(R.id.recommend_reply_lv)
	public boolean deleteDebunkReply(final int position) {
		// For header and footer rows the wrapping adapter returns null, so the long press there is
		// left unconsumed.
		final DebunkListBean.DebunkReplyBean bean = (DebunkListBean.DebunkReplyBean) mRecommendReplyLv.getAdapter().getItem(position);
		if (bean == null) {
			return false;
		}
		if (!requestManager.isLogin()) {
			PageCtrl.startLoginActivity(this);
		} else {
			// Only the reply's author gets the delete dialog.
			if (UserInfoUtil.getUserId().equals(bean.getClientuserId())) {
				builder = new CustomDialog.Builder(this);
				builder.setMessage("确定要删除该条回复吗？");
				builder.setNegativeButton(R.string.order_dialog_option_cancle, null);
				builder.setNeutralButton(R.string.delete, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						deleteDebunkReply(position, bean);
					}
				}).create().show();
			}
		}
		// Consumes the press for every reply row, even when no dialog appears, so the item click
		// doesn't also fire.
		return true;
	}

	/**
	 * 获取指定吐槽详情数据
	 */
	private void getData() {
		requestManager.requestServer(RequestBuilder.getDebunkDetail(debunkId), new ResponseHandler() {
			@Override
			public void onSuccess(int code, String content) {
				BaseBean<DebunkListBean.DebunkBean> bean = null;

				// An empty or malformed body leaves bean null and ends in the generic error toast
				// below.
				if (!TextUtils.isEmpty(content)) {
					try {
						bean = new Gson().fromJson(content, new TypeToken<BaseBean<DebunkListBean.DebunkBean>>() {
						}.getType());
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
				}

				if (bean != null && bean.getResult() != null) {
					// Any status other than 200 shows the server's message and leaves the header
					// as it was.
					if (200 != bean.getStatus()) {
						ToastUtils.show(mContext, bean.getMsg());
					} else {
						contentStr = bean.getResult().getContent();	// 吐槽内容
						movieName = bean.getResult().getMovieName();	// 电影名称
						shareImg = bean.getResult().getShareimg();	// 要分享的图片

						debunkShareIv.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Bundle bundle = ShareContentUtil.getDebunkListShareBundle(contentStr, movieName, shareImg);
								PageCtrl.startImageShareActivity(mContext, bundle);
							}
						});

						// Example: a reply total of "16" enables paging, while "15" means no
						// further page is asked for. Paging restarts at 1 because setData below
						// replaces the list.
						hasNext = Integer.parseInt(bean.getResult().getReplystotal()) > 15;
						page = 1;
						movieId = bean.getResult().getMovieId();

						int contentLength = bean.getResult().getContent().trim().length();
						if(contentLength >= 70){
							// Length picks the font size: 12 trimmed characters use fonts[11], 70
							// or more all use fonts[69], and empty content is clamped to fonts[0].
							debunkContentTv.setTextSize(fonts[69]);
						}else{
							debunkContentTv.setTextSize(fonts[Math.max(contentLength, 1) - 1]);
						}
						mAdapter.setData(bean.getResult().getReplies());
						// 填充头部视图其他内容
						debunkContentTv.setBackgroundColor(Color.parseColor(bean.getResult().getColor()));	// 背景颜色
						roundOptions = ImageLoaderUtil.getRoundOption();
						mImageLoader.displayImage(bean.getResult().getUserimg(), debunkHeaderIv, roundOptions);	// 头像
						mImageLoader.displayImage(bean.getResult().getPoster(), debunkPosterIv, options, new ImageMatchUtil(posterWidth, posterHeight));	// 海报
						debunkUsernameTv.setText(bean.getResult().getUsername());	// 发布者姓名
						debunkPosterNameTv.setText(movieName);	// 电影名称
						debunkContentTv.setText(contentStr);		// 所发布的内容
						debunkTimeTv.setText(bean.getResult().getShowtime());	// 日期
						debunkDiscussionTv.setText(bean.getResult().getReplystotal());	// 回复数量
						debunkUpTv.setText(bean.getResult().getAgreenum());	// 点赞
						if (bean.getResult().getIsagree() == 1) {
							debunkUpTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.debunk_up_checked), null, null, null);
							debunkUpTv.setTextColor(mContext.getResources().getColor(R.color.debunk_all_text));
							isUp = true;
						} else {
							debunkUpTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.debunk_up), null, null, null);
							debunkUpTv.setTextColor(mContext.getResources().getColor(R.color.movie_detail_line));
							isUp = false;
						}

						// The delete link is shown only to a logged-in author of the post.
						if (requestManager.isLogin() && bean.getResult().getClientuserId().equals(UserInfoUtil.getUserId())) {
							debunkDeleteTv.setVisibility(View.VISIBLE);
						}
					}
				} else {
					ToastUtils.show(mContext, "系统开小差去了!请稍后再试!");
				}
			}

			@Override
			public void onFailure(int code, String errorContent, Throwable error) {
				// A failed request leaves the header and list as they were.
				ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
			}
		});
	}

	/**
	 * 加载ListView的分页数据
	 */
	private void getPageData(final int page) {
		// Appends one page of replies, and the response's next flag decides whether paging goes
		// on; page is the value the scroll listener has already stored.
		requestManager.requestServer(RequestBuilder.getDebunkReplyList(debunkId, page), new ResponseHandler() {
			@Override
			public void onSuccess(int code, String content) {
				BaseBean<PageBean<ArrayList<DebunkListBean.DebunkReplyBean>>> bean = null;
				if (!TextUtils.isEmpty(content)) {
					try {
						bean = new Gson().fromJson(content, new TypeToken<BaseBean<PageBean<ArrayList<DebunkListBean.DebunkReplyBean>>>>() {
						}.getType());
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
				}

				// A null or unreadable response leaves hasNext false, which ends paging.
				if (bean != null && bean.getResult() != null) {
					mAdapter.addData(bean.getResult().getData());
					if (bean.getResult().isNext()) {
						hasNext = true;
					} else {
						hasNext = false;
					}
				}
			}

			@Override
			public void onFailure(int code, String errorContent, Throwable error) {
				// The parameter shadows the field, so the field is reached through the outer
				// instance. Stepping it back and setting hasNext lets the next scroll to the
				// bottom retry the same page: if page 3 fails, page returns to 2 and the retry
				// asks for 3 again.
				DedunkDetailActivity.this.page = page - 1;
				hasNext = true;
				ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
			}
		});
	}

	/**
	 * 侦听ListView滑动事件
	 */
	private final class ScrollListener implements AbsListView.OnScrollListener {
		/**
		 *
		 * @param firstVisibleItem 第一个可见Item的位置
		 * @param visibleItemCount 可见Item总数
		 * @param totalItemCount 总数
		 */
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			L.i("onScroll(firstVisibleItem=" + firstVisibleItem + ",visibleItemCount=" + visibleItemCount + ",totalItemCount=" + totalItemCount + ")");

			// totalItemCount counts the header and footer rows too, so the last visible position
			// plus one matches it only when the footer is on screen. Example: a header, 15 replies
			// and a footer make 17 rows, and the footer sits at position 16.
			int lastItemid = mRecommendReplyLv.getLastVisiblePosition();
			// 判断是否已经滑动到底部
			if (lastItemid + 1 == totalItemCount) {
				// 加载下一页的数据
				if (totalItemCount > 0 && hasNext) {
					footview_loading_pb.setVisibility(View.VISIBLE);
					footview_over_tv.setVisibility(View.GONE);
					// Cleared before the request, so further scroll events can't start another one
					// until getPageData answers.
					hasNext = false;
					page++;
					getPageData(page);
				} else {
					// With nothing left to load, the footer swaps its spinner for its end text.
					footview_loading_pb.setVisibility(View.GONE);
					footview_over_tv.setVisibility(View.VISIBLE);
				}
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			L.i("onScrollStateChanged(scrollState=" + scrollState + ")");
		}
	}

	/**
	 * 删除指定吐槽回复
	 */
	private void deleteDebunkReply(final int position, DebunkListBean.DebunkReplyBean mDebunkReplyBean) {
		// Deletes the reply by its id; on status 201 the whole detail is reloaded through getData
		// rather than the row being removed locally.
		requestManager.requestServer(RequestBuilder.getDeleteReply(mDebunkReplyBean.getId()), new ResponseHandler() {
			@Override
			public void onSuccess(int code, String content) {
				BaseBean<String> bean = null;
				try {
					bean = new Gson().fromJson(content, new TypeToken<BaseBean<String>>() {
					}.getType());
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				// A missing or malformed body gives a null bean and the network error toast.
				if (bean == null) {
					ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
				} else if (bean.getStatus() != 201) {
					ToastUtils.show(mContext, bean.getMsg());
				} else {
					getData();
				}
			}

			@Override
			public void onFailure(int code, String errorContent, Throwable error) {
				ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
			}
		});
	}

	/**
	 * 删除吐槽
	 */
	private void deleteDebunkData() {
		// After status 201 the post no longer exists, so the activity closes once the toast is
		// shown.
		requestManager.requestServer(RequestBuilder.getDebunkDeleteDebunk(debunkId), new ResponseHandler() {
			@Override
			public void onSuccess(int code, String content) {
				BaseBean<String> bean = null;
				try {
					bean = new Gson().fromJson(content, new TypeToken<BaseBean<String>>() {
					}.getType());
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				if (bean == null) {
					ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
				} else if (bean.getStatus() != 201) {
					ToastUtils.show(mContext, bean.getMsg());
				} else {
					ToastUtils.show(mContext, "删除成功");
					finish();
				}
			}

			@Override
			public void onFailure(int code, String errorContent, Throwable error) {
				ToastUtils.show(mContext, getResources().getString(R.string.net_error_prompt));
			}
		});
	}

	/**
	 * 添加顶或回复数据
	 */
	private void getUpDebunk(DebunkListBean.DebunkReplyBean mDebunkReplyBean, final String replyContent, final RecommendReplyTypeEnum type) {
		// The target's user id is sent only for a reply to a reply; upvotes and replies to the
		// post pass null. type decides what the server records and which success branch runs
		// below.
		String clientUserId = mDebunkReplyBean == null ? null : mDebunkReplyBean.getClientuserId();
		requestManager.requestServer(RequestBuilder.getReplyDebunk(debunkId, clientUserId, replyContent, type), new ResponseHandler() {
			@Override
			public void onSuccess(int code, String content) {
				BaseBean<DebunkListBean.TempDebunkReplyBean> bean = null;
				try {
					bean = new Gson().fromJson(content, new TypeToken<BaseBean<DebunkListBean.TempDebunkReplyBean>>() {
					}.getType());
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				if (bean == null) {
					ToastUtils.show(mContext, getString(R.string.server_error_prompt));
				} else {
					if (bean.getStatus() != 201) {
						ToastUtils.show(mContext, bean.getMsg());
					} else {
						switch (type) {
							case UP:
								// The animated view is visible only while the animation runs, and
								// the listener hides it again at the end.
								Animation mUpAnim = AnimationUtils.loadAnimation(mContext, R.anim.dianzan);
								debunkUpAnimTv.startAnimation(mUpAnim);
								mUpAnim.setAnimationListener(new Animation.AnimationListener() {
									@Override
									public void onAnimationStart(Animation animation) {
										debunkUpAnimTv.setVisibility(View.VISIBLE);
									}

									@Override
									public void onAnimationRepeat(Animation animation) {
									}

									@Override
									public void onAnimationEnd(Animation animation) {
										debunkUpAnimTv.setVisibility(View.GONE);
									}
								});

								// The count is raised locally from the displayed text instead of
								// being reloaded; for example "7" becomes "8".
								debunkUpTv.setText(String.valueOf(Integer.parseInt(debunkUpTv.getText().toString().trim()) + 1));
								debunkUpTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.debunk_up_checked), null, null, null);
								debunkUpTv.setTextColor(mContext.getResources().getColor(R.color.debunk_all_text));
								isUp = true;
								break;

							case REPLY:
								KeyBoardUtil.hideKeyboard(mContext);
								mRecommendReplyEt.setText(null);
								ToastUtils.show(mContext, getString(R.string.reply_success));
								// Reloads the post and replaces the reply list, which also resets
								// paging to page 1.
								getData();
								break;
						}
					}
				}
			}

			@Override
			public void onFailure(int code, String errorContent, Throwable error) {
				ToastUtils.show(mContext, getString(R.string.net_error_prompt));
			}
		});
	}
}
