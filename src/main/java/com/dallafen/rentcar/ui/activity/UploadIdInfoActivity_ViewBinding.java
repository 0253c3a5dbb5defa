/*
 * Connects the activity's annotated fields and its click handler to the views inflated in its
 * layout. The constructor looks up each view by id, casts it to the field's type and stores it on
 * the activity, and for the four clickable containers installs a listener that forwards to
 * onViewClicked. The clickable views are also kept in this object, so unbind can remove their
 * listeners after the activity's fields have been cleared.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;

public class UploadIdInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private UploadIdInfoActivity target;

  /**
   * Kept separately from the activity fields because unbind nulls those before it detaches the
   * listeners.
   */
  private View llBackView;
  private View llGetDriveCardTimeView;
  private View llAllowDriveView;
  private View btnSubmitView;

  @UiThread
  public UploadIdInfoActivity_ViewBinding(final UploadIdInfoActivity target, View source) {
    this.target = target;

    View view;
    // The descriptive string is used in the error raised when the layout lacks this id, naming
    // both the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a double tap
    // cannot open two popups or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", TextView.class);
    target.tvGetDriveCardTime = Utils.findRequiredViewAsType(source, R.id.tv_get_drive_card_time, "field 'tvGetDriveCardTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_get_drive_card_time, "field 'llGetDriveCardTime' and method 'onViewClicked'");
    target.llGetDriveCardTime = Utils.castView(view, R.id.ll_get_drive_card_time, "field 'llGetDriveCardTime'", AutoLinearLayout.class);
    llGetDriveCardTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAllowDrive = Utils.findRequiredViewAsType(source, R.id.tv_allow_drive, "field 'tvAllowDrive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_allow_drive, "field 'llAllowDrive' and method 'onViewClicked'");
    target.llAllowDrive = Utils.castView(view, R.id.ll_allow_drive, "field 'llAllowDrive'", AutoLinearLayout.class);
    llAllowDriveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etDriveCard = Utils.findRequiredViewAsType(source, R.id.et_drive_card, "field 'etDriveCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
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
    UploadIdInfoActivity target = this.target;
    // Calling unbind a second time fails here instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.etName = null;
    target.etIdCard = null;
    target.tvGetDriveCardTime = null;
    target.llGetDriveCardTime = null;
    target.tvAllowDrive = null;
    target.llAllowDrive = null;
    target.etDriveCard = null;
    target.btnSubmit = null;

    // Removing listeners stops the views from keeping references to the activity through the click
    // handlers.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llGetDriveCardTimeView.setOnClickListener(null);
    llGetDriveCardTimeView = null;
    llAllowDriveView.setOnClickListener(null);
    llAllowDriveView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
