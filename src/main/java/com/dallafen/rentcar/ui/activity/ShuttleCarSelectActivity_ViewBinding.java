/*
 * Connects ShuttleCarSelectActivity's tab layout and view pager fields, and its back button click,
 * to views found under source. unbind reverses all of it.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class ShuttleCarSelectActivity_ViewBinding implements Unbinder {
  private ShuttleCarSelectActivity target;

  private View viewBack;

  @UiThread
  public ShuttleCarSelectActivity_ViewBinding(final ShuttleCarSelectActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.shuttle_car_select_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.shuttle_car_select_view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.shuttle_car_select_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener drops a repeat click that arrives before the first one is processed,
    // so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShuttleCarSelectActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    // Clearing the listener stops the button from keeping a reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
