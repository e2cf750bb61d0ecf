/*
 * Renders RecommendChildMovieBean items, each with the author's round avatar, time, name, a movie
 * block, up/down and reply counts, content and the replies under it. getView reuses a
 * ButterKnife-bound ViewHolder kept in the row tag and calls reset to undo anything a previous
 * item set. It then binds the current bean. A click on the movie block opens the movie detail
 * page, while up, down, the reply count and each reply line pass the row position to the
 * ReplyRecommendListener given through setReplyRecommendListener. One SpannableStringBuilder and
 * two color spans are shared by all rows to build the reply lines.
 */
package com.welralix.pingping.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Bind;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welralix.pingping.R;
import com.welralix.pingping.application.MainApplication;
import com.welralix.pingping.base.VBaseAdapter;
import com.welralix.pingping.bean.RecommendChildMovieBean;
import com.welralix.pingping.interfaces.ImageMatchUtil;
import com.welralix.pingping.interfaces.ReplyRecommendListener;
import com.welralix.pingping.utils.ImageLoaderUtil;
import com.welralix.pingping.utils.PageCtrl;
import com.welralix.pingping.utils.PhoneUtils;

import java.util.List;

public class RecommendDetailAdapter extends VBaseAdapter<RecommendChildMovieBean>{
	private DisplayImageOptions roundOptions = ImageLoaderUtil.getRoundOption();
	/**
	 * fcSpan colors the replier's name, and mfcSpan colors the target name and colon. Both use the
	 * same color but must be separate objects, since one span object can mark only one range in a
	 * builder.
	 */
	private ForegroundColorSpan fcSpan;
	private ForegroundColorSpan mfcSpan;
	/**
	 * Reused for every reply line and cleared after each one, so span offsets counted from 0 stay
	 * valid.
	 */
	private SpannableStringBuilder ssb;
	/**
	 * Stays null until setReplyRecommendListener is called; every click handler checks it, so
	 * clicks before that do nothing.
	 */
	private ReplyRecommendListener listener;

	public RecommendDetailAdapter(Context mContext) {
		super(mContext);
		fcSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.movie_trailer_name_text));
		mfcSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.movie_trailer_name_text));
		ssb = new SpannableStringBuilder();
	}

	public RecommendDetailAdapter(Context mContext, List<RecommendChildMovieBean> datas) {
		super(mContext, datas);
		fcSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.movie_trailer_name_text));
		mfcSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.movie_trailer_name_text));
		ssb = new SpannableStringBuilder();
	}
	
	/**
	 * The annotated fields must stay non-private, because the binder assigns them directly.
	 */
	static class ViewHolder {
		@Bind(R.id.recommend_detail_header_iv)
		ImageView recommendDetailHeaderIv;
		@Bind(R.id.recommend_detail_time_tv)
		TextView recommendDetailTimeTv;
		@Bind(R.id.recommend_detail_username_tv)
		TextView recommendDetailUsernameTv;
		@Bind(R.id.recommend_detail_movie_iv) 
		ImageView recommendDetailMovieIv;
		@Bind(R.id.recommend_detail_moviename_tv) 
		TextView recommendDetailMovienameTv;
		@Bind(R.id.recommend_detail_movietype_tv) 
		TextView recommendDetailMovietypeTv;
		@Bind(R.id.recommend_detail_movie_rl) 
		RelativeLayout recommendDetailMovieRl;
		@Bind(R.id.recommend_detail_replynum_tv)
		TextView recommendDetailReplynumTv;
		@Bind(R.id.recommend_detail_down_tv)
		TextView recommendDetailDownTv;
		@Bind(R.id.recommend_detail_up_tv) 
		TextView recommendDetailUpTv;
		@Bind(R.id.recommend_detail_reply_ll) 
		LinearLayout recommendDetailReplyLl;
		@Bind(R.id.recommend_detail_content_tv) 
		TextView recommendDetailContentTv;
		
		int posterWidth = 0;
		
		/**
		 * The reply container's padding as laid out, captured once so reset can undo the larger
		 * padding given to the last row.
		 */
		int replyPaddingLeft, replyPaddingTop, replyPaddingRight, replyPaddingBottom;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
			replyPaddingLeft = recommendDetailReplyLl.getPaddingLeft();
			replyPaddingTop = recommendDetailReplyLl.getPaddingTop();
			replyPaddingRight = recommendDetailReplyLl.getPaddingRight();
			replyPaddingBottom = recommendDetailReplyLl.getPaddingBottom();
		}

		/**
		 * Restores every view a bound item can change: texts, the default poster, the hidden and
		 * emptied reply container with its original padding, and the unchecked up/down icons and
		 * color. getView sets the checked look only when is_up or is_down is 1, so without this a
		 * recycled row would keep another item's state.
		 */
		void reset(ImageLoader mImageLoader,DisplayImageOptions roundOptions, Context mContext) {
			mImageLoader.displayImage("drawable://2130837574",recommendDetailHeaderIv, roundOptions);
			recommendDetailMovieIv.setImageResource(R.drawable.default_movie_details_vertical_poster);
			recommendDetailTimeTv.setText(null);
			recommendDetailUsernameTv.setText(null);
			recommendDetailMovienameTv.setText(null);
			recommendDetailMovietypeTv.setText(null);
			recommendDetailReplynumTv.setText(null);
			recommendDetailDownTv.setText(null);
			recommendDetailUpTv.setText(null);
			recommendDetailContentTv.setText(null);
			recommendDetailReplyLl.setVisibility(View.GONE);
			// Reply lines are new TextViews added on each bind, so the old ones must be removed or
			// they would pile up.
			recommendDetailReplyLl.removeAllViews();
			recommendDetailReplyLl.setPadding(replyPaddingLeft, replyPaddingTop, replyPaddingRight, replyPaddingBottom);
			
			recommendDetailUpTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.debunk_up),null,null,null);
    		recommendDetailUpTv.setTextColor(mContext.getResources().getColor(R.color.movie_detail_line));
    		
    		recommendDetailDownTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.debunk_down),null,null,null);
    		recommendDetailDownTv.setTextColor(mContext.getResources().getColor(R.color.movie_detail_line));
		}
		
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final RecommendChildMovieBean bean = getItem(position);
		final ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.adapter_recommend_detail, parent, false);
			holder = new ViewHolder(convertView);
			// poster width is 13/90 of the screen width
        	 holder.posterWidth = MainApplication.screenWidth / 90 * 13;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.reset(mImageLoader, roundOptions, mContext);
		mImageLoader.displayImage(bean.getHeader(), holder.recommendDetailHeaderIv, roundOptions);
		mImageLoader.displayImage(bean.getPoster(), holder.recommendDetailMovieIv, options, new ImageMatchUtil(holder.posterWidth, ImageMatchUtil.ImageBasis.ImgWidth));
		holder.recommendDetailTimeTv.setText(bean.getCreatetime());
		holder.recommendDetailUsernameTv.setText(bean.getUsername());
		holder.recommendDetailMovienameTv.setText(bean.getTitle());
		holder.recommendDetailMovietypeTv.setText(bean.getFilmtype());
		holder.recommendDetailReplynumTv.setText(bean.getReply_count()+"");
		holder.recommendDetailDownTv.setText(bean.getDown_count()+"");
		holder.recommendDetailUpTv.setText(bean.getUp_count()+"");
		holder.recommendDetailContentTv.setText(bean.getContent());
		
		if (bean.getIs_up() == 1) {
			holder.recommendDetailUpTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.debunk_up_checked),null,null,null);
    		holder.recommendDetailUpTv.setTextColor(mContext.getResources().getColor(R.color.debunk_all_text));
		}
		
		if (bean.getIs_down() == 1) {
			holder.recommendDetailDownTv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.debunk_down_checked),null,null,null);
    		holder.recommendDetailDownTv.setTextColor(mContext.getResources().getColor(R.color.debunk_all_text));
		}
		
		// The last row always shows the reply container, even with no replies, using 13.33 dp
		// padding and 40 dp at the bottom; reset restores the captured padding when this view is
		// recycled for another row.
		if (position == datas.size()-1) {
			 holder.recommendDetailReplyLl.setVisibility(View.VISIBLE);
			 int padding = PhoneUtils.dip2px(mContext, 13.33f);
			 int paddingBottom = PhoneUtils.dip2px(mContext, 40f);
			 holder.recommendDetailReplyLl.setPadding(padding, padding, padding, paddingBottom);
		 }
	     
		 if(bean.getReplys() != null && bean.getReplys().size() > 0){
			 holder.recommendDetailReplyLl.setVisibility(View.VISIBLE);
			 for(final RecommendChildMovieBean.RecommendReplyBean mRecommendReplyBean: bean.getReplys()){
				TextView tv=new TextView(mContext);
				tv.setTextSize(13f);
				tv.setTextColor(mContext.getResources().getColor(R.color.movie_detail_desc_text));
				tv.setBackgroundResource(R.drawable.debunk_reply_bg);
				tv.setPadding(PhoneUtils.dip2px(mContext, 10f), PhoneUtils.dip2px(mContext, 4f), 
						PhoneUtils.dip2px(mContext, 10f), PhoneUtils.dip2px(mContext, 4f));
				String username = mRecommendReplyBean.getUsername();
				String toUsername = mRecommendReplyBean.getTousername();
				// With username Ann and toUsername Bob the text is Ann回复Bob:, so fcSpan covers 0–3
				// (Ann) and mfcSpan covers 5–9, skipping the two-character 回复 and taking Bob and
				// the colon. Without a target, Ann: gets mfcSpan on 3–4, the colon alone.
				ssb.append(username);
				ssb.setSpan(fcSpan, 0, username.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
				if (!TextUtils.isEmpty(mRecommendReplyBean.getTousername())) {
					ssb.append("回复").append(toUsername).append(":"); 
					ssb.setSpan(mfcSpan, username.length()+2, username.length()+2+toUsername.length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else {
					ssb.append(":"); 
					ssb.setSpan(mfcSpan, username.length(), username.length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				ssb.append(mRecommendReplyBean.getContent());
				tv.setText(ssb);
				// Cleared so the next reply starts at index 0, which the span offsets above rely
				// on.
				ssb.clear();
				// Passes the row position together with the tapped reply.
				tv.setOnClickListener(new View.OnClickListener() {
		               @Override
		               public void onClick(View v) {
		            	   if (listener != null) {
		            		   listener.replyRecommend(position, mRecommendReplyBean);
		            	   }
		            	   
		               }
		           });
				holder.recommendDetailReplyLl.addView(tv); 
			 }
		 }

		holder.recommendDetailMovieRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PageCtrl.startMovieDetailActivity(mContext,bean.getMovie_id());
			}
		});
		
		holder.recommendDetailReplynumTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// Passes null instead of a reply bean, unlike the reply lines, which pass the
					// reply that was tapped.
					listener.replyRecommend(position,null);
				}
			}
		});
		
		holder.recommendDetailDownTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.opposeDown(position);
				}
			}
		});
		
		holder.recommendDetailUpTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.supportUp(position);
				}
			}
		});
		return convertView;
	}
	
	/**
	 * The handlers read this field at click time, so a listener set after rows are shown still
	 * receives their clicks.
	 */
	public void setReplyRecommendListener(ReplyRecommendListener listener){
	       this.listener = listener;
	}

}
