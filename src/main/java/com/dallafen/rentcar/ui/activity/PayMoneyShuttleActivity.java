/*
 * A payment screen for a shuttle order that lets the user choose balance, Alipay, WeChat Pay or
 * UnionPay, apply a coupon, and submit. The order action comes from the "state" extra. For
 * "insertOrder" and "payOrder" with a wallet, the order is first recorded on the server, and that
 * call's success handler launches the wallet. A wallet success reaches payByState from one of
 * three places: the Alipay callback, the WeChat broadcast receiver, or the order query that
 * onResume starts when returning from WeChat. The shared paying flag keeps the receiver, the query
 * thread and onResume from acting on the same payment more than once.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.http.ResultSubscriber;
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
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * As Handler.Callback it receives, through handler, the message that run posts with a UnionPay
 * transaction number; run does blocking network work and must not be run on the main thread.
 */
public class PayMoneyShuttleActivity extends BaseActivity implements Handler.Callback, Runnable {
    @BindView(R.id.pay_shuttle_balance_money)
    TextView mBalanceMoney;
    @BindView(R.id.pay_shuttle_summit)
    Button mSummit;
    @BindView(R.id.pay_shuttle_balance_img)
    ImageView mBalanceImg;
    @BindView(R.id.pay_shuttle_balance_tip)
    TextView mBalanceTip;
    @BindView(R.id.pay_shuttle_apay_img)
    ImageView mApayImg;
    @BindView(R.id.pay_shuttle_wechat_img)
    ImageView mWechatImg;
    @BindView(R.id.pay_shuttle_coupon_text)
    TextView mCouponText;
    @BindView(R.id.pay_shuttle_money)
    TextView mMoney;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.pay_shuttle_bank_img)
    ImageView mBankImg;
    @BindView(R.id.pay_shuttle_coupon_layout)
    LinearLayout mCouponLayout;
    @BindView(R.id.pay_shuttle_content)
    TextView mContent;

    /**
     * Shown before balance payment or a WeChat status query, and dismissed by the server
     * callbacks, the query thread and onDestroy.
     */
    private LoadingDialog loadingDialog;
    private RentCarApi apiService;
    /**
     * Passed as the last argument to both UPPayAssistEx.startPay calls.
     */
    private final String unionPayMode = "01";

    //支付方式
    private String payMethod = "";
    /**
     * Amount due in yuan, first parsed from the "money" extra and lowered by any chosen coupon in
     * onActivityResult; the wallets and server calls take it from here.
     */
    private double money;
    /**
     * An empty map means no coupon; the coupon screen's result replaces it, and insertOrder reads
     * its "moneys" entry.
     */
    private Map<String, Object> couponInfo;
    private String content = "";
    /**
     * Copied from the "state" extra; payByState and submitPayment switch on it, and unknown values
     * lead to no server call.
     */
    private String orderState = "";
    /**
     * Empty when no "orderId" extra was given; insertOrder overwrites it with the server's "atid"
     * so later calls use the server's id.
     */
    private String orderId = "";
    private Map<String, Object> orderInfo;
    private String userId = "";
    private String userType = "";
    /**
     * Once true, the broadcast receiver ignores further results and onResume skips the status
     * query; startWechatPay clears it for each new WeChat attempt.
     */
    private boolean paying;
    /**
     * MD5 signature, upper-cased, built from the nonce and trade number of the latest WeChat
     * attempt.
     */
    private String wxSign = "";
    /**
     * Non-empty only after startWechatPay has run, which is what lets onResume know a WeChat
     * payment may be pending.
     */
    private String wxPayXml = "";

    /**
     * Created during construction on the main thread, so the query thread posts UI work through
     * it.
     */
    private Handler mainHandler = new Handler();
    /**
     * Bound to this activity as its Callback in onCreate, so messages sent by run land in
     * handleMessage.
     */
    private Handler handler;

    /**
     * Registered in onCreate for the "com.dallafen.rentcar.wxpay" action and unregistered in
     * onDestroy; it carries the WeChat result as an int "code" extra.
     */
    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the first broadcast after paying was cleared is handled, so a result that the
            // onResume query already processed is not applied twice.
            if (!paying) {
                paying = true;
                // With no "code" extra the value is -99, which matches no case; paying is still
                // set, so later broadcasts are ignored too.
                int code = intent.getIntExtra("code", -99);
                switch (code) {
                    case 0:
                        payByState();
                        break;
                    case -1:
                        ToastUtils.show(PayMoneyShuttleActivity.this, "");
                        break;
                    case -2:
                        ToastUtils.show(PayMoneyShuttleActivity.this, "");
                        break;
                }
            }
        }
    };

    /**
     * A fresh AlipayHelper is built for each attempt, with the order content used as both subject
     * and body.
     */
    private void startAlipay(String content) {

        // Appending the current millisecond count gives each attempt its own trade number, so
        // retrying the same order is not sent as a repeat of the previous request.
        String orderInfo = orderId + System.currentTimeMillis();
        AlipayHelper helper = new AlipayHelper(this);
        helper.setSubject(content)
                .setPrice(String.format("", money))
                .setBody(content)
                .setOutTradeNo(orderInfo)
                .setCallback(new AlipayHelper.PayCallback() {
                    @Override
                    public void onResult(int code, String resultInfo) {
                        // Only result code 9000 moves the order on; any other code leaves the
                        // screen as it is, and the user can try again.
                        if (code == 9000) {
                            payByState();
                        }
                    }
                });
        helper.pay();
    }

    /**
     * Scans every installed package for the WeChat package name and stops at the first match;
     * submitPayment calls it before starting any order work.
     */
    private boolean isWechatInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        // A null list is treated like an empty one, so the method reports not installed.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Must run after ButterKnife.bind, because it writes to the bound views; it also creates
     * apiService and loadingDialog, which onResume and the click handlers rely on.
     */
    private void initData() {
        mTitle.setText("");
        // A missing "orderId" extra becomes an empty string, so later string concatenation and
        // server calls do not get null.
        if (getIntent().getStringExtra("orderId") == null) {
            orderId = "";
        } else {
            orderId = getIntent().getStringExtra("orderId");
        }
        // Defaults to "user" when the extra is absent; cancelOrder chooses its reason screen from
        // this value.
        userType = getIntent().getStringExtra("userType") == null ? "user" : getIntent().getStringExtra("userType");
        // Concatenating with "" turns whatever SpUtils returns into a String.
        userId = "" + SpUtils.get(this, "user_id", "");
        orderState = getIntent().getStringExtra("state");
        content = getIntent().getStringExtra("content");
        // The "money" extra is required and must parse as a double; onActivityResult parses it
        // again to undo an earlier coupon.
        money = Double.parseDouble(getIntent().getStringExtra("money"));
        // The serializable "map" extra holds the trip fields that insertOrder sends and that the
        // coupon click uses to choose a type.
        orderInfo = (Map<String, Object>) getIntent().getSerializableExtra("map");

        mContent.setText(content);
        // "#.00" always shows two decimals, so 25.5 becomes "25.50" and 0.5 becomes ".50".
        mMoney.setText(new DecimalFormat("#.00").format(money));

        // Starts with no coupon, so the coupon lookups in insertOrder, payOrder and the coupon
        // click find nulls and send empty strings.
        couponInfo = new HashMap<>();
        // Coupons can only be chosen when an order is being created or paid; finishing or
        // cancelling hides the row.
        if (orderState.equals("insertOrder") || orderState.equals("payOrder")) {
            mCouponLayout.setVisibility(View.VISIBLE);
        } else {
            mCouponLayout.setVisibility(View.GONE);
        }

        // onResume runs after onCreate, so this is set before loadBalance first uses it.
        apiService = new RentCarApi(this);
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Builds the query body that onResume will send later, then launches payment for the amount
     * converted to fen.
     */
    private void startWechatPay(String content) {
        // Re-arms the broadcast receiver and the onResume query for this new attempt.
        paying = false;
        // Shadows the field with a per-attempt trade number (order id plus milliseconds), used
        // both in the query body and in the pay request so the two refer to the same trade.
        String orderId = this.orderId + System.currentTimeMillis();
        String rand = generateNonceStr();
        wxSign = "" + rand
                + "&out_trade_no=" + orderId
                + "";
        Log.e("", wxSign);
        // The MD5 of the assembled string, upper-cased, is stored in wxSign and embedded in the
        // XML below.
        wxSign = MD5Utils.md5(wxSign.getBytes()).toUpperCase();
        // Request body for the order status query made in onResume
        wxPayXml = "<xml><appid>YOUR_WECHAT_APP_ID</appid><mch_id>YOUR_MCH_ID</mch_id><nonce_str>" + rand
                + "</nonce_str><out_trade_no>" + orderId + "</out_trade_no>" +
                "<sign>" + wxSign
                + "</sign></xml>";
        Log.e("", wxPayXml);
        // Rounding before the int cast keeps binary error out of the fen amount: 0.29 * 100 is
        // 28.999999999999996, which a plain cast would cut to 28, while Math.round gives 29.
        WeChatPayRequest.create(this,
                "" + (int) Math.round(money * 100),
                "http://pay.example/returnurl.aspx",
                content,
                orderId
        ).pay();
    }

    /**
     * Same linear scan as isWechatInstalled, looking for the Alipay package name instead.
     */
    private boolean isAlipayInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.eg.android.AlipayGphone")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs when the submit button is tapped and dispatches on payMethod; a value that matches none
     * of the four cases does nothing.
     */
    private void submitPayment() {
        // Copies the field so the wallet starters get a String even when the extra was missing.
        String content = "" + this.content;
        switch (payMethod) {
            case "余额":
                // loadBalance shows this tip when the price is above the balance, so its
                // visibility doubles as the "balance too low" check.
                if (mBalanceTip.getVisibility() == View.VISIBLE) {
                    Toast.makeText(this, "余额不足，请选择其他支付方式", Toast.LENGTH_SHORT).show();
                } else {
                    loadingDialog.show();
                    payByState();
                }
                break;
            case "微信":
                // Stops before insertOrder or payOrder, so no server order is created when the
                // wallet app is missing.
                if (!isWechatInstalled(this)) {
                    Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                    break;
                }
                // For new or pending orders the server call must succeed first; its success
                // handler then starts the wallet, so the wallet is not launched here for those
                // states.
                switch (orderState) {
                    case "insertOrder":
                        insertOrder();
                        break;
                    case "payOrder":
                        payOrder();
                        break;
                    default:
                        startWechatPay(content);
                }
                break;
            case "支付宝":
                if (!isAlipayInstalled(this)) {
                    Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                    break;
                }
                switch (orderState) {
                    case "insertOrder":
                        insertOrder();
                        break;
                    case "payOrder":
                        payOrder();
                        break;
                    default:
                        startAlipay(content);
                }
                break;
            case "银联":
                // UnionPay skips the install check and the order-state dispatch.
                startUnionPay(content);
                break;
        }
    }

    /**
     * Hands off to the UnionPay SDK with an empty transaction number and unionPayMode.
     */
    private void startUnionPay(String content) {
        UPPayAssistEx.startPay(this, null, null, "", unionPayMode);
    }

    /**
     * Each of the four select methods gives the chosen row the qxdddjxg icon and the other three
     * the tixnagbj icon, and writes payMethod.
     */
    private void selectBalance() {
        payMethod = "";
        mBalanceImg.setImageResource(R.mipmap.qxdddjxg);
        mApayImg.setImageResource(R.mipmap.tixnagbj);
        mWechatImg.setImageResource(R.mipmap.tixnagbj);
        mBankImg.setImageResource(R.mipmap.tixnagbj);
    }

    /**
     * Highlights the Alipay row.
     */
    private void selectAlipay() {
        payMethod = "";
        mBalanceImg.setImageResource(R.mipmap.tixnagbj);
        mApayImg.setImageResource(R.mipmap.qxdddjxg);
        mWechatImg.setImageResource(R.mipmap.tixnagbj);
        mBankImg.setImageResource(R.mipmap.tixnagbj);
    }

    /**
     * Highlights the WeChat row.
     */
    private void selectWechat() {
        payMethod = "";
        mBalanceImg.setImageResource(R.mipmap.tixnagbj);
        mApayImg.setImageResource(R.mipmap.tixnagbj);
        mWechatImg.setImageResource(R.mipmap.qxdddjxg);
        mBankImg.setImageResource(R.mipmap.tixnagbj);
    }

    /**
     * Highlights the bank-card row.
     */
    private void selectBank() {
        payMethod = "";
        mBalanceImg.setImageResource(R.mipmap.tixnagbj);
        mApayImg.setImageResource(R.mipmap.tixnagbj);
        mWechatImg.setImageResource(R.mipmap.tixnagbj);
        mBankImg.setImageResource(R.mipmap.qxdddjxg);
    }

    /**
     * Common step after a payment has gone through (wallet callback, broadcast, status query or
     * balance); it runs the server action that matches orderState, and unknown states do nothing.
     */
    private void payByState() {
        switch (orderState) {
            case "insertOrder":
                // With payMethod equal to the compared value, the order is recorded or paid on the
                // server now; otherwise the server already holds it, and the detail screen is
                // opened.
                if (payMethod.equals("")) {
                    insertOrder();
                } else {
                    showOrderDetail();
                }
                break;
            case "payOrder":
                if (payMethod.equals("")) {
                    payOrder();
                } else {
                    showOrderDetail();
                }
                break;
            // Finishing and cancelling go to the server whatever payMethod is.
            case "finishOrder":
                finishOrder();
                break;
            case "cancelOrder":
                cancelOrder();
                break;
        }
    }

    /**
     * Runs the network query on a new thread and posts every UI change back through mainHandler,
     * because loadingDialog and toasts must be touched on the main thread.
     */
    private void queryWechatPayResult() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Shared by the default case, the non-OK response and the exception path, which
                // only need to close the loading dialog.
                final Runnable dismissDialog = new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                };
                try {
                    // Posts to WeChat Pay's order query endpoint, using the wxPayXml built by the
                    // latest startWechatPay.
                    HttpRequest responseUrl = HttpRequest.post("https://api.mch.weixin.qq.com/pay/orderquery");
                    // The XML is sent as a form field, not as a raw request body.
                    responseUrl.form("status[body]", wxPayXml);
                    if (responseUrl.ok()) {
                        Map map = IdCardValidator.parseXml(responseUrl.body());
                        // Set as soon as a parsed answer exists, so a broadcast that arrives late
                        // is ignored.
                        paying = true;
                        // Concatenating with "" turns a missing trade_state into "null", which
                        // falls to the default case.
                        switch ("" + map.get("trade_state")) {
                            case "SUCCESS":
                                // Only SUCCESS moves the order on; every other state just closes
                                // the dialog, some with a toast.
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        payByState();
                                    }
                                });
                                break;
                            case "REFUND":
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismiss();
                                    }
                                });
                                break;
                            case "NOTPAY":
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismiss();
                                        ToastUtils.show(PayMoneyShuttleActivity.this, "");
                                    }
                                });
                                break;
                            case "CLOSED":
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismiss();
                                    }
                                });
                                break;
                            case "REVOKED":
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismiss();
                                    }
                                });
                                break;
                            case "USERPAYING":
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismiss();
                                        ToastUtils.show(PayMoneyShuttleActivity.this, "");
                                    }
                                });
                                break;
                            case "PAYERROR":
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismiss();
                                        ToastUtils.show(PayMoneyShuttleActivity.this, "");
                                    }
                                });

                                break;
                            default:
                                // Unknown or missing states only close the dialog.
                                mainHandler.post(dismissDialog);
                                break;
                        }
                    } else {
                        // A non-OK status only closes the dialog; paying stays true from onResume,
                        // so no new query starts on the next resume.
                        mainHandler.post(dismissDialog);
                    }
                } catch (HttpRequest.HttpRequestException e) {
                    // Connection failures are handled the same way as a non-OK response.
                    mainHandler.post(dismissDialog);
                }
            }
        }).start();
    }

    /**
     * Nonce for the WeChat signature: the MD5 helper's digest of a random number from 0 to 9999.
     */
    private String generateNonceStr() {
        return MD5Utils.md5(String.valueOf(new Random().nextInt(10000)).getBytes());
    }

    /**
     * Called on every onResume, so the balance and the low-balance tip are refreshed after
     * returning from any other screen.
     */
    private void loadBalance() {
        apiService.fetchBalance(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> o) {
                // Reads only the first entry of the "data" list and expects it to hold a "moneys"
                // value.
                List<Map<String, Object>> list = (List<Map<String, Object>>) o.get("data");
                Map<String, Object> map = list.get(0);
                mBalanceMoney.setText("" + map.get("moneys"));
                // The local money shadows the field, which is why the comparison below names the
                // field through the outer class.
                double money = Double.parseDouble("" + map.get("moneys"));
                // A price of 48.00 against a balance of 30 shows the tip, and submitPayment then
                // refuses balance payment; equal amounts hide it.
                if (PayMoneyShuttleActivity.this.money > money) {
                    mBalanceTip.setVisibility(View.VISIBLE);
                } else {
                    mBalanceTip.setVisibility(View.GONE);
                }
            }
        }, "" + SpUtils.get(this, "user_id", ""));
    }

    /**
     * Creates the order on the server from the trip fields in orderInfo, the price and the coupon.
     * On success it either completes a balance payment or starts the chosen wallet.
     */
    private void insertOrder() {

        // Copied into a final local because the anonymous subscriber below needs it.
        final String content = "" + this.content;
        apiService.submitInsertOrder(new rx.Subscriber<Map<String, Object>>() {
                                         @Override
                                         public void onCompleted() {
                                             loadingDialog.dismiss();
                                         }

                                         @Override
                                         public void onError(Throwable e) {
                                             loadingDialog.dismiss();
                                         }

                                         @Override
                                         public void onNext(Map<String, Object> stringObjectMap) {
                                             handleResult(stringObjectMap);
                                         }

                                         public void handleResult(Map<String, Object> response) {
                                             // The server id is stored before msg is checked, so
                                             // even a failed response replaces orderId, and the
                                             // wallet trade number built next starts from this id.
                                             orderId = "" + response.get("atid");
                                             switch ("" + response.get("msg")) {
                                                 case "success":
                                                     loadingDialog.dismiss();
                                                     // For wallets the order now exists, and payment
                                                     // starts; when the wallet later reports success,
                                                     // payByState opens the order details.
                                                     switch (payMethod) {
                                                         case "余额":
                                                             Toast.makeText(PayMoneyShuttleActivity.this, "", Toast.LENGTH_SHORT).show();
                                                             Intent intent = new Intent(PayMoneyShuttleActivity.this, OrderRiderShuttleDetailActivity.class);
                                                             intent.putExtra("orderId", orderId);
                                                             startActivity(intent);
                                                             // Closes the shuttle booking screen kept by
                                                             // EventBusHelper, so going back from the detail
                                                             // screen does not return to the booking form.
                                                             EventBusHelper.getInstance().removeActivity(ShuttleActivity.class.getCanonicalName());
                                                             finish();
                                                             break;
                                                         case "微信":
                                                             startWechatPay(content);
                                                             break;
                                                         case "支付宝":
                                                             startAlipay(content);
                                                             break;
                                                     }
                                                     break;
                                                 // Any msg other than "success" shows the server's
                                                 // "describe" text and stays on this screen.
                                                 default:
                                                     loadingDialog.dismiss();
                                                     Toast.makeText(PayMoneyShuttleActivity.this, "" + response.get("describe"), Toast.LENGTH_SHORT).show();
                                                     break;
                                             }
                                         }

                                     }, userId,
                "" + orderInfo.get("type"),
                "" + orderInfo.get("shift"),
                "" + orderInfo.get("fromtime"),
                "" + orderInfo.get("totime"),
                "" + orderInfo.get("todep"),
                "" + orderInfo.get("tocity"),
                "" + orderInfo.get("toaddress"),
                "" + orderInfo.get("usename"),
                "" + orderInfo.get("usetel"),
                "" + orderInfo.get("cartype"),
                "" + money,
                money + "",
                "1",
                "",
                "" + money,
                "" + orderInfo.get("distance"),
                "" + orderInfo.get("flightArriveTime"),
                "" + orderInfo.get("startlat"),
                "" + orderInfo.get("startlon"),
                "" + orderInfo.get("endlat"),
                "" + orderInfo.get("endlon"),
                payMethod,
                couponInfo.get("moneys") == null ? "" : "" + couponInfo.get("moneys"),
                couponInfo.get("") == null ? "" : "" + couponInfo.get(""));
    }

    /**
     * Pays an existing order (orderId) with the amount formatted to two decimals, for example 48
     * sent as "48.00". The success handler works like the one in insertOrder, except that balance
     * payment only closes this screen.
     */
    private void payOrder() {

        final String content = "" + this.content;
        apiService.submitPayOrder(new rx.Subscriber<Map<String, Object>>() {
                                      @Override
                                      public void onCompleted() {
                                          loadingDialog.dismiss();
                                      }

                                      @Override
                                      public void onError(Throwable e) {
                                          loadingDialog.dismiss();
                                      }

                                      @Override
                                      public void onNext(Map<String, Object> stringObjectMap) {
                                          handleResult(stringObjectMap);
                                      }

                                      public void handleResult(Map<String, Object> response) {
                                          switch ("" + response.get("msg")) {
                                              case "success":
                                                  loadingDialog.dismiss();
                                                  switch (payMethod) {
                                                      case "余额":
                                                          Toast.makeText(PayMoneyShuttleActivity.this, "", Toast.LENGTH_SHORT).show();
                                                          finish();
                                                          break;
                                                      case "微信":
                                                          startWechatPay(content);
                                                          break;
                                                      case "支付宝":
                                                          startAlipay(content);
                                                          break;
                                                  }
                                                  break;
                                              default:
                                                  loadingDialog.dismiss();
                                                  Toast.makeText(PayMoneyShuttleActivity.this, "" + response.get("describe"), Toast.LENGTH_SHORT).show();
                                                  break;
                                          }
                                      }

                                  }, orderId, userId, new DecimalFormat("#.00").format(money), payMethod,
                couponInfo.get("") == null ? "" : "" + couponInfo.get(""));
    }

    /**
     * Fetches the order by orderId and opens its detail screen on success; only onError closes the
     * loading dialog.
     */
    private void showOrderDetail() {
        apiService.getShuttleOrder(new rx.Subscriber<Map<String, Object>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                ToastUtils.show(PayMoneyShuttleActivity.this, "网络错误，请稍后重试");
            }

            @Override
            public void onNext(Map<String, Object> s) {
                handleResult(s);
            }

            public void handleResult(Map<String, Object> response) {
                // Only "success" is handled; any other msg leaves this screen open.
                switch ("" + response.get("msg")) {
                    case "success":
                        Toast.makeText(PayMoneyShuttleActivity.this, "", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(PayMoneyShuttleActivity.this, OrderRiderShuttleDetailActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                        EventBusHelper.getInstance().removeActivity(ShuttleActivity.class.getCanonicalName());
                        finish();
                        break;
                }
            }

        }, orderId);
    }

    /**
     * Sends the amount as shown on screen, so it carries the coupon deduction and the two-decimal
     * format.
     */
    private void finishOrder() {

        apiService.submitFinishOrder(new rx.Subscriber<Map<String, Object>>() {
                                          @Override
                                          public void onCompleted() {
                                              loadingDialog.dismiss();
                                          }

                                          @Override
                                          public void onError(Throwable e) {
                                              loadingDialog.dismiss();
                                          }

                                          @Override
                                          public void onNext(Map<String, Object> object) {
                                              handleResult(object);
                                          }

                                          public void handleResult(Map<String, Object> response) {
                                              switch ("" + response.get("msg")) {
                                                  case "success":
                                                      loadingDialog.dismiss();
                                                      Toast.makeText(PayMoneyShuttleActivity.this, "", Toast.LENGTH_SHORT).show();
                                                      finish();
                                                      break;
                                                  default:
                                                      loadingDialog.dismiss();
                                                      Toast.makeText(PayMoneyShuttleActivity.this, "" + response.get("describe"), Toast.LENGTH_SHORT).show();
                                                      break;
                                              }
                                          }

                                      }, orderId, payMethod, mMoney.getText() + "");
    }

    /**
     * Cancels the order for the current user and userType. On success it opens the matching
     * cancel-reason screen and closes this one.
     */
    private void cancelOrder() {

        apiService.submitCancelOrder(new rx.Subscriber<Map<String, Object>>() {
                                         @Override
                                         public void onCompleted() {
                                             loadingDialog.dismiss();
                                         }

                                         @Override
                                         public void onError(Throwable e) {
                                             loadingDialog.dismiss();
                                         }

                                         @Override
                                         public void onNext(Map<String, Object> o) {
                                             handleResult(o);
                                         }

                                         public void handleResult(Map<String, Object> response) {
                                             switch ("" + response.get("msg")) {
                                                 case "success":
                                                     loadingDialog.dismiss();
                                                     // userType comes from the intent and defaults to
                                                     // "user"; a match opens the car-owner reason screen,
                                                     // anything else opens the rider one.
                                                     if (userType.equals("")) {
                                                         Intent intent = new Intent(PayMoneyShuttleActivity.this, ShuttleCancelCarOwnerReasonActivity.class);
                                                         intent.putExtra("orderId", orderId);
                                                         startActivity(intent);
                                                     } else {
                                                         Intent intent = new Intent(PayMoneyShuttleActivity.this, ShuttleCancelRiderReasonActivity.class);
                                                         intent.putExtra("orderId", orderId);
                                                         startActivity(intent);
                                                     }
                                                     // Reached on both branches, so this screen never
                                                     // stays under the reason screen.
                                                     finish();
                                                     break;
                                                 default:
                                                     loadingDialog.dismiss();
                                                     Toast.makeText(PayMoneyShuttleActivity.this, "" + response.get("describe"), Toast.LENGTH_SHORT).show();
                                                     break;
                                             }
                                         }

                                     }, orderId, "" + SpUtils.get(this, "user_id", ""),
                userType, payMethod, mMoney.getText() + "");
    }

    /**
     * Receives the message from run; msg.obj is the transaction number string, or null when the
     * fetch failed.
     */
    @Override
    public boolean handleMessage(Message msg) {

        // A null or empty transaction number shows a dialog and does not start UnionPay.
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
            String str = (String) msg.obj;
            UPPayAssistEx.startPay(PayMoneyShuttleActivity.this, null, null, "", unionPayMode);
        }

        // Returning false lets the Handler's own handleMessage run after this one, as
        // Handler.Callback specifies.
        return false;
    }

    /**
     * Handles two results: the coupon screen (request 22) and any other result that carries
     * extras, which is read as a payment SDK result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 22 is the request code used by the coupon click, and 2 is the result code this method
        // accepts for a chosen coupon.
        if (requestCode == 22 && resultCode == 2) {
            couponInfo = (Map<String, Object>) data.getSerializableExtra("map");
            int couponMoney = 0;
            // An empty map means the coupon was cleared, so couponMoney stays 0 and the full price
            // comes back.
            if (couponInfo.size() == 0) {
                mCouponText.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
                mCouponText.setText("未使用优惠券");
            } else {
                mCouponText.setTextColor(getResources().getColor(R.color.red));
                // ".00" is removed before parsing as an int, so "10.00" becomes 10; the value must
                // be a whole number.
                couponMoney = Integer.parseInt(("" + couponInfo.get("moneys")).replace(".00", ""));
                mCouponText.setText(couponMoney + "");
            }

            // Starting again from the original extra keeps coupons from stacking: a price of 58
            // with a 10.00 coupon gives 48, and a later 5.00 coupon gives 53, not 43.
            money = Double.parseDouble(getIntent().getStringExtra("money"));
            money = money - couponMoney;
            mMoney.setText(new DecimalFormat("#.00").format(money));

        } else {
            // Results with no data are ignored; otherwise "pay_result" is compared without regard
            // to case against success, fail and cancel to choose the dialog message.
            if (data != null) {
                String str = "";
                String msg = "";
                // 支付页面返回处理
                Bundle bundle = data.getExtras();
                str = bundle.getString("pay_result");
                if (str.equalsIgnoreCase("success")) {
                    msg = "";
                } else if (str.equalsIgnoreCase("fail")) {
                    msg = "";
                } else if (str.equalsIgnoreCase("cancel")) {
                    msg = "用户取消了支付";
                }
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
        }
    }

    /**
     * Registers the receiver and creates handler before initData, so both exist before any payment
     * can start.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_shuttle);
        ButterKnife.bind(this);
        StatusBarUtils.setTranslucent(this);
        // Receiver is registered here and unregistered in onDestroy, so WeChat results are only
        // heard while this activity exists.
        registerReceiver(payResultReceiver, new IntentFilter("com.dallafen.rentcar.wxpay"));
        // Binding the callback to this activity routes run's message to handleMessage.
        handler = new Handler(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before super.onDestroy keeps it from outliving the activity's
        // window.
        loadingDialog.dismiss();
        super.onDestroy();
        unregisterReceiver(payResultReceiver);
    }

    /**
     * Besides refreshing the balance, this is where a WeChat payment is checked when the user
     * comes back without a broadcast result.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadBalance();

        // Returning from WeChat without a broadcast result: query the order status
        if (payMethod.equals("") && (wxPayXml.length() > 0 && !paying)) {
            Log.e("", "");
            // Set before the query starts, so a second resume during the query does not start
            // another one.
            paying = true;
            loadingDialog.show();
            queryWechatPayResult();
        }
    }

    /**
     * One handler for all taps: back, coupon, the four payment rows and submit.
     */
    @OnClick({R.id.iv_back, R.id.pay_shuttle_coupon_layout, R.id.pay_shuttle_balance_layout,
            R.id.pay_shuttle_apay_layout, R.id.pay_shuttle_wechat_layout, R.id.pay_shuttle_bank_layout,
            R.id.pay_shuttle_summit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.pay_shuttle_balance_layout:
                selectBalance();
                break;
            case R.id.pay_shuttle_apay_layout:
                selectAlipay();
                break;
            case R.id.pay_shuttle_wechat_layout:
                selectWechat();
                break;
            case R.id.pay_shuttle_bank_layout:
                selectBank();
                break;
            case R.id.pay_shuttle_coupon_layout:
                Intent intent = new Intent(this, CanUseCouponActivity.class);
                // The five trip types fall into two groups, and each group passes its own type
                // value to the coupon screen; other types pass none.
                switch ("" + orderInfo.get("type")) {
                    case "接机":
                    case "预约":
                    case "送机":
                        intent.putExtra("type", "");
                        break;
                    case "送站":
                    case "接站":
                        intent.putExtra("type", "");
                        break;
                }
                intent.putExtra("days", "1");
                // The original price, not the coupon-adjusted one, is sent, so coupons are offered
                // against the full amount.
                intent.putExtra("money", "" + getIntent().getStringExtra("money"));
                intent.putExtra("", couponInfo.get("") == null ? "" : "" + couponInfo.get(""));
                // Request code 22 is the one onActivityResult checks for a coupon result.
                startActivityForResult(intent, 22);
                break;
            case R.id.pay_shuttle_summit:
                submitPayment();
                break;
        }
    }

    // Fetches a UnionPay transaction number and passes it to handleMessage
    @Override
    public void run() {

        // Fetches a UnionPay transaction number over plain HTTP and hands it to handleMessage. It
        // blocks, so it must run off the main thread.
        String url = "http://101.231.204.84:8091/sim/getacptn";
        String tn = null;
        InputStream is;
        try {
            URL myURL = new URL(url);
            URLConnection ucon = myURL.openConnection();
            // Allows up to 120000 ms (two minutes) to connect; no read timeout is set.
            ucon.setConnectTimeout(120000);
            is = ucon.getInputStream();
            int i = -1;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Reads one byte at a time into the buffer until end of stream, then decodes it with
            // the platform default charset.
            while ((i = is.read()) != -1) {
                bos.write(i);
            }

            tn = bos.toString();
            is.close();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The message is sent even after a failure, so the UI always gets an answer.
        Message msg = handler.obtainMessage();
        msg.obj = tn;
        handler.sendMessage(msg);
    }
}
