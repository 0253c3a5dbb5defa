/*
 * Binds the views of CarHostedActivity: it looks up the back image, the main image and the confirm
 * button in the source view, casts them and stores them in the activity's fields. Clicks on back
 * and confirm are sent to target.onViewClicked. unbind clears those fields and removes both
 * listeners, and it may be called only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class CarHostedActivity_ViewBinding implements Unbinder {
  private CarHostedActivity target;

  private View viewCarHostedBack;

  private View viewCarHostedConfirm;

  @UiThread
  public CarHostedActivity_ViewBinding(final CarHostedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source. castView throws if the view is
    // not an ImageView, and the description string names the field in that error.
    view = Utils.findRequiredView(source, R.id.car_hosted_back, "field 'mBack' and method 'onViewClicked'");
    target.mBack = Utils.castView(view, R.id.car_hosted_back, "field 'mBack'", ImageView.class);
    viewCarHostedBack = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is handled,
    // so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImg = Utils.findRequiredViewAsType(source, R.id.car_hosted_img, "field 'mImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.car_hosted_confirm, "field 'mConfirm' and method 'onViewClicked'");
    target.mConfirm = Utils.castView(view, R.id.car_hosted_confirm, "field 'mConfirm'", Button.class);
    viewCarHostedConfirm = view;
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
    CarHostedActivity target = this.target;
    // The first call sets target to null, so a second unbind throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mImg = null;
    target.mConfirm = null;

    // The listeners hold a reference to the activity, so they are removed here to release it along
    // with the view references.
    viewCarHostedBack.setOnClickListener(null);
    viewCarHostedBack = null;
    viewCarHostedConfirm.setOnClickListener(null);
    viewCarHostedConfirm = null;
  }
}
