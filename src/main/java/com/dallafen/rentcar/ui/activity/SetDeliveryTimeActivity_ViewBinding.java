/*
 * Connects the delivery-time screen's layout to SetDeliveryTimeActivity. The constructor looks up
 * each view by ID, casts it and stores the nine views that the activity declares as fields. It
 * gives ten views a debouncing listener that forwards to onViewClicked, and four of those (back,
 * delete, cancel, save) are only clicked, never stored in the activity. Every clicked view is also
 * kept here so unbind can detach its listener after clearing the activity's fields. unbind is
 * allowed only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class SetDeliveryTimeActivity_ViewBinding implements Unbinder {
  private SetDeliveryTimeActivity target;

  /**
   * There is one field per view that carries a listener, and these fields exist only so unbind can
   * clear those listeners.
   */
  private View addTimeView;

  private View deleteLayoutView;

  private View setStartTimeView;

  private View setEndTimeView;

  private View setWorkImgView;

  private View setWeekImgView;

  private View backView;

  private View deleteView;

  private View setCancelView;

  private View setSaveView;

  @UiThread
  public SetDeliveryTimeActivity_ViewBinding(final SetDeliveryTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is missing from the layout, naming the field and method
    // from the description in its message.
    view = Utils.findRequiredView(source, R.id.set_delivery_time_add_time, "field 'mAddTime' and method 'onViewClicked'");
    target.mAddTime = Utils.castView(view, R.id.set_delivery_time_add_time, "field 'mAddTime'", TextView.class);
    addTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are found and cast in one step and keep no reference here, since they
    // have no listener to remove.
    target.mDeleteText = Utils.findRequiredViewAsType(source, R.id.set_delivery_time_delete_text, "field 'mDeleteText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_delivery_time_delete_layout, "field 'mDeleteLayout' and method 'onViewClicked'");
    target.mDeleteLayout = Utils.castView(view, R.id.set_delivery_time_delete_layout, "field 'mDeleteLayout'", LinearLayout.class);
    deleteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_delivery_time_set_start_time, "field 'mSetStartTime' and method 'onViewClicked'");
    target.mSetStartTime = Utils.castView(view, R.id.set_delivery_time_set_start_time, "field 'mSetStartTime'", TextView.class);
    setStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_delivery_time_set_end_time, "field 'mSetEndTime' and method 'onViewClicked'");
    target.mSetEndTime = Utils.castView(view, R.id.set_delivery_time_set_end_time, "field 'mSetEndTime'", TextView.class);
    setEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSetText = Utils.findRequiredViewAsType(source, R.id.set_delivery_time_set_text, "field 'mSetText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_delivery_time_set_work_img, "field 'mSetWorkImg' and method 'onViewClicked'");
    target.mSetWorkImg = Utils.castView(view, R.id.set_delivery_time_set_work_img, "field 'mSetWorkImg'", ImageView.class);
    setWorkImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_delivery_time_set_week_img, "field 'mSetWeekImg' and method 'onViewClicked'");
    target.mSetWeekImg = Utils.castView(view, R.id.set_delivery_time_set_week_img, "field 'mSetWeekImg'", ImageView.class);
    setWeekImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSetLayout = Utils.findRequiredViewAsType(source, R.id.set_delivery_time_set_layout, "field 'mSetLayout'", LinearLayout.class);
    // These views are bound only for clicks: the layout must still contain them, but the activity
    // holds no field for them.
    view = Utils.findRequiredView(source, R.id.set_delivery_time_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_delivery_time_delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_delivery_time_set_cancel, "method 'onViewClicked'");
    setCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_delivery_time_set_save, "method 'onViewClicked'");
    setSaveView = view;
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
    SetDeliveryTimeActivity target = this.target;
    // Nulling target before anything else makes a repeated unbind throw here instead of running on
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields means code that runs after unbind sees null instead of
    // detached views.
    target.mAddTime = null;
    target.mDeleteText = null;
    target.mDeleteLayout = null;
    target.mSetStartTime = null;
    target.mSetEndTime = null;
    target.mSetText = null;
    target.mSetWorkImg = null;
    target.mSetWeekImg = null;
    target.mSetLayout = null;

    // Listeners are removed so the views stop calling onViewClicked on an activity that has been
    // unbound.
    addTimeView.setOnClickListener(null);
    addTimeView = null;
    deleteLayoutView.setOnClickListener(null);
    deleteLayoutView = null;
    setStartTimeView.setOnClickListener(null);
    setStartTimeView = null;
    setEndTimeView.setOnClickListener(null);
    setEndTimeView = null;
    setWorkImgView.setOnClickListener(null);
    setWorkImgView = null;
    setWeekImgView.setOnClickListener(null);
    setWeekImgView = null;
    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    setCancelView.setOnClickListener(null);
    setCancelView = null;
    setSaveView.setOnClickListener(null);
    setSaveView = null;
  }
}
