/*
 * Shows a two-pane service-center screen: one list holds categories and the other holds paged
 * article records for the selected category. Tapping a record opens the detail screen. onCreate
 * binds the views and runs initViews to wire the adapters and listeners. It then runs
 * readIntentExtras, which fills the categories from the launching intent and selects the first
 * one, so initViews must come first. loadFirstPage replaces the records for the current category
 * name and rule, and scrolling to the bottom calls loadNextPage, which appends rows. The scroll
 * listener and both loaders share page, hasMore, loadingMore and listGeneration to keep paging in
 * step.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.BaseRecyclerAdapter;
import com.dallafen.rentcar.adapter.CarServiceCenterAdapter;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.utils.LogUtils;
import com.dallafen.rentcar.utils.SerializableMap;
import com.dallafen.rentcar.widget.EmptyRecyclerView;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarServiceCenterActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler1)
    RecyclerView recycler1;
    @BindView(R.id.recycler2)
    EmptyRecyclerView recycler2;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.empty)
    AutoRelativeLayout empty;

    private CarServiceCenterAdapter categoryAdapter = new CarServiceCenterAdapter(true);  //分类
    private CarServiceCenterAdapter recordAdapter = new CarServiceCenterAdapter(false);

    /**
     * Both lists are filled once and then changed in place: the loaders clear and add rows, then
     * notify the adapter, instead of assigning a new list.
     */
    private List<Map<String, Object>> categories; //二级分类list
    private List<Map<String, Object>> records;

    /**
     * Sent as the category argument of every list request. A category tap changes it before
     * loadFirstPage runs.
     */
    private String secondDetailName = ""; //当前二级分类标题
    /**
     * Read from the "rule" intent extra and passed unchanged with every list request. It is null
     * if the extra is absent.
     */
    private String rule = "";

    /**
     * Number of the last page that loaded successfully. Callers raise it by one around
     * loadNextPage and lower it again, so it only stays higher when loadNextPage's success branch
     * raises it itself.
     */
    private int page = 1;
    private View footerView;
    private ProgressBar footProgress;
    private TextView footText;

    /**
     * Cleared on each first-page load and set when that load succeeds. Only the page-1 check in
     * the scroll listener reads it.
     */
    private boolean hasMore;

    /**
     * True while a next-page request is pending.
     */
    private boolean loadingMore;

    /**
     * Raised by loadFirstPage so next-page responses for an earlier list are dropped.
     */
    private int listGeneration;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_service_center);
        ButterKnife.bind(this);

        initViews();
        readIntentExtras();
    }

    private void initViews() {
        StatusBarUtils.applyStatusBar(this);
        tvTitle.setText("车服务中心");

        categories = new ArrayList<>();
        records = new ArrayList<>();
        recycler1.setLayoutManager(new LinearLayoutManager(this));
        recycler2.setLayoutManager(new LinearLayoutManager(this));

        // recycler2 is passed as the parent only so the footer gets matching layout params;
        // attachToRoot is false. The footer stays hidden until a next-page load starts.
        footerView = LayoutInflater.from(this).inflate(R.layout.footerview, recycler2, false);
        footerView.setVisibility(View.GONE);
        footProgress = (ProgressBar) footerView.findViewById(R.id.foot_progress);
        footText = (TextView) footerView.findViewById(R.id.foot_text);

        recycler2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down, meaning
                // the last row is showing. onScrolled fires many times per gesture, so loadingMore
                // stops a second request while one is pending.
                if (!recyclerView.canScrollVertically(1) && !loadingMore) {  //到底
                    // On page 1 a further page is requested only if the first load succeeded. Past
                    // page 1 there is no such check, so each bottom scroll while idle requests
                    // page + 1 again.
                    if (page == 1) {
                        if (hasMore) {
                            LogUtils.debug("jc", "needNext:" + hasMore);
                            // loadNextPage reads page while building its request, so page is
                            // raised only for that call. Example: page 1 becomes 2, a request for
                            // page 2 is sent, page drops back to 1, and it becomes 2 only when
                            // onNext sees success.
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

        categoryAdapter.setItems(categories);
        recordAdapter.setItems(records);
        recordAdapter.setFooterView(footerView);

        recycler1.setAdapter(categoryAdapter);
        recycler2.setAdapter(recordAdapter);

        categoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                // The selected row is marked, its name becomes the new category filter, and the
                // record list restarts from page 1. A missing name becomes the text "null" through
                // string concatenation.
                categoryAdapter.setSelectedPosition(position);
                secondDetailName = "" + categories.get(position).get("Seconddetailname");
                loadFirstPage();
            }

            @Override
            public void onItemLongClick(int position, Object object) {

            }
        });

        recordAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                // Rows are maps. Their "id" value is turned into a string with + "", so a missing
                // id is sent as "null".
                Map<String, Object> o = (Map<String, Object>) object;
                Intent intent = new Intent(CarServiceCenterActivity.this, CarServiceDetailActivity.class);
                intent.putExtra("id", o.get("id") + "");
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position, Object object) {

            }
        });
    }

    private void readIntentExtras() {
        rule = getIntent().getStringExtra("rule");
        SerializableMap map = (SerializableMap) getIntent().getSerializableExtra("map");
        // The categories come from the "Seconddetailid" entry of the serialized map extra. A
        // missing extra or entry ends in a NullPointerException here or at addAll.
        List<Map<String, Object>> list = (List<Map<String, Object>>) map.getMap().get("Seconddetailid");

        categories.clear();
        categories.addAll(list);
        categoryAdapter.notifyDataSetChanged();

        // The first category is selected by default, so the list needs at least one element or
        // get(0) throws.
        secondDetailName = categories.get(0).get("Seconddetailname") + "";
        loadFirstPage();
    }

    /**
     * Restarts the record list for the current category, replacing every row on success and
     * clearing the list otherwise.
     */
    private void loadFirstPage() {
        page = 1;
        hasMore = false;
        loadingMore = false;
        // Raising the generation makes any next-page request still in flight discard its answer,
        // so rows from the previous category are never appended to the new list.
        listGeneration++;

        addSubscription(
                BillApi.getServiceList(secondDetailName, page, rule),
                new ProgressSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        // The answer is a list whose first map carries "msg" and, on success, the
                        // rows under "date".
                        List<Map<String, Object>> list0 = (List<Map<String, Object>>) o;
                        Map<String, Object> map = list0.get(0);
                        String msg = map.get("msg") + "";
                        String describe = map.get("describe") + "";

                        switch (msg) {
                            case "success":
                                List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("date");
                                records.clear();
                                records.addAll(list);
                                recordAdapter.notifyDataSetChanged();

                                recycler2.setEmptyView(empty);
                                // Any successful first page turns paging on, whatever number of
                                // rows came back.
                                hasMore = true;
                                break;

                            // A non-success answer leaves the list empty and hasMore false, which
                            // blocks page-1 paging.
                            default:
                                records.clear();
                                recordAdapter.notifyDataSetChanged();
                                recycler2.setEmptyView(empty);
                                break;
                        }
                    }

                    @Override
                    public void onRetry() {
                        // A retry resets page and the paging flags again before resending.
                        prepareRetry();
                        loadFirstPage();
                    }
                }
        );
    }

    /**
     * Sends the current value of page, which the caller has already raised by one, and
     * appends the rows to records.
     */
    private void loadNextPage() {
        // Stays set until onNext or onError of this same generation clears it. loadFirstPage also
        // clears it.
        loadingMore = true;
        // The generation is captured when the request is made, so its callbacks can tell whether
        // the list was restarted in the meantime.
        final int generation = listGeneration;
        addSubscription(
                BillApi.getServiceList(secondDetailName, page, rule),
                new ProgressSubscriber<Object>(this, false) {
                    @Override
                    public void onNext(Object o) {
                        // A stale answer is dropped without touching records, page or loadingMore,
                        // because those already belong to the newer list.
                        if (generation != listGeneration) {
                            return;
                        }
                        loadingMore = false;
                        List<Map<String, Object>> list0 = (List<Map<String, Object>>) o;
                        Map<String, Object> map = list0.get(0);
                        String msg = map.get("msg") + "";
                        String describe = map.get("describe") + "";

                        switch (msg) {
                            case "success":
                                List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("date");
                                records.addAll(list);
                                recordAdapter.notifyDataSetChanged();

                                // page advances only here. For example, after page 2 arrives, page
                                // goes from 1 to 2, and the next bottom scroll asks for 3.
                                page++;
                                recycler2.setEmptyView(empty);
                                showLoadComplete();
                                break;

                            // A non-success answer is shown as the end of the list. page is left
                            // unchanged, so a later bottom scroll asks for the same page again.
                            default:
                                recycler2.setEmptyView(empty);
                                showNoMore();
                                break;
                        }
                    }

                    @Override
                    public void onRetry() {
                        prepareRetry();
                        // page still holds the last loaded page here, so the same raise-call-lower
                        // pattern resends the request for the page that failed.
                        page++;
                        loadNextPage();
                        page--;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The superclass handler runs even for a stale request. Only the paging
                        // state is left alone in that case.
                        super.onError(e);
                        if (generation != listGeneration) {
                            return;
                        }
                        loadingMore = false;
                        showNoMore();
                    }

                    @Override
                    public void onStart() {
                        // The footer switches to its loading state as soon as the request starts.
                        super.onStart();
                        showLoading();
                    }
                }
        );
    }

    private void showLoading() {
        LogUtils.debug("jc", "loading");
        footerView.setVisibility(View.VISIBLE);
        footProgress.setVisibility(View.VISIBLE);
        footText.setText("加载中...");
    }

    private void showNoMore() {
        footerView.setVisibility(View.VISIBLE);
        footProgress.setVisibility(View.GONE);
        footText.setText("没有更多数据");

        // postDelayed counts in milliseconds, so the footer hides itself half a second after
        // showing its result text.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                footerView.setVisibility(View.GONE);
            }
        }, 500);
    }

    private void showLoadComplete() {
        footerView.setVisibility(View.VISIBLE);
        footProgress.setVisibility(View.GONE);
        footText.setText("加载成功");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                footerView.setVisibility(View.GONE);
            }
        }, 500);
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
