/*
 * Connects ShuttleFlightActivity's annotated fields to views found under source, and sends clicks
 * on the back button, the time row and the clear-history button to onViewClicked(View). Each
 * listener passes the clicked view along, so the activity's switch can tell them apart by id.
 * unbind clears the fields, detaches the three listeners and drops the target, and a second unbind
 * call throws.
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

public class ShuttleFlightActivity_ViewBinding implements Unbinder {
  private ShuttleFlightActivity target;

  private View viewTimeLayout;

  private View viewBack;

  private View viewClearHistory;

  @UiThread
  public ShuttleFlightActivity_ViewBinding(final ShuttleFlightActivity target, View source) {
    this.target = target;

    View view;
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.shuttle_flight_no, "field 'mNumber'", EditText.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.shuttle_flight_time, "field 'mTime'", TextView.class);
    // The time row is both a bound field and a click target, so it is found once, cast to
    // LinearLayout for the field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.shuttle_flight_time_layout, "field 'mTimeLayout' and method 'onViewClicked'");
    target.mTimeLayout = Utils.castView(view, R.id.shuttle_flight_time_layout, "field 'mTimeLayout'", LinearLayout.class);
    viewTimeLayout = view;
    // The debouncing listener ignores a repeat click that comes before the first is handled, so a
    // double tap does not open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHistoryList = Utils.findRequiredViewAsType(source, R.id.shuttle_flight_history_list, "field 'mHistoryList'", RecyclerView.class);
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.shuttle_flight_history_layout, "field 'mHistoryLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shuttle_flight_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_flight_clear_history, "method 'onViewClicked'");
    viewClearHistory = view;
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
    ShuttleFlightActivity target = this.target;
    // Checking target first makes a repeated unbind fail loudly instead of touching cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumber = null;
    target.mTime = null;
    target.mTimeLayout = null;
    target.mHistoryList = null;
    target.mHistoryLayout = null;

    // Detaching every stored listener ensures none of these views keeps a reference to the
    // finished activity.
    viewTimeLayout.setOnClickListener(null);
    viewTimeLayout = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClearHistory.setOnClickListener(null);
    viewClearHistory = null;
  }
}
