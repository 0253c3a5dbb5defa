/*
 * Connects CarOwnerFragment to its inflated layout. The constructor finds four ImageViews by id
 * and stores them in the fragment's fields. It gives iv_service, iv_custom and iv_order debounced
 * click listeners that pass the clicked view to onViewClicked, which picks an action by view id.
 * unbind nulls the four fields and removes the three listeners. A second call throws
 * IllegalStateException because target is already cleared.
 */
package com.dallafen.rentcar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class CarOwnerFragment_ViewBinding implements Unbinder {
  private CarOwnerFragment target;

  /**
   * These three views are kept so unbind can remove their listeners after the fragment fields are
   * nulled.
   */
  private View serviceView;

  private View customView;

  private View orderView;

  @UiThread
  public CarOwnerFragment_ViewBinding(final CarOwnerFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_service, "field 'ivService' and method 'onViewClicked'");
    target.ivService = Utils.castView(view, R.id.iv_service, "field 'ivService'", ImageView.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_custom, "field 'ivCustom' and method 'onViewClicked'");
    target.ivCustom = Utils.castView(view, R.id.iv_custom, "field 'ivCustom'", ImageView.class);
    customView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_img is only stored in a field and gets no click listener, since only Glide uses it.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_order, "field 'ivOrder' and method 'onViewClicked'");
    target.ivOrder = Utils.castView(view, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    orderView = view;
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
    CarOwnerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivService = null;
    target.ivCustom = null;
    target.ivImg = null;
    target.ivOrder = null;

    serviceView.setOnClickListener(null);
    serviceView = null;
    customView.setOnClickListener(null);
    customView = null;
    orderView.setOnClickListener(null);
    orderView = null;
  }
}
