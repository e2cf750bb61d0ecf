/*
 * Fills the nine view fields of a MovieTraceTimeAdapter row holder from an inflated row, and
 * clears them again. ButterKnife.bind(this, view) in the holder's constructor is how bind gets
 * called, and bind pairs each layout id with one field. unbind undoes exactly those assignments.
 * The holder's reset and the adapter's getView need every field to be non-null once the
 * constructor returns.
 */
package com.welralix.pingping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

import me.next.tagview.TagCloudView;

public class MovieTraceTimeAdapter$ViewHolder$$ViewBinder<T extends MovieTraceTimeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of steps finds a view by id under source and then casts it to the field's declared
   * type. findRequiredView fails with the quoted field name when the layout lacks that id, so a
   * missing view stops binding at that field instead of leaving it null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mt_time_index_tv, "field 'mtTimeIndexTv'");
    target.mtTimeIndexTv = finder.castView(view, R.id.mt_time_index_tv, "field 'mtTimeIndexTv'");
    view = finder.findRequiredView(source, R.id.mt_time_score_rb, "field 'mtTimeScoreRb'");
    target.mtTimeScoreRb = finder.castView(view, R.id.mt_time_score_rb, "field 'mtTimeScoreRb'");
    view = finder.findRequiredView(source, R.id.mt_time_moviename_tv, "field 'mtTimeMovienameTv'");
    target.mtTimeMovienameTv = finder.castView(view, R.id.mt_time_moviename_tv, "field 'mtTimeMovienameTv'");
    view = finder.findRequiredView(source, R.id.mt_time_poster_iv, "field 'mtTimePosterIv'");
    target.mtTimePosterIv = finder.castView(view, R.id.mt_time_poster_iv, "field 'mtTimePosterIv'");
    view = finder.findRequiredView(source, R.id.mt_time_focus_tcv, "field 'mtTimeFocusTcv'");
    target.mtTimeFocusTcv = finder.castView(view, R.id.mt_time_focus_tcv, "field 'mtTimeFocusTcv'");
    view = finder.findRequiredView(source, R.id.mt_time_usertag_tcv, "field 'mtTimeUsertagTcv'");
    target.mtTimeUsertagTcv = finder.castView(view, R.id.mt_time_usertag_tcv, "field 'mtTimeUsertagTcv'");
    view = finder.findRequiredView(source, R.id.mt_time_comment_iv, "field 'mtTimeCommentIv'");
    target.mtTimeCommentIv = finder.castView(view, R.id.mt_time_comment_iv, "field 'mtTimeCommentIv'");
    view = finder.findRequiredView(source, R.id.mt_time_comment_tv, "field 'mtTimeCommentTv'");
    target.mtTimeCommentTv = finder.castView(view, R.id.mt_time_comment_tv, "field 'mtTimeCommentTv'");
    view = finder.findRequiredView(source, R.id.mt_time_reply_num_tv, "field 'mtTimeReplyNumTv'");
    target.mtTimeReplyNumTv = finder.castView(view, R.id.mt_time_reply_num_tv, "field 'mtTimeReplyNumTv'");
  }

  /**
   * Sets to null each of the nine fields that bind assigned, dropping the holder's references to
   * the row's views. Any later reset or getView setter call on this holder would hit null fields.
   */
  @Override public void unbind(T target) {
    target.mtTimeIndexTv = null;
    target.mtTimeScoreRb = null;
    target.mtTimeMovienameTv = null;
    target.mtTimePosterIv = null;
    target.mtTimeFocusTcv = null;
    target.mtTimeUsertagTcv = null;
    target.mtTimeCommentIv = null;
    target.mtTimeCommentTv = null;
    target.mtTimeReplyNumTv = null;
  }
}
