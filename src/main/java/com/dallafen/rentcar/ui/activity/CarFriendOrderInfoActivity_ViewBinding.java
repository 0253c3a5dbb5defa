/*
 * Wires CarFriendOrderInfoActivity to its layout in the ButterKnife pattern. The constructor looks
 * up each annotated view in source and assigns it to the activity's field. It then attaches a
 * click listener to each of seven clickable ids, and every listener forwards to onViewClicked. The
 * binding keeps the activity and each clicked view so that unbind can later null the activity's
 * fields and detach the listeners. Construction must happen after the layout is set, and unbind
 * may run only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class CarFriendOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks a binding that has already been
   * released.
   */
  private CarFriendOrderInfoActivity target;

  /**
   * Each of the view fields holds a clickable view only so that unbind can remove its listener.
   */
  private View viewBack;

  private View viewTipClsyf;

  private View viewTipPtbzf;

  private View viewTipBjmp;

  private View viewTipZcyj;

  private View viewTipWzyj;

  private View viewCsImg;

  @UiThread
  public CarFriendOrderInfoActivity_ViewBinding(final CarFriendOrderInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name is used in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'mIvCar'", ImageView.class);
    target.mTvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'mTvCarName'", TextView.class);
    target.mTvRentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'mTvRentTime'", TextView.class);
    target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
    target.mTvGetCarTime = Utils.findRequiredViewAsType(source, R.id.tv_get_car_time, "field 'mTvGetCarTime'", TextView.class);
    target.mTvRealGetCarTime = Utils.findRequiredViewAsType(source, R.id.tv_real_get_car_time, "field 'mTvRealGetCarTime'", TextView.class);
    target.mTvReturnCarTime = Utils.findRequiredViewAsType(source, R.id.tv_return_car_time, "field 'mTvReturnCarTime'", TextView.class);
    target.mTvRealReturnCarTime = Utils.findRequiredViewAsType(source, R.id.tv_real_return_car_time, "field 'mTvRealReturnCarTime'", TextView.class);
    target.mTvDriveDistance = Utils.findRequiredViewAsType(source, R.id.tv_drive_distance, "field 'mTvDriveDistance'", TextView.class);
    target.mTvDriveAddress = Utils.findRequiredViewAsType(source, R.id.tv_drive_address, "field 'mTvDriveAddress'", TextView.class);
    target.mTvUseCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_use_car_price, "field 'mTvUseCarPrice'", TextView.class);
    target.mTvPlatformFee = Utils.findRequiredViewAsType(source, R.id.tv_platform_fee, "field 'mTvPlatformFee'", TextView.class);
    target.mTvSafeguard = Utils.findRequiredViewAsType(source, R.id.tv_safeguard, "field 'mTvSafeguard'", TextView.class);
    target.mTvCarFee = Utils.findRequiredViewAsType(source, R.id.tv_car_fee, "field 'mTvCarFee'", TextView.class);
    target.mTvRegularFee = Utils.findRequiredViewAsType(source, R.id.tv_regular_fee, "field 'mTvRegularFee'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mCsMoney = Utils.findRequiredViewAsType(source, R.id.tv_cs_money, "field 'mCsMoney'", TextView.class);
    target.mCsMoneyLayout = Utils.findRequiredViewAsType(source, R.id.rl_cs_money_layout, "field 'mCsMoneyLayout'", AutoRelativeLayout.class);
    // The local view is reused for each clickable id, and every listener forwards to the same
    // onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip_clsyf, "method 'onViewClicked'");
    viewTipClsyf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip_ptbzf, "method 'onViewClicked'");
    viewTipPtbzf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip_bjmp, "method 'onViewClicked'");
    viewTipBjmp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip_zcyj, "method 'onViewClicked'");
    viewTipZcyj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip_wzyj, "method 'onViewClicked'");
    viewTipWzyj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cs_img, "method 'onViewClicked'");
    viewCsImg = view;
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
    // Copying to a local lets the field be cleared first, so a second unbind sees null and throws
    // IllegalStateException.
    CarFriendOrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.mTvTitle = null;
    target.mIvCar = null;
    target.mTvCarName = null;
    target.mTvRentTime = null;
    target.mTvCarNum = null;
    target.mTvGetCarTime = null;
    target.mTvRealGetCarTime = null;
    target.mTvReturnCarTime = null;
    target.mTvRealReturnCarTime = null;
    target.mTvDriveDistance = null;
    target.mTvDriveAddress = null;
    target.mTvUseCarPrice = null;
    target.mTvPlatformFee = null;
    target.mTvSafeguard = null;
    target.mTvCarFee = null;
    target.mTvRegularFee = null;
    target.mTvTotalMoney = null;
    target.mCsMoney = null;
    target.mCsMoneyLayout = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer hold the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTipClsyf.setOnClickListener(null);
    viewTipClsyf = null;
    viewTipPtbzf.setOnClickListener(null);
    viewTipPtbzf = null;
    viewTipBjmp.setOnClickListener(null);
    viewTipBjmp = null;
    viewTipZcyj.setOnClickListener(null);
    viewTipZcyj = null;
    viewTipWzyj.setOnClickListener(null);
    viewTipWzyj = null;
    viewCsImg.setOnClickListener(null);
    viewCsImg = null;
  }
}
