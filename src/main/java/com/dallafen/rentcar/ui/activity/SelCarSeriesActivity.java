/*
 * Shows a two-pane picker of car series for the brand passed in the intent: the left list holds
 * group names and the right list holds the series of the selected group. onCreate binds the views,
 * initViews creates the shared lists and hands them to the adapters, and then initData reads the
 * brand and loadSeries fills the lists from the server. menuNames, seriesList and seriesGroups are
 * the very list objects the adapters show, so they are cleared and refilled in place, followed by
 * notifyDataSetChanged, rather than replaced. Tapping a series opens SelCarTypeActivity with the
 * brand, origin and series.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.BaseRecyclerAdapter;
import com.dallafen.rentcar.adapter.SelCarMenuAdapter;
import com.dallafen.rentcar.adapter.SelCarSeriesAdapter;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.utils.LogUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelCarSeriesActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler1)
    RecyclerView recycler1;
    @BindView(R.id.recycler2)
    RecyclerView recycler2;

    /**
     * The adapters are created with the activity so that initViews can attach the lists and
     * listeners to them before any data arrives.
     */
    private SelCarMenuAdapter menuAdapter = new SelCarMenuAdapter();
    private SelCarSeriesAdapter seriesAdapter = new SelCarSeriesAdapter();

    private String brand = "";
    private String fromAddress = "";
    private String carSeries = "";

    /**
     * menuNames and seriesGroups are kept index-aligned: the name at position i labels the group
     * at position i, and the menu click relies on this. seriesList is what the right pane shows.
     */
    private List<String> menuNames;
    private List<Map<String, Object>> seriesList;
    private List<List<Map<String, Object>>> seriesGroups;

    private void loadSeries(final String brand) {
        // Requests the series for the brand; onRetry re-issues the same request with the captured
        // brand.
        addSubscription(BillApi.getCarSeries(brand), new ProgressSubscriber(this) {
            @Override
            public void onNext(Object data) {
                Map<String, Object> map = (Map) data;
                String msg = "" + map.get("msg");
                String describe = "" + map.get("describe");
                // Any msg other than "success", including a missing one that becomes "null"
                // through string concatenation, shows describe as a toast and leaves the lists
                // unchanged.
                switch (msg) {
                    case "success":
                        String datename = "" + map.get("datename");
                        String datename1 = "" + map.get("datename1");
                        List<Map<String, Object>> date = (List<Map<String, Object>>) map.get("date");
                        List<Map<String, Object>> date1 = (List<Map<String, Object>>) map.get("date1");
                        // Clearing before the refill keeps the adapters' lists from piling up
                        // entries across retries.
                        menuNames.clear();
                        seriesList.clear();
                        seriesGroups.clear();
                        // A name is added only when its group is non-empty, matching the groups
                        // added below, so the indices stay aligned. For example, an empty date and
                        // a date1 with three entries give menuNames [datename1], seriesGroups
                        // [date1] and a seriesList holding the three date1 entries.
                        if (!TextUtils.isEmpty(datename) && date != null && date.size() > 0) {
                            menuNames.add(datename);
                        }
                        if (!TextUtils.isEmpty(datename1) && date1 != null && date1.size() > 0) {
                            menuNames.add(datename1);
                        }
                        if (date != null && date.size() > 0) {
                            seriesList.addAll(date);
                            seriesGroups.add(date);
                        }
                        if (date1 != null && date1.size() > 0) {
                            seriesGroups.add(date1);
                            // date1 fills the right pane only when date contributed nothing, so
                            // the first visible group always matches the first menu entry.
                            if (seriesList.size() == 0) {
                                seriesList.addAll(date1);
                            }
                        }
                        menuAdapter.notifyDataSetChanged();
                        seriesAdapter.notifyDataSetChanged();
                        break;
                    default:
                        ToastUtils.show(SelCarSeriesActivity.this, describe);
                        break;
                }
            }

            @Override
            public void onRetry() {
                // Restores the content view before reloading.
                showContent();
                loadSeries(brand);
            }
        });
    }

    private void initViews() {
        StatusBarUtils.setTransparent(this);
        tvTitle.setText("选择车系");
        menuNames = new ArrayList<>();
        seriesList = new ArrayList<>();
        seriesGroups = new ArrayList<>();
        recycler1.setLayoutManager(new LinearLayoutManager(this));
        recycler2.setLayoutManager(new LinearLayoutManager(this));
        // The adapters receive the list objects themselves, and every later update mutates these
        // same lists.
        menuAdapter.setItems(menuNames);
        seriesAdapter.setItems(seriesList);
        recycler1.setAdapter(menuAdapter);
        recycler2.setAdapter(seriesAdapter);
        menuAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // The position indexes seriesGroups, relying on the alignment kept by loadSeries.
                menuAdapter.setSelectedIndex(position);
                seriesList.clear();
                seriesList.addAll(seriesGroups.get(position));
                seriesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(int position, Object item) {
            }
        });
        seriesAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Items in the series list are maps from the server response, and the key
                // "Carseries" gives the series value that is passed on.
                Map<String, Object> map = (Map) item;
                Intent intent = new Intent(SelCarSeriesActivity.this, SelCarTypeActivity.class);
                carSeries = "" + map.get("Carseries");
                LogUtils.print("jc", carSeries);
                intent.putExtra("brand", brand);
                // The origin is taken from the selected menu group's name: a name containing "国产"
                // or "进口" sets fromAddress to that word. Any other name leaves the previous value,
                // which starts as an empty string.
                if (menuNames.get(menuAdapter.getSelectedIndex()).contains("国产")) {
                    fromAddress = "国产";
                } else if (menuNames.get(menuAdapter.getSelectedIndex()).contains("进口")) {
                    fromAddress = "进口";
                }
                intent.putExtra("brand", brand);
                intent.putExtra("fromAddress", fromAddress);
                intent.putExtra("carSeries", carSeries);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position, Object item) {
            }
        });
    }

    private void initData() {
        // The brand comes from the caller's intent extra "brand".
        brand = getIntent().getStringExtra("brand");
        loadSeries(brand);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_car_series);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
