/*
 * Wires each view field of the friend-row holder to its view inside an inflated row, and clears
 * those fields again. bind looks up every id under source through the finder. It casts each view
 * to the field's declared type, except the divider line, which is a plain View, and stores it on
 * target. unbind nulls the same eleven fields.
 */
package com.welralix.pingping.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class MovieTraceDetailFriendsAdapter$ViewHolder$$ViewBinder<T extends MovieTraceDetailFriendsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails for a missing id rather than returning null, and the quoted field
    // text names the field in that error. So every id listed here must exist in the row layout
    // used by the adapter.
    view = finder.findRequiredView(source, R.id.mt_detail_friend_prompt_tv, "field 'mtDetailFriendPromptTv'");
    target.mtDetailFriendPromptTv = finder.castView(view, R.id.mt_detail_friend_prompt_tv, "field 'mtDetailFriendPromptTv'");
    view = finder.findRequiredView(source, R.id.mt_detail_friend_line_1, "field 'mtDetailFriendLine1'");
    // No cast is needed here, because this field is declared as a plain View.
    target.mtDetailFriendLine1 = view;
    view = finder.findRequiredView(source, R.id.mt_detail_friend_head_civ, "field 'mtDetailFriendHeadCiv'");
    target.mtDetailFriendHeadCiv = finder.castView(view, R.id.mt_detail_friend_head_civ, "field 'mtDetailFriendHeadCiv'");
    view = finder.findRequiredView(source, R.id.mt_detail_friend_nickname_tv, "field 'mtDetailFriendNicknameTv'");
    target.mtDetailFriendNicknameTv = finder.castView(view, R.id.mt_detail_friend_nickname_tv, "field 'mtDetailFriendNicknameTv'");
    view = finder.findRequiredView(source, R.id.mt_detail_friend_level_iv, "field 'mtDetailFriendLevelIv'");
    target.mtDetailFriendLevelIv = finder.castView(view, R.id.mt_detail_friend_level_iv, "field 'mtDetailFriendLevelIv'");
    view = finder.findRequiredView(source, R.id.mt_detail_score_rb, "field 'mtDetailScoreRb'");
    target.mtDetailScoreRb = finder.castView(view, R.id.mt_detail_score_rb, "field 'mtDetailScoreRb'");
    view = finder.findRequiredView(source, R.id.mt_detail_focus_tcv, "field 'mtDetailFocusTcv'");
    target.mtDetailFocusTcv = finder.castView(view, R.id.mt_detail_focus_tcv, "field 'mtDetailFocusTcv'");
    view = finder.findRequiredView(source, R.id.mt_detail_usertag_tcv, "field 'mtDetailUsertagTcv'");
    target.mtDetailUsertagTcv = finder.castView(view, R.id.mt_detail_usertag_tcv, "field 'mtDetailUsertagTcv'");
    view = finder.findRequiredView(source, R.id.mt_detail_friend_reply_num_tv, "field 'mtDetailFriendReplyNumTv'");
    target.mtDetailFriendReplyNumTv = finder.castView(view, R.id.mt_detail_friend_reply_num_tv, "field 'mtDetailFriendReplyNumTv'");
    view = finder.findRequiredView(source, R.id.mt_detail_comment_iv, "field 'mtDetailCommentIv'");
    target.mtDetailCommentIv = finder.castView(view, R.id.mt_detail_comment_iv, "field 'mtDetailCommentIv'");
    view = finder.findRequiredView(source, R.id.mt_detail_comment_tv, "field 'mtDetailCommentTv'");
    target.mtDetailCommentTv = finder.castView(view, R.id.mt_detail_comment_tv, "field 'mtDetailCommentTv'");
  }

  /**
   * Meant to follow bind. Nulling every field drops the holder's references to the row's views, so
   * any later use of these fields on this holder sees null.
   */
  @Override public void unbind(T target) {
    target.mtDetailFriendPromptTv = null;
    target.mtDetailFriendLine1 = null;
    target.mtDetailFriendHeadCiv = null;
    target.mtDetailFriendNicknameTv = null;
    target.mtDetailFriendLevelIv = null;
    target.mtDetailScoreRb = null;
    target.mtDetailFocusTcv = null;
    target.mtDetailUsertagTcv = null;
    target.mtDetailFriendReplyNumTv = null;
    target.mtDetailCommentIv = null;
    target.mtDetailCommentTv = null;
  }
}
