/*
 * Binds MsgCenterActivity's eight annotated fields to layout views by id and attaches debounced
 * click listeners to the back and system-message rows, both calling onViewClicked; unbind releases
 * the fields and listeners.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MsgCenterActivity_ViewBinding implements Unbinder {
  private MsgCenterActivity target;

  private View llBackView;
  private View llSystemMsgView;

  @UiThread
  public MsgCenterActivity_ViewBinding(final MsgCenterActivity target, View source) {
    this.target = target;

    View view;
    // A view with a click handler is found once, cast into its field and also kept in a private
    // field, so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // castView fails with the quoted field description if the view is not an AutoLinearLayout.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSystemMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_system_msg, "field 'tvSystemMsgTitle'", TextView.class);
    target.tvSystemMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_system_msg_time, "field 'tvSystemMsgTime'", TextView.class);
    target.tvSystemMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_system_msg_content, "field 'tvSystemMsgContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_system_msg, "field 'llSystemMsg' and method 'onViewClicked'");
    target.llSystemMsg = Utils.castView(view, R.id.ll_system_msg, "field 'llSystemMsg'", AutoLinearLayout.class);
    llSystemMsgView = view;
    // Both rows share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields without handlers use findRequiredViewAsType, which also fails when the id is missing
    // from the layout.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ivNewSystemMsg = Utils.findRequiredViewAsType(source, R.id.iv_new_system_msg, "field 'ivNewSystemMsg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCenterActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvSystemMsgTitle = null;
    target.tvSystemMsgTime = null;
    target.tvSystemMsgContent = null;
    target.llSystemMsg = null;
    target.recycler = null;
    target.ivNewSystemMsg = null;

    // Listeners are removed through the saved views, since the target's fields were already set to
    // null above.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llSystemMsgView.setOnClickListener(null);
    llSystemMsgView = null;
  }
}
