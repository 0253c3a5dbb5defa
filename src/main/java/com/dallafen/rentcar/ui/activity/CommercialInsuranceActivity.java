/*
 * Lets a user supply one photo for a car, by camera or from the gallery, compresses it with Luban,
 * shows it, and uploads it as Base64 through RentCarApi.uploadStepFiles. initData reads carId and
 * prepares the camera output file, its Uri, a LoadingDialog and the API client. Both sources end
 * in onActivityResult, where a compressed file swaps the before layout for the after layout, fills
 * imageBase64 and sets hasPhoto. Submitting needs a photo and no showing dialog; success opens
 * AddCarBodyPhotoActivity with carId. Leaving by back first sends the com.dallafen.rentcar.addcar
 * broadcast.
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

public class CommercialInsuranceActivity extends BaseActivity {

    @BindView(R.id.commercial_insurance_before_layout)
    LinearLayout mBeforeLayout;
    @BindView(R.id.commercial_insurance_after_layout)
    LinearLayout mAfterLayout;
    @BindView(R.id.commercial_insurance_img)
    ImageView mImg;

    /**
     * Created once in initData and reused, so each new capture writes to the same path as the
     * previous one.
     */
    private String photoPath = "";
    /**
     * Set only after a compression succeeds and never reset, so a later failed compression keeps
     * the earlier photo and its imageBase64.
     */
    private boolean hasPhoto;
    /**
     * Content Uri for photoPath's file, passed as EXTRA_OUTPUT so the camera writes the image into
     * that file and the result is read from photoPath rather than from the returned intent.
     */
    private Uri photoUri;
    private LoadingDialog loadingDialog;
    /**
     * Empty when the starting intent has no carId extra; passed unchanged into the upload JSON and
     * into the next screen.
     */
    private String carId = "";
    private RentCarApi httpApi;
    /**
     * Base64 of the latest compressed image, embedded directly in the submit JSON.
     */
    private String imageBase64 = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().addActivity(this);
        setContentView(R.layout.activity_commercial_insurance);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, -1);
        StatusBarUtils.initStatusBar(this);
        // initData must run during onCreate: onDestroy and the submit check call loadingDialog,
        // and the camera request needs photoUri.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog that a still-running compression may have shown, so it does not outlive
        // the activity.
        loadingDialog.dismiss();
        EventBusHelper.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 上传商业险
     */
    private void submitInsurance(String content) {
        // Sends step "11" with the JSON content; nothing on screen changes until onSuccess.
        httpApi.uploadStepFiles(new ResultSubscriber<HashMap<String, Object>>(CommercialInsuranceActivity.this, null) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(HashMap<String, Object> data) {
                // The next screen gets the same carId plus type "1", and this one finishes, so
                // going back from there does not return here.
                Intent intent = new Intent(CommercialInsuranceActivity.this, AddCarBodyPhotoActivity.class);
                intent.putExtra("carId", carId);
                intent.putExtra("type", "1");
                startActivity(intent);
                finish();
            }
        }, "11", content);
    }

    private void initData() {
        // The ternary keeps carId non-null, so the JSON built on submit never contains the text
        // null for it.
        carId = getIntent().getStringExtra("carId") == null ? "" : getIntent().getStringExtra("carId");
        // The camera target file is created up front, whether or not the camera is used, so
        // photoUri exists before any capture request.
        File file = FileUtils.createImageFile(CommercialInsuranceActivity.this);
        photoPath = file.getPath();
        photoUri = FileUtils.getUriForFile(CommercialInsuranceActivity.this, file);
        loadingDialog = new LoadingDialog(this);
        httpApi = new RentCarApi(this);
    }

    /**
     * Hardware back behaves like the back control: it sends the add-car broadcast before
     * finishing, so receivers of that action learn this step was left.
     */
    @Override
    public void onBackPressed() {
        sendBroadcast(new Intent("com.dallafen.rentcar.addcar"));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the camera capture started with EXTRA_OUTPUT, so the image is read
        // from photoPath; 2 is the gallery pick, whose Uri comes back in data.
        switch (requestCode) {
            case 1:
                // A cancelled capture leaves the layouts, imageBase64 and hasPhoto unchanged.
                if (resultCode == RESULT_OK) {
                    File file = new File(photoPath);
                    // Luban reports through the listener. The dialog shown in onStart is what the
                    // submit check treats as busy, until onSuccess or onError dismisses it.
                    Luban.with(this)
                            .load(file)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    loadingDialog.show();
                                }

                                @Override
                                public void onSuccess(File file) {
                                    mBeforeLayout.setVisibility(View.GONE);
                                    mAfterLayout.setVisibility(View.VISIBLE);
                                    // The compressed file, not the original, is encoded, so the
                                    // upload size follows Luban's output.
                                    imageBase64 = FileUtils.fileToBase64(file);
                                    Glide.with(CommercialInsuranceActivity.this)
                                            .load(file)
                                            .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                                            .into(mImg);
                                    // hasPhoto becomes true only after imageBase64 has been
                                    // assigned from the same file.
                                    hasPhoto = true;
                                    loadingDialog.dismiss();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On failure only the dialog is closed and a toast shown; any
                                    // earlier photo, imageBase64 and hasPhoto stay as they were.
                                    Log.e("error", e.toString());
                                    loadingDialog.dismiss();
                                    ToastUtils.show(CommercialInsuranceActivity.this, "图片压缩失败");
                                }
                            })
                            .launch();
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    // The picked Uri is resolved to a filesystem path through the MediaStore DATA
                    // column, because Luban is given a File.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                    // A null cursor, an empty result or a missing or null DATA value ends handling
                    // with no message and no change on screen.
                    if (cursor == null) {
                        break;
                    }
                    String path = null;
                    if (cursor.moveToFirst()) {
                        // getColumnIndex returns -1 when the column is absent, which is mapped to
                        // a null path and stops at the check below.
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        path = columnIndex < 0 ? null : cursor.getString(columnIndex);
                    }
                    // The cursor is closed before compression starts, so it is not held while
                    // Luban runs.
                    cursor.close();
                    if (path == null) {
                        break;
                    }
                    File file = new File(path);
                    // From here the gallery branch repeats the camera branch's compression
                    // handling exactly.
                    Luban.with(this)
                            .load(file)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    loadingDialog.show();
                                }

                                @Override
                                public void onSuccess(File file) {
                                    mBeforeLayout.setVisibility(View.GONE);
                                    mAfterLayout.setVisibility(View.VISIBLE);
                                    imageBase64 = FileUtils.fileToBase64(file);
                                    Glide.with(CommercialInsuranceActivity.this)
                                            .load(file)
                                            .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                                            .into(mImg);
                                    hasPhoto = true;
                                    loadingDialog.dismiss();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("error", e.toString());
                                    loadingDialog.dismiss();
                                    ToastUtils.show(CommercialInsuranceActivity.this, "图片压缩失败");
                                }
                            })
                            .launch();
                }
                break;
        }
    }

    /**
     * Three of these views open the same camera-or-gallery chooser; commercial_insurance_commit_2
     * is the only one that submits.
     */
    @OnClick({R.id.commercial_insurance_back, R.id.commercial_insurance_img_layout, R.id.commercial_insurance_commit,R.id.commercial_insurance_img,R.id.commercial_insurance_commit_2})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.commercial_insurance_back:
                sendBroadcast(new Intent("com.dallafen.rentcar.addcar"));
                finish();
                break;
            case R.id.commercial_insurance_img_layout:
                // The chooser item index picks the source. Item 0 asks Acp for the CAMERA
                // permission and, once granted, captures with request code 1. Item 1 opens the
                // gallery with request code 2 and makes no permission request here.
                new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                        .setItems(new String[]{"\u62cd\u7167", "\u4ece\u624b\u673a\u76f8\u518c\u9009\u62e9"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    //直接调用相机
                                    case 0:
                                        Acp.getInstance(CommercialInsuranceActivity.this).request(
                                                new AcpOptions.Builder()
                                                        .setPermissions(Manifest.permission.CAMERA)
                                                        .build()
                                                , new AcpListener() {
                                                    @Override
                                                    public void onGranted() {
                                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                        //指定图片输出地址
                                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                                        startActivityForResult(intent, 1);
                                                    }

                                                    @Override
                                                    public void onDenied(List<String> deniedList) {
                                                        // A denial shows the denied permission names with a
                                                        // fixed suffix, and no capture starts.
                                                        ToastUtils.show(CommercialInsuranceActivity.this, deniedList.toString() + "\u6743\u9650\u62d2\u7edd");
                                                    }
                                                });
                                        break;
                                    //调用系统图册
                                    case 1:
                                        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        startActivityForResult(pickIntent, 2);
                                        break;
                                }
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.commercial_insurance_commit:
                // Opens the same chooser as the image layout, with the same request codes, so
                // results go through the same onActivityResult branches.
                new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                        .setItems(new String[]{"\u62cd\u7167", "\u4ece\u624b\u673a\u76f8\u518c\u9009\u62e9"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    //直接调用相机
                                    case 0:
                                        Acp.getInstance(CommercialInsuranceActivity.this).request(
                                                new AcpOptions.Builder()
                                                        .setPermissions(Manifest.permission.CAMERA)
                                                        .build()
                                                , new AcpListener() {
                                                    @Override
                                                    public void onGranted() {
                                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                        //指定图片输出地址
                                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                                        startActivityForResult(intent, 1);
                                                    }

                                                    @Override
                                                    public void onDenied(List<String> deniedList) {
                                                        ToastUtils.show(CommercialInsuranceActivity.this, deniedList.toString() + "\u6743\u9650\u62d2\u7edd");
                                                    }
                                                });
                                        break;
                                    //调用系统图册
                                    case 1:
                                        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        startActivityForResult(pickIntent, 2);
                                        break;
                                }
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.commercial_insurance_img:
                // Tapping the shown image opens the chooser again, so a new photo replaces the
                // current one through the same onActivityResult path.
                new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                        .setItems(new String[]{"\u62cd\u7167", "\u4ece\u624b\u673a\u76f8\u518c\u9009\u62e9"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    //直接调用相机
                                    case 0:
                                        Acp.getInstance(CommercialInsuranceActivity.this).request(
                                                new AcpOptions.Builder()
                                                        .setPermissions(Manifest.permission.CAMERA)
                                                        .build()
                                                , new AcpListener() {
                                                    @Override
                                                    public void onGranted() {
                                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                        //指定图片输出地址
                                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                                        startActivityForResult(intent, 1);
                                                    }

                                                    @Override
                                                    public void onDenied(List<String> deniedList) {
                                                        ToastUtils.show(CommercialInsuranceActivity.this, deniedList.toString() + "\u6743\u9650\u62d2\u7edd");
                                                    }
                                                });
                                        break;
                                    //调用系统图册
                                    case 1:
                                        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        startActivityForResult(pickIntent, 2);
                                        break;
                                }
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.commercial_insurance_commit_2:
                // Both conditions must hold: a tap while a replacement compression still shows the
                // dialog is refused with the same toast as having no photo at all.
                if(hasPhoto && !loadingDialog.isShowing()){
                    // The JSON is built by string concatenation; for carId abc it reads
                    // {"Code":"<base64>","carId":"abc"}.
                    submitInsurance("{\"Code\":\""+imageBase64+"\",\"carId\":\""+carId+"\"}");
                }else{
                    ToastUtils.show(this,"\u8bf7\u5148\u4e0a\u4f20\u56fe\u7247");
                }
                break;
        }

    }
}
