/*
 * Puts six view fields into CanUseCouponActivity and sends clicks on the instruction text, the
 * title back button and the "no use" button to one onViewClicked method. That method branches on
 * the clicked view's id. Each clickable view is kept in a field here so unbind can remove its
 * listener later. unbind clears all fields and listeners once and throws if it is called again.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CanUseCouponActivity_ViewBinding implements Unbinder {
  private CanUseCouponActivity target;

  /**
   * The instruction text is both a bound field and a click target, so it is kept here as well as
   * in mInstruction.
   */
  private View instructionView;

  private View backView;

  private View noUseView;

  @UiThread
  public CanUseCouponActivity_ViewBinding(final CanUseCouponActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitle'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.can_use_coupon_list, "field 'mList'", RecyclerView.class);
    // The description names both the field and the method, so a failed lookup reports both uses.
    view = Utils.findRequiredView(source, R.id.can_use_coupon_instruction, "field 'mInstruction' and method 'onViewClicked'");
    target.mInstruction = Utils.castView(view, R.id.can_use_coupon_instruction, "field 'mInstruction'", TextView.class);
    instructionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.can_use_coupon_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.can_use_coupon_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyLayout'", AutoRelativeLayout.class);
    // title_back and can_use_coupon_no_use have no field in the activity, so these fields hold the
    // only references needed to detach their listeners.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.can_use_coupon_no_use, "method 'onViewClicked'");
    noUseView = view;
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
    CanUseCouponActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mList = null;
    target.mInstruction = null;
    target.mRefreshLayout = null;
    target.mScrollView = null;
    target.mEmptyLayout = null;

    // Detaching each listener drops the reference from that view to the activity.
    instructionView.setOnClickListener(null);
    instructionView = null;
    backView.setOnClickListener(null);
    backView = null;
    noUseView.setOnClickListener(null);
    noUseView = null;
  }
}
