/*
 * Binds CarTypeActivity to its layout: three row images and the commit button become fields, and
 * five views send clicks to onViewClicked. The constructor stores each clickable view and attaches
 * a debouncing listener that forwards the view. unbind nulls the target's fields, then detaches
 * every listener. A second unbind call throws because the stored target is already null.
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

public class CarTypeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which also blocks a repeated unbind.
   */
  private CarTypeActivity target;

  private View viewCommit;

  private View viewBack;

  private View viewRentService;

  private View viewCharteredService;

  private View viewShuttleService;

  @UiThread
  public CarTypeActivity_ViewBinding(final CarTypeActivity target, View source) {
    this.target = target;

    View view;
    // The three images are bound as typed fields only. Their surrounding rows carry the clicks.
    target.mRentServiceImg = Utils.findRequiredViewAsType(source, R.id.car_type_rent_service_img, "field 'mRentServiceImg'", ImageView.class);
    target.mCharteredServiceImg = Utils.findRequiredViewAsType(source, R.id.car_type_chartered_service_img, "field 'mCharteredServiceImg'", ImageView.class);
    target.mShuttleServiceImg = Utils.findRequiredViewAsType(source, R.id.car_type_shuttle_service_img, "field 'mShuttleServiceImg'", ImageView.class);
    // The commit button is both a field and a click source. It is found once, cast to Button, and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.car_type_commit, "field 'mCommit' and method 'onViewClicked'");
    target.mCommit = Utils.castView(view, R.id.car_type_commit, "field 'mCommit'", Button.class);
    viewCommit = view;
    // All five listeners call the same onViewClicked, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view and the three rows are click sources without fields on the activity.
    view = Utils.findRequiredView(source, R.id.car_type_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_type_rent_service_layout, "method 'onViewClicked'");
    viewRentService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_type_chartered_service_layout, "method 'onViewClicked'");
    viewCharteredService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_type_shuttle_service_layout, "method 'onViewClicked'");
    viewShuttleService = view;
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
    // The local copy lets the activity's fields be cleared after the stored reference has already
    // been set to null.
    CarTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this runs, activity code that touches these fields sees null.
    target.mRentServiceImg = null;
    target.mCharteredServiceImg = null;
    target.mShuttleServiceImg = null;
    target.mCommit = null;

    // Detaching listeners releases the activity reference held by each anonymous listener.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRentService.setOnClickListener(null);
    viewRentService = null;
    viewCharteredService.setOnClickListener(null);
    viewCharteredService = null;
    viewShuttleService.setOnClickListener(null);
    viewShuttleService = null;
  }
}
