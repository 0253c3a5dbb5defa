/*
 * Binds the save text view and the age-limit RecyclerView of a DrivingAgeLimitActivity, and routes
 * clicks on the save and back views to its onViewClicked. unbind clears the fields and listeners
 * and throws if it is called a second time.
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

public class DrivingAgeLimitActivity_ViewBinding implements Unbinder {
  private DrivingAgeLimitActivity target;

  private View viewSave;

  private View viewBack;

  @UiThread
  public DrivingAgeLimitActivity_ViewBinding(final DrivingAgeLimitActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.driving_age_limit_save, "field 'mSave' and method 'onViewClicked'");
    target.mSave = Utils.castView(view, R.id.driving_age_limit_save, "field 'mSave'", TextView.class);
    // Kept so that unbind can remove the save listener later. The back view is kept the same way
    // below even though it has no field on the activity.
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mList = Utils.findRequiredViewAsType(source, R.id.driving_age_limit_list, "field 'mList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.driving_age_limit_back, "method 'onViewClicked'");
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
    DrivingAgeLimitActivity target = this.target;
    // Clearing target first is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSave = null;
    target.mList = null;

    // Detaching the listeners stops the views from keeping the activity alive through the
    // anonymous handlers.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
