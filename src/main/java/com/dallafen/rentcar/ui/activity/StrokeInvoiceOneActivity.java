/*
 * Shows the signed-in user's invoiceable trips in a paged list, lets the user tick trips one by
 * one or all at once, keeps a running total, and forwards the chosen ids and total to
 * StrokeInvoiceTwoActivity. Pages come from RentCarApi.getInvoiceTripList and fill the shared
 * orders list that the adapter draws. A scroll listener requests the next page when the last row
 * is reached. Selection lives in two places that must stay in step: each row map's "select" entry,
 * which drives the total, and selectedOrderIds, which drives what is sent on.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.StrokeInvoiceListAdapter;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class StrokeInvoiceOneActivity extends AppCompatActivity {

    @BindView(R.id.stroke_invoice_list)
    RecyclerView mList;
    @BindView(R.id.stroke_invoice_all_select)
    ImageView mAllSelect;
    @BindView(R.id.stroke_invoice_total_money)
    TextView mTotalMoney;
    @BindView(R.id.empty)
    AutoRelativeLayout mEmptyLayout;

    private RentCarApi apiClient;
    private StrokeInvoiceListAdapter mAdapter;

    /**
     * Row maps from the server, shared by reference with mAdapter, so every change here needs a
     * notifyDataSetChanged to show. Each map is read for "id", "carmoney" and "select", and
     * carmoney must parse as a double or the total calculations throw.
     */
    private List<Map<String, Object>> orders;

    /**
     * Page number sent with the next request. It only advances when a page returns rows, so an
     * empty page is asked for again on the next trigger.
     */
    private int pageIndex = 1;
    /**
     * Cleared just before a scroll-triggered request and set again when that request completes or
     * fails, so a second idle scroll cannot start a duplicate load.
     */
    private boolean canLoadMore = true;

    /**
     * Keyed and valued by order id. Because it is a HashMap, duplicate ids collapse into one entry
     * and iteration order is not fixed.
     */
    private Map<String, String> selectedOrderIds;//选中id
    private Map<String, String> orderParams;//跳转参数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets StrokeInvoicePaperActivity close this screen by class name once
        // the invoice is submitted; onDestroy undoes it.
        EventBusHelper.getInstance().addActivity(this);
        setContentView(R.layout.activity_stroke_invoice_one);
        // Must run after setContentView, because the binding looks up the views in the inflated
        // layout.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, 0xFFFFFFFF);
        StatusBarUtils.setLightMode(this);
        // initViews creates the list, the adapter and apiClient, so it has to come before
        // loadOrders.
        initViews();
        loadOrders();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().removeActivity(this);
        super.onDestroy();
    }

    private void initViews() {
        orders = new ArrayList<>();
        mAdapter = new StrokeInvoiceListAdapter(this, orders);
        mAdapter.setListener(new StrokeInvoiceListAdapter.OnInvoiceSelectListener() {
            @Override
            public void onInvoiceSelected(List<Map<String, Object>> orders, String orderid, boolean isSelected) {
                if (isSelected) {
                    selectedOrderIds.put(orderid, orderid);
                } else {
                    selectedOrderIds.remove(orderid);
                }

                //计算总金额
                double price = 0;
                int selectCount = 0;
                for (int i = 0; i < orders.size(); i++) {
                    Map<String, Object> map = orders.get(i);
                    if (("" + map.get("select")).equals("true")) {
                        selectCount++;
                        price += Double.parseDouble("" + map.get("carmoney"));
                    }
                }

                DecimalFormat df = new DecimalFormat("#.00");
                mTotalMoney.setText(df.format(price));

                // When every row is ticked, the all-select button switches to tag "2" so its next
                // click clears. Otherwise it gets tag "1" so its next click selects all. An empty
                // list also counts as all selected, since 0 equals 0.
                if (selectCount == orders.size()) {
                    mAllSelect.setTag("2");
                    mAllSelect.setImageDrawable(getResources().getDrawable(R.mipmap.qxdddjxg));
                } else {
                    mAllSelect.setTag("1");
                    mAllSelect.setImageDrawable(getResources().getDrawable(R.mipmap.zc_dxkmr));
                }
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mList.setLayoutManager(layoutManager);
        mList.setAdapter(mAdapter);
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated on every scroll so that onScrollStateChanged can tell whether the last
            // adapter position is on screen when scrolling stops.
            private int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Loads the next page only when scrolling has stopped on the last item and the
                // list holds a whole number of 10-row pages. After a short page, say 23 rows, the
                // remainder of 3 stops further requests.
                if (canLoadMore &&
                        newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == mAdapter.getItemCount() &&
                        orders.size() % 10 == 0) {
                    // editMode is reset before the request; onNext sets it back to true when the
                    // page turns out short or unsuccessful.
                    mAdapter.editMode = false;
                    canLoadMore = false;
                    loadOrders();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });

        selectedOrderIds = new HashMap<>();
        orderParams = new HashMap<>();

        apiClient = new RentCarApi(this);
    }

    /**
     * Marks every loaded row selected or unselected and brings selectedOrderIds and the total in
     * line. Selecting sums carmoney over all rows and adds each id; clearing empties the set and
     * writes the zero total directly. Only rows already loaded are touched, so ids of rows loaded
     * afterwards are not added here.
     */
    private void setAllSelected(boolean isSelectAll) {
        if (isSelectAll) {
            //计算总金额
            double price = 0;
            for (Map<String, Object> map : orders) {
                map.put("select", "true");
                selectedOrderIds.put("" + map.get("id"), "" + map.get("id"));
                price += Double.parseDouble("" + map.get("carmoney"));
            }

            DecimalFormat df = new DecimalFormat("#.00");
            mTotalMoney.setText(df.format(price));
        } else {
            for (Map<String, Object> map : orders) {
                map.put("select", "false");
            }
            selectedOrderIds.clear();
            mTotalMoney.setText("0.00");
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Requests page pageIndex for the user id kept in SpUtils under "user_id". Page 1 replaces the
     * list and switches between the list and the empty layout, while later pages append. pageIndex
     * grows by one for each non-empty page, so after pages of 10, 10 and 4 rows it reads 4.
     */
    private void loadOrders() {
        apiClient.getInvoiceTripList(new Subscriber<Map<String, Object>>() {
            @Override
            public void onCompleted() {
                // Both completion and error reopen loading, so the next idle scroll at the bottom
                // can retry.
                canLoadMore = true;
            }

            @Override
            public void onError(Throwable e) {
                canLoadMore = true;
                Toast.makeText(StrokeInvoiceOneActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Map<String, Object> map) {
                String msg = "" + map.get("msg");
                switch (msg) {
                    case "success":
                        // The cast is unchecked; rows are expected as a list of string-keyed maps
                        // under "date".
                        List<Map<String, Object>> data = (List<Map<String, Object>>) map.get("date");

                        if (pageIndex == 1) {
                            orders.clear();

                            if (data.size() == 0) {
                                mList.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                mList.setVisibility(View.VISIBLE);
                                mEmptyLayout.setVisibility(View.GONE);
                                pageIndex++;
                            }
                        } else {
                            if (data.size() != 0) {
                                pageIndex++;
                            }
                        }
                        orders.addAll(data);

                        //不满一页(没有更多了)
                        if (data.size() != 10) {
                            mAdapter.editMode = true;
                        }

                        mAdapter.notifyDataSetChanged();
                        break;
                    default:
                        // Any reply other than "success" is treated as the end of the data. Only
                        // on page 1 with a "count" of "0" does it also swap the list for the empty
                        // layout.
                        if (("" + map.get("count")).equals("0") && pageIndex == 1) {
                            mList.setVisibility(View.GONE);
                            mEmptyLayout.setVisibility(View.VISIBLE);
                        }

                        //没有更多了
                        mAdapter.editMode = true;

                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }, "" + SpUtils.get(this, "user_id", ""), "" + pageIndex);
    }

    @OnClick({R.id.stroke_invoice_back, R.id.stroke_invoice_all_select, R.id.stroke_invoice_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stroke_invoice_back:
                finish();
                break;
            case R.id.stroke_invoice_all_select:
                // The tag records the button's state: "1" means the next click selects all, and
                // any other value clears all.
                if (("" + mAllSelect.getTag()).equals("1")) {
                    mAllSelect.setTag("2");
                    mAllSelect.setImageDrawable(getResources().getDrawable(R.mipmap.qxdddjxg));
                    setAllSelected(true);
                } else {
                    mAllSelect.setTag("1");
                    mAllSelect.setImageDrawable(getResources().getDrawable(R.mipmap.zc_dxkmr));
                    setAllSelected(false);
                }
                break;
            case R.id.stroke_invoice_next:
                // Blocks moving on with nothing chosen; this check also guarantees that the
                // trailing-comma cut below finds a comma.
                if (selectedOrderIds.size() == 0) {
                    Toast.makeText(StrokeInvoiceOneActivity.this, "没有选择行程", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Builds a comma-separated list of quoted ids; for example, ids 5 and 9 give
                // "5","9" once the last comma is cut. The order follows the HashMap's iteration,
                // not the list.
                String orderIds = "";
                Iterator<Map.Entry<String, String>> i = selectedOrderIds.entrySet().iterator();
                while (i.hasNext()) {
                    Map.Entry<String, String> entry = i.next();
                    String value = entry.getValue();
                    orderIds += "\"" + value + "\",";
                }

                orderIds = orderIds.substring(0, orderIds.lastIndexOf(","));

                Log.e("dsds", orderIds);

                orderParams.put("orderIds", orderIds);
                // The total is taken from the displayed text, so the following screens receive the
                // formatted string.
                orderParams.put("money", mTotalMoney.getText() + "");

                Intent intent = new Intent(StrokeInvoiceOneActivity.this, StrokeInvoiceTwoActivity.class);
                // The cast relies on HashMap being Serializable. StrokeInvoicePaperActivity reads
                // the same "orderIds" and "money" keys from a "map" extra.
                intent.putExtra("map", (Serializable) orderParams);
                startActivity(intent);
                break;
        }
    }
}
