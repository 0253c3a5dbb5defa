/*
 * Connects seven clickable views in the CarSetActivity layout to that activity's onViewClicked
 * method, and removes those connections on unbind. The constructor finds each view by id under the
 * source view and keeps it in a field. It then attaches a ButterKnife DebouncingOnClickListener
 * that passes the clicked view to the target. unbind clears the target first, then detaches every
 * listener and drops every view reference. Binding happens once in the constructor, and unbind can
 * succeed only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class CarSetActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the clicks. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private CarSetActivity target;

  /**
   * Each view field is kept only so that unbind can remove the listener attached to that view.
   */
  private View viewBack;

  private View viewUseTimes;

  private View viewDrivingAgeLimit;

  private View viewMileageSet;

  private View viewCarConfiguration;

  private View viewGetCarAddress;

  private View viewDeliveryRemark;

  @UiThread
  public CarSetActivity_ViewBinding(final CarSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source. The description string names
    // the binding in that error message.
    view = Utils.findRequiredView(source, R.id.car_set_back, "method 'onViewClicked'");
    viewBack = view;
    // All seven listeners call the same onViewClicked, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_set_use_times_layout, "method 'onViewClicked'");
    viewUseTimes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_set_driving_age_limit_layout, "method 'onViewClicked'");
    viewDrivingAgeLimit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_set_mileage_set_layout, "method 'onViewClicked'");
    viewMileageSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_set_car_configuration_layout, "method 'onViewClicked'");
    viewCarConfiguration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_set_get_car_address_layout, "method 'onViewClicked'");
    viewGetCarAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_set_delivery_remark_layout, "method 'onViewClicked'");
    viewDeliveryRemark = view;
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
    // Fails fast on a repeated unbind instead of calling setOnClickListener on views that were
    // already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener drops the anonymous listener's reference to the activity, so a view
    // that outlives the activity no longer holds it.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewUseTimes.setOnClickListener(null);
    viewUseTimes = null;
    viewDrivingAgeLimit.setOnClickListener(null);
    viewDrivingAgeLimit = null;
    viewMileageSet.setOnClickListener(null);
    viewMileageSet = null;
    viewCarConfiguration.setOnClickListener(null);
    viewCarConfiguration = null;
    viewGetCarAddress.setOnClickListener(null);
    viewGetCarAddress = null;
    viewDeliveryRemark.setOnClickListener(null);
    viewDeliveryRemark = null;
  }
}
