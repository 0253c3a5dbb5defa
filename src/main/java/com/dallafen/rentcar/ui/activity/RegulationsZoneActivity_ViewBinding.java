/*
 * Connects RegulationsZoneActivity's @BindView fields and its @OnClick handler to the inflated
 * layout for ButterKnife, on the same pattern as the other binding class. Three views, the back
 * button and the two tab layouts, get DebouncingOnClickListeners that forward to onViewClicked.
 * Only the progressed-tab layout is also a field; the back button and the in-progress tab are held
 * here only so unbind can detach them.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.widget.EmptyRecyclerView;
import com.dallafen.rentcar.widget.pulltorefresh.RefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class RegulationsZoneActivity_ViewBinding implements Unbinder {
  private RegulationsZoneActivity target;

  /**
   * The three click targets are kept only so unbind can remove their listeners.
   */
  private View progressedLayoutView;
  private View backView;
  private View inProgressLayoutView;

  @UiThread
  public RegulationsZoneActivity_ViewBinding(final RegulationsZoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming this description, if the id is
    // missing or the view has a different type.
    target.mInProgressFlag = Utils.findRequiredViewAsType(source, R.id.regulations_zone_in_progress_flag, "field 'mInProgressFlag'", TextView.class);
    target.mProgressedFlag = Utils.findRequiredViewAsType(source, R.id.regulations_zone_progressed_flag, "field 'mProgressedFlag'", TextView.class);
    // This layout is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.regulations_zone_progressed_layout, "field 'mRegulationsZoneProgressedLayout' and method 'onViewClicked'");
    target.mRegulationsZoneProgressedLayout = Utils.castView(view, R.id.regulations_zone_progressed_layout, "field 'mRegulationsZoneProgressedLayout'", LinearLayout.class);
    progressedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mList = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mList'", EmptyRecyclerView.class);
    target.mInProgressText = Utils.findRequiredViewAsType(source, R.id.regulations_zone_in_progress_text, "field 'mInProgressText'", TextView.class);
    target.mProgressedText = Utils.findRequiredViewAsType(source, R.id.regulations_zone_progressed_text, "field 'mProgressedText'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyLayout'", AutoRelativeLayout.class);
    // The back button and the in-progress tab have no field in the activity, so they are looked up
    // only to attach a click listener.
    view = Utils.findRequiredView(source, R.id.regulations_zone_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regulations_zone_in_progress_layout, "method 'onViewClicked'");
    inProgressLayoutView = view;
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
    RegulationsZoneActivity target = this.target;
    // A second unbind fails here; target is cleared straight after, so the guard keeps catching
    // later calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.mInProgressFlag = null;
    target.mProgressedFlag = null;
    target.mRegulationsZoneProgressedLayout = null;
    target.mList = null;
    target.mInProgressText = null;
    target.mProgressedText = null;
    target.mRefreshLayout = null;
    target.mEmptyLayout = null;

    // Detaching the listeners means no tab or back click can reach onViewClicked after unbind.
    progressedLayoutView.setOnClickListener(null);
    progressedLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    inProgressLayoutView.setOnClickListener(null);
    inProgressLayoutView = null;
  }
}
