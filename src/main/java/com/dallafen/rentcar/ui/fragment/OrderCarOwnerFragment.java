/*
 * Shows a car owner's orders in three tabs (rent "1", shuttle "2", charter "3") that share one
 * RecyclerView, one backing list and one pull-to-refresh layout. A tab click sets orderType and
 * starts an automatic refresh. onRefresh then calls that tab's refresh method, which resets
 * pageIndex, swaps in the tab's adapter and asks RentCarApi for page 1. Each response is appended
 * to the shared list, and scrolling to the end requests the next page while pages keep arriving
 * full. A side panel slides in and out to switch identity, notifying the host activity, and
 * returning from a detail screen with RESULT_OK reloads that tab.
 */
package com.dallafen.rentcar.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.OrderCarOwnerCharterListAdapter;
import com.dallafen.rentcar.adapter.OrderCarOwnerRentListAdapter;
import com.dallafen.rentcar.adapter.OrderCarOwnerShuttleListAdapter;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.ui.activity.AddCarActivity;
import com.dallafen.rentcar.ui.activity.CarOrderDetailActivity;
import com.dallafen.rentcar.ui.activity.CarOwnerOrderManagerActivity;
import com.dallafen.rentcar.ui.activity.MainActivity;
import com.dallafen.rentcar.ui.activity.OrderCarOwnerCharterDetailActivity;
import com.dallafen.rentcar.ui.activity.OrderCarOwnerShuttleDetailActivity;
import com.dallafen.rentcar.ui.activity.OrderCarOwnerShuttleManageActivity;
import com.dallafen.rentcar.ui.activity.ShuttleOrderGrabActivity;
import com.dallafen.rentcar.utils.DensityUtil;
import com.dallafen.rentcar.utils.NetworkUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.ToastUtils;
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
 * A simple {@link Fragment} subclass.
 */
public class OrderCarOwnerFragment extends Fragment implements OnRefreshListener {

    @BindView(R.id.order_car_owner_rent_text)
    TextView mRentText;
    @BindView(R.id.order_car_owner_rent_flag)
    View mRentFlag;
    @BindView(R.id.order_car_owner_shuttle_text)
    TextView mShuttleText;
    @BindView(R.id.order_car_owner_shuttle_flag)
    View mShuttleFlag;
    @BindView(R.id.order_car_owner_charter_text)
    TextView mCharterText;
    @BindView(R.id.order_car_owner_charter_flag)
    View mCharterFlag;
    @BindView(R.id.order_car_owner_identity_switch)
    LinearLayout mIdentitySwitch;
    @BindView(R.id.order_car_owner_grab)
    ImageView mGrab;
    @BindView(R.id.order_car_owner_view)
    View mView;
    @BindView(R.id.order_car_owner_list)
    RecyclerView mList;
    @BindView(R.id.order_car_owner_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Tab selector: "1" rent, "2" shuttle, "3" charter; it picks the loader in onRefresh and the
     * branch in the scroll listener.
     */
    private String orderType = "1";
    /**
     * The one list handed to all three adapters, so whatever a load puts here appears in whichever
     * adapter is attached; refreshRentList and refreshShuttleList empty it before loading.
     */
    private List<Map<String, Object>> orderList;
    private OrderCarOwnerRentListAdapter rentAdapter;
    /**
     * State code sent to the rent detail screen; it is either a mapped code "0" to "4" or the raw
     * state text when no label matches, and is logged when that screen returns.
     */
    private String rentOrderState = "";
    private OrderCarOwnerShuttleListAdapter shuttleAdapter;
    private String shuttleOrderState = "";
    private OrderCarOwnerCharterListAdapter charterAdapter;
    private String charterOrderState = "";
    /**
     * Host activity that is told when the user confirms the identity switch; onAttach sets it.
     */
    private IdentitySwitchListener identityListener;

    private RentCarApi orderHttpClient;

    /**
     * One-based page number for the next request; the refresh methods reset it to 1 and a
     * successful non-empty page moves it up by one.
     */
    private int pageIndex = 1;
    /**
     * True when no page request is in flight and another may start; the scroll listener clears it
     * before loading and onCompleted or onError sets it back.
     */
    private boolean isLoading = true;

    private Unbinder unbinder;

    /**
     * Placeholder shown instead of the list when the first page comes back empty or the server
     * reports a count of "0".
     */
    @BindView(R.id.empty)
    AutoRelativeLayout mEmptyLayout;

    public OrderCarOwnerFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast makes MainActivity the only host this fragment accepts; any other activity
        // throws ClassCastException here.
        identityListener = (MainActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_car_owner, container, false);
        // The Unbinder is kept so onDestroyView can release these bindings, which sets the bound
        // view fields back to null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Builds the three adapters over the shared orderList, wires their click callbacks, the paging
     * scroll listener, the refresh listener and the API client; the refresh and load methods rely
     * on all of these existing.
     */
    private void initViews() {
        // Starts the identity panel pushed 52dp to the right, the same offset that
        // hideIdentitySwitch animates to, so the first show slides it in from its hidden spot.
        mIdentitySwitch.setTranslationX(DensityUtil.dp2px(getActivity(), 52));
        orderList = new ArrayList<>();
        rentAdapter = new OrderCarOwnerRentListAdapter(getActivity(), orderList);
        rentAdapter.setListener(new OrderCarOwnerRentListAdapter.RentActionListener() {
            @Override
            public void onOrderSelected(Map<String, Object> orderItem) {
                Intent i = new Intent(getActivity(), CarOrderDetailActivity.class);
                // Starts from the raw state text so a label the switch below does not know is
                // passed through unchanged.
                rentOrderState = orderItem.get("orderstate") + "";
                // map the displayed state text to the state code expected by the detail page
                switch (orderItem.get("orderstate") + "") {
                    case "待处理":
                        rentOrderState = "0";
                        break;
                    case "进行中":
                        rentOrderState = "1";
                        break;
                    case "已完成":
                        rentOrderState = "2";
                        break;
                    case "已取消":
                        rentOrderState = "3";
                        break;
                    case "待评价":
                        rentOrderState = "4";
                        break;
                    default:
                        break;
                }
                i.putExtra("orderId", orderItem.get("id") + "");
                i.putExtra("state", rentOrderState);
                // Request code 0 marks a rent detail result; onActivityResult reloads the rent tab
                // when it returns RESULT_OK.
                startActivityForResult(i, 0);
            }

            @Override
            public void onMoreClicked(Map<String, Object> car) {
                // Rent rows keep the car id under "id", while shuttle rows below use "carid".
                Intent i = new Intent(getActivity(), CarOwnerOrderManagerActivity.class);
                i.putExtra("carId", car.get("id") + "");
                startActivity(i);
            }
        });
        shuttleAdapter = new OrderCarOwnerShuttleListAdapter(getActivity(), orderList);
        shuttleAdapter.setOnOrderClickListener(new OrderCarOwnerShuttleListAdapter.OnOrderClickListener() {
            @Override
            public void onItemClick(Map<String, Object> orderItem) {
                Log.e("sasa", orderItem.toString());
                Intent i = new Intent(getActivity(), OrderCarOwnerShuttleDetailActivity.class);
                // Shuttle state is sent as received, without the label-to-code mapping used for
                // rent orders.
                shuttleOrderState = orderItem.get("state") + "";
                i.putExtra("state", orderItem.get("state") + "");
                // Shuttle orders are looked up by their "atid" value, not "id".
                i.putExtra("orderId", orderItem.get("atid") + "");
                // Request code 1 marks a shuttle detail result, which reloads the shuttle tab on
                // RESULT_OK.
                startActivityForResult(i, 1);
            }

            @Override
            public void onMoreClick(Map<String, Object> car) {
                Intent i = new Intent(getActivity(), OrderCarOwnerShuttleManageActivity.class);
                i.putExtra("carId", car.get("carid") + "");
                startActivity(i);
            }
        });
        charterAdapter = new OrderCarOwnerCharterListAdapter(getActivity(), orderList);
        charterAdapter.setListener(new OrderCarOwnerCharterListAdapter.CharterActionListener() {
            @Override
            public void onOrderSelected(Map<String, Object> car) {
                // Opens the charter detail screen without passing any order data and without
                // waiting for a result.
                startActivity(new Intent(getActivity(), OrderCarOwnerCharterDetailActivity.class));
            }

            @Override
            public void onMoreClicked(Map<String, Object> car) {

            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mList.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) mList.getItemAnimator()).setSupportsChangeAnimations(false);
        // Loads the next page when scrolling stops with the last row on screen, a previous request
        // has finished, and the refresh layout is not about to start a pull refresh.
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Adapter position of the last visible row, updated on every scroll step by
            // onScrolled.
            private int lastVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // load the next page once the last item is shown and the loaded pages were full
                if (isLoading && newState == RecyclerView.SCROLL_STATE_IDLE
                        && mRefreshLayout.getState() != RefreshState.ReleaseToRefresh) {
                    switch (orderType) {
                        case "1":
                            if (lastVisible + 1 == rentAdapter.getItemCount()) {
                                // Pages hold 10 items, so a size that is a multiple of 10 means
                                // every page so far was full. Example: 10 rows then 7 gives 17, 17
                                // % 10 is 7, and no further request is made; 10 then 10 gives 20
                                // and page 3 is requested.
                                if(orderList.size()%10 == 0){
                                    // Resets the adapter's end-of-data flag before the request;
                                    // the response handler sets it again if the new page is short.
                                    rentAdapter.noMoreData = false;
                                    // Cleared before the call so later idle scroll events cannot
                                    // start a second request for the same page.
                                    isLoading = false;
                                    loadRentOrders();
                                }
                            }
                            break;
                        case "2":
                            if (lastVisible + 1 == shuttleAdapter.getItemCount()) {
                                if(orderList.size()%10 == 0){
                                    shuttleAdapter.noMoreData = false;
                                    isLoading = false;
                                    loadShuttleOrders();
                                }
                            }
                            break;
                        case "3":
                            if (lastVisible + 1 == charterAdapter.getItemCount()) {
                                if(orderList.size()%10 == 0){
                                    charterAdapter.noMoreData = false;
                                    isLoading = false;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tracked here because onScrollStateChanged receives no position, only the new
                // scroll state.
                lastVisible = layoutManager.findLastVisibleItemPosition();
            }
        });
        mRefreshLayout.setOnRefreshListener(this);
        orderHttpClient = new RentCarApi(getActivity());
    }

    /**
     * Reloads the rent tab from page 1: empties the shared list, attaches the rent adapter and
     * sends the request.
     */
    private void refreshRentList() {
        pageIndex = 1;
        orderList.clear();
        mList.setAdapter(rentAdapter);
        loadRentOrders();
    }

    private void refreshShuttleList() {
        pageIndex = 1;
        orderList.clear();
        mList.setAdapter(shuttleAdapter);
        loadShuttleOrders();
    }

    /**
     * Attaches the charter adapter to the shared list as it stands and ends the refresh at once,
     * without sending a request.
     */
    private void refreshCharterList() {
        pageIndex = 1;
        mList.setAdapter(charterAdapter);
        mRefreshLayout.setReboundDuration(1000);
        mRefreshLayout.finishRefresh();
        charterAdapter.notifyDataSetChanged();
    }

    /**
     * Requests one page of rent orders for the stored user id; the arguments go in the order user
     * id, then page number.
     */
    private void loadRentOrders() {
        orderHttpClient.getCarOwnerOrderList(new Subscriber() {
            @Override
            public void onCompleted() {
                // Set before the view check so paging is unlocked again even if the view has been
                // destroyed since the request started.
                isLoading = true;
                // ButterKnife sets bound views to null on unbind, so a null here means
                // onDestroyView has run and the UI must not be touched.
                if (mRefreshLayout == null) return;
                mRefreshLayout.setReboundDuration(1000);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                isLoading = true;
                if (mRefreshLayout == null) return;
                mRefreshLayout.setReboundDuration(1000);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onNext(Object o) {
                if (mRefreshLayout == null) return;
                handleResponse((Map<String, Object>) o);
            }

            private void handleResponse(Map<String, Object> res) {
                // Only a "success" message carries a list, read from the "date" key; any other
                // message is treated as no more data.
                switch(res.get("msg")+""){
                    case "success":
                        List<Map<String, Object>> list = (List<Map<String, Object>>) res.get("date");
                        // On page 1 the list is cleared again before appending, and an empty page
                        // switches the view to the empty placeholder.
                        if (pageIndex == 1) {
                            orderList.clear();
                            if (list.size() == 0) {
                                mList.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                mList.setVisibility(View.VISIBLE);
                                mEmptyLayout.setVisibility(View.GONE);
                                // pageIndex advances only after a non-empty page. Example: page 1
                                // with 10 rows makes it 2, and an empty page 2 leaves it at 2.
                                pageIndex ++;
                            }
                        } else {
                            if (list.size() != 0) {
                                pageIndex ++;
                            }
                        }
                        for (Map<String, Object> m : list) {
                            // Every loaded row gets "expand" set to the string "false" before it
                            // reaches the adapter, so rows from every page start with the same
                            // value.
                            m.put("expand", "false");
                        }
                        orderList.addAll(list);
                        // Any page shorter than 10, including an empty one, sets noMoreData so the
                        // adapter knows the list is complete.
                        if (list.size() != 10) {
                            rentAdapter.noMoreData = true;
                        }
                        rentAdapter.notifyDataSetChanged();
                        break;
                    default:
                        // The empty placeholder replaces the list only when this happens on page 1
                        // and the server count is "0"; on later pages the rows already shown stay
                        // visible.
                        if ((res.get("count") + "").equals("0") && pageIndex == 1) {
                            mList.setVisibility(View.GONE);
                            mEmptyLayout.setVisibility(View.VISIBLE);
                        }
                        rentAdapter.noMoreData = true;
                        rentAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }, SpUtils.get(getActivity(), "user_id", "") + "", pageIndex + "");
    }

    /**
     * Same flow as loadRentOrders, but for shuttle orders and the shuttle adapter; the API call
     * takes the page number first, then the user id.
     */
    private void loadShuttleOrders() {
        orderHttpClient.getCarOwnerShuttleOrderList(new Subscriber() {
            @Override
            public void onCompleted() {
                isLoading = true;
                if (mRefreshLayout == null) return;
                mRefreshLayout.setReboundDuration(1000);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                isLoading = true;
                if (mRefreshLayout == null) return;
                mRefreshLayout.setReboundDuration(1000);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onNext(Object o) {
                if (mRefreshLayout == null) return;
                handleResponse((Map<String, Object>) o);
            }

            private void handleResponse(Map<String, Object> res) {
                switch(res.get("msg")+""){
                    case "success":
                        List<Map<String, Object>> list = (List<Map<String, Object>>) res.get("date");
                        if (pageIndex == 1) {
                            orderList.clear();
                            if (list.size() == 0) {
                                mList.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                mList.setVisibility(View.VISIBLE);
                                mEmptyLayout.setVisibility(View.GONE);
                                pageIndex ++;
                            }
                        } else {
                            if (list.size() != 0) {
                                pageIndex ++;
                            }
                        }
                        for (Map<String, Object> m : list) {
                            m.put("expand", "false");
                        }
                        orderList.addAll(list);
                        if (list.size() != 10) {
                            shuttleAdapter.noMoreData = true;
                        }
                        shuttleAdapter.notifyDataSetChanged();
                        break;
                    default:
                        if ((res.get("count") + "").equals("0") && pageIndex == 1) {
                            mList.setVisibility(View.GONE);
                            mEmptyLayout.setVisibility(View.VISIBLE);
                        }
                        shuttleAdapter.noMoreData = true;
                        shuttleAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }, pageIndex + "", SpUtils.get(getActivity(), "user_id", "") + "");
    }

    /**
     * Handles tab selection, the identity panel, its dimming overlay and the grab-order button.
     */
    @OnClick({R.id.order_car_owner_shuttle_layout, R.id.order_car_owner_charter_layout, R.id.order_car_owner_rent_layout
            , R.id.order_car_owner_grab, R.id.order_car_owner_view, R.id.order_car_owner_identity_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_car_owner_rent_layout:
                // Acts only when this tab is not already selected and the refresh layout is idle,
                // so the adapter is not swapped while a load for the current tab may still be
                // running.
                if (mRentFlag.getVisibility() == View.GONE && mRefreshLayout.getState() == RefreshState.None) {
                    mRentText.setTextColor(getResources().getColor(R.color.red));
                    mRentFlag.setVisibility(View.VISIBLE);
                    mCharterText.setTextColor(getResources().getColor(R.color.white));
                    mCharterFlag.setVisibility(View.GONE);
                    mShuttleText.setTextColor(getResources().getColor(R.color.white));
                    mShuttleFlag.setVisibility(View.GONE);
                    mGrab.setVisibility(View.GONE);
                    orderType = "1";
                    // Short rebound for a tab switch; the load callbacks set it back to 1000
                    // before finishing the refresh.
                    mRefreshLayout.setReboundDuration(250);
                    // Starts a refresh with no delay, which reaches onRefresh and from there the
                    // loader for the new orderType.
                    mRefreshLayout.autoRefresh(0, 0);
                }
                break;
            case R.id.order_car_owner_charter_layout:
                if (mCharterFlag.getVisibility() == View.GONE && mRefreshLayout.getState() == RefreshState.None) {
                    mRentText.setTextColor(getResources().getColor(R.color.white));
                    mRentFlag.setVisibility(View.GONE);
                    mCharterText.setTextColor(getResources().getColor(R.color.red));
                    mCharterFlag.setVisibility(View.VISIBLE);
                    mShuttleText.setTextColor(getResources().getColor(R.color.white));
                    mShuttleFlag.setVisibility(View.GONE);
                    mGrab.setVisibility(View.GONE);
                    orderType = "3";
                    mRefreshLayout.setReboundDuration(250);
                    mRefreshLayout.autoRefresh(0, 0);
                }
                break;
            case R.id.order_car_owner_shuttle_layout:
                if (mShuttleFlag.getVisibility() == View.GONE && mRefreshLayout.getState() == RefreshState.None) {
                    mRentText.setTextColor(getResources().getColor(R.color.white));
                    mRentFlag.setVisibility(View.GONE);
                    mCharterText.setTextColor(getResources().getColor(R.color.white));
                    mCharterFlag.setVisibility(View.GONE);
                    mShuttleText.setTextColor(getResources().getColor(R.color.red));
                    mShuttleFlag.setVisibility(View.VISIBLE);
                    // The grab button is visible only on the shuttle tab; the rent and charter
                    // branches hide it.
                    mGrab.setVisibility(View.VISIBLE);
                    orderType = "2";
                    mRefreshLayout.setReboundDuration(250);
                    mRefreshLayout.autoRefresh(0, 0);
                }
                break;
            case R.id.order_car_owner_identity_switch:
                // The panel tag is "1" after a hide animation and "2" after a show, so the first
                // tap slides it in and a second tap confirms the switch and slides it back.
                if (("" + mIdentitySwitch.getTag()).equals("1")) {
                    showIdentitySwitch();
                } else {
                    // The host is notified first, then the panel and overlay are hidden.
                    identityListener.onIdentityChanged();
                    hideIdentitySwitch();
                    mView.setVisibility(View.GONE);
                }
                break;
            case R.id.order_car_owner_view:
                hideIdentitySwitch();
                mView.setVisibility(View.GONE);
                break;
            case R.id.order_car_owner_grab:
                // The stored car state decides the target: "0" or "2" opens AddCarActivity, "1"
                // opens the grab screen, "3" shows a toast, and any other value does nothing.
                switch ("" + SpUtils.get(getActivity(), "user_car_state", "")) {
                    case "0":
                    case "2":
                        startActivity(new Intent(getActivity(), AddCarActivity.class));
                        break;
                    case "1":
                        startActivity(new Intent(getActivity(), ShuttleOrderGrabActivity.class));
                        break;
                    case "3":
                        Toast.makeText(getActivity(), "您的车辆还在审核中，暂不能抢单", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Slides the identity panel from 52dp to the right back to 0 over 500ms, showing the overlay
     * when the animation starts.
     */
    public void showIdentitySwitch() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIdentitySwitch
                , "translationX", DensityUtil.dp2px(getActivity(), 52), 0);
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Taps are blocked while the animation runs, so the tag cannot be read in the
                // middle of a change; onAnimationEnd turns them back on.
                mIdentitySwitch.setClickable(false);
                mView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mIdentitySwitch.setTag("2");
                mIdentitySwitch.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

        });
        animator.start();
    }

    /**
     * Called by the refresh layout for pulls and for autoRefresh; with no network it shows a
     * message and closes the refresh instead of loading.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.show(getActivity(), "当前网络不可用,请检查网络状况");
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setReboundDuration(1000);
                mRefreshLayout.finishRefresh();
            }
        } else {
            switch (orderType) {
                case "1":
                    refreshRentList();
                    break;
                case "2":
                    refreshShuttleList();
                    break;
                case "3":
                    refreshCharterList();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reverse of showIdentitySwitch: slides the panel out to 52dp and sets the tag to "1" at the
     * end, so the next tap shows it again.
     */
    public void hideIdentitySwitch() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIdentitySwitch
                , "translationX", 0, DensityUtil.dp2px(getActivity(), 52));
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mIdentitySwitch.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mIdentitySwitch.setClickable(true);
                mIdentitySwitch.setTag("1");
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

        });
        animator.start();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first automatic refresh; orderType is still "1" at this point, so the rent
        // tab is loaded first.
        mRefreshLayout.autoRefresh(0, 0);
        // Creates the adapters, listeners and API client that the refresh and load paths use.
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code reloads its own tab and sets orderType to match, so the tab that is
        // reloaded is the one the detail screen came from.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // Reads an extra from the returned Intent, so a RESULT_OK reply must include one.
            Log.e("rentState", rentOrderState + "," + data.getStringExtra("state"));
            orderType = "1";
            refreshRentList();
        }
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Log.e("shuttleState", shuttleOrderState + "," + data.getStringExtra("state"));
            orderType = "2";
            refreshShuttleList();
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Log.e("charterState", charterOrderState + "," + data.getStringExtra("state"));
            orderType = "3";
            refreshCharterList();
        }
    }

    /**
     * Callback implemented by the host activity to switch the user's identity.
     */
    public interface IdentitySwitchListener {
        void onIdentityChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the load callbacks check mRefreshLayout for null to detect this.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible again, onResume is run directly, because hiding and
        // showing a fragment does not pass through its lifecycle callbacks.
        if (!hidden) {
            onResume();
        }
    }
}
