/*
 * Wires a ProtocolExplanationActivity to its layout. The constructor finds the back button, the
 * title text and three row layouts inside the given root view and stores them into the activity's
 * fields. Clicks on the back button and on all three rows go to the activity's single
 * onViewClicked(View), which can tell them apart by the view passed in. unbind() undoes this once
 * by clearing the activity's fields and each click listener, and a second call throws.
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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ProtocolExplanationActivity_ViewBinding implements Unbinder {
  private ProtocolExplanationActivity target;

  /**
   * Each stored *View field keeps a clicked view so that unbind() can still detach its listener
   * after it has cleared the activity's own field.
   */
  private View llBackView;

  private View rlGetReturnCarView;

  private View rlSafePlanView;

  private View rlUseCarManualView;

  @UiThread
  public ProtocolExplanationActivity_ViewBinding(final ProtocolExplanationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method in this description if the
    // id is absent, so the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener passes only the first tap of a quick burst to doClick, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title gets no click handler, so no view is stored for it in this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_get_return_car, "field 'rlGetReturnCar' and method 'onViewClicked'");
    target.rlGetReturnCar = Utils.castView(view, R.id.rl_get_return_car, "field 'rlGetReturnCar'", AutoRelativeLayout.class);
    rlGetReturnCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_safe_plan, "field 'rlSafePlan' and method 'onViewClicked'");
    target.rlSafePlan = Utils.castView(view, R.id.rl_safe_plan, "field 'rlSafePlan'", AutoRelativeLayout.class);
    rlSafePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_use_car_manual, "field 'rlUseCarManual' and method 'onViewClicked'");
    target.rlUseCarManual = Utils.castView(view, R.id.rl_use_car_manual, "field 'rlUseCarManual'", AutoRelativeLayout.class);
    rlUseCarManualView = view;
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
    ProtocolExplanationActivity target = this.target;
    // A null target means unbind() already ran, and this check makes a repeated call fail loudly
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.rlGetReturnCar = null;
    target.rlSafePlan = null;
    target.rlUseCarManual = null;

    // Removing the listeners means the views no longer hold anonymous listeners that reference the
    // activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlGetReturnCarView.setOnClickListener(null);
    rlGetReturnCarView = null;
    rlSafePlanView.setOnClickListener(null);
    rlSafePlanView = null;
    rlUseCarManualView.setOnClickListener(null);
    rlUseCarManualView = null;
  }
}
