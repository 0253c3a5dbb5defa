// Stand-in for the Zhima credit SDK (closed, authorisation service): an authorisation comes back as cancelled (not authorised) through the activity's onActivityResult, unless a test's own call sets the result.
package com.android.moblie.zmxy.antgroup.creditsdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CreditApp {

    /** The request code the authorisation answers with. */
    public static final int REQUEST_CODE = 1000;
    private static final String EXTRA_RESULT = "zmxy_result";

    private static CreditApp instance;
    private static ICreditListener pending;
    private static Bundle nextResult;
    private static final List<String> requests = new ArrayList<>();

    private CreditApp() {
    }

    public static synchronized CreditApp getOrCreateInstance(Context context) {
        if (instance == null) {
            instance = new CreditApp();
        }
        return instance;
    }

    public void authenticate(final Activity activity, String appId, String channelId, String params, String sign,
                             Map<String, String> extParams, ICreditListener listener) {
        requests.add(params);
        pending = listener;
        final Bundle result = nextResult;
        nextResult = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                if (result != null) {
                    data.putExtra(EXTRA_RESULT, result);
                }
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_CODE,
                            result != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                            : new IllegalStateException(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /** Passes the authorisation's answer to the listener given to authenticate. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        ICreditListener listener = pending;
        pending = null;
        Bundle result = data == null ? null : data.getBundleExtra(EXTRA_RESULT);
        // This stub never calls onError: any answer without RESULT_OK and a result bundle,
        // failures included, ends in onCancel, while the SDK reports errors through onError.
        if (resultCode == Activity.RESULT_OK && result != null) {
            listener.onComplete(result);
        } else {
            listener.onCancel();
        }
    }

    // ---- for tests ----

    /** The result (e.g. "params" and "sign") the next authorisation completes with. */
    public static void setNextResult(Bundle result) {
        nextResult = result;
    }

    /** The params of the authorisations started, oldest first. */
    public static List<String> getRequests() {
        return Collections.unmodifiableList(requests);
    }
}
