/*
 * Shows a paged list of recommended cars for the user's city, with pull to refresh and load-more
 * at the bottom. onCreate sets up the list, footer and scroll listener, and then initParams reads
 * the stored user id and the "city" extra and starts the refresh layout. Its refresh callback
 * onBack runs loadFirstPage. Reaching the bottom calls loadNextPage, which requests page pageNum+1
 * and advances pageNum only on success. hasNext and loadingNext gate these requests, and the
 * footer view reports loading, success or no more data.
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
import com.dallafen.rentcar.adapter.FindCarAdapter;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.utils.DividerItemDecoration;
import com.dallafen.rentcar.utils.LogUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.EmptyRecyclerView;
import com.dallafen.rentcar.widget.pulltorefresh.RefreshLayout;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 推荐用车
 */
public class RecommendCarActivity extends BaseActivity implements RefreshLayout.RefreshListener {

    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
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
    private FindCarAdapter adapter;

    /**
     * The last page loaded: it is reset to 1 by each first-page load and raised only by a
     * successful next-page reply.
     */
    private int pageNum = 1;//当前页面

    private String userId = "";
    private String city = "";
    private View footerView;//上拉加载View
    private ProgressBar footProgress;//加载进度
    private TextView footText;//footView text
    /**
     * Cleared when a first-page load starts and set after it succeeds, so load-more from page 1
     * waits for the first page.
     */
    private boolean hasNext;//是否有下一页
    /**
     * True while a next-page request is in flight, so repeated bottom scroll events do not start
     * overlapping requests.
     */
    private boolean loadingNext;//下一页请求进行中
    private List<Map<String, Object>> dataList;//车辆数据


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_recommend);
        ButterKnife.bind(this);
        initViews();
        initParams();
    }

    private void initParams() {

        //user_id
        userId = SpUtils.get(this, "user_id", "") + "";
        //所在城市
        city = getIntent().getStringExtra("city");

        // initViews runs first in onCreate, so the refresh listener is already set when loading
        // starts here.
        refreshLayout.startLoading();

    }
    private void initViews() {
        StatusBarUtils.setColor(this, Color.parseColor("#111111"));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, 1));

        //footerView
        footerView = LayoutInflater.from(this).inflate(R.layout.footerview, recycler, false);
        footerView.setVisibility(View.GONE);
        footProgress = (ProgressBar) footerView.findViewById(R.id.foot_progress);
        footText = (TextView) footerView.findViewById(R.id.foot_text);

        dataList = new ArrayList<>();
        //车辆列表
        adapter = new FindCarAdapter(this, dataList);
        // A tapped row opens CarDetailActivity with the row's "carid" as a string in the "id"
        // extra.
        adapter.setOnItemClickListener(new FindCarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Map<String, Object> item) {
                Intent intent = new Intent(RecommendCarActivity.this, CarDetailActivity.class);
                intent.putExtra("id", "" + item.get("carid"));
                startActivity(intent);
            }
        });
        recycler.setAdapter(adapter);

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is enabled only when the list has no children or its first item
                // is fully visible, so pulling in mid-list scrolls instead of refreshing; isEmpty
                // ? isEmpty : x is the same as isEmpty || x.
                boolean isEmpty = recyclerView == null
                        || recyclerView.getChildCount() == 0;
                boolean isFirstItemVisiable = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0;
                refreshLayout.setEnabled(isEmpty ? isEmpty : isFirstItemVisiable);
                // canScrollVertically(1) is false at the bottom, and loadingNext blocks a second
                // request while one is running.
                if (!recyclerView.canScrollVertically(1) && !loadingNext) {//上拉
                    // On page 1, load-more starts only after the first page succeeded; later pages
                    // always try. pageNum is raised just for the call, which reads it at once,
                    // then restored, e.g. pageNum 2 requests page 3 and stays 2 until onNext adds
                    // one.
                    if (pageNum == 1) {
                        if (hasNext) {
                            LogUtils.debug("jc", "needNext:" + hasNext);
                            pageNum++;
                            loadNextPage();
                            pageNum--;
                        }
                    } else {
                        LogUtils.debug("jc", "more");
                        pageNum++;
                        loadNextPage();
                        pageNum--;
                    }
                }
            }

        });

        if (refreshLayout != null) {
            refreshLayout.setRefreshListener(this);
        }
    }

    /**
     * 加载第一页
     */
    private void loadFirstPage() {
        // A refresh resets paging and clears hasNext so no load-more starts until this page
        // returns.
        pageNum = 1;
        hasNext = false;
        addSubscription(httpClient.getRecentBrowseList(userId,city,pageNum), new ProgressSubscriber(this,false){

            @Override
            public void onRetry() {
                // prepareRetry runs before the first-page request is sent again.
                prepareRetry();
                loadFirstPage();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (refreshLayout != null) {
                    refreshLayout.cancelRefresh();
                }
                //空布局
                recycler.setEmptyView(empty);
            }

            @Override
            public void onNext(Object o) {
                // The reply is a list whose first map carries "msg", "describe" and the rows under
                // "date"; an empty list makes get(0) throw.
                List<Map<String, Object>> result = (List<Map<String, Object>>) o;
                Map<String, Object> map = result.get(0);
                String msg = map.get("msg") + "";
                String describe = map.get("describe") + "";
                switch (msg) {
                    case "success":
                        List<Map<String, Object>> data = (List<Map<String, Object>>) map.get("date");
                        // Clearing before addAll makes a refresh replace the rows instead of
                        // appending a duplicate first page.
                        dataList.clear();
                        dataList.addAll(data);
                        adapter.notifyDataSetChanged();
                        hasNext = true;
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        //空布局
                        recycler.setEmptyView(empty);
                        break;
                    default:
                        //清空加载的数据
                        dataList.clear();
                        adapter.notifyDataSetChanged();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        //空布局
                        recycler.setEmptyView(empty);
                        break;
                }

            }
        });
    }
    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Set before the request so the scroll listener ignores the bottom until onNext or onError
        // resets it.
        loadingNext = true;
        addSubscription(httpClient.getRecentBrowseList(userId,city,pageNum),new ProgressSubscriber(this,false){

            @Override
            public void onRetry() {
                prepareRetry();
                // pageNum still holds the last loaded page, so the retry uses the same
                // raise-call-restore step as the scroll listener.
                pageNum++;
                loadNextPage();
                pageNum--;
            }

            @Override
            public void onStart() {
                super.onStart();
                //显示加载状态
                showLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Clearing the flag lets a later scroll try again, while the footer reports that
                // there is no more data.
                loadingNext = false;
                //显示没有更多数据
                showNoMore();
            }

            @Override
            public void onNext(Object o) {
                loadingNext = false;
                List<Map<String, Object>> result = (List<Map<String, Object>>) o;
                Map<String, Object> map = result.get(0);
                String msg = map.get("msg") + "";
                String describe = map.get("describe") + "";
                switch (msg) {
                    case "success":
                        List<Map<String, Object>> data = (List<Map<String, Object>>) map.get("date");
                        // New rows are appended, and pageNum++ records the page as loaded, e.g. 1
                        // becomes 2 after page 2 arrives.
                        dataList.addAll(data);
                        adapter.notifyDataSetChanged();
                        pageNum++;
                        showLoadSuccess();
                        break;
                    default:
                        //没有更多数据
                        showNoMore();
                        break;
                }
            }
        });
    }

    /**
     * 显示加载状态
     */
    private void showLoading() {
        LogUtils.debug("jc", "loading");
        footerView.setVisibility(View.VISIBLE);
        footProgress.setVisibility(View.VISIBLE);
        footText.setText("加载中...");
    }
    /**
     * 显示没有更多数据
     */
    private void showNoMore() {
        footerView.setVisibility(View.VISIBLE);
        footProgress.setVisibility(View.GONE);
        footText.setText("没有更多数据");
        // The footer message stays for 500 ms and is then hidden again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                footerView.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * 加载成功
     */
    private void showLoadSuccess() {
        footerView.setVisibility(View.VISIBLE);
        footProgress.setVisibility(View.GONE);
        footText.setText("加载成功");
        // Same 500 ms delay as showNoMore before the footer hides.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                footerView.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * The refresh callback: each pull reloads from page 1 through loadFirstPage.
     */
    @Override
    public void onBack() {
        loadFirstPage();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
