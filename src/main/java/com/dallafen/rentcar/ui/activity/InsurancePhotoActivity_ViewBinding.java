/*
 * Connects InsurancePhotoActivity's annotated fields and click handler to views found under a
 * source view. The constructor looks up each required view, casts it into the matching field, and
 * routes clicks on the back layout and the submit button to onViewClicked through debouncing
 * listeners. unbind reverses this by nulling the fields and listeners, and it may run only once
 * because target is cleared on the first call.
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
import com.zhy.autolayout.AutoLinearLayout;

public class InsurancePhotoActivity_ViewBinding implements Unbinder {
  private InsurancePhotoActivity target;

  /**
   * Views that received listeners are kept so unbind can detach those listeners.
   */
  private View viewLlBack;

  private View viewBtnSubmit;

  @UiThread
  public InsurancePhotoActivity_ViewBinding(final InsurancePhotoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvPssm = Utils.findRequiredViewAsType(source, R.id.tv_pssm, "field 'tvPssm'", TextView.class);
    target.llNotHasPhoto = Utils.findRequiredViewAsType(source, R.id.ll_not_has_photo, "field 'llNotHasPhoto'", AutoLinearLayout.class);
    // The submit button has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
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
    InsurancePhotoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.recycler = null;
    target.tvPssm = null;
    target.llNotHasPhoto = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
