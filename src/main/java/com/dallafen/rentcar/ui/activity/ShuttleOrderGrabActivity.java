/*
 * Lists the shuttle orders one car can grab, page by page from the server, and lets the user grab
 * an order, switch to another car or flip that car's auto-receive setting. onCreate binds the
 * views, initView reads the car from the intent extras and wires the adapter and scroll listener,
 * then loadOrders fetches page 1. Each successful response refreshes the car header and appends
 * orders, and pageIndex and canLoadMore are shared with the scroll listener to decide when the
 * next page is requested. Picking a car goes through ShuttleOrderGrabCarSelectActivity with
 * request code 1, and a returned car reloads from page 1.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.ShuttleOrderGrabListAdapter;
import com.dallafen.rentcar.http.ResultSubscriber;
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

public class ShuttleOrderGrabActivity extends AppCompatActivity {

    @BindView(R.id.shuttle_order_grab_list)
    RecyclerView mList;
    @BindView(R.id.shuttle_order_grab_img)
    ImageView mImg;
    @BindView(R.id.shuttle_order_grab_car_name)
    TextView mCarName;
    @BindView(R.id.shuttle_order_grab_number)
    TextView mNumber;
    @BindView(R.id.shuttle_order_grab_auto_receive)
    ImageView mAutoReceive;
    @BindView(R.id.empty)
    AutoRelativeLayout mEmptyLayout;

    /**
     * The same list instance is handed to the adapter, so it is only changed in place (clear,
     * addAll) and then followed by notifyDataSetChanged.
     */
    private List<Map<String, Object>> orderList;
    private ShuttleOrderGrabListAdapter orderAdapter;

    /**
     * Holds "0" or "1" as text, taken from the server's AutomaticForAt field; it picks the toggle
     * icon and the value toggleAutoReceive sends.
     */
    private String autoReceiveFlag = "0";
    /**
     * Starts from the intent extra, then is overwritten by each successful response's carid and by
     * a car chosen in the select screen; sent with every order load and grab.
     */
    private String carId = "";
    private String carName = "";
    /**
     * Cleared when the scroll listener starts a request and set back in onCompleted or onError, so
     * scrolling triggers at most one page request at a time.
     */
    private boolean canLoadMore = true;
    /**
     * Next page to request, starting at 1; it advances only when a page returns rows, so an empty
     * page is requested again with the same index.
     */
    private int pageIndex = 1;

    private RentCarApi apiService;
    private LoadingDialog loadingDialog;

    private void initView() {
        // Missing extras become empty strings so the first request does not send null for the car.
        carId = getIntent().getStringExtra("carId");
        if (carId == null) {
            carId = "";
        }
        carName = getIntent().getStringExtra("carName");
        if (carName == null) {
            carName = "";
        }

        orderList = new ArrayList<>();
        orderAdapter = new ShuttleOrderGrabListAdapter(this, orderList);
        orderAdapter.setOnConfirmListener(new ShuttleOrderGrabListAdapter.OnConfirmListener() {
            @Override
            public void onConfirm(Map<String, Object> data) {
                // Concatenating with "" gives a string whatever type the map holds; a missing id
                // becomes the text "null".
                String orderId = data.get("id") + "";
                grabOrder(orderId);
            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mList.setLayoutManager(layoutManager);
        mList.setAdapter(orderAdapter);
        // Loads the next page once the list comes to rest on its last item
        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated on every scroll step and read once scrolling stops.
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads only when the list is at rest on its last item and the row count is a
                // multiple of 10, meaning every page so far was full; 20 rows ending at position
                // 19 loads the next page, while 17 rows never do.
                if (canLoadMore && newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 == orderAdapter.getItemCount()
                        && orderList.size() % 10 == 0) {
                    // Reset before the request; handleResponse sets it back to true when a page
                    // comes back short or the reply is not a success.
                    orderAdapter.isLoadFinished = false;
                    canLoadMore = false;
                    loadOrders();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        apiService = new RentCarApi(this);
        loadingDialog = new LoadingDialog(this);
        // Shown before onCreate's first loadOrders and dismissed by that request's onCompleted or
        // onError.
        loadingDialog.show();
    }

    /**
     * Sends carId and orderId; on success it shows a toast, opens the order detail screen with
     * orderId and finishes, which removes this list from the back stack.
     */
    private void grabOrder(final String orderId) {
        Log.e("dsds", orderId + "," + carId);

        apiService.grabShuttleOrder(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onSuccess(Map<String, Object> data) {
                Toast.makeText(ShuttleOrderGrabActivity.this, "\u62a2\u5355\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(ShuttleOrderGrabActivity.this, OrderCarOwnerShuttleDetailActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFinish() {

            }
        }, carId, orderId);
    }

    private void loadOrders() {
        // Requests page pageIndex for the stored user id, carName and carId; the emitted map
        // reaches handleResponse through onNext.
        apiService.getShuttleGrabOrders(new Subscriber() {

            public void handleResponse(Map<String, Object> res) {
                // msg is compared as text; any value other than "success", including a missing
                // one, goes to the default branch.
                switch (res.get("msg") + "") {
                    case "success":
                        Map<String, Object> car = (Map<String, Object>) res.get("cardate");
                        // An empty car map shows a non-cancellable dialog whose only button
                        // finishes the activity; the order list is left untouched.
                        if (car.size() == 0) {
                            new AlertDialog.Builder(ShuttleOrderGrabActivity.this, R.style.MyAlertDialogStyle)
                                    .setTitle("\u63d0\u793a")
                                    .setMessage("\u6ca1\u6709\u7b26\u5408\u63a5\u9001\u670d\u52a1\u7684\u8f66\u8f86")
                                    .setCancelable(false)
                                    .setNegativeButton("\u660e\u767d\u4e86", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    }).create().show();
                        } else {
                            // The server's car replaces carId, so later pages and grabs use it.
                            carId = car.get("carid") + "";
                            autoReceiveFlag = car.get("AutomaticForAt") + "";
                            // Values other than "0" and "1" leave the icon as it was.
                            if (autoReceiveFlag.equals("0")) {
                                mAutoReceive.setImageResource(R.mipmap.mr);
                            } else if (autoReceiveFlag.equals("1")) {
                                mAutoReceive.setImageResource(R.mipmap.xz);
                            }
                            Glide.with(ShuttleOrderGrabActivity.this)
                                    .load(car.get("imageurl") + "")
                                    .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                                    .into(mImg);
                            mCarName.setText(car.get("carname") + "");
                            // Plate and driver numbers are joined without a separator.
                            mNumber.setText(car.get("Lpnumber") + "" + car.get("Drivernumber"));

                            List<Map<String, Object>> orders = (List<Map<String, Object>>) res.get("date");
                            // Page 1 means a fresh load or a car switch, so the old rows are
                            // cleared and the empty view is chosen from this page alone.
                            if (pageIndex == 1) {
                                orderList.clear();
                                if (orders.size() == 0) {
                                    mList.setVisibility(View.GONE);
                                    mEmptyLayout.setVisibility(View.VISIBLE);
                                } else {
                                    mList.setVisibility(View.VISIBLE);
                                    mEmptyLayout.setVisibility(View.GONE);
                                    pageIndex++;
                                }
                            } else if (orders.size() != 0) {
                                pageIndex++;
                            }
                            orderList.addAll(orders);
                            // Any page size other than 10 marks the end; 7 rows sets
                            // isLoadFinished, and the total of 17 then fails the scroll listener's
                            // multiple-of-10 check.
                            if (orders.size() != 10) {
                                orderAdapter.isLoadFinished = true;
                            }
                            orderAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        // The empty view replaces the list only when count is "0" on page 1; later
                        // pages keep the rows already shown.
                        if (((res.get("count") + "").equals("0")) && pageIndex == 1) {
                            mList.setVisibility(View.GONE);
                            mEmptyLayout.setVisibility(View.VISIBLE);
                        }
                        orderAdapter.isLoadFinished = true;
                        orderAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onCompleted() {
                // Scroll loading is re-enabled after a request completes or fails.
                canLoadMore = true;
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable throwable) {
                canLoadMore = true;
                loadingDialog.dismiss();
            }

            @Override
            public void onNext(Object o) {
                // The raw Subscriber receives Object, so a value that is not a map throws
                // ClassCastException here.
                handleResponse((Map<String, Object>) o);
            }
        }, pageIndex + "", SpUtils.get(this, "user_id", "") + "", carName, carId);
    }

    /**
     * status is the current flag; the request sends its opposite, and the flag and icon change
     * only on success. With the flag "0", "1" is sent and success switches the icon to xz.
     */
    private void toggleAutoReceive(final String status) {
        apiService.setShuttleAutoReceive(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onSuccess(Map<String, Object> data) {
                if (status.equals("0")) {
                    autoReceiveFlag = "1";
                    mAutoReceive.setImageResource(R.mipmap.xz);
                } else if (status.equals("1")) {
                    autoReceiveFlag = "0";
                    mAutoReceive.setImageResource(R.mipmap.mr);
                }
            }

            @Override
            public void onFinish() {

            }
        }, carId, autoReceiveFlag.equals("0") ? "1" : "0");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK counts; a cancelled selection keeps the current car.
        // Resetting pageIndex makes handleResponse clear the old rows.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            carId = data.getStringExtra("carId");
            carName = data.getStringExtra("carName");
            Log.e("dsdsd", carId + "," + carName);
            loadingDialog.show();
            pageIndex = 1;
            loadOrders();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_shuttle_order_grab);
        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setTranslucent(this);

        initView();
        loadOrders();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog in case a request is still in flight when the activity goes away.
        loadingDialog.dismiss();
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.shuttle_order_grab_back, R.id.shuttle_order_grab_car_layout, R.id.shuttle_order_grab_auto_receive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shuttle_order_grab_back:
                finish();
                break;
            case R.id.shuttle_order_grab_car_layout:
                Intent intent = new Intent(this, ShuttleOrderGrabCarSelectActivity.class);
                intent.putExtra("carId", carId);
                // Request code 1 matches the check in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.shuttle_order_grab_auto_receive:
                toggleAutoReceive(autoReceiveFlag);
                break;
        }
    }
}
