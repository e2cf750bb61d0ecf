/*
 * Looks up the six views of a message row (avatar, time, poster, name, action and content) and
 * assigns each one to its ViewHolder field. unbind nulls all six.
 */
package com.welralix.pingping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;
import com.welralix.pingping.view.CircleImageView;

public class NewMessageAdapter$ViewHolder$$ViewBinder<T extends NewMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup. Each findRequiredView throws if its id is
    // missing, and castView converts the result to the field's declared type, such as
    // CircleImageView for the avatar.
    View view;
    view = finder.findRequiredView(source, R.id.message_header_civ, "field 'messageHeaderCiv'");
    target.messageHeaderCiv = finder.castView(view, R.id.message_header_civ, "field 'messageHeaderCiv'");
    view = finder.findRequiredView(source, R.id.message_time_tv, "field 'messageTimeTv'");
    target.messageTimeTv = finder.castView(view, R.id.message_time_tv, "field 'messageTimeTv'");
    view = finder.findRequiredView(source, R.id.system_msg_poster_iv, "field 'systemMsgPosterIv'");
    target.systemMsgPosterIv = finder.castView(view, R.id.system_msg_poster_iv, "field 'systemMsgPosterIv'");
    view = finder.findRequiredView(source, R.id.message_name_tv, "field 'messageNameTv'");
    target.messageNameTv = finder.castView(view, R.id.message_name_tv, "field 'messageNameTv'");
    view = finder.findRequiredView(source, R.id.message_action_tv, "field 'messageActionTv'");
    target.messageActionTv = finder.castView(view, R.id.message_action_tv, "field 'messageActionTv'");
    view = finder.findRequiredView(source, R.id.message_content_tv, "field 'messageContentTv'");
    target.messageContentTv = finder.castView(view, R.id.message_content_tv, "field 'messageContentTv'");
  }

  /**
   * Nulling every field means the holder keeps no reference to the row's views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.messageHeaderCiv = null;
    target.messageTimeTv = null;
    target.systemMsgPosterIv = null;
    target.messageNameTv = null;
    target.messageActionTv = null;
    target.messageContentTv = null;
  }
}
