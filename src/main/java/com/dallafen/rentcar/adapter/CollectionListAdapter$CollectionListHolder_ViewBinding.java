/*
 * Finds the six views of a swipeable collection row by id, including the SwipeLayout container and
 * its delete area, and stores them in a CollectionListAdapter.CollectionListHolder. unbind clears
 * them and may run only once.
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

public class CollectionListAdapter$CollectionListHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and the null check there turns a second unbind into an
   * IllegalStateException.
   */
  private CollectionListAdapter.CollectionListHolder target;

  @UiThread
  public CollectionListAdapter$CollectionListHolder_ViewBinding(
      CollectionListAdapter.CollectionListHolder target, View source) {
    this.target = target;

    // These assignments finish inside ButterKnife.bind, before the holder's constructor goes on to
    // use mSwipeLayout and mDeleteLayout, so both ids must exist in the row layout.
    target.mDeleteLayout = Utils.findRequiredViewAsType(source, R.id.mine_collect_list_item_delete_layout, "field 'mDeleteLayout'", LinearLayout.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.mine_collect_list_item_img, "field 'mImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.mine_collect_list_item_name, "field 'mName'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.mine_collect_list_item_money, "field 'mMoney'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.mine_collect_list_item_address, "field 'mAddress'", TextView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.mine_collect_list_item_swipe_layout, "field 'mSwipeLayout'", SwipeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionListAdapter.CollectionListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the holder no longer keeps the row views reachable.
    target.mDeleteLayout = null;
    target.mImg = null;
    target.mName = null;
    target.mMoney = null;
    target.mAddress = null;
    target.mSwipeLayout = null;
  }
}
