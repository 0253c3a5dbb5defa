/*
 * Shows the signed-in user's saved cars as a paged list, with pull-to-refresh, paging when
 * scrolled to the bottom, a status footer, per-row removal and opening a car's detail screen.
 * onCreate builds the list in initView and then starts the refresh layout loading; the refresh
 * callback onBack runs loadFirstPage, and the scroll listener drives loadNextPage. Both loaders
 * share collectList, which the adapter renders directly, and the page, hasMore and loadingMore
 * fields. The first page must succeed before any next-page request is allowed.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.CollectionListAdapter;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.LogUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.EmptyRecyclerView;
import com.dallafen.rentcar.widget.pulltorefresh.RefreshLayout;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MineCollectActivity extends BaseActivity implements RefreshLayout.RefreshListener {
    @BindView(R.id.mine_collect_list)
    EmptyRecyclerView mList;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.empty)
    AutoRelativeLayout empty;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Backing list shared with the adapter through setItems, so the loaders change it in place and
     * then notify the adapter; giving the field a new list would leave the adapter showing the old
     * one.
     */
    private List<Map<String, Object>> collectList;
    private CollectionListAdapter adapter;

    /**
     * Read once in initView and sent with every list and remove request.
     */
    private String userId = "";

    /**
     * Number of the last page merged into collectList; a next-page request asks for page + 1, and
     * only a successful next-page response advances it.
     */
    private int page = 1;
    /**
     * Stays false until the first page loads successfully, which keeps bottom-scroll paging off
     * while page is 1, and turns false again once a next page finds no more data.
     */
    private boolean hasMore;
    /**
     * True while a next-page request is pending, so bottom-scroll events do not start another.
     */
    private boolean loadingMore;
    /**
     * Footer row handed to the adapter; it stays hidden until a next-page request starts, then
     * shows progress or a result text.
     */
    private View footerView;
    private ProgressBar footerProgress;
    private TextView footerText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_mine_collect);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        // initView runs first so that the refresh listener, userId and the adapter are in place
        // before loading is started.
        initView();
        refreshLayout.startLoading();
    }

    private void initView() {
        // Concatenating with "" turns the stored preference value into a String through its text
        // form.
        userId = "" + SpUtils.get(this, "user_id", "");

        collectList = new ArrayList<>();
        adapter = new CollectionListAdapter();
        adapter.setItems(collectList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mList.setLayoutManager(manager);
        mList.setAdapter(adapter);

        // Inflated against mList only for layout parameters (attach is false); the view is handed
        // to the adapter rather than added to mList.
        footerView = LayoutInflater.from(this).inflate(R.layout.footerview, mList, false);
        footerView.setVisibility(View.GONE);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.foot_progress);
        footerText = (TextView) footerView.findViewById(R.id.foot_text);
        adapter.setFooterView(footerView);

        adapter.setListener(new CollectionListAdapter.OnCollectionActionListener() {
            @Override
            public void onDelete(int position) {
                cancelCollect(position);
            }

            @Override
            public void onItemClick(int position) {
                // Rows carry the car id under "carid"; it is sent as the "id" extra, and a missing
                // key becomes the text "null" through string concatenation.
                String carId = "" + collectList.get(position).get("carid");
                Intent intent = new Intent(MineCollectActivity.this, CarDetailActivity.class);
                intent.putExtra("id", carId);
                startActivity(intent);
            }
        });

        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // 列表为空或第一项完全可见时才允许下拉刷新
                boolean isRefreshable = recyclerView == null || recyclerView.getChildCount() == 0;
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisiblePosition = manager.findFirstCompletelyVisibleItemPosition();
                // Example: once scrolling hides part of item 0,
                // findFirstCompletelyVisibleItemPosition returns 1 or more and pull-to-refresh is
                // disabled until the list is back at the top.
                refreshLayout.setEnabled(isRefreshable || firstVisiblePosition == 0 ? true : false);
                // 滑到底部时加载下一页
                if (!recyclerView.canScrollVertically(1)) {
                    // onScrolled fires repeatedly while the list sits at the bottom, so both
                    // branches check hasMore and loadingMore; this keeps requests from stacking
                    // while one is pending.
                    if (page == 1) {
                        if (hasMore && !loadingMore) {
                            LogUtils.debug("jc", "needNext:" + hasMore);
                            // page is raised only while loadNextPage builds its request and is
                            // then restored. Example: with page 1 the request asks for page 2, and
                            // page stays 1 until that response succeeds.
                            page++;
                            loadNextPage();
                            page--;

                        }
                    } else if (hasMore && !loadingMore) {
                        LogUtils.debug("jc", "more");
                        page++;
                        loadNextPage();
                        page--;

                    }
                }

            }

        });
        if (refreshLayout != null) {
            refreshLayout.setRefreshListener(this);
        }
    }

    @Override
    public void onBack() {
        // Refresh callback from RefreshLayout; reloads from page 1.
        loadFirstPage();
    }

    private void loadFirstPage() {
        page = 1;
        // Resetting hasMore blocks bottom-scroll paging until this first page succeeds.
        hasMore = false;
        addSubscription(httpClient.getCollectionList(userId, page), new ProgressSubscriber(this, false) {
            @Override
            public void onRetry() {
                // Retry restores the content view and sends the same first-page request again.
                showContent();
                loadFirstPage();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (refreshLayout != null) {
                    refreshLayout.cancelRefresh();
                }
            }

            @Override
            public void onNext(Object o) {
                List<Map> list = (List<Map>) o;
                // The response is a list whose first map carries msg, describe and the rows under
                // "date"; get(0) throws if the list is empty.
                Map result = list.get(0);
                String msg = "" + result.get("msg");
                String describe = "" + result.get("describe");
                switch (msg) {
                    case "success":
                        List<Map<String, Object>> collectList = (List<Map<String, Object>>) result.get("date");
                        // Clearing and then adding keeps the same list object the adapter holds,
                        // so old rows are replaced rather than appended to.
                        MineCollectActivity.this.collectList.clear();
                        MineCollectActivity.this.collectList.addAll(collectList);
                        adapter.notifyDataSetChanged();
                        // Paging is enabled however many rows came back; only a later next-page
                        // reply with a non-success msg turns it off.
                        hasMore = true;
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            mList.setEmptyView(empty);
                        }
                        break;
                    default:
                        // Any msg other than success is treated as no data: rows are cleared and
                        // hasMore stays false.
                        MineCollectActivity.this.collectList.clear();
                        adapter.notifyDataSetChanged();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            mList.setEmptyView(empty);
                        }
                        break;
                }
            }

        });
    }

    private void loadNextPage() {
        // Set before the request and cleared in both onNext and onError, so paging can resume
        // after either outcome.
        loadingMore = true;
        addSubscription(httpClient.getCollectionList(userId, page), new ProgressSubscriber(this, false) {
            @Override
            public void onRetry() {
                showContent();
                // Same raise-then-restore as in the scroll listener, so the retry asks for the
                // same page number as the failed request.
                page++;
                loadNextPage();
                page--;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadingMore = false;
                // A failed request shows the no-more-data footer but leaves hasMore unchanged, so
                // scrolling to the bottom again sends another request.
                showNoMoreData();
            }

            @Override
            public void onStart() {
                super.onStart();
                // The footer spinner appears as soon as the request begins.
                showLoading();
            }

            @Override
            public void onNext(Object o) {
                loadingMore = false;
                List<Map> list = (List<Map>) o;
                Map result = list.get(0);
                String msg = "" + result.get("msg");
                String describe = "" + result.get("describe");
                switch (msg) {
                    case "success":
                        List<Map<String, Object>> collectList = (List<Map<String, Object>>) result.get("date");
                        MineCollectActivity.this.collectList.addAll(collectList);
                        adapter.notifyDataSetChanged();
                        // page advances only here, so it counts pages actually appended. Example:
                        // page 1, request for page 2 succeeds, page becomes 2, and the next
                        // request asks for page 3.
                        page++;
                        mList.setEmptyView(empty);
                        showLoadSuccess();
                        break;
                    default:
                        // A non-success reply stops paging until loadFirstPage resets the state.
                        hasMore = false;
                        mList.setEmptyView(empty);
                        showNoMoreData();
                        break;
                }
            }

        });
    }

    private void showLoading() {
        LogUtils.debug("jc", "loading");
        footerView.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setText("加载中...");
    }

    private void showNoMoreData() {
        footerView.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.GONE);
        footerText.setText("没有更多数据");
        // The text stays for 500 ms before the posted task hides the footer; a Handler made with
        // no arguments posts to the calling thread's looper.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                footerView.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Same footer pattern as showNoMoreData, with the success text.
     */
    private void showLoadSuccess() {
        footerView.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.GONE);
        footerText.setText("加载成功");
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                footerView.setVisibility(View.GONE);
            }
        }, 500);
    }

    private void cancelCollect(final int position) {
        // Reads carid from the row at the tapped position before the request; retry calls this
        // method again with the same position.
        String carId = "" + collectList.get(position).get("carid");
        // The request goes through addCollection. On a success msg the describe text is shown as a
        // toast and then decides what happens: only the second matched text removes the row.
        addSubscription(httpClient.addCollection(carId, userId), new ProgressSubscriber(this) {
            @Override
            public void onRetry() {
                showContent();
                cancelCollect(position);
            }

            @Override
            public void onNext(Object o) {
                List<Map> list = (List<Map>) o;
                Map result = list.get(0);
                String msg = "" + result.get("msg");
                String describe = "" + result.get("describe");
                if (msg.equals("success")) {
                    ToastUtils.show(MineCollectActivity.this, describe);
                    switch (describe) {
                        case "收藏成功!!":
                            break;
                        case "取消收藏成功!!":
                            // Removes the row at the captured position from the shared list and
                            // notifies the adapter, so that position must still point at the same
                            // row when the reply arrives.
                            collectList.remove(position);
                            adapter.notifyItemRemoved(position);
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            }
        });
    }

    @OnClick({R.id.mine_collect_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_collect_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the event bus before the base class teardown, matching onCreate.
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }
}
