/*
 * Looks up the twelve views of a square feed row by resource id and assigns them to the fields of
 * SquareAdapter.ViewHolder, then clears those fields on unbind. The holder's constructor calls
 * ButterKnife.bind, which runs bind, so every field exists before the constructor resizes
 * squarePosterRl or reset touches the rest.
 */
package com.welralix.pingping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;
import com.welralix.pingping.view.CircleImageView;

import me.next.tagview.TagCloudView;

public class SquareAdapter$ViewHolder$$ViewBinder<T extends SquareAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. A missing id in source, or a view that is not the field's declared
   * type, makes findRequiredView or castView throw. The quoted field name appears in the message,
   * spelled exactly as the field is.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suqare_head_civ, "field 'suqareHeadCiv'");
    target.suqareHeadCiv = finder.castView(view, R.id.suqare_head_civ, "field 'suqareHeadCiv'");
    view = finder.findRequiredView(source, R.id.square_nickname_tv, "field 'squareNicknameTv'");
    target.squareNicknameTv = finder.castView(view, R.id.square_nickname_tv, "field 'squareNicknameTv'");
    view = finder.findRequiredView(source, R.id.square_medal_iv, "field 'squareMedalIv'");
    target.squareMedalIv = finder.castView(view, R.id.square_medal_iv, "field 'squareMedalIv'");
    view = finder.findRequiredView(source, R.id.square_score_rb, "field 'squareScoreRb'");
    target.squareScoreRb = finder.castView(view, R.id.square_score_rb, "field 'squareScoreRb'");
    view = finder.findRequiredView(source, R.id.square_poster_iv, "field 'squarePosterIv'");
    target.squarePosterIv = finder.castView(view, R.id.square_poster_iv, "field 'squarePosterIv'");
    view = finder.findRequiredView(source, R.id.square_poster_name_tv, "field 'squarePosterNameTv'");
    target.squarePosterNameTv = finder.castView(view, R.id.square_poster_name_tv, "field 'squarePosterNameTv'");
    view = finder.findRequiredView(source, R.id.square_poster_rl, "field 'squarePosterRl'");
    target.squarePosterRl = finder.castView(view, R.id.square_poster_rl, "field 'squarePosterRl'");
    // The two tag-cloud fields are checked against TagCloudView by castView, so the layout must
    // use that view type for both ids.
    view = finder.findRequiredView(source, R.id.square_focus_tcv, "field 'squareFocusTcv'");
    target.squareFocusTcv = finder.castView(view, R.id.square_focus_tcv, "field 'squareFocusTcv'");
    view = finder.findRequiredView(source, R.id.square_usertag_tcv, "field 'squareUsertagTcv'");
    target.squareUsertagTcv = finder.castView(view, R.id.square_usertag_tcv, "field 'squareUsertagTcv'");
    view = finder.findRequiredView(source, R.id.square_comment_iv, "field 'squareCommentIv'");
    target.squareCommentIv = finder.castView(view, R.id.square_comment_iv, "field 'squareCommentIv'");
    view = finder.findRequiredView(source, R.id.square_comment_tv, "field 'squareCommentTv'");
    target.squareCommentTv = finder.castView(view, R.id.square_comment_tv, "field 'squareCommentTv'");
    view = finder.findRequiredView(source, R.id.square_reply_num_tv, "field 'squareReplyNumTv'");
    target.squareReplyNumTv = finder.castView(view, R.id.square_reply_num_tv, "field 'squareReplyNumTv'");
  }

  /**
   * Nulls all twelve fields so the holder no longer refers to the row's views; any view access
   * through it afterwards meets null.
   */
  @Override public void unbind(T target) {
    target.suqareHeadCiv = null;
    target.squareNicknameTv = null;
    target.squareMedalIv = null;
    target.squareScoreRb = null;
    target.squarePosterIv = null;
    target.squarePosterNameTv = null;
    target.squarePosterRl = null;
    target.squareFocusTcv = null;
    target.squareUsertagTcv = null;
    target.squareCommentIv = null;
    target.squareCommentTv = null;
    target.squareReplyNumTv = null;
  }
}
