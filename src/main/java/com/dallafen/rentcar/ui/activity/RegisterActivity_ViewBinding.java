/*
 * Connects RegisterActivity's @BindView fields and its @OnClick handler to the inflated layout for
 * ButterKnife. ButterKnife.bind(this) in onCreate builds this class with the activity; the
 * constructor looks up each id, casts the view to the field's type and assigns it. Each of the six
 * clickable views gets a DebouncingOnClickListener that forwards to onViewClicked, and is also
 * kept in a private field so unbind can detach exactly those listeners. unbind clears the
 * activity's fields and may run only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.widget.ClearEditText;
import com.zhy.autolayout.AutoLinearLayout;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what the guard in unbind checks for.
   */
  private RegisterActivity target;

  /**
   * These six references exist only so unbind can remove the click listeners it attached.
   */
  private View llBackView;
  private View llLoginView;
  private View getCodeView;
  private View submitView;
  private View checkView;
  private View yuedingView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this description, when the id is
    // missing from the layout, so a layout without one of these views fails at bind time instead
    // of on first use.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's main-thread
    // pass has finished, so a quick double tap on submit reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // textView and the three edit fields are bound only as fields, with no listener, because
    // onViewClicked does not list their ids.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'llLogin' and method 'onViewClicked'");
    target.llLogin = Utils.castView(view, R.id.ll_login, "field 'llLogin'", AutoLinearLayout.class);
    llLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onViewClicked'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yueding, "field 'tvYueding' and method 'onViewClicked'");
    target.tvYueding = Utils.castView(view, R.id.tv_yueding, "field 'tvYueding'", TextView.class);
    yuedingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup stands alone, so the order of these assignments does not matter.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    target.etInvite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'etInvite'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here rather than clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later call hits the guard above.
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.llBack = null;
    target.textView = null;
    target.llLogin = null;
    target.tvGetCode = null;
    target.btnSubmit = null;
    target.ivCheck = null;
    target.tvYueding = null;
    target.etPhone = null;
    target.etCode = null;
    target.etInvite = null;

    // Each kept view loses the listener attached in the constructor, so no click can reach
    // onViewClicked after this.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llLoginView.setOnClickListener(null);
    llLoginView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    yuedingView.setOnClickListener(null);
    yuedingView = null;
  }
}
