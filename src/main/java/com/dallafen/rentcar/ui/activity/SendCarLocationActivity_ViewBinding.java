/*
 * Connects SendCarLocationActivity to its layout. The constructor looks up each required view by
 * id and stores it in the matching field of the target. Clicks on the back and save views are sent
 * to the target's onViewClicked through debouncing listeners. unbind reverses all of this: it
 * nulls the fields and removes both listeners.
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

import com.baidu.mapapi.map.MapView;
import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SendCarLocationActivity_ViewBinding implements Unbinder {
  private SendCarLocationActivity target;

  private View llBackView;

  private View tvSaveView;

  @UiThread
  public SendCarLocationActivity_ViewBinding(SendCarLocationActivity target, View source) {
    this.target = target;

    View view;
    // The back view both fills llBack and receives the click listener; it is kept in llBackView so
    // that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'etQuestion'", EditText.class);
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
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
    SendCarLocationActivity target = this.target;
    // Clearing works only once; a second unbind call throws because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.etQuestion = null;
    target.mapview = null;
    target.recycler = null;
    target.tvSave = null;

    // The listeners are removed from the stored views instead of the target's fields, which are
    // already null at this point.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
