/*
 * Lists the signed-in user's cars in a paged RecyclerView with pull-to-refresh, opens a screen for
 * a tapped car based on its status, and deletes cars. Control starts in onViewCreated, where
 * setupList wires the adapter, the scroll paging and the refresh listener, and autoRefresh then
 * calls onRefresh. onRefresh resets page to 1 and calls loadCars, which fills the shared cars list
 * that the adapter also holds. A scroll-triggered load clears canLoadMore until the request ends,
 * so only one runs at a time. An add-car broadcast, registered in onCreateView and unregistered in
 * onDestroyView, reloads from page 1.
 */
package com.dallafen.rentcar.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.CarManageListAdapter;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.ui.activity.AddCarActivity;
import com.dallafen.rentcar.ui.activity.AddCarBodyPhotoActivity;
import com.dallafen.rentcar.ui.activity.CarManageDetailActivity;
import com.dallafen.rentcar.ui.activity.CommercialInsuranceActivity;
import com.dallafen.rentcar.ui.activity.HighInsuranceCertificationActivity;
import com.dallafen.rentcar.ui.activity.IDCardCertificationThreeActivity;
import com.dallafen.rentcar.ui.activity.UploadDriveCardActivity;
import com.dallafen.rentcar.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 车辆管理
 */
public class CarManageFragment extends Fragment implements OnRefreshListener {


    /**
     * Set in onCreateView and released in onDestroyView, which nulls the bound views; loadCars
     * callbacks check for null because a response can arrive after that.
     */
    Unbinder unbinder;
    @BindView(R.id.car_manage_list)
    RecyclerView mList;
    @BindView(R.id.car_manage_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty)
    AutoRelativeLayout mEmptyLayout;

    private RentCarApi carApi;
    private CarManageListAdapter adapter;
    /**
     * Same list instance passed to the adapter in setupList, so every change here is followed by a
     * notify call on the adapter.
     */
    private List<Map<String, Object>> cars;
    /**
     * Next page to request, starting at 1; refresh and the broadcast reset it, and onNext advances
     * it only when a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Cleared when scrolling starts a load and set again in onCompleted or onError.
     */
    private boolean canLoadMore = true;

    /**
     * Reloads the first page without showing the refresh header, replacing the list because page
     * is 1.
     */
    BroadcastReceiver addCarReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            loadCars();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_manage, container, false);
        unbinder = ButterKnife.bind(this, view);
        getActivity().registerReceiver(addCarReceiver, new IntentFilter("com.dallafen.rentcar.addcar"));
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList();
        // Must follow setupList, which sets the refresh listener and creates carApi; the auto
        // refresh calls onRefresh and loads the first page.
        mRefreshLayout.autoRefresh(0, 0.0f);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(addCarReceiver);
        unbinder.unbind();
    }

    /**
     * A stored ID state of "0", "2" or empty opens ID card certification; any other value opens
     * AddCarActivity.
     */
    @OnClick(R.id.car_manage_add)
    public void onViewClicked() {
        // The concatenation turns the stored value into text so it can be compared with string
        // literals.
        String state = SpUtils.get(getActivity(), "user_id_number_state", "") + "";
        if (state.equals("0") || state.equals("2") || state.equals("")) {
            Intent i = new Intent(getActivity(), IDCardCertificationThreeActivity.class);
            startActivity(i);
        } else {
            startActivity(new Intent(getActivity(), AddCarActivity.class));
        }
    }

    private void setupList() {
        cars = new ArrayList<>();
        adapter = new CarManageListAdapter(getActivity(), cars);
        adapter.setListener(new CarManageListAdapter.CarActionListener() {
            @Override
            public void onItemClick(String status, String carId, String type, String step_code) {
                Intent intent;
                switch (status) {
                    case "审核失败":
                        intent = new Intent(getActivity(), AddCarActivity.class);
                        // This branch uses the extra key "carid"; the other branches use "carId".
                        intent.putExtra("carid", carId);
                        startActivity(intent);
                        break;
                    case "审核已通过":
                        intent = new Intent(getActivity(), CarManageDetailActivity.class);
                        intent.putExtra("carId", carId);
                        startActivity(intent);
                        break;
                    case "完善资料":
                        switch (step_code) {
                            case "2":
                                intent = new Intent(getActivity(), UploadDriveCardActivity.class);
                                intent.putExtra("carId", carId);
                                startActivity(intent);
                                break;
                            case "3":
                                intent = new Intent(getActivity(), HighInsuranceCertificationActivity.class);
                                intent.putExtra("carId", carId);
                                startActivity(intent);
                                break;
                            case "4":
                                intent = new Intent(getActivity(), AddCarBodyPhotoActivity.class);
                                intent.putExtra("carId", carId);
                                intent.putExtra("type", "2");
                                startActivity(intent);
                                break;
                            case "11":
                                intent = new Intent(getActivity(), CommercialInsuranceActivity.class);
                                intent.putExtra("carId", carId);
                                startActivity(intent);
                                break;
                        }
                        break;
                    // Opens the same screen, with type "2", as step_code "4" under "完善资料".
                    case "未提交审核":
                        intent = new Intent(getActivity(), AddCarBodyPhotoActivity.class);
                        intent.putExtra("carId", carId);
                        intent.putExtra("type", "2");
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onDeleteConfirmed(String carId, int position, DialogInterface dialog) {
                deleteCar(carId, position, dialog);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mList.setLayoutManager(layoutManager);
        mList.setAdapter(adapter);
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int lastVisiblePosition;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Saved on every scroll so the idle check below can tell whether the last item is
                // visible.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 20 cars loaded and index 19 visible, 19 + 1 equals an item count
                // of 20 and 20 % 10 is 0, so page 3 is requested; with 15 cars, 15 % 10 is 5, so
                // nothing loads. An empty list also passes the size check.
                if (canLoadMore)
                    // 当不滚动时
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 滚动到最后一项且当前页已满时加载下一页
                        if ((lastVisiblePosition + 1 == adapter.getItemCount()) && (cars.size() % 10 == 0) && (mRefreshLayout.getState() != RefreshState.ReleaseToRefresh)) {
                            // onNext sets this back to true when a page does not hold exactly 10
                            // items or the reply is not a success.
                            adapter.finishedLoading = false;
                            canLoadMore = false;
                            loadCars();
                            Log.e("---------------", mRefreshLayout.getState() + "");
                        }
                    }
            }
        });
        mRefreshLayout.setOnRefreshListener(this);
        // Created here so it exists before the auto refresh in onViewCreated calls loadCars.
        carApi = new RentCarApi(getActivity());
    }

    /**
     * position is the adapter position from the delete confirmation; on success that car is
     * removed from cars, and the empty layout replaces the list once the last car is gone.
     */
    private void deleteCar(String carId, final int position, final DialogInterface dialog) {
        carApi.deleteCar(new ResultSubscriber<Map<String, Object>>(getActivity(), null) {
            @Override
            public void onSuccess(Map<String, Object> stringObjectMap) {
                adapter.notifyItemRemoved(position);
                cars.remove(position);
                adapter.finishedLoading = true;
                adapter.notifyDataSetChanged();
                if (cars.size() == 0) {
                    mList.setVisibility(View.GONE);
                    mEmptyLayout.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
            }

            @Override
            public void onFinish() {

            }
        }, carId);
    }

    /**
     * Requests page number page for the stored user id; a reply carries "msg", and on success the
     * cars are under "date", otherwise "count" is checked.
     */
    private void loadCars() {
        carApi.getCarList(new Subscriber<Map<String, Object>>() {
            @Override
            public void onCompleted() {
                // Restored in both terminal callbacks so a failed request does not block later
                // scroll loads.
                canLoadMore = true;
                if (mRefreshLayout == null) return;
                // Only the success path sets a 1000 ms rebound before finishing; onError finishes
                // with the current duration.
                mRefreshLayout.setReboundDuration(1000);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                canLoadMore = true;
                if (mRefreshLayout == null) return;
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onNext(Map<String, Object> stringObjectMap) {
                if (mList == null) return;
                String msg = stringObjectMap.get("msg") + "";
                switch (msg) {
                    case "success":
                        List<Map<String, Object>> list = (List<Map<String, Object>>) stringObjectMap.get("date");
                        // The first page replaces the list rather than appending, which is how onRefresh
                        // and the add-car broadcast reset it.
                        if (page == 1) {
                            cars.clear();
                            if (list.size() == 0) {
                                mList.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                mList.setVisibility(View.VISIBLE);
                                mEmptyLayout.setVisibility(View.GONE);
                                page++;
                            }
                        } else {
                            // Later pages advance page only when they hold cars, so an empty page
                            // leaves the same number to be requested again.
                            if (list.size() != 0)
                                page++;
                        }
                        cars.addAll(list);
                        // Example: 7 cars on page 2 gives 7 != 10, so finishedLoading becomes
                        // true.
                        if (list.size() != 10) {
                            adapter.finishedLoading = true;
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        // The empty layout appears only when "count" reads "0" on the first page;
                        // later pages keep what is already shown.
                        if ((stringObjectMap.get("count") + "").equals("0")) {
                            if (page == 1) {
                                mList.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        adapter.finishedLoading = true;
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        }, SpUtils.get(getActivity(), "user_id", "") + "", page + "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        loadCars();
    }

}
