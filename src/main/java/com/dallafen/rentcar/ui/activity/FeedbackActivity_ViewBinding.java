/*
 * Connects a FeedbackActivity to its layout. The constructor finds the text box and the submit
 * button and stores them in the activity. It sends clicks on the submit button and on the back
 * control to onViewClicked, where the view id picks the action. unbind clears both fields and
 * detaches both listeners, and throws if it runs a second time.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewFeedbackCommit;

  private View viewFeedbackBack;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'mContent'", EditText.class);
    // A missing view, or one of the wrong type, fails here with an exception whose message names
    // the field and method it was meant for.
    view = Utils.findRequiredView(source, R.id.feedback_commit, "field 'mCommit' and method 'onViewClicked'");
    target.mCommit = Utils.castView(view, R.id.feedback_commit, "field 'mCommit'", Button.class);
    viewFeedbackCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_back, "method 'onViewClicked'");
    viewFeedbackBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mCommit = null;

    viewFeedbackCommit.setOnClickListener(null);
    viewFeedbackCommit = null;
    viewFeedbackBack.setOnClickListener(null);
    viewFeedbackBack = null;
  }
}
