/*
 * Puts the bill detail screen's views into the fields of a BillDetailActivity and later clears
 * them. The constructor finds each required view by id inside the source view, casts it to the
 * field's type and assigns it. It also sends clicks on the back layout to the activity's
 * onViewClicked. unbind undoes this: it nulls every field and removes the listener, and calling it
 * a second time throws IllegalStateException.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class BillDetailActivity_ViewBinding implements Unbinder {
  private BillDetailActivity target;
  /**
   * Holds the back layout so unbind can still remove its click listener after the activity's
   * llBack field has been set to null.
   */
  private View backView;

  @UiThread
  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in the message if ll_back is absent, so
    // binding stops here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    backView = view;
    // The debouncing listener keeps several quick taps on back from each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call, and throws with the field
    // name if the view is of another class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGetCarTime = Utils.findRequiredViewAsType(source, R.id.tv_get_car_time, "field 'tvGetCarTime'", TextView.class);
    target.tvRealGetCarTime = Utils.findRequiredViewAsType(source, R.id.tv_real_get_car_time, "field 'tvRealGetCarTime'", TextView.class);
    target.tvReturnCarTime = Utils.findRequiredViewAsType(source, R.id.tv_return_car_time, "field 'tvReturnCarTime'", TextView.class);
    target.tvRealReturnCarTime = Utils.findRequiredViewAsType(source, R.id.tv_real_return_car_time, "field 'tvRealReturnCarTime'", TextView.class);
    target.tvDriveDistance = Utils.findRequiredViewAsType(source, R.id.tv_drive_distance, "field 'tvDriveDistance'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvPlatformServerFee = Utils.findRequiredViewAsType(source, R.id.tv_platform_server_fee, "field 'tvPlatformServerFee'", TextView.class);
    target.tvPlatformServerFeeRate = Utils.findRequiredViewAsType(source, R.id.tv_platform_server_fee_rate, "field 'tvPlatformServerFeeRate'", TextView.class);
    target.tvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tvTicket'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so a repeated unbind hits the
    // null check and throws rather than clearing the fields twice.
    BillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvGetCarTime = null;
    target.tvRealGetCarTime = null;
    target.tvReturnCarTime = null;
    target.tvRealReturnCarTime = null;
    target.tvDriveDistance = null;
    target.tvCoupon = null;
    target.tvPlatformServerFee = null;
    target.tvPlatformServerFeeRate = null;
    target.tvTicket = null;
    target.tvTotalIncome = null;

    // Removing the listener drops the reference that the back view holds, through the anonymous
    // listener, to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
