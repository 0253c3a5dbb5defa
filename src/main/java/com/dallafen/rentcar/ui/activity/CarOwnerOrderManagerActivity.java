/*
 * Shows a car owner's rental orders for one car as a paged, pull-to-refresh list split into five
 * status tabs. The car id comes from the launching intent. Each tab sets orderState, which goes
 * into every list request and is passed to the detail screen. loadFirstPage replaces the shared
 * orders list and raises listGeneration. Scrolling to the bottom calls loadNextPage, which appends
 * rows and advances page only on success. Tab switches, a cancel broadcast and a RESULT_OK return
 * from the detail screen all go through refreshLayout.resetWithNeedMove instead of calling
 * loadFirstPage directly.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.BaseRecyclerAdapter;
import com.dallafen.rentcar.adapter.CarOwnerOrderListAdapter;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.LogUtils;
import com.dallafen.rentcar.widget.EmptyRecyclerView;
import com.dallafen.rentcar.widget.pulltorefresh.RefreshLayout;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements RefreshLayout.RefreshListener so refreshLayout can call back into this activity;
 * initViews registers it as the listener.
 */
public class CarOwnerOrderManagerActivity extends BaseActivity implements RefreshLayout.RefreshListener {

    /**
     * Each tab has a text view and a flag view. onViewClicked shows the chosen tab's flag and
     * paints its text red, and hides the other four flags and paints their text black.
     */
    @BindView(R.id.car_owner_order_manage_pending_text)
    TextView mPendingText;
    @BindView(R.id.car_owner_order_manage_pending_flag)
    TextView mPendingFlag;
    @BindView(R.id.car_owner_order_manage_processing_text)
    TextView mProcessingText;
    @BindView(R.id.car_owner_order_manage_processing_flag)
    TextView mProcessingFlag;
    @BindView(R.id.car_owner_order_manage_evaluated_text)
    TextView mEvaluatedText;
    @BindView(R.id.car_owner_order_manage_evaluated_flag)
    TextView mEvaluatedFlag;
    @BindView(R.id.car_owner_order_manage_finish_text)
    TextView mFinishText;
    @BindView(R.id.car_owner_order_manage_finish_flag)
    TextView mFinishFlag;
    @BindView(R.id.car_owner_order_manage_cancel_text)
    TextView mCancelText;
    @BindView(R.id.car_owner_order_manage_cancel_flag)
    TextView mCancelFlag;
    /**
     * In initViews it is given the empty layout as its empty view, so a cleared orders list shows
     * that layout instead of rows.
     */
    @BindView(R.id.car_owner_order_manage_list)
    EmptyRecyclerView mList;


    /**
     * Backing rows for the adapter; the click handler reads each map's "id" entry. loadFirstPage
     * clears and refills the list in place and loadNextPage appends to it, each followed by
     * notifyDataSetChanged.
     */
    private List<Map<String, Object>> orders;
    private CarOwnerOrderListAdapter adapter;
    /**
     * Footer row shared by showLoading, showLoadSuccess and showNoMoreData; it stays hidden until
     * a next-page request starts.
     */
    private View footerView;
    private ProgressBar footerProgress;
    private TextView footerText;

    /**
     * Read from the "carId" extra in initViews and sent with every list request.
     */
    private String carId = "";
    /**
     * Status code of the selected tab: "0" pending (the initial tab), "1" processing, "4"
     * evaluated, "2" finish, "3" cancel.
     */
    private String orderState = "0";
    /**
     * Last page loaded successfully, 1-based. Callers bump it by one only around a loadNextPage
     * call, so the request asks for page + 1. It advances for real only in loadNextPage's success
     * branch.
     */
    private int page = 1;
    /**
     * Set true only by a successful first-page load and cleared by loadFirstPage. While page is
     * still 1 it decides whether a bottom scroll may request page 2.
     */
    private boolean hasMore;
    /**
     * True while a next-page request is in flight.
     */
    private boolean isLoadingMore;
    /**
     * Raised by loadFirstPage so next-page responses for an earlier list are dropped.
     */
    private int listGeneration;

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.empty)
    AutoRelativeLayout empty;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Must run after ButterKnife.bind because it uses the bound views. It registers
     * refreshReceiver, which onDestroy unregisters.
     */
    private void initViews() {
        carId = getIntent().getStringExtra("carId");
        registerReceiver(refreshReceiver, new IntentFilter("com.dallafen.cancleownerorder"));
        orders = new ArrayList<>();
        adapter = new CarOwnerOrderListAdapter();
        // The adapter receives this list once; later updates change the list and then notify the
        // adapter.
        adapter.setItems(orders);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mList.setLayoutManager(mLayoutManager);
        mList.setAdapter(adapter);

        // Inflated against mList to get list layout params but not attached; the adapter shows it
        // as the footer.
        footerView = LayoutInflater.from(this)
                .inflate(R.layout.footerview, mList, false);
        footerView.setVisibility(View.GONE);
        footerProgress = footerView.findViewById(R.id.foot_progress);
        footerText = footerView.findViewById(R.id.foot_text);
        adapter.setFooterView(footerView);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                Map<String, Object> m = (Map<String, Object>) item;
                // String concatenation turns a missing id into the text "null" instead of
                // throwing.
                String orderId = m.get("id") + "";
                Intent intent = new Intent(CarOwnerOrderManagerActivity.this, CarOrderDetailActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("state", orderState);
                // Request code 0 is matched in onActivityResult, which refreshes the list when the
                // detail screen returns RESULT_OK.
                startActivityForResult(intent, 0);
            }

            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is enabled only when the list has no children or its first item
                // is fully visible. A downward drag in the middle of the list therefore scrolls
                // instead of refreshing.
                boolean needEnable = recyclerView == null || recyclerView.getChildCount() == 0;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                needEnable = needEnable || firstVisibleItemPosition == 0;
                refreshLayout.setEnabled(needEnable);

                // canScrollVertically(1) is false once the bottom is reached. isLoadingMore stops
                // a burst of scroll events from sending several requests for the same page.
                if (!isLoadingMore && !recyclerView.canScrollVertically(1)) {
                    // On page 1, more are requested only after a successful first load. Past page
                    // 1, a bottom-reached scroll event requests the next page when none is pending.
                    if (page == 1) {
                        if (hasMore) {
                            LogUtils.log("jc", "needNext:" + hasMore);
                            // page is bumped only around the call because loadNextPage reads it
                            // while building the request. For example, with page 1 the request
                            // asks for page 2, and page goes back to 1 until the response
                            // succeeds.
                            page++;
                            loadNextPage();
                            page--;
                        }
                    } else {
                        LogUtils.log("jc", "more");
                        page++;
                        loadNextPage();
                        page--;
                    }
                }
            }
        });

        if (refreshLayout != null)
            refreshLayout.setRefreshListener(this);
        mList.setEmptyView(empty);
    }

    /**
     * Any broadcast on the cancel action refreshes the list in the same way a tab switch does.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (refreshLayout != null)
                refreshLayout.resetWithNeedMove(true);
        }
    };

    /**
     * Resets paging before requesting page 1. Raising listGeneration makes any in-flight next-page
     * response for the old list, such as the previous tab's, be ignored. Clearing isLoadingMore
     * lets scrolling request pages of the new list.
     */
    private void loadFirstPage() {
        page = 1;
        hasMore = false;
        isLoadingMore = false;
        listGeneration++;

        ProgressSubscriber subscriber = new ProgressSubscriber(this, false) {
            @Override
            public void onNext(Object o) {
                // The response is a list whose first map holds "msg", "describe" and, under
                // "date", the order rows.
                Map<String, Object> map = ((List<Map<String, Object>>) o).get(0);

                String msg = map.get("msg") + "";
                String describe = map.get("describe") + "";
                switch (msg) {
                    case "success":
                        List<Map<String, Object>> orderList
                                = (List<Map<String, Object>>) map.get("date");

                        // Replaces rather than appends, so a refresh or tab switch never mixes
                        // rows from two lists.
                        orders.clear();
                        orders.addAll(orderList);
                        adapter.notifyDataSetChanged();

                        // Set no matter how many rows came back, so the first bottom scroll after
                        // a successful load still asks for page 2.
                        hasMore = true;

                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();

                        break;
                    //失败
                    default:
                        // Clearing leaves the adapter empty, which brings up the empty view.
                        orders.clear();
                        adapter.notifyDataSetChanged();
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                        break;
                }
            }

            @Override
            public void onRetry() {
                showContent();
                // Retries the whole first load, which also resets paging and the generation.
                loadFirstPage();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (refreshLayout != null)
                    refreshLayout.cancelRefresh();
            }
        };
        addSubscription(httpClient.getCarOrderList(carId, page, orderState), subscriber);
    }

    /**
     * Requests the page currently stored in page; callers bump it by one around the call. The
     * generation captured here is checked when the response arrives, so a result for a list that
     * loadFirstPage has since replaced is dropped.
     */
    private void loadNextPage() {
        isLoadingMore = true;
        final int generation = listGeneration;
        ProgressSubscriber subscriber = new ProgressSubscriber(this, false) {

            @Override
            public void onStart() {
                super.onStart();
                showLoading();
            }

            @Override
            public void onNext(Object o) {
                // Stale response: loadFirstPage has run since this request, so its rows must not
                // be added to the new list, and the new list's isLoadingMore is left alone.
                if (generation != listGeneration) {
                    return;
                }
                isLoadingMore = false;
                Map<String, Object> map = ((List<Map<String, Object>>) o).get(0);

                String msg = map.get("msg") + "";
                String describe = map.get("describe") + "";
                switch (msg) {
                    case "success":
                        List<Map<String, Object>> orderList
                                = (List<Map<String, Object>>) map.get("date");
                        orders.addAll(orderList);
                        adapter.notifyDataSetChanged();

                        // Advances to the page just appended. For example, 1 becomes 2, so the
                        // next bottom scroll requests page 3.
                        page++;
                        showLoadSuccess();
                        break;
                    //失败
                    default:
                        // A non-success msg leaves page unchanged, so the next bottom scroll asks
                        // for the same page again.
                        showNoMoreData();
                        break;
                }
            }

            @Override
            public void onRetry() {
                showContent();
                // Uses the same bump, call, restore pattern as the scroll listener, so the retry
                // asks for page + 1.
                page++;
                loadNextPage();
                page--;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Stale errors are ignored like stale results. Otherwise the flag is cleared so a
                // later scroll can try again.
                if (generation != listGeneration) {
                    return;
                }
                isLoadingMore = false;
                showNoMoreData();
            }
        };
        addSubscription(httpClient.getCarOrderList(carId, page, orderState), subscriber);
    }

    /**
     * Called from onStart of each next-page request, before the response arrives.
     */
    private void showLoading() {
        LogUtils.log("jc", "loading");
        footerView.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setText("加载中...");
    }

    private void showNoMoreData() {
        footerView.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.GONE);
        footerText.setText("没有更多数据");

        // Hides the footer again 500 ms later, posted to the thread that called this method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                footerView.setVisibility(View.GONE);
            }
        }, 500);
    }

    private void showLoadSuccess() {
        footerView.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.GONE);
        footerText.setText("加载成功");
        // Same 500 ms auto-hide as showNoMoreData, after the success text is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                footerView.setVisibility(View.GONE);

            }
        }, 500);
    }

    @Override
    public void onBack() {
        // Reloads from page 1 each time this callback fires.
        loadFirstPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail screen launched with request code 0 and returning RESULT_OK triggers a
        // refresh.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                refreshLayout.resetWithNeedMove(true);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_car_owner_order_manage);
        ButterKnife.bind(this);

        StatusBarUtils.setStatusBarColor(this, -1);
        StatusBarUtils.setLightMode(this);
        // initViews needs the bindings from ButterKnife.bind. startLoading comes after initViews,
        // which sets the refresh listener.
        initViews();
        refreshLayout.startLoading();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        // Matches the registerReceiver call in initViews.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @OnClick({R.id.car_owner_order_manage_back, R.id.car_owner_order_manage_pending_layout
            , R.id.car_owner_order_manage_processing_layout
            , R.id.car_owner_order_manage_evaluated_layout
            , R.id.car_owner_order_manage_finish_layout
            , R.id.car_owner_order_manage_cancel_layout})
    public void onViewClicked(View view) {
        // Every tab case follows the same steps. It does nothing unless
        // refreshLayout.isResetState(). It then restyles the five tabs so only the chosen one is
        // red with its flag shown, sets orderState and refreshes. A tap during an ongoing refresh
        // therefore changes neither the tab nor the list.
        switch (view.getId()) {
            case R.id.car_owner_order_manage_back:
                finish();
                break;
            case R.id.car_owner_order_manage_pending_layout:
                if (refreshLayout.isResetState()) {
                    mPendingFlag.setVisibility(View.VISIBLE);
                    mPendingText.setTextColor(getResources().getColor(R.color.red));
                    mProcessingFlag.setVisibility(View.GONE);
                    mProcessingText.setTextColor(getResources().getColor(R.color.black));
                    mEvaluatedFlag.setVisibility(View.GONE);
                    mEvaluatedText.setTextColor(getResources().getColor(R.color.black));
                    mFinishFlag.setVisibility(View.GONE);
                    mFinishText.setTextColor(getResources().getColor(R.color.black));
                    mCancelFlag.setVisibility(View.GONE);
                    mCancelText.setTextColor(getResources().getColor(R.color.black));

                    // Same value the field starts with, so returning to this tab restores the
                    // initial filter.
                    orderState = "0";
                    refreshLayout.resetWithNeedMove(true);

                }
                break;
            case R.id.car_owner_order_manage_processing_layout:
                if (refreshLayout.isResetState()) {
                    mPendingFlag.setVisibility(View.GONE);
                    mPendingText.setTextColor(getResources().getColor(R.color.black));
                    mProcessingFlag.setVisibility(View.VISIBLE);
                    mProcessingText.setTextColor(getResources().getColor(R.color.red));
                    mEvaluatedFlag.setVisibility(View.GONE);
                    mEvaluatedText.setTextColor(getResources().getColor(R.color.black));
                    mFinishFlag.setVisibility(View.GONE);
                    mFinishText.setTextColor(getResources().getColor(R.color.black));
                    mCancelFlag.setVisibility(View.GONE);
                    mCancelText.setTextColor(getResources().getColor(R.color.black));

                    orderState = "1";
                    refreshLayout.resetWithNeedMove(true);

                }
                break;
            case R.id.car_owner_order_manage_evaluated_layout:
                if (refreshLayout.isResetState()) {
                    mPendingFlag.setVisibility(View.GONE);
                    mPendingText.setTextColor(getResources().getColor(R.color.black));
                    mProcessingFlag.setVisibility(View.GONE);
                    mProcessingText.setTextColor(getResources().getColor(R.color.black));
                    mEvaluatedFlag.setVisibility(View.VISIBLE);
                    mEvaluatedText.setTextColor(getResources().getColor(R.color.red));
                    mFinishFlag.setVisibility(View.GONE);
                    mFinishText.setTextColor(getResources().getColor(R.color.black));
                    mCancelFlag.setVisibility(View.GONE);
                    mCancelText.setTextColor(getResources().getColor(R.color.black));

                    // The codes do not follow tab order: evaluated sends "4" and finish sends "2".
                    orderState = "4";
                    refreshLayout.resetWithNeedMove(true);

                }
                break;
            case R.id.car_owner_order_manage_finish_layout:
                if (refreshLayout.isResetState()) {
                    mPendingFlag.setVisibility(View.GONE);
                    mPendingText.setTextColor(getResources().getColor(R.color.black));
                    mProcessingFlag.setVisibility(View.GONE);
                    mProcessingText.setTextColor(getResources().getColor(R.color.black));
                    mEvaluatedFlag.setVisibility(View.GONE);
                    mEvaluatedText.setTextColor(getResources().getColor(R.color.black));
                    mFinishFlag.setVisibility(View.VISIBLE);
                    mFinishText.setTextColor(getResources().getColor(R.color.red));
                    mCancelFlag.setVisibility(View.GONE);
                    mCancelText.setTextColor(getResources().getColor(R.color.black));

                    orderState = "2";
                    refreshLayout.resetWithNeedMove(true);

                }
                break;
            case R.id.car_owner_order_manage_cancel_layout:
                if (refreshLayout.isResetState()) {
                    mPendingFlag.setVisibility(View.GONE);
                    mPendingText.setTextColor(getResources().getColor(R.color.black));
                    mProcessingFlag.setVisibility(View.GONE);
                    mProcessingText.setTextColor(getResources().getColor(R.color.black));
                    mEvaluatedFlag.setVisibility(View.GONE);
                    mEvaluatedText.setTextColor(getResources().getColor(R.color.black));
                    mFinishFlag.setVisibility(View.GONE);
                    mFinishText.setTextColor(getResources().getColor(R.color.black));
                    mCancelFlag.setVisibility(View.VISIBLE);
                    mCancelText.setTextColor(getResources().getColor(R.color.red));

                    orderState = "3";
                    refreshLayout.resetWithNeedMove(true);

                }
                break;
            default:
                break;
        }
    }
}
