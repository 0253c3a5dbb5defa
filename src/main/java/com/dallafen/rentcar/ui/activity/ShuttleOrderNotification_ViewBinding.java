/*
 * Connects ShuttleOrderNotification's annotated fields and its click handler to the views of its
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the target. The three clickable views get listeners that forward to onViewClicked,
 * and they are kept here so unbind can detach them. unbind clears the target's view fields and the
 * listeners, and it may be called only once.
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ShuttleOrderNotification_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private ShuttleOrderNotification target;

  /**
   * Held only so unbind can remove the click listener from the grab button.
   */
  private View viewGrab;

  private View viewCancel;

  private View viewGoToGrabList;

  @UiThread
  public ShuttleOrderNotification_ViewBinding(final ShuttleOrderNotification target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the view is absent or of
    // another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.shuttle_order_notification_title, "field 'mTitle'", TextView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.shuttle_order_notification_head_img, "field 'mHeadImg'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.shuttle_order_notification_name, "field 'mName'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.shuttle_order_notification_rating_bar, "field 'mRatingBar'", MaterialRatingBar.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.shuttle_order_notification_score, "field 'mScore'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.shuttle_order_notification_time, "field 'mTime'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.shuttle_order_notification_content, "field 'mContent'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.shuttle_order_notification_type, "field 'mType'", TextView.class);
    target.mDeparture = Utils.findRequiredViewAsType(source, R.id.shuttle_order_notification_departure, "field 'mDeparture'", TextView.class);
    target.mDestination = Utils.findRequiredViewAsType(source, R.id.shuttle_order_notification_destination, "field 'mDestination'", TextView.class);
    // The grab view serves both as the mGrab field and as a click source, so it is found once and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.shuttle_order_notification_grab, "field 'mGrab' and method 'onViewClicked'");
    target.mGrab = Utils.castView(view, R.id.shuttle_order_notification_grab, "field 'mGrab'", TextView.class);
    viewGrab = view;
    // Debouncing listeners drop rapid repeat clicks, so a quick double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_order_notification_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_order_notification_go_to_grab_list, "method 'onViewClicked'");
    viewGoToGrabList = view;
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
    ShuttleOrderNotification target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mHeadImg = null;
    target.mName = null;
    target.mRatingBar = null;
    target.mScore = null;
    target.mTime = null;
    target.mContent = null;
    target.mType = null;
    target.mDeparture = null;
    target.mDestination = null;
    target.mGrab = null;

    // Removing the listeners stops clicks from reaching a target whose view fields are now null.
    viewGrab.setOnClickListener(null);
    viewGrab = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewGoToGrabList.setOnClickListener(null);
    viewGoToGrabList = null;
  }
}
