/*
 * Binds the order-settings layout to OrderSetActivity. The constructor looks up each view in the
 * given source view and stores it in the activity's field. For every row except the title, it also
 * attaches a click listener that calls the activity's onViewClicked. Clickable views are kept in
 * this object's own fields as well, so unbind can detach their listeners after clearing the
 * activity's fields. The binding is one-shot: unbind may run once, and the target field doubles as
 * the flag that it has not yet run.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class OrderSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have been cleared.
   */
  private OrderSetActivity target;

  /**
   * Kept only so unbind can remove the listener; the same holds for the six row views below.
   */
  private View backView;

  private View changeTimeView;

  private View changeOilFeeView;

  private View cancleOrderView;

  private View transferFeeView;

  private View takePhotoView;

  private View presentTicketView;

  @UiThread
  public OrderSetActivity_ViewBinding(final OrderSetActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    backView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while a previous one is still
    // pending, so a quick double tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title has no click handler, so it is only looked up and cast, and no view is kept for
    // unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each clickable row repeats the back-button pattern: find, cast into the activity field,
    // remember locally, attach the listener.
    view = Utils.findRequiredView(source, R.id.rl_change_time, "field 'rlChangeTime' and method 'onViewClicked'");
    target.rlChangeTime = Utils.castView(view, R.id.rl_change_time, "field 'rlChangeTime'", AutoRelativeLayout.class);
    changeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_oil_fee, "field 'rlChangeOilFee' and method 'onViewClicked'");
    target.rlChangeOilFee = Utils.castView(view, R.id.rl_change_oil_fee, "field 'rlChangeOilFee'", AutoRelativeLayout.class);
    changeOilFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cancle_order, "field 'rlCancleOrder' and method 'onViewClicked'");
    target.rlCancleOrder = Utils.castView(view, R.id.rl_cancle_order, "field 'rlCancleOrder'", AutoRelativeLayout.class);
    cancleOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_transfer_fee, "field 'rlTransferFee' and method 'onViewClicked'");
    target.rlTransferFee = Utils.castView(view, R.id.rl_transfer_fee, "field 'rlTransferFee'", AutoRelativeLayout.class);
    transferFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_take_photo, "field 'rlTakePhoto' and method 'onViewClicked'");
    target.rlTakePhoto = Utils.castView(view, R.id.rl_take_photo, "field 'rlTakePhoto'", AutoRelativeLayout.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_present_ticket, "field 'rlPresentTicket' and method 'onViewClicked'");
    target.rlPresentTicket = Utils.castView(view, R.id.rl_present_ticket, "field 'rlPresentTicket'", AutoRelativeLayout.class);
    presentTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses overriding this must call through so these fields and listeners are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderSetActivity target = this.target;
    // A second call fails here before it can reach the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases its references to the layout's views.
    target.llBack = null;
    target.tvTitle = null;
    target.rlChangeTime = null;
    target.rlChangeOilFee = null;
    target.rlCancleOrder = null;
    target.rlTransferFee = null;
    target.rlTakePhoto = null;
    target.rlPresentTicket = null;

    // Removing the listener also drops the anonymous listener, which holds the activity through
    // its captured target.
    backView.setOnClickListener(null);
    backView = null;
    changeTimeView.setOnClickListener(null);
    changeTimeView = null;
    changeOilFeeView.setOnClickListener(null);
    changeOilFeeView = null;
    cancleOrderView.setOnClickListener(null);
    cancleOrderView = null;
    transferFeeView.setOnClickListener(null);
    transferFeeView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    presentTicketView.setOnClickListener(null);
    presentTicketView = null;
  }
}
