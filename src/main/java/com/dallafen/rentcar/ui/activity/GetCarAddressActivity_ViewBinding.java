/*
 * ButterKnife view binding for GetCarAddressActivity. The constructor looks up each bound id in
 * source, checks its type and writes it into the activity's fields. It attaches debouncing click
 * listeners to six views, each forwarding the clicked view to onViewClicked, which switches on its
 * id. Those clicked views are held so that unbind can later detach their listeners, null the
 * activity's fields and reject a second call.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class GetCarAddressActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which then also serves as the already-unbound marker.
   */
  private GetCarAddressActivity target;

  /**
   * Each of these View fields is held only so unbind can remove its click listener.
   */
  private View sendCarServeImgView;

  private View backView;

  private View deliveryManageLayoutView;

  private View sendCarServeLayoutView;

  private View defaultAddressLayoutView;

  private View setTimeLayoutView;

  @UiThread
  public GetCarAddressActivity_ViewBinding(final GetCarAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.mManageFlag = Utils.findRequiredViewAsType(source, R.id.get_car_address_delivery_manage_flag, "field 'mManageFlag'", TextView.class);
    target.mSendCarServeFlag = Utils.findRequiredViewAsType(source, R.id.get_car_address_send_car_serve_flag, "field 'mSendCarServeFlag'", TextView.class);
    target.mDefaultAddressText = Utils.findRequiredViewAsType(source, R.id.get_car_address_default_address_text, "field 'mDefaultAddressText'", TextView.class);
    target.mSetTimeText = Utils.findRequiredViewAsType(source, R.id.get_car_address_set_time_text, "field 'mSetTimeText'", TextView.class);
    target.mDeliveryManageLayout = Utils.findRequiredViewAsType(source, R.id.get_car_address_delivery_manage_layout_2, "field 'mDeliveryManageLayout'", LinearLayout.class);
    View view;
    // The send-car image is both a field and a click target, so it is found once, cast for the
    // field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.get_car_address_send_car_serve_img, "field 'mSendCarServeImg' and method 'onViewClicked'");
    target.mSendCarServeImg = Utils.castView(view, R.id.get_car_address_send_car_serve_img, "field 'mSendCarServeImg'", ImageView.class);
    sendCarServeImgView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which forwards
    // the view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSendCarServeLayout = Utils.findRequiredViewAsType(source, R.id.get_car_address_send_car_serve_layout_2, "field 'mSendCarServeLayout'", LinearLayout.class);
    target.mDeliveryManageText = Utils.findRequiredViewAsType(source, R.id.get_car_address_delivery_manage_text, "field 'mDeliveryManageText'", TextView.class);
    target.mSendCarServeText = Utils.findRequiredViewAsType(source, R.id.get_car_address_send_car_serve_text, "field 'mSendCarServeText'", TextView.class);
    // The back button and the four layouts below are click targets only; they get listeners but no
    // activity fields.
    view = Utils.findRequiredView(source, R.id.get_car_address_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_car_address_delivery_manage_layout, "method 'onViewClicked'");
    deliveryManageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_car_address_send_car_serve_layout, "method 'onViewClicked'");
    sendCarServeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_car_address_default_address_layout, "method 'onViewClicked'");
    defaultAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_car_address_set_time_layout, "method 'onViewClicked'");
    setTimeLayoutView = view;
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
    GetCarAddressActivity target = this.target;
    // A second unbind call throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity without references to its views after unbinding.
    target.mManageFlag = null;
    target.mSendCarServeFlag = null;
    target.mDefaultAddressText = null;
    target.mSetTimeText = null;
    target.mDeliveryManageLayout = null;
    target.mSendCarServeImg = null;
    target.mSendCarServeLayout = null;
    target.mDeliveryManageText = null;
    target.mSendCarServeText = null;

    // Removing the listeners stops the views from calling back into the activity once it is
    // unbound.
    sendCarServeImgView.setOnClickListener(null);
    sendCarServeImgView = null;
    backView.setOnClickListener(null);
    backView = null;
    deliveryManageLayoutView.setOnClickListener(null);
    deliveryManageLayoutView = null;
    sendCarServeLayoutView.setOnClickListener(null);
    sendCarServeLayoutView = null;
    defaultAddressLayoutView.setOnClickListener(null);
    defaultAddressLayoutView = null;
    setTimeLayoutView.setOnClickListener(null);
    setTimeLayoutView = null;
  }
}
