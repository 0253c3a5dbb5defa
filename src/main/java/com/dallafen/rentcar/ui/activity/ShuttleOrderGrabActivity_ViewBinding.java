/*
 * Connects ShuttleOrderGrabActivity's view fields and click handler to its layout. The constructor
 * looks up each required view by id, assigns it to the activity's field and attaches debouncing
 * click listeners to three views, all forwarding to onViewClicked. It keeps those three views in
 * its own fields so unbind can detach their listeners after clearing the activity's fields.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ShuttleOrderGrabActivity_ViewBinding implements Unbinder {
  private ShuttleOrderGrabActivity target;

  private View viewAutoReceive;

  private View viewBack;

  private View viewCarLayout;

  @UiThread
  public ShuttleOrderGrabActivity_ViewBinding(final ShuttleOrderGrabActivity target, View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.shuttle_order_grab_list, "field 'mList'", RecyclerView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.shuttle_order_grab_img, "field 'mImg'", ImageView.class);
    target.mCarName = Utils.findRequiredViewAsType(source, R.id.shuttle_order_grab_car_name, "field 'mCarName'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.shuttle_order_grab_number, "field 'mNumber'", TextView.class);
    // The auto-receive view is both a bound field and a click target, so it is found once, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.shuttle_order_grab_auto_receive, "field 'mAutoReceive' and method 'onViewClicked'");
    target.mAutoReceive = Utils.castView(view, R.id.shuttle_order_grab_auto_receive, "field 'mAutoReceive'", ImageView.class);
    viewAutoReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyLayout'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.shuttle_order_grab_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_order_grab_car_layout, "method 'onViewClicked'");
    viewCarLayout = view;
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
    ShuttleOrderGrabActivity target = this.target;
    // The cleared target marks a finished unbind, so a second call throws instead of touching null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mImg = null;
    target.mCarName = null;
    target.mNumber = null;
    target.mAutoReceive = null;
    target.mEmptyLayout = null;

    // Removing the listeners stops the views from calling onViewClicked on an unbound activity.
    viewAutoReceive.setOnClickListener(null);
    viewAutoReceive = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCarLayout.setOnClickListener(null);
    viewCarLayout = null;
  }
}
