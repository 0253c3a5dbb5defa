/*
 * Shows a paged list of the user's violation records, optionally for one car, split into two tabs
 * by statusFilter values "0" and "1". loadData sends the user id from SpUtils, carId from the
 * intent, page and statusFilter to getViolationList. Its subscriber appends rows to dataList,
 * moves page forward and sets adapter.loadFinished when no more rows are expected. A load starts
 * on pull-to-refresh (onBack, which resets page to 1), on a tab switch, or when the list is
 * scrolled to its end. canLoadMore blocks a second scroll-triggered load until the current one
 * completes or fails.
 */
package com.dallafen.rentcar.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.RegulationZoneAdapter;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.EmptyRecyclerView;
import com.dallafen.rentcar.widget.pulltorefresh.RefreshLayout;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class RegulationsZoneActivity extends BaseActivity implements RefreshLayout.RefreshListener
{
    @BindView(R.id.regulations_zone_in_progress_flag)
    TextView mInProgressFlag;
    @BindView(R.id.regulations_zone_progressed_flag)
    TextView mProgressedFlag;
    @BindView(R.id.regulations_zone_progressed_layout)
    LinearLayout mRegulationsZoneProgressedLayout;
    @BindView(R.id.recycler)
    EmptyRecyclerView mList;

    @BindView(R.id.regulations_zone_in_progress_text)
    TextView mInProgressText;
    @BindView(R.id.regulations_zone_progressed_text)
    TextView mProgressedText;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.empty)
    AutoRelativeLayout mEmptyLayout;

    /**
     * Built over the same dataList object, so addAll and clear in loadData change what it shows
     * once notifyDataSetChanged runs.
     */
    private RegulationZoneAdapter adapter;
    /**
     * Cleared when a scroll starts a load; set again in both onCompleted and onError, so a failed
     * load does not block later scroll loads.
     */
    private boolean canLoadMore = true;
    private List<Map<String, Object>> dataList;
    /**
     * The next page to request. It starts at 1 and moves forward only when a reply carries rows.
     */
    private int page = 1;
    /**
     * "0" is the tab selected at start and "1" the other tab; only the tab clicks in onViewClicked
     * change it.
     */
    private String statusFilter = "0";
    private String carId = "";

    private RentCarApi apiClient;

    /**
     * 初始化列表
     */
    private void initList()
    {
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);

        // A missing carId extra becomes "", so the request always gets a non-null carId.
        carId = getIntent().getStringExtra("carId") == null ? "" : getIntent().getStringExtra("carId");
        mRefreshLayout.setRefreshListener(this);

        dataList = new ArrayList<>();
        adapter = new RegulationZoneAdapter(this, dataList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        mList.setLayoutManager(layoutManager);
        mList.setAdapter(adapter);
        mList.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            /**
             * 最后一个可见的item的位置
             */
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);

                // A load starts only when no load is running, scrolling has stopped, the last
                // adapter position is visible, and dataList holds a multiple of 10 rows. For
                // example, 20 rows lets a load start; 23 rows means the last page was short, so
                // none starts.
                if (canLoadMore && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && dataList.size() % 10 == 0)
                {
                    // loadFinished is reset before the request, so the adapter treats the list as
                    // still loading until the reply says otherwise.
                    adapter.loadFinished = false;
                    canLoadMore = false;

                    loadData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                // Recorded on every scroll so the idle check in onScrollStateChanged has the
                // latest value.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Pull-to-refresh is enabled only when the list is empty or its first item is
                // fully visible, so pulling down in mid-list scrolls the list instead of
                // refreshing it.
                boolean enable = recyclerView == null || recyclerView.getChildCount() == 0 || ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0;
                mRefreshLayout.setEnabled(enable);
            }
        });

        apiClient = new RentCarApi(this);
    }

    private void loadData()
    {
        // A raw Subscriber; each reply is cast to a map in onNext.
        Subscriber subscriber = new Subscriber()
        {
            @Override
            public void onCompleted()
            {
                canLoadMore = true;
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e)
            {
                canLoadMore = true;
                mRefreshLayout.cancelRefresh();
            }

            @Override
            public void onNext(Object o)
            {
                Map<String, Object> result = (Map<String, Object>) o;

                // The msg field picks the branch: "success" carries rows under the key "date"; any
                // other value is handled as no more data.
                switch (result.get("msg")+"") {

                    case "success":
                        List<Map<String, Object>> orders = (List<Map<String, Object>>) result.get("date");

                        // On page 1 the old rows are cleared only when the reply arrives, so after
                        // a tab switch the previous tab's rows stay visible until then. An empty
                        // first page shows mEmptyLayout and leaves page at 1.
                        if (page == 1)
                        {
                            dataList.clear();

                            if (orders.size() == 0)
                            {
                                mList.setVisibility(View.GONE);
                                mEmptyLayout.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                mList.setVisibility(View.VISIBLE);
                                mEmptyLayout.setVisibility(View.GONE);
                                page++;
                            }
                        }
                        else
                        {
                            // A later page moves page forward only if it brought rows, so an empty
                            // reply leaves the same page number for the next request.
                            if (orders.size() != 0)
                            {
                                page++;
                            }
                        }

                        dataList.addAll(orders);

                        // Exactly 10 rows means more may follow; any other count sets
                        // loadFinished. For example, pages of 10 and then 3 rows leave 13 rows,
                        // loadFinished is set, and 13 % 10 != 0 stops further scroll loads.
                        if (orders.size() != 10)
                        {
                            adapter.loadFinished = true;
                        }

                        adapter.notifyDataSetChanged();

                        break;

                    default:
                        // The empty layout is shown only when count is "0" on page 1; any
                        // non-success reply still sets loadFinished.
                        if ((result.get("count") + "").equals("0") && page == 1) {
                            mList.setVisibility(View.GONE);
                            mEmptyLayout.setVisibility(View.VISIBLE);
                        }

                        adapter.loadFinished = true;
                        adapter.notifyDataSetChanged();
                        break;
                }


            }
        };

        // user_id is the SpUtils key that the registration and login flow writes; page and
        // statusFilter are sent as strings.
        apiClient.getViolationList(subscriber, SpUtils.get(this, "user_id", "") + "", carId,
                page + "", statusFilter);
    }

    /**
     * RefreshLayout callback: it always starts again from page 1, so the reply replaces dataList
     * instead of adding to it.
     */
    @Override
    public void onBack()
    {
        page = 1;
        loadData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().addActivity(this);
        setContentView(R.layout.activity_regulations_zone);
        ButterKnife.bind(this);

        initList();
        // Comes after initList, which sets the refresh listener, builds dataList and the adapter,
        // and creates apiClient, all of which loadData needs.
        mRefreshLayout.startLoading();
    }

    @Override
    protected void onDestroy()
    {
        EventBusHelper.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @OnClick({R.id.regulations_zone_back, R.id.regulations_zone_in_progress_layout, R
            .id.regulations_zone_progressed_layout})
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            case R.id.regulations_zone_back:

                finish();
                break;

            case R.id.regulations_zone_in_progress_layout:

                // Tapping the tab that is already selected does nothing. Otherwise the filter
                // switches, page goes back to 1, the flag and text colours are swapped, and
                // resetWithNeedMove(true) is called on the refresh layout.
                if (!statusFilter.equals("0"))
                {
                    statusFilter = "0";
                    page = 1;
                    mInProgressFlag.setVisibility(View.VISIBLE);
                    mProgressedFlag.setVisibility(View.GONE);
                    mInProgressText.setTextColor(getResources().getColor(R.color.red));
                    mProgressedText.setTextColor(getResources().getColor(R.color.black));

                    mRefreshLayout.resetWithNeedMove(true);
                }

                break;

            case R.id.regulations_zone_progressed_layout:

                // The same steps as the first tab, with the flags and colours mirrored.
                if (!statusFilter.equals("1"))
                {
                    statusFilter = "1";
                    page = 1;
                    mInProgressFlag.setVisibility(View.GONE);
                    mProgressedFlag.setVisibility(View.VISIBLE);
                    mInProgressText.setTextColor(getResources().getColor(R.color.black));
                    mProgressedText.setTextColor(getResources().getColor(R.color.red));

                    mRefreshLayout.resetWithNeedMove(true);
                }

                break;
        }
    }
}
