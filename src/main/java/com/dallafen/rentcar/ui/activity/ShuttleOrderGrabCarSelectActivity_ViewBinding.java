/*
 * Connects ShuttleOrderGrabCarSelectActivity's title, list and empty-view fields to its layout and
 * forwards clicks on the close view to onViewClicked through a debouncing listener. unbind clears
 * those fields and detaches the listener, using the close view kept in this binding's own field.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ShuttleOrderGrabCarSelectActivity_ViewBinding implements Unbinder {
  private ShuttleOrderGrabCarSelectActivity target;

  private View viewClose;

  @UiThread
  public ShuttleOrderGrabCarSelectActivity_ViewBinding(final ShuttleOrderGrabCarSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.car_select_dialog_title, "field 'mTitle'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.shuttle_order_grab_car_select_list, "field 'mList'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyLayout'", AutoRelativeLayout.class);
    // Kept in a field only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.car_select_dialog_close, "method 'onViewClicked'");
    viewClose = view;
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
    ShuttleOrderGrabCarSelectActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mList = null;
    target.mEmptyLayout = null;

    // Removing the listener stops the close view from calling into an unbound activity.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
