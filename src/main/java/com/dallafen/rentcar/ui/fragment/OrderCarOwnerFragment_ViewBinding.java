/*
 * Connects an owner-side order fragment to its inflated layout. The constructor looks up each
 * required view by id and stores it in the fragment's fields. It also gives six views a debouncing
 * click listener, and every one of them forwards to the fragment's onViewClicked, which tells them
 * apart by view id. Those six views are kept here so unbind can detach their listeners. unbind
 * runs once after the constructor, clearing the fragment's fields and listeners, and it throws if
 * called again.
 */
package com.dallafen.rentcar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class OrderCarOwnerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; unbind sets it to null, and that is how a repeated unbind
   * is detected.
   */
  private OrderCarOwnerFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the other five
   * view fields below.
   */
  private View viewIdentitySwitch;

  private View viewGrab;

  private View viewOverlay;

  private View viewRentLayout;

  private View viewShuttleLayout;

  private View viewCharterLayout;

  @UiThread
  public OrderCarOwnerFragment_ViewBinding(final OrderCarOwnerFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source, and the quoted description names the
    // field in the error; the AsType variants also throw when the view is not of the given class.
    target.mRentText = Utils.findRequiredViewAsType(source, R.id.order_car_owner_rent_text, "field 'mRentText'", TextView.class);
    target.mRentFlag = Utils.findRequiredView(source, R.id.order_car_owner_rent_flag, "field 'mRentFlag'");
    target.mCharterText = Utils.findRequiredViewAsType(source, R.id.order_car_owner_charter_text, "field 'mCharterText'", TextView.class);
    target.mCharterFlag = Utils.findRequiredView(source, R.id.order_car_owner_charter_flag, "field 'mCharterFlag'");
    target.mShuttleText = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_text, "field 'mShuttleText'", TextView.class);
    target.mShuttleFlag = Utils.findRequiredView(source, R.id.order_car_owner_shuttle_flag, "field 'mShuttleFlag'");
    target.mList = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list, "field 'mList'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyLayout'", AutoRelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_car_owner_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The identity switch is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.order_car_owner_identity_switch, "field 'mIdentitySwitch' and method 'onViewClicked'");
    target.mIdentitySwitch = Utils.castView(view, R.id.order_car_owner_identity_switch, "field 'mIdentitySwitch'", LinearLayout.class);
    viewIdentitySwitch = view;
    // ButterKnife's DebouncingOnClickListener suppresses a rapid repeat click before calling
    // doClick; every listener here passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_car_owner_grab, "field 'mGrab' and method 'onViewClicked'");
    target.mGrab = Utils.castView(view, R.id.order_car_owner_grab, "field 'mGrab'", ImageView.class);
    viewGrab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_car_owner_view, "field 'mView' and method 'onViewClicked'");
    target.mView = view;
    viewOverlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The rent, shuttle and charter layouts are click targets only and have no field on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.order_car_owner_rent_layout, "method 'onViewClicked'");
    viewRentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_car_owner_shuttle_layout, "method 'onViewClicked'");
    viewShuttleLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_car_owner_charter_layout, "method 'onViewClicked'");
    viewCharterLayout = view;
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
    OrderCarOwnerFragment target = this.target;
    // The target reference is the only record of whether bindings are live, so a null here means
    // unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be released after the view is
    // destroyed; any code that reads them afterwards sees null.
    target.mRentText = null;
    target.mRentFlag = null;
    target.mCharterText = null;
    target.mCharterFlag = null;
    target.mShuttleText = null;
    target.mShuttleFlag = null;
    target.mList = null;
    target.mEmptyLayout = null;
    target.mRefreshLayout = null;
    target.mIdentitySwitch = null;
    target.mGrab = null;
    target.mView = null;

    // Each listener captures the fragment through target, so the listener is removed before the
    // stored view reference is dropped.
    viewIdentitySwitch.setOnClickListener(null);
    viewIdentitySwitch = null;
    viewGrab.setOnClickListener(null);
    viewGrab = null;
    viewOverlay.setOnClickListener(null);
    viewOverlay = null;
    viewRentLayout.setOnClickListener(null);
    viewRentLayout = null;
    viewShuttleLayout.setOnClickListener(null);
    viewShuttleLayout = null;
    viewCharterLayout.setOnClickListener(null);
    viewCharterLayout = null;
  }
}
