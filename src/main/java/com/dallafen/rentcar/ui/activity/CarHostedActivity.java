/*
 * Lets the owner host a car or cancel hosting. initData reads carId and the current hosted state
 * from the Intent and labels the confirm button to match. A confirm click then opens one of two
 * popups. The terms popup can only commit once the user toggles agreement or scrolls the terms to
 * the end; the other popup handles cancelling. Both paths end in hostOrCancel, which posts the new
 * state with the stored user id, returns it to the caller under result code 2 and closes the page.
 * Each popup dims the window while open and restores it on dismiss.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.DensityUtil;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.SpUtils;

import java.util.Map;

/**
 * 描述：车辆托管页
 */
public class CarHostedActivity extends AppCompatActivity {
    @BindView(R.id.car_hosted_back)
    ImageView mBack;              //返回
    @BindView(R.id.car_hosted_img)
    ImageView mImg;               //图片
    @BindView(R.id.car_hosted_confirm)
    Button mConfirm;              //确认

    /**
     * Created at the end of initData; hostOrCancel depends on it, so no request can be sent before
     * onCreate finishes.
     */
    private RentCarApi api;
    private String carId = "";          //车辆id
    /**
     * Overwritten from the Intent; "1" means hosted and switches both the button text and the
     * click path to cancelling.
     */
    private String hostedState = "0";   //0未托管 1托管

    private void initData() {
        //适配back图标位置
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(this,18), DensityUtil.dp2px(this,18));
        // API 19 and up gets a 40dp top margin and older versions 20dp; the left margin is 10dp in
        // both cases.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            backParams.setMargins(DensityUtil.dp2px(this,10), DensityUtil.dp2px(this,40), 0, 0);
            mBack.setLayoutParams(backParams);
        } else {
            backParams.setMargins(DensityUtil.dp2px(this,10), DensityUtil.dp2px(this,20), 0, 0);
            mBack.setLayoutParams(backParams);
        }
        // Loads a bundled drawable through Glide; dontAnimate skips the transition from the jzt
        // placeholder.
        Glide.with(this)
                .load(Integer.valueOf(R.drawable.icon_car_hosted_img))
                .apply(new RequestOptions().dontAnimate().placeholder(R.drawable.jzt).centerCrop())
                .into(mImg);
        carId = getIntent().getStringExtra("carId");
        // The launcher must put carHostedState; when it is absent getStringExtra returns null and
        // the equals below throws.
        hostedState = getIntent().getStringExtra("carHostedState");
        // Any value other than "1" keeps the layout's button text and leads to the hosting terms
        // popup.
        if (hostedState.equals("1")) {
            mConfirm.setText("取消托管");
        }
        api = new RentCarApi(this);
    }

    /**
     * 设置窗口透明度
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * 托管或取消
     *
     * @param carHostedState 0取消托管 3托管
     */
    private void hostOrCancel(final String carHostedState, final PopupWindow popupWindow) {
        // The state sent is "3" to host or "0" to cancel, together with carId and the user id
        // stored under "user_id" (empty if unset). The same string picks the toast.
        api.setCarHosted(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onSuccess(Map<String, Object> stringObjectMap) {
                popupWindow.dismiss();
                if (carHostedState.equals("0")) {
                    Toast.makeText(CarHostedActivity.this, "取消托管成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CarHostedActivity.this, "托管成功", Toast.LENGTH_SHORT).show();
                }
                // Result code 2 with the carHostedState extra returns the value just sent, such as
                // "3" after hosting, to the starting activity.
                Intent intent = new Intent();
                intent.putExtra("carHostedState", carHostedState);
                setResult(2, intent);
                finish();
            }

            @Override
            public void onFinish() {

            }
        }, SpUtils.get(this,"user_id","")+"",carId,carHostedState);
    }

    /**
     * 显示车辆托管描述弹窗
     */
    private void showDescriptionPopup() {
        // In the terms popup the agree icon and the commit button share tags: "1" means not agreed
        // and "2" means agreed.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_car_hosted_description, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
        ImageView cancel = (ImageView) view.findViewById(R.id.car_hosted_description_cancel);
        final ImageView agree = (ImageView) view.findViewById(R.id.car_hosted_description_agree);
        NestedScrollView description = (NestedScrollView) view.findViewById(R.id.car_hosted_description_scroll_view);
        final Button commit = (Button) view.findViewById(R.id.car_hosted_description_commit);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping agree flips both tags. "1" becomes "2" (agreed, dl_dj, border_1), while
                // any other tag, including none, becomes "1" (not agreed, dl_mr, border_3).
                if (("" + agree.getTag()).equals("1")) {
                    agree.setTag("2");
                    agree.setImageDrawable(getResources().getDrawable(R.mipmap.dl_dj));
                    commit.setTag("2");
                    commit.setBackground(getResources().getDrawable(R.drawable.mine_btn_border_1));
                } else {
                    agree.setTag("1");
                    agree.setImageDrawable(getResources().getDrawable(R.mipmap.dl_mr));
                    commit.setTag("1");
                    commit.setBackground(getResources().getDrawable(R.drawable.mine_btn_border_3));
                }
            }
        });
        description.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                // Reaching the end of the text forces the agreed state. For example, 2000px of
                // content in an 800px view without padding triggers at scrollY 1200. The test is
                // exact equality, and scrolling back up never clears the agreement.
                if ((nestedScrollView.getScrollY() + nestedScrollView.getHeight() - nestedScrollView.getPaddingTop() - nestedScrollView.getPaddingBottom())
                        == nestedScrollView.getChildAt(0).getHeight()) {
                    agree.setTag("2");
                    agree.setImageDrawable(getResources().getDrawable(R.mipmap.dl_dj));
                    commit.setTag("2");
                    commit.setBackground(getResources().getDrawable(R.drawable.mine_btn_border_1));
                }
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only tag "1" blocks with a toast; any other tag, including none, goes on to
                // hosting.
                if (("" + commit.getTag()).equals("1")) {
                    Toast.makeText(CarHostedActivity.this, "请同意服务标准及违约责任约定", Toast.LENGTH_SHORT).show();
                } else {
                    // Closing first restores the window alpha while the hosting request runs.
                    popupWindow.dismiss();
                    //托管
                    hostOrCancel("3", popupWindow);
                }
            }
        });
        //设置背景灰色
        setWindowAlpha(0.5f);
        // mImg supplies the window token; the popup fills the window.
        popupWindow.showAtLocation(mImg, Gravity.CENTER, 0, 0);
    }

    /**
     * 取消托管弹窗
     */
    private void showCancelPopup() {
        // In the cancel popup the close icon and continue-hosting only dismiss; only
        // cancel-hosting sends a request.
        View cancelView = LayoutInflater.from(this).inflate(R.layout.popup_car_hosted_cancel, null);
        final PopupWindow popupWindow = new PopupWindow(cancelView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
        ImageView cancel = (ImageView) cancelView.findViewById(R.id.car_hosted_cancel_cancel);
        TextView cancelHosted = (TextView) cancelView.findViewById(R.id.car_hosted_cancel_cancel_hosted);
        TextView continueHosted = (TextView) cancelView.findViewById(R.id.car_hosted_cancel_continue_hosted);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        cancelHosted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays open until the request succeeds, when onSuccess dismisses it and
                // finishes the page.
                hostOrCancel("0", popupWindow);
            }
        });
        continueHosted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //设置背景灰色
        setWindowAlpha(0.5f);
        popupWindow.showAtLocation(mImg, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the registration spans the activity's
        // whole life.
        EventBusHelper.getInstance().register(this);
        //设置状态栏透明
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // initData must run after bind because it writes to the bound views.
        setContentView(R.layout.activity_car_hosted);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.car_hosted_back, R.id.car_hosted_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.car_hosted_back:
                this.finish();
                break;
            case R.id.car_hosted_confirm:
                // The state read in initData picks the popup: "1" opens the cancel popup and
                // anything else opens the hosting terms.
                if (hostedState.equals("1"))
                    showCancelPopup();
                else
                    showDescriptionPopup();
                break;
        }
    }
}
