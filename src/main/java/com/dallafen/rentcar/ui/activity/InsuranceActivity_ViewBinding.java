/*
 * Connects InsuranceActivity's list and title fields to views under the given source view and
 * routes clicks on the back view to onViewClicked. The back view has no field in the activity, so
 * it is held only in backView so that unbind can remove its listener.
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

public class InsuranceActivity_ViewBinding implements Unbinder {
  private InsuranceActivity target;

  private View backView;

  @UiThread
  public InsuranceActivity_ViewBinding(InsuranceActivity target, View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.public_type_list, "field 'mList'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.public_type_title, "field 'mTitle'", TextView.class);
    // Only a method is bound to this id, so the view is not cast or assigned to the activity.
    view = Utils.findRequiredView(source, R.id.public_type_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Throws if called twice; clears the activity's fields, then removes the back listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    InsuranceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
