/*
 * Connects SocialSafetyCertificationActivity to its layout. The constructor looks up each required
 * view in source and assigns it to the activity's fields. It also attaches debounced click
 * listeners to the back row and the submit button, and both forward to onViewClicked. unbind
 * reverses this by nulling the fields and detaching both listeners. It can run only once, because
 * a second call finds target already null and throws.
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
import com.zhy.autolayout.AutoLinearLayout;

public class SocialSafetyCertificationActivity_ViewBinding implements Unbinder {
  private SocialSafetyCertificationActivity target;

  /**
   * viewBack and viewSubmit hold the clickable views so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewSubmit;

  @UiThread
  public SocialSafetyCertificationActivity_ViewBinding(final SocialSafetyCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method to report if R.id.ll_back is missing from
    // the layout or has the wrong type.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    viewBack = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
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
    SocialSafetyCertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.etName = null;
    target.etIdCard = null;
    target.btnSubmit = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
