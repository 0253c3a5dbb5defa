/*
 * Wires MineFragmentBack to its inflated layout. The constructor, reached through
 * ButterKnife.bind, looks up each view by id, checks its type and stores it in the fragment's
 * package-visible fields. For the seventeen clickable views it also installs a
 * DebouncingOnClickListener that forwards every tap to the fragment's single onViewClicked, and it
 * keeps its own reference to each view so the listener can be removed later. unbind reverses all
 * of this once; the fragment calls it from onDestroyView, and a second call throws.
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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragmentBack_ViewBinding implements Unbinder {
  /**
   * This stays non-null from construction until unbind, which treats a null here as the sign that
   * the bindings are already cleared.
   */
  private MineFragmentBack target;

  /**
   * One field per view that received a click listener; these are held here rather than read back
   * from the fragment because unbind nulls the fragment fields before it detaches the listeners.
   */
  private View ivSetView;
  private View llMoneyView;
  private View llTicketView;
  private View llCollectView;
  private View llLevelView;
  private View llReduceRepositView;
  private View llLocView;
  private View llCarSetView;
  private View llServiceView;
  private View llInsuranceView;
  private View llInsuranceRecordView;
  private View llRegulationsView;
  private View llEmergencyCallView;
  private View llInviteView;
  private View llAboutUsView;
  private View ivCyrzView;
  private View ivCzrzView;

  /**
   * Must run on the main thread because it touches views and sets listeners; source is the root
   * view returned from onCreateView.
   */
  @UiThread
  public MineFragmentBack_ViewBinding(final MineFragmentBack target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view between lookup, cast, storage and listener
    // setup.
    View view;
    // Throws IllegalStateException naming 'ivHead' if the layout has no view with this id or the
    // view is not a CircleImageView, so a layout mismatch fails at bind time rather than on first
    // use.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvCompletion = Utils.findRequiredViewAsType(source, R.id.tv_completion, "field 'tvCompletion'", TextView.class);
    // Clickable views are found untyped first because the same object serves both the field and
    // the listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    // The cast is done separately so that a wrong view type is reported against this field and its
    // id.
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    ivSetView = view;
    // The debouncing listener ignores a tap that arrives before the previous tap's re-enable has
    // run on the main thread, and that state is shared by all these listeners, so a quick double
    // tap opens one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Text-only views get no listener and no stored reference, so unbind only nulls their fragment
    // fields.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_money, "field 'llMoney' and method 'onViewClicked'");
    target.llMoney = Utils.castView(view, R.id.ll_money, "field 'llMoney'", AutoLinearLayout.class);
    llMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tvTicket'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ticket, "field 'llTicket' and method 'onViewClicked'");
    target.llTicket = Utils.castView(view, R.id.ll_ticket, "field 'llTicket'", AutoLinearLayout.class);
    llTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", AutoLinearLayout.class);
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, clickable rows have no TextView bound next to them, but the lookup, cast,
    // store and listener steps are unchanged.
    view = Utils.findRequiredView(source, R.id.ll_level, "field 'llLevel' and method 'onViewClicked'");
    target.llLevel = Utils.castView(view, R.id.ll_level, "field 'llLevel'", AutoLinearLayout.class);
    llLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reduce_reposit, "field 'llReduceReposit' and method 'onViewClicked'");
    target.llReduceReposit = Utils.castView(view, R.id.ll_reduce_reposit, "field 'llReduceReposit'", AutoLinearLayout.class);
    llReduceRepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_loc, "field 'llLoc' and method 'onViewClicked'");
    target.llLoc = Utils.castView(view, R.id.ll_loc, "field 'llLoc'", AutoLinearLayout.class);
    llLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_set, "field 'llCarSet' and method 'onViewClicked'");
    target.llCarSet = Utils.castView(view, R.id.ll_car_set, "field 'llCarSet'", AutoLinearLayout.class);
    llCarSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onViewClicked'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", AutoLinearLayout.class);
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_insurance, "field 'llInsurance' and method 'onViewClicked'");
    target.llInsurance = Utils.castView(view, R.id.ll_insurance, "field 'llInsurance'", AutoLinearLayout.class);
    llInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_insurance_record, "field 'llInsuranceRecord' and method 'onViewClicked'");
    target.llInsuranceRecord = Utils.castView(view, R.id.ll_insurance_record, "field 'llInsuranceRecord'", AutoLinearLayout.class);
    llInsuranceRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_regulations, "field 'llRegulations' and method 'onViewClicked'");
    target.llRegulations = Utils.castView(view, R.id.ll_regulations, "field 'llRegulations'", AutoLinearLayout.class);
    llRegulationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view and the invite and about-us views are cast to AutoRelativeLayout; if the layout's
    // view for one of these ids becomes another class, the cast fails at bind time.
    view = Utils.findRequiredView(source, R.id.ll_emergency_call, "field 'llEmergencyCall' and method 'onViewClicked'");
    target.llEmergencyCall = Utils.castView(view, R.id.ll_emergency_call, "field 'llEmergencyCall'", AutoRelativeLayout.class);
    llEmergencyCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'llInvite' and method 'onViewClicked'");
    target.llInvite = Utils.castView(view, R.id.ll_invite, "field 'llInvite'", AutoRelativeLayout.class);
    llInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onViewClicked'");
    target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", AutoRelativeLayout.class);
    llAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivCyrz and ivCzrz are bound last but handled like the rest, and each of their ids has its
    // own case in onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_cyrz, "field 'ivCyrz' and method 'onViewClicked'");
    target.ivCyrz = Utils.castView(view, R.id.iv_cyrz, "field 'ivCyrz'", ImageView.class);
    ivCyrzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_czrz, "field 'ivCzrz' and method 'onViewClicked'");
    target.ivCzrz = Utils.castView(view, R.id.iv_czrz, "field 'ivCzrz'", ImageView.class);
    ivCzrzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears in two phases: the fragment fields first, then the listeners on the stored views,
   * leaving the fragment with no view references and the views with no listener that reaches the
   * fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so that the fragment fields below can still be cleared after this.target
    // is nulled.
    MineFragmentBack target = this.target;
    // A second call lands here, which is why the fragment must call unbind only once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so any later call to unbind hits the guard above.
    this.target = null;

    // The non-clickable fields such as ivHead and tvName are nulled too, so fragment code that
    // reads any of them after onDestroyView gets null.
    target.ivHead = null;
    target.tvName = null;
    target.ivLevel = null;
    target.tvCompletion = null;
    target.ivSet = null;
    target.tvMoney = null;
    target.llMoney = null;
    target.tvTicket = null;
    target.llTicket = null;
    target.tvCollect = null;
    target.llCollect = null;
    target.llLevel = null;
    target.llReduceReposit = null;
    target.llLoc = null;
    target.llCarSet = null;
    target.llService = null;
    target.llInsurance = null;
    target.llInsuranceRecord = null;
    target.llRegulations = null;
    target.llEmergencyCall = null;
    target.llInvite = null;
    target.llAboutUs = null;
    target.ivCyrz = null;
    target.ivCzrz = null;

    // Passing null removes the listener that captured target, so the view no longer holds a path
    // back to the fragment.
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    llMoneyView.setOnClickListener(null);
    llMoneyView = null;
    llTicketView.setOnClickListener(null);
    llTicketView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llLevelView.setOnClickListener(null);
    llLevelView = null;
    llReduceRepositView.setOnClickListener(null);
    llReduceRepositView = null;
    llLocView.setOnClickListener(null);
    llLocView = null;
    llCarSetView.setOnClickListener(null);
    llCarSetView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    llInsuranceView.setOnClickListener(null);
    llInsuranceView = null;
    llInsuranceRecordView.setOnClickListener(null);
    llInsuranceRecordView = null;
    llRegulationsView.setOnClickListener(null);
    llRegulationsView = null;
    llEmergencyCallView.setOnClickListener(null);
    llEmergencyCallView = null;
    llInviteView.setOnClickListener(null);
    llInviteView = null;
    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;
    ivCyrzView.setOnClickListener(null);
    ivCyrzView = null;
    // After this the binding holds no views and no target and cannot be reused; each new bind
    // creates a new instance.
    ivCzrzView.setOnClickListener(null);
    ivCzrzView = null;
  }
}
