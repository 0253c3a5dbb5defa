/*
 * Lets the user browse rental cars and narrow the list through brand, price, type and sort popups,
 * with each active filter shown as a deletable tag. onCreate binds the views. switchIdentity then
 * builds the four popups, their adapters and handlers, and readIntentArgs takes filters and
 * location from the launching Intent and loads car types and brands through RentCarApi. Filter
 * state lives in plain string fields. applyFilters rebuilds the parallel tag lists selectedLabels
 * and selectedKinds from those fields and asks refreshLayout to refresh, and loadFirstPage sends
 * every field in one request. Scrolling to the bottom appends pages through loadNextPage, while
 * results from the search and location screens, or the location broadcast, change filters or
 * coordinates and refresh again.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dallafen.rentcar.adapter.DeletableTagAdapter;
import com.dallafen.rentcar.adapter.FindCarAdapter;
import com.dallafen.rentcar.adapter.ScreenAdapter;
import com.dallafen.rentcar.adapter.ScreenMultiAdapter;
import com.dallafen.rentcar.adapter.ScreenMultiTypeAdapter;
import com.dallafen.rentcar.adapter.SortAdapter;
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
import com.dallafen.rentcar.widget.EmptyRecyclerView;
import com.dallafen.rentcar.widget.IndexBarView.IndexBar;
import com.dallafen.rentcar.widget.IndexBarView.TitleItemDecoration;
import com.dallafen.rentcar.widget.activity.BaseActivity;
import com.dallafen.rentcar.widget.pulltorefresh.RefreshLayout;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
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

import rx.Subscriber;

/**
 * Acts as the dismiss listener for all four filter popups and as the refresh listener that
 * switchIdentity registers on refreshLayout.
 */
public class FindCarNowActivityBack extends BaseActivity implements PopupWindow.OnDismissListener, RefreshLayout.RefreshListener {

    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.ll_search)
    AutoLinearLayout llSearch;
    @BindView(R.id.ll_get_location)
    AutoLinearLayout llGetLocation;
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
    @BindView(R.id.tagflowlayout)
    TagFlowLayout tagflowlayout;
    @BindView(R.id.ll_reset_screen)
    AutoLinearLayout llResetScreen;
    @BindView(R.id.ll_screen)
    AutoLinearLayout llScreen;
    @BindView(R.id.recycler)
    EmptyRecyclerView recycler;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.empty)
    AutoRelativeLayout empty;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.indicator1)
    View indicator1;
    @BindView(R.id.indicator2)
    View indicator2;
    @BindView(R.id.indicator3)
    View indicator3;
    @BindView(R.id.indicator4)
    View indicator4;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Only the success branches of loadTypes and loadBrands raise it, and the Intent's tags are
     * applied when it reaches 2.
     */
    private int loadedCount = 0; //联网回来几个加载成功几个

    /**
     * Set by readIntentArgs when the Intent carried any filter. Once both loaders succeed, it
     * makes them call applyFilters so those filters appear as tags and the list reloads with them.
     */
    private boolean hasTags = false;
    /**
     * Read from SpUtils and sent as the first argument of every list request.
     */
    private String userId = "";
    /**
     * Kept as strings because they go straight into fetchFilteredList. Seeded from the Intent or
     * CityConfig, then replaced by the location broadcast or the picker result.
     */
    private String lat = ""; //当前位置
    private String lng = "";
    /**
     * Working range for the price popup, written by the drag bar and the confirm handler and sent
     * by list requests. An empty max means no upper bound, and a max of "不限" is turned into "9999"
     * by loadFirstPage.
     */
    private String priceMin = ""; //价格最小值
    private String priceMax = ""; //价格最大值
    /**
     * Range as of the last confirm. Tapping the shadow outside the price panel copies it back into
     * priceMin and priceMax, so an unconfirmed drag is dropped.
     */
    private String savedPriceMin = ""; //价格最小值 恢复
    private String savedPriceMax = ""; //价格最大值 恢复
    /**
     * Comma-joined type names used for the tags. typeId holds the matching ids in the same order,
     * and only typeId is sent in requests.
     */
    private String typeFilter = ""; //车型
    private String keyword = "";
    private String searchKey = ""; //搜索
    /**
     * Set before a next-page request and cleared in onNext or onError, so the scroll listener
     * starts no second request while it is true.
     */
    private boolean loadingMore; // a next-page request is pending
    /**
     * Text of the price tag: either a preset label such as "100-200" or the custom range text. It
     * is emptied when the price tag is deleted.
     */
    private String priceFilter = "";
    private String typeId = "";
    /**
     * Comma-joined autoList entries, sent as they are, including the single quotes each entry
     * holds.
     */
    private String autoFilter = ""; //变速器
    private String seatsFilter = ""; //座位
    private String brandFilter = ""; //品牌
    private String seriesFilter = ""; //车系
    private String city = ""; //城市
    /**
     * One of sortKeys, picked by position in the sort list. Both reset paths set it back to "All".
     */
    private String sortType = "All";
    //筛选面板
    private View priceView;
    private View typeView;
    private View moreView;
    //筛选适配器
    private ScreenAdapter priceAdapter;
    private ScreenMultiTypeAdapter typeAdapter;
    private ScreenMultiAdapter autoAdapter;
    private ScreenMultiAdapter seatsAdapter;
    private ScreenMultiAdapter getOrderAdapter;
    private SortAdapter sortAdapter;
    //筛选视图索引
    private int priceSelectIndex = -1;
    /**
     * Picks which brand's series loadBrands loads. It is 0 at start and after the "不限品牌" row,
     * takes the selected row when a series is tapped, and is set to -1 by applyFilters whenever a
     * brand filter is set.
     */
    private int brandSelectIndex = 0;
    /**
     * Sort row to highlight when the more popup opens again.
     */
    private int sortIndex = 0;

    //多选索引 typeSelected autoSelected seatsSelected getOrderSelected
    private Set<Integer> typeSelected = new HashSet<>();
    private Set<Integer> autoSelected = new HashSet<>();
    private Set<Integer> seatsSelected = new HashSet<>();
    private Set<Integer> getOrderSelected = new HashSet<>();
    //筛选文本项集合
    private List<String> priceList; //0-100 100-200
    /**
     * Type names in typeData order, so indexOf on a tag label gives the position of that type.
     */
    private List<String> typeNames;
    private List<String> autoList; //手动挡 自动挡 手自一体
    private List<String> seatsList; //2座 4座
    private List<String> getOrderList; //100% 90%
    private List<String> sortLabels; //综合排序 离我最近
    private List<String> sortKeys; //All Distance Salecount
    //辅助集合
    private List<Map<String, Object>> typeData; //车型
    private List<String> spareList1 = new ArrayList<>();
    private List<String> spareList2 = new ArrayList<>();
    private List<String> spareList3 = new ArrayList<>();
    private List<String> spareList4 = new ArrayList<>();
    private List<String> spareList5 = new ArrayList<>();
    private List<String> spareList6 = new ArrayList<>();
    //列表
    private FindCarAdapter carAdapter;
    /**
     * Rows shared with carAdapter. loadFirstPage replaces them and loadNextPage appends to them.
     */
    private List<Map<String, Object>> carList;
    /**
     * Number of the last page shown. The scroll listener raises it only around the loadNextPage
     * call so the request carries the next number, and a successful append raises it for good.
     */
    private int pageNo = 1;
    private RentCarApi carApi;
    //底部加载视图
    private View footerView;
    private ProgressBar footProgress;
    private TextView footText;
    /**
     * Cleared when page 1 is requested and set once page 1 loads with success. The scroll listener
     * needs it before it asks for page 2.
     */
    private boolean hasNextPage;
    private boolean priceReset;

    private List<CityItem> brandList;
    private List<Map<String, Object>> seriesData;
    private CarBrandAdapter brandAdapter;
    private CarSeriesAdapter seriesAdapter;
    /**
     * Tag texts that tagAdapter shows. selectedKinds holds, at the same index, the filter each tag
     * came from: "brand", "series", "price", "key", "type", "auto" or "seats". Both lists must
     * keep the same length and order, because removeFilter reads a kind at the label's index.
     */
    private List<String> selectedLabels;
    private List<String> selectedKinds;
    private DeletableTagAdapter tagAdapter;
    private LinearLayoutManager brandLayoutManager;
    private View brandView;
    private PopupWindow priceWindow;
    private PopupWindow typeWindow;
    private PopupWindow moreWindow;
    private View allBrandView;
    private PopupWindow brandWindow;

    private ATDragView dragView;
    private TextView customPriceText;
    private RecyclerView priceRecycler;
    private RecyclerView typeRecycler;
    private RecyclerView autoRecycler;
    private RecyclerView seatsRecycler;
    private RecyclerView getOrderRecycler;
    private RecyclerView sortRecycler;

    /**
     * Drag bar ball positions, saved on confirm or cancel and put back by showPricePopup.
     */
    private int leftSeekX;
    private int rightSeekX;

    IndexBar indexBar;
    TextView sideHint;
    private RecyclerView brandRecycler;
    private RecyclerView seriesRecycler;

    /**
     * Removes one tag and the filter behind it, then refreshes. The kind is read at the label's
     * first index before both lists lose that entry. Deleting a brand also empties seriesFilter,
     * and the check further down removes a leftover series tag, so a series tag never stays
     * without its brand. For type, auto and seats, only that one value is taken out of the
     * comma-joined filter. A label that is not in the list does nothing.
     */
    private void removeFilter(String label) {
        if (selectedLabels.contains(label)) {
            int index = selectedLabels.indexOf(label);
            selectedLabels.remove(label);
            if (selectedKinds.get(index).equals("brand")) {
                brandFilter = "";
                seriesFilter = "";
            }
            if (selectedKinds.get(index).equals("series")) {
                seriesFilter = "";
            }
            if (selectedKinds.get(index).equals("price")) {
                priceFilter = "";
                // Clears the preset index, drag positions and both the working and saved ranges,
                // so the next request carries no price bounds.
                onIdentityChanged();
            }
            if (selectedKinds.get(index).equals("type")) {
                updateType(label);
            }
            if (selectedKinds.get(index).equals("auto")) {
                updateAuto(label);
            }
            if (selectedKinds.get(index).equals("seats")) {
                updateSeats(label);
            }
            if (selectedKinds.get(index).equals("key")) {
                searchKey = "";
            }
            selectedKinds.remove(index);
            // Both lists have already lost the deleted entry, so the series index found in
            // selectedKinds is also valid for selectedLabels.
            if (brandFilter.equals("") && selectedKinds.contains("series")) {
                selectedLabels.remove(selectedKinds.indexOf("series"));
                selectedKinds.remove(selectedKinds.indexOf("series"));
            }
            if (selectedLabels.size() == 0) {
                llScreen.setVisibility(View.GONE);
            }
            LogUtils.debug("jc", "brand:" + brandFilter);
            LogUtils.debug("jc", "series:" + seriesFilter);
            tagAdapter.notifyDataChanged();
            refreshLayout.autoRefresh(true);
        }
    }

    /**
     * Takes one seat value out of the confirmed set and rebuilds seatsFilter from what is left.
     * Set.remove gets the boxed result of indexOf, so it removes a value, not a position, and -1
     * for an unknown label removes nothing. Example: the set {0,2} with a label at index 0 leaves
     * {2}, and seatsFilter becomes seatsList.get(2).
     */
    private void updateSeats(String label) {
        StringBuilder seatsBuilder = new StringBuilder();
        seatsSelected.remove(seatsList.indexOf(label));
        if (seatsSelected.size() > 0) {
            for (Integer i : seatsSelected) {
                seatsBuilder.append("," + seatsList.get(i));
            }
            // Each value was added with a leading comma, and deleteCharAt(0) strips the first one,
            // so two values give "x,y" and not ",x,y". The order follows HashSet iteration, not
            // the order of taps.
            seatsFilter = seatsBuilder.deleteCharAt(0).toString();
        } else {
            seatsFilter = "";
        }
        LogUtils.debug("jc", "seats:" + seatsFilter);
    }

    /**
     * Builds everything the screen needs before any data arrives: the RentCarApi, the fixed option
     * lists, the four popups with their adapters and handlers, the tag flow and the car list. It
     * must run after ButterKnife.bind because it uses bound views, and before readIntentArgs,
     * whose loaders use carApi and these adapters.
     */
    private void switchIdentity() {
        StatusBarUtils.setColor(this, Color.parseColor("#111111"));
        carApi = new RentCarApi(this);
        // initData must run first because the adapters created below are handed its lists.
        initData();
        //价格面板--------------------------------------------------------------------
        priceView = LayoutInflater.from(this).inflate(R.layout.pop_screen_price, null, false);
        dragView = (ATDragView) priceView.findViewById(R.id.atdragview);
        customPriceText = (TextView) priceView.findViewById(R.id.tv_custom_price);
        List<String> dragData = new ArrayList<>();
        dragData.add("0");
        dragData.add("100");
        dragData.add("200");
        dragData.add("500");
        // A drag replaces the working range and drops any preset selection, so a preset and a
        // custom range are never both chosen. Equal ends show a single number: 200 and 200 give
        // "200", while 100 and 200 give "100-200".
        dragView.setData(dragData, new ATDragView.OnDragFinishListener() {
            @Override
            public void onDragFinish(String min, String max) {
                priceMin = min;
                priceMax = max;
                LogUtils.debug("TAG", "dragFinish");
                priceAdapter.setSelectedPosition(-1);
                if (min.equals(max)) {
                    customPriceText.setText(min);
                } else {
                    customPriceText.setText(min + "-" + max);
                }
            }
        });
        priceWindow = new PopupWindow(priceView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        priceWindow.setOnDismissListener(this);
        // Tapping outside the panel cancels. The drag positions go to the bar's reset spots and
        // the working range goes back to the last confirmed range.
        priceView.findViewById(R.id.view_shadow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.info("jc", "reset");
                leftSeekX = dragView.getResetLeftSeekBallX();
                rightSeekX = dragView.getResetRightSeekBallX();
                priceMin = savedPriceMin;
                priceMax = savedPriceMax;
                priceWindow.dismiss();
            }
        });
        priceView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the panel. The applied priceFilter and the saved range stay until
                // confirm.
                priceMin = "";
                priceMax = "";
                priceSelectIndex = -1;
                dragView.reset(); //复位
                customPriceText.setText("0-不限");
            }
        });
        priceView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved range, preset index and drag positions are taken before dismiss, so
                // the next opening of the panel shows them again.
                savedPriceMin = priceMin;
                savedPriceMax = priceMax;
                priceSelectIndex = priceAdapter.getSelectedPosition();
                leftSeekX = dragView.getLeftSeekBallX();
                rightSeekX = dragView.getRightSeekBallX();
                priceWindow.dismiss();
                // A preset wins over the drag range, and its label is parsed back into numbers.
                // "100-200" gives min 100 and max 200. "500以上" loses its suffix, splits into one
                // part and leaves max empty, which means no upper bound.
                if (priceAdapter.getSelectedPosition() != -1) {
                    priceFilter = priceList.get(priceAdapter.getSelectedPosition());
                    String[] range = priceFilter.replace("以上", "").split("-");
                    priceMin = range[0];
                    priceMax = range.length > 1 ? range[1] : "";
                    savedPriceMin = priceMin;
                    savedPriceMax = priceMax;
                } else {
                    // With no preset, the custom text becomes the tag unless it still shows the
                    // untouched default.
                    if (!customPriceText.getText().toString().equals("0-不限")) {
                        priceFilter = customPriceText.getText().toString();
                    } else {
                        priceFilter = "";
                    }
                }
                applyFilters();
                LogUtils.debug("price", "price:" + priceFilter);
            }
        });
        priceRecycler = (RecyclerView) priceView.findViewById(R.id.recycler_price);
        priceRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        priceAdapter = new ScreenAdapter();
        priceAdapter.setItems(priceList);
        priceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                priceReset = false;
                LogUtils.debug("TAG", "position" + position);
                // Tapping the selected preset again clears it. Any other tap selects that preset
                // and resets the drag bar, so only the preset applies.
                priceAdapter.setSelectedPosition(priceAdapter.getSelectedPosition() == position ? -1 : position);
                dragView.reset(); //复位
                customPriceText.setText("0-不限");
            }

            @Override
            public void onItemLongClick(int position, Object data) {
            }
        });
        priceRecycler.setAdapter(priceAdapter);
        //类型面板--------------------------------------------------------------------
        typeView = LayoutInflater.from(this).inflate(R.layout.pop_screen_type, null, false);
        typeWindow = new PopupWindow(typeView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        typeWindow.setOnDismissListener(this);
        typeView.findViewById(R.id.view_shadow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeWindow.dismiss();
            }
        });
        typeRecycler = (RecyclerView) typeView.findViewById(R.id.recycler_type);
        autoRecycler = (RecyclerView) typeView.findViewById(R.id.recycler_auto);
        seatsRecycler = (RecyclerView) typeView.findViewById(R.id.recycler_seats);
        typeRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        autoRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        seatsRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        typeAdapter = new ScreenMultiTypeAdapter();
        autoAdapter = new ScreenMultiAdapter();
        seatsAdapter = new ScreenMultiAdapter();
        typeAdapter.setItems(typeData);
        autoAdapter.setItems(autoList);
        seatsAdapter.setItems(seatsList);
        typeRecycler.setAdapter(typeAdapter);
        autoRecycler.setAdapter(autoAdapter);
        seatsRecycler.setAdapter(seatsAdapter);
        // Copies the adapters' choices into the saved index sets, then rebuilds the three filters
        // from those sets. The casts require getSelectedPositions to return HashSet instances.
        typeView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder strBuilder = new StringBuilder();
                StringBuilder idBuilder = new StringBuilder();
                HashSet<Integer> positionSet1 = (HashSet<Integer>) typeAdapter.getSelectedPositions();
                HashSet<Integer> positionSet2 = (HashSet<Integer>) autoAdapter.getSelectedPositions();
                HashSet<Integer> positionSet3 = (HashSet<Integer>) seatsAdapter.getSelectedPositions();
                typeSelected.clear();
                typeSelected.addAll(positionSet1);
                autoSelected.clear();
                autoSelected.addAll(positionSet2);
                seatsSelected.clear();
                seatsSelected.addAll(positionSet3);
                if (positionSet1.size() > 0) {
                    for (Integer i : positionSet1) {
                        // Names and ids are built side by side so typeFilter and typeId list the
                        // same types in the same order. For example, positions {0,2} whose names
                        // are a and c and whose ids are 1 and 3 give "a,c" and "1,3".
                        strBuilder.append("," + typeData.get(i).get("name"));
                        idBuilder.append("," + typeData.get(i).get("id"));
                    }
                    typeFilter = strBuilder.deleteCharAt(0).toString();
                    typeId = idBuilder.deleteCharAt(0).toString();
                } else {
                    typeFilter = "";
                    typeId = "";
                }
                // One builder is reused, so it is emptied before each group.
                strBuilder.delete(0, strBuilder.length());
                if (positionSet2.size() > 0) {
                    for (Integer i : positionSet2) {
                        strBuilder.append("," + autoList.get(i));
                    }
                    autoFilter = strBuilder.deleteCharAt(0).toString();
                } else {
                    autoFilter = "";
                }
                strBuilder.delete(0, strBuilder.length());
                if (positionSet3.size() > 0) {
                    for (Integer i : positionSet3) {
                        strBuilder.append("," + seatsList.get(i));
                    }
                    seatsFilter = strBuilder.deleteCharAt(0).toString();
                } else {
                    seatsFilter = "";
                }
                applyFilters();
                LogUtils.debug("jc", "type:" + typeFilter);
                LogUtils.debug("jc", "auto:" + autoFilter);
                LogUtils.debug("jc", "seats:" + seatsFilter);
                typeWindow.dismiss();
            }
        });
        // Reset clears only the adapter selections. The filters, the saved index sets and the list
        // stay as they are until confirm rebuilds them from the selections.
        typeView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeAdapter.setSelectedPositions(null);
                autoAdapter.setSelectedPositions(null);
                seatsAdapter.setSelectedPositions(null);
            }
        });
        //更多面板--------------------------------------------------------------------
        moreView = LayoutInflater.from(this).inflate(R.layout.pop_screen_more, null, false);
        moreWindow = new PopupWindow(moreView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        moreWindow.setOnDismissListener(this);
        moreView.findViewById(R.id.view_shadow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreWindow.dismiss();
            }
        });
        getOrderRecycler = (RecyclerView) moreView.findViewById(R.id.recycler_get_order);
        sortRecycler = (RecyclerView) moreView.findViewById(R.id.recycler_sort);
        getOrderRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        sortRecycler.setLayoutManager(new LinearLayoutManager(this));
        getOrderAdapter = new ScreenMultiAdapter();
        sortAdapter = new SortAdapter();
        getOrderAdapter.setItems(getOrderList);
        sortAdapter.setItems(sortLabels);
        getOrderRecycler.setAdapter(getOrderAdapter);
        sortRecycler.setAdapter(sortAdapter);
        // The choice applies at once, with no confirm step. sortType takes the key at the same
        // position as the label, and 500 ms later the popup closes and the list refreshes.
        sortAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                sortIndex = position;
                sortAdapter.setSelectedPosition(position);
                sortType = sortKeys.get(position);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        moreWindow.dismiss();
                        refreshLayout.autoRefresh(true);
                    }
                }, 500);
            }

            @Override
            public void onItemLongClick(int position, Object data) {
            }
        });
        //品牌车系选择面板------------------------------------------------------------------------
        brandView = LayoutInflater.from(this).inflate(R.layout.pop_screen_brand, null, false);
        brandWindow = new PopupWindow(brandView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        brandWindow.setOnDismissListener(this);
        indexBar = (IndexBar) brandView.findViewById(R.id.indexBar);
        sideHint = (TextView) brandView.findViewById(R.id.tvSideBarHint);
        brandRecycler = (RecyclerView) brandView.findViewById(R.id.recycler_brand);
        seriesRecycler = (RecyclerView) brandView.findViewById(R.id.recycler_series);
        brandLayoutManager = new LinearLayoutManager(this);
        brandRecycler.setLayoutManager(brandLayoutManager);
        // brandList is still empty here; loadBrands fills this same list object later.
        brandRecycler.addItemDecoration(new TitleItemDecoration(this, brandList, true));
        // Header row standing for any brand. Its tap clears brand and series, sets
        // brandSelectIndex to 0, closes the popup and reapplies the filters.
        allBrandView = LayoutInflater.from(this).inflate(R.layout.item_car_brand, brandRecycler, false);
        allBrandView.findViewById(R.id.iv_brand).setVisibility(View.GONE);
        ((TextView) (allBrandView.findViewById(R.id.tv_brand))).setText("不限品牌");
        allBrandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brandFilter = "";
                seriesFilter = "";
                brandSelectIndex = 0;
                brandWindow.dismiss();
                applyFilters();
            }
        });
        brandAdapter = new CarBrandAdapter();
        brandAdapter.setItems(brandList);
        brandAdapter.setHeaderView(allBrandView);
        brandRecycler.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Selecting a brand only loads its series into the second list; the filter is set
                // when a series row is tapped. The brand's name is what loadSeries sends as the
                // id.
                brandAdapter.setSelectedPosition(position);
                String brandId = ((CityItem) data).getName();
                loadSeries(brandId);
            }

            @Override
            public void onItemLongClick(int position, Object data) {
            }
        });
        seriesRecycler.setLayoutManager(new LinearLayoutManager(this));
        seriesAdapter = new CarSeriesAdapter();
        seriesAdapter.setItems(seriesData);
        seriesRecycler.setAdapter(seriesAdapter);
        seriesAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Ignored until a brand row is selected. Row 0 is the "不限车系" entry that loadSeries
                // puts first, so it sets the brand alone.
                if (brandAdapter.getSelectedPosition() >= 0) {
                    brandFilter = brandList.get(brandAdapter.getSelectedPosition()).getName();
                    brandWindow.dismiss();
                    brandSelectIndex = brandAdapter.getSelectedPosition();
                    if (position == 0) {
                        seriesFilter = "";
                    } else {
                        // Appending "" turns the map value into a String, which gives "null" if
                        // the key is absent.
                        seriesFilter = seriesData.get(position).get("name") + "";
                    }
                    applyFilters();
                }
            }

            @Override
            public void onItemLongClick(int position, Object data) {
            }
        });
        //下部标签列表------------------------------------------------------------------------
        tagAdapter = new DeletableTagAdapter(selectedLabels);
        tagAdapter.setListener(new DeletableTagAdapter.TagDeleteListener() {
            @Override
            public void onTagDelete(int position, String tag) {
                removeFilter(tag);
            }
        });
        tagflowlayout.setAdapter(tagAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.divider_bg));
        footerView = LayoutInflater.from(this).inflate(R.layout.footerview, recycler, false);
        footerView.setVisibility(View.GONE);
        footProgress = (ProgressBar) footerView.findViewById(R.id.foot_progress);
        footText = (TextView) footerView.findViewById(R.id.foot_text);
        carAdapter = new FindCarAdapter(this, carList);
        recycler.setAdapter(carAdapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is switched on only while the list has no rows or its first row
                // is fully visible, so dragging down in the middle of the list scrolls it instead.
                boolean enable = recyclerView == null || recyclerView.getChildCount() == 0;
                boolean atTopPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0;
                enable = enable || atTopPosition;
                refreshLayout.setEnabled(enable);
                // This fires whenever the list can no longer scroll down. Page 1 asks for more
                // only while hasNextPage is set; later pages ask whenever no request is pending and
                // stop showing new rows once the server stops returning success.
                if (!recyclerView.canScrollVertically(1) && !loadingMore) {
                    // pageNo is raised just for the call so the request carries the next page
                    // number, then set back. For example, pageNo 1 sends "2", drops back to 1, and
                    // becomes 2 only after a successful append.
                    if (pageNo == 1) {
                        if (hasNextPage) {
                            LogUtils.debug("jc", "needNext:" + hasNextPage);
                            pageNo++;
                            loadNextPage(); //实际指向下一页 这里预加载
                            pageNo--;
                        }
                    } else {
                        LogUtils.debug("jc", "more");
                        pageNo++;
                        loadNextPage();
                        pageNo--;
                    }
                }
            }
        });
        // Registered last, once the list and adapters it reloads exist.
        if (refreshLayout != null) {
            refreshLayout.setRefreshListener(this);
        }
    }

    /**
     * Works like updateSeats for transmission values: it removes the label's index and joins what
     * is left into autoFilter.
     */
    private void updateAuto(String label) {
        StringBuilder autoBuilder = new StringBuilder();
        autoSelected.remove(autoList.indexOf(label));
        if (autoSelected.size() > 0) {
            for (Integer i : autoSelected) {
                autoBuilder.append("," + autoList.get(i));
            }
            autoFilter = autoBuilder.deleteCharAt(0).toString();
        } else {
            autoFilter = "";
        }
        LogUtils.debug("jc", "auto:" + autoFilter);
    }

    /**
     * Returns the price state to nothing chosen: no preset, drag balls at their reset spots, and
     * empty working and saved ranges. It reads dragView, so it must not run before switchIdentity.
     * It leaves priceFilter alone, and each caller clears that field itself.
     */
    private void onIdentityChanged() {
        priceSelectIndex = -1;
        priceReset = true;
        leftSeekX = dragView.getResetLeftSeekBallX();
        rightSeekX = dragView.getResetRightSeekBallX();
        priceMin = "";
        priceMax = "";
        savedPriceMin = "";
        savedPriceMax = "";
    }

    /**
     * Removes a type tag's position and rebuilds typeFilter and typeId together, keeping names and
     * ids aligned. The position is looked up in typeNames, which loadTypes fills in typeData
     * order.
     */
    private void updateType(String label) {
        StringBuilder typeBuilder = new StringBuilder();
        StringBuilder typeIdBuilder = new StringBuilder();
        typeSelected.remove(typeNames.indexOf(label));
        if (typeSelected.size() > 0) {
            for (Integer i : typeSelected) {
                typeBuilder.append("," + typeData.get(i).get("name"));
                typeIdBuilder.append("," + typeData.get(i).get("id"));
            }
            typeFilter = typeBuilder.deleteCharAt(0).toString();
            typeId = typeIdBuilder.deleteCharAt(0).toString();
        } else {
            typeFilter = "";
            typeId = "";
        }
        LogUtils.debug("jc", "type:" + typeFilter);
    }

    //添加标题并刷新
    private void applyFilters() {
        selectedLabels.clear();
        selectedKinds.clear();
        if (!brandFilter.equals("")) {
            brandSelectIndex = -1;
            selectedLabels.add(brandFilter);
            selectedKinds.add("brand");
        }
        if (!seriesFilter.equals("")) {
            selectedLabels.add(seriesFilter);
            selectedKinds.add("series");
        }
        if (!priceFilter.equals("")) {
            selectedLabels.add(priceFilter);
            selectedKinds.add("price");
        }
        if (!searchKey.equals("")) {
            selectedLabels.add(searchKey);
            selectedKinds.add("key");
            LogUtils.info("jc", "key:" + searchKey);
        }
        if (!typeFilter.equals("")) {
            Collections.addAll(selectedLabels, typeFilter.split(","));
            for (int i = 0; i < typeFilter.split(",").length; i++) {
                selectedKinds.add("type");
            }
        }
        if (!autoFilter.equals("")) {
            Collections.addAll(selectedLabels, autoFilter.split(","));
            for (int i = 0; i < autoFilter.split(",").length; i++) {
                selectedKinds.add("auto");
            }
        }
        if (!seatsFilter.equals("")) {
            Collections.addAll(selectedLabels, seatsFilter.split(","));
            for (int i = 0; i < seatsFilter.split(",").length; i++) {
                selectedKinds.add("seats");
            }
        }
        if (selectedLabels.size() > 0) {
            llScreen.setVisibility(View.VISIBLE);
        } else {
            llScreen.setVisibility(View.GONE);
        }
        LogUtils.debug("jc", "brand:" + brandFilter);
        LogUtils.debug("jc", "series:" + seriesFilter);
        tagAdapter.notifyDataChanged();
        refreshLayout.autoRefresh(true);
    }

    /**
     * Asks for one brand's series. On success it replaces seriesData with a "不限车系" entry followed
     * by the returned list, so position 0 always means any series. Any other msg shows the
     * describe text, and errors are ignored.
     */
    private void loadSeries(String brandId) {
        carApi.getCarBrandDetail(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                handleResponse((Map<String, Object>) o);
            }

            @SuppressWarnings("unchecked")
            public void handleResponse(Map<String, Object> result) {
                String msg = result.get("msg") + "";
                String describe = result.get("describe") + "";
                switch (msg) {
                    case "success":
                        List<Map<String, Object>> series = (List<Map<String, Object>>) result.get("data");
                        Map<String, Object> noLimit = new HashMap<>();
                        noLimit.put("name", "不限车系");
                        seriesData.clear();
                        seriesData.add(noLimit);
                        seriesData.addAll(series);
                        seriesAdapter.notifyDataSetChanged();
                        break;
                    default:
                        ToastUtils.show(FindCarNowActivityBack.this, describe);
                        break;
                }
            }
        }, brandId);
    }

    /**
     * Creates every shared list, new and empty, and fills the fixed option lists. Position
     * matters: preset, seat, transmission and sort choices are stored and restored as indexes into
     * these lists.
     */
    private void initData() {
        typeData = new ArrayList<>();
        sortLabels = new ArrayList<>();
        typeNames = new ArrayList<>();
        getOrderList = new ArrayList<>();
        priceList = new ArrayList<>();
        autoList = new ArrayList<>();
        seatsList = new ArrayList<>();
        sortKeys = new ArrayList<>();
        brandList = new ArrayList<>();
        seriesData = new ArrayList<>();
        carList = new ArrayList<>();
        selectedLabels = new LinkedList<>();
        selectedKinds = new LinkedList<>();

        priceList.add("0-100");
        priceList.add("100-200");
        priceList.add("200-300");
        priceList.add("300-400");
        priceList.add("400-500");
        priceList.add("500以上");

        // The single quotes belong to each value and reach autoFilter, the request and the tags
        // unchanged.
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

        sortLabels.add("综合排序");
        sortLabels.add("离我最近");

        // Matched to sortLabels by position.
        sortKeys.add("All");
        sortKeys.add("Distance");
        sortKeys.add("Salecount");
    }

    /**
     * Starts the screen from its Intent: earlier filter choices, the user id, coordinates and the
     * location text, then the two loaders. Missing extras become empty strings, and missing
     * coordinates fall back to CityConfig. Without a location text it starts LocationService, and
     * tvLoc is then set when locationReceiver gets its broadcast.
     */
    private void readIntentArgs() {
        //读取先前选择的筛选参数
        typeFilter = getIntent().getStringExtra("type") == null ? "" : getIntent().getStringExtra("type");
        brandFilter = getIntent().getStringExtra("brand") == null ? "" : getIntent().getStringExtra("brand");
        seatsFilter = getIntent().getStringExtra("seats") == null ? "" : getIntent().getStringExtra("seats");
        seriesFilter = getIntent().getStringExtra("carseries") == null ? "" : getIntent().getStringExtra("carseries");
        searchKey = getIntent().getStringExtra("key") == null ? "" : getIntent().getStringExtra("key");
        // The tags are held back until types and brands have loaded, so applyFilters runs after
        // loadTypes has mapped typeFilter to an id and a position.
        if ((!TextUtils.isEmpty(typeFilter) || !TextUtils.isEmpty(brandFilter) || !TextUtils.isEmpty(seatsFilter)
                || !TextUtils.isEmpty(seriesFilter) || !TextUtils.isEmpty(searchKey))) {
            hasTags = true;
        }
        userId = SpUtils.get(this, "user_id", "") + "";
        String tempLat = getIntent().getStringExtra("lat");
        String tempLng = getIntent().getStringExtra("lng");
        String tempLoc = getIntent().getStringExtra("loc");
        lat = TextUtils.isEmpty(tempLat) ? CityConfig.latitude + "" : tempLat;
        lng = TextUtils.isEmpty(tempLng) ? CityConfig.longitude + "" : tempLng;
        if (TextUtils.isEmpty(tempLoc)) {
            startService(new Intent(this, LocationService.class));
        } else {
            tvLoc.setText(tempLoc);
        }
        // Their replies can come back in either order; whichever success arrives second brings
        // loadedCount to 2.
        loadTypes();
        loadBrands();
    }

    /**
     * Loads car types into typeData and typeNames. If typeFilter from the Intent exactly matches a
     * name, that position becomes the only confirmed type and typeId takes its id; a comma-joined
     * filter matches no name. Errors and replies other than success change nothing, including
     * loadedCount, so the Intent's tags are then never applied.
     */
    private void loadTypes() {
        carApi.getCarModels(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                handleResponse((Map<String, Object>) o);
            }

            @SuppressWarnings("unchecked")
            public void handleResponse(Map<String, Object> result) {
                String msg = result.get("msg") + "";
                String describe = result.get("describe") + "";
                switch (msg) {
                    case "success":
                        // This reply keeps its list under "date", the same key the car list
                        // replies use.
                        List<Map<String, Object>> types = (List<Map<String, Object>>) result.get("date");
                        LogUtils.info("jc", "type:" + typeFilter);
                        typeData.clear();
                        typeNames.clear();
                        for (int i = 0; i < types.size(); i++) {
                            String type = types.get(i).get("name") + "";
                            typeData.add(types.get(i));
                            typeNames.add(types.get(i).get("name") + "");
                            if (typeFilter.equals(type)) {
                                typeId = types.get(i).get("id") + "";
                                typeSelected.clear();
                                typeSelected.add(i);
                            }
                        }
                        typeAdapter.notifyDataSetChanged();
                        typeAdapter.setSelectedPositions(typeSelected);
                        loadedCount++;
                        if (loadedCount == 2 && hasTags) {
                            LogUtils.info("jc", "hastag");
                            applyFilters();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Flattens the grouped brand reply into brandList. Element 0 of data is skipped, and each
     * later element's "list" adds one CityItem per brand built from its name, state and image url.
     * The index bar is then wired to the list and to brandLayoutManager with sorting on. Finally
     * the series of the brand at brandSelectIndex, which is 0 at start, are loaded.
     */
    private void loadBrands() {
        carApi.getCarBrands(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                handleResponse((Map<String, Object>) o);
            }

            @SuppressWarnings("unchecked")
            public void handleResponse(Map<String, Object> result) {
                String msg = result.get("msg") + "";
                String describe = result.get("describe") + "";
                switch (msg) {
                    case "success":
                        List<Map<String, Object>> complexData = (List<Map<String, Object>>) result.get("data");
                        Map<String, Object> tempList = complexData.get(0);
                        brandList.clear();
                        for (int i = 1; i < complexData.size(); i++) {
                            List<Map<String, Object>> tempData;
                            tempData = (List<Map<String, Object>>) complexData.get(i).get("list");
                            for (int j = 0; j < tempData.size(); j++) {
                                brandList.add(new CityItem(tempData.get(j).get("name") + "", tempData.get(j).get("state") + "", tempData.get(j).get("imageurl") + ""));
                            }
                        }
                        indexBar.setHintView(sideHint).setNeedRealIndex(true)
                                .setLayoutManager(brandLayoutManager).setNeedSort(true).setSourceData(brandList);
                        brandAdapter.notifyDataSetChanged();
                        // brandSelectIndex must be a valid index into brandList here, or get
                        // throws.
                        String brandId = brandList.get(brandSelectIndex).getName();
                        loadSeries(brandId);
                        loadedCount++;
                        if (loadedCount == 2 && hasTags) {
                            LogUtils.info("jc", "hastag");
                            applyFilters();
                        }
                        break;
                    default:
                        ToastUtils.show(FindCarNowActivityBack.this, describe);
                        break;
                }
            }
        });
    }

    /**
     * Clears every filter, every saved selection and the price state. After 500 ms it hides the
     * tag bar and refreshes the list.
     */
    private void resetAllFilters() {
        priceReset = true;
        selectedLabels.clear();
        tagAdapter.notifyDataChanged();
        typeSelected.clear();
        autoSelected.clear();
        seatsSelected.clear();
        getOrderSelected.clear();

        sortAdapter.setSelectedPosition(-1);

        priceFilter = "";
        typeFilter = "";
        autoFilter = "";
        seatsFilter = "";
        sortType = "All";
        brandFilter = "";
        seriesFilter = "";
        typeId = "";
        searchKey = "";

        onIdentityChanged();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                llScreen.setVisibility(View.GONE);
                refreshLayout.autoRefresh(true); //自动刷新
            }
        }, 500);
    }

    /**
     * Does the same clearing as resetAllFilters but neither refreshes nor hides the tag bar.
     * onActivityResult calls it before applying search results, and the applyFilters calls that
     * follow do both.
     */
    private void clearFilters() {
        priceReset = true;
        searchKey = "";
        selectedLabels.clear();
        tagAdapter.notifyDataChanged();
        typeSelected.clear();
        autoSelected.clear();
        seatsSelected.clear();
        getOrderSelected.clear();

        sortAdapter.setSelectedPosition(-1);

        priceFilter = "";
        typeFilter = "";
        autoFilter = "";
        seatsFilter = "";
        sortType = "All";
        brandFilter = "";
        seriesFilter = "";
        typeId = "";

        onIdentityChanged();
    }

    /**
     * Marks the brand header as active and drops the popup below it. The popup is focusable and
     * has a background drawable so it can be dismissed, which ends in onDismiss.
     */
    private void showBrandPopup() {
        tvBrand.setTextColor(ContextCompat.getColor(this, R.color.text_red));
        ivBrand.setImageResource(R.mipmap.jthsxz);
        brandWindow.setFocusable(true);
        brandWindow.setBackgroundDrawable(new BitmapDrawable());
        brandWindow.showAsDropDown(rlBrand, 0, 0);
        indicator1.setVisibility(View.VISIBLE);
    }

    //恢复面板 恢复事件处理
    private void showPricePopup() {
        tvPrice.setTextColor(ContextCompat.getColor(this, R.color.text_red));
        ivPrice.setImageResource(R.mipmap.jthsxz);
        priceWindow.setFocusable(true);
        priceWindow.setBackgroundDrawable(new BitmapDrawable());
        priceWindow.showAsDropDown(rlPrice, 0, 0);
        indicator2.setVisibility(View.VISIBLE);

        priceAdapter.setSelectedPosition(priceSelectIndex);
        String tempMin = TextUtils.isEmpty(priceMin) ? "0" : priceMin;
        String tempMax = TextUtils.isEmpty(priceMax) ? "不限" : priceMax;
        customPriceText.setText(tempMin + "-" + tempMax);
        dragView.setSeekBallX(leftSeekX, rightSeekX);
    }

    //恢复面板 恢复事件处理
    private void showTypePopup() {
        tvStyle.setTextColor(ContextCompat.getColor(this, R.color.text_red));
        ivStyle.setImageResource(R.mipmap.jthsxz);
        typeWindow.setFocusable(true);
        typeWindow.setBackgroundDrawable(new BitmapDrawable());
        typeWindow.showAsDropDown(rlType, 0, 0);
        indicator3.setVisibility(View.VISIBLE);

        LogUtils.debug("jc", typeSelected.size() + "size");
        typeAdapter.setSelectedPositions(typeSelected);
        // A seats or auto filter set from the Intent or from search has no index yet, so an exact
        // match in the option list adds its position. A comma-joined value matches nothing here.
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
     * Opens the more panel and restores the sort highlight and the saved get-order selection.
     */
    private void showMorePopup() {
        tvMore.setTextColor(ContextCompat.getColor(this, R.color.text_red));
        ivMore.setImageResource(R.mipmap.jthsxz);
        moreWindow.setFocusable(true);
        moreWindow.setBackgroundDrawable(new BitmapDrawable());
        moreWindow.showAsDropDown(rlMore, 0, 0);
        indicator4.setVisibility(View.VISIBLE);

        sortAdapter.setSelectedPosition(sortIndex);
        getOrderAdapter.setSelectedPositions(getOrderSelected);
    }

    /**
     * Requests page 1 with every filter field and replaces carList with the reply. hasNextPage
     * becomes false first and true only on success, so a failed first page keeps the scroll
     * listener from asking for page 2. A reply other than success empties the list, which lets the
     * empty view show. Errors mark the refresh as failed.
     */
    private void loadFirstPage() {
        pageNo = 1;
        hasNextPage = false;
        // A max of "不限" is stored back as "9999", so the field keeps that value for later requests
        // and for the price popup text.
        priceMax = priceMax.equals("不限") ? "9999" : priceMax;
        //网络请求车型数据
        carApi.fetchFilteredList(new Subscriber() {
            @Override
            public void onCompleted() {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                if (refreshLayout != null) {
                    refreshLayout.refreshFailed();
                }
                hideLoading();
            }

            @Override
            public void onNext(Object o) {
                handleResponse((Map<String, Object>) o);
            }

            @SuppressWarnings("unchecked")
            public void handleResponse(Map<String, Object> result) {
                String msg = result.get("msg") + "";
                String describe = result.get("describe") + "";
                switch (msg) {
                    case "success":
                        List<Map<String, Object>> cars = (List<Map<String, Object>>) result.get("date");
                        carList.clear();
                        carList.addAll(cars);
                        hasNextPage = true; //预加载的
                        carAdapter.notifyDataSetChanged();
                        recycler.setEmptyView(empty);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        break;
                    default:
                        carList.clear();
                        carAdapter.notifyDataSetChanged();
                        recycler.setEmptyView(empty);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        break;
                }
            }
        }, userId, seriesFilter, priceMin, priceMax, typeId, autoFilter, seatsFilter, lng, lat, sortType, brandFilter, keyword, searchKey, city, pageNo + "");
    }

    /**
     * Appends the page whose number pageNo holds when the call is made. When offline it shows the
     * network error and returns before loadingMore is set, so the next scroll tries again. The
     * footer shows loading on start, then a success or no-more text for 500 ms.
     */
    private void loadNextPage() {
        if (!NetworkUtils.isConnected(this)) {
            showNetError();
            return;
        }
        loadingMore = true;
        carApi.fetchFilteredList(new Subscriber() {
            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                loadingMore = false;
                showNoMore();
            }

            @Override
            public void onNext(Object o) {
                loadingMore = false;
                handleResponse((Map<String, Object>) o);
            }

            @Override
            public void onStart() {
                super.onStart();
                showFooterLoading();
            }

            @SuppressWarnings("unchecked")
            public void handleResponse(Map<String, Object> result) {
                String msg = result.get("msg") + "";
                String describe = result.get("describe") + "";
                switch (msg) {
                    case "success":
                        List<Map<String, Object>> cars = (List<Map<String, Object>>) result.get("date");
                        carList.addAll(cars);
                        carAdapter.notifyDataSetChanged();
                        // Only a successful append moves pageNo forward, so a failed page is asked
                        // for again on the next scroll.
                        pageNo++;
                        showLoadDone();
                        break;
                    default:
                        showNoMore();
                        break;
                }
            }
        }, userId, seriesFilter, priceMin, priceMax, typeId, autoFilter, seatsFilter, lng, lat, sortType, brandFilter, keyword, searchKey, city, pageNo + "");
    }

    /**
     * Footer state while a next-page request is running.
     */
    private void showFooterLoading() {
        LogUtils.debug("jc", "loading");
        footerView.setVisibility(View.VISIBLE);
        footProgress.setVisibility(View.VISIBLE);
        footText.setText("加载中...");
    }

    /**
     * Footer shows the no-more text, then hides after 500 ms.
     */
    private void showNoMore() {
        footerView.setVisibility(View.VISIBLE);
        footProgress.setVisibility(View.GONE);
        footText.setText("没有更多数据");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                footerView.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Footer shows the success text, then hides after 500 ms.
     */
    private void showLoadDone() {
        footerView.setVisibility(View.VISIBLE);
        footProgress.setVisibility(View.GONE);
        footText.setText("加载成功");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                footerView.setVisibility(View.GONE);
            }
        }, 500);
    }

    @Override
    public void onReload() {
        loadFirstPage();
    }

    @Override
    public void onBack() {
        // When offline, the refresh spinner is stopped here because no request will finish it.
        if (!NetworkUtils.isConnected(this)) {
            showNetError();
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            loadFirstPage();
        }
    }

    /**
     * Handles the location broadcast registered in onCreate. With an address, coordinates come
     * from CityConfig. If the screen's city equals the located city, the city is cut before "市"
     * (so "x市" becomes "x") and the address is shown. Otherwise CityConfig.city is overwritten
     * with the screen's city, the location text shows "不限", and the screen's city is cut the same
     * way. Without an address it shows the failure text. In every case the list refreshes.
     */
    BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(CityConfig.address)) {
                lat = CityConfig.latitude + "";
                lng = CityConfig.longitude + "";
                Log.e("---------", city + "," + CityConfig.city);
                if (city.equals(CityConfig.city)) {
                    if (CityConfig.city.indexOf("市") > -1) {
                        city = CityConfig.city.substring(0, CityConfig.city.indexOf("市")); //裁剪市
                    }
                    tvLoc.setText(CityConfig.address);
                } else {
                    CityConfig.city = city;
                    tvLoc.setText("不限");
                    if (city.indexOf("市") > -1) {
                        city = city.substring(0, city.indexOf("市")); //裁剪市
                    }
                }
            } else {
                tvLoc.setText("定位失败");
                ToastUtils.show(FindCarNowActivityBack.this, "请手动选择位置");
            }
            refreshLayout.autoRefresh(true);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the search screen. All filters are cleared first, and each returned extra
        // sets one filter. A type is also mapped to its id and its position in typeData. Each
        // extra that is present calls applyFilters, so two extras rebuild the tags and start a
        // refresh twice.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            clearFilters(); //清空  只添加搜索
            if (!TextUtils.isEmpty(data.getStringExtra("type"))) {
                typeFilter = data.getStringExtra("type");
                for (int i = 0; i < typeData.size(); i++) {
                    String type = typeData.get(i).get("name") + "";
                    if (typeFilter.equals(type)) {
                        typeId = typeData.get(i).get("id") + "";
                        typeSelected.clear();
                        typeSelected.add(i);
                        break;
                    }
                }
                applyFilters();
            }
            if (!TextUtils.isEmpty(data.getStringExtra("brand"))) {
                brandFilter = data.getStringExtra("brand");
                // A series is only taken together with a brand.
                if (!TextUtils.isEmpty(data.getStringExtra("series"))) {
                    seriesFilter = data.getStringExtra("series");
                }
                applyFilters();
            }
            if (!TextUtils.isEmpty(data.getStringExtra("seats"))) {
                seatsFilter = data.getStringExtra("seats");
                applyFilters();
            }
            if (!TextUtils.isEmpty(data.getStringExtra("key"))) {
                searchKey = data.getStringExtra("key");
                applyFilters();
            }
        }
        // Request 1 is the location picker. Missing coordinates default to 0, and the city and
        // location text come from the bundle.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            // These locals hide the fields, which is why the fields are written through this.
            double lat = bundle.getDouble("lat", 0);
            double lng = bundle.getDouble("lng", 0);
            this.lat = lat + "";
            this.lng = lng + "";
            city = bundle.getString("city");
            tvLoc.setText(bundle.getString("loc"));
            refreshLayout.autoRefresh(true);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_findcar_now);
        showLoading();
        ButterKnife.bind(this);
        com.mylhyl.acp.Acp.getInstance(this).request(new com.mylhyl.acp.AcpOptions.Builder()
                .setPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION").build(), new com.mylhyl.acp.AcpListener() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(List<String> permissions) {
                finish();
                ToastUtils.show(FindCarNowActivityBack.this, "权限拒绝");
            }
        });
        city = getIntent().getStringExtra("city") == null ? "" : getIntent().getStringExtra("city");
        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(locationReceiver, new IntentFilter("com.dallafen.location"));
        switchIdentity();
        readIntentArgs();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        unregisterReceiver(locationReceiver);
        super.onDestroy();
    }

    @Override
    public void onDismiss() {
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
        super.onRestart();
        if (TextUtils.isEmpty(CityConfig.address)) {
            tvLoc.setText("定位失败");
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_search, R.id.ll_get_location, R.id.rl_brand,
            R.id.rl_price, R.id.rl_type, R.id.rl_more, R.id.ll_reset_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_search:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("fromFindCar", true);
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_get_location:
                Intent intent1 = new Intent(this, SendCarLocationActivity.class);
                intent1.putExtra("needLocation", true);
                // The picker gets the current coordinates under the keys "lon" and "lat".
                intent1.putExtra("lon", lng);
                intent1.putExtra("lat", lat);
                intent1.putExtra("title", "获取地址");
                startActivityForResult(intent1, 1);
                break;
            case R.id.rl_brand:
                showBrandPopup();
                break;
            case R.id.rl_price:
                showPricePopup();
                break;
            case R.id.rl_type:
                showTypePopup();
                break;
            case R.id.rl_more:
                showMorePopup();
                break;
            case R.id.ll_reset_screen:
                resetAllFilters();
                break;
            default:
                break;
        }
    }
}
