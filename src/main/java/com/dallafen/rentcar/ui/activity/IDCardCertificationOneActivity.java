/*
 * Collects a single photo, taken with the camera or picked from the gallery, then compresses it
 * with Luban and previews it. The encoded file is stored under "img1" in the static
 * certificationParams map. Success also changes the commit button's text, which switches that
 * button from reopening the chooser to starting IDCardCertificationTwoActivity. Camera captures go
 * into a file prepared in initData, whose path and URI are saved and restored across recreation.
 * The screen registers with EventBusHelper when created, and on destroy it clears the map and
 * unregisters.
 */
package com.dallafen.rentcar.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.FileUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 身份证认证的第一个界面
 */
public class IDCardCertificationOneActivity extends AppCompatActivity {
    @BindView(R.id.id_card_certification_img)
    ImageView mImg;
    @BindView(R.id.id_card_certification_img_layout)
    LinearLayout mImgLayout;
    @BindView(R.id.id_card_certification_commit)
    Button mCommit;

    /**
     * Passed to the camera as EXTRA_OUTPUT; points at the same file as imagePath, which the
     * capture result is read from.
     */
    private Uri cameraUri;
    private String imagePath = "";
    /**
     * Static, so one map is shared by every instance of this class. Each creation replaces it with
     * a new map in initData, and onDestroy clears it.
     */
    public static Map<String, Object> certificationParams;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the registration lasts exactly as long
        // as the screen.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_id_card_certification_one);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        // initData runs first and makes a new file and URI. The restore below then replaces them
        // with the saved pair, which is the file a pending capture writes to.
        initData();
        // A screen recreated while the camera was open keeps the file that the camera writes.
        if (savedInstanceState != null && savedInstanceState.getString("imagePath") != null) {
            imagePath = savedInstanceState.getString("imagePath");
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
        outState.putParcelable("cameraUri", cameraUri);
    }

    private void initData() {
        // The capture target is created before any chooser opens; a gallery pick does not use it.
        File file = FileUtils.createImageFile(this);
        imagePath = file.getPath();
        cameraUri = FileUtils.getUriForFile(this, file);
        certificationParams = new HashMap<>();
    }

    @OnClick({R.id.id_card_certification_back, R.id.id_card_certification_img, R.id.id_card_certification_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_card_certification_back:
                finish();
                break;
            case R.id.id_card_certification_img:
                showPhotoChooser();
                break;
            case R.id.id_card_certification_commit:
                // The button's text works as state. It becomes the next-step text only after a
                // photo is compressed and stored, so until then a press reopens the chooser
                // instead of moving on.
                if (mCommit.getText().toString().equals("下一步")) {
                    // Starts the second screen without finishing this one, so this screen and its
                    // map stay alive underneath.
                    startActivity(new Intent(IDCardCertificationOneActivity.this, IDCardCertificationTwoActivity.class));
                } else {
                    showPhotoChooser();
                }
                break;
        }
    }

    private void showPhotoChooser() {
        // Item 0 starts the camera with request code 1 and item 1 the gallery with request code 2,
        // matching the cases in onActivityResult.
        new AlertDialog.Builder(IDCardCertificationOneActivity.this, R.style.MyAlertDialogStyle)
                .setItems(new String[]{"拍照", "从手机相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        switch (whichButton) {
                            case 0:
                                //拍照
                                Acp.getInstance(IDCardCertificationOneActivity.this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(),
                                        new AcpListener() {
                                            @Override
                                            public void onGranted() {
                                                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                // 指定照片保存路径
                                                camera.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                                                startActivityForResult(camera, 1);
                                            }

                                            @Override
                                            public void onDenied(List<String> list) {
                                                ToastUtils.show(IDCardCertificationOneActivity.this, list.toString() + "权限拒绝");
                                            }
                                        });


                                break;
                            case 1:
                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent, 2);
                                break;
                        }
                    }

                }).create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // -1 is Activity.RESULT_OK; a cancelled capture leaves the preview, the map and
                // the button unchanged. No loading dialog is shown while compression runs.
                if (resultCode == -1) {
                    //拍照回调
                    File file_img = new File(imagePath);

                    //拍照数据
                    Luban.with(IDCardCertificationOneActivity.this)
                            .load(file_img)                     //传入要压缩的图片
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用，可以在方法内启动 loading UI
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // The encoded form of the compressed file is what gets stored
                                    // in the shared map under "img1".
                                    String img1 = FileUtils.encodeFile(file);
                                    Glide.with(IDCardCertificationOneActivity.this)
                                            .load(file)
                                            .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                                            .into(mImg);
                                    mImgLayout.setVisibility(View.GONE);
                                    mImg.setVisibility(View.VISIBLE);
                                    certificationParams.put("img1", img1);
                                    // Marks the screen as complete, so the next press of the
                                    // button opens the second screen.
                                    mCommit.setText("下一步");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    Log.e("error", e.toString());
                                }
                            }).launch();


                }
                break;
            case 2:
                if (resultCode == -1) {
                    Uri uri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    // Reads the DATA column of the picked item to get its file system path.
                    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    // An empty cursor gives a null path, and the break below leaves the screen as
                    // it was.
                    String file_path = cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
                    cursor.close();
                    if (file_path == null) {
                        break;
                    }
                    File file_multiImg = new File(file_path);


                    Luban.with(IDCardCertificationOneActivity.this)
                            .load(file_multiImg)                     //传入要压缩的图片
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用，可以在方法内启动 loading UI
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // Same result as the camera branch: the encoded image goes to
                                    // "img1", the preview is shown and the button switches to
                                    // next-step.
                                    String img1 = FileUtils.encodeFile(file);
                                    mImgLayout.setVisibility(View.GONE);
                                    mImg.setVisibility(View.VISIBLE);
                                    certificationParams.put("img1", img1);
                                    mCommit.setText("下一步");
                                    Glide.with(IDCardCertificationOneActivity.this)
                                            .load(file)
                                            .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                                            .into(mImg);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    Log.e("error", e.toString());
                                }
                            })
                            .launch();

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Empties the shared static map, so no reader is left with this screen's photo after the
        // screen is destroyed.
        certificationParams.clear();
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }
}
