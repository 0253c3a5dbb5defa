/*
 * Takes the user through three photo checks and a completion screen: step 0 asks for the front of
 * an ID card, step 1 its back, step 2 a driving licence, and step 3 shows the finished state.
 * showStep redraws the shared views for the current step and clears photoSelected. Tapping the
 * photo view asks for permissions and then opens a single-image picker, and onActivityResult shows
 * the chosen photo and marks it as picked. The main button moves step forward through nextStep
 * only once a photo is marked, and on the last step closes the screen.
 */
package com.dallafen.rentcar.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.application.MyApplication;
import com.dallafen.rentcar.utils.LogUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class ConfirmationActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.iv_select_photo)
    ImageView ivSelectPhoto;
    @BindView(R.id.ll_1)
    AutoLinearLayout ll1;
    @BindView(R.id.ll_2)
    AutoLinearLayout ll2;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.ll_tip)
    AutoLinearLayout llTip;
    @BindView(R.id.ll_tel)
    AutoLinearLayout llTel;
    /**
     * Current step, from 0 to 3; only nextStep changes it, one step at a time.
     */
    private int step = 0;
    /**
     * Set by onActivityResult and cleared by showStep for steps 0 to 2, so a photo picked for one
     * step never counts for the next.
     */
    private boolean photoSelected;

    /**
     * Called from onCreate to draw the first screen; it only delegates to showStep.
     */
    private void refresh() {

        showStep();
    }

    /**
     * Steps 0 to 2 share one layout with ll1 visible and differ only in title, progress image,
     * button text and sample photo; a step outside 0 to 3 matches no case and leaves the views
     * unchanged.
     */
    private void showStep() {
        switch (step) {
            case 0:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                tvTitle.setText("验证身份证");
                ivState.setImageResource(R.mipmap.zc_sfzjdt);
                btn.setText("上传身份证照片（正面）");
                llTip.setVisibility(View.VISIBLE);
                ivSelectPhoto.setImageResource(R.mipmap.zc_sfzzm);
                photoSelected = false;
                break;
            case 1:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                tvTitle.setText("验证身份证");
                ivState.setImageResource(R.mipmap.zc_sfzjdt);
                btn.setText("上传身份证照片（反面）");
                llTip.setVisibility(View.VISIBLE);
                ivSelectPhoto.setImageResource(R.mipmap.zc_sfzfm);
                photoSelected = false;
                break;
            case 2:
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                tvTitle.setText("验证驾驶证");
                ivState.setImageResource(R.mipmap.zc_xztjdt);
                btn.setText("上传驾驶证照片");
                llTip.setVisibility(View.VISIBLE);
                ivSelectPhoto.setImageResource(R.mipmap.zc_sfzzm);
                photoSelected = false;
                break;
            // photoSelected is left as it is here because the button check in onViewClicked
            // ignores it once step is 3.
            case 3:
                ll2.setVisibility(View.VISIBLE);
                ll1.setVisibility(View.GONE);
                tvTitle.setText("验证完成");
                ivState.setImageResource(R.mipmap.zc_wcjdt);
                btn.setText("马上开始租车");
                llTip.setVisibility(View.GONE);

                break;
        }
    }

    private void pickPhoto() {
        // maxNum(1) limits the picker to one image, which is why onActivityResult reads only the
        // first path.
        ImgSelConfig config = MyApplication.getImgSelConfigBuilder(false).maxNum(1).build();

        // Storage and camera permissions are requested on every tap; the picker opens only from
        // onGranted, and a denial just shows a toast and leaves the step unchanged.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.CAMERA)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                // Request code 0 must match the check in onActivityResult, or the chosen photo is
                // ignored.
                ImgSelActivity.startActivity(ConfirmationActivity.this, config, 0);
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtils.show(ConfirmationActivity.this, "权限拒绝");
            }
        });
    }

    /**
     * Moves forward one step and redraws; for example, step 1 becomes 2 and the button then asks
     * for the driving licence photo. At step 3 it closes the activity instead.
     */
    private void nextStep() {
        switch (step) {
            case 0:
                step = 1;
                showStep();
                break;
            case 1:
                step = 2;
                showStep();
                break;
            case 2:
                step = 3;
                showStep();
                break;
            case 3:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode -1 is Activity.RESULT_OK. requestCode 0 is the value passed to
        // ImgSelActivity.startActivity in pickPhoto.
        if (resultCode == -1 && requestCode == 0 && data != null) {
            // 图片路径 List<String>
            List<String> pathList = data.getStringArrayListExtra("result");
            String path = pathList.get(0);
            LogUtils.log("path:" + path);
            photoSelected = true;
            // Glide shows the placeholder until the file loads and crops it to fill ivSelectPhoto;
            // photoSelected is already true by then, before the image appears.
            Glide.with(this)
                    .load(path)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.jzt)
                            .centerCrop())
                    .into(ivSelectPhoto);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView so the ids resolve, and refresh must
        // come after bind because showStep writes to the bound views.
        setContentView(R.layout.activity_confirmation);
        ButterKnife.bind(this);
        refresh();
    }

    @OnClick({R.id.ll_back, R.id.iv_select_photo, R.id.btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_select_photo:
                pickPhoto();
                break;
            case R.id.btn:
                // Steps 0 to 2 go on only once a photo has been picked for them.
                if (step < 3 && !photoSelected) {
                    ToastUtils.show(this, "请先上传照片");
                    break;
                }
                // At step 3 the photo check is skipped, so this call finishes the activity.
                nextStep();
                break;
        }
    }


}
