/*
 * Binds the row views of MovieDetailCommentsAdapter.ViewHolder to their layout ids and releases
 * them again, through ButterKnife's ViewBinder contract. bind looks up each id under the given
 * source with the finder, casts it to the field's declared type and stores it on the holder.
 * unbind sets the same fields back to null. ButterKnife.bind in the holder's constructor resolves
 * to this class by the holder's name, so every field is set before getView first touches it. Any
 * id added to the holder needs a matching pair of lines in bind and a null line in unbind.
 */
package com.welralix.pingping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;
import com.welralix.pingping.view.CircleImageView;

import me.kaede.tagview.TagView;

/**
 * The type parameter lets the binder fill any ViewHolder subtype, since it only writes fields
 * declared on ViewHolder. Those fields have no access modifier, so the binder must sit in the same
 * package to assign them.
 */
public class MovieDetailCommentsAdapter$ViewHolder$$ViewBinder<T extends MovieDetailCommentsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed to ButterKnife.bind. findRequiredView does not return null for
   * an absent id; it fails and names the field from the description string. A layout missing any
   * of these twenty-one ids therefore fails here at bind time, not later inside getView.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.movie_detail_friend_prompt_tv, "field 'movieDetailFriendPromptTv'");
    // castView casts to the type inferred from the target field, here TextView, and reports the id
    // and field name if the found view has another type.
    target.movieDetailFriendPromptTv = finder.castView(view, R.id.movie_detail_friend_prompt_tv, "field 'movieDetailFriendPromptTv'");
    view = finder.findRequiredView(source, R.id.movie_detail_friend_line_1, "field 'movieDetailFriendLine1'");
    // Plain View fields, such as this divider, need no cast, so the found view is stored directly.
    // movieDetailLine and movieDetailGap are handled the same way.
    target.movieDetailFriendLine1 = view;
    view = finder.findRequiredView(source, R.id.movie_detail_friend_head_civ, "field 'movieDetailFriendHeadCiv'");
    target.movieDetailFriendHeadCiv = finder.castView(view, R.id.movie_detail_friend_head_civ, "field 'movieDetailFriendHeadCiv'");
    view = finder.findRequiredView(source, R.id.movie_detail_friend_nickname_tv, "field 'movieDetailFriendNicknameTv'");
    target.movieDetailFriendNicknameTv = finder.castView(view, R.id.movie_detail_friend_nickname_tv, "field 'movieDetailFriendNicknameTv'");
    view = finder.findRequiredView(source, R.id.movie_detail_friend_medal_iv, "field 'movieDetailFriendMedalIv'");
    target.movieDetailFriendMedalIv = finder.castView(view, R.id.movie_detail_friend_medal_iv, "field 'movieDetailFriendMedalIv'");
    view = finder.findRequiredView(source, R.id.movie_detail_friend_day_tv, "field 'movieDetailFriendDayTv'");
    target.movieDetailFriendDayTv = finder.castView(view, R.id.movie_detail_friend_day_tv, "field 'movieDetailFriendDayTv'");
    view = finder.findRequiredView(source, R.id.movie_detail_friend_comment_tv, "field 'movieDetailFriendCommentTv'");
    target.movieDetailFriendCommentTv = finder.castView(view, R.id.movie_detail_friend_comment_tv, "field 'movieDetailFriendCommentTv'");
    view = finder.findRequiredView(source, R.id.movie_detail_friend_tagview, "field 'movieDetailFriendTagview'");
    // getView adds Tag objects to this TagView and reset removes them again, so the field must be
    // bound before either runs.
    target.movieDetailFriendTagview = finder.castView(view, R.id.movie_detail_friend_tagview, "field 'movieDetailFriendTagview'");
    view = finder.findRequiredView(source, R.id.movie_detail_friend_score_rb, "field 'movieDetailFriendScoreRb'");
    target.movieDetailFriendScoreRb = finder.castView(view, R.id.movie_detail_friend_score_rb, "field 'movieDetailFriendScoreRb'");
    view = finder.findRequiredView(source, R.id.movie_detail_friend_score_prompt_tv, "field 'movieDetailFriendScorePromptTv'");
    target.movieDetailFriendScorePromptTv = finder.castView(view, R.id.movie_detail_friend_score_prompt_tv, "field 'movieDetailFriendScorePromptTv'");
    view = finder.findRequiredView(source, R.id.movie_detail_discussion_tv, "field 'movieDetailDiscussionTv'");
    target.movieDetailDiscussionTv = finder.castView(view, R.id.movie_detail_discussion_tv, "field 'movieDetailDiscussionTv'");
    view = finder.findRequiredView(source, R.id.movie_detail_up_tv, "field 'movieDetailUpTv'");
    target.movieDetailUpTv = finder.castView(view, R.id.movie_detail_up_tv, "field 'movieDetailUpTv'");
    view = finder.findRequiredView(source, R.id.movie_detail_up_anim_tv, "field 'movieDetailUpAnimTv'");
    target.movieDetailUpAnimTv = finder.castView(view, R.id.movie_detail_up_anim_tv, "field 'movieDetailUpAnimTv'");
    view = finder.findRequiredView(source, R.id.movie_detail_like_tv, "field 'movieDetailLikeTv'");
    target.movieDetailLikeTv = finder.castView(view, R.id.movie_detail_like_tv, "field 'movieDetailLikeTv'");
    view = finder.findRequiredView(source, R.id.movie_detail_reply_like_ll, "field 'movieDetailReplyLikeLl'");
    target.movieDetailReplyLikeLl = finder.castView(view, R.id.movie_detail_reply_like_ll, "field 'movieDetailReplyLikeLl'");
    view = finder.findRequiredView(source, R.id.movie_detail_line, "field 'movieDetailLine'");
    target.movieDetailLine = view;
    view = finder.findRequiredView(source, R.id.movie_detail_reply_content_ll, "field 'movieDetailReplyContentLl'");
    target.movieDetailReplyContentLl = finder.castView(view, R.id.movie_detail_reply_content_ll, "field 'movieDetailReplyContentLl'");
    view = finder.findRequiredView(source, R.id.movie_detail_reply_iv, "field 'movieDetailReplyIv'");
    target.movieDetailReplyIv = finder.castView(view, R.id.movie_detail_reply_iv, "field 'movieDetailReplyIv'");
    view = finder.findRequiredView(source, R.id.movie_detail_more_tv, "field 'movieDetailMoreTv'");
    target.movieDetailMoreTv = finder.castView(view, R.id.movie_detail_more_tv, "field 'movieDetailMoreTv'");
    view = finder.findRequiredView(source, R.id.movie_detail_gap, "field 'movieDetailGap'");
    target.movieDetailGap = view;
    view = finder.findRequiredView(source, R.id.movie_detail_reply_ll, "field 'movieDetailReplyLl'");
    target.movieDetailReplyLl = finder.castView(view, R.id.movie_detail_reply_ll, "field 'movieDetailReplyLl'");
  }

  /**
   * Drops every reference set in bind, in the same order, so the holder no longer keeps the row's
   * views. Once this has run, any reset or getView call on the holder would meet null fields.
   */
  @Override public void unbind(T target) {
    target.movieDetailFriendPromptTv = null;
    target.movieDetailFriendLine1 = null;
    target.movieDetailFriendHeadCiv = null;
    target.movieDetailFriendNicknameTv = null;
    target.movieDetailFriendMedalIv = null;
    target.movieDetailFriendDayTv = null;
    target.movieDetailFriendCommentTv = null;
    target.movieDetailFriendTagview = null;
    target.movieDetailFriendScoreRb = null;
    target.movieDetailFriendScorePromptTv = null;
    target.movieDetailDiscussionTv = null;
    target.movieDetailUpTv = null;
    target.movieDetailUpAnimTv = null;
    target.movieDetailLikeTv = null;
    target.movieDetailReplyLikeLl = null;
    target.movieDetailLine = null;
    target.movieDetailReplyContentLl = null;
    target.movieDetailReplyIv = null;
    target.movieDetailMoreTv = null;
    target.movieDetailGap = null;
    target.movieDetailReplyLl = null;
  }
}
