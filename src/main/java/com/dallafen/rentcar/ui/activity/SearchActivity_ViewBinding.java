/*
 * Connects SearchActivity's annotated fields to the views in its layout, and routes clicks on the
 * cancel text to its onViewClicked. The constructor looks up each view by id as a required view
 * and casts it to the field's type. unbind undoes this by clearing the fields and removing the
 * click listener, and may be called only once per binding.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View cancelView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    View cancelView;
    cancelView = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(cancelView, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    this.cancelView = cancelView;
    // The debouncing listener ignores rapid repeat clicks and forwards a click to onViewClicked,
    // which finishes the activity.
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'etQuestion'", EditText.class);
    target.recyclerHot = Utils.findRequiredViewAsType(source, R.id.recycler_hot, "field 'recyclerHot'", RecyclerView.class);
    target.recyclerHistory = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'recyclerHistory'", RecyclerView.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.search_top_layout, "field 'mTopLayout'", AutoRelativeLayout.class);
    target.mSearchMatchLayout = Utils.findRequiredViewAsType(source, R.id.search_match_layout, "field 'mSearchMatchLayout'", AutoLinearLayout.class);
    target.mSearchMatchList = Utils.findRequiredViewAsType(source, R.id.search_match_list, "field 'mSearchMatchList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings are cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancle = null;
    target.etQuestion = null;
    target.recyclerHot = null;
    target.recyclerHistory = null;
    target.mTopLayout = null;
    target.mSearchMatchLayout = null;
    target.mSearchMatchList = null;

    // Removing the listener drops the click callback, which holds a reference to target.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
