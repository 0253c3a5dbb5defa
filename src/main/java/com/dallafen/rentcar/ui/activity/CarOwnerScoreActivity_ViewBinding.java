/*
 * Binds CarOwnerScoreActivity's score number field and wires its three click targets to
 * onViewClicked through debouncing listeners. It follows the same pattern as the order manager's
 * binder. unbind clears the field and listeners and throws if called twice.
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

public class CarOwnerScoreActivity_ViewBinding implements Unbinder {
  private CarOwnerScoreActivity target;

  private View backView;
  private View regularLayout;
  private View statisticsLayout;

  @UiThread
  public CarOwnerScoreActivity_ViewBinding(final CarOwnerScoreActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time with an exception naming the field if the layout lacks this id or it is
    // not a TextView.
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.car_owner_score_number, "field 'mNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.car_owner_score_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_owner_score_regular_layout, "method 'onViewClicked'");
    regularLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_owner_score_statistics_layout, "method 'onViewClicked'");
    statisticsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarOwnerScoreActivity target = this.target;
    // this.target doubles as the bound flag; null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumber = null;

    // Detaching the listeners releases the activity they capture.
    backView.setOnClickListener(null);
    backView = null;
    regularLayout.setOnClickListener(null);
    regularLayout = null;
    statisticsLayout.setOnClickListener(null);
    statisticsLayout = null;
  }
}
