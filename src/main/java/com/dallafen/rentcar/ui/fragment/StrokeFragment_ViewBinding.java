/*
 * Wires a StrokeFragment to its inflated layout. The constructor looks up each required view by id
 * in the source root, casts it where a specific type is needed, and assigns it to the fragment's
 * fields. Three tab layouts get click listeners that forward to onViewClicked, and the binding
 * keeps references to them so unbind can detach those listeners. unbind nulls every field and
 * listener, and a repeat call throws.
 */
package com.dallafen.rentcar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.widget.EmptyRecyclerView;
import com.dallafen.rentcar.widget.pulltorefresh.RefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class StrokeFragment_ViewBinding implements Unbinder {
  private StrokeFragment target;

  private View processingLayout;
  private View finishLayout;
  private View cancelLayout;

  @UiThread
  public StrokeFragment_ViewBinding(final StrokeFragment target, View source) {
    this.target = target;

    // Reused for each of the three clickable layouts; each one is also saved in its own field so
    // unbind can reach it.
    View view;
    target.mProcessingText = Utils.findRequiredViewAsType(source, R.id.stoke_processing_text, "field 'mProcessingText'", TextView.class);
    target.mProcessingFlag = Utils.findRequiredView(source, R.id.stoke_processing_flag, "field 'mProcessingFlag'");
    target.mFinishText = Utils.findRequiredViewAsType(source, R.id.stoke_finish_text, "field 'mFinishText'", TextView.class);
    target.mFinishFlag = Utils.findRequiredView(source, R.id.stoke_finish_flag, "field 'mFinishFlag'");
    target.mCancelText = Utils.findRequiredViewAsType(source, R.id.stoke_cancel_text, "field 'mCancelText'", TextView.class);
    target.mCancelFlag = Utils.findRequiredView(source, R.id.stoke_cancel_flag, "field 'mCancelFlag'");
    target.mList = Utils.findRequiredViewAsType(source, R.id.stoke_list, "field 'mList'", EmptyRecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", AutoRelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    // All three tab layouts route to the same fragment method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.stoke_processing_layout, "method 'onViewClicked'");
    processingLayout = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding them to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stoke_finish_layout, "method 'onViewClicked'");
    finishLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stoke_cancel_layout, "method 'onViewClicked'");
    cancelLayout = view;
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
    // Taking a local copy and nulling the field first makes any later call fail fast with the
    // exception below instead of touching cleared views.
    StrokeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProcessingText = null;
    target.mProcessingFlag = null;
    target.mFinishText = null;
    target.mFinishFlag = null;
    target.mCancelText = null;
    target.mCancelFlag = null;
    target.mList = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.empty = null;
    target.refreshLayout = null;

    // Listeners are removed as well as references, so a click after unbind cannot call into a
    // fragment whose view fields are already null.
    processingLayout.setOnClickListener(null);
    processingLayout = null;
    finishLayout.setOnClickListener(null);
    finishLayout = null;
    cancelLayout.setOnClickListener(null);
    cancelLayout = null;
  }
}
