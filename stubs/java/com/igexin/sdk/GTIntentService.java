// Stand-in for the GeTui push SDK (closed, native, network): the app's receiving service; PushManager hands it the client id and what a test delivers.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {

    static final String EXTRA_PAYLOAD = "payload";

    public GTIntentService() {
        super("GTIntentService");
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    /** A started service takes a payload from its intent, like one handed over by the push process. */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && intent.getByteArrayExtra(EXTRA_PAYLOAD) != null) {
            onReceiveMessageData(this, new GTTransmitMessage(intent.getByteArrayExtra(EXTRA_PAYLOAD)));
        }
    }

    void attach(Context base) {
        attachBaseContext(base);
    }
}
