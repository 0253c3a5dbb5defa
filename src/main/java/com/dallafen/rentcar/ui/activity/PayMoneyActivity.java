/*
 * Runs the payment screen for one order amount. It reads the order details from the launching
 * intent, shows the user's balance, and lets the user pick a channel: balance, Alipay, WeChat Pay
 * or the UnionPay control. All paths that confirm a payment end in handleOrderState, which sends
 * the backend request that matches orderState. The balance path calls it directly, the Alipay
 * callback calls it on status 9000, and the WeChat path calls it once queryWeChatPayResult sees
 * trade_state SUCCESS. The `paying` flag and payXml decide whether the result broadcast or
 * onResume starts that query. Work done on worker threads reaches the UI through mainHandler or
 * messageHandler.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.utils.AppManager;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.pay.alipay.AlipayHelper;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.validate.IdCardValidator;
import com.github.kevinsawicki.http.HttpRequest;
import com.dallafen.rentcar.utils.wechatpay.MD5Utils;
import com.dallafen.rentcar.utils.wechatpay.WeChatPayRequest;
import com.dallafen.rentcar.widget.LoadingDialog;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.unionpay.UPPayAssistEx;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Random;

import rx.Subscriber;

/**
 * The activity is also the Runnable that fetches a transaction number and the Handler.Callback
 * that gets it back on the main thread. run() sends its result to messageHandler, and
 * handleMessage then acts on it.
 */
public class PayMoneyActivity extends BaseActivity implements Handler.Callback, Runnable {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.pay_balance_img)
    ImageView mBalanceImg;
    @BindView(R.id.pay_balance_money)
    TextView mBalanceMoney;
    @BindView(R.id.pay_balance_tip)
    TextView mBalanceTip;
    @BindView(R.id.iv_zfb)
    ImageView ivZfb;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_yinlian)
    ImageView ivYinlian;
    /**
     * Passed as the mode argument to both UPPayAssistEx.startPay calls, so changing it affects
     * both entry points.
     */
    private final String unionPayMode = "01";
    private double amount;
    /**
     * payMethod selects the branch in submitPay and is sent with every backend call. outTradeNo is
     * rebuilt on each Alipay or WeChat attempt. A non-empty payXml tells onResume that a WeChat
     * order has been built.
     */
    private String payMethod = "", orderState = "", orderId = "", reasonId = "", userId = "", orderType = "", extraFee = "",
            reletId = "", signedData = "", payXml = "", outTradeNo = "";
    private RentCarApi apiClient;
    /**
     * mainHandler is created while the activity is constructed on the main thread, so runnables
     * posted to it from worker threads run on the UI thread.
     */
    private Handler messageHandler, mainHandler = new Handler();
    private LoadingDialog progressDialog;
    /**
     * Guards against starting the WeChat order query twice. onResume and payResultReceiver both
     * check it and set it before they query, and payByWeChat clears it for each new attempt.
     */
    private boolean paying;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        // Registered before any payment starts so a result broadcast is not missed. The action
        // must match the sender's action string, and onDestroy unregisters it.
        registerReceiver(payResultReceiver, new IntentFilter("com.dallafen.rentcar.wxpay"));
        // Built on the main thread with this activity as its callback, so handleMessage runs on
        // the UI thread even when run() sends from a worker.
        messageHandler = new Handler(this);
        // Must come after ButterKnife.bind because it writes to tvMoney. It also creates
        // progressDialog and apiClient, which onResume and onDestroy use later.
        initData();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before teardown so it is not left showing on a finishing
        // activity.
        progressDialog.dismiss();
        super.onDestroy();
        unregisterReceiver(payResultReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so the insufficient-balance tip matches the latest server value
        // after the user returns from another screen.
        loadBalance();
        // Coming back from the wallet app resumes this activity. If a WeChat order was built and
        // the receiver has not already claimed it, the query starts here. `paying` is set first so
        // a later broadcast does not query again.
        if (payMethod.equals("") && payXml.length() > 0 && !paying) {
            Log.e("", "");
            paying = true;
            progressDialog.show();
            queryWeChatPayResult();
        }
    }

    /**
     * The four selection rows only change payMethod and the icons. Only btn_submit starts a
     * payment.
     */
    @OnClick({R.id.ll_back, R.id.pay_balance_layout, R.id.ll_zfb, R.id.ll_weixin, R.id.ll_yinlian, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_submit:
                submitPay();
                break;
            case R.id.pay_balance_layout:
                selectBalance();
                break;
            case R.id.ll_zfb:
                selectAlipay();
                break;
            case R.id.ll_weixin:
                selectWeChat();
                break;
            case R.id.ll_yinlian:
                selectUnionPay();
                break;
        }
    }

    @Override
    public void run() {
        // tn stays null if the request throws, and handleMessage treats that as a failure.
        String tn = null;
        InputStream is;
        try {
            String url = "http://203.0.113.84:8091/sim/getacptn";
            URL myURL = new URL(url);
            URLConnection ucon = myURL.openConnection();
            // 120000 ms is a two-minute connect timeout; no read timeout is set.
            ucon.setConnectTimeout(120000);
            is = ucon.getInputStream();
            int i = -1;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The body is copied one byte at a time. The bytes are turned into a String with the
            // platform default charset.
            while ((i = is.read()) != -1) {
                bos.write(i);
            }
            tn = bos.toString();
            is.close();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is handed back through messageHandler because handleMessage shows dialogs,
        // which must happen on the main thread; obj may be null.
        Message msg = messageHandler.obtainMessage();
        msg.obj = tn;
        messageHandler.sendMessage(msg);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A null or empty transaction number shows an alert. Anything else launches the payment
        // control, whose outcome comes back in onActivityResult. Returning false lets the
        // Handler's own handleMessage run as well.
        if (msg.obj == null || ((String) msg.obj).length() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage("");
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            String tn = "";
            tn = (String) msg.obj;
            UPPayAssistEx.startPay(PayMoneyActivity.this, null, null, "", unionPayMode);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no data intent is ignored, so no dialog appears.
        if (data == null) {
            return;
        }
        String msg = "";
        // The payment control returns "success", "fail" or "cancel"
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            msg = "";
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "";
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
        }
        // The outcome is only reported in a dialog here; this method does not call
        // handleOrderState.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(msg);
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Scans every installed package and stops at the first exact match on the package name. A null
     * list returns false.
     */
    private boolean isWeChatInstalled(Context context) {
        boolean flag = false;
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equals("com.tencent.mm")) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Same linear scan as isWeChatInstalled, matching a different package name.
     */
    private boolean isAlipayInstalled(Context context) {
        boolean flag = false;
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                if (packages.get(i).packageName.equals("com.eg.android.AlipayGphone")) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    private void initData() {
        // "moneys" must be a decimal string, for example "128.5" gives 128.5. A missing or
        // non-numeric extra throws here, inside onCreate.
        amount = Double.valueOf(getIntent().getStringExtra("moneys"));
        orderState = getIntent().getStringExtra("state");
        orderType = getIntent().getStringExtra("type");
        orderId = getIntent().getStringExtra("orderId");
        reasonId = getIntent().getStringExtra("reasonId");
        extraFee = getIntent().getStringExtra("contents");
        // Concatenating with "" turns whatever type the preference stores into a String, and a
        // missing key falls back to the default.
        userId = "" + SpUtils.get(PayMoneyActivity.this, "user_id", "");
        tvMoney.setText(String.format("", amount));
        reletId = getIntent().getStringExtra("reletId");
        progressDialog = new LoadingDialog(this);
        apiClient = new RentCarApi(this);
    }

    /**
     * First derives orderName from orderState (and, for changeMoney, from orderType), then
     * dispatches on payMethod. An unrecognised state leaves orderName at its initial value.
     */
    private void submitPay() {
        String orderName = "";
        if (orderState.equals("doneOrder")) {
            orderName = "";
        } else if (orderState.equals("payForOrder")) {
            orderName = "";
        } else if (orderState.equals("cancleForUser")) {
            orderName = "";
        } else if (orderState.equals("cancleForOwner")) {
            orderName = "";
        } else if (orderState.equals("changeMoney")) {
            // For changeMoney, type "user" picks one name and any other type picks the other.
            if (orderType.equals("user")) {
                orderName = "";
            } else {
                orderName = "";
            }
        } else if (orderState.equals("reletOrder")) {
            orderName = "";
        }

        // The switch has no default, so a payMethod that matches no case does nothing.
        switch (payMethod) {
            case "余额":
                // This relies on loadBalance. The tip is visible only when amount exceeds the
                // loaded balance, and then the user is told to choose another method. Otherwise
                // the balance is charged on the server, so handleOrderState runs at once with no
                // external channel.
                if (mBalanceTip.getVisibility() == View.VISIBLE) {
                    Toast.makeText(PayMoneyActivity.this, "余额不足，请选择其他支付方式", Toast.LENGTH_SHORT).show();
                } else {
                    progressDialog.show();
                    handleOrderState();
                }
                break;
            case "支付宝":
                // The app's presence is checked before the SDK is called, and a toast is shown if
                // it is missing.
                if (!isAlipayInstalled(this)) {
                    Toast.makeText(PayMoneyActivity.this, "", Toast.LENGTH_SHORT).show();
                } else {
                    payByAlipay(orderName);
                }
                break;
            case "微信":
                if (!isWeChatInstalled(this)) {
                    Toast.makeText(PayMoneyActivity.this, "", Toast.LENGTH_SHORT).show();
                } else {
                    payByWeChat(orderName);
                }
                break;
            case "银联":
                // This branch launches the payment control without an installation check.
                payByUnionPay(orderName);
                break;
        }
    }

    /**
     * Each of the four select methods sets payMethod and swaps the icons so exactly one row shows
     * qxdddjxg and the other three show tixnagbj.
     */
    private void selectBalance() {
        payMethod = "";
        mBalanceImg.setImageResource(R.mipmap.qxdddjxg);
        ivZfb.setImageResource(R.mipmap.tixnagbj);
        ivWeixin.setImageResource(R.mipmap.tixnagbj);
        ivYinlian.setImageResource(R.mipmap.tixnagbj);
    }

    /**
     * Same pattern as selectBalance, marking the ivZfb row.
     */
    private void selectAlipay() {
        payMethod = "";
        mBalanceImg.setImageResource(R.mipmap.tixnagbj);
        ivZfb.setImageResource(R.mipmap.qxdddjxg);
        ivWeixin.setImageResource(R.mipmap.tixnagbj);
        ivYinlian.setImageResource(R.mipmap.tixnagbj);
    }

    /**
     * Same pattern as selectBalance, marking the ivWeixin row.
     */
    private void selectWeChat() {
        payMethod = "";
        mBalanceImg.setImageResource(R.mipmap.tixnagbj);
        ivZfb.setImageResource(R.mipmap.tixnagbj);
        ivWeixin.setImageResource(R.mipmap.qxdddjxg);
        ivYinlian.setImageResource(R.mipmap.tixnagbj);
    }

    /**
     * Same pattern as selectBalance, marking the ivYinlian row.
     */
    private void selectUnionPay() {
        payMethod = "";
        mBalanceImg.setImageResource(R.mipmap.tixnagbj);
        ivZfb.setImageResource(R.mipmap.tixnagbj);
        ivWeixin.setImageResource(R.mipmap.tixnagbj);
        ivYinlian.setImageResource(R.mipmap.qxdddjxg);
    }

    /**
     * The single funnel after a confirmed payment; it is called from the balance path, the Alipay
     * callback and the WeChat query. An orderState with no case sends no request.
     */
    private void handleOrderState() {
        switch (orderState) {
            case "doneOrder":
                completeOrder();
                break;
            case "payForOrder":
                payOrder();
                break;
            case "cancleForUser":
                cancelUserOrder();
                break;
            case "cancleForOwner":
                cancelOwnerOrder();
                break;
            case "changeMoney":
                // With a non-empty payMethod the fee change goes to the server. Otherwise the
                // screen closes the dialog, shows a toast, and finishes TransformFeeActivity and
                // itself without a backend call.
                if (!payMethod.equals("")) {
                    changeOrderMoney();
                } else {
                    progressDialog.dismiss();
                    ToastUtils.show(PayMoneyActivity.this, "");
                    AppManager.getInstance().finishActivityByClass(TransformFeeActivity.class);
                    finish();
                }
                break;
            case "reletOrder":
                reletOrder();
                break;
        }
    }

    private void loadBalance() {
        // Takes the first map in the "data" list and parses its "moneys". For example, a balance
        // of 50.0 with an amount of 80 shows the tip. An amount of exactly 50 hides it, because
        // the test is strictly greater.
        apiClient.getBalance(new ResultSubscriber<Map<String, Object>>(PayMoneyActivity.this, null) {
            @Override
            public void onSuccess(Map<String, Object> map) {
                // Expects "data" to be a non-empty list of maps; an empty list throws at get(0).
                Map<String, Object> per = ((List<Map<String, Object>>) map.get("data")).get(0);
                mBalanceMoney.setText("" + per.get("moneys"));
                double money = Double.parseDouble("" + per.get("moneys"));
                if (amount > money) {
                    mBalanceTip.setVisibility(View.VISIBLE);
                } else {
                    mBalanceTip.setVisibility(View.GONE);
                }
            }

            // Left empty because this call opens no dialog of its own that would need closing.
            @Override
            public void onFinish() {

            }
        }, SpUtils.get(PayMoneyActivity.this, "user_id", "") + "");
    }

    /**
     * The trade number is an id followed by the current milliseconds; for example, orderId "A12"
     * at 1700000000000 gives "A121700000000000". When orderName is empty, reletId is the prefix
     * instead of orderId.
     */
    private void payByAlipay(String orderName) {
        if (orderName.equals("")) {
            outTradeNo = reletId + System.currentTimeMillis();
        } else {
            outTradeNo = orderId + System.currentTimeMillis();
        }
        AlipayHelper aliPay = new AlipayHelper(PayMoneyActivity.this);
        aliPay.setSubject(orderName)
                .setPrice(String.format("", amount))
                .setBody(orderName)
                .setOutTradeNo(outTradeNo).setCallback(new AlipayHelper.PayCallback() {
            @Override
            public void onResult(int resultStatus, String memo) {
                // Only status 9000 leads to handleOrderState; every other status is dropped
                // without feedback.
                switch (resultStatus) {
                    // 9000: payment succeeded
                    case 9000:
                        handleOrderState();
                        break;
                }
            }
        });
        // Returns before the payment finishes; the outcome arrives later through the callback set
        // above.
        aliPay.pay();
    }

    private void payByWeChat(String orderName) {
        // Cleared so that the next result broadcast or resume may start a query for this new trade
        // number.
        paying = false;
        // The amount is scaled to cents as a double. For example, 0.29 * 100 is
        // 28.999999999999996, which Math.round below turns into 29; a plain cast would give 28.
        double num = amount * 100;
        if (orderName.equals("")) {
            outTradeNo = reletId + System.currentTimeMillis();
        } else {
            outTradeNo = orderId + System.currentTimeMillis();
        }
        String nonceStr = createNonceStr();
        signedData = "" + nonceStr + "&out_trade_no=" + outTradeNo + "";
        Log.e("", signedData);
        signedData = MD5Utils.md5(signedData.getBytes()).toUpperCase();
        // Carries the same nonce, trade number and signature. It is kept in a field because
        // queryWeChatPayResult posts it, and onResume uses it as its trigger.
        payXml = "<xml><appid>YOUR_WECHAT_APP_ID</appid><mch_id>YOUR_WECHAT_MCH_ID</mch_id><nonce_str>" + nonceStr + "</nonce_str><out_trade_no>" + outTradeNo + "</out_trade_no><sign>" + signedData + "</sign></xml>";
        Log.e("", payXml);
        // The amount is passed in cents
        WeChatPayRequest request = WeChatPayRequest.create(PayMoneyActivity.this, String.valueOf((int) Math.round(num)),
                "http://payment.example/returnurl.aspx", orderName, outTradeNo);
        request.pay();
    }

    private void payOrder() {
        // The response is expected to be a list whose first map holds "msg" and "describe".
        // describe is always shown as a toast, and only "success" broadcasts, returns RESULT_OK
        // with the launching intent, and finishes.
        addSubscription(BillApi.payForOrder(orderId, payMethod), new ProgressSubscriber(PayMoneyActivity.this) {
            @Override
            public void onNext(Object response) {
                Map responseMsg = ((List<Map>) response).get(0);
                String responseNo = "" + responseMsg.get("msg");
                String responseDescribe = "" + responseMsg.get("describe");
                ToastUtils.show(PayMoneyActivity.this, responseDescribe);
                switch (responseNo) {
                    case "success":
                        // Listeners elsewhere receive this action; changing the string silently
                        // breaks them.
                        Intent intent = new Intent("com.dallafen.cancleuserorder");
                        sendBroadcast(intent);
                        setResult(RESULT_OK, getIntent());
                        finish();
                        break;
                }
            }

            // Retry shows the content again and sends the same request once more through a new
            // subscription.
            @Override
            public void onRetry() {
                showContent();
                payOrder();
            }
        });
    }

    private void completeOrder() {
        // Sends the order as completed by the user, with the formatted amount, a fixed "0" and the
        // chosen method. Success uses a different broadcast action from payOrder.
        addSubscription(BillApi.doneOrder(orderId, "user", userId, String.format("", amount), "0", payMethod), new ProgressSubscriber(PayMoneyActivity.this) {
            @Override
            public void onNext(Object response) {
                Map responseMsg = ((List<Map>) response).get(0);
                String responseNo = "" + responseMsg.get("msg");
                String responseDescribe = "" + responseMsg.get("describe");
                ToastUtils.show(PayMoneyActivity.this, responseDescribe);
                switch (responseNo) {
                    case "success":
                        Intent intent = new Intent("com.dallafen.cancleownerorder");
                        sendBroadcast(intent);
                        setResult(RESULT_OK, getIntent());
                        finish();
                        break;
                }
            }

            @Override
            public void onRetry() {
                showContent();
                completeOrder();
            }
        });
    }

    private void cancelUserOrder() {
        // The same formatted amount is sent twice, once as is and once with a "-" prefix.
        addSubscription(BillApi.cancelForUser(orderId, userId, reasonId, String.format("", amount), "-" + String.format("", amount), payMethod),
                new ProgressSubscriber(PayMoneyActivity.this) {
                    @Override
                    public void onNext(Object response) {
                        Map responseMsg = ((List<Map>) response).get(0);
                        String responseNo = "" + responseMsg.get("msg");
                        String responseDescribe = "" + responseMsg.get("describe");
                        ToastUtils.show(PayMoneyActivity.this, responseDescribe);
                        switch (responseNo) {
                            case "success":
                                Intent intent = new Intent("com.dallafen.cancleuserorder");
                                sendBroadcast(intent);
                                // On success the detail, order-set and cancel screens are closed
                                // through AppManager, along with this one, so the user lands
                                // further back in the stack.
                                AppManager.getInstance().finishActivityByClass(CarFriendOrderDetailActivity.class);
                                AppManager.getInstance().finishActivityByClass(OrderSetActivity.class);
                                AppManager.getInstance().finishActivityByClass(CancleOrderActivity.class);
                                finish();
                                break;
                        }
                    }

                    @Override
                    public void onRetry() {
                        showContent();
                        cancelUserOrder();
                    }
                });
    }

    private void cancelOwnerOrder() {
        // Mirrors cancelUserOrder but broadcasts the owner action and closes
        // CarOrderDetailActivity instead of the friend detail screen.
        addSubscription(BillApi.cancelForOwner(orderId, userId, reasonId, String.format("", amount), "-" + String.format("", amount), payMethod),
                new ProgressSubscriber(PayMoneyActivity.this) {
                    @Override
                    public void onNext(Object response) {
                        Map responseMsg = ((List<Map>) response).get(0);
                        String responseNo = "" + responseMsg.get("msg");
                        String responseDescribe = "" + responseMsg.get("describe");
                        ToastUtils.show(PayMoneyActivity.this, responseDescribe);
                        switch (responseNo) {
                            case "success":
                                Intent intent = new Intent("com.dallafen.cancleownerorder");
                                sendBroadcast(intent);
                                AppManager.getInstance().finishActivityByClass(CarOrderDetailActivity.class);
                                AppManager.getInstance().finishActivityByClass(OrderSetActivity.class);
                                AppManager.getInstance().finishActivityByClass(CancleOrderActivity.class);
                                finish();
                                break;
                        }
                    }

                    @Override
                    public void onRetry() {
                        showContent();
                        cancelOwnerOrder();
                    }
                });
    }

    private void changeOrderMoney() {
        // Sends outTradeNo from the latest Alipay or WeChat attempt; for a balance payment it is
        // still its initial value.
        addSubscription(BillApi.changeMoney(orderId, orderType, userId, String.format("", amount), extraFee, payMethod, outTradeNo), new ProgressSubscriber(PayMoneyActivity.this) {
            @Override
            public void onNext(Object response) {
                Map responseMsg = ((List<Map>) response).get(0);
                String responseNo = "" + responseMsg.get("msg");
                String responseDescribe = "" + responseMsg.get("describe");
                ToastUtils.show(PayMoneyActivity.this, responseDescribe);
                switch (responseNo) {
                    case "success":
                        AppManager.getInstance().finishActivityByClass(TransformFeeActivity.class);
                        finish();
                        break;
                }
            }

            @Override
            public void onRetry() {
                showContent();
                changeOrderMoney();
            }
        });
    }

    private void reletOrder() {
        // Uses a plain Subscriber that manages progressDialog itself: onStart shows it, and both
        // onCompleted and onError close it. An error therefore only closes the dialog, with no
        // message.
        apiClient.payRelet(new Subscriber<Map<String, Object>>() {
            @Override
            public void onCompleted() {
                progressDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
            }

            @Override
            public void onNext(Map<String, Object> stringObjectMap) {
                String msg = stringObjectMap.get("msg") + "";
                String describe = stringObjectMap.get("describe") + "";
                switch (msg) {
                    case "success":
                        // Posts the canonical class name over the event bus so the relet detail
                        // screen can react to the change.
                        EventBusHelper.getInstance().post(ReletOrderTimeDetailActivity.class.getCanonicalName());
                        Toast.makeText(PayMoneyActivity.this, "", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    // Any msg other than "success" shows the server's describe text as a toast.
                    default:
                        Toast.makeText(PayMoneyActivity.this, describe, Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onStart() {
                progressDialog.show();
            }
        }, reletId, payMethod, tvMoney.getText() + "");
    }

    private void payByUnionPay(String orderName) {
        // Launches the payment control directly; its outcome returns through onActivityResult.
        UPPayAssistEx.startPay(this, null, null, "", unionPayMode);
    }

    /**
     * On a new thread, posts payXml as a multipart part to the order-query endpoint and parses the
     * XML reply with IdCardValidator.xmlToMap. It then branches on trade_state and posts all UI
     * work to mainHandler. Callers show progressDialog first; every path except SUCCESS closes it.
     */
    private void queryWeChatPayResult() {
        new Thread(new Runnable() {
            public void run() {
                // One shared runnable used for unknown states, non-OK responses and request
                // exceptions.
                final Runnable dismissDialog = new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                };
                try {
                    HttpRequest httpRequest = HttpRequest.post("https://api.mch.weixin.qq.com/pay/orderquery");
                    httpRequest.part("status[body]", payXml);
                    // ok() is true only for HTTP 200; any other status just closes the dialog.
                    if (httpRequest.ok()) {
                        final String responseContent = httpRequest.body();
                        Map<String, String> result = IdCardValidator.xmlToMap(responseContent);
                        // A missing trade_state becomes the text "null", which reaches the default
                        // branch.
                        final String tradeState = "" + result.get("trade_state");
                        // Kept true so that a late broadcast for the same trade does not start a
                        // second query.
                        paying = true;
                        switch (tradeState) {
                            case "SUCCESS":
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Posted to the main thread because handleOrderState
                                        // touches views and dialogs.
                                        handleOrderState();
                                    }
                                });
                                break;
                            case "REFUND":
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                    }
                                });
                                break;
                            case "NOTPAY":
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                        ToastUtils.show(PayMoneyActivity.this, "");
                                    }
                                });
                                break;
                            case "CLOSED":
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                    }
                                });
                                break;
                            case "REVOKED":
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                    }
                                });
                                break;
                            case "USERPAYING":
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                        ToastUtils.show(PayMoneyActivity.this, "");
                                    }
                                });
                                break;
                            case "PAYERROR":
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.dismiss();
                                        ToastUtils.show(PayMoneyActivity.this, "");
                                    }
                                });
                                break;
                            default:
                                mainHandler.post(dismissDialog);
                                break;
                        }
                    } else {
                        mainHandler.post(dismissDialog);
                    }
                } catch (HttpRequest.HttpRequestException e) {
                    mainHandler.post(dismissDialog);
                }
            }
        }).start();
    }

    private String createNonceStr() {
        // Hashes a random integer from 0 to 9999, so only 10000 distinct nonces are possible; for
        // example, 42 becomes the MD5 of the bytes of "42".
        return MD5Utils.md5(String.valueOf(new Random().nextInt(10000)).getBytes());
    }

    /**
     * Initialised as a field so it already exists when onCreate registers it.
     */
    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the first broadcast after payByWeChat acts. It claims `paying`, then code 0
            // shows the dialog and starts the query, while -1 and -2 show toasts. A missing extra
            // reads as -99, which no case handles.
            if (!paying) {
                paying = true;
                int errCode = intent.getIntExtra("code", -99);
                switch (errCode) {
                    case 0:
                        progressDialog.show();
                        queryWeChatPayResult();
                        break;
                    case -1:
                        ToastUtils.show(PayMoneyActivity.this, "");
                        break;
                    case -2:
                        ToastUtils.show(PayMoneyActivity.this, "");
                        break;
                }
            }
        }
    };
}
