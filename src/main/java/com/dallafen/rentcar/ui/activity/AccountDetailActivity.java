/*
 * Shows the user's account records in a RecyclerView, fetched ten at a time. onCreate sets up the
 * list, scroll listener, client and loading dialog in initView, then loadRecords requests page 1.
 * The scroll listener requests the next page when scrolling stops on the last item, guarded by
 * canLoadMore. Each response appends to the records list the adapter was given and advances page
 * on a non-empty result. It also sets adapter.finished when fewer than ten rows come back. An
 * empty first page swaps the list for the empty layout.
 */
package com.dallafen.rentcar.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.AccountDetailListAdapter;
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

//账户明细页
public class AccountDetailActivity extends AppCompatActivity {

    @BindView(R.id.account_detail_list)
    RecyclerView mList;
    @BindView(R.id.empty)
    AutoRelativeLayout mEmptyLayout;

    private RentCarApi recordsApi;
    /**
     * Handed to the adapter in initView; loadRecords changes it and then notifies the adapter.
     */
    private List<Map<String, Object>> records;

    private AccountDetailListAdapter adapter;

    private LoadingDialog loadingDialog;

    /**
     * canLoadMore blocks another request while one is running and is set back to true in
     * onCompleted or onError. page is the next 1-based page to request.
     */
    private boolean canLoadMore = true;
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_account_dedatil);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        initView();
        loadRecords();
    }

    private void initView() {
        records = new ArrayList<>();
        adapter = new AccountDetailListAdapter(this, records);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mList.setLayoutManager(layoutManager);
        mList.setAdapter(adapter);
        // onScrolled keeps lastVisibleItem current, and onScrollStateChanged reads it once
        // scrolling settles.
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (canLoadMore) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                        // Loads more only when the record count is a multiple of ten, meaning
                        // every page so far came back full. With 20 records the next request is
                        // page 3; with 13 it never fires again. finished is cleared and
                        // canLoadMore dropped before the request, so another idle event cannot
                        // start a duplicate request.
                        if (records.size() % 10 == 0) {
                            adapter.finished = false;
                            canLoadMore = false;
                            loadRecords();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
        recordsApi = new RentCarApi(this);
        loadingDialog = new LoadingDialog(this);
        // Shown here, before the first request, and dismissed by that request's onCompleted or
        // onError.
        loadingDialog.show();
    }

    private void loadRecords() {
        recordsApi.getAccountDetails(new Subscriber() {
            @Override
            public void onCompleted() {
                // Re-allows paging once a request ends; onError does the same and also sets
                // finished.
                canLoadMore = true;
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                canLoadMore = true;
                adapter.finished = true;
                adapter.notifyDataSetChanged();
                loadingDialog.dismiss();
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onNext(Object obj) {
                Map<String, Object> map = (Map<String, Object>) obj;
                switch ("" + map.get("msg")) {
                    case "success":
                        // Rows arrive under the key date. Example: page 1 returns 10 rows, so page
                        // becomes 2 and finished stays false. Page 2 then returns 4 rows, so page
                        // becomes 3, finished is set, and the 14 records no longer pass the
                        // multiple-of-ten check.
                        List<Map<String, Object>> result = (List<Map<String, Object>>) map.get("date");
                        if (page == 1) {
                            // Clearing only on page 1 lets the first load replace anything already
                            // in the list.
                            records.clear();
                            if (result.size() == 0) {
                                mList.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                            } else {
                                mList.setVisibility(View.VISIBLE);
                                mEmptyLayout.setVisibility(View.GONE);
                                page++;
                            }
                        } else {
                            if (result.size() != 0)
                                page++;
                        }
                        records.addAll(result);
                        if (result.size() != 10) {
                            adapter.finished = true;
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        // Non-success answer: a count of 0 on the first page shows the empty
                        // layout, and in every case finished is set.
                        if (("" + map.get("count")).equals("0") && page == 1) {
                            mList.setVisibility(View.GONE);
                            mEmptyLayout.setVisibility(View.VISIBLE);
                        }
                        adapter.finished = true;
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        }, "" + SpUtils.get(this, "user_id", ""), "" + page);
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.account_detail_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_detail_back:
                finish();
                break;
        }
    }
}
