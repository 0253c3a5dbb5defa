/*
 * Lists the items returned by getNewsList for one type, read from the arguments, with
 * pull-to-refresh and a footer that reports load-more progress. The first page loads through
 * loadFirstPage when the refresh layout calls onBack. Later pages load through loadNextPage when
 * the list cannot scroll further down. Both fill dataList, which the adapter displays; page holds
 * the last page loaded, and the next page is requested by raising page just for the call.
 * isViewCreated and isUserVisible together gate the automatic refresh, so it starts once the view
 * exists and the page is shown, in either order.
 */
package com.dallafen.rentcar.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.BaseRecyclerAdapter;
import com.dallafen.rentcar.adapter.ExperienceAdapter;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.http.RentCarApi3;
import com.dallafen.rentcar.http.ServiceFactory;
import com.dallafen.rentcar.ui.activity.ExperienceDetailActivity;
import com.dallafen.rentcar.utils.DividerItemDecoration;
import com.dallafen.rentcar.utils.LogUtils;
import com.dallafen.rentcar.widget.EmptyRecyclerView;
import com.dallafen.rentcar.widget.pulltorefresh.RefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 口碑列表Fragment
 */
public class ExperienceFragment extends Fragment implements RefreshLayout.RefreshListener {
    @BindView(R.id.recycler)
    EmptyRecyclerView recycler;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.empty)
    AutoRelativeLayout empty;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    Unbinder unbinder;
    private RentCarApi3 httpClient;
    private List<Map<String, Object>> dataList;
    private ExperienceAdapter experienceAdapter;
    private View footerView;
    private ProgressBar footerProgress;
    private TextView footerText;
    /**
     * Read from argument key "0" in initViews and sent with every list request.
     */
    private String type = "";
    /**
     * Last page loaded, starting at 1; it rises only when a next-page reply succeeds.
     */
    private int page = 1;
    /**
     * False until a first page succeeds, and it gates load-more while page is still 1.
     */
    private boolean hasNextPage;
    /**
     * Set in onViewCreated and cleared when the page is hidden; autoRefreshIfReady needs it
     * together with isUserVisible.
     */
    private boolean isViewCreated = false;
    private boolean isUserVisible = false;
    /**
     * Set when a next-page request starts and cleared in its onNext or onError, so scrolls to the
     * bottom during a request start nothing.
     */
    private boolean isLoadingNextPage = false;

    /**
     * Runs from onCreateView right after binding, so the bound views exist before onViewCreated
     * can start a load.
     */
    private void initViews() {
        httpClient = ServiceFactory.getService(getActivity());
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.big_divider_bg));
        // The footer is inflated against recycler without being attached, handed to the adapter
        // hidden, and toggled by the show methods below.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footerview, recycler, false);
        footerView.setVisibility(View.GONE);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.foot_progress);
        footerText = (TextView) footerView.findViewById(R.id.foot_text);

        experienceAdapter = new ExperienceAdapter();
        dataList = new ArrayList<>();
        experienceAdapter.setItems(dataList);
        experienceAdapter.setFooterView(footerView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("0");
        }
        experienceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i, Object o) {
                Map<String, Object> map = (Map<String, Object>) o;
                String id = "" + map.get("id");
                Intent intent = new Intent(getActivity(), ExperienceDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int i, Object o) {

            }
        });
        recycler.setAdapter(experienceAdapter);

        if (refreshLayout != null) {
            refreshLayout.setRefreshListener(this);
        }
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh is enabled only while the first item is fully visible, or there
                // are no children, so a downward drag mid-list scrolls instead.
                boolean topRowVerticalPosition = recyclerView == null || recyclerView.getChildCount() == 0 ? true : ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0;
                refreshLayout.setEnabled(topRowVerticalPosition);

                // canScrollVertically(1) being false means the list is at its bottom.
                if (!recyclerView.canScrollVertically(1) && isUserVisible && !isLoadingNextPage) {
                    // On page 1, load-more waits for hasNextPage, so nothing loads past a first
                    // page that failed or is still pending.
                    if (page == 1) {
                        if (hasNextPage) {
                            LogUtils.log("jc", "needNext:" + hasNextPage);
                            // loadNextPage reads page when it builds the request, so raising it
                            // around the call asks for the next page while the field stays put;
                            // with page at 1 the request is for page 2, and page becomes 2 only if
                            // that reply succeeds.
                            page++;
                            loadNextPage();
                            page--;
                        }
                    } else {
                        LogUtils.log("jc", "more");
                        page++;
                        loadNextPage();
                        page--;
                    }
                }
            }
        });
    }

    /**
     * Whichever of onViewCreated and setUserVisibleHint(true) comes second finds both flags set
     * and starts the loading animation.
     */
    private void autoRefreshIfReady() {
        if (isUserVisible && isViewCreated) {
            refreshLayout.startLoading();
        }
    }

    /**
     * 加载第一页的数据
     */
    private void loadFirstPage() {
        // Resetting hasNextPage blocks load-more until this reply succeeds.
        page = 1;
        hasNextPage = false;
        httpClient.getNewsList(type, page)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(getActivity(), false) {
                    @Override
                    public void onRetry() {
                        showContent();
                        loadFirstPage();
                    }

                    @Override
                    public void onNext(Object o) {
                        List<Map<String, Object>> mapList = (List<Map<String, Object>>) o;
                        // The reply is a list whose first map carries msg, describe and the rows
                        // under "date".
                        Map<String, Object> map = mapList.get(0);
                        String msg = "" + map.get("msg");
                        String describe = "" + map.get("describe");
                        switch (msg) {
                            case "success":
                                List<Map<String, Object>> resItem = (List<Map<String, Object>>) map.get("date");
                                // A successful first page replaces the list rather than appending
                                // to it.
                                dataList.clear();
                                dataList.addAll(resItem);
                                experienceAdapter.notifyDataSetChanged();
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                    // The empty view is attached only from a reply, never before
                                    // the first load.
                                    recycler.setEmptyView(empty);
                                }
                                hasNextPage = true;
                                break;
                            default:
                                // Any other msg empties the list and leaves hasNextPage false.
                                dataList.clear();
                                experienceAdapter.notifyDataSetChanged();
                                if (refreshLayout != null) {
                                    refreshLayout.finishRefresh();
                                    recycler.setEmptyView(empty);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the rows are left as they were and only the header is
                        // cancelled.
                        if (refreshLayout != null)
                            refreshLayout.cancelRefresh();
                    }


                });
    }

    /**
     * Asks for the value in page, which callers have raised by one for this call; the flag is set
     * before subscribing so later scrolls are ignored.
     */
    private void loadNextPage() {
        isLoadingNextPage = true;
        httpClient.getNewsList(type, page)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(getActivity(), false) {
                    @Override
                    public void onRetry() {
                        showContent();
                        // A retry repeats the same raise, call and restore, so it asks for the
                        // same page again.
                        page++;
                        loadNextPage();
                        page--;
                    }

                    @Override
                    public void onNext(Object o) {
                        isLoadingNextPage = false;
                        List<Map<String, Object>> mapList = (List<Map<String, Object>>) o;
                        Map<String, Object> map = mapList.get(0);
                        String msg = "" + map.get("msg");
                        String describe = "" + map.get("describe");
                        switch (msg) {
                            case "success":
                                List<Map<String, Object>> resItem = (List<Map<String, Object>>) map.get("date");
                                dataList.addAll(resItem);
                                experienceAdapter.notifyDataSetChanged();
                                // page advances only here, so a failed reply or any other msg
                                // leaves it unchanged and the next bottom scroll asks for the same
                                // page.
                                page++;
                                if (recycler != null)
                                    recycler.setEmptyView(empty);
                                showLoadSuccess();
                                break;
                            default:
                                if (recycler != null)
                                    recycler.setEmptyView(empty);
                                // Any other msg keeps the rows and shows the no-more-data footer.
                                showNoMoreData();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        isLoadingNextPage = false;
                        super.onError(e);
                        showNoMoreData();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The spinner appears as soon as the subscription starts, before any
                        // reply.
                        showLoading();
                    }
                });
    }


    private void showLoading() {
        LogUtils.log("jc", "loading");
        footerView.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setText("加载中...");
    }

    private void showNoMoreData() {
        footerView.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.GONE);
        footerText.setText("没有更多数据");
        // The text stays for 500 ms and then the footer hides; replies are observed on the main
        // thread, so this Handler posts to the main looper.
        new Handler().postDelayed(new Runnable() {
            @Override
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
            @Override
            public void run() {
                footerView.setVisibility(View.GONE);
            }
        }, 500);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initViews runs here so its fields are set before onViewCreated may start loading.
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //页面已经走到了createView 我需要一个标志来说明这件事儿
        isViewCreated = true;
        autoRefreshIfReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can come before or after the view is created; a true hint loads only if the
        // view already exists.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUserVisible = true;
            autoRefreshIfReady();
        } else {
            // Hiding clears both flags, so showing the page again starts loading only after
            // onViewCreated has also run again.
            isViewCreated = false;
            isUserVisible = false;
        }

    }

    @Override
    public void onBack() {
        loadFirstPage();
    }
}
