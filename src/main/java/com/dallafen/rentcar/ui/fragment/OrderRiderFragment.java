/*
 * Shows a rider's orders in one RecyclerView under three tabs: rent, shuttle and charter. Rent and
 * shuttle orders are pulled from RentCarApi in pages of ten, with pull-to-refresh and loading when
 * the list is scrolled to its end. A tab click or the first refresh starts SmartRefreshLayout's
 * autoRefresh, and its onRefresh callback dispatches on currentTab to a show method that resets
 * page to 1, swaps the adapter and loads. Each loader's subscriber appends results to the tab's
 * list, advances page, flags the adapter when a page comes back short, and re-arms canLoadMore
 * once the request ends. page and canLoadMore are shared by all three tabs, and a slide-in switch
 * asks the host activity to change identity.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.CharterOrderListAdapter;
import com.dallafen.rentcar.adapter.OrderRiderShuttleListAdapter;
import com.dallafen.rentcar.adapter.RentOrderListAdapter;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.ui.activity.CarFriendOrderDetailActivity;
import com.dallafen.rentcar.ui.activity.MainActivity;
import com.dallafen.rentcar.ui.activity.OrderRiderCharterDetailActivity;
import com.dallafen.rentcar.ui.activity.OrderRiderShuttleDetailActivity;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;

/**
 * Implements OnRefreshListener so that both a user pull and autoRefresh on the refresh layout call
 * onRefresh on this fragment.
 */
public class OrderRiderFragment extends Fragment implements OnRefreshListener {
    /**
     * ButterKnife fills these fields in onCreateView, and the unbind in onDestroyView sets them
     * back to null.
     */
    @BindView(R.id.order_rider_rent_text)
    TextView mRentText;
    @BindView(R.id.order_rider_rent_flag)
    View mRentFlag;
    @BindView(R.id.order_rider_charter_text)
    TextView mCharterText;
    @BindView(R.id.order_rider_charter_flag)
    View mCharterFlag;
    @BindView(R.id.order_rider_shuttle_text)
    TextView mShuttleText;
    @BindView(R.id.order_rider_shuttle_flag)
    View mShuttleFlag;
    @BindView(R.id.order_rider_list)
    RecyclerView mList;
    @BindView(R.id.empty)
    AutoRelativeLayout mEmptyLayout;
    @BindView(R.id.order_rider_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.order_rider_identity_switch)
    LinearLayout mIdentitySwitch;
    @BindView(R.id.order_rider_view)
    View mView;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it.
     */
    private Unbinder unbinder;

    /**
     * Tab key: "1" rent, "2" shuttle, "3" charter. The scroll listener, onViewClicked and onRefresh
     * compare it as a string.
     */
    private String currentTab = "1";

    /**
     * Set in onAttach from the host activity; it is called only when the identity switch is tapped
     * while its tag is not "1".
     */
    private IdentitySwitchListener mainCallback;

    /**
     * Created in initViews; both loaders send their requests through it.
     */
    private RentCarApi orderApi;

    //租车
    private RentOrderListAdapter rentAdapter;
    /**
     * Backing list shared with rentAdapter; it is cleared and refilled in place, so the adapter
     * keeps seeing the same list object.
     */
    private List<Map<String, Object>> rentOrders;
    /**
     * Numeric state code sent to the rent detail screen; it keeps its previous value when an
     * order's state text matches none of the three cases.
     */
    private String rentOrderState = "";

    //接送
    private OrderRiderShuttleListAdapter shuttleAdapter;
    private List<Map<String, Object>> shuttleOrders;
    /**
     * State of the last shuttle order opened, copied from the order map; in this class it is read
     * only by the log lines in onActivityResult.
     */
    private String shuttleOrderState = "";

    //包车
    private CharterOrderListAdapter charterAdapter;
    private List<HashMap<String, Object>> charterOrders;
    private String pendingFilter = "";

    /**
     * Next page number to request, shared by all tabs: each show method resets it to 1, and the
     * loaders advance it after a non-empty page.
     */
    private int page = 1;
    /**
     * Gate for loading on scroll: it is cleared when a next-page request starts and set again in
     * that request's onCompleted or onError, so a second idle scroll cannot fire another request
     * before the first returns.
     */
    private boolean canLoadMore = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_rider, container, false);
        // Binds the annotated fields to this view; the unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initViews() {
        // Starts the switch shifted right by 52dp, the same offset that slideIdentitySwitchIn
        // starts from and slideIdentitySwitchOut ends at.
        mIdentitySwitch.setTranslationX(DensityUtil.dp2px(getActivity(), 52.0F));

        //租车
        rentOrders = new ArrayList<>();
        rentAdapter = new RentOrderListAdapter(getActivity(), rentOrders);
        rentAdapter.setOnItemClickListener(new RentOrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Map<String, Object> item) {
                // Appending "" turns a missing id into the text "null" rather than throwing.
                String orderId = item.get("id") + "";
                Intent intent = new Intent(getActivity(), CarFriendOrderDetailActivity.class);
                intent.putExtra("id", orderId);
                // Maps the displayed state text (in progress, completed, cancelled) to the codes
                // "1", "2" and "3", which the detail screen receives as "state".
                switch (item.get("orderstate") + "") {
                    case "进行中":
                        rentOrderState = "1";
                        break;
                    case "已完成":
                        rentOrderState = "2";
                        break;
                    case "已取消":
                        rentOrderState = "3";
                        break;
                }
                intent.putExtra("state", rentOrderState);
                // onActivityResult matches request code 0 to reload the rent tab.
                startActivityForResult(intent, 0);
            }
        });
        //接送
        shuttleOrders = new ArrayList<>();
        shuttleAdapter = new OrderRiderShuttleListAdapter(getActivity(), shuttleOrders);
        shuttleAdapter.setItemClickListener(new OrderRiderShuttleListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(Map<String, Object> m) {
                Intent intent = new Intent(getActivity(), OrderRiderShuttleDetailActivity.class);
                intent.putExtra("orderId", m.get("id") + "");
                intent.putExtra("state", m.get("state") + "");
                shuttleOrderState = m.get("state") + "";
                // onActivityResult matches request code 1 to reload the shuttle tab.
                startActivityForResult(intent, 1);
            }
        });

        //包车
        charterOrders = new ArrayList<>();
        charterAdapter = new CharterOrderListAdapter(getActivity(), charterOrders);
        charterAdapter.setOnCallBack(new CharterOrderListAdapter.CharterOrderCallBack() {
            @Override
            public void onItemClick(@NotNull HashMap<String, Object> map) {
                // The charter detail screen is started with no extras and no request code, so
                // onActivityResult is not called when it returns.
                startActivity(new Intent(getActivity(), OrderRiderCharterDetailActivity.class));
            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mList.setLayoutManager(layoutManager);
        // Loads the next page when scrolling stops with the adapter's final item visible and the
        // list length a whole multiple of ten. For example, with 20 orders and an item count of
        // 20, a last visible position of 19 requests the next page. With 23 orders the last page
        // came back short, so nothing is loaded.
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated in onScrolled, so onScrollStateChanged sees the position left by the latest
            // scroll step.
            private int lastVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (canLoadMore) {
                    // Skips loading while the refresh layout is in its release-to-refresh state,
                    // so a pull that is being released is left to the refresh.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && mRefreshLayout.getState() != RefreshState.ReleaseToRefresh) {
                        rentAdapter.noMoreData = false;
                        switch (currentTab) {
                            //租车
                            case "1":
                                if ((lastVisible + 1) == rentAdapter.getItemCount()) {
                                    if (rentOrders.size() % 10 == 0) {
                                        rentAdapter.noMoreData = false;
                                        // Cleared before the request starts; the loader's
                                        // onCompleted or onError sets it back to true.
                                        canLoadMore = false;
                                        loadRentOrders();
                                    }
                                }
                                break;
                            //接送
                            case "2":
                                if ((lastVisible + 1) == shuttleAdapter.getItemCount()) {
                                    if (shuttleOrders.size() % 10 == 0) {
                                        shuttleAdapter.finished = false;
                                        canLoadMore = false;
                                        loadShuttleOrders();
                                    }
                                }
                                break;
                            case "3":
                                //包车
                                if ((lastVisible + 1) == charterAdapter.getItemCount()) {
                                    if (charterOrders.size() % 10 == 0) {
                                        charterAdapter.setLoadFinished(false);
                                        canLoadMore = false;
                                    }
                                }
                                break;
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll step; onScrollStateChanged compares it with the item
                // count once scrolling goes idle.
                lastVisible = layoutManager.findLastVisibleItemPosition();
            }
        });
        // onRefresh runs for a user pull and for the autoRefresh calls made by tab clicks and
        // onActivityCreated.
        mRefreshLayout.setOnRefreshListener(this);
        orderApi = new RentCarApi(getActivity());
    }

    /**
     * Starts the rent tab over with page 1 and the rent adapter attached, then requests the first
     * page; onNext clears the old list because page is 1.
     */
    private void showRentList() {
        page = 1;
        mList.setAdapter(rentAdapter);
        loadRentOrders();
    }

    private void showShuttleList() {
        page = 1;
        mList.setAdapter(shuttleAdapter);
        loadShuttleOrders();
    }

    /**
     * The charter tab sends no request here: it attaches the adapter, redraws the current list and
     * ends the refresh at once.
     */
    private void showCharterList() {
        page = 1;
        mList.setAdapter(charterAdapter);
        charterAdapter.notifyDataSetChanged();
        mRefreshLayout.setReboundDuration(1000);
        // Ending the refresh lets the layout return to RefreshState.None, which the tab click
        // handlers check before they switch tabs.
        mRefreshLayout.finishRefresh();
    }


    private void loadRentOrders() {
        // Sends the stored user id and then the page number, both as strings; appending "" makes
        // each argument a string even when the stored value is not one.
        orderApi.getRiderOrderList(new Subscriber() {
            @Override
            public void onCompleted() {
                // Scroll loading is re-armed before the view check, so the gate is reopened even
                // when the view is gone.
                canLoadMore = true;
                // After onDestroyView the unbinder has nulled the bound views, so a null refresh
                // layout means the view is gone and the rest is skipped.
                if (mRefreshLayout == null) return;
                // A finished load uses a 1000 ms rebound, while a tab click starts its refresh
                // with 250 ms.
                mRefreshLayout.setReboundDuration(1000);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                canLoadMore = true;
                if (mRefreshLayout == null) return;
                mRefreshLayout.setReboundDuration(1000);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onNext(Object data) {
                if (mRefreshLayout == null) return;
                // The reply's "msg" selects the branch; on "success" the orders are read from the
                // key "date".
                Map<String, Object> map = (Map<String, Object>) data;
                switch (map.get("msg") + "") {
                    case "success":
                        List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("date");
                        // On page 1 the list is replaced, and an empty reply brings up the empty
                        // layout in place of the list. Page advances only when orders arrived, so
                        // an empty later page is requested again next time.
                        if (page == 1) {
                            rentOrders.clear();
                            if (list.size() == 0) {
                                mList.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                mList.setVisibility(View.VISIBLE);
                                mEmptyLayout.setVisibility(View.GONE);
                                page++;
                            }
                        } else {
                            if (list.size() != 0) {
                                page++;
                            }
                        }
                        rentOrders.addAll(list);
                        // A page with any count other than ten marks the end. Loading 10, then 10,
                        // then 4 orders leaves page at 4 and the adapter flagged with no more
                        // data, while exactly 10 keeps further loading possible.
                        if (list.size() != 10) {
                            rentAdapter.noMoreData = true;
                        }
                        rentAdapter.notifyDataSetChanged();
                        break;
                    default:
                        // Any other msg ends paging; a "count" of "0" on the first page also shows
                        // the empty layout, while on later pages the orders already loaded stay
                        // visible.
                        if ((map.get("count") + "").equals("0")) {
                            if (page == 1) {
                                mList.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);

                            }
                        }
                        rentAdapter.noMoreData = true;
                        rentAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }, SpUtils.get(getActivity(), "user_id", "") + "", page + "");
    }

    private void loadShuttleOrders() {
        // Same flow as loadRentOrders against the shuttle list and adapter, but this API call
        // takes the page before the user id.
        orderApi.getRiderShuttleOrderList(new Subscriber() {
            @Override
            public void onCompleted() {
                canLoadMore = true;
                if (mRefreshLayout == null) return;
                mRefreshLayout.setReboundDuration(1000);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                canLoadMore = true;
                if (mRefreshLayout == null) return;
                mRefreshLayout.setReboundDuration(1000);
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onNext(Object data) {
                if (mRefreshLayout == null) return;
                Map<String, Object> map = (Map<String, Object>) data;
                switch (map.get("msg") + "") {
                    case "success":
                        List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("date");

                        if (page == 1) {
                            shuttleOrders.clear();
                            if (list.size() == 0) {
                                mList.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                mList.setVisibility(View.VISIBLE);
                                mEmptyLayout.setVisibility(View.GONE);
                                page++;
                            }
                        } else {
                            if (list.size() != 0) {
                                page++;
                            }
                        }
                        shuttleOrders.addAll(list);
                        if (list.size() != 10) {
                            // shuttleAdapter.finished plays the role of noMoreData: it is set when
                            // a page comes back short and reset when the scroll listener starts
                            // the next page.
                            shuttleAdapter.finished = true;
                        }
                        shuttleAdapter.notifyDataSetChanged();
                        break;
                    default:
                        if ((map.get("count") + "").equals("0")) {
                            if (page == 1) {
                                mList.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);

                            }
                        }
                        shuttleAdapter.finished = true;
                        shuttleAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }, page + "", SpUtils.get(getActivity(), "user_id", "") + "");
    }

    /**
     * One handler for the three tab headers, the overlay and the identity switch, told apart by
     * view id.
     */
    @OnClick({R.id.order_rider_rent_layout, R.id.order_rider_charter_layout, R.id.order_rider_shuttle_layout, R.id.order_rider_view, R.id.order_rider_identity_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_rider_rent_layout:
                // Acts only when this tab's flag view is hidden, meaning the tab is not already
                // selected, and no refresh is running; otherwise the tap is ignored.
                if (mRentFlag.getVisibility() == View.GONE && mRefreshLayout.getState() == RefreshState.None) {
                    mRentText.setTextColor(getResources().getColor(R.color.red));
                    mRentFlag.setVisibility(View.VISIBLE);
                    mCharterText.setTextColor(getResources().getColor(R.color.white));
                    mCharterFlag.setVisibility(View.GONE);
                    mShuttleText.setTextColor(getResources().getColor(R.color.white));
                    mShuttleFlag.setVisibility(View.GONE);
                    // currentTab is set before autoRefresh so that onRefresh dispatches to the
                    // newly chosen tab.
                    currentTab = "1";
                    mRefreshLayout.setReboundDuration(250);
                    // autoRefresh with no delay starts the refresh and leads to onRefresh, which
                    // loads the tab; the rebound is set to 250 ms for this refresh triggered by a
                    // click.
                    mRefreshLayout.autoRefresh(0, 0.0F);
                }
                break;
            case R.id.order_rider_charter_layout:
                if (mCharterFlag.getVisibility() == View.GONE && mRefreshLayout.getState() == RefreshState.None) {
                    mRentText.setTextColor(getResources().getColor(R.color.white));
                    mRentFlag.setVisibility(View.GONE);
                    mCharterText.setTextColor(getResources().getColor(R.color.red));
                    mCharterFlag.setVisibility(View.VISIBLE);
                    mShuttleText.setTextColor(getResources().getColor(R.color.white));
                    mShuttleFlag.setVisibility(View.GONE);
                    currentTab = "3";
                    mRefreshLayout.setReboundDuration(250);
                    mRefreshLayout.autoRefresh(0, 0.0F);
                }
                break;
            case R.id.order_rider_shuttle_layout:
                if (mShuttleFlag.getVisibility() == View.GONE && mRefreshLayout.getState() == RefreshState.None) {
                    mRentText.setTextColor(getResources().getColor(R.color.white));
                    mRentFlag.setVisibility(View.GONE);
                    mCharterText.setTextColor(getResources().getColor(R.color.white));
                    mCharterFlag.setVisibility(View.GONE);
                    mShuttleText.setTextColor(getResources().getColor(R.color.red));
                    mShuttleFlag.setVisibility(View.VISIBLE);
                    currentTab = "2";
                    mRefreshLayout.setReboundDuration(250);
                    mRefreshLayout.autoRefresh(0, 0.0F);
                }
                break;
            case R.id.order_rider_view:
                // Tapping the overlay slides the switch back out and hides the overlay that
                // slideIdentitySwitchIn showed.
                slideIdentitySwitchOut();
                mView.setVisibility(View.GONE);
                break;
            case R.id.order_rider_identity_switch:
                // Tag "1" is set when the slide-out animation ends, and in that state a tap slides
                // the switch in. With any other tag, a tap asks the activity to switch identity,
                // slides the switch back out and hides the overlay.
                if (((mIdentitySwitch.getTag() + "")).equals("1")) {
                    slideIdentitySwitchIn();
                } else {
                    mainCallback.switchIdentity();
                    slideIdentitySwitchOut();
                    mView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With no network a toast reports it, any running refresh is ended so the layout returns
        // to idle, and nothing is loaded.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.show(getActivity(), "当前网络不可用,请检查网络状况");
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setReboundDuration(1000);
                mRefreshLayout.finishRefresh();
            }
        } else {
            // Dispatches on the tab key set by the click handlers or by onActivityResult; a key
            // other than the three loads nothing.
            switch (currentTab) {
                case "1":
                    showRentList();
                    break;
                case "2":
                    showShuttleList();
                    break;
                case "3":
                    showCharterList();
                    break;
            }
        }
    }

    public void slideIdentitySwitchIn() {
        // Animates translationX from the 52dp offset to 0 over 500 ms with deceleration; dp2px
        // converts the offset for the screen's density.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIdentitySwitch, "translationX", new float[]{DensityUtil.dp2px(getActivity(), 52.0F), 0});
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Clicks on the switch are blocked while it moves, so a tap cannot read the tag in
                // the middle of a slide.
                mIdentitySwitch.setClickable(false);
                // The overlay is shown as the switch slides in, and tapping it slides the switch
                // back out.
                mView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Tag "2" marks the slid-in state, and onViewClicked treats any tag other than "1"
                // as a request to switch identity.
                mIdentitySwitch.setTag("2");
                mIdentitySwitch.setClickable(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public void slideIdentitySwitchOut() {
        // The reverse of slideIdentitySwitchIn: from 0 back to the 52dp offset over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIdentitySwitch, "translationX", new float[]{0, DensityUtil.dp2px(getActivity(), 52.0F)});
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIdentitySwitch.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIdentitySwitch.setClickable(true);
                // Tag "1" marks the slid-out state, so the next tap on the switch slides it in
                // again.
                mIdentitySwitch.setTag("1");
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // autoRefresh brings up the refresh header and leads to onRefresh, which loads the tab in
        // currentTab, the rent tab at first.
        mRefreshLayout.autoRefresh(0, 0.0F);
        // The bound views exist by now because onCreateView ran first. initViews creates the
        // adapters and orderApi that onRefresh relies on.
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the rent detail screen selects the rent tab and reloads it from page 1;
        // any other result code leaves the list as it is.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // Only writes the stored state and the returned state to the log.
            Log.e("rentState", rentOrderState + "," + data.getStringExtra("state"));
            currentTab = "1";
            showRentList();
        }
        // The same applies to the shuttle detail screen, started with request code 1.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Log.e("shuttleState", shuttleOrderState + "," + data.getStringExtra("state"));
            currentTab = "2";
            showShuttleList();
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Log.e("charterState", shuttleOrderState + "," + data.getStringExtra("state"));
            currentTab = "3";
            showCharterList();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Assigning MainActivity to this field means MainActivity implements
        // IdentitySwitchListener; any other host activity makes this cast throw
        // ClassCastException.
        mainCallback = (MainActivity) activity;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When a hidden fragment is shown again, onResume is called directly; this class does
            // not override it, so the base Fragment version runs.
            onResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, and any later subscriber callback then sees a null
        // mRefreshLayout and returns early.
        unbinder.unbind();
    }

    /**
     * Implemented by the host activity; switchIdentity is called when the identity switch is
     * tapped while its tag is not "1".
     */
    public interface IdentitySwitchListener {
        void switchIdentity();
    }

}
