/*
 * Connects the title view of the cancellation-rule screen to its activity and forwards back-button
 * clicks to onViewClicked; unbind clears the field and the listener, and a second unbind throws.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class ShuttleCancelRuleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until the first unbind, which treats null as already cleared.
   */
  private ShuttleCancelRuleActivity target;

  private View backView;

  @UiThread
  public ShuttleCancelRuleActivity_ViewBinding(ShuttleCancelRuleActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the source has no tv_title of type TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target method takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShuttleCancelRuleActivity target = this.target;
    // Nulling this.target first makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;

    // The listener captures target, so removing it stops the view from keeping the activity
    // reachable.
    backView.setOnClickListener(null);
    backView = null;
  }
}
