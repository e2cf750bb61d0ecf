/*
 * Binds the nine views of a system-message row into the matching SystemMessageAdapter.ViewHolder
 * fields: delete button, back and front layouts, header and poster images, title, content and time
 * texts, and the choose checkbox. unbind nulls all nine again.
 */
package com.welralix.pingping.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class SystemMessageAdapter$ViewHolder$$ViewBinder<T extends SystemMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws if its id is absent from the source, so the inflated row must contain all
   * nine ids across its front and back parts. castView also fails when the view's type doesn't
   * match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.delete_button, "field 'deleteButton'");
    target.deleteButton = finder.castView(view, R.id.delete_button, "field 'deleteButton'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.system_msg_header_iv, "field 'systemMsgHeaderIv'");
    target.systemMsgHeaderIv = finder.castView(view, R.id.system_msg_header_iv, "field 'systemMsgHeaderIv'");
    view = finder.findRequiredView(source, R.id.system_msg_poster_iv, "field 'systemMsgPosterIv'");
    target.systemMsgPosterIv = finder.castView(view, R.id.system_msg_poster_iv, "field 'systemMsgPosterIv'");
    view = finder.findRequiredView(source, R.id.system_msg_title_tv, "field 'systemMsgTitleTv'");
    target.systemMsgTitleTv = finder.castView(view, R.id.system_msg_title_tv, "field 'systemMsgTitleTv'");
    view = finder.findRequiredView(source, R.id.system_msg_content_tv, "field 'systemMsgContentTv'");
    target.systemMsgContentTv = finder.castView(view, R.id.system_msg_content_tv, "field 'systemMsgContentTv'");
    view = finder.findRequiredView(source, R.id.system_msg_time_tv, "field 'systemMsgTimeTv'");
    target.systemMsgTimeTv = finder.castView(view, R.id.system_msg_time_tv, "field 'systemMsgTimeTv'");
    view = finder.findRequiredView(source, R.id.front, "field 'front'");
    target.front = finder.castView(view, R.id.front, "field 'front'");
    view = finder.findRequiredView(source, R.id.system_msg_choose_cb, "field 'systemMsgChooseCb'");
    target.systemMsgChooseCb = finder.castView(view, R.id.system_msg_choose_cb, "field 'systemMsgChooseCb'");
  }

  /**
   * Clearing the fields drops the holder's hold on the row views. Only another bind sets them
   * again.
   */
  @Override public void unbind(T target) {
    target.deleteButton = null;
    target.back = null;
    target.systemMsgHeaderIv = null;
    target.systemMsgPosterIv = null;
    target.systemMsgTitleTv = null;
    target.systemMsgContentTv = null;
    target.systemMsgTimeTv = null;
    target.front = null;
    target.systemMsgChooseCb = null;
  }
}
