/*
 * Fills the eleven view fields of a CouponListAdapter.ViewHolder by id from a coupon row and
 * clears them in unbind. The fields cover the amount and discount texts with their flag labels and
 * wrapping layouts, the title, content, expiry and use-state texts, and the outer mLayout whose
 * background CouponListAdapter sets per coupon state. A missing id or a view of another type makes
 * the lookup throw, so adapter_coupon_list_item and the holder fields must stay in step.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class CouponListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null once unbind has run.
   */
  private CouponListAdapter.ViewHolder target;

  @UiThread
  public CouponListAdapter$ViewHolder_ViewBinding(CouponListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each call finds the id under source and casts the view to the given class. The quoted field
    // name appears only in the error text.
    target.mMoneyFlag = Utils.findRequiredViewAsType(source, R.id.coupon_list_item_money_flag, "field 'mMoneyFlag'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.coupon_list_item_money, "field 'mMoney'", TextView.class);
    target.mMoneyLayout = Utils.findRequiredViewAsType(source, R.id.coupon_list_item_money_layout, "field 'mMoneyLayout'", LinearLayout.class);
    target.mDiscount = Utils.findRequiredViewAsType(source, R.id.coupon_list_item_discount, "field 'mDiscount'", TextView.class);
    target.mDiscountFlag = Utils.findRequiredViewAsType(source, R.id.coupon_list_item_discount_flag, "field 'mDiscountFlag'", TextView.class);
    target.mDiscountLayout = Utils.findRequiredViewAsType(source, R.id.coupon_list_item_discount_layout, "field 'mDiscountLayout'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.coupon_list_item_name, "field 'mName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.coupon_list_item_content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.coupon_list_item_time, "field 'mTime'", TextView.class);
    target.mUseState = Utils.findRequiredViewAsType(source, R.id.coupon_list_item_use_state, "field 'mUseState'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.coupon_list_item_layout, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the null check above instead of nulling the fields
    // again.
    this.target = null;

    // After this the holder no longer keeps the row views reachable.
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
  }
}
