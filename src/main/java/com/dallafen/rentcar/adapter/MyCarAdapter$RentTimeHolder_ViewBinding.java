/*
 * Connects a MyCarAdapter.RentTimeHolder to the views of one inflated item layout, then releases
 * them again. The constructor looks up each of the holder's sixteen fields by view id and assigns
 * it. unbind reverses this by clearing the same fields, and it may run only once for each binding.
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

import com.daimajia.swipe.SwipeLayout;
import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyCarAdapter$RentTimeHolder_ViewBinding implements Unbinder {
	/**
	 * The holder being filled. It is set to null by unbind, and that null marks the binding as
	 * already cleared.
	 */
	private MyCarAdapter.RentTimeHolder target;

	/**
	 * Requires every listed id to exist under source with the stated view type. Otherwise
	 * Utils.findRequiredViewAsType fails, and the quoted field name in its message identifies
	 * which lookup broke.
	 */
	@UiThread
	public MyCarAdapter$RentTimeHolder_ViewBinding(MyCarAdapter.RentTimeHolder target, View source) {
		this.target = target;

		// The string argument is used only for the error message. The id and class decide which
		// view is found and what it is cast to.
		target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
		target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
		target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
		target.tvOrderRate = Utils.findRequiredViewAsType(source, R.id.tv_order_rate, "field 'tvOrderRate'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
		target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
		target.mDeleteLayout = Utils.findRequiredViewAsType(source, R.id.my_car_item_delete_layout, "field 'mDeleteLayout'", LinearLayout.class);
		target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.my_car_item_swipe_layout, "field 'mSwipeLayout'", SwipeLayout.class);
		target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
		target.orderNumberLayout = Utils.findRequiredViewAsType(source, R.id.rl_order_number_layout, "field 'orderNumberLayout'", AutoRelativeLayout.class);
		target.ddglLayout = Utils.findRequiredViewAsType(source, R.id.ddgl_layout, "field 'ddglLayout'", AutoRelativeLayout.class);
		target.jgglLayout = Utils.findRequiredViewAsType(source, R.id.jggl_layout, "field 'jgglLayout'", AutoLinearLayout.class);
		target.tgclLayout = Utils.findRequiredViewAsType(source, R.id.tgcl_layout, "field 'tgclLayout'", AutoLinearLayout.class);
		target.carSetLayout = Utils.findRequiredViewAsType(source, R.id.ll_car_set_layout, "field 'carSetLayout'", AutoLinearLayout.class);
		target.tvSendCar = Utils.findRequiredViewAsType(source, R.id.tv_send_car, "field 'tvSendCar'", TextView.class);
		target.rlAuto = Utils.findRequiredViewAsType(source, R.id.rl_auto, "field 'rlAuto'", AutoRelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MyCarAdapter.RentTimeHolder target = this.target;
		// A second call finds target already null and throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The field is cleared before the holder's views, so the binding counts as released even
		// though it still holds a local reference while the views are nulled.
		this.target = null;

		// Nulling the views lets the holder stop referencing the layout. Any later access to these
		// fields on the holder then gets null.
		target.ivCar = null;
		target.tvCarName = null;
		target.tvCarNum = null;
		target.tvOrderRate = null;
		target.tvPrice = null;
		target.ivCheck = null;
		target.mDeleteLayout = null;
		target.mSwipeLayout = null;
		target.tvOrderNumber = null;
		target.orderNumberLayout = null;
		target.ddglLayout = null;
		target.jgglLayout = null;
		target.tgclLayout = null;
		target.carSetLayout = null;
		target.tvSendCar = null;
		target.rlAuto = null;
	}
}
