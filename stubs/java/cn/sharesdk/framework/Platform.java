// Stand-in for ShareSDK (closed, vendor repository): a share target; share() records what is shared (ShareSDK.getShared()) and answers onComplete on the main looper,
// or onError when the platform's app is not installed.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    public static class ShareParams {
        private String title;
        private String text;
        private Bitmap imageData;
        private String url;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public int getShareType() {
            return shareType;
        }
    }

    private final Context context;
    private PlatformActionListener listener;

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    /** The package of the platform's own app. */
    protected abstract String getClientPackage();

    /** True when the platform's app is installed. */
    public boolean isClientValid() {
        try {
            context.getPackageManager().getPackageInfo(getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub, share reaches no app or server: when the client app is installed it only
     * records the params and then reports onComplete, and onCancel is never called. ShareSDK
     * instead hands the content to the platform.
     */
    public void share(ShareParams params) {
        final boolean installed = isClientValid();
        if (installed) {
            ShareSDK.record(getName(), params);
        }
        final PlatformActionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (installed) {
                        l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                    } else {
                        l.onError(Platform.this, ACTION_SHARE, new IllegalStateException(getClientPackage() + " not installed"));
                    }
                }
            });
        }
    }
}
