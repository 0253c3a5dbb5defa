/*
 * Binds the views of DriveCardCertificationActivity from a root view and routes clicks on five of
 * them to the activity's onViewClicked: back, plate number, car size, seats and submit. Views that
 * have a listener are kept in a matching field here so that unbind can detach them. The other
 * views are only assigned to the activity's fields. Construction must happen on the UI thread, and
 * unbind clears both groups and may run only once.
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

public class DriveCardCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Setting it to null marks the binding as cleared.
   */
  private DriveCardCertificationActivity target;

  /**
   * Each of these five fields keeps one clickable view so that unbind can remove its listener.
   */
  private View viewBack;

  private View viewNumber;

  private View viewCarSize;

  private View viewSeats;

  private View viewSubmit;

  @UiThread
  public DriveCardCertificationActivity_ViewBinding(final DriveCardCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView lets the same lookup serve both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that have no click handling are found and typed in one call, and no reference is kept
    // here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_number, "field 'tvNumber' and method 'onViewClicked'");
    target.tvNumber = Utils.castView(view, R.id.tv_number, "field 'tvNumber'", TextView.class);
    viewNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The plate, car-size and seat text views are display or input fields only, and clicks are
    // taken by the views around them.
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.tvCarSize = Utils.findRequiredViewAsType(source, R.id.tv_car_size, "field 'tvCarSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_car_size, "field 'llCarSize' and method 'onViewClicked'");
    target.llCarSize = Utils.castView(view, R.id.ll_car_size, "field 'llCarSize'", AutoLinearLayout.class);
    viewCarSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSeats = Utils.findRequiredViewAsType(source, R.id.tv_seats, "field 'tvSeats'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_seats, "field 'llSeats' and method 'onViewClicked'");
    target.llSeats = Utils.castView(view, R.id.ll_seats, "field 'llSeats'", AutoLinearLayout.class);
    viewSeats = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are field bindings only. The activity reads the EditTexts when the form is
    // submitted.
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    target.etDrivecardOwner = Utils.findRequiredViewAsType(source, R.id.et_drivecard_owner, "field 'etDrivecardOwner'", EditText.class);
    target.llDrivecardOwner = Utils.findRequiredViewAsType(source, R.id.ll_drivecard_owner, "field 'llDrivecardOwner'", AutoLinearLayout.class);
    target.etVehicleIdentificationNumber = Utils.findRequiredViewAsType(source, R.id.et_vehicle_identification_number, "field 'etVehicleIdentificationNumber'", EditText.class);
    target.etEngineNum = Utils.findRequiredViewAsType(source, R.id.et_engine_num, "field 'etEngineNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    // Every listener here delegates to the single onViewClicked, which tells the views apart by
    // their id.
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
    DriveCardCertificationActivity target = this.target;
    // A second unbind fails here with an exception rather than clearing fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.llBack = null;
    target.tvTitle = null;
    target.tvNumber = null;
    target.etNumber = null;
    target.tvCarSize = null;
    target.llCarSize = null;
    target.tvSeats = null;
    target.llSeats = null;
    target.ivTip = null;
    target.etDrivecardOwner = null;
    target.llDrivecardOwner = null;
    target.etVehicleIdentificationNumber = null;
    target.etEngineNum = null;
    target.btnSubmit = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous handlers.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNumber.setOnClickListener(null);
    viewNumber = null;
    viewCarSize.setOnClickListener(null);
    viewCarSize = null;
    viewSeats.setOnClickListener(null);
    viewSeats = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
