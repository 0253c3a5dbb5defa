/*
 * Shows a two-pane picker of car models for the brand, series and origin passed in the intent: the
 * left list holds years and the right list holds the models of the selected year. onCreate binds
 * the views, initViews creates the shared lists and attaches them to the adapters, and initData
 * reads the extras before loadTypes fills the lists. Choosing a model sends a broadcast carrying a
 * readable description and the model id. It then asks AppManager to finish the brand, series and
 * type screens.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.BaseRecyclerAdapter;
import com.dallafen.rentcar.adapter.SelCarMenuAdapter;
import com.dallafen.rentcar.adapter.SelCarTypeAdapter;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.utils.AppManager;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelCarTypeActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler1)
    RecyclerView recycler1;
    @BindView(R.id.recycler2)
    RecyclerView recycler2;

    private SelCarMenuAdapter menuAdapter = new SelCarMenuAdapter();
    private SelCarTypeAdapter typeAdapter = new SelCarTypeAdapter();

    private String brand = "";
    private String fromAddress = "";
    private String carSeries = "";

    private List<String> years;
    private List<Map<String, Object>> typeList;
    private List<List<Map<String, Object>>> typeGroups;

    /**
     * Requests the models for the brand, series and origin. The final parameters are captured so
     * that onRetry repeats the same query.
     */
    private void loadTypes(final String brand, final String carSeries, final String fromAddress) {
        addSubscription(BillApi.getCarTypes(brand, carSeries, fromAddress), new ProgressSubscriber(this) {
            @Override
            public void onNext(Object data) {
                Map<String, Object> map = (Map) data;
                String msg = "" + map.get("msg");
                String describe = "" + map.get("describe");
                List<Map<String, Object>> date;
                // A msg other than "success" shows describe as a toast and leaves the lists as
                // they were.
                switch (msg) {
                    case "success":
                        date = (List<Map<String, Object>>) map.get("date");
                        // The three lists are the adapters' own lists, so they are cleared and
                        // refilled in place.
                        years.clear();
                        typeList.clear();
                        typeGroups.clear();
                        // Each entry of date supplies one year label and its "detail" list, which
                        // keeps years and typeGroups index-aligned for the menu click.
                        for (int i = 0; i < date.size(); i++) {
                            years.add("" + date.get(i).get("years"));
                            typeGroups.add((List<Map<String, Object>>) date.get(i).get("detail"));
                        }
                        // The first year's models fill the right pane at first. For example, date
                        // with entries for years A and B fills years with [A, B], typeGroups with
                        // their two detail lists, and typeList with A's models.
                        if (!date.isEmpty()) {
                            typeList.addAll((List<Map<String, Object>>) date.get(0).get("detail"));
                        }
                        menuAdapter.notifyDataSetChanged();
                        typeAdapter.notifyDataSetChanged();
                        break;
                    default:
                        ToastUtils.show(SelCarTypeActivity.this, describe);
                        break;
                }
            }

            @Override
            public void onRetry() {
                // Restores the content view before repeating the request.
                showContent();
                loadTypes(brand, carSeries, fromAddress);
            }
        });
    }

    private void initViews() {
        StatusBarUtils.setTransparent(this);
        tvTitle.setText("选择车系");
        years = new ArrayList<>();
        typeList = new ArrayList<>();
        typeGroups = new ArrayList<>();
        recycler1.setLayoutManager(new LinearLayoutManager(this));
        recycler2.setLayoutManager(new LinearLayoutManager(this));
        menuAdapter.setItems(years);
        typeAdapter.setItems(typeList);
        recycler1.setAdapter(menuAdapter);
        recycler2.setAdapter(typeAdapter);
        menuAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // The position selects the matching group in typeGroups.
                menuAdapter.setSelectedIndex(position);
                typeList.clear();
                typeList.addAll(typeGroups.get(position));
                typeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(int position, Object item) {
            }
        });
        typeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                Map<String, Object> map = (Map) item;
                // The broadcast uses a custom action string, so only receivers registered for that
                // action get the result.
                Intent intent = new Intent("com.dallafen.rentcar.cartype");
                // The description joins the brand, the series and the selected year label with
                // single spaces. For example, brand "X", series "Y" and year "Z" give "X Y Z".
                intent.putExtra("cartype", brand + " " + carSeries + " " + years.get(menuAdapter.getSelectedIndex()));
                // The model id is sent as a string, so a missing id becomes "null".
                intent.putExtra("id", "" + map.get("id"));
                sendBroadcast(intent);
                // These calls target the brand, series and type screens, so the whole picker flow
                // is asked to close once a model is chosen.
                AppManager.getInstance().finishActivityByClass(SelCarBrandActivity.class);
                AppManager.getInstance().finishActivityByClass(SelCarSeriesActivity.class);
                AppManager.getInstance().finishActivityByClass(SelCarTypeActivity.class);
            }

            @Override
            public void onItemLongClick(int position, Object item) {
            }
        });
    }

    private void initData() {
        // These three extras are the ones SelCarSeriesActivity puts on its intent.
        brand = getIntent().getStringExtra("brand");
        fromAddress = getIntent().getStringExtra("fromAddress");
        carSeries = getIntent().getStringExtra("carSeries");
        loadTypes(brand, carSeries, fromAddress);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_car_type);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
