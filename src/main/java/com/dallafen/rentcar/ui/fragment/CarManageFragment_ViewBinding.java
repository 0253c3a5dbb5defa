/*
 * Connects CarManageFragment to its inflated layout. The constructor finds the list, the empty
 * layout and the refresh layout by id and stores them in the fragment's fields, and gives the add
 * button a debounced click listener that calls onViewClicked. unbind nulls those fields and
 * removes the listener. It works once; a second call throws IllegalStateException because target
 * is already null.
 */
package com.dallafen.rentcar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CarManageFragment_ViewBinding implements Unbinder {
  private CarManageFragment target;

  /**
   * Kept so unbind can remove the listener attached to the add button.
   */
  private View addView;

  @UiThread
  public CarManageFragment_ViewBinding(final CarManageFragment target, View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.car_manage_list, "field 'mList'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyLayout'", AutoRelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.car_manage_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.car_manage_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mEmptyLayout = null;
    target.mRefreshLayout = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
