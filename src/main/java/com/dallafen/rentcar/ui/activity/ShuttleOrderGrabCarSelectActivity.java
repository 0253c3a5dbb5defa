/*
 * Shows a paged list of cars to choose from; choosing one returns its carname and carid as the
 * "carName" and "carId" extras with RESULT_OK and finishes. onCreate binds the views, initView
 * wires the adapter, selection listener and scroll listener, then loadCars fetches page 1.
 * pageIndex and canLoadMore are shared between loadCars and the scroll listener, so another page
 * of 10 is requested only after the previous request ends and every page so far was full. The
 * close button finishes without setting a result.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.ShuttleOrderGrabCarSelectListAdapter;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.LoadingDialog;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class ShuttleOrderGrabCarSelectActivity extends AppCompatActivity {

    @BindView(R.id.shuttle_order_grab_car_select_list)
    RecyclerView mList;
    @BindView(R.id.empty)
    AutoRelativeLayout mEmptyLayout;
    @BindView(R.id.car_select_dialog_title)
    TextView mTitle;

    /**
     * The adapter holds this same list, so it is only changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<Map<String, Object>> carList;
    private ShuttleOrderGrabCarSelectListAdapter carAdapter;

    /**
     * Cleared when scrolling starts a request and set back in onCompleted or onError, allowing one
     * page request at a time.
     */
    private boolean canLoadMore = true;
    /**
     * Next page to request, starting at 1; it advances only when a page returns rows.
     */
    private int pageIndex = 1;

    private RentCarApi apiService;
    private LoadingDialog loadingDialog;

    private void initView() {
        mTitle.setText("\u8f66\u8f86\u9009\u62e9");

        carList = new ArrayList<>();
        carAdapter = new ShuttleOrderGrabCarSelectListAdapter(this, carList);
        // Returns the chosen car to the calling activity
        carAdapter.setOnItemSelectListener(new ShuttleOrderGrabCarSelectListAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(Map<String, Object> data) {
                // Concatenating with "" yields strings; a missing key becomes the text "null".
                String carName = data.get("carname") + "";
                String carId = data.get("carid") + "";
                Intent intent = new Intent();
                intent.putExtra("carName", carName);
                intent.putExtra("carId", carId);
                // The result must be set before finish so the caller's onActivityResult receives
                // the chosen car.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mList.setLayoutManager(layoutManager);
        mList.setAdapter(carAdapter);
        // Loads the next page once the list comes to rest on its last item
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Requests more only at rest on the last item with a row count that is a multiple
                // of 10; 30 rows ending at position 29 loads, 24 rows never do.
                if (canLoadMore && newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 == carAdapter.getItemCount()
                        && carList.size() % 10 == 0) {
                    // Reset before the request; handleResponse sets it back to true on a short
                    // page or a non-success reply.
                    carAdapter.isLoadFinished = false;
                    canLoadMore = false;
                    loadCars();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        apiService = new RentCarApi(this);
        loadingDialog = new LoadingDialog(this);
        // Shown for the first loadCars and dismissed when that request completes or fails.
        loadingDialog.show();
    }

    private void loadCars() {
        // Requests page pageIndex for the stored user id, with "air" passed as the last argument;
        // replies reach handleResponse through onNext.
        apiService.getShuttleGrabCars(new Subscriber() {

            public void handleResponse(Map<String, Object> res) {
                switch (res.get("msg") + "") {
                    case "success":
                        List<Map<String, Object>> cars = (List<Map<String, Object>>) res.get("date");
                        // Page 1 clears old rows and chooses between the list and the empty view
                        // from this page alone.
                        if (pageIndex == 1) {
                            carList.clear();
                            if (cars.size() == 0) {
                                mList.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                mList.setVisibility(View.VISIBLE);
                                mEmptyLayout.setVisibility(View.GONE);
                                pageIndex++;
                            }
                        } else if (cars.size() != 0) {
                            pageIndex++;
                        }
                        carList.addAll(cars);
                        // Any page size other than 10 marks the end; 6 rows sets isLoadFinished
                        // and leaves a total that fails the multiple-of-10 check.
                        if (cars.size() != 10) {
                            carAdapter.isLoadFinished = true;
                        }
                        carAdapter.notifyDataSetChanged();
                        break;
                    default:
                        // The empty view shows only when count is "0" on page 1; isLoadFinished is
                        // set either way.
                        if (((res.get("count") + "").equals("0")) && pageIndex == 1) {
                            mList.setVisibility(View.GONE);
                            mEmptyLayout.setVisibility(View.VISIBLE);
                        }
                        carAdapter.isLoadFinished = true;
                        carAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onCompleted() {
                // A completed or failed request re-enables scroll loading.
                canLoadMore = true;
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable throwable) {
                canLoadMore = true;
                loadingDialog.dismiss();
            }

            @Override
            public void onNext(Object o) {
                // The raw Subscriber receives Object, so a non-map value throws ClassCastException
                // here.
                handleResponse((Map<String, Object>) o);
            }
        }, pageIndex + "", SpUtils.get(this, "user_id", "") + "", "air");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_shuttle_order_grab_car_select);
        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setTranslucent(this);

        initView();
        loadCars();
    }

    @Override
    protected void onDestroy() {
        loadingDialog.dismiss();
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Finishing here without setResult gives the caller RESULT_CANCELED, so its current car stays.
     */
    @OnClick(R.id.car_select_dialog_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.car_select_dialog_close:
                finish();
                break;
        }
    }
}
