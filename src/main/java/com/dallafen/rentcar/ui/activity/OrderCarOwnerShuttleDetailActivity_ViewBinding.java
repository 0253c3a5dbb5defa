/*
 * Binds the detail screen's views to fields on an OrderCarOwnerShuttleDetailActivity, routes
 * clicks on eight views to its onViewClicked(View), and undoes all of this in unbind. The
 * constructor finds each view by id inside source and casts it to its field's type. Each view that
 * gets a listener is also kept in a private field here, so unbind can detach the listener later.
 * The views are grouped by order state (cancelled, waiting to depart, in trip, awaiting payment,
 * prepaid), plus shared header and action views. The constructor runs once before unbind, and
 * unbind may succeed only once.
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
import com.dallafen.rentcar.widget.SlideButton;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OrderCarOwnerShuttleDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets this to null, which marks the bindings
     * as cleared, so a second unbind call throws.
     */
    private OrderCarOwnerShuttleDetailActivity target;

    /**
     * These hold the views that got click listeners in the constructor. They are kept so unbind
     * can remove those listeners, because the activity's matching fields are nulled first and the
     * back view has no activity field at all.
     */
    private View waitLeaveNavLayoutView;
    private View strokingNavLayoutView;
    private View waitPayMoneyLayoutView;
    private View mobileLayoutView;
    private View customServiceView;
    private View cancelView;
    private View toEvaluateView;
    private View backView;

    @UiThread
    public OrderCarOwnerShuttleDetailActivity_ViewBinding(final OrderCarOwnerShuttleDetailActivity target, View source) {
        // Stored before any lookup so that unbind can later check it and clear it.
        this.target = target;

        // Reused holder for each clickable view, so one View can be cast into a field, kept for
        // unbinding and given a listener.
        View view;
        target.mImg = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_img, "field 'mImg'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_name, "field 'mName'", TextView.class);
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_rating_bar, "field 'mRatingBar'", MaterialRatingBar.class);
        target.mScore = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_score, "field 'mScore'", TextView.class);
        target.mNumber = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_number, "field 'mNumber'", TextView.class);
        target.mStatusText = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_status_text, "field 'mStatusText'", TextView.class);
        target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_order_no, "field 'mOrderNo'", TextView.class);
        target.mStatusImg = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_status_img, "field 'mStatusImg'", ImageView.class);
        // Header views shared by every order state. None of them is clickable, so none is kept for
        // unbinding.
        target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_head_img, "field 'mHeadImg'", CircleImageView.class);

        // 已取消
        target.mCancelReason = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_cancel_reason, "field 'mCancelReason'", TextView.class);
        target.mCancelLayout = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_cancel_layout, "field 'mCancelLayout'", LinearLayout.class);

        // 待出行
        target.mWaitLeaveStartAddress = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_wait_leave_start_address, "field 'mWaitLeaveStartAddress'", TextView.class);
        target.mWaitLeaveEndAddress = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_wait_leave_end_address, "field 'mWaitLeaveEndAddress'", TextView.class);
        target.mWaitLeaveTime = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_wait_leave_time, "field 'mWaitLeaveTime'", TextView.class);
        target.mWaitLeaveFlightMinute = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_wait_leave_flight_minute, "field 'mWaitLeaveFlightMinute'", TextView.class);
        target.mWaitLeaveFlightLayout = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_wait_leave_flight_layout, "field 'mWaitLeaveFlightLayout'", LinearLayout.class);
        target.mWaitLeaveNavText = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_wait_leave_nav_text, "field 'mWaitLeaveNavText'", TextView.class);
        // Clickable views are fetched untyped first because the same object also becomes the
        // stored reference and listener owner. castView then checks that it is a LinearLayout and
        // throws IllegalStateException if not.
        view = Utils.findRequiredView(source, R.id.order_car_owner_shuttle_detail_wait_leave_nav_layout, "field 'mWaitLeaveNavLayout' and method 'onViewClicked'");
        target.mWaitLeaveNavLayout = Utils.castView(view, R.id.order_car_owner_shuttle_detail_wait_leave_nav_layout, "field 'mWaitLeaveNavLayout'", LinearLayout.class);
        waitLeaveNavLayoutView = view;
        // The debouncing listener drops a second click that arrives before its posted re-enable
        // runs, so a fast double tap calls onViewClicked only once. All eight listeners call the
        // same handler, and the View they pass is the only thing that tells it which view was
        // tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The SlideButton is the app's own widget. It gets no listener in this binding, only a
        // field.
        target.mWaitLeaveSlide = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_wait_leave_slide, "field 'mWaitLeaveSlide'", SlideButton.class);
        target.mWaitLeaveLayout = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_wait_leave_layout, "field 'mWaitLeaveLayout'", LinearLayout.class);

        // 行程中
        target.mStrokingStartAddress = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_stroking_start_address, "field 'mStrokingStartAddress'", TextView.class);
        target.mStrokingTime = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_stroking_time, "field 'mStrokingTime'", TextView.class);
        target.mStrokingEndAddress = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_stroking_end_address, "field 'mStrokingEndAddress'", TextView.class);
        target.mStrokingNavText = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_stroking_nav_text, "field 'mStrokingNavText'", TextView.class);
        // Same pattern as the waiting-to-depart nav layout: a typed field, a stored view and a
        // forwarding listener.
        view = Utils.findRequiredView(source, R.id.order_car_owner_shuttle_detail_stroking_nav_layout, "field 'mStrokingNavLayout' and method 'onViewClicked'");
        target.mStrokingNavLayout = Utils.castView(view, R.id.order_car_owner_shuttle_detail_stroking_nav_layout, "field 'mStrokingNavLayout'", LinearLayout.class);
        strokingNavLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like the waiting-to-depart slide, the in-trip slide is bound without a listener.
        target.mStrokingSlide = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_stroking_slide, "field 'mStrokingSlide'", SlideButton.class);
        target.mStrokingLayout = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_stroking_layout, "field 'mStrokingLayout'", LinearLayout.class);

        // 待支付
        target.mWaitPayStartAddress = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_wait_pay_start_address, "field 'mWaitPayStartAddress'", TextView.class);
        target.mWaitPayTimeText = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_wait_pay_time_text, "field 'mWaitPayTimeText'", TextView.class);
        target.mWaitPayTime = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_wait_pay_time, "field 'mWaitPayTime'", TextView.class);
        target.mWaitPayEndAddress = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_wait_pay_end_address, "field 'mWaitPayEndAddress'", TextView.class);
        target.mWaitPayMoney = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_wait_pay_money, "field 'mWaitPayMoney'", TextView.class);
        // The payment amount layout is the only clickable view in the awaiting-payment group.
        view = Utils.findRequiredView(source, R.id.order_car_owner_shuttle_detail_wait_pay_money_layout, "field 'mWaitPayMoneyLayout' and method 'onViewClicked'");
        target.mWaitPayMoneyLayout = Utils.castView(view, R.id.order_car_owner_shuttle_detail_wait_pay_money_layout, "field 'mWaitPayMoneyLayout'", LinearLayout.class);
        waitPayMoneyLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mWaitPayLayout = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_wait_pay_layout, "field 'mWaitPayLayout'", LinearLayout.class);
        // The mobile, custom service, cancel button and evaluate views sit outside the state
        // groups, and each one forwards to the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.order_car_owner_shuttle_detail_mobile_layout, "field 'mMobileLayout' and method 'onViewClicked'");
        target.mMobileLayout = Utils.castView(view, R.id.order_car_owner_shuttle_detail_mobile_layout, "field 'mMobileLayout'", LinearLayout.class);
        mobileLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_car_owner_shuttle_detail_custom_service, "field 'mCustomService' and method 'onViewClicked'");
        target.mCustomService = Utils.castView(view, R.id.order_car_owner_shuttle_detail_custom_service, "field 'mCustomService'", TextView.class);
        customServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // mCancel uses the cancel button layout id. It is a different view from mCancelLayout,
        // which was found under the cancel layout id.
        view = Utils.findRequiredView(source, R.id.order_car_owner_shuttle_detail_cancel_button_layout, "field 'mCancel' and method 'onViewClicked'");
        target.mCancel = Utils.castView(view, R.id.order_car_owner_shuttle_detail_cancel_button_layout, "field 'mCancel'", LinearLayout.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_car_owner_shuttle_detail_to_evaluate, "field 'mToEvaluate' and method 'onViewClicked'");
        target.mToEvaluate = Utils.castView(view, R.id.order_car_owner_shuttle_detail_to_evaluate, "field 'mToEvaluate'", TextView.class);
        toEvaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Prepaid-state views (countdown, addresses, amount and container). None of them is
        // clickable.
        target.mPrepaidCountDown = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_prepaid_count_down, "field 'mPrepaidCountDown'", TextView.class);
        target.mPrepaidStartAddress = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_prepaid_start_address, "field 'mPrepaidStartAddress'", TextView.class);
        target.mPrepaidEndAddress = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_prepaid_end_address, "field 'mPrepaidEndAddress'", TextView.class);
        target.mPrepaidMoney = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_prepaid_money, "field 'mPrepaidMoney'", TextView.class);
        target.mPrepaidLayout = Utils.findRequiredViewAsType(source, R.id.order_car_owner_shuttle_detail_prepaid_layout, "field 'mPrepaidLayout'", LinearLayout.class);

        // The back view gets only a listener and no activity field, so its description names just
        // the method.
        view = Utils.findRequiredView(source, R.id.order_car_owner_shuttle_detail_back, "method 'onViewClicked'");
        backView = view;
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
        // Reads target into a local before clearing the field. The field can then be nulled at
        // once while the local is still used to reset the activity's fields.
        OrderCarOwnerShuttleDetailActivity target = this.target;
        // A repeat call finds null here and throws instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so adding a binding above also means
        // adding its null in this method.
        target.mImg = null;
        target.mName = null;
        target.mRatingBar = null;
        target.mScore = null;
        target.mNumber = null;
        target.mStatusText = null;
        target.mOrderNo = null;
        target.mStatusImg = null;
        target.mHeadImg = null;

        // 已取消
        target.mCancelReason = null;
        target.mCancelLayout = null;

        // 待出行
        target.mWaitLeaveStartAddress = null;
        target.mWaitLeaveEndAddress = null;
        target.mWaitLeaveTime = null;
        target.mWaitLeaveFlightMinute = null;
        target.mWaitLeaveFlightLayout = null;
        target.mWaitLeaveNavText = null;
        target.mWaitLeaveNavLayout = null;
        target.mWaitLeaveSlide = null;
        target.mWaitLeaveLayout = null;

        // 行程中
        target.mStrokingStartAddress = null;
        target.mStrokingTime = null;
        target.mStrokingEndAddress = null;
        target.mStrokingNavText = null;
        target.mStrokingNavLayout = null;
        target.mStrokingSlide = null;
        target.mStrokingLayout = null;

        // 待支付
        target.mWaitPayStartAddress = null;
        target.mWaitPayTimeText = null;
        target.mWaitPayTime = null;
        target.mWaitPayEndAddress = null;
        target.mWaitPayMoney = null;
        target.mWaitPayMoneyLayout = null;
        target.mWaitPayLayout = null;

        // Nulls the shared action view fields. Their listeners are removed below through the
        // stored views.
        target.mMobileLayout = null;
        target.mCustomService = null;
        target.mCancel = null;
        target.mToEvaluate = null;

        target.mPrepaidCountDown = null;
        target.mPrepaidStartAddress = null;
        target.mPrepaidEndAddress = null;
        target.mPrepaidMoney = null;
        target.mPrepaidLayout = null;

        // The anonymous listeners capture target, so each one is removed before its stored view is
        // dropped. Otherwise the view would still reach the activity through its listener.
        waitLeaveNavLayoutView.setOnClickListener(null);
        waitLeaveNavLayoutView = null;
        strokingNavLayoutView.setOnClickListener(null);
        strokingNavLayoutView = null;
        waitPayMoneyLayoutView.setOnClickListener(null);
        waitPayMoneyLayoutView = null;
        mobileLayoutView.setOnClickListener(null);
        mobileLayoutView = null;
        customServiceView.setOnClickListener(null);
        customServiceView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        toEvaluateView.setOnClickListener(null);
        toEvaluateView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
