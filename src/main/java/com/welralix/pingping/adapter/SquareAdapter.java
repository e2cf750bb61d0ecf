/*
 * Feeds a list of feed entries. Each row shows an avatar, an optional medal, a score as stars, a
 * movie poster and title, an optional picture sized by its own ratio, comment text, zan and reply
 * counts, and two tag clouds. getView recycles rows through ViewHolder, resets them, then fills
 * them from one TraceBean. Avatar taps go, with the row position, to the listener set through
 * setOnSquareHeadClickListener.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.MedalBean;
import com.welralix.pingping.bean.MovieTraceBean;
import com.welralix.pingping.bean.TagBean;
import com.welralix.pingping.interfaces.OnSquareHeadClickListener;
import com.welralix.pingping.utils.PhoneUtils;
import com.welralix.pingping.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.next.tagview.TagCloudView;

public class SquareAdapter extends VBaseAdapter<MovieTraceBean.TraceBean> {
	/**
	 * defaultPicHeight is the fixed 45 dp height of the attached picture; the picture's width
	 * follows its own aspect ratio.
	 */
	private int posterWidth, posterHeight,defaultPicHeight;
	/**
	 * Scratch lists that are refilled on every getView call and handed to the tag clouds; all rows
	 * share them.
	 */
	private List<String> tags = new ArrayList<String>();
	private List<String> focus = new ArrayList<String>();
	private OnSquareHeadClickListener listener;
	public SquareAdapter(Context mContext) {
		this(mContext, null);
	}
	public SquareAdapter(Context mContext, List<MovieTraceBean.TraceBean> datas) {
		super(mContext, datas);
		// Six poster widths span the screen. A 1080 px screen gives 180 px wide, then 180 * 35 =
		// 6300 and 6300 / 22 = 286 px high, since the integer division comes last.
		posterWidth = MainApplication.screenWidth/6;
		posterHeight = posterWidth*35/22;
		defaultPicHeight = PhoneUtils.dip2px(mContext, 45);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MovieTraceBean.TraceBean bean = getItem(position);
		List<MedalBean> medalList = bean.getMedal_rank_list();
		List<TagBean> tagList = bean.getTags();
		List<TagBean> focusList = bean.getFocuses();
		ViewHolder holder;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.adapter_movie_trace_square, parent, false);
			holder = new ViewHolder(convertView,posterWidth,posterHeight);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// reset runs first so that a medal, picture or rating left by an earlier bean never shows
		// on this row.
		holder.reset();
		//设置头像
		mImageLoader.displayImage(bean.getHeader(), holder.suqareHeadCiv, options,animateFirstListener);
		//设置海报
		mImageLoader.displayImage(bean.getPoster(), holder.squarePosterIv, options,animateFirstListener);
		//设置徽章
		if(medalList != null && medalList.size() != 0){
			// Only the first medal in the list is shown. With no medals, reset leaves the view
			// INVISIBLE, so it still keeps its space in the layout.
			holder.squareMedalIv.setVisibility(View.VISIBLE);
			mImageLoader.displayImage(medalList.get(0).getMedal_rank_img(), holder.squareMedalIv, options,animateFirstListener);
		}
		//动态配图
		if(bean.getPic_one() != null && !TextUtils.isEmpty(bean.getPic_one().getUrl())){
			holder.squareCommentIv.setVisibility(View.VISIBLE);
			String picWidthHeight = bean.getPic_one().getWidth_height();
			// width_height is read as WIDTHxHEIGHT, for example "800x600". A value without "x", or
			// with non-numeric parts, throws at the index or parse step.
			String picWidthHeights[] = picWidthHeight.split("x");
			int width = Integer.parseInt(picWidthHeights[0]);
			int height = Integer.parseInt(picWidthHeights[1]);
			//默认高度
			ViewGroup.LayoutParams lp = holder.squareCommentIv.getLayoutParams();
			// The width scales with the fixed height. For 800x600 the ratio is 1.333, so a 135 px
			// default height gives (int)(135 * 1.333) = 180 px wide.
			float ratio = (float)width/height;
			lp.height = defaultPicHeight;
			lp.width = (int) (defaultPicHeight * ratio);
			holder.squareCommentIv.setLayoutParams(lp);
			mImageLoader.displayImage(bean.getPic_one().getUrl(), holder.squareCommentIv, options,animateFirstListener);
		}
		//昵称
		holder.squareNicknameTv.setText(bean.getUsername());
		//海报名称
		holder.squarePosterNameTv.setText(bean.getTitle());
		//动态评论
		holder.squareCommentTv.setText(bean.getMessage());
		//评论数
		holder.squareReplyNumTv.setText(mContext.getString(R.string.movie_trace_reply_num, bean.getZan_num(),bean.getReply_num()));
		//设置评分
		holder.squareScoreRb.setNumStars(Integer.parseInt(bean.getScore()));
		// Together with setNumStars above, the score sets both the star count and the rating, so a
		// score of 3 shows exactly three full stars. reset puts the count back to 5 for the next
		// row.
		holder.squareScoreRb.setRating(Integer.parseInt(bean.getScore()));
		// Cleared because the lists are reused across rows; a bean with null or empty tag lists
		// passes an empty list, so its cloud shows no tags.
		tags.clear();
		focus.clear();
		if(tagList != null && tagList.size() != 0){
			for(TagBean tagBean:tagList){
				tags.add(tagBean.getName());
			}
		}
		if(focusList != null && focusList.size() != 0){
			for(TagBean tagBean:focusList){
				focus.add(tagBean.getName());
			}
		}
		holder.squareFocusTcv.setTags(focus);
		holder.squareUsertagTcv.setTags(tags);
		// position is captured final, so the listener reports the row this view was last bound to;
		// with no listener set, the tap does nothing.
		holder.suqareHeadCiv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(listener != null){
					listener.onSquareHeadClick(view, position);
				}
			}
		});
		return convertView;
	}
	public void setOnSquareHeadClickListener(OnSquareHeadClickListener listener){
		this.listener = listener;
	}
	static class ViewHolder{
		@Bind(R.id.suqare_head_civ)
		CircleImageView suqareHeadCiv;
		@Bind(R.id.square_nickname_tv)
		TextView squareNicknameTv;
		@Bind(R.id.square_medal_iv)
		ImageView squareMedalIv;
		@Bind(R.id.square_score_rb)
		RatingBar squareScoreRb;
		@Bind(R.id.square_poster_iv)
		ImageView squarePosterIv;
		@Bind(R.id.square_poster_name_tv)
		TextView squarePosterNameTv;
		@Bind(R.id.square_poster_rl)
		RelativeLayout squarePosterRl;
		@Bind(R.id.square_focus_tcv)
		TagCloudView squareFocusTcv;
		@Bind(R.id.square_usertag_tcv)
		TagCloudView squareUsertagTcv;
		@Bind(R.id.square_comment_iv)
		ImageView squareCommentIv;
		@Bind(R.id.square_comment_tv)
		TextView squareCommentTv;
		@Bind(R.id.square_reply_num_tv)
		TextView squareReplyNumTv;
		
		/**
		 * The poster frame is sized once, here at inflation; recycled rows keep this size.
		 */
		ViewHolder(View view,int width,int height){
			ButterKnife.bind(this, view);
			ViewGroup.LayoutParams lp = squarePosterRl.getLayoutParams();
			lp.width = width;
			lp.height = height;
			squarePosterRl.setLayoutParams(lp);
		}
		/**
		 * Restores the placeholders and defaults, including five stars and a zero rating, for
		 * every field that getView may leave changed.
		 */
		void reset(){
			squarePosterIv.setImageResource(R.drawable.default_movie_details_vertical_poster);
			suqareHeadCiv.setImageResource(R.drawable.default_event_item_creater_head);
			squareMedalIv.setImageDrawable(null);
			squareMedalIv.setVisibility(View.INVISIBLE);
			squareCommentIv.setVisibility(View.GONE);
			squareNicknameTv.setText(null);
			squarePosterNameTv.setText(null);
			squareCommentTv.setText(null);
			squareReplyNumTv.setText(null);
			squareScoreRb.setRating(0);
			squareScoreRb.setNumStars(5);
		}
	}
	
}
