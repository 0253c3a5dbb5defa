/*
 * Shows a car's rider reviews: a header with the overall score and four category ratings, then a
 * paged list of review entries with a footer status row. onCreate binds the views, initList builds
 * the list, header, footer and scroll listener, and loadFirstPage fills the header and replaces
 * the list. Reaching the bottom of the list calls loadNextPage, which appends entries. The fields
 * page, hasNext and loadingNext, shared by the listener and both loaders, decide whether and which
 * page is requested next.
 */
package com.dallafen.rentcar.ui.activity;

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
import com.dallafen.rentcar.adapter.RidersEvaluationListAdapter;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.LogUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class RidersEvaluationActivity extends BaseActivity {
    @BindView(R.id.riders_evaluation_list)
    RecyclerView mList;

    /**
     * Given dataList in initList; the loaders change dataList in place and then call
     * notifyDataSetChanged so the list redraws.
     */
    private RidersEvaluationListAdapter adapter;

    private List<Map<String, Object>> dataList;

    /**
     * Footer row for next-page status; visible only while a load runs or for 500 ms after it ends.
     */
    private View footerView;
    private View headerView;
    private ProgressBar footProgress;
    private TextView footText;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.empty)
    AutoRelativeLayout empty;

    /**
     * Header views are looked up in initList rather than bound by annotation, so they stay null
     * until initList has run.
     */
    TextView complexScore;
    TextView complexContent;
    MaterialRatingBar carOutwardRatingBar;
    TextView carOutwardScore;
    MaterialRatingBar drivingExperienceRatingBar;
    TextView drivingExperienceScore;
    MaterialRatingBar carOwnerRatingBar;
    TextView carOwnerScore;
    MaterialRatingBar platformServiceRatingBar;
    TextView platformServiceScore;

    /**
     * Read from the "carId" intent extra and sent with every comment-list request; it is null if
     * the extra is absent.
     */
    private String carId = "";

    private boolean hasNext;//是否有下一页
    /**
     * Number of the last page loaded; only a successful next-page response advances it.
     */
    private int page = 1;
    /**
     * True while a next-page request is in flight, so further scroll events do not send another.
     */
    private boolean loadingNext;

    private void initList() {
        carId = getIntent().getStringExtra("carId");
        dataList = new ArrayList<>();
        adapter = new RidersEvaluationListAdapter();
        adapter.setItems(dataList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mList.setLayoutManager(manager);
        mList.setAdapter(adapter);
        // Inflated against mList for its layout params but not attached; the adapter places it as
        // the footer.
        footerView = LayoutInflater.from(this).inflate(R.layout.footerview, mList, false);
        footerView.setVisibility(View.GONE);
        footProgress = (ProgressBar) footerView.findViewById(R.id.foot_progress);
        footText = (TextView) footerView.findViewById(R.id.foot_text);

        headerView = LayoutInflater.from(this).inflate(R.layout.header_riders_evaluates, mList, false);
        complexScore = (TextView) headerView.findViewById(R.id.riders_evaluation_complex_score);
        complexContent = (TextView) headerView.findViewById(R.id.riders_evaluation_complex_content);
        carOutwardRatingBar = (MaterialRatingBar) headerView.findViewById(R.id.riders_evaluation_car_outward_rating_bar);
        carOutwardScore = (TextView) headerView.findViewById(R.id.riders_evaluation_car_outward_score);
        drivingExperienceRatingBar = (MaterialRatingBar) headerView.findViewById(R.id.riders_evaluation_driving_experience_rating_bar);
        drivingExperienceScore = (TextView) headerView.findViewById(R.id.riders_evaluation_driving_experience_score);
        carOwnerRatingBar = (MaterialRatingBar) headerView.findViewById(R.id.riders_evaluation_car_owner_rating_bar);
        carOwnerScore = (TextView) headerView.findViewById(R.id.riders_evaluation_car_owner_score);
        platformServiceRatingBar = (MaterialRatingBar) headerView.findViewById(R.id.riders_evaluation_platform_service_rating_bar);
        platformServiceScore = (TextView) headerView.findViewById(R.id.riders_evaluation_platform_service_score);

        adapter.setFooterView(footerView);
        adapter.setHeaderView(headerView);
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list is at its bottom; the loadingNext
                // check keeps a scroll during a request from sending a second one.
                if (!recyclerView.canScrollVertically(1) && !loadingNext) {
                    // On page 1, paging waits for hasNext, which only a successful first-page
                    // response sets, so nothing loads before that response arrives or after it
                    // fails.
                    if (page == 1) {
                        if (hasNext) {
                            LogUtils.log("jc", "needNext:" + hasNext);
                            // The bump makes the request built inside loadNextPage ask for the
                            // following page, and the decrement restores page at once. For
                            // example, page 1 sends a request for 2, page returns to 1, and the
                            // success handler sets it to 2.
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
     * 加载第1页
     */
    private void loadFirstPage() {
        // hasNext is cleared so the scroll listener sends no next-page request until this load
        // succeeds.
        page = 1;
        hasNext = false;
        addSubscription(httpClient.getCommentList(carId, page),
                new ProgressSubscriber(this) {
                    @Override
                    public void onRetry() {
                        // A retry repeats the whole first-page load, which resets page and hasNext
                        // again.
                        prepareRetry();
                        loadFirstPage();
                    }

                    @Override
                    public void onNext(Object object) {
                        List<Map<String, Object>> list = (List<Map<String, Object>>) object;
                        // Only the first element of the response list is read; it carries msg, the
                        // scores and the entries.
                        Map<String, Object> res = list.get(0);
                        String msg = res.get("msg") + "";
                        String describe = res.get("describe") + "";
                        switch (msg) {
                            case "success":
                                //车辆总评分
                                String allCount = res.get("Allcount") + "";
                                // Allcount is parsed as a double and shown with one decimal, e.g.
                                // "4.56" becomes "4.6"; a missing key gives "null", which
                                // Double.parseDouble rejects.
                                complexScore.setText(String.format("%.1f",Double.parseDouble(allCount)));

                                //外观评分
                                float appearancecount = Float.valueOf("" + res.get("appearancecount"));
                                //驾驶评分
                                float drivecount = Float.valueOf("" + res.get("drivecount"));
                                //服务评分
                                float servicecount = Float.valueOf("" + res.get("servicecount"));
                                //平台评分
                                float platformcount = Float.valueOf("" + res.get("othercount"));
                                //外观评分
                                carOutwardRatingBar.setRating(appearancecount);
                                carOutwardScore.setText(String.format("%.1f",appearancecount) + "分");
                                //驾驶评分
                                drivingExperienceRatingBar.setRating(drivecount);
                                drivingExperienceScore.setText(String.format("%.1f",drivecount) + "分");
                                //服务评分
                                carOwnerRatingBar.setRating(servicecount);
                                carOwnerScore.setText(String.format("%.1f",servicecount) + "分");
                                //平台评分
                                platformServiceRatingBar.setRating(platformcount);
                                platformServiceScore.setText(String.format("%.1f",platformcount) + "分");

                                // The review entries sit under the key "date"; they replace
                                // whatever the list held before.
                                List<Map<String, Object>> evaluateList = (List<Map<String, Object>>) res.get("date");
                                dataList.clear();
                                dataList.addAll(evaluateList);
                                adapter.notifyDataSetChanged();
                                // Enables the scroll listener to request page 2.
                                hasNext = true;
                                break;
                            // Any msg other than "success" empties the list and swaps it for the
                            // empty-state layout.
                            default:
                                dataList.clear();
                                adapter.notifyDataSetChanged();
                                mList.setVisibility(View.GONE);
                                empty.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Set before the request is sent and cleared in onError and onNext, so the scroll listener
        // waits for the outcome.
        loadingNext = true;
        // page already holds the caller's bumped value here, so this requests the next page.
        addSubscription(httpClient.getCommentList(carId, page),
                new ProgressSubscriber(this, false) {
                    @Override
                    public void onRetry() {
                        prepareRetry();
                        // Uses the same bump and restore as the scroll listener, so the retry asks
                        // for the same page again.
                        page++;
                        loadNextPage();
                        page--;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Cleared before the error is handled so a later scroll to the bottom can
                        // try again.
                        loadingNext = false;
                        super.onError(e);
                        showNoMoreData();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The footer spinner appears when the subscription starts, before any
                        // response.
                        showLoading();
                    }

                    @Override
                    public void onNext(Object object) {
                        loadingNext = false;
                        List<Map<String, Object>> list = (List<Map<String, Object>>) object;
                        Map<String, Object> res = list.get(0);
                        String msg = res.get("msg") + "";
                        String describe = res.get("describe") + "";
                        switch (msg) {
                            case "success":
                                List<Map<String, Object>> cars = (List<Map<String, Object>>) res.get("date");
                                dataList.addAll(cars);
                                adapter.notifyDataSetChanged();
                                // The page advances only here, so a failed or non-success response
                                // leaves page unchanged and the next scroll asks for the same
                                // page.
                                page++;
                                showLoadSuccess();
                                break;
                            default:
                                // A non-success msg counts as the end of the data, but page and
                                // loadingNext leave further attempts possible.
                                showNoMoreData();
                                break;
                        }
                    }
                });
    }

    private void showLoading() {
        LogUtils.log("jc", "loading");
        footerView.setVisibility(View.VISIBLE);
        footProgress.setVisibility(View.VISIBLE);
        footText.setText("加载中...");
    }

    private void showNoMoreData() {
        footerView.setVisibility(View.VISIBLE);
        footProgress.setVisibility(View.GONE);
        footText.setText("没有更多数据");
        // The Handler is created on the UI thread, so the delayed hide runs there 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                footerView.setVisibility(View.GONE);
            }
        }, 500);
    }

    private void showLoadSuccess() {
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

    /**
     * The order matters: ButterKnife.bind needs the content view, initList needs the bound mList,
     * and loadFirstPage writes into the header views and dataList that initList creates.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_riders_evaluation);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, -1);
        StatusBarUtils.initStatusBar(this);
        initList();
        loadFirstPage();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate so the bus drops this activity when it is
        // destroyed.
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.riders_evaluation_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.riders_evaluation_back:
                finish();
                break;
        }
    }
}
