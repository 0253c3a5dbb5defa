/*
 * Collects a photo of a vehicle's driving licence and uploads it for the car given in the "carId"
 * extra. initData prepares a camera target file and its content URI. The chooser dialog either
 * asks for the CAMERA permission through Acp and launches the camera with request code 1, or opens
 * the gallery with request code 2. onActivityResult records the chosen file in photoPath, previews
 * it with Glide and sets photoSelected. After that, the main button compresses the file with
 * Luban, embeds it as Base64 in a JSON body and sends it through RentCarApi.uploadStepFiles, and
 * the reply decides whether to move on or show its message.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.FileUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.LoadingDialog;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Uploads a driving licence photo for carId. On success it opens
 * HighInsuranceCertificationActivity with the same carId. Leaving via back sends the
 * "com.dallafen.rentcar.addcar" broadcast.
 */
public class UploadDriveCardActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_tel)
    AutoLinearLayout llTel;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.ll_sel_photo)
    AutoLinearLayout llSelPhoto;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.ll_tip)
    AutoLinearLayout llTip;

    private LoadingDialog loadingDialog;

    private RentCarApi apiClient;
    /**
     * Points at the camera target file until a gallery pick replaces it with the picked image's
     * path; a later camera result points it back at cameraPath.
     */
    private String photoPath = "";
    /**
     * Path of the camera target file that photoUri points at.
     */
    private String cameraPath = "";
    /**
     * Stays false until a camera or gallery result succeeds, and decides whether the main button
     * uploads or opens the chooser.
     */
    private boolean photoSelected;
    private String carId = "";

    private void uploadDriveCard(String json) {
        Subscriber observer = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // Each reply is cast to a HashMap; handleResult then branches on its "msg" entry.
                handleResult((HashMap) o);
            }

            public void handleResult(HashMap<String, Object> result){
                // Appending "" turns a missing "msg" into the text "null", so the switch never
                // receives null and falls to the default branch.
                String msg = result.get("msg") + "";
                switch (msg) {
                    case "success":
                        loadingDialog.dismiss();
                        //上传成功跳转上传高保界面
                        Intent intent = new Intent(UploadDriveCardActivity.this, HighInsuranceCertificationActivity.class);
                        intent.putExtra("carId",carId);
                        startActivity(intent);
                        finish();
                        break;
                    default:
                        loadingDialog.dismiss();
                        // Any msg other than "success" shows the reply's "describe" entry,
                        // stringified the same way, so a missing entry prints "null".
                        Toast.makeText(UploadDriveCardActivity.this, result.get("describe") + "", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
        // The request is started with observer as its callback, so handleResult runs when a reply
        // arrives.
        apiClient.uploadStepFiles(observer, "2", json);
    }

    private void initData() {
        StatusBarUtils.setLightMode(this);
        tvTitle.setText("上传行驶证");
        // A missing extra becomes "", so carId is never null when it goes into the JSON body and
        // the next activity's intent.
        carId = getIntent().getStringExtra("carId") == null ? "" : getIntent().getStringExtra("carId");
        // Created once per activity, so every camera capture writes into this same file.
        File photoFile = FileUtils.createImageFile(this);
        photoPath = photoFile.getPath();
        cameraPath = photoPath;
        photoUri = FileUtils.getUriForFile(this, photoFile);

        loadingDialog = new LoadingDialog(this);
        apiClient = new RentCarApi(this);
    }


    private void showPhotoChooser() {
        String[] items = new String[]{"拍照", "从手机相册选择"};
        new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // The camera is launched only from onGranted; on denial, a toast
                                // lists the refused permissions instead.
                                Acp.getInstance(UploadDriveCardActivity.this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(), new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        // EXTRA_OUTPUT makes the camera write into the prepared
                                        // file, which is why the code-1 result reads that file
                                        // rather than the returned intent.
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                        startActivityForResult(intent, 1);
                                    }

                                    @Override
                                    public void onDenied(List<String> list) {
                                        ToastUtils.show(UploadDriveCardActivity.this, list.toString() + "权限拒绝");
                                    }
                                });
                                break;
                            case 1:
                                Intent picIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                // Request code 2 routes the picked image's content URI to the
                                // gallery branch of onActivityResult.
                                startActivityForResult(picIntent, 2);
                                break;
                        }
                    }
                }).create().show();
    }

    /**
     * Content URI for the file at cameraPath, set in initData and handed to the camera through
     * EXTRA_OUTPUT.
     */
    private Uri photoUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Results other than RESULT_OK, such as a cancelled capture, leave the earlier
                // selection and button text unchanged.
                if (resultCode == RESULT_OK) {
                    // The camera wrote into the file at cameraPath, so photoPath points back at it.
                    photoPath = cameraPath;
                    File photoFile = new File(photoPath);
                    llSelPhoto.setVisibility(View.GONE);
                    ivPhoto.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(photoFile)
                            .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                            .into(ivPhoto);
                    photoSelected = true;
                    btn.setText("下一步");
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // This local shadows the photoSelected field, which is why the flag below is
                    // set through this.
                    Uri photoSelected = data.getData();
                    // The file path is read from the MediaStore DATA column of the picked row. If
                    // the cursor has no first row, pickedPath stays null and the branch exits
                    // without changing the selection.
                    String[] pathColumns = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(photoSelected, pathColumns, null, null, null);
                    int columnIndex = cursor.getColumnIndex(pathColumns[0]);
                    String pickedPath = cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
                    cursor.close();
                    if (pickedPath == null) {
                        break;
                    }
                    File photoFile = new File(pickedPath);

                    photoPath = photoFile.getPath();
                    llSelPhoto.setVisibility(View.GONE);
                    ivPhoto.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(photoFile)
                            .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                            .into(ivPhoto);
                    this.photoSelected = true;
                    btn.setText("下一步");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends the same "com.dallafen.rentcar.addcar" broadcast as the ll_back button, so
        // both exits notify receivers before finishing.
        Intent intent=new Intent("com.dallafen.rentcar.addcar");
        sendBroadcast(intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_drivecard);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        loadingDialog.dismiss();
        super.onDestroy();

    }

    @OnClick({2131755267, 2131756360, 2131756361, 2131755638, 2131755640})
    public void onViewClicked(View view) {
        // Until a photo is selected, the main button, the placeholder layout and the preview image
        // all open the chooser; after that, the button uploads instead.
        switch (view.getId()) {
            case R.id.ll_back:
                Intent intent=new Intent("com.dallafen.rentcar.addcar");
                sendBroadcast(intent);
                finish();
                break;
            case R.id.btn:
                if (photoSelected) {
                    File photoFile = new File(photoPath);
                    // Luban compresses the file and reports through this listener. onSuccess
                    // Base64-encodes the compressed file and sends it, while onError only logs, so
                    // no upload happens on failure.
                    Luban.with(UploadDriveCardActivity.this).load(photoFile).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            String base64Str = FileUtils.fileToBase64(file);
                            // The body is built by concatenation: for Base64 text B and carId 7 it
                            // reads {"Code":"B","carid":"7"}.
                            String json = "{\"Code\":\"" + base64Str + "\",\"carid\":\"" + carId + "\"}";
                            uploadDriveCard(json);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("error", e.toString());
                        }
                    }).launch();
                } else {
                    showPhotoChooser();
                }
                break;
            case R.id.ll_sel_photo:
                showPhotoChooser();
                break;
            case R.id.iv_photo:
                showPhotoChooser();
                break;
        }
    }
}
