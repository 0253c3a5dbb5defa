/*
 * Shows the signed-in user's coupons in three tabs. They are fetched from RentCarApi and listed in
 * a RecyclerView inside a pull-to-refresh layout. onCreate binds the views, initView builds the
 * list, adapter and loading dialog, and loadCoupons sends the first request. Later loads come from
 * pulling down or from switching tabs, and both paths pass through onRefresh to loadCoupons. A tab
 * click sets currentStatus, which is the request's status argument, and the adapter's couponState
 * together. Whether the loading dialog is still showing tells the response callbacks if they are
 * finishing the first load or a refresh.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.CouponListAdapter;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.CityConfig;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.NetworkUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.LoadingDialog;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 有关优惠券的页面
 */

public class CouponActivity extends AppCompatActivity implements OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.coupon_no_use_line)
    View mNoUseLine;
    @BindView(R.id.coupon_already_use_line)
    View mAlreadyUseLine;
    @BindView(R.id.coupon_overdue_line)
    View mOverdueLine;
    @BindView(R.id.coupon_list)
    RecyclerView mList;
    @BindView(R.id.coupon_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.coupon_instruction)
    TextView mInstruction;
    @BindView(R.id.coupon_scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.empty)
    AutoRelativeLayout mEmptyLayout;

    /**
     * Sent as the status argument of every getCoupons call. Its starting value is the one the
     * no-use tab assigns, and each tab branch in onViewClicked changes it together with
     * couponState.
     */
    private String currentStatus = "未使用";
    private CouponListAdapter couponAdapter;
    /**
     * Passed to the adapter once in initView; onNext empties and refills this same object instead
     * of assigning a new list.
     */
    private List<Map<String, Object>> couponList;
    private RentCarApi apiClient;
    private LoadingDialog loadingDialog;

    private void initView() {
        mTitle.setText("优惠券");
        //设置RecyclerView
        couponList = new ArrayList<>();
        couponAdapter = new CouponListAdapter(this, couponList);
        couponAdapter.setListener(new CouponListAdapter.OnCouponClickListener() {
            @Override
            public void onCouponClick(Map<String, Object> map) {
                // A tap navigates only when couponState is 0, the value the no-use tab sets. The
                // "" + makes a missing categorytype the string "null", which matches no case, so
                // nothing happens. Two category values lead to ShuttleActivity, and one leads to
                // FindCarNowActivity with the current city passed as the "city" extra.
                if (couponAdapter.couponState == 0)
                    switch ("" + map.get("categorytype")) {
                        case "租车":
                            Intent intent = new Intent(CouponActivity.this, FindCarNowActivity.class);
                            intent.putExtra("city", CityConfig.city);
                            startActivity(intent);
                            break;
                        case "接送机":
                        case "接送站":
                            startActivity(new Intent(CouponActivity.this, ShuttleActivity.class));
                            break;
                    }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mList.setLayoutManager(linearLayoutManager);
        mList.setAdapter(couponAdapter);

        // Paint.setFlags replaces every flag with underline alone, which clears anti-aliasing, so
        // the next step turns it back on; swapping the two lines would lose it.
        mInstruction.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mInstruction.getPaint().setAntiAlias(true);

        // This activity implements OnRefreshListener, and onRefresh below is the callback it receives through this
        // registration.
        mRefreshLayout.setOnRefreshListener(this);

        apiClient = new RentCarApi(this);

        loadingDialog = new LoadingDialog(this);
        // The dialog is shown before onCreate calls loadCoupons, and its showing state is what the
        // callbacks read to treat a response as the initial load.
        loadingDialog.show();
    }

    private void loadCoupons() {
        // The callback is a raw rx.Subscriber, so onNext receives an Object and casts it to a map
        // read through its "msg" and "data" keys. The user id is read from SpUtils under "user_id"
        // and made a String by "" + concatenation; currentStatus is read at call time, so the
        // active tab decides what is fetched.
        apiClient.getCoupons(new rx.Subscriber() {
            @Override
            public void onCompleted() {
                // Both completion and error run the same branch. The first load only dismisses the
                // dialog; later loads call setReboundDuration(800) and finishRefresh() on the refresh layout instead.
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                else {
                    mRefreshLayout.setReboundDuration(800);
                    mRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                else {
                    mRefreshLayout.setReboundDuration(800);
                    mRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onNext(Object o) {
                Map<String, Object> map = (Map<String, Object>) o;
                // The list is emptied before the check, so a non-success reply leaves no old
                // coupons in it while the empty layout is shown.
                couponList.clear();
                // Only a msg of exactly "success" fills the list and shows the scroll view. A
                // missing msg becomes "null" and, like any other value, takes the default branch.
                switch ("" + map.get("msg")) {
                    case "success":
                        List<Map<String, Object>> l = (List<Map<String, Object>>) map.get("data");
                        couponList.addAll(l);
                        couponAdapter.notifyDataSetChanged();
                        //显示出ScrollView
                        mScrollView.setVisibility(View.VISIBLE);
                        //隐藏empty
                        mEmptyLayout.setVisibility(View.GONE);
                        break;
                    default:
                        //隐藏ScrollView
                        mScrollView.setVisibility(View.GONE);
                        //显示empty
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }, "" + SpUtils.get(this, "user_id", ""), currentStatus);
    }

    /**
     * All five clickable views share this handler, and the binding class attaches it to each id
     * listed here.
     */
    @OnClick({R.id.back, R.id.coupon_no_use_layout, R.id.coupon_already_use_layout,
            R.id.coupon_overdue_layout, R.id.coupon_instruction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.coupon_no_use_layout:
                //如果未使用优惠券没有被选中且未刷新
                if (mNoUseLine.getVisibility() == View.GONE &&
                        mRefreshLayout.getState() == RefreshState.None) {
                    mNoUseLine.setVisibility(View.VISIBLE);
                    mAlreadyUseLine.setVisibility(View.GONE);
                    mOverdueLine.setVisibility(View.GONE);
                    currentStatus = "未使用";
                    couponAdapter.couponState = 0;
                    // A rebound of 250 is set before autoRefresh, which starts the refresh from
                    // code. The refresh reaches onRefresh, where loadCoupons sends the
                    // currentStatus just assigned above; the completion callback later sets 800
                    // before finishing.
                    mRefreshLayout.setReboundDuration(250);
                    mRefreshLayout.autoRefresh(0, 0.0F);
                }
                break;
            case R.id.coupon_already_use_layout:
                //如果已使用优惠券没有被选中且未刷新
                if (mAlreadyUseLine.getVisibility() == View.GONE &&
                        mRefreshLayout.getState() == RefreshState.None) {
                    mNoUseLine.setVisibility(View.GONE);
                    mAlreadyUseLine.setVisibility(View.VISIBLE);
                    mOverdueLine.setVisibility(View.GONE);
                    currentStatus = "已使用";
                    couponAdapter.couponState = 1;
                    mRefreshLayout.setReboundDuration(250);
                    mRefreshLayout.autoRefresh(0, 0.0F);
                }
                break;
            case R.id.coupon_overdue_layout:
                //如果已失效优惠券没有被选中且未刷新
                if (mOverdueLine.getVisibility() == View.GONE &&
                        mRefreshLayout.getState() == RefreshState.None) {
                    mNoUseLine.setVisibility(View.GONE);
                    mAlreadyUseLine.setVisibility(View.GONE);
                    mOverdueLine.setVisibility(View.VISIBLE);
                    currentStatus = "已失效";
                    couponAdapter.couponState = 2;
                    mRefreshLayout.setReboundDuration(250);
                    mRefreshLayout.autoRefresh(0, 0.0F);
                }
                break;
            case R.id.coupon_instruction:
                // Opens WebLoadingActivity with no extras.
                startActivity(new Intent(this, WebLoadingActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is undone in onDestroy, so the two calls stay paired across the
        // activity's lifetime.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_coupon);
        // Binding must follow setContentView so the views exist, and precede initView, which uses
        // the bound fields. initView in turn must run before loadCoupons, which needs apiClient,
        // the dialog and the list.
        ButterKnife.bind(this);
        // -1 as an ARGB color int is opaque white.
        StatusBarUtils.setColor(this, -1);
        StatusBarUtils.setLightMode(this);
        initView();
        loadCoupons();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Without a network a toast is shown, setReboundDuration(1000) and finishRefresh() are called when isRefreshing() returns true,
        // and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, "当前网络不可用,请检查网络状况");
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setReboundDuration(1000);
                mRefreshLayout.finishRefresh();
            }
            return;
        }
        // With a network, the refresh is answered by a new request for currentStatus, and that
        // request's callbacks end the refresh.
        loadCoupons();
    }

    @Override
    protected void onDestroy() {
        // The dialog is still showing if the first load has not answered yet, so it is dismissed
        // before the activity goes away.
        loadingDialog.dismiss();
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }
}
