/*
 * Lists the user's insurance claim records in two tabs, status "1" (not closed) and "2" (closed),
 * and treats ten records as a full page. loadRecords sends the user id, page and status, appends
 * the reply to records and advances page. The refresh layout's onBack callback reloads from page
 * 1, and a scroll listener loads the next page when the list stops at its end. canLoadMore blocks
 * a second page request until the current one completes or fails, and tapping an item opens the
 * detail screen with that record's id.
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
import com.dallafen.rentcar.adapter.InsuranceRecordListAdapter;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.pulltorefresh.RefreshLayout;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class InsuranceRecordActivity extends AppCompatActivity implements RefreshLayout.RefreshListener {
    @BindView(R.id.insurance_record_not_closed_text) // 未关闭
    TextView mNotClosedText;
    @BindView(R.id.insurance_record_not_closed_flag) // 未关闭标记
    TextView mNotClosedFlag;
    @BindView(R.id.insurance_record_closed_text) // 已关闭
    TextView mClosedText;
    @BindView(R.id.insurance_record_closed_flag) // 已关闭标记
    TextView mClosedFlag;
    @BindView(R.id.insurance_record_list) // 出险记录列表
    RecyclerView mList;
    @BindView(R.id.insurance_record_refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.empty)
    AutoRelativeLayout mEmptyLayout;

    private RentCarApi apiService;

    private InsuranceRecordListAdapter recordAdapter;

    /**
     * Cleared when a next-page request starts and set again in onCompleted or onError, so
     * scrolling cannot start overlapping requests.
     */
    private boolean canLoadMore = true;

    private List<Map<String, Object>> records;

    /**
     * Next page to request. A refresh or tab switch resets it to 1, and it is raised only after a
     * reply that returned records.
     */
    private int page = 1;

    /**
     * Current tab, "1" for not closed and "2" for closed; it is sent with every request.
     */
    private String status = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_insurance_record);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this, Color.WHITE);
        StatusBarUtils.setStatusBar(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    private void initViews() {
        mRefreshLayout.startLoading();
        mRefreshLayout.setRefreshListener(this);
        records = new ArrayList<>();
        recordAdapter = new InsuranceRecordListAdapter(this, records);
        recordAdapter.setOnItemClickListener(new InsuranceRecordListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String value) {
                Intent intent = new Intent(InsuranceRecordActivity.this, InsuranceRecordDetailActivity.class);
                intent.putExtra("id", value);
                startActivity(intent);
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mList.setLayoutManager(layoutManager);
        mList.setAdapter(recordAdapter);
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (canLoadMore) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 滚动到底，加载更多
                        if (lastVisiblePosition + 1 == recordAdapter.getItemCount()) {
                            // A record count that is a multiple of ten means the last page came
                            // back full, so another page may exist. With 10 records page 2 is
                            // loaded; with 14 records no further request is made.
                            if (records.size() % 10 == 0) {
                                recordAdapter.loadFinished = false;
                                // Cleared before the request so further idle events at the bottom
                                // do nothing until the reply arrives.
                                canLoadMore = false;
                                loadRecords();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                // Pull-to-refresh is enabled only when the first item is fully visible or the list
                // has no children, so dragging in the middle of the list scrolls instead of
                // refreshing.
                boolean enable = false;
                if (recyclerView != null && recyclerView.getChildCount() != 0) {
                    // 判断第一个是否是列表第一项
                    boolean isTopChild = layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
                    enable = isTopChild;
                } else {
                    enable = true;
                }

                mRefreshLayout.setEnabled(enable);
            }
        });

        apiService = new RentCarApi(this);
    }

    @OnClick({R.id.insurance_record_back, R.id.insurance_record_not_closed_layout, R.id.insurance_record_closed_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.insurance_record_back:
                finish();
                break;
            case R.id.insurance_record_not_closed_layout:
                // Tapping the tab already shown does nothing; otherwise page goes back to 1 before
                // the refresh layout is reset.
                if (!status.equals("1")) {
                    status = "1";
                    page = 1;
                    mNotClosedFlag.setVisibility(View.VISIBLE);
                    mClosedFlag.setVisibility(View.GONE);
                    mNotClosedText.setTextColor(getResources().getColor(R.color.red));
                    mClosedText.setTextColor(getResources().getColor(R.color.black));
                    mRefreshLayout.resetWithNeedMove(true);
                }
                break;
            case R.id.insurance_record_closed_layout:
                if (!status.equals("2")) {
                    status = "2";
                    page = 1;
                    mNotClosedFlag.setVisibility(View.GONE);
                    mClosedFlag.setVisibility(View.VISIBLE);
                    mNotClosedText.setTextColor(getResources().getColor(R.color.black));
                    mClosedText.setTextColor(getResources().getColor(R.color.red));
                    mRefreshLayout.resetWithNeedMove(true);
                }
                break;
        }
    }

    /**
     * Reads the current page and status, so callers set them first; the user id comes from SpUtils
     * under "user_id".
     */
    private void loadRecords() {
        apiService.getInsuranceRecordList(new Subscriber<Map<String,Object>>() {
            @Override
            public void onCompleted() {
                canLoadMore = true;
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                canLoadMore = true;
                mRefreshLayout.cancelRefresh();
            }

            @Override
            public void onNext(Map<String, Object> stringObjectMap) {
                handleResponse(stringObjectMap);
            }

            private void handleResponse(Map<String, Object> stringObjectMap) {
                final String msg = stringObjectMap.get("msg") + "";
                switch (msg) {
                    case "success":
                        List<Map<String, Object>> date = (List<Map<String, Object>>) stringObjectMap.get("date");
                        // A first page replaces the list and toggles between the list and the
                        // empty view; records is cleared only on a successful reply. Later pages
                        // just append.
                        if (page == 1) {
                            records.clear();
                            if (date.size() == 0) {
                                mList.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                mList.setVisibility(View.VISIBLE);
                                mEmptyLayout.setVisibility(View.GONE);
                                page++;
                            }
                        } else {
                            if (date.size() != 0) {
                                page++;
                            }
                        }
                        records.addAll(date);
                        // 如果取回来的记录数不是10，说明已经取完了，不再显示正在加载
                        if (date.size() != 10) {
                            recordAdapter.loadFinished = true;
                        }
                        recordAdapter.notifyDataSetChanged();
                        break;
                    default:
                        // On a non-success reply, a count of "0" on the first page shows the empty
                        // view; in either case the adapter is marked as finished loading.
                        if (("" + stringObjectMap.get("count")).equals("0")) {
                            if (page == 1) {
                                mList.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        recordAdapter.loadFinished = true;
                        recordAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }, SpUtils.getString(this, "user_id", "") + "", page + "", status);
    }

    /**
     * Refresh callback from RefreshLayout: it restarts from page 1, and the reply replaces the
     * current records.
     */
    @Override
    public void onBack() {
        page = 1;
        loadRecords();
    }
}
