// Stand-in for ShareSDK's WeChat part (closed, vendor repository): the activity WeChat opens; reads WeChat's extras (_wxapi_command_type 3 = get, 4 = show message) and calls the matching method.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    private static final int COMMAND_GETMESSAGE_FROM_WX = 3;
    private static final int COMMAND_SHOWMESSAGE_FROM_WX = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
        finish();
    }

    private void handle(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = extras.getString("_wxobject_title");
        msg.description = extras.getString("_wxobject_description");
        if (extras.containsKey("_wxappextendobject_extInfo")) {
            msg.mediaObject = new WXAppExtendObject(extras.getString("_wxappextendobject_extInfo"),
                    extras.getString("_wxappextendobject_filePath"));
        }
        switch (extras.getInt("_wxapi_command_type", 0)) {
            case COMMAND_GETMESSAGE_FROM_WX:
                onGetMessageFromWXReq(msg);
                break;
            case COMMAND_SHOWMESSAGE_FROM_WX:
                onShowMessageFromWXReq(msg);
                break;
        }
    }

    /** WeChat asks the app for a message. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat shows the app a message. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
