/*
 * Runs a car search list: it loads car types and brands from the rental API, lets the user set
 * filters through four drop-down popups, and pages through matching cars with pull-to-refresh and
 * scroll-to-end loading. Each filter change goes through applyFilters, which rebuilds the chip
 * list from the filter fields and starts an auto refresh. The refresh listener then resets the
 * page to 1 and calls loadCars, which sends every current filter field. Filter state is kept in
 * string fields and index sets that the popups, the chips and the removal helpers all share.
 * onCreate must bind the views and run initViews before readIntentExtras starts the lookups,
 * because their callbacks use the adapters built there.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.city.CityItem;
import com.dallafen.rentcar.adapter.BaseRecyclerAdapter;
import com.dallafen.rentcar.adapter.CarBrandAdapter;
import com.dallafen.rentcar.adapter.CarSeriesAdapter;
import com.dallafen.rentcar.adapter.FindCarAdapter;
import com.dallafen.rentcar.adapter.ScreenAdapter;
import com.dallafen.rentcar.adapter.ScreenMultiAdapter;
import com.dallafen.rentcar.adapter.ScreenMultiTypeAdapter;
import com.dallafen.rentcar.adapter.SortAdapter;
import com.dallafen.rentcar.adapter.DeletableTagAdapter;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.service.LocationService;
import com.dallafen.rentcar.utils.DividerItemDecoration;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.CityConfig;
import com.dallafen.rentcar.utils.LogUtils;
import com.dallafen.rentcar.utils.NetworkUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.ATDragView;
import com.dallafen.rentcar.widget.IndexBarView.IndexBar;
import com.dallafen.rentcar.widget.IndexBarView.TitleItemDecoration;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the dismiss listener for all four filter popups, so any popup closing resets all four
 * header tabs through onDismiss.
 */
public class FindCarNowActivity extends AppCompatActivity implements PopupWindow.OnDismissListener {
    //receiver
    BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        // Runs for each "com.dallafen.location" broadcast registered in onCreate. It copies the
        // coordinates from CityConfig only when an address is present. When CityConfig.address is
        // empty, it shows a failure label and asks the user to pick a location by hand.
        @Override
        public void onReceive(Context context, Intent intent) {
            if(!TextUtils.isEmpty(CityConfig.address)){
                lat = "" + CityConfig.latitude;
                lng = "" + CityConfig.longitude;
                // The city passed in the intent already has "市" stripped in onCreate. So a located
                // "杭州市" contains a chosen "杭州" and takes the first branch. An empty city is
                // contained in any string, so it also takes the first branch.
                Log.e("---------", city + "," + CityConfig.city);
                //当前选择的城市和开机定位到的是否相同
                if (CityConfig.city.contains(city)) {
                    // Keeps the text before the first "市" of the located city, so "杭州市" becomes
                    // "杭州". This matches the stripped form sent to loadCars.
                    city = CityConfig.city.substring(0, CityConfig.city.indexOf("市"));
                    tvLoc.setText(CityConfig.address);
                } else {
                    // Otherwise the chosen city wins: the global CityConfig.city is
                    // overwritten with city plus "市", and the label shows "不限" (no limit).
                    CityConfig.city = city + "市";
                    tvLoc.setText("不限");
                }
            }else{
                // Reached when no address was resolved. The lat and lng fields keep whatever
                // readIntentExtras set.
                tvLoc.setText("定位失败");
                ToastUtils.show(FindCarNowActivity.this,"请手动选择位置");
            }

        }


    }
                ;

    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.ll_search)
    AutoLinearLayout llSearch;
    @BindView(R.id.ll_get_location)
    AutoLinearLayout llGetLocation;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.rl_brand)
    AutoRelativeLayout rlBrand;
    @BindView(R.id.iv_brand)
    ImageView ivBrand;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.rl_price)
    AutoRelativeLayout rlPrice;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_type)
    AutoRelativeLayout rlType;
    @BindView(R.id.iv_style)
    ImageView ivStyle;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.rl_more)
    AutoRelativeLayout rlMore;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ll_screen)
    AutoLinearLayout llScreen;
    @BindView(R.id.ll_reset_screen)
    AutoLinearLayout llResetScreen;
    @BindView(R.id.indicator1)
    View indicator1;
    @BindView(R.id.indicator2)
    View indicator2;
    @BindView(R.id.indicator3)
    View indicator3;
    @BindView(R.id.indicator4)
    View indicator4;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.find_car_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty)
    AutoRelativeLayout mEmptyLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tagflowlayout)
    TagFlowLayout tagflowlayout;
    /**
     * Read once from shared preferences in readIntentExtras and sent with each car request. It is
     * an empty string when nothing is stored.
     */
    private String userId = "";
    /**
     * Counts successful type and brand lookups. The second one to succeed, in either order, starts
     * the first list load. If either lookup fails, the count stays below 2 and no load is started
     * from there.
     */
    private int loadCount = 0;
    /**
     * Set when the launching intent carried any of type, brand, seats, series or key. It makes the
     * first load go through applyFilters so those values also show as chips.
     */
    private boolean hasTagFilter = false;
    /**
     * Kept as strings because they are passed straight to the API. They come from the intent,
     * CityConfig, the receiver or the location picker result.
     */
    private String lat ="";
    private String lng = "";
    /**
     * Working price bounds sent to the API. They can hold "不限" for an open upper bound. On the
     * first page, loadCars turns that into "9999".
     */
    private String minPrice = "";
    private String maxPrice = "";
    /**
     * Last confirmed price bounds. Tapping outside the price popup restores the working bounds
     * from these, so unconfirmed slider drags are dropped.
     */
    private String savedMinPrice = "";
    private String savedMaxPrice = "";
    /**
     * Comma-joined type names as shown in the chips. typeId holds the matching ids, built in the
     * same loop, and that is what is sent to the API.
     */
    private String typeFilter = "";
    private String extraFilter = "";
    private String keyword = "";
    /**
     * Chip text for the price filter. It is either a preset such as "100-200" or the slider label.
     * Empty means no price chip.
     */
    private String priceFilter = "";
    private String typeId = "";
    /**
     * Joined values taken from autoList and seatsList. These entries include their single quotes,
     * so two picks give "'手动挡','自动挡'". That string is sent to the API as is.
     */
    private String autoFilter = "";
    private String seatsFilter = "";
    /**
     * Holds the brand's name taken from brands, not a numeric id. It is also used as the brand
     * chip text.
     */
    private String brandId = "";
    private String seriesName = "";
    private String city = "";
    /**
     * API sort key taken from sortValues by the picked position. "All" is the default and is
     * restored by the reset paths.
     */
    private String sortOrder = "All";
    /**
     * Preset grid position confirmed in the price popup. -1 means no preset, meaning the slider
     * range or no price filter applies.
     */
    private int savedPriceIndex = -1;
    /**
     * Index into brands used by loadBrands to pick whose series are preloaded. It is 0 at start,
     * set by a series pick, and set to -1 by applyFilters whenever a brand filter is active.
     */
    private int brandIndex = 0;
    private int sortIndex = 0;
    /**
     * Confirmed positions in the type, transmission and seat lists. The popups show these as
     * selections, and removeType, removeAuto and removeSeat rebuild the filter strings from them.
     */
    private Set<Integer> typeSelected = new HashSet<>();
    private Set<Integer> autoSelected = new HashSet<>();
    private Set<Integer> seatsSelected = new HashSet<>();
    private Set<Integer> moreSelected = new HashSet<>();
    private List<String> brandTags = new ArrayList<>();
    private List<String> seriesTags = new ArrayList<>();
    private List<String> priceTags = new ArrayList<>();
    private List<String> typeTags = new ArrayList<>();
    private List<String> autoTags = new ArrayList<>();
    private List<String> seatsTags = new ArrayList<>();
    /**
     * Next page to request. It is reset to 1 on each refresh and advanced only when a page comes
     * back non-empty.
     */
    private int pageIndex = 1;
    /**
     * Guards scroll-to-end loading. It is cleared when a load starts and set again when the
     * request completes or fails, so one idle scroll state cannot start two loads.
     */
    private boolean canLoadMore = true;
    private PopupWindow pricePopup;
    private PopupWindow typePopup;
    private RecyclerView typeRecycler;
    private RecyclerView autoRecycler;
    private RecyclerView seatsRecycler;
    private PopupWindow morePopup;
    private RecyclerView getOrderRecycler;
    private RecyclerView sortRecycler;
    private PopupWindow brandPopup;
    private RecyclerView priceRecycler;
    private RecyclerView brandRecycler;
    private RecyclerView seriesRecycler;
    TextView indexHint;
    IndexBar indexBar;
    private ProgressBar footProgress;
    private TextView footText;
    private View footerView;
    private RentCarApi apiClient;
    private List<String> priceList;
    private List<String> autoList;
    private List<String> seatsList;
    private List<String> getOrderList;
    private List<String> sortList;
    private List<String> sortValues;
    private List<CityItem> brands;
    private List<Map<String, Object>> types;
    private List<String> typeNames;
    private List<Map<String, Object>> series;
    private ScreenAdapter priceAdapter;
    private ScreenMultiTypeAdapter typeAdapter;
    private ScreenMultiAdapter autoAdapter;
    private ScreenMultiAdapter seatsAdapter;
    private ScreenMultiAdapter getOrderAdapter;
    private SortAdapter sortAdapter;
    private CarBrandAdapter brandAdapter;
    private CarSeriesAdapter seriesAdapter;
    private FindCarAdapter carAdapter;
    private LinearLayoutManager brandLayoutManager;
    /**
     * Parallel lists: position i of activeFilters is a chip's text and position i of
     * activeFilterKinds is its kind ("brand", "series", "price", "key", "type", "auto", "seats").
     * removeTag depends on both lists keeping the same length and order.
     */
    private List<String> activeFilters;
    private List<String> activeFilterKinds;
    private DeletableTagAdapter tagAdapter;
    private List<Map<String, Object>> cars;
    private View allBrandView;
    /**
     * Slider ball positions saved on confirm, or set to the slider's reset positions.
     * showPricePopup puts the slider back at these positions each time it opens.
     */
    private int leftSeekX;
    private int rightSeekX;
    private TextView customPriceText;
    private ATDragView priceSlider;
    private View priceView;
    private View typeView;
    private View moreView;
    private View brandView;
    private boolean reloadPending;

    /**
     * Builds all four popups, their adapters and click handlers, the chip bar and the car list. It
     * must run after ButterKnife.bind and before any lookup callback, because those callbacks
     * notify the adapters created here. It also calls initData, so every list exists before an
     * adapter receives it.
     */
    private void initViews() {
        StatusBarUtils.setColor(this, Color.parseColor("#111111"));
        /**
         * 设置普通刷新
         */
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            // Every pull or autoRefresh call arrives here. That makes this the single entry for
            // first-page loads, and applyFilters, removeTag and the reset paths all rely on it.
            @Override
            public void onRefresh(RefreshLayout layout) {
                Log.e("=======2", "dsd");
                // Set before the network check, so even an offline refresh leaves the next scroll
                // load starting again from page 1.
                pageIndex = 1;
                if (!NetworkUtils.isNetworkAvailable(FindCarNowActivity.this)) {
                    ToastUtils.show(FindCarNowActivity.this,"当前网络不可用,请检查网络状况");
                    // Without a request, no subscriber will finish the refresh, so it is closed
                    // here with the same 800 ms rebound that loadCars uses.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setReboundDuration(800);
                        refreshLayout.finishRefresh();
                    }
                } else {
                    loadCars();
                }
            }
        });
        //API接口实现类
        apiClient = new RentCarApi(this);
        // Fills the static option lists and creates the shared collections. The adapters below
        // take these list objects, so they must exist first.
        initData();
        //初始化按价格筛选Item
        priceView = LayoutInflater.from(this).inflate(R.layout.pop_screen_price, null, false);
        // The slider's labels are 0, 100, 200 and 500. The presets in priceList go up to "500以上".
        priceSlider = (ATDragView) priceView.findViewById(R.id.atdragview);
        customPriceText = (TextView) priceView.findViewById(R.id.tv_custom_price);
        List<String> list = new ArrayList<>();
        list.add("0");
        list.add("100");
        list.add("200");
        list.add("500");
        //价格滑动实现
        priceSlider.setData(list, new ATDragView.OnDragFinishListener() {
            // A drag clears the preset grid selection, so at most one price source is active.
            // Equal ends show a single value, for example "200". Otherwise the label shows
            // "100-200".
            @Override
            public void onDragFinish(String min, String max) {
                minPrice = min;
                maxPrice = max;
                LogUtils.d("TAG", "dragFinish");
                priceAdapter.setSelectedPosition(-1);
                if (min.equals(max)) {
                    customPriceText.setText(min);
                } else {
                    customPriceText.setText(min + "-" + max);
                }
            }

        });

        //下拉弹窗
        pricePopup = new PopupWindow(priceView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        pricePopup.setOnDismissListener(this);
        //点击其他区域消失
        priceView.findViewById(R.id.view_shadow).setOnClickListener(new View.OnClickListener() {


            // Dismissing by tapping the shaded area drops unconfirmed changes. The working bounds
            // go back to the last confirmed pair, and the slider positions go back to its reset
            // positions.
            @Override
            public void onClick(View v) {
                //重置拖拽起始点和终点
                LogUtils.i("jc", "reset");
                leftSeekX = priceSlider.getResetLeftSeekBallX();
                rightSeekX = priceSlider.getResetRightSeekBallX();
                minPrice = savedMinPrice;
                maxPrice = savedMaxPrice;
                pricePopup.dismiss();
            }
        });
        //重置事件
        priceView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {


            // Clears only the popup's working values and slider. priceFilter and the chip stay
            // until confirm is pressed.
            @Override
            public void onClick(View view) {
                minPrice = "";
                maxPrice = "";
                savedPriceIndex = -1;
                priceSlider.reset();
                customPriceText.setText("0" + "-" + "不限");

            }
        });
        //确定事件
        priceView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {


            // Saves the current state, then works out the price from the grid or the slider. For
            // the preset "500以上", removing "以上" leaves "500", the split gives one part, so min is
            // "500" and max is "不限". For "100-200", min is "100" and max is "200". The default
            // label "0-不限" counts as no price filter.
            @Override
            public void onClick(View view) {
                savedMinPrice = minPrice;
                savedMaxPrice = maxPrice;
                savedPriceIndex = priceAdapter.getSelectedPosition();
                leftSeekX = priceSlider.getLeftSeekBallX();
                rightSeekX = priceSlider.getRightSeekBallX();
                pricePopup.dismiss();
                if (priceAdapter.getSelectedPosition() != -1) {
                    priceFilter = priceList.get(priceAdapter.getSelectedPosition());
                    String[] range = priceFilter.replace("以上", "").split("-");
                    minPrice = range[0];
                    maxPrice = range.length > 1 ? range[1] : "不限";
                    savedMinPrice = minPrice;
                    savedMaxPrice = maxPrice;
                } else {
                    if (!customPriceText.getText().toString().equals("0" + "-" + "不限")) {
                        priceFilter = customPriceText.getText().toString();
                    } else {
                        priceFilter = "";
                    }
                }
                // Rebuilds the chips and starts a refresh, which sends the new minPrice and
                // maxPrice.
                applyFilters();
                LogUtils.d("price", "price:" + priceFilter);
            }
        });
        priceRecycler = (RecyclerView) priceView.findViewById(R.id.recycler_price);

        // Four columns for the six presets defined in initData.
        priceRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        priceAdapter = new ScreenAdapter();
        priceAdapter.setItems(priceList);
        priceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Tapping the selected preset again deselects it (position becomes -1). Any preset
                // tap resets the slider and its label, so the grid and the slider never both hold
                // a value.
                reloadPending = false;
                LogUtils.d("TAG", "position" + position);
                priceAdapter.setSelectedPosition(priceAdapter.getSelectedPosition() == position ? -1 : position);
                priceSlider.reset();
                customPriceText.setText("0" + "-" + "不限");
            }


            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });
        priceRecycler.setAdapter(priceAdapter);
        //车型/变速箱/座位数量筛选 : typeRecycler / autoRecycler / seatsRecycler
        typeView = LayoutInflater.from(this).inflate(R.layout.pop_screen_type, null, false);
        // The type popup holds three grids: types, transmissions and seat counts. Their selections
        // are only committed when confirm is pressed.
        typePopup = new PopupWindow(typeView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


        typePopup.setOnDismissListener(this);
        typeView.findViewById(R.id.view_shadow).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                typePopup.dismiss();
            }
        });
        typeRecycler = (RecyclerView) typeView.findViewById(R.id.recycler_type);
        autoRecycler = (RecyclerView) typeView.findViewById(R.id.recycler_auto);
        seatsRecycler = (RecyclerView) typeView.findViewById(R.id.recycler_seats);
        typeRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        autoRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        seatsRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        //车型
        typeAdapter = new ScreenMultiTypeAdapter();
        autoAdapter = new ScreenMultiAdapter();
        seatsAdapter = new ScreenMultiAdapter();
        // types is empty here and is filled later by loadTypes, which notifies this adapter.
        typeAdapter.setItems(types);
        autoAdapter.setItems(autoList);
        seatsAdapter.setItems(seatsList);
        typeRecycler.setAdapter(typeAdapter);
        autoRecycler.setAdapter(autoAdapter);
        seatsRecycler.setAdapter(seatsAdapter);
        //车型确定事件
        typeView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {


            // Copies the three adapter selections into the saved sets, then joins names from each
            // set. Positions {0,2} give ",A,C", and deleteCharAt(0) turns that into "A,C".
            // typeFilter and typeId are built in the same loop, so their order matches. HashSet
            // iteration decides that order.
            @Override
            public void onClick(View view) {
                StringBuilder sb = new StringBuilder();
                StringBuilder sbId = new StringBuilder();
                HashSet<Integer> typeList = (HashSet) typeAdapter.getSelectedPositions();
                HashSet<Integer> autoList = (HashSet) autoAdapter.getSelectedPositions();
                HashSet<Integer> seatList = (HashSet) seatsAdapter.getSelectedPositions();
                typeSelected.clear();
                typeSelected.addAll(typeList);
                autoSelected.clear();
                autoSelected.addAll(autoList);
                seatsSelected.clear();
                seatsSelected.addAll(seatList);
                if (typeList.size() > 0) {
                    for (Integer index : typeList) {
                        sb.append("," + types.get(index).get("name"));
                        sbId.append("," + types.get(index).get("id"));
                    }
                    typeFilter = sb.deleteCharAt(0).toString();
                    typeId = sbId.deleteCharAt(0).toString();

                } else {
                    typeFilter = "";
                    typeId = "";
                }
                // The builder is emptied before it is reused for the next group. Otherwise the
                // previous group's values would be appended to it.
                sb.delete(0, sb.length());
                if (autoList.size() > 0) {
                    for (Integer index : autoList) {
                        // The local autoList is the adapter's position set and shadows the field.
                        // So the option list is reached through FindCarNowActivity.this.
                        sb.append("," + FindCarNowActivity.this.autoList.get(index));
                    }
                    autoFilter = sb.deleteCharAt(0).toString();
                } else {
                    autoFilter = "";
                }
                sb.delete(0, sb.length());
                if (seatList.size() > 0) {
                    for (Integer index : seatList) {
                        sb.append("," + seatsList.get(index));
                    }
                    seatsFilter = sb.deleteCharAt(0).toString();
                } else {
                    seatsFilter = "";
                }
                applyFilters();
                LogUtils.d("jc", "type:" + typeFilter);
                LogUtils.d("jc", "auto:" + autoFilter);
                LogUtils.d("jc", "seats:" + seatsFilter);
                typePopup.dismiss();
            }
        });
        //车型重置事件
        typeView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // Clears the adapter selections only. The filter strings, the saved sets and the
                // chips stay until confirm rebuilds them from the selections.
                typeAdapter.setSelectedPositions(null);
                // Passing null is handed to the adapter as is. What it shows afterwards depends on
                // ScreenMultiAdapter.
                autoAdapter.setSelectedPositions(null);
                seatsAdapter.setSelectedPositions(null);
            }
        });

        //其他筛选 取车比例 排序 / getOrderRecycler / sortRecycler
        moreView = LayoutInflater.from(this).inflate(R.layout.pop_screen_more, null, false);
        // Holds the pickup-ratio grid and the sort list. Only a sort tap acts here. The ratio
        // selection is shown from moreSelected but is not turned into a filter.
        morePopup = new PopupWindow(moreView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        morePopup.setOnDismissListener(this);
        moreView.findViewById(R.id.view_shadow).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                morePopup.dismiss();
            }
        });
        getOrderRecycler = (RecyclerView) moreView.findViewById(R.id.recycler_get_order);
        sortRecycler = (RecyclerView) moreView.findViewById(R.id.recycler_sort);
        getOrderRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        sortRecycler.setLayoutManager(new LinearLayoutManager(this));
        getOrderAdapter = new ScreenMultiAdapter();
        sortAdapter = new SortAdapter();
        getOrderAdapter.setItems(getOrderList);
        sortAdapter.setItems(sortList);
        getOrderRecycler.setAdapter(getOrderAdapter);
        sortRecycler.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // sortIndex and sortOrder change at once. The popup closes and the list refreshes
                // after 500 ms, so the new highlight shows briefly first. Position 0 maps to "All"
                // and 1 maps to "Distance".
                sortIndex = position;
                sortAdapter.setSelectedPosition(position);
                sortOrder = sortValues.get(position);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        morePopup.dismiss();
                        refreshLayout.autoRefresh(0, 0.0F);
                    }
                }, 500);
            }


            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });

        //品牌车系 / brandRecycler / seriesRecycler
        brandView = LayoutInflater.from(this).inflate(R.layout.pop_screen_brand, null, false);
        // The brand popup pairs an indexed brand list with a series list for the chosen brand.
        // Picking a series, not a brand, is what commits the filter.
        brandPopup = new PopupWindow(brandView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        brandPopup.setOnDismissListener(this);
        indexBar = (IndexBar) brandView.findViewById(R.id.indexBar);
        indexHint = (TextView) brandView.findViewById(R.id.tvSideBarHint);
        brandRecycler = (RecyclerView) brandView.findViewById(R.id.recycler_brand);
        seriesRecycler = (RecyclerView) brandView.findViewById(R.id.recycler_series);
        brandLayoutManager = new LinearLayoutManager(this);
        //品牌列表
        brandRecycler.setLayoutManager(brandLayoutManager);

        // The decoration gets the same brands list object, which loadBrands later fills in place.
        brandRecycler.addItemDecoration(new TitleItemDecoration(this, brands, true));
        allBrandView = LayoutInflater.from(this).inflate(R.layout.item_car_brand, brandRecycler, false);
        allBrandView.findViewById(R.id.iv_brand).setVisibility(View.GONE);
        ((TextView) allBrandView.findViewById(R.id.tv_brand)).setText("不限品牌");
        // The "不限品牌" header row clears both the brand and the series in one step and applies the
        // change at once.
        allBrandView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                brandId = "";
                seriesName = "";
                brandIndex = 0;
                brandPopup.dismiss();
                applyFilters();
            }
        });
        brandAdapter = new CarBrandAdapter();
        brandAdapter.setItems(brands);
        brandAdapter.setHeaderView(allBrandView);
        brandRecycler.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Tapping a brand only highlights it and loads its series. The filter is set when
                // a series row is tapped.
                brandAdapter.setSelectedPosition(position);
                String brandName = ((CityItem) item).getName();
                loadSeries(brandName);
            }


            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });
        //车系列表
        seriesRecycler.setLayoutManager(new LinearLayoutManager(this));
        seriesAdapter = new CarSeriesAdapter();
        seriesAdapter.setItems(series);
        seriesRecycler.setAdapter(seriesAdapter);
        seriesAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // A series tap does nothing unless a brand is highlighted. Row 0 is the "不限车系"
                // placeholder that loadSeries puts first, so it means the brand with no series.
                if (brandAdapter.getSelectedPosition() >= 0) {
                    brandId = brands.get(brandAdapter.getSelectedPosition()).getName();
                    brandPopup.dismiss();
                    brandIndex = brandAdapter.getSelectedPosition();
                    if (position == 0) {
                        seriesName = "";
                    } else {
                        // series keeps the same order as the adapter rows, because the placeholder
                        // sits at index 0 of the list itself.
                        seriesName = series.get(position).get("name") + "";
                    }

                    applyFilters();
                }


            }


            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });
        //设置标签Adapter和标签删除监听
        tagAdapter = new DeletableTagAdapter(activeFilters);
        // Deleting a chip passes its text to removeTag, which finds the chip by that text, not by
        // the given position.
        tagAdapter.setListener(new DeletableTagAdapter.TagDeleteListener() {
            @Override
            public void onTagDelete(int position, String filter) {
                removeTag(filter);

            }
        });
        tagflowlayout.setAdapter(tagAdapter);

        //车辆列表设置
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 10 items per page is assumed by the scroll listener and by loadCars's loadFinished
        // check.
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.divider_bg));
        //底部加载更多布局
        footerView = LayoutInflater.from(this).inflate(R.layout.footerview, recycler, false);
        // Inflated and hidden. In the shown code it is never attached to the list.
        footerView.setVisibility(View.GONE);
        footProgress = (ProgressBar) footerView.findViewById(R.id.foot_progress);
        footText = (TextView) footerView.findViewById(R.id.foot_text);
        carAdapter = new FindCarAdapter(this, cars);
        recycler.setAdapter(carAdapter);
        carAdapter.setOnItemClickListener(new FindCarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Map<String, Object> item) {
                Intent intent = new Intent(FindCarNowActivity.this, CarDetailActivity.class);
                // The detail screen receives the car's "carid" as a string. A missing key becomes
                // the text "null".
                intent.putExtra("id", "" + item.get("carid"));
                startActivity(intent);
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when idle, not mid-pull, and when the count is a multiple of 10.
                // For example 20 cars qualify and 23 do not, because a short page means the end
                // was reached. An empty list (0 cars) also passes this check.
                if (canLoadMore && newState == RecyclerView.SCROLL_STATE_IDLE && refreshLayout.getState() != RefreshState.ReleaseToRefresh && cars.size() % 10 == 0) {
                    // The last visible row must be the adapter's last item. The position is
                    // tracked in onScrolled.
                    if (lastVisiblePosition + 1 == carAdapter.getItemCount()) {
                        carAdapter.loadFinished = false;
                        //canLoadMore = false 防止同一item onScrollStateChanged被调用两次
                        canLoadMore = false;
                        loadCars();

                    }
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

    }

    /**
     * Removes one chip and clears the matching filter field by the chip's kind, then refreshes. If
     * the text is not a current chip, nothing happens. Duplicate chip texts resolve to the first
     * match, because both contains and indexOf find that one.
     */
    private void removeTag(String filter) {
        if (activeFilters.contains(filter)) {
            int index = activeFilters.indexOf(filter);
            activeFilters.remove(filter);
            // index was taken before the removal, and the lists were parallel, so the kind is
            // still read at the removed chip's position.
            if (activeFilterKinds.get(index).equals("brand")) {
                brandId = "";
                seriesName = "";
            }
            if (activeFilterKinds.get(index).equals("series")) {
                seriesName = "";
            }
            if (activeFilterKinds.get(index).equals("price")) {
                priceFilter = "";
                // Also clears the saved bounds and slider positions, so the price popup reopens
                // empty.
                resetPriceFilter();
            }
            if (activeFilterKinds.get(index).equals("type")) {
                removeType(filter);
            }
            if (activeFilterKinds.get(index).equals("auto")) {
                removeAuto(filter);
            }
            if (activeFilterKinds.get(index).equals("seats")) {
                removeSeat(filter);
            }
            if (activeFilterKinds.get(index).equals("key")) {
                keyword = "";
            }

            // The argument is an int, so List.remove(int) removes by position, which keeps the two
            // lists aligned.
            activeFilterKinds.remove(index);
            //当品牌为不限并系列已选中的情况,系列置空
            if (brandId.equals("") && activeFilterKinds.contains("series")) {

                // Both calls pass an int position, so each removes the series entry from its own
                // list by position. The filters list must be changed first, while the kinds list
                // still shows where that entry is.
                activeFilters.remove(activeFilterKinds.indexOf("series"));
                activeFilterKinds.remove(activeFilterKinds.indexOf("series"));
            }
            // The chip bar is hidden once the last chip is removed. Otherwise it keeps its current
            // visibility.
            if (activeFilters.size() == 0) {
                llScreen.setVisibility(View.GONE);
            }
            LogUtils.d("jc", "brand:" + brandId);
            LogUtils.d("jc", "series:" + seriesName);
            tagAdapter.notifyDataChanged();
            // The new filters reach the server through the refresh listener, which resets to page
            // 1.
            refreshLayout.autoRefresh(0, 0.0F);
        }


    }

    /**
     * Clears the confirmed and working price bounds, the preset index and the slider positions. It
     * does not touch priceFilter, which callers clear themselves.
     */
    private void resetPriceFilter() {
        savedPriceIndex = -1;
        reloadPending = true;
        leftSeekX = priceSlider.getResetLeftSeekBallX();
        rightSeekX = priceSlider.getResetRightSeekBallX();
        minPrice = "";
        maxPrice = "";
        savedMaxPrice = "";
        savedMinPrice = "";
    }

    /**
     * Removes the seat chip's list position from the saved set and rebuilds seatsFilter from what
     * remains. Set.remove takes the int as a boxed value, not as a position. A text not in
     * seatsList gives -1 and removes nothing.
     */
    private void removeSeat(String filter) {
        StringBuilder sb = new StringBuilder();
        seatsSelected.remove(seatsList.indexOf(filter));
        if (seatsSelected.size() > 0) {
            for (Integer index : seatsSelected) {
                sb.append("," + seatsList.get(index));
            }
            seatsFilter = sb.deleteCharAt(0).toString();
        } else {
            seatsFilter = "";
        }
        LogUtils.d("jc", "seats:" + seatsFilter);
    }

    //筛选头的展示
    private void applyFilters() {
        // Both parallel lists are rebuilt from scratch in a fixed kind order: brand, series,
        // price, key, type, auto, seats. That order has to match the checks in removeTag.
        activeFilters.clear();
        activeFilterKinds.clear();
        if (!brandId.equals("")) {
            brandIndex = -1;
            activeFilters.add(brandId);
            activeFilterKinds.add("brand");
        }
        if (!seriesName.equals("")) {
            activeFilters.add(seriesName);
            activeFilterKinds.add("series");
        }
        if (!priceFilter.equals("")) {
            activeFilters.add(priceFilter);
            activeFilterKinds.add("price");
        }
        if (!keyword.equals("")) {
            activeFilters.add(keyword);
            activeFilterKinds.add("key");
            LogUtils.i("jc", "key:" + keyword);
        }
        if (!typeFilter.equals("")) {
            // Multi-value filters give one chip per comma-separated value. The loop adds the same
            // number of kind entries so the two lists stay parallel.
            Collections.addAll(activeFilters, typeFilter.split(","));
            for (int i = 0; i < typeFilter.split(",").length; i++) {
                activeFilterKinds.add("type");
            }

        }
        if (!autoFilter.equals("")) {

            Collections.addAll(activeFilters, autoFilter.split(","));
            for (int i = 0; i < autoFilter.split(",").length; i++) {
                activeFilterKinds.add("auto");
            }

        }
        if (!seatsFilter.equals("")) {
            Collections.addAll(activeFilters, seatsFilter.split(","));
            for (int i = 0; i < seatsFilter.split(",").length; i++) {
                activeFilterKinds.add("seats");
            }

        }
        //有筛选项时显示筛选栏,否则隐藏
        if (activeFilters.size() > 0) {
            llScreen.setVisibility(View.VISIBLE);
        } else {
            llScreen.setVisibility(View.GONE);

        }
        LogUtils.d("jc", "brand:" + brandId);
        LogUtils.d("jc", "series:" + seriesName);
        tagAdapter.notifyDataChanged();
        // Every caller gets a refresh, so any filter change reloads from page 1.
        refreshLayout.autoRefresh(0, 0.0F);

    }

    private void removeAuto(String filter) {
        StringBuilder sb = new StringBuilder();
        // The same boxed-value removal as removeSeat, using the position of the chip text in
        // autoList.
        autoSelected.remove(autoList.indexOf(filter));
        if (autoSelected.size() > 0) {
            for (Integer index : autoSelected) {
                sb.append("," + autoList.get(index));
            }
            autoFilter = sb.deleteCharAt(0).toString();
        } else {
            autoFilter = "";
        }
        LogUtils.d("jc", "auto:" + autoFilter);

    }

    //填充数据
    private void initData() {
        // Creates the lists the adapters keep and fills the fixed options. It runs before the
        // adapters are built, and the lists are then filled in place so the adapters see the
        // changes.
        priceList = new ArrayList<>();
        types = new ArrayList<>();
        typeNames = new ArrayList<>();
        autoList = new ArrayList<>();
        seatsList = new ArrayList<>();
        getOrderList = new ArrayList<>();
        sortList = new ArrayList<>();
        sortValues = new ArrayList<>();
        brands = new ArrayList<>();
        series = new ArrayList<>();
        cars = new ArrayList<>();
        activeFilters = new LinkedList<>();
        activeFilterKinds = new LinkedList<>();
        priceList.add("0-100");
        priceList.add("100-200");
        priceList.add("200-300");
        priceList.add("300-400");
        priceList.add("400-500");
        priceList.add("500以上");
        // The single quotes are part of each value. They appear in chips and are sent to the API
        // inside autoFilter and seatsFilter.
        autoList.add("'手动挡'");
        autoList.add("'自动挡'");
        autoList.add("'手自一体'");
        seatsList.add("'2座'");
        seatsList.add("'4座'");
        seatsList.add("'7座'");

        getOrderList.add("100%");
        getOrderList.add("90%");
        getOrderList.add("80%");
        getOrderList.add("70%");
        // sortList has two labels and sortValues has three keys. Only positions 0 and 1 can be
        // tapped, so "Salecount" is not reachable from the list.
        sortList.add("综合排序");
        sortList.add("离我最近");
        sortValues.add("All");
        sortValues.add("Distance");
        sortValues.add("Salecount");

    }

    /**
     * Same rebuild as the type confirm handler. typeNames gives the chip's position, and
     * typeFilter and typeId are rebuilt together from the remaining positions.
     */
    private void removeType(String filter) {
        StringBuilder sb = new StringBuilder();
        StringBuilder sbId = new StringBuilder();
        typeSelected.remove(typeNames.indexOf(filter));
        if (typeSelected.size() > 0) {
            for (Integer index : typeSelected) {
                sb.append("," + types.get(index).get("name"));
                sbId.append("," + types.get(index).get("id"));
            }
            typeFilter = sb.deleteCharAt(0).toString();
            typeId = sbId.deleteCharAt(0).toString();
        } else {
            typeFilter = "";
            typeId = "";
        }
        LogUtils.d("jc", "type:" + typeFilter);
    }

    /**
     * Reads optional initial filters and coordinates from the launching intent. Missing extras
     * become empty strings. Intent coordinates win over CityConfig. It ends by starting both
     * lookups, whose completion starts the first list load.
     */
    private void readIntentExtras() {
        typeFilter = getIntent().getStringExtra("type") == null ? "" : getIntent().getStringExtra("type");
        brandId = getIntent().getStringExtra("brand") == null ? "" : getIntent().getStringExtra("brand");
        seatsFilter = getIntent().getStringExtra("seats") == null ? "" : getIntent().getStringExtra("seats");
        seriesName = getIntent().getStringExtra("carseries") == null ? "" : getIntent().getStringExtra("carseries");
        keyword = getIntent().getStringExtra("key") == null ? "" : getIntent().getStringExtra("key");
        if(!TextUtils.isEmpty(typeFilter) || !TextUtils.isEmpty(brandId)|| !TextUtils.isEmpty(seatsFilter)||!TextUtils.isEmpty(seriesName)|| !TextUtils.isEmpty(keyword)){
            hasTagFilter =true;
        }
        userId = "" +  SpUtils.get(this, "user_id", "");
        //如果传来有经纬度值,使用此经纬度值,没有从cityconfig中取
        String lat2 = getIntent().getStringExtra("lat");
        String lng2 = getIntent().getStringExtra("lng");
        String loc = getIntent().getStringExtra("loc");
        lat = TextUtils.isEmpty(lat2) ? ""+CityConfig.latitude: lat2;
        lng = TextUtils.isEmpty(lng2) ? ""+CityConfig.longitude: lng2;
        // The location service is started only when no location text was passed. Otherwise the
        // passed text is shown as is.
        if (TextUtils.isEmpty(loc)) {
            startService(new Intent(this, LocationService.class));
        } else {
            tvLoc.setText(loc);
        }
        loadTypes();
        loadBrands();

    }

    /**
     * Rebuilds the series list for the given brand name. A "不限车系" entry always goes first, so row
     * 0 means all series. Errors are ignored and leave the old list in place.
     */
    private void loadSeries(final String brandName) {
        apiClient.getCarBrandDetail(new rx.Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                handleResult((Map<String, Object>) o);
            }

            public void handleResult(Map<String, Object> result) {
                String msg = result.get("msg") + "";
                String describe = result.get("describe") + "";
                switch (msg) {
                    case "success":
                        // If "data" were missing, addAll would throw on the null list. On success,
                        // the data is assumed to be a list.
                        List<Map<String, Object>> data = (List<Map<String, Object>>) result.get("data");
                        Map<String, Object> tempItem = new HashMap<>();
                        tempItem.put("name", "不限车系");
                        series.clear();
                        series.add(tempItem);
                        series.addAll(data);
                        seriesAdapter.notifyDataSetChanged();
                        break;
                    default:
                        ToastUtils.show(FindCarNowActivity.this,describe);

                        break;
                }

            }

        }, brandName);


    }

    /**
     * Fills types and typeNames in parallel from the response's "date" list. If an incoming type
     * name equals typeFilter, it selects that position and sets typeId. This is how a type passed
     * by the intent becomes an id. A non-success reply is ignored.
     */
    private void loadTypes() {
        apiClient.getCarModels(new rx.Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object result) {
                handleResult((Map<String, Object>) result);
            }

            public void handleResult(Map<String, Object> result) {
                String msg = result.get("msg") + "";
                String describe = result.get("describe") + "";
                switch (msg) {
                    case "success":
                        List<Map<String, Object>> data = (List<Map<String, Object>>) result.get("date");
                        LogUtils.i("jc","type:"+typeFilter);
                        types.clear();
                        typeNames.clear();
                        for (int i = 0; i < data.size(); i++) {
                            String name = data.get(i).get("name") + "";
                            types.add(data.get(i));
                            typeNames.add(data.get(i).get("name") + "");
                            // Exact match only. A comma-joined typeFilter with several names never
                            // matches here.
                            if (typeFilter.equals(name)) {
                                typeId = data.get(i).get("id") + "";
                                typeSelected.clear();
                                typeSelected.add(i);
                            }
                        }
                        typeAdapter.notifyDataSetChanged();
                        // Applied after notify so the grid shows the intent-chosen type when the
                        // popup opens.
                        typeAdapter.setSelectedPositions(typeSelected);
                        loadCount++;
                        // Whichever lookup finishes second starts the first load: through
                        // applyFilters when the intent set filters, so chips appear, or by a plain
                        // refresh.
                        if (loadCount == 2){
                            if(hasTagFilter){
                                LogUtils.i("jc","hastag");
                                applyFilters();
                            }else{
                                refreshLayout.autoRefresh(0, 0.0F);
                            }
                        }
                        break;
                    default:

                        break;
                }

            }


        });

    }

    /**
     * Flattens the grouped brand response into brands. Group 0 is skipped and each later group's
     * "list" gives name, state and image URL per brand. It then configures the index bar and
     * preloads the series of brands[brandIndex].
     */
    private void loadBrands() {
        apiClient.getCarBrands(new rx.Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                handleResult((Map<String, Object>) o);
            }

            public void handleResult(Map<String, Object> result) {
                String msg = result.get("msg") + "";
                String describe = result.get("describe") + "";
                switch (msg) {
                    case "success":
                        List<Map<String, Object>> data = (List<Map<String, Object>>) result.get("data");
                        //重置brands
                        Map<String, Object> tempItem = data.get(0);
                        // Cleared in place because the adapter, the title decoration and the index
                        // bar all hold this same list.
                        brands.clear();
                        for (int i = 1; i < data.size(); i++) {
                            List<Map<String, Object>> list = (List<Map<String, Object>>) data.get(i).get("list");
                            for (int j = 0; j < list.size(); j++) {
                                brands.add(new CityItem(list.get(j).get("name") + "",
                                        list.get(j).get("state") + "",
                                        list.get(j).get("imageurl") + ""));

                            }
                        }

                        // The index bar is given the layout manager so tapping a letter can scroll
                        // the brand list, and the hint view to show the pressed letter.
                        indexBar.setPressedShowTextView(indexHint).setNeedRealIndex(true).setLayoutManager(brandLayoutManager).setSortEnabled(true).setSourceData(brands);
                        brandAdapter.notifyDataSetChanged();
                        //品牌/车系
                        String brandName = brands.get(brandIndex).getName();
                        // brandIndex is 0 on first load, so the first brand's series are ready
                        // before the user opens the popup.
                        loadSeries(brandName);
                        loadCount++;
                        if (loadCount == 2){
                            if(hasTagFilter){
                                LogUtils.i("jc","hastag");
                                applyFilters();
                            }else{
                                refreshLayout.autoRefresh(0, 0.0F);
                            }
                        }
                        break;
                    default:
                        ToastUtils.show(FindCarNowActivity.this,describe);
                        break;
                }
            }
        });

    }

    //重置
    private void resetAllFilters() {
        // Clears all filters like clearFilters. After 500 ms it also hides the chip bar and
        // refreshes. The selection sets are cleared here and the popups reapply them when they
        // next open.
        reloadPending = true;
        keyword = "";
        activeFilters.clear();
        tagAdapter.notifyDataChanged();
        typeSelected.clear();
        autoSelected.clear();
        seatsSelected.clear();
        moreSelected.clear();
        sortAdapter.setSelectedPosition(-1);
        priceFilter = "";
        typeFilter = "";
        autoFilter = "";
        seatsFilter = "";
        sortOrder = "All";
        brandId = "";
        seriesName = "";
        typeId = "";
        resetPriceFilter();
        //延时500ms执行
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                llScreen.setVisibility(View.GONE);
                refreshLayout.autoRefresh(0, 0.0F);
            }
        }, 500);
    }

    //清除所有筛选
    private void clearFilters() {
        // The same state clearing as resetAllFilters, but without hiding the bar or refreshing.
        // onActivityResult calls it and then applies the returned filters itself.
        reloadPending = true;
        keyword = "";
        activeFilters.clear();
        tagAdapter.notifyDataChanged();
        typeSelected.clear();
        autoSelected.clear();
        seatsSelected.clear();
        moreSelected.clear();
        sortAdapter.setSelectedPosition(-1);
        priceFilter = "";
        typeFilter = "";
        autoFilter = "";
        seatsFilter = "";
        sortOrder = "All";
        brandId = "";
        seriesName = "";
        typeId = "";
        resetPriceFilter();

    }

    /**
     * Each show method highlights its tab and shows its indicator. Setting focus and a background
     * lets the popup handle outside touches. onDismiss undoes the highlight for all four tabs.
     */
    private void showBrandPopup() {
        tvBrand.setTextColor(ContextCompat.getColor(this, R.color.text_red));
        ivBrand.setImageResource(R.mipmap.jthsxz);
        brandPopup.setFocusable(true);
        brandPopup.setBackgroundDrawable(new BitmapDrawable());
        brandPopup.showAsDropDown(rlBrand, 0, 0);
        indicator1.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the popup from saved state every time it opens: the confirmed preset, a label built
     * from the working bounds (empty min shows "0", empty max shows "不限"), and the saved slider
     * positions.
     */
    private void showPricePopup() {
        tvPrice.setTextColor(ContextCompat.getColor(this, R.color.text_red));
        ivPrice.setImageResource(R.mipmap.jthsxz);
        pricePopup.setFocusable(true);
        pricePopup.setBackgroundDrawable(new BitmapDrawable());
        pricePopup.showAsDropDown(rlPrice, 0, 0);
        indicator2.setVisibility(View.VISIBLE);
        priceAdapter.setSelectedPosition(savedPriceIndex);
        String min = TextUtils.isEmpty(minPrice) ? "0" : minPrice;
        String max = TextUtils.isEmpty(maxPrice) ? "不限" : maxPrice;
        customPriceText.setText(min + "-" + max);
        priceSlider.setSeekBallX(leftSeekX, rightSeekX);

    }

    /**
     * Puts the saved selections back into the three grids. A single seat or transmission value
     * that came from an intent, such as "'7座'", is added to its set by position (2 here) so it
     * shows as selected.
     */
    private void showTypePopup() {
        tvStyle.setTextColor(ContextCompat.getColor(this, R.color.text_red));
        ivStyle.setImageResource(R.mipmap.jthsxz);
        typePopup.setFocusable(true);
        typePopup.setBackgroundDrawable(new BitmapDrawable());
        typePopup.showAsDropDown(rlType, 0, 0);
        indicator3.setVisibility(View.VISIBLE);
        LogUtils.d("jc", typeSelected.size() + "size");
        typeAdapter.setSelectedPositions(typeSelected);

        if (seatsList.contains(seatsFilter)) {

            int index = seatsList.indexOf(seatsFilter);
            if (!seatsSelected.contains(index)) {
                seatsSelected.add(index);
            }
        }
        if (autoList.contains(autoFilter)) {

            int index = autoList.indexOf(autoFilter);
            if (!autoSelected.contains(index)) {
                autoSelected.add(index);
            }
        }
        autoAdapter.setSelectedPositions(autoSelected);
        seatsAdapter.setSelectedPositions(seatsSelected);

    }

    /**
     * Restores the sort highlight from sortIndex and the ratio grid from moreSelected.
     */
    private void showMorePopup() {
        tvMore.setTextColor(ContextCompat.getColor(this, R.color.text_red));
        ivMore.setImageResource(R.mipmap.jthsxz);
        morePopup.setFocusable(true);
        morePopup.setBackgroundDrawable(new BitmapDrawable());
        morePopup.showAsDropDown(rlMore, 0, 0);
        indicator4.setVisibility(View.VISIBLE);
        sortAdapter.setSelectedPosition(sortIndex);
        getOrderAdapter.setSelectedPositions(moreSelected);

    }

    //加载车辆数据

    private void loadCars() {
        // Normalising only on the first page is enough, because maxPrice cannot change between
        // page loads without a refresh. "不限" becomes "9999" as an upper bound, for example
        // "500"-"不限" is sent as "500"-"9999".
        if (pageIndex == 1) {
            maxPrice = maxPrice.equals("不限") ? "9999" : maxPrice;
        }
        apiClient.fetchFilteredList(new rx.Subscriber<Object>() {
            @Override
            public void onCompleted() {
                // Completion and error both re-enable scroll loading and close the pull animation,
                // so a failed page can be retried by scrolling again.
                canLoadMore = true;
                refreshLayout.setReboundDuration(800);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                canLoadMore = true;
                refreshLayout.setReboundDuration(800);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onNext(Object result) {
                handleResult((Map<String, Object>) result);
            }

            public void handleResult(Map<String, Object> result) {
                String msg = "" + result.get("msg");
                switch (msg) {
                    case "success":
                        List<Map<String, Object>> data = (List<Map<String, Object>>) result.get("date");
                        // Page 1 replaces the list. An empty first page shows the empty layout
                        // instead of the list. pageIndex advances only when data came back, so an
                        // empty later page is asked for again next time.
                        if (pageIndex == 1) {
                            cars.clear();
                            if (data.size() == 0) {
                                recycler.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                recycler.setVisibility(View.VISIBLE);
                                mEmptyLayout.setVisibility(View.GONE);
                                pageIndex++;
                            }
                        } else {
                            if (data.size() != 0) {
                                pageIndex++;
                            }
                        }
                        cars.addAll(data);
                        // A page shorter than 10 marks the end. A full page of 10 leaves
                        // loadFinished as the scroll listener set it.
                        if (data.size() != 10) {
                            carAdapter.loadFinished = true;
                        }
                        carAdapter.notifyDataSetChanged();
                        break;
                    default:
                        // A non-success reply with count "0" on the first page shows the empty
                        // layout. Any non-success reply marks loading finished.
                        String count = result.get("count") + "";
                        if (count.equals("0")) {
                            if (pageIndex == 1) {
                                recycler.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        carAdapter.loadFinished = true;
                        carAdapter.notifyDataSetChanged();
                        break;

                }
            }
        }, userId,
                seriesName,
                minPrice,// 当第一次访问时,minprice/maxprice都为空
                maxPrice,
                typeId,
                autoFilter,
                seatsFilter,
                lng,
                lat, sortOrder, brandId, extraFilter, keyword, city, pageIndex + "");
    }

    /**
     * Request 0 is the search screen: current filters are cleared, and each returned extra sets
     * its own filter and calls applyFilters, so several extras cause several refreshes. Request 1
     * is the location picker: it replaces the coordinates and the label, then refreshes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            clearFilters();
            if (!TextUtils.isEmpty(data.getStringExtra("type"))) {
                typeFilter = data.getStringExtra("type");
                // Looks up the returned type by exact name to get its id and grid position. If
                // there is no match, typeId stays empty and only the chip shows.
                for (int i = 0; i < types.size(); i++) {
                    String name = types.get(i).get("name") + "";
                    if (typeFilter.equals(name)) {
                        typeId = types.get(i).get("id") + "";
                        typeSelected.clear();
                        typeSelected.add(i);
                        break;
                    }
                }
                applyFilters();
            }
            if (!TextUtils.isEmpty(data.getStringExtra("brand"))) {
                brandId = data.getStringExtra("brand");
                if (!TextUtils.isEmpty(data.getStringExtra("series"))) {
                    seriesName = data.getStringExtra("series");
                }
                applyFilters();
            }
            if (!TextUtils.isEmpty(data.getStringExtra("seats"))) {
                seatsFilter = data.getStringExtra("seats");
                applyFilters();
            }
            if (!TextUtils.isEmpty(data.getStringExtra("key"))) {
                keyword = data.getStringExtra("key");
                applyFilters();
            }


        }
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            // A missing coordinate falls back to 0.0, which is then sent as "0.0".
            double newLat = bundle.getDouble("lat", 0.0);
            double newLng = bundle.getDouble("lng", 0.0);
            lat = newLat+"";
            lng = newLng+"";
            tvLoc.setText(bundle.getString("loc"));
            refreshLayout.autoRefresh(0, 0.0F);

        }

    }

    /**
     * Order matters here: views are bound before use, the location receiver is registered before
     * the service that readIntentExtras may start, and initViews builds the adapters before
     * readIntentExtras starts the lookups that notify them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBusHelper.getInstance().register(this);
        //内容布局
        setContentView(R.layout.activity_findcar_now);
        //绑定ButterKnife
        ButterKnife.bind(this);
        //权限申请
        Acp.getInstance(this)
                .request(new AcpOptions.Builder()
                                .setPermissions(("android.permission.ACCESS_COARSE_LOCATION"), ("android.permission.ACCESS_FINE_LOCATION"))
                                .build()
                        , new AcpListener() {
                            @Override
                            public void onGranted() {

                            }

                            @Override
                            public void onDenied(List<String> list) {//拒绝
                                // Denying either location permission closes the screen. Granting
                                // needs no extra step because loading already starts below.
                                FindCarNowActivity.this.finish();
                                ToastUtils.show(FindCarNowActivity.this, "权限拒绝");

                            }
                        });
        // "市" is stripped so the city matches the check in the location receiver and is sent to
        // loadCars in short form.
        city = getIntent().getStringExtra("city") == null ? "" : getIntent().getStringExtra("city");
        if (city.contains("市")) {
            city = city.replace("市", "");
        }
        registerReceiver(locationReceiver, new IntentFilter("com.dallafen.location"));
        initViews();
        readIntentExtras();

    }

    @Override
    protected void onDestroy() {
        //注销EventBus
        EventBusHelper.getInstance().unregister(this);
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(locationReceiver);
        super.onDestroy();
    }

    /**
     * popupWindow消失之后需要调用的一些方法
     */
    @Override
    public void onDismiss() {
        // Shared by all four popups, so it resets every tab's indicator, text colour and arrow no
        // matter which one closed.
        indicator1.setVisibility(View.GONE);
        indicator2.setVisibility(View.GONE);
        indicator3.setVisibility(View.GONE);
        indicator4.setVisibility(View.GONE);
        tvBrand.setTextColor(ContextCompat.getColor(this, R.color.text_black));
        tvPrice.setTextColor(ContextCompat.getColor(this, R.color.text_black));
        tvStyle.setTextColor(ContextCompat.getColor(this, R.color.text_black));
        tvMore.setTextColor(ContextCompat.getColor(this, R.color.text_black));
        ivBrand.setImageResource(R.mipmap.zc_hsjt);
        ivPrice.setImageResource(R.mipmap.zc_hsjt);
        ivStyle.setImageResource(R.mipmap.zc_hsjt);
        ivMore.setImageResource(R.mipmap.zc_hsjt);
    }

    @Override
    protected void onRestart() {
        // Only the failure label is refreshed. A non-empty address leaves the current label
        // unchanged.
        super.onRestart();
        if (TextUtils.isEmpty(CityConfig.address)) {
            tvLoc.setText("定位失败");
        }

    }

    @OnClick({R.id.ll_back, R.id.ll_search, R.id.ll_get_location, R.id.rl_brand, R.id.rl_price, R.id.rl_type, R.id.rl_more,R.id.ll_reset_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                if (refreshLayout.getState() != RefreshState.Refreshing) {
                    finish();
                }

                break;
            case R.id.ll_search:
                if (refreshLayout.getState() != RefreshState.Refreshing) {
                    Intent intent = new Intent(this, SearchActivity.class);
                    intent.putExtra("fromFindCar", true);
                    // Request code 0 is handled in onActivityResult, which replaces the filters
                    // with the ones returned from search.
                    startActivityForResult(intent, 0);
                }

                break;
            case R.id.ll_get_location:
                if (refreshLayout.getState() != RefreshState.Refreshing) {
                    Intent intent = new Intent(this, SendCarLocationActivity.class);
                    intent.putExtra("needLocation", true);
                    intent.putExtra("lon", lng);
                    intent.putExtra("lat", lat);
                    intent.putExtra("title", "获取地址");
                    // Request code 1 is handled in onActivityResult. The picker receives the
                    // current coordinates under the keys "lon" and "lat".
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.rl_brand:
                if (refreshLayout.getState() != RefreshState.Refreshing) {
                    showBrandPopup();
                }
                break;
            case R.id.rl_price:
                if (refreshLayout.getState() != RefreshState.Refreshing) {
                    showPricePopup();
                }
                break;
            case R.id.rl_type:
                if (refreshLayout.getState() != RefreshState.Refreshing) {
                    showTypePopup();
                }
                break;
            case R.id.rl_more:
                if (refreshLayout.getState() != RefreshState.Refreshing) {
                    showMorePopup();
                }
                break;
            case R.id.ll_reset_screen:
                if (refreshLayout.getState() != RefreshState.Refreshing) {
                    resetAllFilters();
                }
                break;
            default:
                break;
        }
    }
}
