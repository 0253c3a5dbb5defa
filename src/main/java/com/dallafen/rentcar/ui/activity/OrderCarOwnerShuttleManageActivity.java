/*
 * Shows a car owner's shuttle orders in a paged list with pull-to-refresh and scroll-to-load-more,
 * and opens the detail screen when an order is tapped. Each request passes the current pageIndex
 * and carId to RentCarApi.getCarShuttleOrderList. onNext appends the returned order maps to the
 * orders list that the adapter also holds. A page counts as full at ten rows. pageIndex picks the
 * next page to request, and canLoadMore stops scroll events from starting a request while one is
 * in flight. A refresh resets pageIndex to 1, so the next successful response clears the list
 * first.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.OrderCarOwnerShuttleManageListAdapter;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.NetworkUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.pulltorefresh.RefreshLayout;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class OrderCarOwnerShuttleManageActivity extends AppCompatActivity implements RefreshLayout.RefreshListener {

    @BindView(R.id.empty)
    AutoRelativeLayout mEmptyLayout;
    @BindView(R.id.order_car_owner_manage_list)
    RecyclerView mList;
    @BindView(R.id.order_car_owner_manage_refresh_layout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.common_top_title)
    TextView mTitle;

    private RentCarApi orderApi;
    private OrderCarOwnerShuttleManageListAdapter orderAdapter;

    /**
     * Next page to request, starting at 1. It goes up only when a page returns rows, so an empty
     * later page leaves it unchanged and the next load asks for that page again.
     */
    private int pageIndex = 1;
    /**
     * Backing list handed to the adapter in initView. It is cleared and appended in place, and the
     * adapter is told through notifyDataSetChanged.
     */
    private List<Map<String, Object>> orders;

    /**
     * initView replaces this with the intent's "carId" extra, which is null if the extra is
     * absent.
     */
    private String carId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_order_car_owner_shuttle_manage);

        ButterKnife.bind(this);

        // -1 is the ARGB int for opaque white.
        StatusBarUtils.setColor(this, -1);
        StatusBarUtils.setLightMode(this);

        initView();
    }

    /**
     * False while a scroll-triggered request is in flight. onCompleted and onError both set it
     * back to true.
     */
    private boolean canLoadMore = true;

    private void initView() {
        mTitle.setText("订单");
        carId = getIntent().getStringExtra("carId");

        orders = new ArrayList<>();
        orderAdapter = new OrderCarOwnerShuttleManageListAdapter(this, orders);

        orderAdapter.setItemClickListener(new OrderCarOwnerShuttleManageListAdapter.ManageItemClickListener() {
            @Override
            public void onItemClick(Map<String, Object> info) {
                Intent mIntent = new Intent(OrderCarOwnerShuttleManageActivity.this,
                        OrderCarOwnerShuttleDetailActivity.class);
                // The "" + concatenation turns a missing "atid" into the string "null" rather than
                // throwing.
                mIntent.putExtra("orderId", "" + info.get("atid"));
                startActivity(mIntent);
            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mList.setLayoutManager(layoutManager);
        mList.setAdapter(orderAdapter);

        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // load the next page once the last item is shown and the current page was full
                if (canLoadMore && newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (lastVisiblePosition + 1) == orderAdapter.getItemCount() &&
                        (orders.size() % 10 == 0)) {
                    // The finished flag is cleared before loading and set true again when a page
                    // comes back short or unsuccessful. For example, with 20 orders loaded the
                    // size check passes. After a short page of 4, the list holds 24, 24 % 10 is 4,
                    // and scroll loads stop until a refresh.
                    orderAdapter.finished = false;

                    canLoadMore = false;

                    loadOrders();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll so that onScrollStateChanged can compare it once
                // scrolling settles.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        mRefreshLayout.setTargetView(mList);
        mRefreshLayout.setRefreshListener(this);

        orderApi = new RentCarApi(this);

        // Puts the refresh layout into its loading state, after the list, adapter and API object
        // exist.
        mRefreshLayout.startLoading();
    }

    private void loadOrders() {
        orderApi.getCarShuttleOrderList(new Subscriber() {
            @Override
            public void onCompleted() {
                // Both completion and error re-enable scroll loading. Completion ends the refresh
                // normally, while an error cancels it.
                canLoadMore = true;
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable throwable) {
                canLoadMore = true;
                mRefreshLayout.cancelRefresh();
            }

            @Override
            public void onNext(Object o) {
                // The Subscriber is raw, so each result is cast to a map here.
                Map<String, Object> result = (Map) o;

                // The "" + concatenation makes a missing "msg" the string "null", so that case
                // falls to default.
                switch ("" + result.get("msg")) {
                    case "success":
                        List<Map<String, Object>> data =
                                (List<Map<String, Object>>) result.get("date");

                        // Example: if a refresh gets 10 rows, the list is cleared, the rows are
                        // shown and pageIndex becomes 2. If it gets 0 rows, the empty layout is
                        // shown and pageIndex stays 1.
                        if (pageIndex == 1) {
                            orders.clear();

                            if (data.size() == 0) {
                                mList.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                mList.setVisibility(View.VISIBLE);
                                mEmptyLayout.setVisibility(View.GONE);
                                pageIndex++;
                            }
                        } else {
                            if (data.size() != 0) {
                                pageIndex++;
                            }
                        }

                        orders.addAll(data);
                        // Any page whose row count is not ten marks the adapter finished. For
                        // example, 7 rows means no further page is expected.
                        if (data.size() != 10) {
                            orderAdapter.finished = true;
                        }
                        orderAdapter.notifyDataSetChanged();
                        break;
                    default:
                        // Only a first-page response whose "count" reads "0" shows the empty
                        // layout. Every unsuccessful response marks the adapter finished, and the
                        // existing rows are kept.
                        if (("" + result.get("count")).equals("0") && pageIndex == 1) {
                            mList.setVisibility(View.GONE);
                            mEmptyLayout.setVisibility(View.VISIBLE);
                        }

                        orderAdapter.finished = true;
                        orderAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }, pageIndex + "", carId);
    }

    @Override
    public void onBack() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, "当前网络不可用,请检查网络状况");

            if (!mRefreshLayout.isResetState()) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.cancelRefresh();
                }
            }
        } else {
            // Reset here so that the first successful response clears the existing rows.
            pageIndex = 1;

            loadOrders();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, which pairs with the register call in onCreate.
        EventBusHelper.getInstance().unregister(this);

        super.onDestroy();
    }

    @OnClick({R.id.common_top_back})
    public void onViewClicked() {
        finish();
    }
}
