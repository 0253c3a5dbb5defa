/*
 * Binds views from the layout of CarFriendOrderDetailActivity to that activity's fields, and sends
 * their clicks to its single onViewClicked handler. The constructor looks up each view by resource
 * id under a root view, checks its widget type and stores it on the activity. Clickable views also
 * get a debouncing listener, and a private reference to each of them is kept here. unbind reverses
 * this: it nulls the activity's fields, removes each listener and drops the kept references.
 * Construction must finish before the activity reads a bound field, and unbind may succeed only
 * once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Implements ButterKnife's Unbinder so the owner can keep this object and call unbind when the
 * views go away; one instance serves one activity and one root view.
 */
public class CarFriendOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; set by the constructor and cleared by unbind, which
     * treats a null value here as proof that unbinding already happened.
     */
    private CarFriendOrderDetailActivity target;

    /**
     * Each View field below holds a clickable view that received a listener, kept apart from the
     * activity's field so unbind can still reach the view after nulling the activity's fields;
     * llTotalLayoutView, rlCarDetailLayoutView and tvInfoView have no activity field at all and
     * are reachable only here.
     */
    private View ivStateView;
    private View llLocationView;
    private View llConnectView;
    private View llChatPrivateView;
    private View tvReduceDepositView;
    private View llCarFeeView;
    private View llLookElseView;
    private View llGetCarPhotoView;
    private View llGetOdometerPhotoView;
    private View llTotalLayoutView;
    private View llInsuranceView;
    private View llBillDetailView;
    private View llReturnCarPhotoView;
    private View llReturnOdometerPhotoView;
    private View llTransformFeeView;
    private View btnRefuseReturnCarView;
    private View llBackView;
    private View tvInfoView;
    private View rlOrderSetView;
    private View rlElseInfo1View;
    private View btnReturnCarView;
    private View llEvaluateView;
    private View rlCarDetailLayoutView;
    private View reletLayoutView;

    /**
     * Runs on the main thread because it attaches listeners to views; source is the root under
     * which every id is searched. A missing id or a wrong widget type throws during construction,
     * so the layout and the activity's field types must agree before the screen can be bound.
     */
    @UiThread
    public CarFriendOrderDetailActivity_ViewBinding(CarFriendOrderDetailActivity target, View source) {
        // Stored only for unbind; the listeners below capture the constructor parameter instead,
        // so they keep reaching the activity even after this field is cleared, until their views
        // drop them.
        this.target = target;

        // Scratch variable reused for every clickable lookup: the view is found untyped first, so
        // one reference can be cast into the activity's field, copied into the matching private
        // field and given a listener.
        View view;
        // findRequiredViewAsType finds and casts in one step; the quoted text only names the field
        // in the exception raised when the id is absent or the view is not an ImageView.
        target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
        target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
        target.tvRentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'tvRentTime'", TextView.class);
        target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
        // The description names both the field and the method because this view serves both, and
        // that text appears in the error if R.id.ll_location is not in the layout.
        view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
        // castView checks that the found view is an AutoLinearLayout before storing it, failing
        // here with a descriptive exception instead of a later ClassCastException.
        target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", AutoLinearLayout.class);
        // Kept so unbind can clear the listener without going through target.llLocation, which it
        // nulls first.
        llLocationView = view;
        // ButterKnife's DebouncingOnClickListener ignores a second tap that arrives before the
        // re-enable posted by the first one has run, on this or any other debounced view, so a
        // quick double tap triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view reaches this same handler with itself as the argument, so
                // onViewClicked can tell them apart only through v, for instance by its id.
                target.onViewClicked(v);
            }
        });
        // Same four steps as above: find, cast into the activity field, keep the copy, attach the
        // listener; dropping the copy step would leave unbind unable to detach this listener.
        view = Utils.findRequiredView(source, R.id.ll_connect, "field 'llConnect' and method 'onViewClicked'");
        target.llConnect = Utils.castView(view, R.id.ll_connect, "field 'llConnect'", AutoLinearLayout.class);
        llConnectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chat_private, "field 'llChatPrivate' and method 'onViewClicked'");
        target.llChatPrivate = Utils.castView(view, R.id.ll_chat_private, "field 'llChatPrivate'", AutoLinearLayout.class);
        llChatPrivateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The ImageView ivState is clickable as well as displayed, so it goes through the same
        // find, cast, store and listen sequence as the layouts above.
        view = Utils.findRequiredView(source, R.id.iv_state, "field 'ivState' and method 'onViewClicked'");
        target.ivState = Utils.castView(view, R.id.iv_state, "field 'ivState'", ImageView.class);
        ivStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain bindings like this one are found and stored but get no listener, so unbind only
        // nulls them and no private copy is kept.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // Containers such as llWaitAccept are stored without a listener, so taps on them never
        // reach onViewClicked through this class.
        target.llWaitAccept = Utils.findRequiredViewAsType(source, R.id.ll_wait_accept, "field 'llWaitAccept'", AutoLinearLayout.class);
        // A TextView can carry a click binding too; its copy goes into tvReduceDepositView.
        view = Utils.findRequiredView(source, R.id.tv_reduce_deposit, "field 'tvReduceDeposit' and method 'onViewClicked'");
        target.tvReduceDeposit = Utils.castView(view, R.id.tv_reduce_deposit, "field 'tvReduceDeposit'", TextView.class);
        tvReduceDepositView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCarFeeState = Utils.findRequiredViewAsType(source, R.id.tv_car_fee_state, "field 'tvCarFeeState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_car_fee, "field 'llCarFee' and method 'onViewClicked'");
        target.llCarFee = Utils.castView(view, R.id.ll_car_fee, "field 'llCarFee'", AutoLinearLayout.class);
        llCarFeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRegularDepositState = Utils.findRequiredViewAsType(source, R.id.tv_regular_deposit_state, "field 'tvRegularDepositState'", TextView.class);
        target.llStatePay = Utils.findRequiredViewAsType(source, R.id.ll_state_pay, "field 'llStatePay'", AutoLinearLayout.class);
        target.tvGetCarState = Utils.findRequiredViewAsType(source, R.id.tv_get_car_state, "field 'tvGetCarState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_get_car_photo, "field 'llGetCarPhoto' and method 'onViewClicked'");
        target.llGetCarPhoto = Utils.castView(view, R.id.ll_get_car_photo, "field 'llGetCarPhoto'", AutoLinearLayout.class);
        llGetCarPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGetOdometerPhoto = Utils.findRequiredViewAsType(source, R.id.tv_get_odometer_photo, "field 'tvGetOdometerPhoto'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_get_odometer_photo, "field 'llGetOdometerPhoto' and method 'onViewClicked'");
        target.llGetOdometerPhoto = Utils.castView(view, R.id.ll_get_odometer_photo, "field 'llGetOdometerPhoto'", AutoLinearLayout.class);
        llGetOdometerPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_insurance, "field 'llInsurance' and method 'onViewClicked'");
        target.llInsurance = Utils.castView(view, R.id.ll_insurance, "field 'llInsurance'", AutoLinearLayout.class);
        llInsuranceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llStateProgress = Utils.findRequiredViewAsType(source, R.id.ll_state_progress, "field 'llStateProgress'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_bill_detail, "field 'llBillDetail' and method 'onViewClicked'");
        target.llBillDetail = Utils.castView(view, R.id.ll_bill_detail, "field 'llBillDetail'", AutoLinearLayout.class);
        llBillDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvReturnCarState = Utils.findRequiredViewAsType(source, R.id.tv_return_car_state, "field 'tvReturnCarState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_return_car_photo, "field 'llReturnCarPhoto' and method 'onViewClicked'");
        target.llReturnCarPhoto = Utils.castView(view, R.id.ll_return_car_photo, "field 'llReturnCarPhoto'", AutoLinearLayout.class);
        llReturnCarPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvEvaluateState = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_state, "field 'tvEvaluateState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_evaluate, "field 'llEvaluate' and method 'onViewClicked'");
        target.llEvaluate = Utils.castView(view, R.id.ll_evaluate, "field 'llEvaluate'", AutoLinearLayout.class);
        llEvaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvReturnOdometerPhoto = Utils.findRequiredViewAsType(source, R.id.tv_return_odometer_photo, "field 'tvReturnOdometerPhoto'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_return_odometer_photo, "field 'llReturnOdometerPhoto' and method 'onViewClicked'");
        target.llReturnOdometerPhoto = Utils.castView(view, R.id.ll_return_odometer_photo, "field 'llReturnOdometerPhoto'", AutoLinearLayout.class);
        llReturnOdometerPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llStateFinish = Utils.findRequiredViewAsType(source, R.id.ll_state_finish, "field 'llStateFinish'", AutoLinearLayout.class);
        // rlOrderSet and rlElseInfo1 are cast to AutoRelativeLayout rather than AutoLinearLayout,
        // so the layout must give those ids that type or castView throws.
        view = Utils.findRequiredView(source, R.id.rl_order_set, "field 'rlOrderSet' and method 'onViewClicked'");
        target.rlOrderSet = Utils.castView(view, R.id.rl_order_set, "field 'rlOrderSet'", AutoRelativeLayout.class);
        rlOrderSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_else_info1, "field 'rlElseInfo1' and method 'onViewClicked'");
        target.rlElseInfo1 = Utils.castView(view, R.id.rl_else_info1, "field 'rlElseInfo1'", AutoRelativeLayout.class);
        rlElseInfo1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btnReturnCar and, further down, btnRefuseReturnCar are bound like the layouts; their
        // clicks also land in onViewClicked rather than a handler of their own.
        view = Utils.findRequiredView(source, R.id.btn_return_car, "field 'btnReturnCar' and method 'onViewClicked'");
        target.btnReturnCar = Utils.castView(view, R.id.btn_return_car, "field 'btnReturnCar'", Button.class);
        btnReturnCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llStateDoing = Utils.findRequiredViewAsType(source, R.id.ll_state_doing, "field 'llStateDoing'", AutoLinearLayout.class);
        target.llCancle = Utils.findRequiredViewAsType(source, R.id.ll_cancle, "field 'llCancle'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_look_else, "field 'llLookElse' and method 'onViewClicked'");
        target.llLookElse = Utils.castView(view, R.id.ll_look_else, "field 'llLookElse'", AutoLinearLayout.class);
        llLookElseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These field names differ from their ids, as with tv_not_indemnity_money for
        // mNotIndemnityMoney; the binding links them only through the R.id passed, not by name.
        target.mNotIndemnityMoney = Utils.findRequiredViewAsType(source, R.id.tv_not_indemnity_money, "field 'mNotIndemnityMoney'", TextView.class);
        target.mPlatformGuaranteeMoney = Utils.findRequiredViewAsType(source, R.id.tv_platform_guarantee_money, "field 'mPlatformGuaranteeMoney'", TextView.class);
        target.mCarUseMoney = Utils.findRequiredViewAsType(source, R.id.tv_car_use_money, "field 'mCarUseMoney'", TextView.class);
        target.mIllegalMoney = Utils.findRequiredViewAsType(source, R.id.tv_illegal_money, "field 'mIllegalMoney'", TextView.class);
        target.mRentCarMoney = Utils.findRequiredViewAsType(source, R.id.tv_rent_car_money, "field 'mRentCarMoney'", TextView.class);
        target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoney'", TextView.class);
        target.mInsuranceState = Utils.findRequiredViewAsType(source, R.id.tv_insurance_state, "field 'mInsuranceState'", TextView.class);
        target.tvDaojishi = Utils.findRequiredViewAsType(source, R.id.tv_daojishi, "field 'tvDaojishi'", TextView.class);
        target.tvUseCarState = Utils.findRequiredViewAsType(source, R.id.tv_use_car_state, "field 'tvUseCarState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_transform_fee, "field 'llTransformFee' and method 'onViewClicked'");
        target.llTransformFee = Utils.castView(view, R.id.ll_transform_fee, "field 'llTransformFee'", AutoLinearLayout.class);
        llTransformFeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvAlreadyCancle = Utils.findRequiredViewAsType(source, R.id.tv_already_cancle, "field 'tvAlreadyCancle'", TextView.class);
        target.tvCarMiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_car_miaoshu, "field 'tvCarMiaoshu'", TextView.class);
        target.tvQucheMiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_quche_miaoshu, "field 'tvQucheMiaoshu'", TextView.class);
        target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
        target.tvGetCar = Utils.findRequiredViewAsType(source, R.id.tv_get_car, "field 'tvGetCar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_refuse_return_car, "field 'btnRefuseReturnCar' and method 'onViewClicked'");
        target.btnRefuseReturnCar = Utils.castView(view, R.id.btn_refuse_return_car, "field 'btnRefuseReturnCar'", Button.class);
        btnRefuseReturnCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llReturnCarLayout = Utils.findRequiredViewAsType(source, R.id.ll_return_car_layout, "field 'llReturnCarLayout'", AutoLinearLayout.class);
        target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
        // car_detail_refresh_layout is stored as a SmartRefreshLayout in mRefreshLayout; no
        // listener is attached to it in this class.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.car_detail_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // The activity field is mReletLayout but the private copy is reletLayoutView, and unbind
        // detaches the listener through that copy.
        view = Utils.findRequiredView(source, R.id.order_detail_relet_layout, "field 'mReletLayout' and method 'onViewClicked'");
        target.mReletLayout = Utils.castView(view, R.id.order_detail_relet_layout, "field 'mReletLayout'", AutoLinearLayout.class);
        reletLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mReletState = Utils.findRequiredViewAsType(source, R.id.order_detail_relet_state, "field 'mReletState'", TextView.class);
        // This lookup and the two after it bind a listener only: the description names just the
        // method, nothing is stored on the activity, and the private field is the sole reference
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_total_layout, "method 'onViewClicked'");
        llTotalLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Click-only like ll_total_layout; the copy in rlCarDetailLayoutView is what unbind uses
        // to detach it.
        view = Utils.findRequiredView(source, R.id.rl_car_detail_layout, "method 'onViewClicked'");
        rlCarDetailLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last click-only binding; after the constructor returns, tvInfoView is the only reference
        // this class holds to the tv_info view.
        view = Utils.findRequiredView(source, R.id.tv_info, "method 'onViewClicked'");
        tvInfoView = view;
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
        // Copied to a local because the field is cleared just below, yet the activity's fields
        // still have to be nulled through it.
        CarFriendOrderDetailActivity target = this.target;
        // A second call finds the field already null and throws, so the owner must call unbind
        // exactly once, after construction.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call is rejected by the check above.
        this.target = null;

        // Nulling each bound field drops the activity's references to the views; activity code
        // that reads one of these fields after unbind gets null.
        target.ivCar = null;
        target.tvCarName = null;
        target.tvRentTime = null;
        target.tvCarNum = null;
        target.llLocation = null;
        target.llConnect = null;
        target.llChatPrivate = null;
        target.ivState = null;
        target.tvTime = null;
        target.llWaitAccept = null;
        target.tvReduceDeposit = null;
        target.tvCarFeeState = null;
        target.llCarFee = null;
        target.tvRegularDepositState = null;
        target.llStatePay = null;
        target.tvGetCarState = null;
        target.llGetCarPhoto = null;
        target.tvGetOdometerPhoto = null;
        target.llGetOdometerPhoto = null;
        target.llInsurance = null;
        target.llStateProgress = null;
        target.llBillDetail = null;
        target.tvReturnCarState = null;
        target.llReturnCarPhoto = null;
        target.tvEvaluateState = null;
        target.llEvaluate = null;
        target.tvReturnOdometerPhoto = null;
        target.llReturnOdometerPhoto = null;
        target.llStateFinish = null;
        target.rlOrderSet = null;
        target.rlElseInfo1 = null;
        target.btnReturnCar = null;
        target.llStateDoing = null;
        target.llCancle = null;
        target.llBack = null;
        target.tvTitle = null;
        target.llLookElse = null;
        target.mNotIndemnityMoney = null;
        target.mPlatformGuaranteeMoney = null;
        target.mCarUseMoney = null;
        target.mIllegalMoney = null;
        target.mRentCarMoney = null;
        target.mTotalMoney = null;
        target.mInsuranceState = null;
        target.tvDaojishi = null;
        target.tvUseCarState = null;
        target.llTransformFee = null;
        target.tvState = null;
        target.tvAlreadyCancle = null;
        target.tvCarMiaoshu = null;
        target.tvQucheMiaoshu = null;
        target.mTvOrderNumber = null;
        target.tvGetCar = null;
        target.btnRefuseReturnCar = null;
        target.llReturnCarLayout = null;
        target.tvLeftTime = null;
        target.mRefreshLayout = null;
        target.mReletLayout = null;
        target.mReletState = null;

        // Each listener captured the constructor's target, so removing it cuts the path from a
        // still-living view back to the activity and also stops clicks from reaching onViewClicked
        // after the fields above are null.
        llLocationView.setOnClickListener(null);
        // Each private copy is nulled right after its listener is removed, so this object stops
        // holding the views as well.
        llLocationView = null;
        llConnectView.setOnClickListener(null);
        llConnectView = null;
        llChatPrivateView.setOnClickListener(null);
        llChatPrivateView = null;
        ivStateView.setOnClickListener(null);
        ivStateView = null;
        tvReduceDepositView.setOnClickListener(null);
        tvReduceDepositView = null;
        llCarFeeView.setOnClickListener(null);
        llCarFeeView = null;
        llGetCarPhotoView.setOnClickListener(null);
        llGetCarPhotoView = null;
        llGetOdometerPhotoView.setOnClickListener(null);
        llGetOdometerPhotoView = null;
        llInsuranceView.setOnClickListener(null);
        llInsuranceView = null;
        llBillDetailView.setOnClickListener(null);
        llBillDetailView = null;
        llReturnCarPhotoView.setOnClickListener(null);
        llReturnCarPhotoView = null;
        llEvaluateView.setOnClickListener(null);
        llEvaluateView = null;
        llReturnOdometerPhotoView.setOnClickListener(null);
        llReturnOdometerPhotoView = null;
        rlOrderSetView.setOnClickListener(null);
        rlOrderSetView = null;
        rlElseInfo1View.setOnClickListener(null);
        rlElseInfo1View = null;
        btnReturnCarView.setOnClickListener(null);
        btnReturnCarView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
        llLookElseView.setOnClickListener(null);
        llLookElseView = null;
        llTransformFeeView.setOnClickListener(null);
        llTransformFeeView = null;
        btnRefuseReturnCarView.setOnClickListener(null);
        btnRefuseReturnCarView = null;
        // The relet layout's listener is removed through reletLayoutView, the name it was given in
        // the constructor, not through mReletLayout.
        reletLayoutView.setOnClickListener(null);
        reletLayoutView = null;
        // These last three views have no activity field, so these private references are the only
        // way their listeners get detached.
        llTotalLayoutView.setOnClickListener(null);
        llTotalLayoutView = null;
        rlCarDetailLayoutView.setOnClickListener(null);
        rlCarDetailLayoutView = null;
        // Final step; once it runs, no view still holds a listener created by this object.
        tvInfoView.setOnClickListener(null);
        tvInfoView = null;
    }
}
