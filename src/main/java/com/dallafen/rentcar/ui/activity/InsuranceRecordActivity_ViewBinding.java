/*
 * Connects an InsuranceRecordActivity to its layout. The constructor finds each required view by
 * id under the given root and stores it in the activity's fields. The back, not-closed and closed
 * views get listeners that all forward to the one onViewClicked handler. unbind reverses this and
 * may run only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.widget.pulltorefresh.RefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class InsuranceRecordActivity_ViewBinding implements Unbinder {
  private InsuranceRecordActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity has no field for these three
   * clickable views.
   */
  private View backView;

  private View notClosedLayoutView;

  private View closedLayoutView;

  @UiThread
  public InsuranceRecordActivity_ViewBinding(final InsuranceRecordActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent under source or the view has another class; the quoted text
    // names the field in that error.
    target.mNotClosedFlag = Utils.findRequiredViewAsType(source, R.id.insurance_record_not_closed_flag, "field 'mNotClosedFlag'", TextView.class);
    target.mClosedFlag = Utils.findRequiredViewAsType(source, R.id.insurance_record_closed_flag, "field 'mClosedFlag'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.insurance_record_list, "field 'mList'", RecyclerView.class);
    target.mNotClosedText = Utils.findRequiredViewAsType(source, R.id.insurance_record_not_closed_text, "field 'mNotClosedText'", TextView.class);
    target.mClosedText = Utils.findRequiredViewAsType(source, R.id.insurance_record_closed_text, "field 'mClosedText'", TextView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyLayout'", AutoRelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.insurance_record_refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.insurance_record_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops a tap that arrives before the previous one was handled. The
    // tapped view is passed on so the shared handler can tell the three views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.insurance_record_not_closed_layout, "method 'onViewClicked'");
    notClosedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.insurance_record_closed_layout, "method 'onViewClicked'");
    closedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceRecordActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotClosedFlag = null;
    target.mClosedFlag = null;
    target.mList = null;
    target.mNotClosedText = null;
    target.mClosedText = null;
    target.mEmptyLayout = null;
    target.mRefreshLayout = null;

    // Detaching the listeners matters because each anonymous listener holds the activity.
    backView.setOnClickListener(null);
    backView = null;
    notClosedLayoutView.setOnClickListener(null);
    notClosedLayoutView = null;
    closedLayoutView.setOnClickListener(null);
    closedLayoutView = null;
  }
}
