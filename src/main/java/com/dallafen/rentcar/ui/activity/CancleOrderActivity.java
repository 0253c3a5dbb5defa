/*
 * Lets a user pick a reason and cancel a car order, working out any cancellation fee first.
 * onCreate binds the views and sets up the reason list. It then reads the order details from the
 * Intent and starts two requests: one fills the reason list, and the other loads special dates.
 * For order state 2 and above, the second request then calls computeMoney, which sets money from
 * carMoney and penaltyCap. Pressing cancel fetches the order's current state from the server; if
 * the car or user state no longer matches the Intent values, it broadcasts, closes the order
 * screens and finishes. Otherwise a zero fee cancels directly after a confirm dialog, and a
 * non-zero fee opens PayMoneyActivity.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.BaseRecyclerAdapter;
import com.dallafen.rentcar.adapter.CancleAdapter;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.utils.AppManager;
import com.dallafen.rentcar.utils.DateUtils;
import com.dallafen.rentcar.utils.LogUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CancleOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_reason)
    RecyclerView recyclerReason;
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    /**
     * Shows the reasons list and tracks the selected row, whose position the cancel button reads.
     */
    private CancleAdapter adapter = new CancleAdapter();
    /**
     * Reason rows from the server, each a map with at least name and id; passed to the adapter in
     * initViews and refilled in place rather than replaced.
     */
    private List<Map<String, Object>> reasons = new ArrayList<>();
    /**
     * Selected reason: set to the first reason when the list loads, on each row click, and again
     * from the adapter's selected position when cancel is pressed.
     */
    private String reasonName = "", reasonId = "";
    private String orderId = "";
    /**
     * money is the fee sent to the server or the payment screen and stays 0 unless computeMoney
     * runs; carMoney comes from the Intent and is the base of the fee.
     */
    private float money = 0, carMoney = 0;
    private String userId = "";
    private String type = "";//type 1 车主 2 好友
    /**
     * Order states as passed in the Intent; checkAndCancel compares them with the server's current
     * carstate and userstate before cancelling.
     */
    private String carState = "", userState = "";
    /**
     * Rental period as text in yyyy-MM-dd HH:mm form, parsed by computeMoney.
     */
    private String timeStart = "", timeEnd = "";
    /**
     * Within this activity it is only ever raised to 800, by computeMoney or updatePenaltyCap;
     * nothing here sets it back to 200.
     */
    private float penaltyCap = 200;//违约金上限 默认200 特殊日期或周末为800
    @BindView(R.id.btn_cancle)
    Button btnCancle;
    /**
     * Special dates from getSpecialDays; a rental period containing any of them raises the cap.
     */
    private List<Date> orderTimes = new ArrayList<>();

    /**
     * Confirm dialog for a non-zero fee: on confirm it opens PayMoneyActivity with the state
     * string (cancleForOwner or cancleForUser), order id, reason id and fee, and this activity
     * stays open.
     */
    private void showCancelConfirm(final String state) {
        new AlertDialog.Builder(CancleOrderActivity.this)
                .setCancelable(true)
                .setMessage("取消订单会产生违约费用，确认取消？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        //跳转支付界面
                        Intent intent = new Intent(CancleOrderActivity.this, PayMoneyActivity.class);
                        intent.putExtra("state", state);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("reasonId", reasonId);
                        // The fee travels as text under moneys, e.g. money 200.0 becomes "200.0".
                        intent.putExtra("moneys", "" + money);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    //更新违约金
    private void updatePenaltyCap(Date dateStart, Date dateEnd) {
        // Sets penaltyCap to 800 when a day touched by the rental falls on a Saturday or Sunday;
        // it never lowers the cap.
        int week_index = 0;
        Calendar calendar = Calendar.getInstance();
        long l = dateEnd.getTime() - dateStart.getTime();
        // Whole days between start and end, truncated: a span of 2 days 23 hours gives 2.
        int days = (int) (l / (24 * 60 * 60 * 1000));
        //相隔天数至少1天
        if (days >= 1) {//每天计算租车期间是否为周六、周日
            // Checks start plus i days for i from 0 to days+1, clamped to the end time, so the
            // partial last day and the end date are covered. Example: Friday 10:00 to Monday 09:00
            // gives days 2, checks Friday, Saturday, Sunday and Monday 09:00, and Saturday raises
            // the cap.
            for (int i = 0; i <= days + 1; i++) {
                // 24L makes the day offset long arithmetic so i days in milliseconds cannot
                // overflow an int.
                long l2 = Math.min(dateStart.getTime() + i * 24L * 60 * 60 * 1000, dateEnd.getTime());
                Date newDate = new Date(l2);
                LogUtils.debug("jc", "newDate" + newDate);
                calendar.setTime(newDate);
                // Calendar.DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so after the shift a
                // weekend is 0 or 6.
                week_index = calendar.get(Calendar.DAY_OF_WEEK) - 1;//日0，一1，二2，三3，四4，五5，六6
                if (week_index < 0) {
                    week_index = 0;
                }
                LogUtils.debug("jc", "week_index" + week_index);
                if (week_index == 0 || week_index == 6) {
                    penaltyCap = 800;
                }
            }
        } else {//租车不到1天只判断开始、结束日是否是周末
            // Under one full day only the start and end dates are tested; e.g. Friday 20:00 to
            // Saturday 08:00 gives days 0, and the Saturday end date raises the cap.
            calendar.setTime(dateStart);
            week_index = calendar.get(Calendar.DAY_OF_WEEK) - 1;//日0，一1，二2，三3，四4，五5，六6
            if (week_index < 0) {
                week_index = 0;
            }
            LogUtils.debug("jc", "week_index" + week_index);
            if (week_index == 0 || week_index == 6) {
                penaltyCap = 800;
            } else {//开始日不是周末时判断结束日
                calendar.setTime(dateEnd);
                week_index = calendar.get(Calendar.DAY_OF_WEEK) - 1;//日0，一1，二2，三3，四4，五5，六6
                if (week_index < 0) {
                    week_index = 0;
                }
                LogUtils.debug("jc", "week_index" + week_index);
                if (week_index == 0 || week_index == 6) {
                    penaltyCap = 800;
                }
            }
        }
    }

    /**
     * Sets the title and the reason list; must run after ButterKnife.bind so the views exist. A
     * row click moves the adapter's selection and records that row's name and id.
     */
    private void initViews() {
        //状态栏
        StatusBarUtils.setLightMode(this);
        tvTitle.setText("取消订单");
        recyclerReason.setLayoutManager(new LinearLayoutManager(this));
        adapter.setItems(reasons);
        recyclerReason.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                Map<String, Object> bean = (Map<String, Object>) item;
                adapter.setSelectedPosition(position);
                // Values become text by concatenation, so a missing key gives "null".
                reasonName = "" + bean.get("name");
                reasonId = "" + bean.get("id");
            }

            @Override
            public void onItemLongClick(int position, Object item) {
            }
        });
    }

    /**
     * Reads the order details from the Intent and starts both loads; type picks the owner or
     * friend path and the reason set requested. userId comes from stored preferences under
     * user_id.
     */
    private void initData() {
        type = getIntent().getStringExtra("type");
        carMoney = getIntent().getFloatExtra("carMoney", 0);
        carState = getIntent().getStringExtra("carstate");
        userState = getIntent().getStringExtra("userstate");
        timeStart = getIntent().getStringExtra("timestart");
        timeEnd = getIntent().getStringExtra("timeend");
        userId = "" + SpUtils.get(this, "user_id", "");

        orderId = getIntent().getStringExtra("orderId");
        // state defaults to -1 when absent, which skips the switch below and leaves money at 0.
        orderState = getIntent().getIntExtra("state", -1);
        // States 0 to 3 hide the remaining-time row; any other value leaves it as laid out.
        switch (orderState) {
            case 0:
            case 1:
                llLeftTime.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                llLeftTime.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // The two requests run independently; the fee is only computed once special dates arrive.
        loadReasons();
        loadOrderTimes();
    }

    private int orderState;

    /**
     * Fetches special dates and parses each times entry as yyyy/MM/dd HH:mm into orderTimes,
     * skipping entries that fail to parse, then sets the fee. Retry shows the content again and
     * reissues the same request.
     */
    private void loadOrderTimes() {
        addSubscription(httpClient.getSpecialDays(), new ProgressSubscriber(this) {
            @Override
            public void onRetry() {
                showContent();
                loadOrderTimes();
            }

            @Override
            public void onNext(Object o) {
                // Each response in this class is a list whose first map holds msg, describe and
                // the payload; here a msg other than success is ignored.
                List<Map<String, Object>> list = (List<Map<String, Object>>) o;
                Map<String, Object> bean = list.get(0);
                String msg = "" + bean.get("msg");
                String describe = "" + bean.get("describe");
                switch (msg) {
                    case "success":
                        List<Map<String, Object>> list_1 = (List<Map<String, Object>>) bean.get("date");
                        // Cleared first so a retried load does not add the dates twice.
                        orderTimes.clear();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                        for (int i = 0; i < list_1.size(); i++) {
                            String startTime = "" + list_1.get(i).get("times");
                            Date date = null;
                            try {
                                date = simpleDateFormat.parse(startTime);
                                orderTimes.add(date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // Orders in state 2 or higher get a computed fee; earlier states cost
                        // nothing, which leads checkAndCancel to the direct-cancel dialog.
                        if (orderState >= 2) {
                            computeMoney();
                        } else {
                            money = 0;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Loads reasons for type into the shared list and preselects the first one's name and id, so a
     * reason is set even if no row is tapped.
     */
    private void loadReasons() {
        addSubscription(httpClient.getReasons(type), new ProgressSubscriber(this) {
            @Override
            public void onRetry() {
                showContent();
                loadReasons();
            }

            @Override
            public void onNext(Object o) {
                List<Map<String, Object>> list = (List<Map<String, Object>>) o;
                Map<String, Object> bean = list.get(0);
                String msg = "" + bean.get("msg");
                String describe = "" + bean.get("describe");
                switch (msg) {
                    case "success":
                        // The payload key here is data, while special dates arrive under date.
                        List<Map<String, Object>> list_1 = (List<Map<String, Object>>) bean.get("data");
                        reasons.clear();
                        reasons.addAll(list_1);
                        reasonName = "" + reasons.get(0).get("name");
                        reasonId = "" + reasons.get(0).get("id");
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Cancel entry point: fetches the order's current state before anything else, so no cancel is
     * sent for an order that changed after this screen opened.
     */
    private void checkAndCancel() {
        addSubscription(httpClient.getOrderState(orderId), new ProgressSubscriber(this) {
            @Override
            public void onRetry() {
                showContent();
                checkAndCancel();
            }

            @Override
            public void onNext(Object o) {
                List<Map<String, Object>> list = (List<Map<String, Object>>) o;
                Map<String, Object> bean = list.get(0);
                String msg = "" + bean.get("msg");
                String describe = "" + bean.get("describe");
                switch (msg) {
                    case "success":
                        List<Map<String, Object>> list_1 = (List<Map<String, Object>>) bean.get("data");
                        Map<String, Object> bean_1 = list_1.get(0);
                        final String carstate = "" + bean_1.get("carstate");
                        String userstate = "" + bean_1.get("userstate");
                        // A change in either state aborts: the matching broadcast tells other
                        // screens, CarOrderDetailActivity and OrderSetActivity are finished, and
                        // so is this one.
                        if (!carState.equals(carstate) || !userState.equals(userstate)) {
                            ToastUtils.show(CancleOrderActivity.this, "订单状态发生变化，请重新操作");
                            if (type.equals("1")) {
                                Intent intent = new Intent("com.dallafen.cancleownerorder");
                                sendBroadcast(intent);
                                AppManager.getInstance().finishActivityByClass(CarOrderDetailActivity.class);
                                AppManager.getInstance().finishActivityByClass(OrderSetActivity.class);
                                finish();
                            } else if (type.equals("2")) {
                                Intent intent = new Intent("com.dallafen.cancleuserorder");
                                sendBroadcast(intent);
                                AppManager.getInstance().finishActivityByClass(CarOrderDetailActivity.class);
                                AppManager.getInstance().finishActivityByClass(OrderSetActivity.class);
                                finish();
                            }
                            return;
                        }
                        // With the states unchanged, type picks the owner or friend path; a fee of
                        // 0 cancels directly after a plain confirm, and any other fee goes through
                        // showCancelConfirm.
                        switch (type) {
                            case "1":
                                if (money == 0) {
                                    new AlertDialog.Builder(CancleOrderActivity.this)
                                            .setCancelable(true)
                                            .setMessage("确认取消该订单？")
                                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    cancelOwnerOrder();
                                                }
                                            })
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .create().show();
                                } else {
                                    showCancelConfirm("cancleForOwner");
                                }
                                break;
                            case "2":
                                if (money == 0) {
                                    new AlertDialog.Builder(CancleOrderActivity.this)
                                            .setCancelable(true)
                                            .setMessage("确认取消该订单？")
                                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    cancelUserOrder();
                                                }
                                            })
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .create().show();
                                } else {
                                    showCancelConfirm("cancleForUser");
                                }
                                break;
                            // Any other type is treated as bad data and closes the screen.
                            default:
                                ToastUtils.show(CancleOrderActivity.this, "数据有误，请稍后重试");
                                finish();
                                break;
                        }
                        break;
                    default:
                        ToastUtils.show(CancleOrderActivity.this, describe);
                        break;
                }
            }
        });
    }

    /**
     * Derives the fee from carMoney: 20% when DateUtils.getMillisUntil(timeStart) divided by a
     * day's milliseconds is at least 1, otherwise 50%, then capped by penaltyCap. First the cap is
     * raised to 800 if a special date lies within the rental or a rental day is a weekend.
     */
    private void computeMoney() {
        LogUtils.debug("jc", "timestart" + timeStart);
        // Rental times use dashes, unlike the slash format of the special dates.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //开始日期
        Date dateStart = null;
        //结束日期
        Date dateEnd = null;
        try {
            dateStart = simpleDateFormat.parse(timeStart);
            dateEnd = simpleDateFormat.parse(timeEnd);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtils.debug("jc", "dateStart:" + dateStart);
        LogUtils.debug("jc", "dateEnd:" + dateEnd);
        //判断上下车日期区间是否有特殊日期
        if (orderTimes != null && orderTimes.size() > 0) {
            for (int i = 0; i < orderTimes.size(); i++) {
                Date date = orderTimes.get(i);
                //特殊日期在租车时间区间内
                if (dateStart.getTime() <= date.getTime() && date.getTime() <= dateEnd.getTime()) {
                    penaltyCap = 800;
                    // One match is enough, since the cap cannot rise above 800.
                    break;
                }
            }
        }
        //违约金上限是否是800
        updatePenaltyCap(dateStart, dateEnd);
        //取消该订单是否大于1天
        if (DateUtils.getMillisUntil(timeStart) / (1000 * 60 * 60 * 24) >= 1) {//大于1天
            //取消费用
            money = (float) carMoney * 0.2f;
        } else {
            // Example: carMoney 1000 starting within a day gives 500, cut to 200 by the default
            // cap or kept at 500 under the 800 cap; a start two days away gives 200 under either
            // cap.
            money = (float) carMoney * 0.5f;
        }
        //判断取消费用是否超出限额
        money = Math.min(money, penaltyCap);
        LogUtils.debug("jc", "moneys" + money);
    }

    /**
     * Sends the owner-side cancel with the selected reason and the fee as text. On success it
     * broadcasts the owner cancel action, finishes CarOrderDetailActivity, OrderSetActivity and
     * this screen, then shows a toast.
     */
    private void cancelOwnerOrder() {
        addSubscription(httpClient.cancelCarOrder(orderId, userId, reasonId, "" + money, "", ""), new ProgressSubscriber(this) {
            @Override
            public void onRetry() {
                showContent();
                cancelOwnerOrder();
            }

            @Override
            public void onNext(Object o) {
                List<Map<String, Object>> list = (List<Map<String, Object>>) o;
                Map<String, Object> bean = list.get(0);
                String msg = "" + bean.get("msg");
                String describe = "" + bean.get("describe");
                switch (msg) {
                    case "success":
                        Intent intent = new Intent("com.dallafen.cancleownerorder");
                        sendBroadcast(intent);
                        AppManager.getInstance().finishActivityByClass(CarOrderDetailActivity.class);
                        AppManager.getInstance().finishActivityByClass(OrderSetActivity.class);
                        finish();
                        ToastUtils.show(CancleOrderActivity.this, "取消成功");
                        break;
                    default:
                        ToastUtils.show(CancleOrderActivity.this, describe);
                        break;
                }
            }
        });
    }

    /**
     * Friend-side counterpart of cancelOwnerOrder: it uses a different endpoint and broadcast
     * action, and closes CarFriendOrderDetailActivity instead of CarOrderDetailActivity.
     */
    private void cancelUserOrder() {
        addSubscription(httpClient.cancelUserOrder(orderId, userId, reasonId, "" + money, "", ""), new ProgressSubscriber(this) {
            @Override
            public void onRetry() {
                showContent();
                cancelUserOrder();
            }

            @Override
            public void onNext(Object o) {
                List<Map<String, Object>> list = (List<Map<String, Object>>) o;
                Map<String, Object> bean = list.get(0);
                String msg = "" + bean.get("msg");
                String describe = "" + bean.get("describe");
                switch (msg) {
                    case "success":
                        Intent intent = new Intent("com.dallafen.cancleuserorder");
                        sendBroadcast(intent);
                        AppManager.getInstance().finishActivityByClass(CarFriendOrderDetailActivity.class);
                        AppManager.getInstance().finishActivityByClass(OrderSetActivity.class);
                        finish();
                        ToastUtils.show(CancleOrderActivity.this, "取消成功");
                        break;
                    default:
                        ToastUtils.show(CancleOrderActivity.this, describe);
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Binding comes first so initViews and initData find their views. initViews attaches the
        // adapter before initData starts the requests that fill it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancle_order);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    @BindView(R.id.tv_left_time)
    TextView tvLeftTime;
    @BindView(R.id.ll_left_time)
    AutoLinearLayout llLeftTime;

    /**
     * Back just finishes. Cancel rereads the reason at the adapter's selected position, so the
     * reason sent matches the highlighted row, then starts the state check.
     */
    @OnClick({R.id.ll_back, R.id.btn_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                //返回
                finish();
                break;
            case R.id.btn_cancle:
                reasonName = "" + reasons.get(adapter.getSelectedPosition()).get("name");
                reasonId = "" + reasons.get(adapter.getSelectedPosition()).get("id");

                checkAndCancel();
                break;
            default:
                break;
        }
    }

}
