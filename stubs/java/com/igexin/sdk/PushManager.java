// Stand-in for the GeTui push SDK (closed, native, network): records what it is asked (public static accessors), gives a client id generated once, and hands the registered service what a test delivers.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static boolean initialized;
    private static Class<? extends GTIntentService> serviceClass;
    private static String boundAlias;
    private static final List<String> calls = new ArrayList<>();
    private static boolean clientIdSent;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        calls.add("initialize");
        initialized = true;
        clientId(context);
        sendClientId(context);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userServiceClass) {
        calls.add("registerPushIntentService " + userServiceClass.getName());
        serviceClass = userServiceClass;
        sendClientId(context);
    }

    /** The client id, once initialize has run (null before, as in the SDK). */
    public String getClientid(Context context) {
        return initialized ? clientId(context) : null;
    }

    public boolean bindAlias(Context context, String alias) {
        calls.add("bindAlias " + alias);
        if (!initialized || alias == null || alias.isEmpty()) {
            return false;
        }
        boundAlias = alias;
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean onlyThisClient) {
        calls.add("unBindAlias " + alias);
        if (!initialized || alias == null || !alias.equals(boundAlias)) {
            return false;
        }
        boundAlias = null;
        return true;
    }

    private static String clientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
        String cid = prefs.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", cid).commit();
        }
        return cid;
    }

    /** Once initialised and with a service registered, the service hears its pid and client id. */
    private static void sendClientId(Context context) {
        if (!initialized || serviceClass == null || clientIdSent) {
            return;
        }
        clientIdSent = true;
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final String cid = clientId(app);
        final GTIntentService service = newService(app);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                service.onReceiveServicePid(service, Process.myPid());
                service.onReceiveClientId(service, cid);
                service.onReceiveOnlineState(service, true);
            }
        });
    }

    private static GTIntentService newService(Context app) {
        try {
            GTIntentService service = serviceClass.newInstance();
            service.attach(app);
            return service;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("can not create " + serviceClass, e);
        }
    }

    // ---- for tests ----

    /** Delivers a pass-through message to the registered service on the main looper, as a push would. */
    public static void deliver(Context context, byte[] payload) {
        if (!initialized || serviceClass == null) {
            throw new IllegalStateException("push not initialised or no GTIntentService registered");
        }
        final GTIntentService service = newService(context.getApplicationContext());
        final GTTransmitMessage msg = new GTTransmitMessage(payload);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                service.onReceiveMessageData(service, msg);
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Class<? extends GTIntentService> getRegisteredService() {
        return serviceClass;
    }

    /** The alias bound now, null when none or unbound. */
    public static String getBoundAlias() {
        return boundAlias;
    }

    /** What the app asked, in order, e.g. "bindAlias 12", "unBindAlias 12". */
    public static List<String> getCalls() {
        return Collections.unmodifiableList(calls);
    }

    public static void reset() {
        initialized = false;
        serviceClass = null;
        boundAlias = null;
        clientIdSent = false;
        calls.clear();
    }
}
