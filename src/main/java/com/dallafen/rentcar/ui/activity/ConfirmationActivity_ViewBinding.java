/*
 * Binds ConfirmationActivity's views to its fields and sends clicks on the photo view, main button
 * and back layout to its onViewClicked. Clickable views are kept here so unbind can detach their
 * listeners after nulling the activity's fields; unbind throws if it is called a second time.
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
import com.zhy.autolayout.AutoLinearLayout;

public class ConfirmationActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the binding has already been released.
   */
  private ConfirmationActivity target;

  private View viewBtn;

  private View viewIvSelectPhoto;

  private View viewLlBack;

  @UiThread
  public ConfirmationActivity_ViewBinding(ConfirmationActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    // Reused for each clickable view, so one instance can fill the field, be stored here and get a
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_select_photo, "field 'ivSelectPhoto' and method 'onViewClicked'");
    target.ivSelectPhoto = Utils.castView(view, R.id.iv_select_photo, "field 'ivSelectPhoto'", ImageView.class);
    viewIvSelectPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", AutoLinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", AutoLinearLayout.class);
    target.llTel = Utils.findRequiredViewAsType(source, R.id.ll_tel, "field 'llTel'", AutoLinearLayout.class);
    // ll_back is bound only for clicks: the activity has no field for it, so unbind clears just
    // its listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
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
    ConfirmationActivity target = this.target;
    // Checking and nulling target first makes a second unbind fail with this exception instead of
    // dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivState = null;
    target.ivSelectPhoto = null;
    target.ll1 = null;
    target.ll2 = null;
    target.btn = null;
    target.llTip = null;
    target.llTel = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep it alive.
    viewIvSelectPhoto.setOnClickListener(null);
    viewIvSelectPhoto = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
