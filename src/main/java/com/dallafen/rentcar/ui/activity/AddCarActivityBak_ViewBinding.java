/*
 * Connects AddCarActivityBak to its layout. The constructor looks up each view by id, assigns it
 * to the activity's fields, and sends clicks on seven of them to the single onViewClicked method,
 * which must tell them apart by view id. unbind reverses all of this and may run only once per
 * binding.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.zhy.autolayout.AutoLinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class AddCarActivityBak_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a null value marks the binding as already released.
   */
  private AddCarActivityBak target;

  /**
   * Views with click listeners are also kept here so unbind can detach their listeners even after
   * the activity's fields are nulled.
   */
  private View viewLlBack;

  private View viewTvNumber;

  private View viewLlCarSize;

  private View viewLlDrivecardOwner;

  private View viewLlConnectLoc;

  private View viewBtnConfirm;

  private View viewLlSeats;

  /**
   * This must run on the main thread after the content view is set, because every id below has to
   * be present under source.
   */
  @UiThread
  public AddCarActivityBak_ViewBinding(final AddCarActivityBak target, View source) {
    this.target = target;

    View view;
    // This throws IllegalStateException when the id is absent from the layout, and the error
    // message names the field and method from the description string.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // The cast checks that the view is an AutoLinearLayout, so a different widget type under this
    // id fails here rather than later.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    viewLlBack = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been posted
    // back, and its flag is shared by all such listeners, so a tap on one view briefly blocks the
    // others too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_number, "field 'tvNumber' and method 'onViewClicked'");
    target.tvNumber = Utils.castView(view, R.id.tv_number, "field 'tvNumber'", TextView.class);
    viewTvNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_size, "field 'llCarSize' and method 'onViewClicked'");
    target.llCarSize = Utils.castView(view, R.id.ll_car_size, "field 'llCarSize'", AutoLinearLayout.class);
    viewLlCarSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSeats = Utils.findRequiredViewAsType(source, R.id.tv_seats, "field 'tvSeats'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_seats, "field 'llSeats' and method 'onViewClicked'");
    target.llSeats = Utils.castView(view, R.id.ll_seats, "field 'llSeats'", AutoLinearLayout.class);
    viewLlSeats = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCarSize = Utils.findRequiredViewAsType(source, R.id.tv_car_size, "field 'tvCarSize'", TextView.class);
    target.etCJH = Utils.findRequiredViewAsType(source, R.id.et_cjh, "field 'etCJH'", EditText.class);
    target.etFDJH = Utils.findRequiredViewAsType(source, R.id.et_fdjh, "field 'etFDJH'", EditText.class);
    // The field is bound as a TextView, so any widget that is or extends TextView under this id
    // passes the cast.
    target.etDrivecardOwner = Utils.findRequiredViewAsType(source, R.id.et_drivecard_owner, "field 'etDrivecardOwner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_drivecard_owner, "field 'llDrivecardOwner' and method 'onViewClicked'");
    target.llDrivecardOwner = Utils.castView(view, R.id.ll_drivecard_owner, "field 'llDrivecardOwner'", AutoLinearLayout.class);
    viewLlDrivecardOwner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_connect_loc, "field 'llConnectLoc' and method 'onViewClicked'");
    target.llConnectLoc = Utils.castView(view, R.id.ll_connect_loc, "field 'llConnectLoc'", AutoLinearLayout.class);
    viewLlConnectLoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvConnectLoc = Utils.findRequiredViewAsType(source, R.id.tv_connect_loc, "field 'tvConnectLoc'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call this from the activity's teardown. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddCarActivityBak target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's views be collected, and the activity must not touch
    // them afterwards.
    target.llBack = null;
    target.tvTitle = null;
    target.ivTip = null;
    target.tvNumber = null;
    target.llCarSize = null;
    target.tvSeats = null;
    target.llSeats = null;
    target.tvCarSize = null;
    target.etCJH = null;
    target.etFDJH = null;
    target.etDrivecardOwner = null;
    target.llDrivecardOwner = null;
    target.llConnectLoc = null;
    target.tvConnectLoc = null;
    target.etNumber = null;
    target.btnConfirm = null;

    // Each listener captures target, so removing it stops a view that outlives the binding from
    // holding the activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvNumber.setOnClickListener(null);
    viewTvNumber = null;
    viewLlCarSize.setOnClickListener(null);
    viewLlCarSize = null;
    viewLlDrivecardOwner.setOnClickListener(null);
    viewLlDrivecardOwner = null;
    viewLlConnectLoc.setOnClickListener(null);
    viewLlConnectLoc = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewLlSeats.setOnClickListener(null);
    viewLlSeats = null;
  }
}
