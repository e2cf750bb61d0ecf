/*
 * Wires the feedback screen's input field: bind finds the required feedback_et view, casts it and
 * stores it in target.feedbackEt, and unbind sets that field back to null.
 */
package com.welralix.pingping.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.welralix.pingping.R;

public class FeedbackAcitivity$$ViewBinder<T extends FeedbackAcitivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_et, "field 'feedbackEt'");
    target.feedbackEt = finder.castView(view, R.id.feedback_et, "field 'feedbackEt'");
  }

  @Override public void unbind(T target) {
    target.feedbackEt = null;
  }
}
