/*
 * Looks up each of the eighteen views of a shuttle order row by id and stores it in the matching
 * holder field, and unbind drops every one of those references. Each lookup throws at once if the
 * id is missing from the inflated row or names a view of another class. A layout edit that renames
 * or retypes one of these views therefore fails when the row holder is first built rather than at
 * first use.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderRiderShuttleListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set for the life of the binding; null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    private OrderRiderShuttleListAdapter.ViewHolder target;

    @UiThread
    public OrderRiderShuttleListAdapter$ViewHolder_ViewBinding(OrderRiderShuttleListAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted string only names the field in the exception message when the lookup fails.
        target.mImg = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_list_item_img, "field 'mImg'", ImageView.class);
        target.mTypeImg = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_list_item_type_img, "field 'mTypeImg'", ImageView.class);
        // The head image must be the circular image view class; a plain ImageView under this id
        // would fail the type check.
        target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_list_item_head_img, "field 'mHeadImg'", CircleImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_list_item_name, "field 'mName'", TextView.class);
        target.mCarName = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_list_item_car_name, "field 'mCarName'", TextView.class);
        target.mDirection = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_list_item_direction, "field 'mDirection'", ImageView.class);
        target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_list_item_top_layout, "field 'mTopLayout'", LinearLayout.class);
        target.mNumber = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_list_item_number, "field 'mNumber'", TextView.class);
        target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_list_item_order_no, "field 'mOrderNo'", TextView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_list_item_time, "field 'mTime'", TextView.class);
        target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_list_item_time_layout, "field 'mTimeLayout'", LinearLayout.class);
        target.mFlightNo = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_list_item_flight_no, "field 'mFlightNo'", TextView.class);
        target.mFlightNoLayout = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_list_item_flight_no_layout, "field 'mFlightNoLayout'", LinearLayout.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_list_item_address, "field 'mAddress'", TextView.class);
        target.mStatusImg = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_list_item_status_img, "field 'mStatusImg'", ImageView.class);
        target.mCarOwnerInfoLayout = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_list_item_car_owner_info_layout, "field 'mCarOwnerInfoLayout'", LinearLayout.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_list_item_content_layout, "field 'mContentLayout'", LinearLayout.class);
        // mLayout is the RelativeLayout whose height the adapter animates; the holder reads its
        // layout params right after these lookups, so it must be found here.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_list_item_layout, "field 'mLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderRiderShuttleListAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws, since the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field lets the views be released even while the holder object itself is
        // still referenced.
        target.mImg = null;
        target.mTypeImg = null;
        target.mHeadImg = null;
        target.mName = null;
        target.mCarName = null;
        target.mDirection = null;
        target.mTopLayout = null;
        target.mNumber = null;
        target.mOrderNo = null;
        target.mTime = null;
        target.mTimeLayout = null;
        target.mFlightNo = null;
        target.mFlightNoLayout = null;
        target.mAddress = null;
        target.mStatusImg = null;
        target.mCarOwnerInfoLayout = null;
        target.mContentLayout = null;
        target.mLayout = null;
    }
}
