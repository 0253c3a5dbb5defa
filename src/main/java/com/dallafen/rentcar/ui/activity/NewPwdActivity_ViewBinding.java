/*
 * Binds NewPwdActivity's fields to layout views by id and sends clicks on back and submit through
 * debounced listeners to onViewClicked; unbind clears the fields and listeners once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.widget.ClearEditText;
import com.zhy.autolayout.AutoLinearLayout;

public class NewPwdActivity_ViewBinding implements Unbinder {
  private NewPwdActivity target;

  private View backView;
  private View submitView;

  @UiThread
  public NewPwdActivity_ViewBinding(final NewPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // Debouncing drops repeat taps that arrive before it re-enables, so a quick double tap on
    // submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The text fields have no handlers, so findRequiredViewAsType is used; it fails if the id is
    // missing or the view has another type.
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", ClearEditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPwdActivity target = this.target;
    // Calling unbind again throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.btnSubmit = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;

    // Listeners are detached through the kept views so they no longer reference the activity.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
