// Stand-in for ShareSDK (closed, vendor repository): hands out the platforms and keeps the list of what was shared (public static accessors for tests).
package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    /** One share: the platform's name and what was given to it. */
    public static final class Shared {
        public final String platform;
        public final Platform.ShareParams params;

        Shared(String platform, Platform.ShareParams params) {
            this.platform = platform;
            this.params = params;
        }
    }

    private static Context appContext;
    private static final List<Shared> shared = new ArrayList<>();

    public static void initSDK(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Platform getPlatform(Context context, String name) {
        initSDK(context);
        return getPlatform(name);
    }

    /** Needs a context given before, through initSDK or getPlatform(Context, String). */
    public static Platform getPlatform(String name) {
        if (appContext == null) {
            throw new IllegalStateException("ShareSDK.initSDK(Context) has not been called");
        }
        if (Wechat.NAME.equals(name)) {
            return new Wechat(appContext);
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments(appContext);
        } else if (QQ.NAME.equals(name)) {
            return new QQ(appContext);
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo(appContext);
        }
        return null;
    }

    /**
     * Only this stub keeps a list of shares, through record, getShared and clearShared; ShareSDK
     * itself has no such list.
     */
    static void record(String platform, Platform.ShareParams params) {
        shared.add(new Shared(platform, params));
    }

    /** Everything shared so far, oldest first. */
    public static List<Shared> getShared() {
        return Collections.unmodifiableList(shared);
    }

    public static void clearShared() {
        shared.clear();
    }
}
