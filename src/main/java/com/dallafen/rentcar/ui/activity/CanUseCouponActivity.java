/*
 * Lists the coupons the user can apply and returns the pick to the calling screen through
 * setResult with code 2 and a "map" extra. onCreate binds the views, then initView reads the
 * filter values from the intent and builds the adapter and the loading dialog. loadCoupons runs
 * after that because it needs those fields. One Subscriber handles both the first load and
 * pull-to-refresh, and it tells them apart by whether the loading dialog is still showing. Picking
 * a coupon or tapping the "no use" button finishes the activity.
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
import com.dallafen.rentcar.adapter.CanUseCouponListAdapter;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.NetworkUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.LoadingDialog;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class CanUseCouponActivity extends AppCompatActivity implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    private RentCarApi couponService;
    private LoadingDialog loadingDialog;
    private CanUseCouponListAdapter couponAdapter;
    private List<Map<String, Object>> couponList;
    /**
     * initView replaces these empty strings with intent extras, which are null when the caller did
     * not put them in the intent.
     */
    private String couponType = "", couponDays = "", couponMoney = "", couponId = "";

    @BindView(R.id.can_use_coupon_list)
    RecyclerView mList;

    @BindView(R.id.title_name)
    TextView mTitle;

    @BindView(R.id.can_use_coupon_instruction)
    TextView mInstruction;

    @BindView(R.id.can_use_coupon_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.can_use_coupon_scroll_view)
    NestedScrollView mScrollView;

    @BindView(R.id.empty)
    AutoRelativeLayout mEmptyLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister call in onDestroy.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_can_use_coupon);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, 0xffffffff);
        StatusBarUtils.setLightMode(this);

        initView();
        loadCoupons();
    }

    private void initView() {
        mTitle.setText("优惠券");
        // couponId is used only to preselect a coupon; type, days and money are passed to the
        // coupon query as filters.
        couponId = getIntent().getStringExtra("id");
        couponType = getIntent().getStringExtra("type");
        couponDays = getIntent().getStringExtra("days");
        couponMoney = getIntent().getStringExtra("money");

        couponList = new ArrayList<>();
        // The adapter shares this list instance, so handleResult fills it in place and notifies
        // the adapter instead of creating a new one.
        couponAdapter = new CanUseCouponListAdapter(this, couponList);

        couponAdapter.setOnCouponSelectedListener(new CanUseCouponListAdapter.OnCouponSelectedListener() {
            @Override
            public void onCouponSelected(Map<String, Object> selectedItem) {
                Intent intent = new Intent();
                // Result code 2 with the "map" key is what the caller reads; the "no use" button
                // sends an empty map under the same key.
                intent.putExtra("map", (Serializable) selectedItem);
                setResult(2, intent);
                finish();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mList.setLayoutManager(manager);
        mList.setAdapter(couponAdapter);

        // setFlags replaces every paint flag with the underline flag, so the next line turns
        // anti-aliasing back on.
        mInstruction.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mInstruction.getPaint().setAntiAlias(true);

        mRefreshLayout.setOnRefreshListener(this);

        couponService = new RentCarApi(this);
        loadingDialog = new LoadingDialog(this);
        // The dialog is shown before loadCoupons runs, and its showing state later marks the
        // response as the first load.
        loadingDialog.show();
    }

    private void loadCoupons() {
        couponService.getUsableCoupons(new Subscriber() {
            @Override
            public void onCompleted() {
                // If the dialog is still up this is the first load, so only the dialog is
                // dismissed; otherwise a pull-to-refresh is running and gets closed.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                } else {
                    // Sets an 800 ms rebound before the refresh header closes.
                    mRefreshLayout.setReboundDuration(800);
                    mRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error the list and the visibility of the scroll view and the empty layout
                // stay as they were; only the loading indicator is closed.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                } else {
                    mRefreshLayout.setReboundDuration(800);
                    mRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onNext(Object result) {
                handleResult((Map<String, Object>) result);
            }

            private void handleResult(Map<String, Object> result) {
                // The list is cleared before the msg check, so a failed response leaves it empty
                // and shows the empty layout.
                couponList.clear();
                // Adding "" turns a missing msg into the text "null", which falls to the default
                // case.
                switch (result.get("msg") + "") {
                    case "success":
                        List<Map<String, Object>> data = (List<Map<String, Object>>) result.get("data");

                        // Preselect the coupon whose id was passed in
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).get("id").equals(couponId)) {
                                couponAdapter.selectedPosition = i;
                                break;
                            }
                        }

                        couponList.addAll(data);
                        couponAdapter.notifyDataSetChanged();
                        mScrollView.setVisibility(View.VISIBLE);
                        mEmptyLayout.setVisibility(View.GONE);
                        break;
                    default:
                        mScrollView.setVisibility(View.GONE);
                        mEmptyLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }, SpUtils.get(this, "user_id", "") + "", couponType, couponDays, couponMoney);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here closes the dialog if the activity is destroyed while the first load is
        // still running.
        loadingDialog.dismiss();
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.can_use_coupon_no_use, R.id.can_use_coupon_instruction, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.can_use_coupon_no_use:
                Intent intent = new Intent();
                // An empty map tells the caller that no coupon was chosen.
                intent.putExtra("map", (Serializable) new HashMap<String, Object>());
                setResult(2, intent);
                finish();
                break;
            case R.id.can_use_coupon_instruction:
                // Opens WebLoadingActivity without extras.
                startActivity(new Intent(this, WebLoadingActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With no network it shows a toast and closes the refresh with a 1000 ms rebound, and
        // sends no request.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, "当前网络不可用,请检查网络状况");

            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setReboundDuration(1000);
                mRefreshLayout.finishRefresh();
            }

            return;
        }

        // The dialog is normally dismissed by now, so this load's callbacks finish the refresh.
        loadCoupons();
    }
}
