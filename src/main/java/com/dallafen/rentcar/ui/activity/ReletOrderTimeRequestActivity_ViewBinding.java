/*
 * Connects ReletOrderTimeRequestActivity to its inflated layout. The constructor looks up each
 * annotated view by id, casts it to the field's type and stores it in the activity. It then gives
 * the back, refuse and agree views a click listener that forwards to onViewClicked. References to
 * those three views are kept so unbind can detach their listeners. unbind clears every view field
 * and listener and may run only once; a second call throws.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ReletOrderTimeRequestActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private ReletOrderTimeRequestActivity target;

  /**
   * Held only so unbind can remove its listener; the back view has no field of its own in the
   * activity.
   */
  private View backView;

  /**
   * The refuse and agree views are likewise kept only so their listeners can be removed.
   */
  private View refuseView;

  private View agreeView;

  @UiThread
  public ReletOrderTimeRequestActivity_ViewBinding(final ReletOrderTimeRequestActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view found below.
    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has a different type, so a layout change fails at bind time rather than
    // as a null later.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.livescrolltitle_title, "field 'mTitle'", TextView.class);
    target.mNoAgreeLayout = Utils.findRequiredViewAsType(source, R.id.relet_order_time_request_no_agree_layout, "field 'mNoAgreeLayout'", LinearLayout.class);
    target.mCountDownText = Utils.findRequiredViewAsType(source, R.id.relet_order_time_request_count_down_text, "field 'mCountDownText'", TextView.class);
    target.mCountDownTime = Utils.findRequiredViewAsType(source, R.id.relet_order_time_request_count_down_time, "field 'mCountDownTime'", TextView.class);
    target.mCountDownLayout = Utils.findRequiredViewAsType(source, R.id.relet_order_time_request_count_down_layout, "field 'mCountDownLayout'", LinearLayout.class);
    target.mWaitPayText = Utils.findRequiredViewAsType(source, R.id.relet_order_time_request_wait_pay_text, "field 'mWaitPayText'", TextView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.relet_order_time_request_head_img, "field 'mHeadImg'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.relet_order_time_request_name, "field 'mName'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.relet_order_time_request_rating_bar, "field 'mRatingBar'", MaterialRatingBar.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.relet_order_time_request_score, "field 'mScore'", TextView.class);
    target.mOldGetCarTime = Utils.findRequiredViewAsType(source, R.id.relet_order_time_request_old_get_car_time, "field 'mOldGetCarTime'", TextView.class);
    target.mNewGetCarTime = Utils.findRequiredViewAsType(source, R.id.relet_order_time_request_new_get_car_time, "field 'mNewGetCarTime'", TextView.class);
    target.mOldRentCarTime = Utils.findRequiredViewAsType(source, R.id.relet_order_time_request_old_rent_car_time, "field 'mOldRentCarTime'", TextView.class);
    target.mNewRentCarTime = Utils.findRequiredViewAsType(source, R.id.relet_order_time_request_new_rent_car_time, "field 'mNewRentCarTime'", TextView.class);
    target.mCarUseMoney = Utils.findRequiredViewAsType(source, R.id.relet_order_time_request_car_use_money, "field 'mCarUseMoney'", TextView.class);
    target.mEarnMoney = Utils.findRequiredViewAsType(source, R.id.relet_order_time_request_earn_money, "field 'mEarnMoney'", TextView.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.relet_order_time_request_state_layout, "field 'mStateLayout'", LinearLayout.class);
    // All three click targets share onViewClicked, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.livescrolltitle_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, which helps keep a fast double tap from sending two agree or refuse requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relet_order_time_request_refuse, "method 'onViewClicked'");
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relet_order_time_request_agree, "method 'onViewClicked'");
    agreeView = view;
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
    // Copied to a local so the field can be cleared before the views are released.
    ReletOrderTimeRequestActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mNoAgreeLayout = null;
    target.mCountDownText = null;
    target.mCountDownTime = null;
    target.mCountDownLayout = null;
    target.mWaitPayText = null;
    target.mHeadImg = null;
    target.mName = null;
    target.mRatingBar = null;
    target.mScore = null;
    target.mOldGetCarTime = null;
    target.mNewGetCarTime = null;
    target.mOldRentCarTime = null;
    target.mNewRentCarTime = null;
    target.mCarUseMoney = null;
    target.mEarnMoney = null;
    target.mStateLayout = null;

    // Listeners are removed before the references are dropped, so the views stop pointing back to
    // the activity through the anonymous listeners.
    backView.setOnClickListener(null);
    backView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
