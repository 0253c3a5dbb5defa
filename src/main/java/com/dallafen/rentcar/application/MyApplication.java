package com.dallafen.rentcar.application;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.dallafen.rentcar.service.GeTuiIntentService;
import com.igexin.sdk.PushManager;
import com.tencent.bugly.Bugly;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelConfig;

import cn.sharesdk.framework.ShareSDK;

/**
 * Starts the SDKs that no screen starts itself (map search, push, share, upgrade check) and gives the photo
 * screens their picker settings.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /** 图片选择器用 Glide 显示缩略图 */
    private static final ImageLoader GLIDE_LOADER = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    };

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SDKInitializer.initialize(getApplicationContext());
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, GeTuiIntentService.class);
        ShareSDK.initSDK(this);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    /**
     * Several pictures at once; needCrop cuts each to its centre square.
     */
    public static ImgSelConfig.Builder getImgSelConfigBuilder(boolean needCrop) {
        return new ImgSelConfig.Builder(instance, GLIDE_LOADER)
                .multiSelect(true)
                .needCrop(needCrop);
    }
}
