/*
 * Shows the user's collected cars as a paged list with pull-to-refresh and an empty-state layout.
 * Every load goes through loadData, which asks for the page held in the page field.
 * Pull-to-refresh, the first display and the collectCar broadcast reset page to 1, while stopping
 * at the bottom of the list asks for the next page. Each reply replaces or extends dataList, and a
 * non-empty reply advances page. canLoadMore blocks a second bottom-of-list request until the
 * pending one completes or fails, and a row's collect button sends a toggle request that removes
 * the row once the server reports it cancelled.
 */
package com.dallafen.rentcar.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.CollectListAdapter;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.ui.activity.CarDetailActivity;
import com.dallafen.rentcar.ui.activity.FindCarNowActivity;
import com.dallafen.rentcar.utils.CityConfig;
import com.dallafen.rentcar.utils.NetworkUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 我的收藏页面
 */
public class CollectFragment extends Fragment implements OnRefreshListener {
    @BindView(R.id.collect_list)
    RecyclerView mList;
    Unbinder unbinder;
    @BindView(R.id.collect_empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.collect_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private CollectListAdapter listAdapter;
    /**
     * Passed to the adapter at creation; the code changes it in place and then calls a notify
     * method rather than giving the adapter a new list.
     */
    private List<Map<String, Object>> dataList;
    private RentCarApi httpClient;
    /**
     * Read from preferences in initViews and sent with both the list request and the toggle
     * request.
     */
    private String userId = "";
    /**
     * Cleared when a bottom-of-list load starts and set again in onCompleted or onError, so a
     * second scroll stop cannot start another request while one is pending.
     */
    private boolean canLoadMore = true;
    /**
     * Next page to request, starting at 1; after a first page that returns rows it is 2.
     */
    private int page = 1;

    /**
     * Needs the bound views, so it runs from onViewCreated after onCreateView has bound them.
     */
    private void initViews() {
        userId = "" + SpUtils.getString(getActivity(), "user_id", "");
        dataList = new ArrayList<>();
        listAdapter = new CollectListAdapter(getActivity(), dataList);
        listAdapter.setListener(new CollectListAdapter.OnCollectActionListener() {
            @Override
            public void onItemClick(String carId) {
                Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                intent.putExtra("id", carId);
                startActivity(intent);
            }

            @Override
            public void onCollectClick(String carId, int position) {
                cancelCollect(carId, position);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mList.setLayoutManager(layoutManager);
        mList.setAdapter(listAdapter);
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll so the idle check below can tell whether the last item is on
            // screen; it starts at 0.
            private int lastVisiblePosition;


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped with the last item visible, no load
                // is pending, the header is not in release-to-refresh state and the row count is a
                // multiple of 10; two full pages of 20 rows ask for page 3, while 17 rows ask for
                // nothing.
                if (canLoadMore && newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisiblePosition + 1) == listAdapter.getItemCount()
                        && dataList.size() % 10 == 0 && mRefreshLayout.getState() != RefreshState.ReleaseToRefresh) {
                    //说明已经滑动到底了
                    canLoadMore = false;
                    // The adapter's loading footer may not exist yet, hence the null check;
                    // onCompleted and onError hide it again.
                    if (listAdapter.loadingLayout != null)
                        listAdapter.loadingLayout.setVisibility(View.VISIBLE);
                    loadData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        mRefreshLayout.setOnRefreshListener(this);
        httpClient = new RentCarApi(getActivity());
    }

    /**
     * The position only picks the row before the request is sent; the toggle request carries
     * userId and carId.
     */
    private void cancelCollect(String carId, final int position) {
        // The row itself is kept: by the time the reply comes an earlier cancel or a refresh may
        // have moved it.
        final Map<String, Object> row = dataList.get(position);
        httpClient.toggleCollect(new ResultSubscriber<Map<String, Object>>(getActivity(), null) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> resultByObject) {
                // The reply's describe text is shown to the user and also chooses the case below,
                // so the cases must match it exactly.
                String msg = "" + resultByObject.get("describe");
                ToastUtils.showToast(getActivity(), msg);
                switch (msg) {
                    case "取消收藏成功!!":
                        // The row is looked up again now; a refresh that already dropped it
                        // leaves nothing to remove.
                        int index = dataList.indexOf(row);
                        if (index < 0) {
                            break;
                        }
                        dataList.remove(index);
                        // Removing the last row swaps the list for the empty layout.
                        if (dataList.size() == 0) {
                            mList.setVisibility(View.GONE);
                            mEmptyLayout.setVisibility(View.VISIBLE);
                        }
                        if (listAdapter.loadingLayout != null)
                            listAdapter.loadingLayout.setVisibility(View.GONE);
                        // The removal notice is followed by a full notifyDataSetChanged, which
                        // also rebinds the rows whose positions shifted.
                        listAdapter.notifyItemRemoved(index);
                        listAdapter.notifyDataSetChanged();
                        break;
                    // A reply saying the car was collected again leaves the list unchanged.
                    case "收藏成功!!":
                        break;
                }
            }
        }, userId, carId);
    }

    /**
     * Requests page for userId with CityConfig's longitude and latitude; the reply comes through
     * onNext, and the request ends in onCompleted or onError.
     */
    private void loadData() {
        httpClient.getCollectionList(new Subscriber() {
            public void onDataLoaded(Map<String, Object> resultByObject) {
                // After onDestroyView the binding has nulled the views, so a late reply is dropped
                // here.
                if (mList == null) return;
                String msg = "" + resultByObject.get("msg");
                switch (msg) {
                    case "success":
                        // Rows arrive under the key "date".
                        List<Map<String, Object>> resItem = (List<Map<String, Object>>) resultByObject.get("date");
                        // A page-1 reply replaces the list instead of appending; an empty first
                        // page shows the empty layout and leaves page at 1.
                        if (page == 1) {
                            dataList.clear();
                            if (resItem.size() == 0) {
                                mList.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                mList.setVisibility(View.VISIBLE);
                                mEmptyLayout.setVisibility(View.GONE);
                                page++;
                            }
                        } else {
                            // Later pages advance page only when rows came back, so an empty reply
                            // means the same page is asked for on the next bottom stop.
                            if (resItem.size() != 0) {
                                page++;
                            }
                        }
                        dataList.addAll(resItem);
                        listAdapter.notifyDataSetChanged();
                        break;
                    default:
                        // Any other msg shows the empty layout only when count reads "0" on page
                        // 1; the rows are left as they were.
                        String count = "" + resultByObject.get("count");
                        if (count.equals("0") && page == 1) {
                            mList.setVisibility(View.GONE);
                            mEmptyLayout.setVisibility(View.VISIBLE);
                        }
                        listAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onCompleted() {
                // Hiding the footer and reopening load-more come before the null check because
                // neither touches a bound view.
                if (listAdapter.loadingLayout != null)
                    listAdapter.loadingLayout.setVisibility(View.GONE);
                canLoadMore = true;
                if (mRefreshLayout == null) return;
                mRefreshLayout.setReboundDuration(1000);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                if (listAdapter.loadingLayout != null)
                    listAdapter.loadingLayout.setVisibility(View.GONE);
                canLoadMore = true;
                if (mRefreshLayout == null) return;
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onNext(Object o) {
                // The raw Subscriber receives Object, so each item is cast to the reply map and
                // passed to onDataLoaded.
                onDataLoaded((Map<String, Object>) o);
            }
        }, userId, page, "" + CityConfig.longitude, "" + CityConfig.latitude);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Without a network no request is made, and a running refresh is finished so the header
        // does not stay in its refreshing state.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showToast(getActivity(), "当前网络不可用,请检查网络状况");
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setReboundDuration(1000);
                mRefreshLayout.finishRefresh();
            }
        } else {
            // Resetting page first makes loadData treat the reply as page 1 and replace the list.
            page = 1;
            loadData();
        }
    }

    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any "com.dallafen.rentcar.collectCar" broadcast reloads the list from page 1.
            page = 1;
            loadData();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered with each new view and unregistered in onDestroyView, so every registration
        // has a matching unregister.
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("com.dallafen.rentcar.collectCar"));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind stops broadcasts from starting loads while the views are
        // being cleared; replies already in flight meet the null checks in loadData.
        getActivity().unregisterReceiver(refreshReceiver);
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Starts the refresh at once, and its listener is onRefresh, so the first page loads as
        // soon as the view is shown.
        mRefreshLayout.autoRefresh(0, 0.0F);
    }

    @OnClick(R.id.collect_find_car)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), FindCarNowActivity.class);
        intent.putExtra("city", CityConfig.currentCity);
        startActivity(intent);
    }
}
