/*
 * Carries one payment's fields, fixed when create() builds the request. pay() logs them, consumes
 * the static one-shot flag and posts a broadcast to the main looper. The broadcast carries the
 * result code and trade number under ACTION_PAY_RESULT, so a receiver registered for that action
 * gets the answer after pay() has returned.
 */
package com.dallafen.rentcar.utils.wechatpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.dallafen.rentcar.utils.LogUtils;

/**
 * 微信支付请求. Holds one payment (amount in cents, notify url, goods description, trade number) and
 * sends it to the WeChat app; WeChat's answer reaches the app as the broadcast
 * "com.dallafen.rentcar.wxpay" with WeChat's errCode under "code" (0 paid, -1 error, -2 cancelled).
 * The WeChat SDK and app are not part of this build, so every payment is answered as WeChat answers
 * a payment the user cancelled (-2). Only a test may make the next payment answer paid, with
 * {@link #answerNextPaymentPaid()}.
 */
public class WeChatPayRequest {

    public static final String ACTION_PAY_RESULT = "com.dallafen.rentcar.wxpay";
    public static final int CODE_PAID = 0;
    public static final int CODE_CANCELLED = -2;

    /** Set by a test only; used up by the next pay(). */
    private static boolean nextPaymentPaid;

    private final Activity activity;
    private final String totalFee;
    private final String notifyUrl;
    private final String body;
    private final String outTradeNo;

    /**
     * Private: instances come only from create().
     */
    private WeChatPayRequest(Activity activity, String totalFee, String notifyUrl, String body, String outTradeNo) {
        this.activity = activity;
        this.totalFee = totalFee;
        this.notifyUrl = notifyUrl;
        this.body = body;
        this.outTradeNo = outTradeNo;
    }

    /**
     * @param totalFee   amount in cents
     * @param notifyUrl  where the payment platform reports the result to the backend
     * @param body       goods description shown in WeChat
     * @param outTradeNo the app's trade number, later used to query the order
     */
    public static WeChatPayRequest create(Activity activity, String totalFee, String notifyUrl, String body,
                                          String outTradeNo) {
        return new WeChatPayRequest(activity, totalFee, notifyUrl, body, outTradeNo);
    }

    /**
     * For tests: the next payment is answered as paid (0), the ones after it as cancelled again.
     */
    public static void answerNextPaymentPaid() {
        nextPaymentPaid = true;
    }

    /**
     * Sends the payment; the answer is broadcast later on the main thread, as from WeChat.
     */
    public void pay() {
        // Read, then cleared, so one answerNextPaymentPaid() makes exactly one later payment
        // answer 0.
        final int code = nextPaymentPaid ? CODE_PAID : CODE_CANCELLED;
        nextPaymentPaid = false;
        LogUtils.log("WeChatPay", "out_trade_no=" + outTradeNo + " total_fee=" + totalFee + " body=" + body
                + " notify_url=" + notifyUrl + " -> errCode " + code);
        // A new Handler on the main looper for each call, so pay() may run on any thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent result = new Intent(ACTION_PAY_RESULT);
                result.putExtra("code", code);
                // The trade number lets the receiver match the answer to its order.
                result.putExtra("out_trade_no", outTradeNo);
                activity.sendBroadcast(result);
            }
        });
    }
}
