// Stand-in for the UnionPay payment plugin (closed, billing): every payment comes back as cancelled by the user (pay_result "cancel") unless a test's own call sets another answer.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    /** The request code the plugin answers with. */
    public static final int REQUEST_CODE = 10;

    private static String nextResult;
    private static final List<String> startedTns = new ArrayList<>();

    /** Opens the payment and answers the activity's onActivityResult on the main looper. */
    public static int startPay(final Activity activity, String spId, String sysProvider, String tn, String mode) {
        startedTns.add(tn);
        final String payResult = nextResult != null ? nextResult : "cancel";
        nextResult = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("pay_result", payResult);
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                            : new IllegalStateException(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        return PLUGIN_VALID;
    }

    // ---- for tests ----

    /** The answer ("success", "fail" or "cancel") of the next startPay only. */
    public static void setNextResult(String payResult) {
        nextResult = payResult;
    }

    /** The transaction numbers payments were started with, oldest first. */
    public static List<String> getStartedTns() {
        return Collections.unmodifiableList(startedTns);
    }
}
