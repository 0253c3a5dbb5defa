/*
 * Shows the home screen for finding a rental car: a top banner, a car-model carousel, a new-car
 * list, an activity pager and a recently-browsed list, all filled from one getIndex response. The
 * order of calls matters: onCreateView binds views and registers the location receiver,
 * onViewCreated wires listeners and creates the API client, and onActivityCreated shows the
 * loading view. Data is loaded only later, when a location broadcast arrives while needLoad is
 * still true, after a city is picked, on pull-to-refresh or on reload. The loaded response also
 * fills cityServiceType, which decides whether each service shortcut opens its screen or a notice
 * dialog.
 */
package com.dallafen.rentcar.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.CarActivityAdapter;
import com.dallafen.rentcar.adapter.CarModelAdapter;
import com.dallafen.rentcar.adapter.NewFindCarBrowserListAdapter;
import com.dallafen.rentcar.adapter.NewFindCarNewListAdapter;
import com.dallafen.rentcar.http.CallbackSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.ui.activity.ActivityPage2Activity;
import com.dallafen.rentcar.ui.activity.ActivityPageActivity;
import com.dallafen.rentcar.ui.activity.CarDetailActivity;
import com.dallafen.rentcar.ui.activity.CharterCarActivity;
import com.dallafen.rentcar.ui.activity.ExperienceDetailActivity;
import com.dallafen.rentcar.ui.activity.FindCarNowActivity;
import com.dallafen.rentcar.ui.activity.RecommendCarActivity;
import com.dallafen.rentcar.ui.activity.SearchActivity;
import com.dallafen.rentcar.ui.activity.SelCityActivity;
import com.dallafen.rentcar.ui.activity.ShuttleActivity;
import com.dallafen.rentcar.ui.activity.UseCarLongtimeActivity;
import com.dallafen.rentcar.utils.CityConfig;
import com.dallafen.rentcar.utils.DensityUtil;
import com.dallafen.rentcar.utils.LinearLayoutItemDecoration;
import com.dallafen.rentcar.utils.NetworkUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.ScalePageTransformer;
import com.dallafen.rentcar.widget.activity.BaseFragment;
import com.rd.PageIndicatorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewFindCarFragment extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.new_find_car_banner_indicator_text)
    TextView mBannerIndicatorText;
    @BindView(R.id.new_find_car_banner)
    ConvenientBanner mBanner;
    @BindView(R.id.new_find_car_banner_indicator)
    PageIndicatorView mBannerIndicator;
    @BindView(R.id.new_find_car_model_view_pager)
    ViewPager mModelViewPager;
    @BindView(R.id.new_find_car_model_indicator)
    PageIndicatorView mModelIndicator;
    @BindView(R.id.new_find_car_model_layout)
    LinearLayout mModelLayout;
    @BindView(R.id.new_find_car_new_list)
    RecyclerView mNewList;
    @BindView(R.id.new_find_car_new_layout)
    LinearLayout mNewFindCarNewLayout;
    @BindView(R.id.new_find_car_city)
    TextView mCity;
    @BindView(R.id.new_find_car_activity_view_pager)
    ViewPager mActivityViewPager;
    @BindView(R.id.new_find_car_activity_text)
    TextView mActivityText;
    @BindView(R.id.new_find_car_activity_layout)
    RelativeLayout mNewFindCarActivityLayout;
    @BindView(R.id.new_find_car_browser_list)
    RecyclerView mBrowserList;
    @BindView(R.id.new_find_car_browser_layout)
    LinearLayout mBrowserLayout;
    @BindView(R.id.new_find_car_app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.new_find_car_top_layout)
    LinearLayout mTopLayout;
    @BindView(R.id.new_find_car_rent_img)
    ImageView mRentImg;
    @BindView(R.id.new_find_car_wrap_img)
    ImageView mWrapImg;
    @BindView(R.id.new_find_car_shuttle_img)
    ImageView mShuttleImg;
    @BindView(R.id.new_find_car_long_rent_img)
    ImageView mLongRentImg;
    @BindView(R.id.new_find_car_search_img)
    ImageView mSearchImg;
    @BindView(R.id.new_find_car_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.new_find_car_search_layout)
    LinearLayout mSearchLayout;
    @BindView(R.id.new_find_car_rent_layout)
    LinearLayout mRentLayout;
    @BindView(R.id.new_find_car_wrap_layout)
    LinearLayout mWrapLayout;
    @BindView(R.id.new_find_car_shuttle_layout)
    LinearLayout mShuttleLayout;
    @BindView(R.id.new_find_car_long_rent_layout)
    LinearLayout mLongRentLayout;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound view fields are usable only
     * between those two calls.
     */
    Unbinder unbinder;
    /**
     * Copy of the last banner list, read by the banner click listener by position; null until the
     * first successful load.
     */
    private List<Map<String, Object>> banners;
    /**
     * Backing list shared with newListAdapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<Map<String, Object>> newCars;
    /**
     * Backing list shared with browserListAdapter; it is refilled only when a response has at
     * least two entries.
     */
    private List<Map<String, Object>> browsedCars;
    private NewFindCarNewListAdapter newListAdapter;
    private NewFindCarBrowserListAdapter browserListAdapter;
    private RentCarApi httpRequest;
    /**
     * City name without the trailing "市", sent with getIndex and passed to RecommendCarActivity;
     * it stays "" until the receiver or a city pick sets it.
     */
    private String city = "";
    /**
     * Gates the first automatic load from the location broadcast; every getIndex callback clears
     * it, so later broadcasts only update the city label.
     */
    private boolean needLoad = true;
    private AlertDialog dialog;
    /**
     * Per-city service flags taken from the first element of "Cityservicetype"; it starts empty,
     * so before a load every service lookup gives "null" and the notice dialog is shown.
     */
    private Map<String, Object> cityServiceType = new HashMap<>();
    /**
     * Reacts to the "com.dallafen.location" broadcast. A manually selected city wins over the located
     * one. The trailing "市" is stripped before display and before it is sent as the request's
     * city.
     */
    BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtils.isNetworkConnected(getActivity())) {
                if (!TextUtils.isEmpty(CityConfig.selectedCity)) {
                    String s = CityConfig.selectedCity.replace("市", "");
                    mCity.setText(s);
                    city = s;
                } else if (!TextUtils.isEmpty(CityConfig.city)) {
                    String s = CityConfig.city.replace("市", "");
                    mCity.setText(s);
                    city = s;
                }
                // Falls back to the located city, with its suffix intact, when no current city has
                // been set yet; the rent shortcut and the new-car "more" link send this value.
                if (CityConfig.currentCity.length() == 0) {
                    CityConfig.currentCity = CityConfig.city;
                }
                // When the label still reads "地区" (neither city was available), the loading view
                // is hidden and a dialog that cannot be cancelled sends the user to pick a city;
                // the result comes back through onActivityResult with request code 121.
                if (("" + mCity.getText()).equals("地区")) {
                    hideLoading();
                    AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle)
                            .setTitle("提示")
                            .setMessage("定位失败，请手动选择城市")
                            .setCancelable(false)
                            .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    startActivityForResult(new Intent(getActivity(), SelCityActivity.class), 121);
                                }
                            })
                            .create();
                    dialog.show();
                } else {
                    // Only the first broadcast after creation starts a load, because needLoad
                    // stays false once any request callback has run.
                    if (needLoad) {
                        initLoadingView();
                    }
                }
            } else {
                // Without a network the error view is shown, and a pull-to-refresh in progress is
                // ended so its spinner does not stay visible.
                showNetError();
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }
            }
        }
    };

    /**
     * Runs once from onViewCreated: it builds the shared notice dialog, attaches listeners and
     * adapters to every section and creates httpRequest, so it must run before initLoadingView,
     * which uses both httpRequest and the adapters.
     */
    private void bindReloadListeners() {
        // One dialog is reused by every service shortcut whose flag is not "1".
        dialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle)
                .setTitle("提示")
                .setMessage("即将开放，敬请期待")
                .setNegativeButton("确认", null)
                .create();
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mBannerIndicator.setSelection(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // -0x1 is 0xFFFFFFFF, opaque white in ARGB, so the page numbers look the same whether
        // selected or not.
        mBannerIndicator.setPageNumberSelectColor(-0x1);
        mBannerIndicator.setPageNumberUnSelectColor(-0x1);
        mBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Concatenating with "" turns a missing key into the text "null"; that has four
                // characters, so it takes the experience branch below rather than returning.
                String url = "" + banners.get(i).get("weburl");
                if (url.length() == 0) {
                    return;
                }

                // Longer values are web pages, short ones are experience ids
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

        mModelViewPager.setPageTransformer(true, new ScalePageTransformer());

        // Touches on the surrounding layout are forwarded to the pager, so a swipe on the side
        // strips outside the narrowed pager still changes its page.
        mModelLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return mModelViewPager.dispatchTouchEvent(motionEvent);
            }
        });

        newCars = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        newListAdapter = new NewFindCarNewListAdapter(getActivity(), newCars);
        newListAdapter.setListener(new NewFindCarNewListAdapter.OnNewItemListener() {
            @Override
            public void onMoreClick() {
                Intent intent = new Intent(getActivity(), FindCarNowActivity.class);
                // Uses CityConfig.currentCity, not the stripped city field used by the
                // browsed-list "more" link.
                intent.putExtra("city", CityConfig.currentCity);
                startActivity(intent);
            }

            @Override
            public void onItemClick(Map<String, Object> car) {
                Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                // New-car entries carry their identifier under "id", while browsed entries below
                // use "carid".
                intent.putExtra("id", "" + car.get("id"));
                startActivity(intent);
            }
        });
        mNewList.setLayoutManager(layoutManager);
        // Both horizontal lists get the same 50 spacing decoration; nested scrolling is turned off
        // so the lists do not take the app bar's scroll gestures.
        mNewList.addItemDecoration(new LinearLayoutItemDecoration(50));
        mNewList.setAdapter(newListAdapter);
        mNewList.setNestedScrollingEnabled(false);

        mActivityViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // getAdapter is set only in onSuccess, and pages can be selected only after an
                // adapter exists, so the count is available here.
                mActivityText.setText((i + 1) + "/" + mActivityViewPager.getAdapter().getCount());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        browsedCars = new ArrayList<>();
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        browserListAdapter = new NewFindCarBrowserListAdapter(getActivity(), browsedCars);
        browserListAdapter.setListener(new NewFindCarBrowserListAdapter.OnBrowserItemListener() {
            @Override
            public void onMoreClick() {
                Intent intent = new Intent(getActivity(), RecommendCarActivity.class);
                intent.putExtra("city", city);
                startActivity(intent);
            }

            @Override
            public void onItemClick(Map<String, Object> car) {
                Intent intent = new Intent(getActivity(), CarDetailActivity.class);
                intent.putExtra("id", "" + car.get("carid"));
                startActivity(intent);
            }
        });
        mBrowserList.setLayoutManager(layoutManager1);
        mBrowserList.addItemDecoration(new LinearLayoutItemDecoration(50));
        mBrowserList.setAdapter(browserListAdapter);
        mBrowserList.setNestedScrollingEnabled(false);

        // Fades in the top bar once the app bar has scrolled past 220dp; its icons are clickable only when fully shown
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The 220dp threshold is converted to pixels on every offset change, so it follows
                // the device density.
                int scrollPosition = DensityUtil.dp2px(getActivity(), 220.0F);
                if (scrollPosition >= Math.abs(i)) {
                    mTopLayout.setAlpha(0);
                    mRentImg.setClickable(false);
                    mWrapImg.setClickable(false);
                    mShuttleImg.setClickable(false);
                    mLongRentImg.setClickable(false);
                    mSearchImg.setClickable(false);
                } else {
                    // Opacity rises linearly over the part of the scroll range past the threshold;
                    // for example, with a 660px threshold, a 900px total range and an offset of
                    // -780, it gives (780-660)/(900-660) = 0.5.
                    float percent = (float) (Math.abs(i) - scrollPosition) / (float) (appBarLayout.getTotalScrollRange() - scrollPosition);
                    mTopLayout.setAlpha(percent);
                    // Exact equality holds only at the full collapse, where numerator and
                    // denominator are equal; every partial fade leaves the icons unclickable.
                    if (percent == 1) {
                        mRentImg.setClickable(true);
                        mWrapImg.setClickable(true);
                        mShuttleImg.setClickable(true);
                        mLongRentImg.setClickable(true);
                        mSearchImg.setClickable(true);
                    } else {
                        mRentImg.setClickable(false);
                        mWrapImg.setClickable(false);
                        mShuttleImg.setClickable(false);
                        mLongRentImg.setClickable(false);
                        mSearchImg.setClickable(false);
                    }
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableRefresh(true);

        httpRequest = new RentCarApi(getActivity());
    }

    private void initLoadingView() {
        // Builds the whole screen from one getIndex response, keyed by the stored user_id
        // (default ""), the last known longitude and latitude, and the stripped city name. city is
        // still "" until a city is set.
        httpRequest.getIndex(new CallbackSubscriber<Map<String, Object>>(getActivity()) {
            @Override
            public void onNoNetwork() {
                needLoad = false;
                showNetError();
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(Map<String, Object> data) {
                needLoad = false;
                List<Map<String, Object>> models = (List<Map<String, Object>>) data.get("dateGetCarArea");
                ViewGroup.LayoutParams params = mModelViewPager.getLayoutParams();
                // The pager takes 83% of the screen width and a negative margin of 6% makes pages
                // overlap; on a 1080px screen that gives a width of 896px and a margin of -64px,
                // so the next and previous cards show at the edges.
                params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.83f);
                mModelViewPager.setLayoutParams(params);
                mModelViewPager.setPageMargin(-(int) (getResources().getDisplayMetrics().widthPixels * 0.06f));
                mModelViewPager.setAdapter(new CarModelAdapter(getActivity(), models));
                // Keeping two pages on each side built lets the scale transformer draw the
                // neighbouring cards while they peek in.
                mModelViewPager.setOffscreenPageLimit(2);
                mModelViewPager.setCurrentItem(0);
                mModelIndicator.setCount(models.size());
                mModelIndicator.setSelection(0);

                List<Map<String, Object>> newCars1 = (List<Map<String, Object>>) data.get("dateNewCar");
                newCars.clear();
                // The new list is replaced in place and the adapter is notified.
                newCars.addAll(newCars1);
                newListAdapter.notifyDataSetChanged();

                List<Map<String, Object>> activities = (List<Map<String, Object>>) data.get("dateIndexImage1");
                mActivityViewPager.setAdapter(new CarActivityAdapter(getActivity(), activities));
                mActivityText.setText("1/" + activities.size());

                List<Map<String, Object>> bannerList = (List<Map<String, Object>>) data.get("dateIndexImage");
                // A separate copy is kept because the click listener looks up weburl by position.
                banners = new ArrayList<Map<String, Object>>();
                banners.addAll(bannerList);
                mBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerImageHolder();
                    }
                }, bannerList);
                mBannerIndicator.setCount(bannerList.size());
                mBannerIndicator.setShowPageNumber(true);
                // With one banner the dot indicator is hidden, the text indicator is shown instead
                // and auto-turning stops.
                if (mBannerIndicator.getCount() == 1) {
                    mBannerIndicatorText.setVisibility(View.VISIBLE);
                    mBannerIndicator.setVisibility(View.GONE);
                    mBanner.stopTurning();
                } else {
                    mBannerIndicatorText.setVisibility(View.GONE);
                    mBannerIndicator.setVisibility(View.VISIBLE);
                }

                List<Map<String, Object>> browsedCars1 = (List<Map<String, Object>>) data.get("dateRecentbrowse");
                // With zero or one browsed car the whole section is hidden and the previous list
                // contents are left unchanged.
                if (browsedCars1.size() < 2) {
                    mBrowserLayout.setVisibility(View.GONE);
                } else {
                    mBrowserLayout.setVisibility(View.VISIBLE);
                    browsedCars.clear();
                    browsedCars.addAll(browsedCars1);
                    browserListAdapter.notifyDataSetChanged();
                }

                cityServiceType = new HashMap<>();
                List<Map<String, Object>> stateTypes = (List<Map<String, Object>>) data.get("Cityservicetype");
                // Only the first element is used; the earlier empty map is replaced right away.
                cityServiceType = stateTypes.get(0);
            }

            @Override
            public void onFailure() {
                needLoad = false;
                showLoadError();
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onFinish() {
                needLoad = false;
                hideLoading();
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }
            }
        }, "" + SpUtils.get(getActivity(), "user_id", ""), "" + CityConfig.longitude, "" + CityConfig.latitude, city);
    }

    @Override
    public void onReload() {
        // Triggered from the error view; it requests again with whatever city and coordinates are
        // current.
        initLoadingView();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Checks the connection first so that no request is sent without one; without a network
        // the refresh is ended right away.
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            initLoadingView();
        } else {
            showNetError();
            if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh();
            }
        }
    }

    /**
     * Inner class, so it can reach getActivity for Glide; each holder owns one ImageView, made in
     * createView and reused by UpdateUI.
     */
    public class BannerImageHolder implements Holder<Map<String, Object>> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int i, Map<String, Object> image) {
            // The image is center-cropped, and the placeholder is shown while it loads; a missing
            // "imageurl" becomes the text "null" through the concatenation.
            com.bumptech.glide.Glide.with(getActivity()).load(image.get("imageurl") + "").apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(imageView);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading view stays until a getIndex callback or the failed-location path hides it.
        showLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 121 is shared by the city label and the failed-location dialog, so both
        // land here.
        if (requestCode == 121 && resultCode == Activity.RESULT_OK && data != null) {
            String s = data.getStringExtra("city");
            // The raw selection, with its suffix, is stored as selectedCity, which makes later
            // location broadcasts prefer it over the located city.
            CityConfig.selectedCity = s;
            s = s.replace("市", "");
            mCity.setText(s);
            city = s;
            Log.e("-------22", "--" + CityConfig.currentCity);
            // Unlike a broadcast, a city pick always reloads, even though needLoad is already
            // false.
            showLoading();
            initLoadingView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_find_car, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The receiver is registered on the activity, so broadcasts reach it only while it stays
        // registered, up to onDestroy.
        getActivity().registerReceiver(locationReceiver, new IntentFilter("com.dallafen.location"));
        return view;
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(locationReceiver);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Fragments shown again through hide and show get no onResume from the system, so it
            // is called here to restart banner turning.
            onResume();
        } else {
            mBanner.stopTurning();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mBanner.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner advances every 3000 ms while the fragment is resumed; onPause and hiding stop
        // it.
        mBanner.startTurning(3000L);
    }

    /**
     * Each shortcut has an icon in the faded top bar and a layout in the main content, and both
     * ids lead to the same action.
     */
    @OnClick({R.id.new_find_car_search_layout, R.id.new_find_car_city_layout, R.id.new_find_car_rent_layout, R.id.new_find_car_wrap_layout, R.id.new_find_car_shuttle_layout, R.id.new_find_car_long_rent_layout, R.id.new_find_car_spokesperson_img, R.id.new_find_car_rent_img, R.id.new_find_car_wrap_img, R.id.new_find_car_shuttle_img, R.id.new_find_car_long_rent_img, R.id.new_find_car_search_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.new_find_car_rent_img:
            case R.id.new_find_car_rent_layout:
                // A service opens only when its flag, read as text, is exactly "1"; any other
                // value, or a missing key before the first load, shows the notice dialog.
                if (("" + cityServiceType.get("zuche")).equals("1")) {
                    Intent intent = new Intent(getActivity(), FindCarNowActivity.class);
                    intent.putExtra("city", CityConfig.currentCity);
                    startActivity(intent);
                } else {
                    dialog.show();
                }
                break;
            case R.id.new_find_car_wrap_img:
            case R.id.new_find_car_wrap_layout:
                if (("" + cityServiceType.get("baoche")).equals("1")) {
                    startActivity(new Intent(getActivity(), CharterCarActivity.class));
                } else {
                    dialog.show();
                }
                break;
            case R.id.new_find_car_shuttle_img:
            case R.id.new_find_car_shuttle_layout:
                if (("" + cityServiceType.get("jiesong")).equals("1")) {
                    startActivity(new Intent(getActivity(), ShuttleActivity.class));
                } else {
                    dialog.show();
                }
                break;
            case R.id.new_find_car_long_rent_img:
            case R.id.new_find_car_long_rent_layout:
                if (("" + cityServiceType.get("changzu")).equals("1")) {
                    startActivity(new Intent(getActivity(), UseCarLongtimeActivity.class));
                } else {
                    dialog.show();
                }
                break;
            case R.id.new_find_car_search_layout:
            case R.id.new_find_car_search_img:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.new_find_car_city_layout:
                // Uses the same request code 121 that onActivityResult checks, so the chosen city
                // reloads the screen.
                startActivityForResult(new Intent(getActivity(), SelCityActivity.class), 121);
                break;
            case R.id.new_find_car_spokesperson_img:
                startActivity(new Intent(getActivity(), ActivityPageActivity.class));
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after ButterKnife has bound the views in onCreateView, since the listeners are
        // attached to those bound fields.
        bindReloadListeners();
    }
}
