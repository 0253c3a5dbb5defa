/*
 * Connects OrderInfoActivity's annotated fields and its back-row click to the views under a given
 * layout root, and undoes that in unbind. The constructor looks up each id under source and stores
 * the view in the activity's matching field, then wires the back row to onViewClicked. unbind
 * nulls those same fields and detaches that listener, and it may run only once per binding.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as spent.
     */
    private OrderInfoActivity target;

    /**
     * Kept only so that unbind can remove the click listener installed on it.
     */
    private View backView;

    @UiThread
    public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, when the id is absent or the view is
        // not of the expected class. A layout lacking any of these ids therefore fails at bind
        // time rather than at first use.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvGetCarTime = Utils.findRequiredViewAsType(source, R.id.tv_get_car_time, "field 'mTvGetCarTime'", TextView.class);
        target.mTvRealGetCarTime = Utils.findRequiredViewAsType(source, R.id.tv_real_get_car_time, "field 'mTvRealGetCarTime'", TextView.class);
        target.mTvReturnCarTime = Utils.findRequiredViewAsType(source, R.id.tv_return_car_time, "field 'mTvReturnCarTime'", TextView.class);
        target.mTvRealReturnCarTime = Utils.findRequiredViewAsType(source, R.id.tv_real_return_car_time, "field 'mTvRealReturnCarTime'", TextView.class);
        target.mTvDriveDistance = Utils.findRequiredViewAsType(source, R.id.tv_drive_distance, "field 'mTvDriveDistance'", TextView.class);
        target.mTvDriveAddress = Utils.findRequiredViewAsType(source, R.id.tv_drive_address, "field 'mTvDriveAddress'", TextView.class);
        target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
        target.mTvPlatformServerFee = Utils.findRequiredViewAsType(source, R.id.tv_platform_server_fee, "field 'mTvPlatformServerFee'", TextView.class);
        target.mTvPlatformServerFeeRate = Utils.findRequiredViewAsType(source, R.id.tv_platform_server_fee_rate, "field 'mTvPlatformServerFeeRate'", TextView.class);
        target.mTvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'mTvTotalIncome'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener ignores a click that arrives before the previous one has
        // settled, so a fast double tap calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderInfoActivity target = this.target;
        // A second call to unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvHead = null;
        target.mTvName = null;
        target.mTvGetCarTime = null;
        target.mTvRealGetCarTime = null;
        target.mTvReturnCarTime = null;
        target.mTvRealReturnCarTime = null;
        target.mTvDriveDistance = null;
        target.mTvDriveAddress = null;
        target.mTvCoupon = null;
        target.mTvPlatformServerFee = null;
        target.mTvPlatformServerFeeRate = null;
        target.mTvTotalIncome = null;

        // The anonymous listener captured target, so removing it stops the back view from keeping
        // the activity reachable.
        backView.setOnClickListener(null);
        backView = null;
    }
}
