/*
 * Collects an Alipay order through chained setters and reports the outcome to a PayCallback. pay()
 * reads and clears the static one-shot flag, picks the result code and memo, and posts the
 * delivery to the main looper. The callback therefore always runs after pay() has returned, never
 * inside it.
 */
package com.dallafen.rentcar.utils.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 支付宝支付. Collects the order (subject, price, body, trade number) and hands it to the Alipay
 * cashier; the result comes back on the main thread with Alipay's resultStatus codes (9000 paid,
 * 6001 cancelled by the user).
 * The Alipay SDK is not part of this build, so there is no cashier: every payment answers as if
 * the user had closed the cashier without paying (6001). Only a test may make the next payment
 * answer paid, with {@link #answerNextPaymentPaid()}.
 */
public class AlipayHelper {

    public static final int RESULT_PAID = 9000;
    public static final int RESULT_CANCELLED = 6001;

    /** Set by a test only; used up by the next pay(). */
    private static boolean nextPaymentPaid;

    private final Activity activity;
    /**
     * Bound to the main looper, so pay() may be called from any thread and the callback still runs
     * on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Fields start as empty strings so the paid memo holds no "null" for a setter that was never
     * called.
     */
    private String subject = "";
    private String price = "";
    private String body = "";
    private String outTradeNo = "";
    private PayCallback callback;

    public interface PayCallback {
        /**
         * @param code       Alipay's resultStatus, 9000 when paid
         * @param resultInfo Alipay's memo for the result
         */
        void onResult(int code, String resultInfo);
    }

    public AlipayHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * For tests: the next payment is answered as paid (9000), the ones after it as cancelled again.
     */
    public static void answerNextPaymentPaid() {
        // Static, so it applies to whichever AlipayHelper pays next, not only to one instance.
        nextPaymentPaid = true;
    }

    public AlipayHelper setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public AlipayHelper setPrice(String price) {
        this.price = price;
        return this;
    }

    public AlipayHelper setBody(String body) {
        this.body = body;
        return this;
    }

    public AlipayHelper setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
        return this;
    }

    public AlipayHelper setCallback(PayCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Opens the payment of the order; the answer arrives later on the main thread, as from the
     * cashier, and is dropped if the screen has closed meanwhile.
     */
    public void pay() {
        // Read and cleared together, so exactly one payment consumes the flag; e.g.
        // answerNextPaymentPaid() followed by two pay() calls gives 9000, then 6001.
        final boolean paid = nextPaymentPaid;
        nextPaymentPaid = false;
        final int code = paid ? RESULT_PAID : RESULT_CANCELLED;
        final String memo = paid
                ? "订单" + outTradeNo + "支付成功：" + subject + "，" + body + "，" + price + "元"
                : "用户中途取消";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The callback field is read when the message runs, so a callback set right after
                // pay() still gets the answer; if the activity is finishing, nothing is delivered.
                if (callback != null && !activity.isFinishing()) {
                    callback.onResult(code, memo);
                }
            }
        });
    }
}
