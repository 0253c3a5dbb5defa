/*
 * Looks up the eleven child views of a collect-list row by id and stores them in the matching
 * fields of a CollectListAdapter.ViewHolder, then clears those fields again in unbind. The
 * constructor runs on the UI thread with the row's root view as source.
 * Utils.findRequiredViewAsType throws when a view is missing or has another type, so the row
 * layout and the holder's field types must agree. unbind may run only once; a second call throws.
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

import com.dallafen.rentcar.R;

public class CollectListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private CollectListAdapter.ViewHolder target;

  @UiThread
  public CollectListAdapter$ViewHolder_ViewBinding(CollectListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // field name is used only in the error message when the view is absent or has the wrong type.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.collect_list_item_img, "field 'mImg'", ImageView.class);
    target.mCollect = Utils.findRequiredViewAsType(source, R.id.collect_list_item_collect, "field 'mCollect'", ImageView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.collect_list_item_money, "field 'mMoney'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.collect_list_item_name, "field 'mName'", TextView.class);
    target.mCarNumber = Utils.findRequiredViewAsType(source, R.id.collect_list_item_car_number, "field 'mCarNumber'", TextView.class);
    target.mDayNumber = Utils.findRequiredViewAsType(source, R.id.collect_list_item_day_number, "field 'mDayNumber'", TextView.class);
    target.mDayLayout = Utils.findRequiredViewAsType(source, R.id.collect_list_item_day_layout, "field 'mDayLayout'", LinearLayout.class);
    target.mCollectNumber = Utils.findRequiredViewAsType(source, R.id.collect_list_item_collect_number, "field 'mCollectNumber'", TextView.class);
    target.mCollectLayout = Utils.findRequiredViewAsType(source, R.id.collect_list_item_collect_layout, "field 'mCollectLayout'", LinearLayout.class);
    target.mDistanceNumber = Utils.findRequiredViewAsType(source, R.id.collect_list_item_distance_number, "field 'mDistanceNumber'", TextView.class);
    target.mDistanceLayout = Utils.findRequiredViewAsType(source, R.id.collect_list_item_distance_layout, "field 'mDistanceLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the null check above.
    this.target = null;

    // Nulling every field means the holder no longer keeps the row views reachable.
    target.mImg = null;
    target.mCollect = null;
    target.mMoney = null;
    target.mName = null;
    target.mCarNumber = null;
    target.mDayNumber = null;
    target.mDayLayout = null;
    target.mCollectNumber = null;
    target.mCollectLayout = null;
    target.mDistanceNumber = null;
    target.mDistanceLayout = null;
  }
}
