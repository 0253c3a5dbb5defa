/*
 * Builds the rental home screen out of five server-fed sections and routes taps on them to detail
 * screens. onCreateView binds the views, runs initView, registers a location broadcast receiver
 * and starts LocationService. onViewCreated then builds the tab pager and calls loadData, which
 * starts five requests: four through subscribe on the RentCarApi3 service and one handed to
 * RentCarApi.getRecentBrowseList. Each request fills one section and stores ids or maps that the
 * click handlers later send to other screens. The shared finishedRequests counter closes the
 * loading dialog or refresh spinner once all five complete, and any error closes them at once and
 * shows the StatusView error, whose retry reruns loadData. onDestroyView cancels every
 * subscription, unregisters the receiver and releases the ButterKnife binding.
 */
package com.dallafen.rentcar.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.TabMainAdapter;
import com.dallafen.rentcar.http.ApiClient;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.http.ServiceFactory;
import com.dallafen.rentcar.http.RentCarApi3;
import com.dallafen.rentcar.service.LocationService;
import com.dallafen.rentcar.ui.activity.ActivityPage2Activity;
import com.dallafen.rentcar.ui.activity.ActivityPageActivity;
import com.dallafen.rentcar.ui.activity.CarDetailActivity;
import com.dallafen.rentcar.ui.activity.ExperienceActivity;
import com.dallafen.rentcar.ui.activity.ExperienceDetailActivity;
import com.dallafen.rentcar.ui.activity.FindCarNowActivity;
import com.dallafen.rentcar.ui.activity.RecommendCarActivity;
import com.dallafen.rentcar.ui.activity.SearchActivity;
import com.dallafen.rentcar.ui.activity.SelCityActivity;
import com.dallafen.rentcar.ui.activity.ShuttleActivity;
import com.dallafen.rentcar.ui.activity.SystemMsgActivity;
import com.dallafen.rentcar.utils.CityConfig;
import com.dallafen.rentcar.utils.LogUtils;
import com.dallafen.rentcar.utils.NetworkUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.utils.ScalePageTransformer;
import com.dallafen.rentcar.utils.SerializableMap;
import com.dallafen.rentcar.widget.LoadingDialog;
import com.dallafen.rentcar.widget.StatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FindCarFragment extends Fragment implements ViewPager.OnPageChangeListener {

    /**
     * Holds the ButterKnife binding made in onCreateView, released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.indicator1)
    ImageView indicator1;
    @BindView(R.id.indicator2)
    ImageView indicator2;
    @BindView(R.id.indicator3)
    ImageView indicator3;
    @BindView(R.id.iv_car1)
    ImageView ivCar1;
    @BindView(R.id.iv_car2)
    ImageView ivCar2;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_state1)
    TextView tvState1;
    @BindView(R.id.tv_state2)
    TextView tvState2;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.iv_experience)
    ImageView ivExperience;
    @BindView(R.id.ll_car1)
    AutoLinearLayout llCar1;
    @BindView(R.id.ll_car2)
    AutoLinearLayout llCar2;
    @BindView(R.id.ll_browse_layout)
    AutoLinearLayout mBrowseLayout;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.iv_indicator)
    ImageView ivIndicator;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.scroller)
    NestedScrollView scroller;
    @BindView(R.id.ll_location)
    AutoLinearLayout llLocation;
    @BindView(R.id.ll_find_car)
    AutoLinearLayout llFindCar;
    @BindView(R.id.ll_airport)
    AutoLinearLayout llAirport;
    @BindView(R.id.ll_use_car)
    AutoLinearLayout llUseCar;
    @BindView(R.id.ll_question)
    AutoLinearLayout llQuestion;
    @BindView(R.id.fl_msg)
    AutoFrameLayout flMsg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_container)
    AutoLinearLayout llContainer;
    @BindView(R.id.ll_more_experience)
    AutoLinearLayout llMoreExperience;
    @BindView(R.id.ll_more_car)
    AutoLinearLayout llMoreCar;
    @BindView(R.id.ll_more_like)
    AutoLinearLayout llMoreLike;
    @BindView(R.id.ll_splendid)
    AutoLinearLayout llSplendid;

    /**
     * Backing list shared by reference with TabMainAdapter. Each page is appended at most once,
     * because the three fields below are created only while null and are reused through updateData
     * afterwards.
     */
    private List<Fragment> vpFragments;
    /**
     * Tab pages 1, 2 and 3, in the order loadTabFragments adds them to vpFragments.
     */
    FindCarVpFragment firstVpFragment, secondVpFragment, thirdVpFragment;
    /**
     * Filled by loadExperience with the matching category entry and sent as the "map" extra when
     * the more-experience row is tapped.
     */
    private SerializableMap experienceMap;

    private TabMainAdapter tabAdapter;
    private AlertDialog tipDialog;
    /**
     * Car ids of the two recently browsed cars, written by loadRecommendCars. They stay empty
     * until a response with at least two entries arrives, yet the car taps send them anyway.
     */
    private String carId1 = "";
    private String carId2 = "";
    /**
     * Id of the featured experience, taken from the first "date1" entry of the banner response.
     * The image tap does nothing while it is empty.
     */
    private String experienceId = "";

    /**
     * Count of requests that reached onCompleted since the last loadData. Only onCompleted
     * increments it, and the handler that brings it to 5 closes the dialog or spinner. The onError
     * handlers close those themselves and do not count.
     */
    private int finishedRequests = 0;
    /**
     * Set to true only by the pull-to-refresh listener. After the first pull, every later
     * loadData, including a retry, skips the loading dialog and closes the refresh spinner
     * instead.
     */
    private boolean refreshing;
    /**
     * These list objects are created once and then cleared and refilled, so the banner and the
     * special-car adapter keep pointing at the same instances.
     */
    private List<Map<String, Object>> bannerList, specialCars;
    private StatusView emptyView;

    private RentCarApi3 apiService;
    private RentCarApi locationApi;
    /**
     * Created lazily by subscribe and loadRecommendCars. unsubscribeAll sets it back to null so
     * the next request starts a new composite.
     */
    private CompositeSubscription subscriptions;
    private LoadingDialog loadingDialog;
    private ApiClient dataApi;

    /**
     * Must run after ButterKnife.bind, because every listener here is attached to a bound view.
     * onCreateView calls it in that order.
     */
    private void initView() {
        loadingDialog = new LoadingDialog(getActivity(), R.style.CustomDialog);

        emptyView = StatusView.create(getActivity());
        bannerList = new ArrayList<>();
        // Retry hides the error view before reloading, so a failing reload can show the error
        // again.
        emptyView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyView.hide();
                loadData();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshing = true;
                loadData();
            }
        });
        // Pull-to-refresh is allowed only while the scroll view sits at the top. Elsewhere, a
        // downward drag scrolls the content and does not start a refresh.
        scroller.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                refreshLayout.setEnabled(scrollY == 0);
            }
        });
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The value is joined with an empty string, so a missing key becomes "null". That
                // has length 4, which passes the empty check and opens ExperienceDetailActivity
                // with id "null".
                String url = bannerList.get(position).get("weburl") + "";
                if (url.length() == 0) {
                    return;
                }
                // The length decides the target screen. A value such as "12345" (5 characters)
                // goes to ExperienceDetailActivity as an id, and anything longer than 7 characters
                // goes to ActivityPage2Activity as the "url" extra.
                if (url.length() > 7) {
                    Intent intent = new Intent(getActivity(), ActivityPage2Activity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ExperienceDetailActivity.class);
                    intent.putExtra("id", url);
                    startActivity(intent);
                }
            }
        });
        specialCars = new ArrayList<>();
        vpPager.setPageTransformer(true, new ScalePageTransformer());
        // Keeps two pages alive on each side, so the scaled neighbours that peek in beside the
        // narrowed pager are already laid out.
        vpPager.setOffscreenPageLimit(2);
        // Forwards every touch on the container to the pager, so swipes that land outside the
        // pager's narrowed width still page it.
        llContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return vpPager.dispatchTouchEvent(event);
            }
        });

        Glide.with(FindCarFragment.this).load(R.mipmap.icon_invite).into(ivNews);
        experienceMap = new SerializableMap();
        locationApi = new RentCarApi(getActivity());
        dataApi = new ApiClient(getActivity());

        refreshLayout.setReboundDuration(800);
    }

    /**
     * Runs from onViewCreated, after initView has built the dialog, the lists and the API clients.
     * apiService has to be created before loadData, because the four subscribe-based requests read
     * it.
     */
    private void initTabs() {
        vpFragments = new ArrayList<>();
        vp.setOffscreenPageLimit(2);
        vp.addOnPageChangeListener(this);
        tabAdapter = new TabMainAdapter(getChildFragmentManager(), vpFragments);
        // The adapter holds the same vpFragments list, so pages appended later appear after
        // tabAdapter.notifyDataSetChanged.
        vp.setAdapter(tabAdapter);

        apiService = ServiceFactory.getService(getActivity());
        loadData();
    }

    private void loadData() {
        // 计数已完成的请求，五个都完成后结束刷新
        finishedRequests = 0;
        // When offline no request starts and the counter stays at 0. A spinner already shown by a
        // pull is closed here, because no handler will run to close it.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.show(getActivity(), "当前网络不可用,请检查网络状况");
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
        } else {
            // A pull-to-refresh already shows its own spinner, so the modal dialog appears only
            // for first loads, and for retries before any pull.
            if (!refreshing) {
                loadingDialog.show();
            }
            loadSpecialCars();
            loadBannerImages();
            loadTabFragments();
            loadExperience();
            loadRecommendCars();
        }
    }

    //加载特色专区车辆
    private void loadSpecialCars() {
        subscribe(apiService.getCarAreas(), new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                // Each of the five onCompleted handlers runs this same block. For example, if
                // special cars, banner, tabs and experience finish first, the counter stands at 4,
                // and the recent-browse completion makes it 5 and closes the indicators.
                finishedRequests++;
                if (finishedRequests == 5) {
                    if (refreshing) {
                        refreshLayout.finishRefresh();
                    }
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The indicators close on the first failure, even while other requests are still
                // running, and the shared error view is shown over the screen.
                if (refreshing) {
                    refreshLayout.finishRefresh();
                }
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                emptyView.showError();
            }

            @Override
            public void onNext(Object object) {
                // These responses arrive as a list whose first element is a map with "msg" and a
                // "date" payload. Any msg other than "success" leaves this section as it was.
                Map<String, Object> root = ((List<Map<String, Object>>) object).get(0);
                String msg = root.get("msg") + "";
                String describe = root.get("describe") + "";
                switch (msg) {
                    case "success":
                        List<Map<String, Object>> data = (List<Map<String, Object>>) root.get("date");
                        specialCars.clear();
                        specialCars.addAll(data);
                        ViewGroup.LayoutParams lp = vpPager.getLayoutParams();
                        // Narrows the pager to 83% of the screen width, truncated. On a 1080 px
                        // screen that is 1080 * 0.83 = 896.4, so 896 px.
                        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.83f);
                        vpPager.setLayoutParams(lp);
                        // A new adapter on each success rebuilds every page from the refilled
                        // list.
                        vpPager.setAdapter(new SpecialCarAdapter(specialCars));
                        // A negative margin of 6% makes the pages overlap. On the same 1080 px
                        // screen it is -64 px, so the neighbouring cars show at the edges.
                        vpPager.setPageMargin(-(int) (getResources().getDisplayMetrics().widthPixels * 0.06f));
                        vpPager.setCurrentItem(0);
                        break;
                }
            }
        });
    }

    //获取首页背景Banner
    private void loadBannerImages() {
        // The single request behind three things: the banner pages, the featured experience image
        // and experienceId.
        subscribe(apiService.getIndexImages(null), new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                finishedRequests++;
                if (finishedRequests == 5) {
                    if (refreshing) {
                        refreshLayout.finishRefresh();
                    }
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (refreshing) {
                    refreshLayout.finishRefresh();
                }
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                emptyView.showError();
            }

            @Override
            public void onNext(Object object) {
                Map<String, Object> root = ((List<Map<String, Object>>) object).get(0);
                String msg = root.get("msg") + "";
                String describe = root.get("describe") + "";
                switch (msg) {
                    case "success":
                        List<Map<String, Object>> imageList = (List<Map<String, Object>>) root.get("date");
                        bannerList.clear();
                        bannerList.addAll(imageList);
                        // Pages are set again on every success, reusing bannerList, with white and
                        // red indicator drawables centred below the banner.
                        convenientBanner.setPageIndicator(new int[]{R.drawable.indicator_white, R.drawable.indicator_red})
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                                .setPages(new CBViewHolderCreator<BannerHolder>() {
                                    @Override
                                    public BannerHolder createHolder() {
                                        return new BannerHolder();
                                    }
                                }, bannerList);

                        List<Map<String, Object>> hotCars = (List<Map<String, Object>>) root.get("date1");
                        // Uses only the first "date1" entry. An empty list makes get(0) throw
                        // inside onNext, and RxJava's subscribe wrapper delivers that to onError,
                        // so the error view appears.
                        Map<String, Object> hotCar = hotCars.get(0);
                        String imageUrl = hotCar.get("imageurl") + "";
                        experienceId = hotCar.get("id") + "";
                        Glide.with(getActivity()).load(imageUrl).apply(
                                new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(ivExperience);

                        List<Map<String, Object>> recommendCars = (List<Map<String, Object>>) root.get("date2");
                        break;
                }
            }
        });
    }

    //加载底部Fragment的列表页
    private void loadTabFragments() {
        // Sorts the new-car list into up to three tab pages, depending on how many cars came back.
        subscribe(apiService.getNewCars(), new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                finishedRequests++;
                if (finishedRequests == 5) {
                    if (refreshing) {
                        refreshLayout.finishRefresh();
                    }
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (refreshing) {
                    refreshLayout.finishRefresh();
                }
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                emptyView.showError();
            }

            @Override
            public void onNext(Object object) {
                Map<String, Object> root = ((List<Map<String, Object>>) object).get(0);
                String msg = root.get("msg") + "";
                String describe = root.get("describe") + "";
                switch (msg) {
                    case "success":
                        List<Map<String, Object>> data = (List<Map<String, Object>>) root.get("date");
                        // Page count depends on the number of cars: 1–2 cars give one page, 3–4
                        // give two and 5 or more give three. For example, 3 cars create pages 1
                        // and 2 and hide the third indicator. Every page receives the whole root
                        // together with its page number. An empty list changes nothing.
                        if (data.size() > 0) {
                            if (data.size() <= 2) {
                                // Create-or-update keeps one instance per page. Pages are only
                                // added, never removed, so after a response with fewer cars the
                                // extra pages stay and simply receive the new root.
                                if (firstVpFragment != null) {
                                    firstVpFragment.updateData(root, 1);
                                } else {
                                    firstVpFragment = FindCarVpFragment.newInstance(root, 1);
                                    vpFragments.add(firstVpFragment);
                                }
                                indicator1.setVisibility(View.GONE);
                                indicator2.setVisibility(View.GONE);
                                indicator3.setVisibility(View.GONE);
                            } else if (data.size() <= 4) {
                                if (firstVpFragment != null) {
                                    firstVpFragment.updateData(root, 1);
                                } else {
                                    firstVpFragment = FindCarVpFragment.newInstance(root, 1);
                                    vpFragments.add(firstVpFragment);
                                }
                                if (secondVpFragment != null) {
                                    secondVpFragment.updateData(root, 2);
                                } else {
                                    secondVpFragment = FindCarVpFragment.newInstance(root, 2);
                                    vpFragments.add(secondVpFragment);
                                }
                                indicator3.setVisibility(View.GONE);
                            } else {
                                if (firstVpFragment != null) {
                                    firstVpFragment.updateData(root, 1);
                                } else {
                                    firstVpFragment = FindCarVpFragment.newInstance(root, 1);
                                    vpFragments.add(firstVpFragment);
                                }
                                if (secondVpFragment != null) {
                                    secondVpFragment.updateData(root, 2);
                                } else {
                                    secondVpFragment = FindCarVpFragment.newInstance(root, 2);
                                    vpFragments.add(secondVpFragment);
                                }
                                if (thirdVpFragment != null) {
                                    thirdVpFragment.updateData(root, 3);
                                } else {
                                    thirdVpFragment = FindCarVpFragment.newInstance(root, 3);
                                    vpFragments.add(thirdVpFragment);
                                }
                            }
                        }
                        // Lets TabMainAdapter pick up any fragments appended to vpFragments above.
                        tabAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    //加载体验专区数据
    private void loadExperience() {
        // Requests the news types for a fixed category label, then keeps the one entry whose name
        // matches another fixed label.
        subscribe(apiService.getNewsTypes("超值体验"), new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                finishedRequests++;
                if (finishedRequests == 5) {
                    if (refreshing) {
                        refreshLayout.finishRefresh();
                    }
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (refreshing) {
                    refreshLayout.finishRefresh();
                }
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                emptyView.showError();
            }

            @Override
            public void onNext(Object object) {
                Map<String, Object> root = ((List<Map<String, Object>>) object).get(0);
                String msg = root.get("msg") + "";
                String describe = root.get("describe") + "";
                switch (msg) {
                    case "success":
                        List<Map<String, Object>> items = (List<Map<String, Object>>) root.get("date");
                        // Stops at the first item with the matching name. If none matches,
                        // experienceMap keeps whatever it held before.
                        for (int i = 0; i < items.size(); i++) {
                            if ((items.get(i).get("name") + "").equals("系统")) {
                                Map<String, Object> experience = items.get(i);
                                experienceMap.setMap(experience);
                                break;
                            }
                        }
                        break;
                }
            }
        });
    }

    //加载猜你喜欢的车辆
    private void loadRecommendCars() {
        // Typed for a single map response, not the list-wrapped shape the other four handlers
        // unpack. It is built by hand because this request goes through RentCarApi instead of
        // subscribe.
        Subscriber<Map<String, Object>> recommendSubscriber = new Subscriber<Map<String, Object>>() {
            @Override
            public void onCompleted() {
                finishedRequests++;
                if (finishedRequests == 5) {
                    if (refreshing) {
                        refreshLayout.finishRefresh();
                    }
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (refreshing) {
                    refreshLayout.finishRefresh();
                }
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                emptyView.showError();
            }

            @Override
            public void onNext(Map<String, Object> response) {
                String msg = response.get("msg") + "";
                if (msg.equals("success")) {
                    List<Map<String, Object>> data = (List<Map<String, Object>>) response.get("date");
                    // Both cards need two entries. With fewer, or with a non-success msg, the
                    // whole recently-browsed block is hidden and the stored car ids keep their old
                    // values.
                    if (data.size() >= 2) {
                        mBrowseLayout.setVisibility(View.VISIBLE);
                        Map<String, Object> renter1 = data.get(0);
                        Map<String, Object> renter2 = data.get(1);
                        carId1 = renter1.get("carid") + "";
                        carId2 = renter2.get("carid") + "";
                        String imageUrl1 = renter1.get("imageurl") + "";
                        String imageUrl2 = renter2.get("imageurl") + "";
                        Glide.with(getActivity()).load(imageUrl1).apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(ivCar1);
                        Glide.with(getActivity()).load(imageUrl2).apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(ivCar2);

                        tvName1.setText(renter1.get("carname") + "");
                        tvName2.setText(renter2.get("carname") + "");
                        String percent1 = renter1.get("Percentage") + "";
                        String percent2 = renter2.get("Percentage") + "";
                        String distance1 = renter1.get("distance") + "";
                        String distance2 = renter2.get("distance") + "";
                        // Builds the status line as a fixed label, then the percentage, a
                        // full-width bar and the distance. For example, "98%" and "1.2km" end as
                        // the label followed by "98%｜1.2km".
                        tvState1.setText("接单" + percent1 + "｜" + distance1);
                        tvState2.setText("接单" + percent2 + "｜" + distance2);

                        String price1 = renter1.get("moneys") + "";
                        String price2 = renter2.get("moneys") + "";
                        // Drops every ".00" in the price text, so "300.00" shows as "300", while
                        // "299.50" is left unchanged.
                        tvPrice1.setText(price1.replace(".00", ""));
                        tvPrice2.setText(price2.replace(".00", ""));
                    } else {
                        mBrowseLayout.setVisibility(View.GONE);
                    }
                } else {
                    mBrowseLayout.setVisibility(View.GONE);
                }
            }
        };
        // Joins the same composite as the other four requests, so unsubscribeAll cancels this one
        // too. The composite is created here as well, because this path bypasses subscribe.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(recommendSubscriber);
        // The user id is read from SpUtils with "" as the default and turned into a string. The
        // remaining four arguments are passed as fixed values.
        locationApi.getRecentBrowseList(recommendSubscriber, SpUtils.get(getActivity(), "user_id", "") + "", "1", "", "", "");
    }

    /**
     * An RxJava CompositeSubscription that has been unsubscribed also unsubscribes anything added
     * to it later, so the field is nulled and later requests get a new composite. A composite with
     * nothing in it is left in place.
     */
    public void unsubscribeAll() {
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    public void subscribe(Observable observable, Subscriber subscriber) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        // The request runs on the IO scheduler and its callbacks are delivered on the main thread,
        // so the handlers can touch views directly.
        subscriptions.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    /**
     * On each location broadcast, a city the user picked takes priority over the located city. If
     * both are empty, the label keeps its current text.
     */
    BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(CityConfig.selectedCity)) {
                tvCity.setText(CityConfig.selectedCity);
            } else if (!TextUtils.isEmpty(CityConfig.city)) {
                tvCity.setText(CityConfig.city);
            }
        }
    };

    /**
     * Pages of the special-car carousel. Each page is a freshly inflated view over the shared
     * specialCars list.
     */
    class SpecialCarAdapter extends PagerAdapter {
        private List<Map<String, Object>> cars;

        public SpecialCarAdapter(List<Map<String, Object>> cars) {
            this.cars = cars;
        }

        @Override
        public int getCount() {
            return cars.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the page view itself, so a plain
            // identity check matches them.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as changed, so the pager destroys and rebuilds all pages instead
            // of reusing stale views.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Map<String, Object> car = cars.get(position);
            // Inflated without attaching, then added to the container below. destroyItem removes
            // it again when the page leaves the pager.
            View carView = LayoutInflater.from(getActivity()).inflate(R.layout.item_car_special, container, false);
            ImageView ivCar = (ImageView) carView.findViewById(R.id.iv_car);
            TextView tvName = (TextView) carView.findViewById(R.id.tv_name);
            TextView tvPrice = (TextView) carView.findViewById(R.id.tv_rent);
            TextView tvNumber = (TextView) carView.findViewById(R.id.tv_num);
            TextView tvState = (TextView) carView.findViewById(R.id.tv_state);

            String url = car.get("imageurl") + "";
            LogUtils.log("jc", position + ":" + url);
            Glide.with(getActivity()).load(url).apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(ivCar);

            // The car name is captured for the click and sent to FindCarNowActivity as the "type"
            // extra.
            final String name = car.get("name") + "";
            carView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FindCarNowActivity.class);
                    Log.e("--------------------",name);
                    intent.putExtra("type", name);
                    startActivity(intent);
                }
            });

            container.addView(carView);
            // Applies AutoLayout's scaling to the new page view after it is added to the
            // container.
            AutoUtils.auto(carView);
            return carView;
        }
    }

    /**
     * ConvenientBanner creates holders through the creator in loadBannerImages. createView makes
     * one ImageView per holder, and UpdateUI reloads it for each position.
     */
    public class BannerHolder implements Holder<Map<String, Object>> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Map<String, Object> data) {
            String url = data.get("imageurl") + "";
            // The "imageurl" value is joined to a fixed prefix, so for banners this field must
            // hold a path, not a complete address.
            Glide.with(getActivity()).load("http://images.example" + url).apply(new RequestOptions()
                    .placeholder(R.drawable.jzt).centerCrop()).into(imageView);//加载网络图片
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the city picker started from the location row. The choice goes
        // into CityConfig.selectedCity, which the location receiver then prefers over the located
        // city.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            CityConfig.selectedCity = data.getStringExtra("city");
            tvCity.setText(CityConfig.selectedCity);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Order matters here: views are bound before initView uses them, and the receiver is
        // registered before the location service starts, so its first broadcast can reach the
        // label.
        View view = inflater.inflate(R.layout.fragment_findcar, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        getActivity().registerReceiver(locationReceiver, new IntentFilter("com.dallafen.location"));
        getActivity().startService(new Intent(getActivity(), LocationService.class));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unsubscribeAll();
        // Balances the registerReceiver in onCreateView. It runs on every view teardown, matching
        // the registration made on every view creation.
        getActivity().unregisterReceiver(locationReceiver);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When the fragment is shown again through show or hide, it calls onResume directly to
            // restart the banner's auto-paging. When hidden, paging stops.
            onResume();
        } else {
            convenientBanner.stopTurning();
        }
    }

    @OnClick({R.id.fl_msg, R.id.ll_more_experience, R.id.iv_experience, R.id.ll_more_like,
            R.id.ll_car1, R.id.ll_car2, R.id.ll_location, R.id.ll_find_car, R.id.ll_airport, R.id.ll_use_car, R.id.ll_splendid, R.id.ll_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_location:
                // Request code 0 is the one onActivityResult checks for the picked city.
                startActivityForResult(new Intent(getActivity(), SelCityActivity.class), 0);
                break;
            case R.id.ll_find_car:
                Intent intent = new Intent(getActivity(), FindCarNowActivity.class);
                // Sends CityConfig.currentCity, a different field from the selectedCity or city
                // values shown on the label.
                intent.putExtra("city", CityConfig.currentCity);
                startActivity(intent);
                break;
            case R.id.ll_airport:
                startActivity(new Intent(getActivity(), ShuttleActivity.class));
                break;
            case R.id.ll_use_car:
                // Shows only a message dialog with a single dismiss button. No screen is opened
                // for this row.
                tipDialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle).setTitle("提示").setMessage("即将开放，敬请期待").setNegativeButton("确认", null).create();
                tipDialog.show();
                break;
            case R.id.ll_question:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.fl_msg:
                startActivity(new Intent(getActivity(), SystemMsgActivity.class));
                break;
            case R.id.ll_more_experience:
                Intent mapIntent = new Intent(getActivity(), ExperienceActivity.class);
                mapIntent.putExtra("map", experienceMap);
                startActivity(mapIntent);
                break;
            case R.id.iv_experience:
                if (!TextUtils.isEmpty(experienceId)) {
                    Intent experienceIntent = new Intent(getActivity(), ExperienceDetailActivity.class);
                    experienceIntent.putExtra("id", experienceId);
                    startActivity(experienceIntent);
                }
                break;
            case R.id.ll_more_like:
                startActivity(new Intent(getActivity(), RecommendCarActivity.class));
                break;
            case R.id.ll_car1:
                // The id may still be empty if the recent-browse request has not filled it.
                Intent car1Intent = new Intent(getActivity(), CarDetailActivity.class);
                car1Intent.putExtra("id", carId1);
                startActivity(car1Intent);
                break;
            case R.id.ll_car2:
                Intent car2Intent = new Intent(getActivity(), CarDetailActivity.class);
                car2Intent.putExtra("id", carId2);
                startActivity(car2Intent);
                break;
            case R.id.ll_splendid:
                startActivity(new Intent(getActivity(), ActivityPageActivity.class));
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.log("jc", "onViewCreated");
        // Runs after onCreateView, so the tab pager and the first loadData start only once
        // initView has finished.
        initTabs();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        // Enlarges the dot for the selected tab and shrinks the other two. The tab pager holds at
        // most three pages, so positions 0–2 cover every case.
        switch (position) {
            case 0:
                indicator1.setImageResource(R.drawable.circle_big);
                indicator2.setImageResource(R.drawable.circle_small);
                indicator3.setImageResource(R.drawable.circle_small);
                break;
            case 1:
                indicator1.setImageResource(R.drawable.circle_small);
                indicator2.setImageResource(R.drawable.circle_big);
                indicator3.setImageResource(R.drawable.circle_small);
                break;
            case 2:
                indicator1.setImageResource(R.drawable.circle_small);
                indicator2.setImageResource(R.drawable.circle_small);
                indicator3.setImageResource(R.drawable.circle_big);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log("jc", "onResume");
        // 设置开始自动翻页
        convenientBanner.startTurning(3000L);
    }
}
