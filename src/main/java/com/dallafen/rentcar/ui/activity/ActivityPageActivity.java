/*
 * Shows a promotional web page in a WebView and turns page links that use the android scheme into
 * native actions: closing the screen, opening a share sheet, or saving an image. The page URL
 * carries the stored user id. A share link carries an invite code, which the share buttons append
 * to a registration URL sent through ShareSDK. Image saving runs on a worker thread that stores
 * its result in savedFilePath and posts a code to messageHandler, which reports on the UI thread.
 * A loading dialog shown before a share is closed in onResume when the user comes back.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.FileUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.LoadingDialog;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.HashMap;

public class ActivityPageActivity extends AppCompatActivity {
    @BindView(R.id.activity_page_web_view)
    WebView mWebView;
    @BindView(R.id.activity_page_progress)
    ProgressBar mProgress;
    private String userId = "";//用户id
    private LoadingDialog loadingDialog;
    private String imageUrl = "";//要保存的图片地址
    /**
     * Written by the save thread and read by messageHandler for the media scan, so the handler
     * must run only after the thread has assigned it; it holds either the saved path or one of the
     * two marker strings compared in the thread.
     */
    private String savedFilePath = "";//判断保存的图片是否成功
    /**
     * Set from the yqm parameter of the page's share command and appended to the registration link
     * by the share buttons.
     */
    private String inviteCode = "";//邀请码

    //activity创建时的逻辑
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //注册EventBus
        EventBusHelper.getInstance().register(ActivityPageActivity.this);
        setContentView(R.layout.activity_activity_page);
        // Fills mWebView and mProgress; initWebView below needs both, so it must come after this
        // call.
        ButterKnife.bind(this);

        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setStatusBarLightMode(this);

        initWebView();
    }

    //初始化Webview
    private void initWebView() {
        // SpUtils.get returns an object; appending "" turns it into a string, so the id can be
        // concatenated into the page URL.
        userId = SpUtils.get(ActivityPageActivity.this, "user_id", "") + "";//用户id

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript is enabled because the page drives the native actions through android: links
        // handled below.
        webSettings.setJavaScriptEnabled(true);
        //加载URL数据
        mWebView.loadUrl(getResources().getString(R.string.base_url) + "Extension01.aspx?uid=" + userId);
        //设置打开页面不调用系统浏览器
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Uri uri = Uri.parse(url);
                if (uri.getScheme().equals("android")) {
                    switch (uri.getAuthority()) {
                        case "finish":
                            ActivityPageActivity.this.finish();
                            break;

                        case "share":
                            // getQueryParameter yields null when yqm is absent, and that null
                            // would then be appended to the share URL.
                            inviteCode = uri.getQueryParameter("yqm");
                            showSharePopup();
                            break;

                        case "saveImg":
                            // The url parameter is relative to base_url. For example,
                            // url=upload/a.png gives base_url + "upload/a.png", and the file name
                            // taken below is "a.png".
                            imageUrl = getResources().getString(R.string.base_url)
                                    + uri.getQueryParameter("url");
                            Log.e("dsds", imageUrl);
                            new AlertDialog.Builder(ActivityPageActivity.this
                                    , R.style.MyAlertDialogStyle)
                                    .setItems(new String[]{"保存图片到本地"}, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case 0:
                                                    // Saving fetches the image from imageUrl, so it runs
                                                    // off the UI thread; results go back through
                                                    // messageHandler because toasts and broadcasts must
                                                    // come from the UI thread.
                                                    new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            //保存图片到本地
                                                            String fileName = imageUrl.substring(
                                                                    imageUrl.lastIndexOf("/") + 1);
                                                            savedFilePath = FileUtils.saveImage(imageUrl, fileName, ActivityPageActivity.this);

                                                            // The returned string is either one of two marker
                                                            // values, for failure or an existing file, or
                                                            // otherwise the saved file's path, which
                                                            // messageHandler code 0 then uses.
                                                            switch (savedFilePath) {
                                                                case "失败":
                                                                    messageHandler.sendEmptyMessage(1);
                                                                    break;

                                                                case "已存在":
                                                                    messageHandler.sendEmptyMessage(2);
                                                                    break;

                                                                default:
                                                                    messageHandler.sendEmptyMessage(0);
                                                                    break;
                                                            }
                                                        }
                                                    }).start();
                                                    break;
                                            }
                                        }
                                    }).create().show();
                            break;
                    }
                    // Returning true stops the WebView from trying to load the android: URL
                    // itself, including for authorities that match no case.
                    return true;
                }
                // Ordinary http(s) links fall through to the default handling, so they open inside
                // this WebView.
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });

        //重载webChromeClient类别
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden for good, since nothing here makes it visible again.
                if (newProgress == 100) {
                    mProgress.setVisibility(View.GONE);
                } else {
                    mProgress.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        //WebView监听长按点击事件
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView webView = (WebView) v;
                webView.getHitTestResult();
                // Returning true consumes the long press, so the WebView's default long-press
                // handling is not run.
                return true;
            }
        });
        //初始化加载对话框
        loadingDialog = new LoadingDialog(ActivityPageActivity.this);
    }

    private PopupWindow sharePopup;//分享窗口

    /**
     * Alpha applies to the whole activity window, which dims the page behind the share popup; the
     * accepted range is 0.0 to 1.0.
     */
    private void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    //点击分享的方法
    private void showSharePopup() {
        //加载布局文件
        View popupView = LayoutInflater.from(ActivityPageActivity.this).inflate(R.layout.popup_share_layout, null);
        // A new popup is built on every share command, and sharePopup always points at the latest
        // one, which the callbacks below dismiss.
        sharePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sharePopup.setFocusable(true);
        // Giving a focusable popup a background lets an outside touch or back press close it,
        // which also triggers the alpha reset in the dismiss listener.
        sharePopup.setBackgroundDrawable(new BitmapDrawable());
        sharePopup.setAnimationStyle(R.style.mypopwindow_anim_style);

        LinearLayout shareWx = (LinearLayout) popupView.findViewById(R.id.share_weixin);
        LinearLayout shareFriend = (LinearLayout) popupView.findViewById(R.id.share_friend);
        LinearLayout shareQQ = (LinearLayout) popupView.findViewById(R.id.share_qq);
        LinearLayout shareWeibo = (LinearLayout) popupView.findViewById(R.id.share_weibo);
        TextView shareCancel = (TextView) popupView.findViewById(R.id.share_cancel);
        //分享微信
        shareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing opens the WeChat app. The dialog stays up until the user returns, and
                // onResume then closes it.
                loadingDialog.show();
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle("一起来星途租车！万款车型超低价，更有现金直接拿！");
                sp.setText("最实惠的用车平台，租客用车省钱，车主出租赚钱，省心又便捷！");
                sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.cztyxq));
                sp.setUrl(getResources().getString(R.string.base_url) + "register.aspx?yqm=" + inviteCode);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                // This button shares through the WechatMoments platform, while shareFriend below
                // uses Wechat.
                Platform wx = ShareSDK.getPlatform(ActivityPageActivity.this, WechatMoments.NAME);
                // When no client is installed, only a toast is shown; the share call below still
                // runs.
                if (wx.isClientValid()) {
                    System.out.println("安装了微信");
                } else {
                    Toast.makeText(ActivityPageActivity.this, "没有安装了微信", Toast.LENGTH_SHORT).show();
                }
                wx.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // Every outcome closes the popup, and its dismiss listener restores the
                        // window alpha.
                        sharePopup.dismiss();
                        Toast.makeText(ActivityPageActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        sharePopup.dismiss();
                        Toast.makeText(ActivityPageActivity.this, "分享出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        sharePopup.dismiss();
                        Toast.makeText(ActivityPageActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                });
                wx.share(sp);
            }
        });

        //分享朋友圈
        shareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show();
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle("一起来星途租车！万款车型超低价，更有现金直接拿！");
                sp.setText("最实惠的用车平台，租客用车省钱，车主出租赚钱，省心又便捷！");
                sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.cztyxq));
                sp.setUrl(getResources().getString(R.string.base_url) + "register.aspx?yqm=" + inviteCode);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                // Same share parameters as the button above, sent through the Wechat platform
                // instead.
                Platform wx = ShareSDK.getPlatform(ActivityPageActivity.this, Wechat.NAME);
                if (wx.isClientValid()) {
                    System.out.println("安装了微信");
                } else {
                    Toast.makeText(ActivityPageActivity.this, "没有安装了微信", Toast.LENGTH_SHORT).show();
                }
                wx.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        sharePopup.dismiss();
                        Toast.makeText(ActivityPageActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        sharePopup.dismiss();
                        Toast.makeText(ActivityPageActivity.this, "分享出错", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        sharePopup.dismiss();
                        Toast.makeText(ActivityPageActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                });
                wx.share(sp);
            }
        });

        //分享QQ
        shareQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QQ and Weibo buttons send a plain text share without the loading dialog, and
                // their listener callbacks do nothing.
                QQ.ShareParams sp = new QQ.ShareParams();
                sp.setText("text");
                Platform friends = ShareSDK.getPlatform(QQ.NAME);
                friends.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                friends.share(sp);
            }
        });

        //分享新浪微博
        shareWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SinaWeibo.ShareParams sw = new SinaWeibo.ShareParams();
                sw.setText("text");
                Platform friends = ShareSDK.getPlatform(SinaWeibo.NAME);
                friends.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                friends.share(sw);
            }
        });

        shareCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.dismiss();
            }
        });

        // Each way of closing the popup (cancel, share callbacks, outside touch) passes through
        // here, so the dimming is always undone.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        // Anchored to the web view at the bottom; the offsets of 0 keep it flush with the screen
        // edge.
        sharePopup.showAtLocation(mWebView, Gravity.BOTTOM, 0, 0);
        //调暗背景
        setWindowAlpha(0.5f);
    }

    //Activity销毁时取消注册EventBus
    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the register call in onCreate.
        EventBusHelper.getInstance().unregister(ActivityPageActivity.this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the loading dialog shown before a WeChat share once the user comes back from the
        // share app.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    //处理保存图片的结果
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //更新相册
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + savedFilePath)));
                    Toast.makeText(ActivityPageActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(ActivityPageActivity.this, "保存失败", Toast.LENGTH_LONG).show();
                    break;
                case 2:
                    Toast.makeText(ActivityPageActivity.this, "本地已存在", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };
}
