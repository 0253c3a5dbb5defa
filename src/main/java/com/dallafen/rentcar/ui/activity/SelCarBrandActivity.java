/*
 * Shows a brand picker built from one server request. The screen has three parts: a five-column
 * grid of hot brands as the list header, the full brand list with section titles and a side index
 * bar, and an auto-complete box over the same brands. loadBrands fills the shared carBrands list
 * and then notifies the adapters and sets up the index bar. Choosing a brand anywhere starts
 * SelCarSeriesActivity with the name in the "brand" extra. Choices from the list or the search box
 * also finish this screen, while a hot-brand choice leaves it open.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.BaseRecyclerAdapter;
import com.dallafen.rentcar.adapter.CarBrandAdapter;
import com.dallafen.rentcar.adapter.HotCityAdapter;
import com.dallafen.rentcar.city.CityItem;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.adapter.CarListAdapter;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.IndexBarView.IndexBar;
import com.dallafen.rentcar.widget.IndexBarView.TitleItemDecoration;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelCarBrandActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.actv)
    AutoCompleteTextView actv;
    private RecyclerView hotBrandRecycler;
    private LinearLayoutManager layoutManager;
    private List<Map<String, Object>> hotBrands;
    private List<Map<String, Object>> hotBrandData;
    private HotCityAdapter hotBrandAdapter;
    private CarBrandAdapter carBrandAdapter;
    private CarListAdapter brandSearchAdapter;
    private View headerView;
    /**
     * Shared by carBrandAdapter, the TitleItemDecoration, brandSearchAdapter and the index bar, so
     * it is only cleared and filled in place, never replaced.
     */
    private List<CityItem> carBrands;
    private Intent intent;

    private void initViews() {
        StatusBarUtils.initStatusBar(this);
        layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        headerView = LayoutInflater.from(this).inflate(R.layout.header_brand_top, recycler, false);
        hotBrandRecycler = (RecyclerView) headerView.findViewById(R.id.recycler_hot_brand);
        // The hot-brand grid sits inside the main list's header, and nested scrolling is turned
        // off so it does not scroll on its own inside the list.
        hotBrandRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        hotBrandRecycler.setNestedScrollingEnabled(false);
        hotBrandData = new ArrayList<>();
        hotBrandAdapter = new HotCityAdapter();
        hotBrandAdapter.setItems(hotBrandData);
        hotBrandRecycler.setAdapter(hotBrandAdapter);
        hotBrandAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i, Object o) {
                Map<String, Object> map = (Map<String, Object>) o;
                Intent intent = new Intent(SelCarBrandActivity.this, SelCarSeriesActivity.class);
                intent.putExtra("brand", "" + map.get("name"));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int i, Object o) {

            }
        });
        carBrands = new ArrayList<>();
        carBrandAdapter = new CarBrandAdapter();
        carBrandAdapter.setItems(carBrands);
        carBrandAdapter.setHeaderView(headerView);
        recycler.setAdapter(carBrandAdapter);
        // The decoration receives the same carBrands list, so its section titles follow whatever
        // loadBrands adds.
        recycler.addItemDecoration(new TitleItemDecoration(this, carBrands, true));
        carBrandAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i, Object o) {
                CityItem item = (CityItem) o;
                Intent intent = new Intent(SelCarBrandActivity.this, SelCarSeriesActivity.class);
                intent.putExtra("brand", item.getName());
                startActivity(intent);
                finish();
            }

            @Override
            public void onItemLongClick(int i, Object o) {

            }
        });

        brandSearchAdapter = new CarListAdapter(carBrands,this);
        // Suggestions start after a single typed character.
        actv.setThreshold(1);
        actv.setAdapter(brandSearchAdapter);
        actv.setOnItemClickListener(new AdapterView.OnItemClickListener(

        ) {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The brand name is read from the clicked row's text, so the suggestion rows have
                // to be TextViews.
                String proName = (String) ((TextView) view).getText();
                ToastUtils.show(SelCarBrandActivity.this, proName);
                actv.setText(proName);
                Intent intent = new Intent(SelCarBrandActivity.this, SelCarSeriesActivity.class);
                intent.putExtra("brand", proName);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Clearing first keeps a reload from appending a second copy of every brand.
     */
    private void resetBrands() {
        carBrands.clear();
        loadBrands();
    }

    private void loadBrands() {
        addSubscription(httpClient.getCarBrand(), new ProgressSubscriber(this) {

            @Override
            public void onRetry() {
                // A retry calls prepareRetry and then sends the same request again.
                prepareRetry();
                loadBrands();
            }

            @Override
            public void onNext(Object o) {
                Map<String, Object> map = (Map<String, Object>) o;
                String msg = "" + map.get("msg");
                String describe = "" + map.get("describe");
                switch (msg) {
                    case "success":
                        // Element 0 of data holds the hot brands under "list". Each later element
                        // holds a group of brands under its own "list", and all groups are
                        // flattened in order into carBrands. For example, data [hot, group with 2
                        // brands, group with 3 brands] gives 5 entries in carBrands.
                        List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("data");
                        Map<String, Object> mapHot = (Map<String, Object>) list.get(0);
                        hotBrands = (List<Map<String, Object>>) mapHot.get("list");
                        hotBrandData.clear();
                        hotBrandData.addAll(hotBrands);
                        hotBrandAdapter.notifyDataSetChanged();
                        for (int i = 1; i < list.size(); i++) {
                            List<Map<String, Object>> list_flag = (List<Map<String, Object>>) ((Map<String, Object>) list.get(i)).get("list");
                            for (int m = 0; m < list_flag.size(); m++) {
                                // Each brand becomes a CityItem of name, state and imageurl. Each
                                // value is converted to text, so a missing key becomes the text
                                // "null".
                                carBrands.add(new CityItem("" + ((Map<String, Object>) list_flag.get(m)).get("name"),
                                        "" + ((Map<String, Object>) list_flag.get(m)).get("state"),
                                        "" + ((Map<String, Object>) list_flag.get(m)).get("imageurl")));
                            }
                        }
                        carBrandAdapter.notifyDataSetChanged();
                        brandSearchAdapter.notifyDataSetChanged();
                        // The index bar is set up after carBrands is filled, on each successful
                        // load, using the same layout manager that drives the list.
                        indexBar.setHintView(tvSideBarHint).setRealIndex(true).setLayoutManager(layoutManager).setSourceData(carBrands).setIndexEnabled(true);

                        break;
                    default:
                        // Any msg other than success shows the server's describe text and leaves
                        // the lists unchanged.
                        ToastUtils.show(SelCarBrandActivity.this, describe);
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_car_brand);
        ButterKnife.bind(this);
        initViews();
        // resetBrands uses the lists and adapters created in initViews, so it has to run after
        // initViews.
        resetBrands();
        intent = getIntent();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
