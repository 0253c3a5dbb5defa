/*
 * Assigns ZhiMaActivity's two score views from the given root and forwards back-control clicks,
 * with the clicked view, to onViewClicked(View). unbind clears both fields and the listener, and
 * throws if run a second time.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.widget.ZhiMaView;
import com.dallafen.rentcar.widget.status.ZhiMaLineView;

public class ZhiMaActivity_ViewBinding implements Unbinder {
  private ZhiMaActivity target;

  private View backView;

  @UiThread
  public ZhiMaActivity_ViewBinding(final ZhiMaActivity target, View source) {
    this.target = target;

    View view;
    target.mZhima = Utils.findRequiredViewAsType(source, R.id.zhima_view, "field 'mZhima'", ZhiMaView.class);
    target.mZhimaLine = Utils.findRequiredViewAsType(source, R.id.zhima_line, "field 'mZhimaLine'", ZhiMaLineView.class);
    view = Utils.findRequiredView(source, R.id.zhima_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets onViewClicked switch on the view id.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiMaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZhima = null;
    target.mZhimaLine = null;

    backView.setOnClickListener(null);
    // Dropping backView as well leaves this binding holding no views after unbind.
    backView = null;
  }
}
