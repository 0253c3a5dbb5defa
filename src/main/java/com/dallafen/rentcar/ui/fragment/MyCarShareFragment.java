/*
 * Shows the signed-in owner's cars in a paged RecyclerView with pull-to-refresh, and turns adapter
 * actions into screens, dialogs or API calls. onCreateView binds views and runs initViews, then
 * onViewCreated creates the API client and starts the refresh layout loading. The refresh callback
 * onBack loads page one, replacing the list, while reaching the bottom of the list loads the
 * following page and appends it. The pageIndex, hasNextPage and loadingNextPage fields tie the two
 * loaders together. A broadcast, a result from the hosting screen, or a nonzero pendingRefresh on
 * resume each trigger a reload through resetWithNeedMove(true).
 */
package com.dallafen.rentcar.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.MyCarAdapter;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.ui.activity.AddCarActivity;
import com.dallafen.rentcar.ui.activity.CarHostedActivity;
import com.dallafen.rentcar.ui.activity.CarOwnerOrderManagerActivity;
import com.dallafen.rentcar.ui.activity.MainActivity;
import com.dallafen.rentcar.ui.activity.PriceManagerActivity;
import com.dallafen.rentcar.utils.DividerItemDecoration;
import com.dallafen.rentcar.utils.LogUtils;
import com.dallafen.rentcar.utils.NetworkUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.pulltorefresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class MyCarShareFragment extends Fragment implements RefreshLayout.RefreshListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.fab)
    ImageView fab;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    Unbinder unbinder;

    /**
     * Scroll distance summed only in the direction that would flip the fab; more than 80 hides it,
     * less than -80 shows it.
     */
    private int scrollOffset = 0;
    private boolean fabVisible = true;
    private List<Map<String, Object>> dataList;
    private MyCarAdapter adapter;
    private View footerView;
    private ProgressBar footerProgress;
    private TextView footerText;
    private RentCarApi carHttpClient;
    /**
     * Last page appended successfully; loadFirstPage resets it to 1 and only a successful
     * next-page response raises it.
     */
    private int pageIndex = 1;
    /**
     * Set to true by a successful first-page load and not cleared anywhere in this class.
     */
    private boolean hasNextPage;
    /**
     * True while a next-page request is in flight.
     */
    private boolean loadingNextPage;
    /**
     * Set from outside the class; while it is nonzero, every onResume reloads the list.
     */
    public int pendingRefresh = 0;
    /**
     * The hosting MainActivity, assigned in onAttach; receives clicks on cars whose hosted value
     * is "1".
     */
    private CarUpdateListener carUpdateListener;

    /**
     * A broadcast on "com.dallafen.carsharerefresh" reloads the list. The null check covers a
     * broadcast arriving when no view is bound.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (refreshLayout != null) {
                refreshLayout.resetWithNeedMove(true);
            }
        }
    };

    private void initViews() {
        // Registered on every view creation and unregistered in onDestroyView, so each
        // registration is paired with exactly one removal.
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("com.dallafen.carsharerefresh"));
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.big_divider_bg));
        // The footer is inflated with recycler as parent for layout params but not attached to it;
        // the adapter shows it, and it stays hidden until paging changes its state.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footerview, recycler, false);
        footerView.setVisibility(View.GONE);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.foot_progress);
        footerText = (TextView) footerView.findViewById(R.id.foot_text);
        // The adapter keeps this same list, so the loaders below mutate dataList in place and then
        // notify the adapter.
        dataList = new ArrayList<>();
        adapter = new MyCarAdapter();
        adapter.setItems(dataList);
        adapter.setFooterView(footerView);
        recycler.setAdapter(adapter);
        adapter.setListener(new MyCarAdapter.OnCarActionListener() {

            @Override
            public void onOrderManage(String carId) {
                Intent intent = new Intent(getActivity(), CarOwnerOrderManagerActivity.class);
                intent.putExtra("carId", carId);
                startActivity(intent);
            }

            @Override
            public void onDeleteConfirm(String carId, int position, final DialogInterface dialog1) {
                deleteCar(carId, position, dialog1);
            }

            @Override
            public void onPriceManage(String carId, String trusteeshipState) {
                // Trusteeship state "1" or "3" blocks price management; any other value opens
                // PriceManagerActivity. Its request code 0 is not handled in onActivityResult, so
                // returning from it does not reload the list.
                if (trusteeshipState.equals("1")) {
                    Toast.makeText(getActivity(), "您的车辆已经托管，暂时不能进行价格管理", Toast.LENGTH_SHORT).show();
                } else if (trusteeshipState.equals("3")) {
                    Toast.makeText(getActivity(), "车辆托管审核中，暂时不能进行价格管理", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), PriceManagerActivity.class);
                    intent.putExtra("carId", carId);
                    startActivityForResult(intent, 0);
                }

            }


            @Override
            public void onAutomaticToggle(String carId, final String automatic, final int position, String trusteeshipstate) {
                // Only state "0" sends the API call; "1" and "3" show a dialog; any other value
                // does nothing.
                switch (trusteeshipstate) {
                    case "0":
                        updateAutomaticState(carId, automatic, position);
                        break;
                    case "1":
                        new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle)
                                .setTitle("提示")
                                .setMessage("您的车辆已经托管，暂时不能进行车辆操作")
                                .setNegativeButton("知道了", null)
                                .create()
                                .show();
                        break;
                    case "3":
                        new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle)
                                .setTitle("提示")
                                .setMessage("车辆托管审核中，暂时不能进行车辆操作")
                                .setNegativeButton("知道了", null)
                                .create()
                                .show();
                        break;
                }

            }

            @Override
            public void onCarClick(String hosted, String carId, String trusteeshipstate) {
                // hosted "1" goes to the host activity; "2" opens AddCarActivity with the id under
                // the lower-case key "carid"; other values are ignored.
                switch (hosted) {
                    case "1":
                        carUpdateListener.onCarUpdate(carId, trusteeshipstate);
                        break;
                    case "2":
                        Intent intent = new Intent(getActivity(), AddCarActivity.class);
                        intent.putExtra("carid", carId);
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onTrusteeshipProcess(String carId, String carHostedState) {
                // State "3" only shows a dialog. Otherwise CarHostedActivity starts with request
                // code 1, and a result code of 2 from it reloads the list in onActivityResult.
                if (carHostedState.equals("3")) {
                    new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle)
                            .setTitle("提示")
                            .setMessage("车辆托管审核中....")
                            .setNegativeButton("知道了", null)
                            .create()
                            .show();
                } else {
                    Intent intent = new Intent(getActivity(), CarHostedActivity.class);
                    intent.putExtra("carId", carId);
                    intent.putExtra("carHostedState", carHostedState);
                    startActivityForResult(intent,1);
                }
            }

        });
        refreshLayout.setRefreshListener(this);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                //判断RecyclerView是否为空或被顶部
                boolean isNoData = recyclerView == null ||
                        recyclerView.getChildCount() == 0;
                // Pull-to-refresh is enabled only when the first row is fully visible or there are
                // no rows, so a downward drag mid-list scrolls instead of refreshing.
                boolean isAtTop = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition()
                        == 0;
                //设置RefreshLayout是否允许使用
                refreshLayout.setEnabled(isNoData || isAtTop);

                // At the bottom, page 1 loads more only after a successful first load has set
                // hasNextPage. Later pages try when no next-page request is pending. The request reads pageIndex when it is
                // built, so the increment and decrement around it only set the requested page. The
                // success handler advances pageIndex for real.
                if (!recyclerView.canScrollVertically(1) && !loadingNextPage) {
                    if (pageIndex == 1) {
                        if (hasNextPage) {
                            LogUtils.debug("jc", "needNext:" + hasNextPage);
                            pageIndex++;
                            loadNextPage();
                            pageIndex--;
                        }
                    } else {
                        LogUtils.debug("jc", "more");
                        pageIndex++;
                        loadNextPage();
                        pageIndex--;
                    }
                }


                //Fab 弹起与隐藏
                if ((fabVisible && dy > 0) || (!fabVisible && dy < 0)) {
                    scrollOffset += dy;
                }

                if (scrollOffset > 80 && fabVisible) {
                    hideFab();
                } else if (scrollOffset < -80 && !fabVisible) {
                    showFab();
                }
            }
        });
    }

    private void deleteCar(String carId, final int position, final DialogInterface dialog1) {
        // The adapter's position is used to remove the row, and the confirmation dialog closes
        // only on success; on failure it stays open.
        carHttpClient.deleteCar(new ResultSubscriber<Map<String, Object>>(getActivity(), null) {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Map<String, Object> map) {
                // After removing the map, the full notifyDataSetChanged redraws every row from the
                // shortened list.
                adapter.notifyItemRemoved(position);
                dataList.remove(position);
                adapter.notifyDataSetChanged();
                dialog1.dismiss();
            }
        }, carId);
    }

    private void updateAutomaticState(String carId, final String automatic, final int position) {
        carHttpClient.updateAutomatic(new ResultSubscriber<Map<String, Object>>(getActivity(), null) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> map) {
                // Concatenating with "" turns a missing msg into the text "null" instead of
                // throwing. Only a "success" reply writes the new value into the local row and
                // redraws that row; otherwise the row keeps its old state.
                if (("" + map.get("msg")).equals("success")) {
                    dataList.get(position).put("Automatic", automatic);
                    adapter.notifyItemChanged(position);
                }
            }
        }, carId, automatic);
    }

    private void hideFab() {
        // The fab slides down by twice its height. fabVisible and scrollOffset change only when
        // the 200 ms animation ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(fab, "translationY", 0, fab.getHeight() * 2);
        animator.setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                scrollOffset = 0;
                fabVisible = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    private void showFab() {
        // The reverse of hideFab: the fab slides up from twice its height to its resting place,
        // and state flags update at the end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(fab, "translationY", fab.getHeight() * 2, 0);
        animator.setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                scrollOffset = 0;
                fabVisible = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    private void initData() {
        carHttpClient = new RentCarApi(getActivity());
        refreshLayout.startLoading();
    }

    private void loadFirstPage() {
        // Resetting to 1 here makes the bottom-of-list logic ask for page 2 after a refresh,
        // whatever was loaded before.
        pageIndex = 1;
        carHttpClient.getMyCarListNew(new Subscriber() {
            @Override
            public void onCompleted() {
                // onCompleted stops the refresh animation normally, while onError cancels it; a
                // reply whose msg is not "success" completes without changing the list.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.cancelRefresh();
            }

            @Override
            public void onNext(Object o) {
                handleResponse((Map<String, Object>) o);
            }

            public void handleResponse(Map<String, Object> map) {
                switch (map.get("msg") + "") {
                    case "success":
                        // The rows arrive under the key "date". They replace the whole list, and
                        // hasNextPage is then set so the first bottom scroll may fetch page 2.
                        List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("date");
                        dataList.clear();
                        dataList.addAll(list);
                        adapter.notifyDataSetChanged();
                        hasNextPage = true;
                        break;
                }
            }
        }, SpUtils.get(getActivity(), "user_id", "") + "", pageIndex + "");
    }

    private void loadNextPage() {
        // Set before the request starts so onScrolled stops issuing requests. onCompleted or
        // onError clears it.
        loadingNextPage = true;
        carHttpClient.getMyCarListNew(new Subscriber() {
            @Override
            public void onCompleted() {
                loadingNextPage = false;
            }

            @Override
            public void onError(Throwable e) {
                loadingNextPage = false;
                showNoMoreData();
            }

            @Override
            public void onNext(Object o) {
                handleResponse((Map<String, Object>) o);
            }

            public void handleResponse(Map<String, Object> map) {
                switch (map.get("msg") + "") {
                    case "success":
                        List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("date");
                        dataList.addAll(list);
                        adapter.notifyDataSetChanged();
                        // The page number advances only after a successful append. Any other msg,
                        // or an error, shows the no-more-data footer and leaves pageIndex
                        // unchanged, so a later bottom scroll asks for the same page again.
                        pageIndex++;
                        showLoadSuccess();
                        break;
                    default:
                        showNoMoreData();
                        break;
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // onStart runs when the request is subscribed, so the loading footer is shown
                // before any reply.
                showLoading();
            }
        }, SpUtils.get(getActivity(), "user_id", "") + "", pageIndex + "");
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
        // The footer message stays for 500 ms, then the footer is hidden again; showLoadSuccess
        // does the same with its own text.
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

    //刷新
    @Override
    public void onBack() {
        // Without a network, the user gets a toast and the started refresh is cancelled unless the
        // layout is already in its reset state; with a network, page one is requested.
        if (!NetworkUtils.isAvailable(getActivity())) {
            ToastUtils.show(getActivity(), "当前网络不可用,请检查网络状况");
            if (!refreshLayout.isResetState() && refreshLayout != null) {
                refreshLayout.cancelRefresh();
            }
        } else {
            //加载第一页的数据
            loadFirstPage();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 2 from CarHostedActivity (request code 1) triggers a reload.
        if (requestCode==1 && resultCode == 2){
            refreshLayout.resetWithNeedMove(true);
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity; attaching to any other activity throws
        // ClassCastException.
        carUpdateListener = (MainActivity)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mycar_share, container, false);
        // Binding must come before initViews, which uses recycler and refreshLayout straight away.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregisters the receiver registered in initViews.
        getActivity().unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // Showing a hidden fragment does not call onResume, so it is called here to run the
            // pendingRefresh check on every show.
            onResume();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("dsds",""+pendingRefresh);
        // While pendingRefresh is nonzero, each resume or show triggers another reload, since
        // nothing in this class resets it.
        if (pendingRefresh!=0){
            refreshLayout.resetWithNeedMove(true);
        }
    }

    @OnClick(R.id.fab)
    public void onViewClicked() {
        // The fab opens AddCarActivity with no extras, unlike a car click with hosted "2", which
        // passes "carid".
        startActivity(new Intent(getActivity(), AddCarActivity.class));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs after onCreateView, so refreshLayout is bound when startLoading is called.
        initData();
    }

    /**
     * Implemented by the host activity; onCarUpdate receives the car id and its trusteeship state
     * as cartype.
     */
    public interface CarUpdateListener{
        void onCarUpdate(String carId, String cartype);
    }
}
