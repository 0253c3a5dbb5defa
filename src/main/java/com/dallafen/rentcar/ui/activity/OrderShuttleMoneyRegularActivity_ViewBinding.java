/*
 * Links OrderShuttleMoneyRegularActivity to its layout. The constructor fills the title and pager
 * fields and forwards back-view clicks to onViewClicked, and a single unbind undoes both.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class OrderShuttleMoneyRegularActivity_ViewBinding implements Unbinder {
  private OrderShuttleMoneyRegularActivity target;

  /**
   * Kept only so unbind can detach the listener, because the activity has no field for the back
   * view.
   */
  private View backView;

  @UiThread
  public OrderShuttleMoneyRegularActivity_ViewBinding(final OrderShuttleMoneyRegularActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks the id or holds another class there, the lookup throws with the quoted
    // field name in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_regular_title, "field 'mTitle'", TextView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_regular_pager, "field 'mPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.order_shuttle_money_regular_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderShuttleMoneyRegularActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
