/*
 * Lets the user supply a photo of an insurance document by camera or from the gallery, compresses
 * it with Luban, shows it and keeps it as Base64. The image is then submitted with the car id as
 * upload step "3", and on success CommercialInsuranceActivity opens. initData prepares the camera
 * target file and URI, the loading dialog and the API client, and every click and result handler
 * depends on these. onActivityResult sets imageUploaded, which gates the submit button. Both the
 * back button and the system back send the "com.dallafen.rentcar.addcar" broadcast before
 * finishing.
 */
package com.dallafen.rentcar.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.FileUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.LoadingDialog;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class HighInsuranceCertificationActivity extends BaseActivity {

    @BindView(R.id.high_insurance_certification_before_layout)
    LinearLayout mBeforeLayout;
    @BindView(R.id.high_insurance_certification_after_layout)
    LinearLayout mAfterLayout;
    @BindView(R.id.high_insurance_certification_img)
    ImageView mImg;

    /**
     * photoPath and photoUri refer to the same file, created in initData. The camera writes
     * through photoUri, and the request-code-1 result reads the file back through photoPath.
     */
    private String photoPath = "";
    private Uri photoUri;
    private LoadingDialog loadingDialog;

    private RentCarApi api;
    // 默认车id为空
    private String carId = "";
    private String insuranceNumber = "";
    private String insuranceCompany = "";
    private String validStart = "";
    private String validEnd = "";
    private String policyHolder = "";
    private String policyType = "";
    private String plateNumber = "";
    private String engineNumber = "";
    private String vin = "";
    private String phone = "";
    /**
     * Set only after a successful compression, and sent as the "Code" value on submit.
     */
    private String imageBase64 = "";
    private String address = "";
    private String remark = "";
    private String idNumber = "";
    /**
     * False until the first compression succeeds. Nothing here sets it back to false, so a later
     * failed compression leaves the earlier image ready to submit.
     */
    private boolean imageUploaded;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_high_insurance_certification);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, -1);
        StatusBarUtils.setLightMode(this);
        // Must run before any click or activity result is handled, since those use photoUri,
        // photoPath, loadingDialog and api.
        initData();
    }

    @OnClick({R.id.high_insurance_certification_back, R.id.high_insurance_certification_commit,
                 R.id.high_insurance_certification_img, R.id.high_insurance_certification_img_layout,
                 R.id.high_insurance_certification_commit_2})
    public void onViewClicked(View view) {
        // The image, the image layout and the first commit button all open the same camera/gallery
        // picker. Request code 1 means camera and 2 means gallery, and onActivityResult handles
        // both.
        switch (view.getId()) {
            case R.id.high_insurance_certification_back:
                // Sends the "com.dallafen.rentcar.addcar" broadcast before closing. onBackPressed
                // does the same, so both ways out send it.
                sendBroadcast(new Intent("com.dallafen.rentcar.addcar"));
                finish();
                break;
            case R.id.high_insurance_certification_img_layout:
                // Dialog item index 0 is the camera and index 1 is the gallery; the which values
                // in the switch below follow this order.
                new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                        .setItems(new String[]{"拍照", "从手机相册选择"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    // 拍照
                                    case 0:
                                        // The camera permission is requested on every tap. When it
                                        // is granted, the camera app writes the full image to
                                        // photoUri, so the result intent's data is not read for
                                        // request code 1.
                                        Acp.getInstance(HighInsuranceCertificationActivity.this).request(new AcpOptions.Builder()
                                                                                                  .setPermissions(Manifest.permission.CAMERA).build(), new AcpListener() {
                                            @Override
                                            public void onGranted() {
                                                // 被授予权限
                                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                                        photoUri);
                                                startActivityForResult(intent, 1);
                                            }

                                            @Override
                                            public void onDenied(List<String> deniedList) {
                                                // 被拒绝的权限
                                                ToastUtils.show(HighInsuranceCertificationActivity.this,
                                                        deniedList.toString() + "权限拒绝");
                                            }
                                        });
                                        break;
                                    // 从相册选择
                                    case 1:
                                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        // The selected image comes back as a content URI in the
                                        // result data, and onActivityResult resolves it to a file
                                        // path.
                                        startActivityForResult(intent, 2);
                                        break;
                                }
                            }
                        }).create().show();
                break;
            case R.id.high_insurance_certification_img:
                // Same picker as the image layout case above.
                new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                        .setItems(new String[]{"拍照", "从手机相册选择"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    // 拍照
                                    case 0:
                                        Acp.getInstance(HighInsuranceCertificationActivity.this).request(new AcpOptions.Builder()
                                                                                                  .setPermissions(Manifest.permission.CAMERA).build(), new AcpListener() {
                                            @Override
                                            public void onGranted() {
                                                // 被授予权限
                                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                                        photoUri);
                                                startActivityForResult(intent, 1);
                                            }

                                            @Override
                                            public void onDenied(List<String> deniedList) {
                                                // 被拒绝的权限
                                                ToastUtils.show(HighInsuranceCertificationActivity.this,
                                                        deniedList.toString() + "权限拒绝");
                                            }
                                        });
                                        break;
                                    // 从相册选择
                                    case 1:
                                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        startActivityForResult(intent, 2);
                                        break;
                                }
                            }
                        }).create().show();
                break;
            case R.id.high_insurance_certification_commit:
                // Same picker again, so this commit button starts image selection and does not
                // submit.
                new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                        .setItems(new String[]{"拍照", "从手机相册选择"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    // 拍照
                                    case 0:
                                        Acp.getInstance(HighInsuranceCertificationActivity.this).request(new AcpOptions.Builder()
                                                                                                  .setPermissions(Manifest.permission.CAMERA).build(), new AcpListener() {
                                            @Override
                                            public void onGranted() {
                                                // 被授予权限
                                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                                        photoUri);
                                                startActivityForResult(intent, 1);
                                            }

                                            @Override
                                            public void onDenied(List<String> deniedList) {
                                                // 被拒绝的权限
                                                ToastUtils.show(HighInsuranceCertificationActivity.this,
                                                        deniedList.toString() + "权限拒绝");
                                            }
                                        });
                                        break;
                                    // 从相册选择
                                    case 1:
                                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        startActivityForResult(intent, 2);
                                        break;
                                }
                            }
                        }).create().show();
                break;
            case R.id.high_insurance_certification_commit_2:
                // Also blocks while the loading dialog is showing. For example, if an image was
                // already accepted and a new one is still compressing, the submit is refused until
                // compression ends.
                if (!imageUploaded || loadingDialog.isShowing()) {
                    ToastUtils.show(HighInsuranceCertificationActivity.this, "请先上传图片");
                    return;
                }
                // Built by string concatenation. For example, carId "12" gives {"Code":"<Base64
                // text>","carid":"12"}.
                String json = "{" + "\"Code\":\"" + imageBase64 + "\"," +
                                      "\"carid\":\"" + carId + "\"}";

                submitCertification(json);
                break;
        }
    }

    /** 提交商业险审核 **/
    private void submitCertification(String json) {
        // Step "3" is sent with the JSON body. Only onSuccess reacts: it passes carId on to
        // CommercialInsuranceActivity and closes this screen.
        api.uploadStepFiles(new ResultSubscriber<HashMap<String, Object>>(this, null) {
            @Override
            public void onSuccess(HashMap<String, Object> result) {
                Intent intent = new Intent(HighInsuranceCertificationActivity.this, CommercialInsuranceActivity.class);
                intent.putExtra("carId", carId);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFinish() {

            }
        }, "3", json);
    }

    private void initData() {

        // A missing extra becomes "" so the JSON never holds the text null.
        carId = getIntent().getStringExtra("carId") == null ? "" : getIntent().getStringExtra("carId") ;
        // The camera target is chosen once for each activity instance, so each new capture
        // overwrites the same file.
        File dest = FileUtils.createImageFile(this);
        photoPath = dest.getPath();
        photoUri = FileUtils.getUriForFile(HighInsuranceCertificationActivity.this, dest);
        loadingDialog = new LoadingDialog(this);
        api = new RentCarApi(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so a dialog still showing from a compression is not
        // left attached to a destroyed activity.
        loadingDialog.dismiss();
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // Reads the file the camera wrote through photoUri.
                    File file = new File(photoPath);
                    Luban.with(this)
                            .load(file)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用，可以在方法内启动 loading UI
                                    loadingDialog.show();
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    mBeforeLayout.setVisibility(View.GONE);
                                    mAfterLayout.setVisibility(View.VISIBLE);
                                    // Encodes the compressed file, not the original, so the
                                    // submitted image is the smaller one.
                                    imageBase64 = FileUtils.toBase64(file);
                                    Glide.with(HighInsuranceCertificationActivity.this).load(file)
                                            .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                                            .into(mImg);
                                    // 设置标志为图片已上传
                                    imageUploaded = true;
                                    loadingDialog.dismiss();
                                }

                                // Logs, hides the loading dialog and tells the user. imageUploaded
                                // and imageBase64 keep their previous values.
                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    Log.e("error", e.toString());
                                    loadingDialog.dismiss();
                                    ToastUtils.show(HighInsuranceCertificationActivity.this, "图片压缩失败");
                                }
                            }).launch();

                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // Resolves the picked URI to a file path through the MediaStore DATA column. A
                    // null cursor, an empty cursor or a missing column all leave path null.
                    Uri uri = data.getData();
                    String[] pro = {MediaStore.Images.Media.DATA};
                    //根据Uri从数据库中找
                    Cursor cursor = getContentResolver().query(uri, pro, null, null, null);
                    String path = null;
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int i = cursor.getColumnIndex(pro[0]);
                            //获取图片路径
                            if (i >= 0) {
                                path = cursor.getString(i);
                            }
                        }
                        cursor.close();
                    }
                    if (path == null) {
                        ToastUtils.show(HighInsuranceCertificationActivity.this, "无法读取图片");
                        // Leaves the switch without starting compression, so the earlier image and
                        // flag stay as they were.
                        break;
                    }
                    File file = new File(path);
                    Luban.with(this)
                            .load(file)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用，可以在方法内启动 loading UI
                                    loadingDialog.show();
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    mBeforeLayout.setVisibility(View.GONE);
                                    mAfterLayout.setVisibility(View.VISIBLE);
                                    // Overwrites any earlier image, so the latest successful
                                    // compression is the one that gets submitted.
                                    imageBase64 = FileUtils.toBase64(file);
                                    Glide.with(HighInsuranceCertificationActivity.this).load(file)
                                            .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                                            .into(mImg);
                                    // 设置标志为图片已上传
                                    imageUploaded = true;
                                    loadingDialog.dismiss();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    Log.e("error", e.toString());
                                    // As in the camera branch, a failure leaves imageUploaded and
                                    // imageBase64 unchanged.
                                    loadingDialog.dismiss();
                                    ToastUtils.show(HighInsuranceCertificationActivity.this, "图片压缩失败");
                                }
                            }).launch();
                }
                break;
        }
    }

    /**
     * Doesn't call super. It sends the same broadcast as the back button and then finishes.
     */
    @Override
    public void onBackPressed() {
        sendBroadcast(new Intent("com.dallafen.rentcar.addcar"));
        finish();
    }
}
