/*
 * Connects MileageSetActivity to its layout. The save TextView is stored in mSave and also gets a
 * click listener, the RecyclerView goes to mList, and the back view only gets a listener. Both
 * listeners forward to onViewClicked, and unbind undoes all of it once.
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

public class MileageSetActivity_ViewBinding implements Unbinder {
  private MileageSetActivity target;

  private View saveView;

  private View backView;

  @UiThread
  public MileageSetActivity_ViewBinding(final MileageSetActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.mileage_set_save, "field 'mSave' and method 'onViewClicked'");
    target.mSave = Utils.castView(view, R.id.mileage_set_save, "field 'mSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mList = Utils.findRequiredViewAsType(source, R.id.mileage_set_list, "field 'mList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mileage_set_back, "method 'onViewClicked'");
    backView = view;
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
    MileageSetActivity target = this.target;
    // A second unbind throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSave = null;
    target.mList = null;

    // Removing the listeners ensures no further click reaches the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
