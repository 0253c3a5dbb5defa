/*
 * Ties ShuttleNavRecordShowActivity's annotated fields and click handler to views found under a
 * root view, and later undoes that link. The constructor fills the seven view fields and sends
 * clicks on the confirm and title-back views to onViewClicked. unbind clears those fields and
 * listeners and may run only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dallafen.rentcar.R;

public class ShuttleNavRecordShowActivity_ViewBinding implements Unbinder {
  private ShuttleNavRecordShowActivity target;

  /**
   * Kept so unbind can detach the listener set on this view; viewBack below serves the same
   * purpose.
   */
  private View viewConfirm;

  private View viewBack;

  /**
   * Each lookup fails with an exception naming the field or method when a view is missing or has
   * the wrong type.
   */
  @UiThread
  public ShuttleNavRecordShowActivity_ViewBinding(final ShuttleNavRecordShowActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitle'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.shuttle_nav_record_show_map_view, "field 'mMapView'", MapView.class);
    target.mStartAddress = Utils.findRequiredViewAsType(source, R.id.shuttle_nav_record_show_start_address, "field 'mStartAddress'", TextView.class);
    target.mEndAddress = Utils.findRequiredViewAsType(source, R.id.shuttle_nav_record_show_end_address, "field 'mEndAddress'", TextView.class);
    target.mKm = Utils.findRequiredViewAsType(source, R.id.shuttle_nav_record_show_km, "field 'mKm'", TextView.class);
    target.mMinute = Utils.findRequiredViewAsType(source, R.id.shuttle_nav_record_show_minute, "field 'mMinute'", TextView.class);
    // The confirm view is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.shuttle_nav_record_show_confirm, "field 'mConfirm' and method 'onViewClicked'");
    target.mConfirm = Utils.castView(view, R.id.shuttle_nav_record_show_confirm, "field 'mConfirm'", TextView.class);
    viewConfirm = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    viewBack = view;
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
    ShuttleNavRecordShowActivity target = this.target;
    // target doubles as the bound flag, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMapView = null;
    target.mStartAddress = null;
    target.mEndAddress = null;
    target.mKm = null;
    target.mMinute = null;
    target.mConfirm = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
