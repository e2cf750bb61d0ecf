/*
 * Drives the discussion list. Each row shows the poster's avatar and name, optional content, an
 * optional image scaled to the available width, the reply and like counts, and a LinearLayout that
 * is filled in code with one TextView per reply. When a discussion has more than two replies and
 * not all of them are loaded, a "查看更多回复" entry calls getAllReply. That method fetches every reply
 * through RequestManager, stores them on the DiscussionBean and calls notifyDataSetChanged, so the
 * rebuilt row draws the full list. Taps on the reply and like counts pass the row position to a
 * ReplyDiscussionListener, which has to be set before any row is tapped.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.BaseBean;
import com.welralix.pingping.bean.DiscussionListBean.DiscussionBean;
import com.welralix.pingping.bean.DiscussionListBean.ReplyBean;
import com.welralix.pingping.custom.ResponseHandler;
import com.welralix.pingping.interfaces.ReplyDiscussionListener;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.utils.RequestBuilder;
import com.welralix.pingping.utils.RequestManager;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DiscussionAdapter extends VBaseAdapter<DiscussionBean> {
	/**
	 * Receives the reply and like taps. It is assigned only through setReplyDiscussionListener and
	 * is called without a null check.
	 */
	private ReplyDiscussionListener listener;

	public DiscussionAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_first_discussion,
					parent, false);
			holder.second_discussion_ll = (LinearLayout) convertView
					.findViewById(R.id.second_discussion_ll);
			holder.first_discussion_head_iv = (ImageView) convertView
					.findViewById(R.id.first_discussion_head_iv);
			holder.first_discussion_img_iv = (ImageView) convertView
					.findViewById(R.id.first_discussion_img_iv);
			holder.first_discussion_name_tv = (TextView) convertView
					.findViewById(R.id.first_discussion_name_tv);
			holder.first_discussion_content_tv = (TextView) convertView
					.findViewById(R.id.first_discussion_content_tv);
			holder.first_discussion_publish_tv = (TextView) convertView
					.findViewById(R.id.first_discussion_publish_tv);
			holder.first_discussion_up_tv = (TextView) convertView
					.findViewById(R.id.first_discussion_up_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reset is needed because addReplyTextView only appends; without it, a recycled row would
		// pile new replies under the old ones and keep the old image and visibility states.
		holder.reset();

		final DiscussionBean bean = getItem(position);
		// A missing image URL can arrive either empty or as the literal text "null"; both leave
		// the image view GONE as set by reset.
		if (!TextUtils.isEmpty(bean.getImgUrl())
				&& !bean.getImgUrl().equals("null")) {
			// 加载图片
			mImageLoader.displayImage(bean.getImgUrl(),
					holder.first_discussion_img_iv, options,
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String arg0, View arg1) {
						}

						@Override
						public void onLoadingFailed(String arg0, View arg1,
								FailReason arg2) {
						}

						@Override
						public void onLoadingComplete(String arg0, View view,
								Bitmap bitmap) {
							// The image is sized to the screen width minus 120dp, and its height
							// follows the aspect ratio. For example, with a 1080px screen and
							// 120dp at 360px, imgWidth is 720; a 1440x960 bitmap gives scale 2.0
							// and a height of 480, so the view becomes 720x480.
							if (bitmap != null) {
								int imgWidth = MainApplication.screenWidth
										- PhoneUtils.dip2px(mContext, 120.0F);
								float scale = (float) bitmap.getWidth()
										/ imgWidth;
								int imgHeight = (int) (bitmap.getHeight() / scale);
								ViewGroup.LayoutParams layoutParams = view
										.getLayoutParams();
								layoutParams.height = imgHeight;
								layoutParams.width = imgWidth;
								view.setLayoutParams(layoutParams);
							}
						}

						@Override
						public void onLoadingCancelled(String arg0, View arg1) {
						}
					});
			holder.first_discussion_img_iv.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(bean.getClientuser().getHeader())
				&& !bean.getClientuser().getHeader().equals("null")) {
			mImageLoader.displayImage(bean.getClientuser().getHeader(),
					holder.first_discussion_head_iv, options);
		} else {
			// With no avatar URL, any load still pending for this recycled view is cancelled, so
			// an earlier item's avatar cannot land over the default head that reset set.
			mImageLoader.cancelDisplayTask(holder.first_discussion_head_iv);
		}
		holder.first_discussion_name_tv.setText(bean.getClientuser()
				.getUsername());
		holder.first_discussion_publish_tv.setText(bean.getReplycount() + "");
		holder.first_discussion_up_tv.setText(bean.getZanCount() + "");
		// Empty content hides the text view; reset makes it VISIBLE again on the next bind, so the
		// hidden state never carries over.
		if (!TextUtils.isEmpty(bean.getContent())) {
			holder.first_discussion_content_tv.setText(bean.getContent());
		} else {
			holder.first_discussion_content_tv.setVisibility(View.GONE);

		}

		// The reply container stays GONE from reset unless this discussion has at least one reply.
		if (bean.getReplys() != null && bean.getReplys().size() > 0) {
			holder.second_discussion_ll.setVisibility(View.VISIBLE);
		}
		ArrayList<ReplyBean> replyBeanArrayList = bean.getReplys();

		addReplyTextView(position, holder, bean, replyBeanArrayList, false);

		// Both click listeners capture the current position and are replaced on every bind, so a
		// recycled row reports the item it shows now.
		holder.first_discussion_publish_tv
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						listener.replyDiscussion(position);

					}
				});

		holder.first_discussion_up_tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.dianZan(position);

			}
		});
		return convertView;
	}

	/**
	 * Appends one TextView per reply as "username:content" to the row's reply container. After the
	 * second reply (i == 1) it also appends a centred "查看更多回复" link, but only when the server's
	 * reply count is above 2, the caller did not ask for the full list and the bean is not marked
	 * allReply. For example, a replycount of 5 with two preview replies shows both replies and
	 * then the link; after getAllReply sets allReply, no link is added.
	 */
	private void addReplyTextView(final int position, final ViewHolder holder,
			final DiscussionBean bean,
			ArrayList<ReplyBean> replyBeanArrayList, boolean isNeedAddAllReply) {
		// Items without a replies list add nothing, and the container stays hidden.
		if (replyBeanArrayList == null) {
			return;
		}
		for (int i = 0; i < replyBeanArrayList.size(); i++) {
			ReplyBean replyBean = replyBeanArrayList.get(i);
			TextView tv = createReplyTextView();
			tv.setText(replyBean.getClientuser().getUsername() + ":"
					+ replyBean.getContent());
			holder.second_discussion_ll.addView(tv);
			if (i == 1 && bean.getReplycount() > 2 && !isNeedAddAllReply
					&& !bean.isAllReply()) {
				String s = bean.getId() + "";
				TextView addMore = createReplyTextView();
				LayoutParams layoutParams = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				// Only the second reply TextView, the one placed just above the link, gets
				// full-width wrap-content layout params.
				tv.setLayoutParams(layoutParams);
				addMore.setText("查看更多回复");
				addMore.setGravity(Gravity.CENTER);
				addMore.setPadding(5, 5, 5, 5);
				addMore.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						getAllReply(position, holder, bean);

					}
				});
				holder.second_discussion_ll.addView(addMore);
			}
		}
	}

	/**
	 * Gives every reply line and the more-replies link the same subtitle colour and 12sp text
	 * size.
	 */
	private TextView createReplyTextView() {
		TextView tv = new TextView(mContext);
		tv.setTextColor(mContext.getResources().getColor(
				R.color.common_subtitle_text));
		tv.setTextSize(12);
		return tv;
	}

	/**
	 * Fetches all replies for the given discussion and parses the response with Gson into
	 * BaseBean<ArrayList<ReplyBean>>. Only a parsed body with status 200 updates anything: the
	 * replies are stored on the item at position, allReply is set, the replies are appended to the
	 * holder, and notifyDataSetChanged makes getView rebuild the row from the stored list.
	 */
	public void getAllReply(final int position, final ViewHolder holder,
			final DiscussionBean bean) {
		RequestManager requestManager = RequestManager.getInstance();
		requestManager.requestServer(
				RequestBuilder.getAllReplyRequest(String.valueOf(bean.getId())),
				new ResponseHandler() {

					@Override
					public void onSuccess(int statusCode, String content) {
						BaseBean<ArrayList<ReplyBean>> baseBean = null;
						try {
							Type type = new TypeToken<BaseBean<ArrayList<ReplyBean>>>() {
							}.getType();
							baseBean = new Gson().fromJson(content, type);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						if (baseBean != null && 200 == baseBean.getStatus()) {
							ArrayList<ReplyBean> replyBeans = baseBean
									.getResult();
							datas.get(position).setReplys(replyBeans);
							datas.get(position).setAllReply(true);
							addReplyTextView(position, holder, bean,
									replyBeans, true);
							notifyDataSetChanged();

						}

					}

					// Failed requests are ignored, so the row keeps its preview replies and the
					// link stays available.
					@Override
					public void onFailure(int arg0, String arg1, Throwable arg2) {

					}
				});
	}

	/**
	 * Does the same fetch and model update as the three-argument overload, looking up the
	 * discussion id from position. It does not touch any views and relies on notifyDataSetChanged
	 * alone to redraw the row with the full reply list.
	 */
	public void getAllReply(final int position) {
		RequestManager requestManager = RequestManager.getInstance();
		requestManager.requestServer(
				RequestBuilder.getAllReplyRequest(String.valueOf(getItem(
						position).getId())), new ResponseHandler() {

					@Override
					public void onSuccess(int statusCode, String content) {
						BaseBean<ArrayList<ReplyBean>> baseBean = null;
						try {
							Type type = new TypeToken<BaseBean<ArrayList<ReplyBean>>>() {
							}.getType();
							baseBean = new Gson().fromJson(content, type);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						if (baseBean != null && 200 == baseBean.getStatus()) {
							ArrayList<ReplyBean> replyBeans = baseBean
									.getResult();
							datas.get(position).setReplys(replyBeans);
							datas.get(position).setAllReply(true);
							notifyDataSetChanged();
						}

					}

					@Override
					public void onFailure(int arg0, String arg1, Throwable arg2) {

					}
				});

	}

	/**
	 * Must be called before the user can tap a reply or like count, because the click handlers
	 * call the listener directly.
	 */
	public void setReplyDiscussionListener(ReplyDiscussionListener listener) {
		this.listener = listener;

	}

	static class ViewHolder {

		LinearLayout second_discussion_ll;
		ImageView first_discussion_head_iv;
		ImageView first_discussion_img_iv;
		TextView first_discussion_name_tv;
		TextView first_discussion_content_tv;
		TextView first_discussion_publish_tv;
		TextView first_discussion_up_tv;

		/**
		 * Puts every view back in its default state: no reply views and the container GONE,
		 * placeholder avatar and image, empty name and content, counts at "0", image GONE and
		 * content VISIBLE.
		 */
		void reset() {
			second_discussion_ll.removeAllViews();
			second_discussion_ll.setVisibility(View.GONE);
			first_discussion_head_iv
					.setImageResource(R.drawable.default_event_item_creater_head);
			first_discussion_img_iv
					.setImageResource(R.drawable.default_movie_details_vertical_poster);
			first_discussion_name_tv.setText(null);
			first_discussion_content_tv.setText(null);
			first_discussion_publish_tv.setText("0");
			first_discussion_up_tv.setText("0");
			first_discussion_img_iv.setVisibility(View.GONE);
			first_discussion_content_tv.setVisibility(View.VISIBLE);

		}
	}

}
