/*
 * Lists the user's orders for one of three states chosen by tabs, with pull-to-refresh for page 1
 * and load-more when the list is scrolled to the bottom. loadData resets paging and replaces the
 * rows with page 1. loadMore appends the next page and advances pageNum only on success. A
 * generation counter shared by both makes next-page responses that arrive after a reload be
 * ignored, and loadingMore blocks new bottom-of-list requests while one is pending. Tab clicks,
 * the cancel broadcast and a RESULT_OK return from the detail screen all reset the refresh layout,
 * and the onBack refresh callback reloads page 1 when the network is up.
 */
package com.dallafen.rentcar.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.BaseRecyclerAdapter;
import com.dallafen.rentcar.adapter.StrokeDataListAdapter;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.http.RentCarApi3;
import com.dallafen.rentcar.http.ServiceFactory;
import com.dallafen.rentcar.ui.activity.CarFriendOrderDetailActivity;
import com.dallafen.rentcar.utils.LogUtils;
import com.dallafen.rentcar.utils.NetworkUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.EmptyRecyclerView;
import com.dallafen.rentcar.widget.pulltorefresh.RefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StrokeFragment extends Fragment implements RefreshLayout.RefreshListener {
	Unbinder unbinder;

	@BindView(R.id.stoke_processing_text)
	TextView mProcessingText;
	@BindView(R.id.stoke_processing_flag)
	View mProcessingFlag;
	@BindView(R.id.stoke_finish_text)
	TextView mFinishText;
	@BindView(R.id.stoke_finish_flag)
	View mFinishFlag;
	@BindView(R.id.stoke_cancel_text)
	TextView mCancelText;
	@BindView(R.id.stoke_cancel_flag)
	View mCancelFlag;
	@BindView(R.id.stoke_list)
	EmptyRecyclerView mList;
	@BindView(R.id.iv_empty)
	ImageView ivEmpty;
	@BindView(R.id.tv_empty)
	TextView tvEmpty;
	@BindView(R.id.empty)
	AutoRelativeLayout empty;
	@BindView(R.id.refreshLayout)
	RefreshLayout refreshLayout;


	private View footerView;
	private ProgressBar footerProgress;
	private TextView footerText;
	private StrokeDataListAdapter listAdapter;
	/**
	 * Handed to the adapter in initView; both load paths change this list in place and then notify
	 * the adapter.
	 */
	private List<Map<String, Object>> dataList;
	private RentCarApi3 api;
	private String userId = "";

	//订单状态，1代表进行中 2已完成 3已取消
	private String orderState = "1";
	//用于标记是否还有下一页
	private boolean hasMore;
	//当前页码
	private int pageNum = 1;
	//是否有下一页请求正在进行
	private boolean loadingMore;
	//每次重新加载第一页时递增，用于丢弃旧的下一页结果
	private int loadGeneration;

	private void initView() {
		// Appending an empty string converts the stored value to a String; a missing key yields
		// the empty default.
		userId = SpUtils.get(getActivity(), "user_id", "") + "";
		api = ServiceFactory.getService(getActivity());
		// Registered each time the view is created and unregistered in onDestroyView, so the two
		// stay paired when the view is recreated.
		getActivity().registerReceiver(cancelReceiver, new IntentFilter("com.dallafen.cancleuserorder"));
		dataList = new ArrayList<>();
		listAdapter = new StrokeDataListAdapter();
		listAdapter.setItems(dataList);
		listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, Object item) {
				Map<String, Object> map = (Map<String, Object>) item;
				// The id is read from the row map; string concatenation turns a missing id into
				// the text "null" rather than failing.
				String id = map.get("id") + "";
				Intent intent = new Intent(getActivity(), CarFriendOrderDetailActivity.class);
				intent.putExtra("id", id);
				// The detail screen receives the current tab state; request code 0 is what
				// onActivityResult checks for.
				intent.putExtra("state", orderState);
				startActivityForResult(intent, 0);
			}

			@Override
			public void onItemLongClick(int position, Object item) {

			}
		});
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		mList.setLayoutManager(layoutManager);
		mList.setAdapter(listAdapter);

		// Inflated against the list to get its layout parameters but not attached; the adapter
		// shows it as a footer, and it stays hidden until a next page is requested.
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footerview, mList, false);
		footerView.setVisibility(View.GONE);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.foot_progress);
		footerText = (TextView) footerView.findViewById(R.id.foot_text);
		listAdapter.setFooterView(footerView);
		mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// Pull-to-refresh is enabled only while the list is empty or its first item is
				// fully visible, so a downward drag in the middle of the list scrolls instead of
				// refreshing.
				boolean isEmpty = recyclerView == null || recyclerView.getChildCount() == 0;
				boolean isFirstItemVisible =
						((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0;
				boolean topRowVerticalPostion = isEmpty || isFirstItemVisible;
				refreshLayout.setEnabled(topRowVerticalPostion);
				// The list cannot scroll further down, so the bottom is reached. On page 1 the
				// next page is requested only after the first load succeeded (hasMore). Later
				// pages request again on every bottom hit while no next-page request is pending.
				if (!recyclerView.canScrollVertically(1) && !loadingMore) {
					if (pageNum == 1){
						if (hasMore){
							LogUtils.log("jc", "needNext:" + hasMore);
							// pageNum holds the last page loaded. It is raised only for the
							// duration of the call, so loadMore requests the next page, and is
							// then restored. Example: with page 1 loaded, the request asks for
							// page 2 and pageNum goes back to 1 until that response succeeds.
							pageNum++;
							loadMore();
							pageNum--;
						}
					}else {
						LogUtils.log("jc", "more");
						pageNum++;
						loadMore();
						pageNum--;
					}
				}
			}
		});

		if (refreshLayout != null) {
			refreshLayout.setRefreshListener(this);
		}
		mList.setEmptyView(empty);
	}

	/**
	 * 获取列表数据
	 */
	private void loadData() {
		// Every reload starts over at page 1 with hasMore false, so no next page is requested
		// until this first page succeeds.
		pageNum = 1;
		hasMore = false;
		// Bumping the generation makes any next-page response still in flight for the previous
		// list be ignored; clearing loadingMore lets the new list request its own next page.
		loadGeneration++;
		loadingMore = false;
		footerView.setVisibility(View.GONE);
		api.getUserOrderList(userId, pageNum, orderState)
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber(getActivity(), false) {
					public void handleResult(List<Map<String, Object>> list) {
						// The first element of the response carries the outcome in msg and the
						// rows under date.
						Map<String, Object> item = list.get(0);
						String msg = item.get("msg") + "";
						String describe = item.get("describe") + "";
						switch (msg) {
							case "success":
								List<Map<String, Object>> dates = (List<Map<String, Object>>) item.get("date");
								dataList.clear();
								dataList.addAll(dates);
								listAdapter.notifyDataSetChanged();
								// Set on any success, even an empty page; the next bottom hit will
								// then try page 2.
								hasMore = true;
								if (refreshLayout != null) {
									refreshLayout.finishRefresh();
								}
								break;
							// Any other message clears the rows, so a failed load after a tab
							// switch does not keep showing the previous tab's orders.
							default:
								dataList.clear();
								listAdapter.notifyDataSetChanged();
								if (refreshLayout != null) {
									refreshLayout.finishRefresh();
								}
								break;
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						if (refreshLayout != null) {
							// On error the refresh is cancelled rather than finished, and the
							// current rows are kept.
							refreshLayout.cancelRefresh();
						}
					}

					@Override
					public void onNext(Object object) {
						handleResult((List<Map<String, Object>>) object);
					}

					@Override
					public void onRetry() {
						showContent();
						loadData();
					}

				});
	}

	private void loadMore() {
		loadingMore = true;
		// Captured before the request so the callbacks can tell whether loadData ran in the
		// meantime.
		final int generation = loadGeneration;
		api.getUserOrderList(userId, pageNum, orderState)
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(new ProgressSubscriber(getActivity(), false) {
					public void handleResult(List<Map<String, Object>> list) {
						// A stale response returns before touching loadingMore, because loadData
						// has already reset it for the new list.
						if (generation != loadGeneration) {
							return;
						}
						loadingMore = false;
						Map<String, Object> item = list.get(0);
						String msg = item.get("msg") + "";
						String describe = item.get("describe") + "";
						switch (msg) {
							case "success":
								List<Map<String, Object>> dates = (List<Map<String, Object>>) item.get("date");
								dataList.addAll(dates);
								listAdapter.notifyDataSetChanged();
								// Only a successful page advances pageNum; after a failure or a
								// non-success message the next bottom hit asks for the same page
								// again.
								pageNum ++;
								showLoadSuccess();
								break;
							default:
								showNoMoreData();
								break;
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						if (generation != loadGeneration) {
							return;
						}
						loadingMore = false;
						showNoMoreData();
					}

					@Override
					public void onNext(Object object) {
						handleResult((List<Map<String, Object>>) object);
					}

					@Override
					public void onRetry() {
						showContent();
						// Retry uses the same raise-and-restore step as the scroll listener, so
						// the same next page is requested again.
						pageNum++;
						loadMore();
						pageNum--;
					}

					@Override
					public void onStart() {
						// onStart runs when the subscription begins, before any response, so the
						// footer shows its loading state for the whole request.
						super.onStart();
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
		// These methods run from main-thread callbacks, so the Handler posts to the main thread
		// and hides the footer 500 ms later; showLoadSuccess uses the same pattern.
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

	@Override
	public void onBack() {
		// RefreshListener callback: without a connection it shows a toast and cancels the refresh
		// instead of sending a request; otherwise it reloads from page 1.
		boolean isConnected = NetworkUtils.isConnected(getActivity());
		if (!isConnected) {
			ToastUtils.show(getActivity(), "当前网络不可用,请检查网络状况");
			if (!refreshLayout.isResetState() && refreshLayout != null) {
				refreshLayout.cancelRefresh();
			}
		} else {
			loadData();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 comes from the row click; only a RESULT_OK return resets the refresh
		// layout, as the tab clicks and the cancel broadcast do.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			if (refreshLayout != null) {
				refreshLayout.resetWithNeedMove(true);
			}
		}
	}

	/**
	 * Receives the "com.dallafen.cancleuserorder" broadcast registered in initView.
	 */
	BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (refreshLayout != null) {
				refreshLayout.resetWithNeedMove(true);
			}
		}
	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_stroke, container, false);
		unbinder = ButterKnife.bind(this, view);
		initView();
		// startLoading runs after initView, so the refresh listener, adapter and footer already
		// exist when loading begins.
		refreshLayout.startLoading();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
		getActivity().unregisterReceiver(cancelReceiver);
	}


	@OnClick({R.id.stoke_processing_layout, R.id.stoke_finish_layout, R.id.stoke_cancel_layout})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.stoke_processing_layout:
				// Each tab acts only while isResetState reports true; otherwise the click is
				// ignored. Each case colors its own tab red, hides the other two markers, and
				// stores the state code that the next request uses.
				if (refreshLayout.isResetState()) {
					mProcessingText.setTextColor(getResources().getColor(R.color.red));
					mProcessingFlag.setVisibility(View.VISIBLE);
					mFinishText.setTextColor(getResources().getColor(R.color.white));
					mFinishFlag.setVisibility(View.GONE);
					mCancelText.setTextColor(getResources().getColor(R.color.white));
					mCancelFlag.setVisibility(View.GONE);
					orderState = "1";
					if (refreshLayout != null) {
						refreshLayout.resetWithNeedMove(true);
					}
				}
				break;
			case R.id.stoke_finish_layout:
				if (refreshLayout.isResetState()) {
					mProcessingText.setTextColor(getResources().getColor(R.color.white));
					mProcessingFlag.setVisibility(View.GONE);
					mFinishText.setTextColor(getResources().getColor(R.color.red));
					mFinishFlag.setVisibility(View.VISIBLE);
					mCancelText.setTextColor(getResources().getColor(R.color.white));
					mCancelFlag.setVisibility(View.GONE);
					orderState = "2";
					if (refreshLayout != null) {
						refreshLayout.resetWithNeedMove(true);
					}
				}
				break;
			case R.id.stoke_cancel_layout:
				if (refreshLayout.isResetState()) {
					mProcessingText.setTextColor(getResources().getColor(R.color.white));
					mProcessingFlag.setVisibility(View.GONE);
					mFinishText.setTextColor(getResources().getColor(R.color.white));
					mFinishFlag.setVisibility(View.GONE);
					mCancelText.setTextColor(getResources().getColor(R.color.red));
					mCancelFlag.setVisibility(View.VISIBLE);
					orderState = "3";
					if (refreshLayout != null) {
						refreshLayout.resetWithNeedMove(true);
					}
				}
				break;
		}
	}
}
