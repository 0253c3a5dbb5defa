/*
 * Connects ShuttleRiderActivity's annotated fields and its click handler to the views of its
 * layout. The constructor finds each required view by id and stores it on the target, cast to the
 * field's type. It then gives the five clickable views listeners that forward to onViewClicked,
 * and keeps those views so unbind can detach them. unbind nulls the view fields and removes the
 * listeners, and it may run only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class ShuttleRiderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a null value means the bindings are already
   * released.
   */
  private ShuttleRiderActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewMessageLayout;

  private View viewMineLayout;

  private View viewConfirm;

  private View viewClearHistory;

  @UiThread
  public ShuttleRiderActivity_ViewBinding(final ShuttleRiderActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or a view of the wrong type, fails here with the quoted field description.
    target.mName = Utils.findRequiredViewAsType(source, R.id.shuttle_rider_name, "field 'mName'", EditText.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.shuttle_rider_mobile, "field 'mMobile'", EditText.class);
    target.mMineName = Utils.findRequiredViewAsType(source, R.id.shuttle_rider_mine_name, "field 'mMineName'", TextView.class);
    target.mMineMobile = Utils.findRequiredViewAsType(source, R.id.shuttle_rider_mine_mobile, "field 'mMineMobile'", TextView.class);
    target.mHistoryList = Utils.findRequiredViewAsType(source, R.id.shuttle_rider_history_list, "field 'mHistoryList'", RecyclerView.class);
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.shuttle_rider_history_layout, "field 'mHistoryLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shuttle_rider_back, "method 'onViewClicked'");
    viewBack = view;
    // Debouncing listeners drop rapid repeat clicks, so a quick double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_rider_message_layout, "method 'onViewClicked'");
    viewMessageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_rider_mine_layout, "method 'onViewClicked'");
    viewMineLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_rider_clear_history, "method 'onViewClicked'");
    viewClearHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_rider_confirm, "method 'onViewClicked'");
    viewConfirm = view;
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
    ShuttleRiderActivity target = this.target;
    // A second call throws rather than clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mMobile = null;
    target.mMineName = null;
    target.mMineMobile = null;
    target.mHistoryList = null;
    target.mHistoryLayout = null;

    // Detaching the listeners stops clicks from reaching the target after its view fields are
    // nulled.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMessageLayout.setOnClickListener(null);
    viewMessageLayout = null;
    viewMineLayout.setOnClickListener(null);
    viewMineLayout = null;
    viewClearHistory.setOnClickListener(null);
    viewClearHistory = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
