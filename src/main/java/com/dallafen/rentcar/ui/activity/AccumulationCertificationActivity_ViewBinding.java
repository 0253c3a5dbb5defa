/*
 * Wires AccumulationCertificationActivity's annotated fields to views found in a source view, and
 * routes clicks on four views to its onViewClicked. The constructor fills the fields and keeps
 * each clickable view so that unbind can later detach its listener. unbind clears fields and
 * listeners and may be called only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;

public class AccumulationCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind nulls it; a null here marks the bindings as already cleared.
   */
  private AccumulationCertificationActivity target;

  /**
   * tv_xieyi has no field on the activity, so this reference is kept only to remove its listener
   * in unbind.
   */
  private View viewTvXieyi;

  private View viewLlBack;

  private View viewIvAgree;

  private View viewBtnSubmit;

  @UiThread
  public AccumulationCertificationActivity_ViewBinding(final AccumulationCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method if the layout lacks this
    // id, and castView throws likewise if the view is not an AutoLinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    viewLlBack = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so rapid taps reach onViewClicked once; the clicked view is passed on for its id
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // etIdCard is bound as a TextView, matching the type the activity declares.
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", TextView.class);
    target.etAccumulation = Utils.findRequiredViewAsType(source, R.id.et_accumulation, "field 'etAccumulation'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_agree, "field 'mAgree' and method 'onViewClicked'");
    target.mAgree = Utils.castView(view, R.id.iv_agree, "field 'mAgree'", ImageView.class);
    viewIvAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    viewTvXieyi = view;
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
    AccumulationCertificationActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.etIdCard = null;
    target.etAccumulation = null;
    target.etPwd = null;
    target.btnSubmit = null;
    target.mAgree = null;

    // Listeners are removed so that the views no longer hold callbacks into the activity after
    // unbinding.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewIvAgree.setOnClickListener(null);
    viewIvAgree = null;
    viewTvXieyi.setOnClickListener(null);
    viewTvXieyi = null;
  }
}
