/*
 * Binds the views of CarOrderDetailActivity. The constructor looks up every required view in the
 * source, casts it and stores it in the activity field of the same name. For each clickable view
 * it also keeps its own reference and attaches a debouncing listener that calls
 * target.onViewClicked. unbind then clears every activity field, removes each stored listener and
 * drops the binding's own references, so all the lookups must finish in the constructor before
 * unbind can run.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class CarOrderDetailActivity_ViewBinding implements Unbinder {
  private CarOrderDetailActivity target;

  /**
   * Each of these fields holds a clickable view only so that unbind can remove its listener; the
   * activity fields alone are not enough, since some clickable views have no activity field.
   */
  private View viewLlBack;

  private View viewLlReturnCarPhoto;

  private View viewLlReturnOdometerPhoto;

  private View viewLlEvaluate;

  private View viewTvCancle;

  private View viewRlNotReceiveCarLayout;

  private View viewBtnReturnCar;

  private View viewBtnRefuseReturnCar;

  private View viewTvChatPrivate;

  private View viewTvCarLoc;

  private View viewTvAgree;

  private View viewLlGetOdometerPhoto;

  private View viewTvConnect;

  private View viewTvInfo;

  private View viewLlTransformFee;

  private View viewLlBillDetail;

  private View viewBtnReturnCar2;

  private View viewRlOrderSet;

  private View viewOrderDetailReletLayout;

  private View viewRlElseInfo;

  private View viewLlCancle;

  private View viewRlElseInfo1;

  private View viewLlGetCarPhoto;

  /**
   * The source is the root view to search. Any missing id or wrong view type throws during
   * construction, so a layout change shows up when the screen is bound rather than on a later
   * click.
   */
  @UiThread
  public CarOrderDetailActivity_ViewBinding(final CarOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back row is both stored as llBack and made clickable; onViewClicked tells the views
    // apart by their id.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one call and get no listener or extra
    // reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvLeftPayTime = Utils.findRequiredViewAsType(source, R.id.tv_left_pay_time, "field 'tvLeftPayTime'", TextView.class);
    target.tvDaojishi = Utils.findRequiredViewAsType(source, R.id.tv_daojishi, "field 'tvDaojishi'", TextView.class);
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", AutoLinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", AutoLinearLayout.class);
    // The cancel and agree actions are bound the same way: a stored field, a kept reference and a
    // listener that calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    viewTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    viewTvAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The contact, private chat and car location views are clickable too and all share the one
    // onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.tv_connect, "field 'tvConnect' and method 'onViewClicked'");
    target.tvConnect = Utils.castView(view, R.id.tv_connect, "field 'tvConnect'", TextView.class);
    viewTvConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_private, "field 'tvChatPrivate' and method 'onViewClicked'");
    target.tvChatPrivate = Utils.castView(view, R.id.tv_chat_private, "field 'tvChatPrivate'", TextView.class);
    viewTvChatPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_loc, "field 'tvCarLoc' and method 'onViewClicked'");
    target.tvCarLoc = Utils.castView(view, R.id.tv_car_loc, "field 'tvCarLoc'", TextView.class);
    viewTvCarLoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivHead is cast to CircleImageView, so the layout must use that view class for this id or the
    // cast throws.
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    target.llState1 = Utils.findRequiredViewAsType(source, R.id.ll_state1, "field 'llState1'", AutoLinearLayout.class);
    target.llState2 = Utils.findRequiredViewAsType(source, R.id.ll_state2, "field 'llState2'", AutoLinearLayout.class);
    target.tvSendCar = Utils.findRequiredViewAsType(source, R.id.tv_send_car, "field 'tvSendCar'", TextView.class);
    target.mReletState = Utils.findRequiredViewAsType(source, R.id.order_detail_relet_state, "field 'mReletState'", TextView.class);
    // The relet row is clickable, while its state and content text views beside it are bound for
    // display only.
    view = Utils.findRequiredView(source, R.id.order_detail_relet_layout, "field 'mReletLayout' and method 'onViewClicked'");
    target.mReletLayout = Utils.castView(view, R.id.order_detail_relet_layout, "field 'mReletLayout'", AutoLinearLayout.class);
    viewOrderDetailReletLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mReletContent = Utils.findRequiredViewAsType(source, R.id.order_detail_relet_content, "field 'mReletContent'", TextView.class);
    // The pickup odometer and pickup car photo rows both call onViewClicked; their status text
    // views are bound further down.
    view = Utils.findRequiredView(source, R.id.ll_get_odometer_photo, "field 'llGetOdometerPhoto' and method 'onViewClicked'");
    target.llGetOdometerPhoto = Utils.castView(view, R.id.ll_get_odometer_photo, "field 'llGetOdometerPhoto'", AutoLinearLayout.class);
    viewLlGetOdometerPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_car_photo, "field 'llGetCarPhoto' and method 'onViewClicked'");
    target.llGetCarPhoto = Utils.castView(view, R.id.ll_get_car_photo, "field 'llGetCarPhoto'", AutoLinearLayout.class);
    viewLlGetCarPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh container is cast to SmartRefreshLayout, and its id car_detail_refresh_layout
    // differs from the field name.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.car_detail_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.llCarFee = Utils.findRequiredViewAsType(source, R.id.ll_car_fee, "field 'llCarFee'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_transform_fee, "field 'llTransformFee' and method 'onViewClicked'");
    target.llTransformFee = Utils.castView(view, R.id.ll_transform_fee, "field 'llTransformFee'", AutoLinearLayout.class);
    viewLlTransformFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The transport fee row and the bill detail row are clickable, while the fee and deposit text
    // views that follow are bound for display only.
    view = Utils.findRequiredView(source, R.id.ll_bill_detail, "field 'llBillDetail' and method 'onViewClicked'");
    target.llBillDetail = Utils.castView(view, R.id.ll_bill_detail, "field 'llBillDetail'", AutoLinearLayout.class);
    viewLlBillDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSafetyFee = Utils.findRequiredViewAsType(source, R.id.tv_safety_fee, "field 'tvSafetyFee'", TextView.class);
    target.tvCarFeeState = Utils.findRequiredViewAsType(source, R.id.tv_car_fee_state, "field 'tvCarFeeState'", TextView.class);
    target.tvOilFee = Utils.findRequiredViewAsType(source, R.id.tv_oil_fee, "field 'tvOilFee'", TextView.class);
    target.tvGetOdometerPhoto = Utils.findRequiredViewAsType(source, R.id.tv_get_odometer_photo, "field 'tvGetOdometerPhoto'", TextView.class);
    target.tvGetCarState = Utils.findRequiredViewAsType(source, R.id.tv_get_car_state, "field 'tvGetCarState'", TextView.class);
    target.tvCarDeposit = Utils.findRequiredViewAsType(source, R.id.tv_car_deposit, "field 'tvCarDeposit'", TextView.class);
    target.tvRegularDeposit = Utils.findRequiredViewAsType(source, R.id.tv_regular_deposit, "field 'tvRegularDeposit'", TextView.class);
    // The order settings row and both other-info rows are cast to AutoRelativeLayout, unlike most
    // rows here, which are AutoLinearLayout.
    view = Utils.findRequiredView(source, R.id.rl_order_set, "field 'rlOrderSet' and method 'onViewClicked'");
    target.rlOrderSet = Utils.castView(view, R.id.rl_order_set, "field 'rlOrderSet'", AutoRelativeLayout.class);
    viewRlOrderSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_else_info, "field 'rlElseInfo' and method 'onViewClicked'");
    target.rlElseInfo = Utils.castView(view, R.id.rl_else_info, "field 'rlElseInfo'", AutoRelativeLayout.class);
    viewRlElseInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_else_info1, "field 'rlElseInfo1' and method 'onViewClicked'");
    target.rlElseInfo1 = Utils.castView(view, R.id.rl_else_info1, "field 'rlElseInfo1'", AutoRelativeLayout.class);
    viewRlElseInfo1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay, in-progress and finished state containers are bound for display only.
    target.tvUseCarState = Utils.findRequiredViewAsType(source, R.id.tv_use_car_state, "field 'tvUseCarState'", TextView.class);
    target.llStatePay = Utils.findRequiredViewAsType(source, R.id.ll_state_pay, "field 'llStatePay'", AutoLinearLayout.class);
    target.llStateProgress = Utils.findRequiredViewAsType(source, R.id.ll_state_progress, "field 'llStateProgress'", AutoLinearLayout.class);
    target.llStateFinish = Utils.findRequiredViewAsType(source, R.id.ll_state_finish, "field 'llStateFinish'", AutoLinearLayout.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tvGetCar = Utils.findRequiredViewAsType(source, R.id.tv_get_car, "field 'tvGetCar'", TextView.class);
    target.tvQucheMiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_quche_miaoshu, "field 'tvQucheMiaoshu'", TextView.class);
    // The return photo and return odometer rows are clickable, and each has its own status text
    // view bound for display.
    view = Utils.findRequiredView(source, R.id.ll_return_car_photo, "field 'llReturnCarPhoto' and method 'onViewClicked'");
    target.llReturnCarPhoto = Utils.castView(view, R.id.ll_return_car_photo, "field 'llReturnCarPhoto'", AutoLinearLayout.class);
    viewLlReturnCarPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReturnCarState = Utils.findRequiredViewAsType(source, R.id.tv_return_car_state, "field 'tvReturnCarState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_return_odometer_photo, "field 'llReturnOdometerPhoto' and method 'onViewClicked'");
    target.llReturnOdometerPhoto = Utils.castView(view, R.id.ll_return_odometer_photo, "field 'llReturnOdometerPhoto'", AutoLinearLayout.class);
    viewLlReturnOdometerPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReturnOdometerPhoto = Utils.findRequiredViewAsType(source, R.id.tv_return_odometer_photo, "field 'tvReturnOdometerPhoto'", TextView.class);
    target.tvReturnCarTime = Utils.findRequiredViewAsType(source, R.id.tv_return_car_time, "field 'tvReturnCarTime'", TextView.class);
    target.tvGetCarTime = Utils.findRequiredViewAsType(source, R.id.tv_get_car_time, "field 'tvGetCarTime'", TextView.class);
    // The evaluate row is clickable. Its state text and the order number view are bound for
    // display only.
    view = Utils.findRequiredView(source, R.id.ll_evaluate, "field 'llEvaluate' and method 'onViewClicked'");
    target.llEvaluate = Utils.castView(view, R.id.ll_evaluate, "field 'llEvaluate'", AutoLinearLayout.class);
    viewLlEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEvaluateState = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_state, "field 'tvEvaluateState'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    // The field name differs from the id rl_not_receive_car_layout; the description string carries
    // the field name for errors.
    view = Utils.findRequiredView(source, R.id.rl_not_receive_car_layout, "field 'mNotReceiveCarLayout' and method 'onViewClicked'");
    target.mNotReceiveCarLayout = Utils.castView(view, R.id.rl_not_receive_car_layout, "field 'mNotReceiveCarLayout'", AutoRelativeLayout.class);
    viewRlNotReceiveCarLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This layout is cast to a plain LinearLayout, not AutoLinearLayout, so the layout file must
    // match that type for this id.
    target.mReturnCarLayout = Utils.findRequiredViewAsType(source, R.id.ll_return_car_layout, "field 'mReturnCarLayout'", LinearLayout.class);
    target.mNotIndemnityMoneyLayout = Utils.findRequiredViewAsType(source, R.id.ll_not_indemnity_money_layout, "field 'mNotIndemnityMoneyLayout'", AutoRelativeLayout.class);
    // The id btn_return_car_2 is bound to the field mReturnCar. The other return button,
    // btn_return_car, gets only a listener below.
    view = Utils.findRequiredView(source, R.id.btn_return_car_2, "field 'mReturnCar' and method 'onViewClicked'");
    target.mReturnCar = Utils.castView(view, R.id.btn_return_car_2, "field 'mReturnCar'", Button.class);
    viewBtnReturnCar2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNotIndemnityMoney = Utils.findRequiredViewAsType(source, R.id.tv_not_indemnity_money, "field 'mNotIndemnityMoney'", TextView.class);
    // The cancel row ll_cancle is separate from the tv_cancle text bound above, and both call
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_cancle, "field 'llCancle' and method 'onViewClicked'");
    target.llCancle = Utils.castView(view, R.id.ll_cancle, "field 'llCancle'", AutoLinearLayout.class);
    viewLlCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRentCarMoney = Utils.findRequiredViewAsType(source, R.id.tv_rent_car_money, "field 'mRentCarMoney'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    // No activity field takes this button; only its listener is attached, so the kept reference is
    // the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.btn_return_car, "method 'onViewClicked'");
    viewBtnReturnCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like btn_return_car, the refuse button and tv_info below get a listener but no activity
    // field.
    view = Utils.findRequiredView(source, R.id.btn_refuse_return_car, "method 'onViewClicked'");
    viewBtnRefuseReturnCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last lookup in the constructor. After this, every stored reference used by unbind has
    // been set.
    view = Utils.findRequiredView(source, R.id.tv_info, "method 'onViewClicked'");
    viewTvInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor: it clears the activity fields first, then removes the listeners
   * through the kept references.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarOrderDetailActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of removing
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding; clearing the ones
    // that have listeners also stops them from holding the activity through this binding.
    target.llBack = null;
    target.tvTitle = null;
    target.tvState = null;
    target.tvLeftPayTime = null;
    target.tvDaojishi = null;
    target.tvLeftTime = null;
    target.tvEndTime = null;
    target.ll1 = null;
    target.ll2 = null;
    target.tvCancle = null;
    target.tvAgree = null;
    target.tvConnect = null;
    target.tvChatPrivate = null;
    target.tvCarLoc = null;
    target.ivState = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvUseTime = null;
    target.llState1 = null;
    target.llState2 = null;
    target.tvSendCar = null;
    target.mReletState = null;
    target.mReletLayout = null;
    target.mReletContent = null;
    target.llGetOdometerPhoto = null;
    target.llGetCarPhoto = null;
    target.mRefreshLayout = null;
    target.llCarFee = null;
    target.llTransformFee = null;
    target.llBillDetail = null;
    target.tvSafetyFee = null;
    target.tvCarFeeState = null;
    target.tvOilFee = null;
    target.tvGetOdometerPhoto = null;
    target.tvGetCarState = null;
    target.tvCarDeposit = null;
    target.tvRegularDeposit = null;
    target.rlOrderSet = null;
    target.rlElseInfo = null;
    target.rlElseInfo1 = null;
    target.tvUseCarState = null;
    target.llStatePay = null;
    target.llStateProgress = null;
    target.llStateFinish = null;
    target.tv3 = null;
    target.tvGetCar = null;
    target.tvQucheMiaoshu = null;
    target.llReturnCarPhoto = null;
    target.tvReturnCarState = null;
    target.llReturnOdometerPhoto = null;
    target.tvReturnOdometerPhoto = null;
    target.tvReturnCarTime = null;
    target.tvGetCarTime = null;
    target.llEvaluate = null;
    target.tvEvaluateState = null;
    target.mTvOrderNumber = null;
    target.mNotReceiveCarLayout = null;
    target.mReturnCarLayout = null;
    target.mNotIndemnityMoneyLayout = null;
    target.mReturnCar = null;
    target.mNotIndemnityMoney = null;
    target.llCancle = null;
    target.mRentCarMoney = null;
    target.tvCoupon = null;

    // Listeners are removed through the kept references, which also cover the three buttons that
    // have no activity field.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlReturnCarPhoto.setOnClickListener(null);
    viewLlReturnCarPhoto = null;
    viewLlReturnOdometerPhoto.setOnClickListener(null);
    viewLlReturnOdometerPhoto = null;
    viewLlEvaluate.setOnClickListener(null);
    viewLlEvaluate = null;
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
    viewRlNotReceiveCarLayout.setOnClickListener(null);
    viewRlNotReceiveCarLayout = null;
    viewBtnReturnCar.setOnClickListener(null);
    viewBtnReturnCar = null;
    viewBtnRefuseReturnCar.setOnClickListener(null);
    viewBtnRefuseReturnCar = null;
    viewTvChatPrivate.setOnClickListener(null);
    viewTvChatPrivate = null;
    viewTvCarLoc.setOnClickListener(null);
    viewTvCarLoc = null;
    viewTvAgree.setOnClickListener(null);
    viewTvAgree = null;
    viewLlGetOdometerPhoto.setOnClickListener(null);
    viewLlGetOdometerPhoto = null;
    viewTvConnect.setOnClickListener(null);
    viewTvConnect = null;
    viewTvInfo.setOnClickListener(null);
    viewTvInfo = null;
    viewLlTransformFee.setOnClickListener(null);
    viewLlTransformFee = null;
    viewLlBillDetail.setOnClickListener(null);
    viewLlBillDetail = null;
    viewBtnReturnCar2.setOnClickListener(null);
    viewBtnReturnCar2 = null;
    viewRlOrderSet.setOnClickListener(null);
    viewRlOrderSet = null;
    viewOrderDetailReletLayout.setOnClickListener(null);
    viewOrderDetailReletLayout = null;
    viewRlElseInfo.setOnClickListener(null);
    viewRlElseInfo = null;
    viewLlCancle.setOnClickListener(null);
    viewLlCancle = null;
    viewRlElseInfo1.setOnClickListener(null);
    viewRlElseInfo1 = null;
    // The last listener to go; after this the binding holds no view and no activity.
    viewLlGetCarPhoto.setOnClickListener(null);
    viewLlGetCarPhoto = null;
  }
}
