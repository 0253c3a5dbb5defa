/*
 * Wires a TravelFragment to its inflated layout. For each of the three menu images, one lookup
 * both fills the typed field and attaches a click listener that forwards to onViewClicked; the
 * animation image is bound as a field only. unbind nulls the four fields, removes the three
 * listeners and throws if called twice.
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

public class TravelFragment_ViewBinding implements Unbinder {
  private TravelFragment target;

  private View orderView;
  private View serviceView;
  private View customView;

  @UiThread
  public TravelFragment_ViewBinding(final TravelFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing iv_order view is reported
    // for both uses.
    view = Utils.findRequiredView(source, R.id.iv_order, "field 'ivOrder' and method 'onViewClicked'");
    // castView checks the view already found against ImageView instead of searching the layout a
    // second time.
    target.ivOrder = Utils.castView(view, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_service, "field 'ivService' and method 'onViewClicked'");
    target.ivService = Utils.castView(view, R.id.iv_service, "field 'ivService'", ImageView.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_custom, "field 'ivCustom' and method 'onViewClicked'");
    target.ivCustom = Utils.castView(view, R.id.iv_custom, "field 'ivCustom'", ImageView.class);
    customView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a click listener; only the fragment's frame animation draws into it.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOrder = null;
    target.ivService = null;
    target.ivCustom = null;
    target.ivImg = null;

    // Detaching listeners keeps a late click from reaching onViewClicked after the fragment's
    // image fields were cleared.
    orderView.setOnClickListener(null);
    orderView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    customView.setOnClickListener(null);
    customView = null;
  }
}
