/*
 * Connects CodeForgetActivity's fields and click handler to its layout. The three clickable views
 * (the back row, the get-code text and the next button) are looked up, type-checked and stored.
 * Each gets a listener that forwards to onViewClicked. The two text inputs are only looked up and
 * cast. unbind clears the activity's fields, then detaches and forgets the listeners, and may run
 * only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.widget.ClearEditText;
import com.zhy.autolayout.AutoLinearLayout;

public class CodeForgetActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CodeForgetActivity target;

  private View llBackView;
  private View tvGetCodeView;
  private View btnNextView;

  @UiThread
  public CodeForgetActivity_ViewBinding(CodeForgetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    llBackView = view;
    // Debouncing drops a click that arrives before the previous one has been handled, so a rapid
    // double tap on get-code does not request two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both inputs must be ClearEditText views in the layout, or binding throws here.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeForgetActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvGetCode = null;
    target.btnNext = null;
    target.etPhone = null;
    target.etCode = null;

    // The listeners captured the target at construction, so removing them cuts the views' path
    // back to the activity through these listeners.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
