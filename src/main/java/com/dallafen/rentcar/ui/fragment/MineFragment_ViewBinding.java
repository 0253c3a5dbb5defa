/*
 * Connects a fragment to the views of its inflated layout and routes the clicks of fifteen views
 * to that fragment's single onViewClicked handler. The constructor looks each view up by id in the
 * source view, writes six of them into the fragment's fields and keeps every clickable view in a
 * private field of its own. unbind undoes both steps and may run only once per binding. Between
 * construction and unbind, the fragment's fields point at live views and every click reaches the
 * fragment.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the fragment and the clickable views only so that unbind can clear the fields and detach
 * the listeners again.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks a binding that has already
   * been cleared.
   */
  private MineFragment target;

  /**
   * Each of these fields keeps a clicked view only for unbind; apart from the head image, the
   * fragment has no field for any of them.
   */
  private View headImgView;

  private View setView;

  private View carOwnerStatusLayoutView;

  private View ridersStatusLayoutView;

  private View wdyeLayoutView;

  private View jdyjLayoutView;

  private View bxbzLayoutView;

  private View wzzqLayoutView;

  private View fwzxLayoutView;

  private View wdscLayoutView;

  private View jjlxLayoutView;

  private View yqpyLayoutView;

  private View gywmLayoutView;

  private View cxjlLayoutView;

  private View yhjLayoutView;

  /**
   * Each lookup is a required one: the description string names the field or method that needed
   * the id, for the error raised when the id is absent from the layout.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each click target in turn before it is stored in its own field.
    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mName'", TextView.class);
    target.mCarOwnerStatusImg = Utils.findRequiredViewAsType(source, R.id.mine_car_owner_status_img, "field 'mCarOwnerStatusImg'", ImageView.class);
    target.mCarOwnerStatusText = Utils.findRequiredViewAsType(source, R.id.mine_car_owner_status_text, "field 'mCarOwnerStatusText'", TextView.class);
    target.mRidersStatusImg = Utils.findRequiredViewAsType(source, R.id.mine_riders_status_img, "field 'mRidersStatusImg'", ImageView.class);
    target.mRidersStatusText = Utils.findRequiredViewAsType(source, R.id.mine_riders_status_text, "field 'mRidersStatusText'", TextView.class);
    // The head image is both a field and a click target, so it is found as a plain View for the
    // listener and then cast to CircleImageView for the fragment's field.
    view = Utils.findRequiredView(source, R.id.mine_head_img, "field 'mHeadImg' and method 'onViewClicked'");
    target.mHeadImg = Utils.castView(view, R.id.mine_head_img, "field 'mHeadImg'", CircleImageView.class);
    headImgView = view;
    // The debouncing listener drops a repeat click that arrives before it has re-enabled itself,
    // so a fast double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same method, which must tell the source apart by the id
        // of the view it receives.
        target.onViewClicked(v);
      }
    });
    // From here on each view is bound only for its click, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.mine_set, "method 'onViewClicked'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_car_owner_status_layout, "method 'onViewClicked'");
    carOwnerStatusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_riders_status_layout, "method 'onViewClicked'");
    ridersStatusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_wdye_layout, "method 'onViewClicked'");
    wdyeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_jdyj_layout, "method 'onViewClicked'");
    jdyjLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_bxbz_layout, "method 'onViewClicked'");
    bxbzLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_wzzq_layout, "method 'onViewClicked'");
    wzzqLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_fwzx_layout, "method 'onViewClicked'");
    fwzxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_wdsc_layout, "method 'onViewClicked'");
    wdscLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_jjlx_layout, "method 'onViewClicked'");
    jjlxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_yqpy_layout, "method 'onViewClicked'");
    yqpyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_gywm_layout, "method 'onViewClicked'");
    gywmLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_cxjl_layout, "method 'onViewClicked'");
    cxjlLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_yhj_layout, "method 'onViewClicked'");
    yhjLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Ends the binding: clears the fragment's view fields and removes every listener this class
   * installed.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from holding views that belong to a destroyed
    // layout.
    target.mName = null;
    target.mCarOwnerStatusImg = null;
    target.mCarOwnerStatusText = null;
    target.mRidersStatusImg = null;
    target.mRidersStatusText = null;
    target.mHeadImg = null;

    // Each listener captures the fragment, so detaching it removes the path by which the view
    // would keep the fragment reachable.
    headImgView.setOnClickListener(null);
    headImgView = null;
    setView.setOnClickListener(null);
    setView = null;
    carOwnerStatusLayoutView.setOnClickListener(null);
    carOwnerStatusLayoutView = null;
    ridersStatusLayoutView.setOnClickListener(null);
    ridersStatusLayoutView = null;
    wdyeLayoutView.setOnClickListener(null);
    wdyeLayoutView = null;
    jdyjLayoutView.setOnClickListener(null);
    jdyjLayoutView = null;
    bxbzLayoutView.setOnClickListener(null);
    bxbzLayoutView = null;
    wzzqLayoutView.setOnClickListener(null);
    wzzqLayoutView = null;
    fwzxLayoutView.setOnClickListener(null);
    fwzxLayoutView = null;
    wdscLayoutView.setOnClickListener(null);
    wdscLayoutView = null;
    jjlxLayoutView.setOnClickListener(null);
    jjlxLayoutView = null;
    yqpyLayoutView.setOnClickListener(null);
    yqpyLayoutView = null;
    gywmLayoutView.setOnClickListener(null);
    gywmLayoutView = null;
    cxjlLayoutView.setOnClickListener(null);
    cxjlLayoutView = null;
    yhjLayoutView.setOnClickListener(null);
    yhjLayoutView = null;
  }
}
