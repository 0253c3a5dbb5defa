/*
 * Fetches one type's detail content and shows it as a web page. onCreate binds views and then runs
 * initData, which reads the "type" extra, builds the API client and shows a loading dialog.
 * loadDetail then requests that type. Its handler either writes the HTML into the WebView or shows
 * the server's describe text, and it dismisses the dialog in each branch and on error.
 */
package com.dallafen.rentcar.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.LoadingDialog;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 类型详情,以网页形式展示
 */
public class PublicTypeDetailActivity extends AppCompatActivity{

    @BindView(R.id.public_type_detail_web_view)
    WebView mWebView;

    private RentCarApi api;

    private LoadingDialog loadingDialog;

    private String type = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy so the activity leaves the event bus when destroyed.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_public_type_detail);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(PublicTypeDetailActivity.this,-1);
        StatusBarUtils.setLightMode(PublicTypeDetailActivity.this);
        initData();
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    private void initData(){
        type = getIntent().getStringExtra("type");
        api = new RentCarApi(this);

        loadingDialog = new LoadingDialog(this);
        // The dialog is shown before the request starts and is dismissed only by the subscriber
        // callbacks below.
        loadingDialog.show();
        // SINGLE_COLUMN asks the WebView to lay the content out in one column no wider than the
        // view.
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

    }

    private void loadDetail(){
        // The arguments after the subscriber are the type from the intent and the fixed string
        // "1".
        api.getTypeDetail(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
            }

            @Override
            public void onNext(Object o) {
                // The reply is read as a map whose "msg" picks the branch; appending "" turns a
                // missing value into the string "null", which falls to default.
                Map<String,Object> d =  (Map<String,Object>)o;
                switch (d.get("msg") +"") {
                    case "success":
                        // Only the first entry of the "date" list is shown; an empty list makes
                        // get(0) throw before the dialog is dismissed.
                        List<Map<String,Object>> dates = (List<Map<String,Object>>)(d.get("date"));
                        String contents = dates.get(0).get("contents") +"";
                        // Each img tag gets an inline style that makes the image a full-width
                        // block, e.g. "<img src=a>" becomes "<img
                        // style='display:block;width:100%;' src=a>".
                        String html = contents.replace("<img", "<img style='display:block;width:100%;'");
                        // Loaded as UTF-8 HTML with empty base and history URLs.
                        mWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
                        loadingDialog.dismiss();
                    break;
                    default:
                        // Any other msg shows the server's describe text, and a missing describe
                        // shows as "null".
                        Toast.makeText(PublicTypeDetailActivity.this,""+d.get("describe"),Toast.LENGTH_SHORT).show();
                        loadingDialog.dismiss();
                    break;
                }
            }
        },type,"1");
    }

    @OnClick({R.id.public_type_detail_back})
    public void onViewClicked() {
        this.finish();
    }
}
