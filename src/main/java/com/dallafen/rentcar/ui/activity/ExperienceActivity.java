/*
 * Lists articles from getNewsList for a fixed category in a paged, pull-to-refresh list, and opens
 * ExperienceDetailActivity with a row's id when it is tapped. A refresh calls loadFirstPage, which
 * replaces the rows with page 1. Reaching the bottom calls loadNextPage, which appends the
 * following page. These paths share page, hasMore and loadingMore, which decide when another page
 * is requested. A footer reports loading, success or the end of the data, and hides itself 500 ms
 * after a result.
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
import com.dallafen.rentcar.adapter.BaseRecyclerAdapter;
import com.dallafen.rentcar.adapter.ExperienceAdapter;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.utils.DividerItemDecoration;
import com.dallafen.rentcar.utils.LogUtils;
import com.dallafen.rentcar.widget.EmptyRecyclerView;
import com.dallafen.rentcar.widget.pulltorefresh.RefreshLayout;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExperienceActivity extends BaseActivity implements RefreshLayout.RefreshListener {

    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    EmptyRecyclerView recycler;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.empty)
    AutoRelativeLayout empty;
    /**
     * Last page appended so far; it starts at 1 and grows only after a next-page success, while a
     * next-page request sends page + 1 and leaves page unchanged.
     */
    private int page = 1;
    /**
     * Set true only by a successful first load; while page is 1, no next page is requested unless
     * it is true.
     */
    private boolean hasMore;
    /**
     * True while a next-page request is running.
     */
    private boolean loadingMore;
    /**
     * Rows shown by the adapter; they are changed in place with clear and addAll and never
     * reassigned after initViews.
     */
    private List<Map<String, Object>> dataList;
    private ExperienceAdapter adapter;
    private View footerView;
    private ProgressBar footerProgress;
    private TextView footerText;

    private void initViews() {

        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#111111"));
        tvTitle.setText("超值体验");

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.big_divider_bg));
        // Inflated against the list without attaching, and hidden until a next-page load starts.
        footerView = LayoutInflater.from(this).inflate(R.layout.footerview, recycler, false);
        footerView.setVisibility(View.GONE);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.foot_progress);
        footerText = (TextView) footerView.findViewById(R.id.foot_text);

        adapter = new ExperienceAdapter();
        dataList = new ArrayList<>();
        adapter.setItems(dataList);
        adapter.setFooterView(footerView);
        // Tapping a row opens the detail screen with the row's id as a string; long presses do
        // nothing.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object model) {
                Map<String, Object> map = (Map<String, Object>) model;
                String id = map.get("id") + "";
                Intent intent = new Intent(ExperienceActivity.this, ExperienceDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position, Object model) {

            }
        });
        recycler.setAdapter(adapter);
        if (refreshLayout != null) {
            refreshLayout.setRefreshListener(this);
        }

        //加载更多
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                boolean flag = recyclerView == null || recyclerView.getChildCount() == 0;
                boolean enable = ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition() == 0;
                // Pull-to-refresh is enabled only while the list has no children or its first item
                // is fully visible, so pulling down mid-list scrolls instead of refreshing.
                refreshLayout.setEnabled(flag || enable);

                // Runs on every scroll event while the list cannot scroll further down and no next
                // page is loading.
                if (!recyclerView.canScrollVertically(1) && !loadingMore) {// 手指不能向上滑动
                    // On page 1 another page is requested only after hasMore was set by a
                    // successful first load; past page 1, every bottom-out requests more.
                    if (page == 1) {
                        if (hasMore) {
                            LogUtils.debug("jc", "needNext:" + hasMore);
                            // The increment is undone right after the call because loadNextPage
                            // reads page immediately to build the request. For example, with page
                            // 1 the request asks for page 2 and page returns to 1; only a success
                            // in handleResponse moves it to 2.
                            page++;
                            loadNextPage();
                            page--;
                        }
                    } else {
                        LogUtils.debug("jc", "more");
                        page++;
                        loadNextPage();
                        page--;
                    }
                }
            }
        });
    }

    private void loadFirstPage() {
        // A refresh resets paging: page goes back to 1, and no further pages are requested until
        // this load succeeds.
        page = 1;
        hasMore = false;
        httpClient.getNewsList("超值体验", page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ProgressSubscriber(this, false) {
                @Override
                public void onRetry() {
                    showContent();
                    loadFirstPage();
                }

                @Override
                public void onNext(Object o) {
                    handleResponse((List<Map<String, Object>>) o);
                }

                public void handleResponse(List<Map<String, Object>> list) {
                    Map<String, Object> map = list.get(0);
                    String msg = map.get("msg") + "";
                    String describe = map.get("describe") + "";
                    switch (msg) {
                        case "success":
                            // The rows under "date" replace the current list contents in place.
                            List<Map<String, Object>> dates = (List<Map<String, Object>>) map.get("date");
                            dataList.clear();
                            dataList.addAll(dates);
                            adapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                recycler.setEmptyView(empty);
                            }
                            // Only here does hasMore become true, which allows page 2 to be
                            // requested on scroll.
                            hasMore = true;
                            break;
                        default:
                            // Any non-success reply empties the list and leaves hasMore false, so
                            // scrolling will not fetch more.
                            dataList.clear();
                            adapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                recycler.setEmptyView(empty);
                            }
                            break;
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    if (refreshLayout != null) {
                        // A network error cancels the refresh indicator but keeps the rows already
                        // shown.
                        refreshLayout.cancelRefresh();
                    }
                }
            });
    }

    private void loadNextPage() {
        // Set before the request so later scroll events do not start a second load; each reply or
        // error path below clears it.
        loadingMore = true;
        httpClient.getNewsList("超值体验", page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ProgressSubscriber(this, false) {
                @Override
                public void onRetry() {
                    showContent();
                    // Retry uses the same bump-and-restore, so it asks for the same page as the
                    // failed request.
                    page++;
                    loadNextPage();
                    page--;
                }

                @Override
                public void onNext(Object o) {
                    handleResponse((List<Map<String, Object>>) o);
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    loadingMore = false;
                    showNoMore();
                }

                public void handleResponse(List<Map<String, Object>> list) {
                    Map<String, Object> map = list.get(0);
                    String msg = map.get("msg") + "";
                    String describe = map.get("describe") + "";
                    switch (msg) {
                        case "success":
                            List<Map<String, Object>> dates = (List<Map<String, Object>>) map.get("date");
                            dataList.addAll(dates);
                            adapter.notifyDataSetChanged();
                            // page advances only on success, so a failed or non-success reply
                            // leaves the next scroll asking for the same page again.
                            page++;
                            loadingMore = false;
                            recycler.setEmptyView(empty);
                            showLoadSuccess();
                            break;
                        default:
                            // Any other msg is treated as the end of the data; page and dataList
                            // stay unchanged.
                            recycler.setEmptyView(empty);
                            loadingMore = false;
                            showNoMore();
                            break;
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // Shows the footer spinner as soon as the subscription starts, before any
                    // reply.
                    ExperienceActivity.this.showLoading();
                }
            });
    }

    private void showLoading() {
        LogUtils.debug("jc", "loading");
        footerView.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setText("加载中...");
    }

    private void showNoMore() {
        footerView.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.GONE);
        footerText.setText("没有更多数据");

        // The message stays for 500 ms before a Handler on the current thread hides the footer.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                footerView.setVisibility(View.GONE);
            }
        }, 500);
    }

    private void showLoadSuccess() {
        footerView.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.GONE);
        footerText.setText("加载成功");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                footerView.setVisibility(View.GONE);
            }
        }, 500);
    }
    @Override
    public void onBack() {
        loadFirstPage();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience);
        ButterKnife.bind(this);
        // initViews creates the footer and sets the refresh listener, so it must run before the
        // refresh layout starts loading.
        initViews();
        refreshLayout.startLoading();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        this.finish();
    }
}
