/*
 * Connects one activity's detail screen to its layout: the constructor looks up each view by
 * resource id, assigns it to a field on the activity, and attaches a click listener to ten of
 * them. Every click listener forwards to the activity's single onViewClicked method. The binding
 * keeps the activity and each clickable view until unbind runs. unbind clears the activity's view
 * fields, detaches every listener and drops its own references. The constructor must run once the
 * views exist and before the activity reads its fields. unbind may run only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Holds what is needed to undo one binding. Views that only fill a field need no private copy,
 * because nulling the field on the activity is enough. Clickable views also keep a raw reference
 * here, so unbind can remove their listeners without depending on the activity's fields.
 */
public class OrderRiderShuttleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to tell that the bindings are
   * already gone, and throws on a second call.
   */
  private OrderRiderShuttleDetailActivity target;

  /**
   * Each of the ten View fields below keeps the view a listener was set on. unbind uses it to call
   * setOnClickListener(null) and then clears it. Most of them duplicate a field on the activity,
   * with a cast type.
   */
  private View viewReceiveMoneyLayout;

  private View viewWaitLeaveMoneyLayout;

  private View viewNoPayMoneyLayout;

  private View viewMobileLayout;

  private View viewCustomService;

  private View viewCancel;

  private View viewToPay;

  private View viewToEvaluate;

  private View viewWaitPayToPay;

  /**
   * This is the only clickable view that has no matching field on the activity. This reference is
   * therefore the only handle unbind has to detach its listener.
   */
  private View viewBack;

  /**
   * Runs on the UI thread, because it touches views. source must already contain every id named
   * below. A missing view, or one whose class does not match the requested type, stops binding
   * with an exception whose message includes the quoted field or method description. No field
   * after that point is set.
   */
  @UiThread
  public OrderRiderShuttleDetailActivity_ViewBinding(final OrderRiderShuttleDetailActivity target,
      View source) {
    this.target = target;

    // Reused scratch variable for each clickable view. It holds the uncast view long enough to set
    // the field, store the private reference and attach the listener.
    View view;
    // findRequiredViewAsType does both the lookup and the cast. The class given must match the
    // widget declared in the layout, for example CircleImageView here and plain ImageView for
    // mTop1StatusImg.
    target.mTop1HeadImg = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_top_1_head_img, "field 'mTop1HeadImg'", CircleImageView.class);
    target.mTop1StatusText = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_top_1_status_text, "field 'mTop1StatusText'", TextView.class);
    target.mTop1OrderNo = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_top_1_order_no, "field 'mTop1OrderNo'", TextView.class);
    target.mTop1StatusImg = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_top_1_status_img, "field 'mTop1StatusImg'", ImageView.class);
    target.mTop1Layout = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_top_1_layout, "field 'mTop1Layout'", LinearLayout.class);
    // Unlike the other container fields, this one is cast to RelativeLayout. Changing the layout's
    // root widget for this id means changing this class argument and the activity's field type
    // together.
    target.mTop2Layout = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_top_2_layout, "field 'mTop2Layout'", RelativeLayout.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_img, "field 'mImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_name, "field 'mName'", TextView.class);
    target.mCarName = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_car_name, "field 'mCarName'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_rating_bar, "field 'mRatingBar'", MaterialRatingBar.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_score, "field 'mScore'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_number, "field 'mNumber'", TextView.class);
    target.mStatusText = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_status_text, "field 'mStatusText'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_order_no, "field 'mOrderNo'", TextView.class);
    target.mStatusImg = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_status_img, "field 'mStatusImg'", ImageView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_head_img, "field 'mHeadImg'", CircleImageView.class);
    target.mCancelStartAddress = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_cancel_start_address, "field 'mCancelStartAddress'", TextView.class);
    target.mCancelEndAddress = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_cancel_end_address, "field 'mCancelEndAddress'", TextView.class);
    target.mCancelReason = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_cancel_reason, "field 'mCancelReason'", TextView.class);
    target.mCancelLayout = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_cancel_layout, "field 'mCancelLayout'", LinearLayout.class);
    target.mWaitReceiveStartAddress = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_wait_receive_start_address, "field 'mWaitReceiveStartAddress'", TextView.class);
    target.mWaitReceiveEndAddress = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_wait_receive_end_address, "field 'mWaitReceiveEndAddress'", TextView.class);
    target.mWaitReceiveMoney = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_wait_receive_money, "field 'mWaitReceiveMoney'", TextView.class);
    // Clickable views are looked up in two steps, find and then castView. The plain View is still
    // needed for the private reference and the listener. The description mentions both the field
    // and onViewClicked, so an error names both uses of the id.
    view = Utils.findRequiredView(source, R.id.order_rider_shuttle_detail_wait_receive_money_layout, "field 'mReceiveMoneyLayout' and method 'onViewClicked'");
    target.mReceiveMoneyLayout = Utils.castView(view, R.id.order_rider_shuttle_detail_wait_receive_money_layout, "field 'mReceiveMoneyLayout'", LinearLayout.class);
    // Saved for unbind, which detaches the listener through this reference even after the activity
    // field has been nulled.
    viewReceiveMoneyLayout = view;
    // Butter Knife's debouncing listener ignores a click that arrives before its re-enable step
    // has been posted back to the main thread. A rapid double tap therefore reaches onViewClicked
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same method with the clicked view. The activity must branch
        // on v.getId() to tell, for example, a pay button from the back button.
        target.onViewClicked(v);
      }
    });
    target.mWaitReceiveLayout = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_wait_receive_layout, "field 'mWaitReceiveLayout'", LinearLayout.class);
    target.mWaitLeaveStartAddress = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_wait_leave_start_address, "field 'mWaitLeaveStartAddress'", TextView.class);
    target.mWaitLeaveText = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_wait_leave_text, "field 'mWaitLeaveText'", TextView.class);
    target.mWaitLeaveTime = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_wait_leave_time, "field 'mWaitLeaveTime'", TextView.class);
    target.mWaitLeaveTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_wait_leave_time_layout, "field 'mWaitLeaveTimeLayout'", LinearLayout.class);
    target.mWaitLeaveUseTime = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_wait_leave_use_time, "field 'mWaitLeaveUseTime'", TextView.class);
    target.mWaitLeaveLocalTime = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_wait_leave_local_time, "field 'mWaitLeaveLocalTime'", TextView.class);
    target.mWaitLeaveEndAddress = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_wait_leave_end_address, "field 'mWaitLeaveEndAddress'", TextView.class);
    target.mWaitLeaveMoney = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_wait_leave_money, "field 'mWaitLeaveMoney'", TextView.class);
    // Same two-step bind as the receive-money layout. A click on this layout reaches onViewClicked
    // with this layout's id.
    view = Utils.findRequiredView(source, R.id.order_rider_shuttle_detail_wait_leave_money_layout, "field 'mWaitLeaveMoneyLayout' and method 'onViewClicked'");
    target.mWaitLeaveMoneyLayout = Utils.castView(view, R.id.order_rider_shuttle_detail_wait_leave_money_layout, "field 'mWaitLeaveMoneyLayout'", LinearLayout.class);
    viewWaitLeaveMoneyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWaitLeaveCarOwnerState = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_wait_leave_car_owner_state, "field 'mWaitLeaveCarOwnerState'", TextView.class);
    target.mWaitLeaveCarOwnerText = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_wait_leave_car_owner_text, "field 'mWaitLeaveCarOwnerText'", TextView.class);
    target.mWaitLeaveLayout = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_wait_leave_layout, "field 'mWaitLeaveLayout'", LinearLayout.class);
    target.mStrokingStartAddress = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_stroking_start_address, "field 'mStrokingStartAddress'", TextView.class);
    target.mStrokingTimeText = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_stroking_time_text, "field 'mStrokingTimeText'", TextView.class);
    target.mStrokingTime = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_stroking_time, "field 'mStrokingTime'", TextView.class);
    target.mStrokingTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_stroking_time_layout, "field 'mStrokingTimeLayout'", LinearLayout.class);
    target.mStrokingEndAddress = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_stroking_end_address, "field 'mStrokingEndAddress'", TextView.class);
    target.mStrokingLocalTime = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_stroking_local_time, "field 'mStrokingLocalTime'", TextView.class);
    target.mStrokingKm = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_stroking_km, "field 'mStrokingKm'", TextView.class);
    target.mStrokingMoney = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_stroking_money, "field 'mStrokingMoney'", TextView.class);
    target.mStrokingLayout = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_stroking_layout, "field 'mStrokingLayout'", LinearLayout.class);
    target.mNoPayStartAddress = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_no_pay_start_address, "field 'mNoPayStartAddress'", TextView.class);
    target.mNoPayTimeText = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_no_pay_time_text, "field 'mNoPayTimeText'", TextView.class);
    target.mNoPayTime = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_no_pay_time, "field 'mNoPayTime'", TextView.class);
    target.mNoPayTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_no_pay_time_layout, "field 'mNoPayTimeLayout'", LinearLayout.class);
    target.mNoPayEndAddress = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_no_pay_end_address, "field 'mNoPayEndAddress'", TextView.class);
    target.mNoPayLocalTime = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_no_pay_local_time, "field 'mNoPayLocalTime'", TextView.class);
    target.mNoPayMoney = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_no_pay_money, "field 'mNoPayMoney'", TextView.class);
    // A third money layout wired the same way. Its id differs from the two above, so the activity
    // can tell the three apart in onViewClicked.
    view = Utils.findRequiredView(source, R.id.order_rider_shuttle_detail_no_pay_money_layout, "field 'mNoPayMoneyLayout' and method 'onViewClicked'");
    target.mNoPayMoneyLayout = Utils.castView(view, R.id.order_rider_shuttle_detail_no_pay_money_layout, "field 'mNoPayMoneyLayout'", LinearLayout.class);
    viewNoPayMoneyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNoPayLayout = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_no_pay_layout, "field 'mNoPayLayout'", LinearLayout.class);
    // Clickable container cast to LinearLayout. The activity receives the container itself, not a
    // child, as v in onViewClicked.
    view = Utils.findRequiredView(source, R.id.order_rider_shuttle_detail_mobile_layout, "field 'mMobileLayout' and method 'onViewClicked'");
    target.mMobileLayout = Utils.castView(view, R.id.order_rider_shuttle_detail_mobile_layout, "field 'mMobileLayout'", LinearLayout.class);
    viewMobileLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEvaluateRatingBar = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_evaluate_rating_bar, "field 'mEvaluateRatingBar'", MaterialRatingBar.class);
    target.mEvaluateScore = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_evaluate_score, "field 'mEvaluateScore'", TextView.class);
    target.mEvaluateList = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_evaluate_list, "field 'mEvaluateList'", RecyclerView.class);
    target.mEvaluateLayout = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_evaluate_layout, "field 'mEvaluateLayout'", LinearLayout.class);
    // This view is a TextView rather than a layout. Its listener still sends the TextView to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.order_rider_shuttle_detail_custom_service, "field 'mCustomService' and method 'onViewClicked'");
    target.mCustomService = Utils.castView(view, R.id.order_rider_shuttle_detail_custom_service, "field 'mCustomService'", TextView.class);
    viewCustomService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mCancel is bound to the cancel button layout id. It is a different view from mCancelLayout,
    // which was bound earlier to order_rider_shuttle_detail_cancel_layout. Keeping the two ids
    // apart matters when editing either one.
    view = Utils.findRequiredView(source, R.id.order_rider_shuttle_detail_cancel_button_layout, "field 'mCancel' and method 'onViewClicked'");
    target.mCancel = Utils.castView(view, R.id.order_rider_shuttle_detail_cancel_button_layout, "field 'mCancel'", LinearLayout.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // One of two separate pay buttons, the other being mWaitPayToPay further down. They have
    // different ids, so onViewClicked must handle both ids if both should start payment.
    view = Utils.findRequiredView(source, R.id.order_rider_shuttle_detail_to_pay, "field 'mToPay' and method 'onViewClicked'");
    target.mToPay = Utils.castView(view, R.id.order_rider_shuttle_detail_to_pay, "field 'mToPay'", TextView.class);
    viewToPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // TextView used as a button. It is bound to a field and to the shared click method.
    view = Utils.findRequiredView(source, R.id.order_rider_shuttle_detail_to_evaluate, "field 'mToEvaluate' and method 'onViewClicked'");
    target.mToEvaluate = Utils.castView(view, R.id.order_rider_shuttle_detail_to_evaluate, "field 'mToEvaluate'", TextView.class);
    viewToEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWaitPayStartAddress = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_wait_pay_start_address, "field 'mWaitPayStartAddress'", TextView.class);
    target.mWaitPayEndAddress = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_wait_pay_end_address, "field 'mWaitPayEndAddress'", TextView.class);
    target.mWaitPayMoney = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_wait_pay_money, "field 'mWaitPayMoney'", TextView.class);
    target.mWaitPayCountDown = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_wait_pay_count_down, "field 'mWaitPayCountDown'", TextView.class);
    // Second pay button, inside the wait-pay section. It is bound like the others, and its private
    // reference is cleared in unbind.
    view = Utils.findRequiredView(source, R.id.order_rider_shuttle_detail_wait_pay_to_pay, "field 'mWaitPayToPay' and method 'onViewClicked'");
    target.mWaitPayToPay = Utils.castView(view, R.id.order_rider_shuttle_detail_wait_pay_to_pay, "field 'mWaitPayToPay'", TextView.class);
    viewWaitPayToPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWaitPayLayout = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_wait_pay_layout, "field 'mWaitPayLayout'", LinearLayout.class);
    // No field is assigned for this id; the description names only the method. The view is
    // reachable after this point only through viewBack.
    view = Utils.findRequiredView(source, R.id.order_rider_shuttle_detail_back, "method 'onViewClicked'");
    viewBack = view;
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
    // The activity is copied to a local before the field is cleared. The rest of the method can
    // still write to its fields through this local.
    OrderRiderShuttleDetailActivity target = this.target;
    // A second call finds null and throws instead of silently doing nothing. A double unbind in
    // the caller's lifecycle code then shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other cleanup, so the binding stops referring to the activity even if a
    // later step fails.
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the activity holds no views
    // after unbind. Code in the activity that reads these fields afterwards gets null and must
    // check for it.
    target.mTop1HeadImg = null;
    target.mTop1StatusText = null;
    target.mTop1OrderNo = null;
    target.mTop1StatusImg = null;
    target.mTop1Layout = null;
    target.mTop2Layout = null;
    target.mImg = null;
    target.mName = null;
    target.mCarName = null;
    target.mRatingBar = null;
    target.mScore = null;
    target.mNumber = null;
    target.mStatusText = null;
    target.mOrderNo = null;
    target.mStatusImg = null;
    target.mHeadImg = null;
    target.mCancelStartAddress = null;
    target.mCancelEndAddress = null;
    target.mCancelReason = null;
    target.mCancelLayout = null;
    target.mWaitReceiveStartAddress = null;
    target.mWaitReceiveEndAddress = null;
    target.mWaitReceiveMoney = null;
    target.mReceiveMoneyLayout = null;
    target.mWaitReceiveLayout = null;
    target.mWaitLeaveStartAddress = null;
    target.mWaitLeaveText = null;
    target.mWaitLeaveTime = null;
    target.mWaitLeaveTimeLayout = null;
    target.mWaitLeaveUseTime = null;
    target.mWaitLeaveLocalTime = null;
    target.mWaitLeaveEndAddress = null;
    target.mWaitLeaveMoney = null;
    target.mWaitLeaveMoneyLayout = null;
    target.mWaitLeaveCarOwnerState = null;
    target.mWaitLeaveCarOwnerText = null;
    target.mWaitLeaveLayout = null;
    target.mStrokingStartAddress = null;
    target.mStrokingTimeText = null;
    target.mStrokingTime = null;
    target.mStrokingTimeLayout = null;
    target.mStrokingEndAddress = null;
    target.mStrokingLocalTime = null;
    target.mStrokingKm = null;
    target.mStrokingMoney = null;
    target.mStrokingLayout = null;
    target.mNoPayStartAddress = null;
    target.mNoPayTimeText = null;
    target.mNoPayTime = null;
    target.mNoPayTimeLayout = null;
    target.mNoPayEndAddress = null;
    target.mNoPayLocalTime = null;
    target.mNoPayMoney = null;
    target.mNoPayMoneyLayout = null;
    target.mNoPayLayout = null;
    target.mMobileLayout = null;
    target.mEvaluateRatingBar = null;
    target.mEvaluateScore = null;
    target.mEvaluateList = null;
    target.mEvaluateLayout = null;
    target.mCustomService = null;
    target.mCancel = null;
    target.mToPay = null;
    target.mToEvaluate = null;
    target.mWaitPayStartAddress = null;
    target.mWaitPayEndAddress = null;
    target.mWaitPayMoney = null;
    target.mWaitPayCountDown = null;
    target.mWaitPayToPay = null;
    target.mWaitPayLayout = null;

    // Listeners capture the activity, so removing them stops each view from keeping the activity
    // reachable. This uses the private references rather than the activity fields, which are
    // already null at this point.
    viewReceiveMoneyLayout.setOnClickListener(null);
    viewReceiveMoneyLayout = null;
    viewWaitLeaveMoneyLayout.setOnClickListener(null);
    viewWaitLeaveMoneyLayout = null;
    viewNoPayMoneyLayout.setOnClickListener(null);
    viewNoPayMoneyLayout = null;
    viewMobileLayout.setOnClickListener(null);
    viewMobileLayout = null;
    viewCustomService.setOnClickListener(null);
    viewCustomService = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewToPay.setOnClickListener(null);
    viewToPay = null;
    viewToEvaluate.setOnClickListener(null);
    viewToEvaluate = null;
    viewWaitPayToPay.setOnClickListener(null);
    viewWaitPayToPay = null;
    // The back view is detached last. With no activity field for it, this is the only place its
    // listener is removed.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
