/*
 * Binds each annotated view field of the debunk row holder to its view in an inflated row, and
 * clears them all again. In bind, each field is looked up by id through the Finder and, where the
 * field has a narrower type, cast to it; unbind then sets the same seventeen fields to null. The
 * holder's fields are only usable between a bind and the next unbind.
 */
package com.welralix.pingping.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

/**
 * The type bound T is the row holder, so every field set here must exist on that holder with a
 * matching type.
 */
public class DebunkListAdapter$ViewHolder$$ViewBinder<T extends DebunkListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local reused for every lookup, holding the view found for the field currently being set.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source; the
    // quoted field name only labels that failure.
    view = finder.findRequiredView(source, R.id.debunk_share_iv, "field 'debunkShareIv'");
    // castView casts the found view to the field's declared type, failing with the same field
    // label if the view is of another class.
    target.debunkShareIv = finder.castView(view, R.id.debunk_share_iv, "field 'debunkShareIv'");
    view = finder.findRequiredView(source, R.id.debunk_header_iv, "field 'debunkHeaderIv'");
    target.debunkHeaderIv = finder.castView(view, R.id.debunk_header_iv, "field 'debunkHeaderIv'");
    view = finder.findRequiredView(source, R.id.debunk_username_tv, "field 'debunkUsernameTv'");
    target.debunkUsernameTv = finder.castView(view, R.id.debunk_username_tv, "field 'debunkUsernameTv'");
    view = finder.findRequiredView(source, R.id.debunk_poster_iv, "field 'debunkPosterIv'");
    target.debunkPosterIv = finder.castView(view, R.id.debunk_poster_iv, "field 'debunkPosterIv'");
    view = finder.findRequiredView(source, R.id.debunk_poster_name_tv, "field 'debunkPosterNameTv'");
    target.debunkPosterNameTv = finder.castView(view, R.id.debunk_poster_name_tv, "field 'debunkPosterNameTv'");
    view = finder.findRequiredView(source, R.id.debunk_content_tv, "field 'debunkContentTv'");
    target.debunkContentTv = finder.castView(view, R.id.debunk_content_tv, "field 'debunkContentTv'");
    view = finder.findRequiredView(source, R.id.debunk_time_tv, "field 'debunkTimeTv'");
    target.debunkTimeTv = finder.castView(view, R.id.debunk_time_tv, "field 'debunkTimeTv'");
    view = finder.findRequiredView(source, R.id.debunk_reply_iv, "field 'debunkReplyIv'");
    target.debunkReplyIv = finder.castView(view, R.id.debunk_reply_iv, "field 'debunkReplyIv'");
    view = finder.findRequiredView(source, R.id.debunk_discussion_tv, "field 'debunkDiscussionTv'");
    target.debunkDiscussionTv = finder.castView(view, R.id.debunk_discussion_tv, "field 'debunkDiscussionTv'");
    view = finder.findRequiredView(source, R.id.debunk_up_tv, "field 'debunkUpTv'");
    target.debunkUpTv = finder.castView(view, R.id.debunk_up_tv, "field 'debunkUpTv'");
    view = finder.findRequiredView(source, R.id.debunk_delete_tv, "field 'debunkDeleteTv'");
    target.debunkDeleteTv = finder.castView(view, R.id.debunk_delete_tv, "field 'debunkDeleteTv'");
    view = finder.findRequiredView(source, R.id.debunk_poster_rl, "field 'debunkPosterRl'");
    target.debunkPosterRl = finder.castView(view, R.id.debunk_poster_rl, "field 'debunkPosterRl'");
    view = finder.findRequiredView(source, R.id.debunk_line_2, "field 'debunkLine2'");
    // The divider and the gap are declared as plain View fields, so the found view is assigned
    // directly without a cast.
    target.debunkLine2 = view;
    view = finder.findRequiredView(source, R.id.debunk_item_gap, "field 'debunkItemGap'");
    target.debunkItemGap = view;
    view = finder.findRequiredView(source, R.id.debunk_reply_ll, "field 'debunkReplyLl'");
    target.debunkReplyLl = finder.castView(view, R.id.debunk_reply_ll, "field 'debunkReplyLl'");
    view = finder.findRequiredView(source, R.id.debunk_reply_content_ll, "field 'debunkReplyContentLl'");
    target.debunkReplyContentLl = finder.castView(view, R.id.debunk_reply_content_ll, "field 'debunkReplyContentLl'");
    view = finder.findRequiredView(source, R.id.debunk_up_anim_tv, "field 'debunkUpAnimTv'");
    target.debunkUpAnimTv = finder.castView(view, R.id.debunk_up_anim_tv, "field 'debunkUpAnimTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the holder drop its references to the row's views; all seventeen
    // fields set in bind are cleared here.
    target.debunkShareIv = null;
    target.debunkHeaderIv = null;
    target.debunkUsernameTv = null;
    target.debunkPosterIv = null;
    target.debunkPosterNameTv = null;
    target.debunkContentTv = null;
    target.debunkTimeTv = null;
    target.debunkReplyIv = null;
    target.debunkDiscussionTv = null;
    target.debunkUpTv = null;
    target.debunkDeleteTv = null;
    target.debunkPosterRl = null;
    target.debunkLine2 = null;
    target.debunkItemGap = null;
    target.debunkReplyLl = null;
    target.debunkReplyContentLl = null;
    target.debunkUpAnimTv = null;
  }
}
