/*
 * Fills the twelve coupon-row view fields of CanUseCouponListAdapter.ViewHolder by looking up each
 * required view in the row. unbind sets every field back to null and may be called only once per
 * binding.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class CanUseCouponListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CanUseCouponListAdapter.ViewHolder target;

  @UiThread
  public CanUseCouponListAdapter$ViewHolder_ViewBinding(CanUseCouponListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has a different type. Because of that, every id here must exist in the inflated row
    // layout.
    target.mMoneyFlag = Utils.findRequiredViewAsType(source, R.id.can_use_coupon_list_item_money_flag, "field 'mMoneyFlag'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.can_use_coupon_list_item_money, "field 'mMoney'", TextView.class);
    target.mMoneyLayout = Utils.findRequiredViewAsType(source, R.id.can_use_coupon_list_item_money_layout, "field 'mMoneyLayout'", LinearLayout.class);
    target.mDiscount = Utils.findRequiredViewAsType(source, R.id.can_use_coupon_list_item_discount, "field 'mDiscount'", TextView.class);
    target.mDiscountFlag = Utils.findRequiredViewAsType(source, R.id.can_use_coupon_list_item_discount_flag, "field 'mDiscountFlag'", TextView.class);
    target.mDiscountLayout = Utils.findRequiredViewAsType(source, R.id.can_use_coupon_list_item_discount_layout, "field 'mDiscountLayout'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.can_use_coupon_list_item_name, "field 'mName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.can_use_coupon_list_item_content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.can_use_coupon_list_item_time, "field 'mTime'", TextView.class);
    target.mUseState = Utils.findRequiredViewAsType(source, R.id.can_use_coupon_list_item_use_state, "field 'mUseState'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.can_use_coupon_list_item_layout, "field 'mLayout'", LinearLayout.class);
    target.mIsSelect = Utils.findRequiredViewAsType(source, R.id.can_use_coupon_list_item_is_select, "field 'mIsSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CanUseCouponListAdapter.ViewHolder target = this.target;
    // Guards against a double unbind: the first call clears the target, so any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder drop its references to the row's views.
    target.mMoneyFlag = null;
    target.mMoney = null;
    target.mMoneyLayout = null;
    target.mDiscount = null;
    target.mDiscountFlag = null;
    target.mDiscountLayout = null;
    target.mName = null;
    target.mContent = null;
    target.mTime = null;
    target.mUseState = null;
    target.mLayout = null;
    target.mIsSelect = null;
  }
}
