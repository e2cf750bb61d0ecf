/*
 * Connects the recommendation screen's layout views to the activity's fields, and routes the input
 * box's text changes to the activity. bind looks up four required views by id in the given source,
 * casts each to its field's type and stores it on the target. It then attaches a text watcher to
 * the input field. unbind clears those same four fields, so a maintainer adding a bound view must
 * update both methods.
 */
package com.welralix.pingping.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class NewRecommendSeekActivity$$ViewBinder<T extends NewRecommendSeekActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.rc_seek_input_et, "field 'rcSeekInputEt' and method 'writeRecommend'");
    target.rcSeekInputEt = finder.castView(view, R.id.rc_seek_input_et, "field 'rcSeekInputEt'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards anything. The CharSequence is cast to Editable through
        // castParam, so writeRecommend runs on every edit with the field's current text, before
        // afterTextChanged fires.
        target.writeRecommend(finder.<Editable>castParam(p0, "onTextChanged", 0, "writeRecommend", 0));
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.rc_seek_cb, "field 'rcSeekCb'");
    target.rcSeekCb = finder.castView(view, R.id.rc_seek_cb, "field 'rcSeekCb'");
    view = finder.findRequiredView(source, R.id.rc_seek_contentnum_tv, "field 'rcSeekContentnumTv'");
    target.rcSeekContentnumTv = finder.castView(view, R.id.rc_seek_contentnum_tv, "field 'rcSeekContentnumTv'");
  }

  /**
   * Sets each field assigned in bind back to null, so the target stops holding references to the
   * views.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.rcSeekInputEt = null;
    target.rcSeekCb = null;
    target.rcSeekContentnumTv = null;
  }
}
