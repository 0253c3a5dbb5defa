/*
 * Lets the user supply one photo, from the camera or from the gallery, then shows it and passes
 * its file path on to HighInsuranceCertificationActivity. initData runs once per activity instance
 * and creates the camera file and its URI before any choice is made. showPhotoPickerDialog either
 * requests camera permission through Acp and starts a capture that writes into that URI (request
 * 1), or starts a gallery pick (request 2). onActivityResult turns either result into photoPath,
 * swaps the placeholder layout for a Glide preview and sets photoSelected. Once photoSelected is
 * set, the button forwards the path instead of reopening the picker.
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
import com.dallafen.rentcar.utils.FileUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.List;

public class UploadDriveCardActivityBak extends BaseActivity{
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_sel_photo)
    AutoLinearLayout llSelPhoto;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.ll_tip)
    AutoLinearLayout llTip;
    @BindView(R.id.ll_tel)
    AutoLinearLayout llTel;
    /**
     * Extras of the launching intent, read in initData; the button adds the chosen path under
     * "path" and hands the whole bundle to the next activity.
     */
    private Bundle extras;
    /**
     * Content URI of the camera file, passed as EXTRA_OUTPUT so the camera writes the full image
     * into that file instead of returning it in the result intent.
     */
    private Uri photoUri;
    /**
     * Starts as the path of the camera file made in initData. A successful gallery pick replaces
     * it, and a successful camera result sets it back to the camera file.
     */
    private String photoPath = "";
    /**
     * Path of the camera file made in initData, whose URI is handed to the camera.
     */
    private String cameraPath = "";
    /**
     * Set only by a successful camera result or a gallery pick that resolved to a path; it decides
     * whether the button moves on or opens the picker.
     */
    private boolean photoSelected;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_drivecard);
        // Binding has to run before initData, because initData writes to tvTitle.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        extras = getIntent().getExtras();
        StatusBarUtils.setStatusBar(this);
        tvTitle.setText("上传行驶证");
        // One file per activity instance, so every camera attempt writes into the same file and
        // reuses the same URI.
        File tempFile = FileUtils.createImageFile(this);
        photoPath = tempFile.getPath();
        cameraPath = photoPath;
        photoUri = FileUtils.getUriForFile(this, tempFile);
    }

    private void showPhotoPickerDialog() {
        // Item index 0 starts the camera and index 1 the gallery; the switch on which depends on
        // this order.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).setItems(new String[]{"拍照", "从手机相册选择"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // Capture starts only from onGranted; a denial just shows a toast listing
                        // the refused permissions, and nothing else changes.
                        Acp.getInstance(UploadDriveCardActivityBak.this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(), new AcpListener() {
                            @Override
                            public void onGranted() {
                                Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                it.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                startActivityForResult(it, 1);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtils.showToast(UploadDriveCardActivityBak.this, permissions.toString() + "权限拒绝");
                            }
                        });
                        break;
                    case 1:
                        // ACTION_PICK on external images returns a content URI in the result data,
                        // which the request-code-2 branch resolves to a file path.
                        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pickIntent, 2);
                        break;
                }
            }
        }).create();
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1: photo taken with the camera, 2: photo picked from the gallery
        switch (requestCode) {
            case 1:
                // A cancelled or failed capture leaves photoPath, the preview and photoSelected as
                // they were.
                if (resultCode == RESULT_OK) {
                    // cameraPath names the file whose URI was handed to the camera.
                    photoPath = cameraPath;
                    File file = new File(photoPath);
                    llSelPhoto.setVisibility(View.GONE);
                    ivPhoto.setVisibility(View.VISIBLE);
                    // Glide decodes from the file on disk, showing the placeholder until the image
                    // loads; centerCrop fills the ImageView.
                    Glide.with(this)
                            .load(file)
                            .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                            .into(ivPhoto);
                    photoSelected = true;
                    btn.setText("下一步");
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // The content URI is queried for the DATA column to get a file path, because
                    // the preview and the next activity both work from a path.
                    Uri uri = data.getData();
                    String[] projection = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
                    String dataStr = null;
                    if (cursor != null) {
                        try {
                            int columnIndex = cursor.getColumnIndex(projection[0]);
                            // A cursor with no rows, or without the DATA column, leaves dataStr
                            // null.
                            if (cursor.moveToFirst() && columnIndex >= 0) {
                                dataStr = cursor.getString(columnIndex);
                            }
                        } finally {
                            // The finally block closes the cursor even when reading from it
                            // throws.
                            cursor.close();
                        }
                    }
                    // Without a path the pick is ignored, so the preview and photoSelected stay as
                    // they were.
                    if (dataStr == null) {
                        break;
                    }
                    File file = new File(dataStr);
                    photoPath = file.getPath();
                    llSelPhoto.setVisibility(View.GONE);
                    ivPhoto.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(file)
                            .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                            .into(ivPhoto);
                    photoSelected = true;
                    btn.setText("下一步");
                }
                break;
        }

    }

    @OnClick({R.id.ll_back, R.id.ll_sel_photo, R.id.iv_photo, R.id.btn, R.id.ll_tel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn:
                // For example, after a gallery pick photoPath holds that image's path, so it is
                // stored under "path" and the original extras travel on with it.
                if (photoSelected) {
                    extras.putString("path", photoPath);
                    Intent it = new Intent(this, HighInsuranceCertificationActivity.class);
                    it.putExtras(extras);
                    startActivity(it);
                } else {
                    showPhotoPickerDialog();
                }
                break;
            case R.id.ll_sel_photo:
                showPhotoPickerDialog();
                break;
            case R.id.iv_photo:
                showPhotoPickerDialog();
                break;
        }
    }

}
