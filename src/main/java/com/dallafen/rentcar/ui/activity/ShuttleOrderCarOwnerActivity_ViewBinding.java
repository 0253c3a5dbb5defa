/*
 * Ties ShuttleOrderCarOwnerActivity's title and list fields to views under a root view and sends
 * title-back clicks to onViewClicked; unbind clears them and fails if called twice.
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

public class ShuttleOrderCarOwnerActivity_ViewBinding implements Unbinder {
  private ShuttleOrderCarOwnerActivity target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View viewBack;

  @UiThread
  public ShuttleOrderCarOwnerActivity_ViewBinding(final ShuttleOrderCarOwnerActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when a view is missing or has the wrong type, naming the field in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitle'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.shuttle_order_car_owner_list, "field 'mList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    viewBack = view;
    // Debounced, so a rapid double tap calls onViewClicked, and therefore finish, only once.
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
    ShuttleOrderCarOwnerActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mList = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
