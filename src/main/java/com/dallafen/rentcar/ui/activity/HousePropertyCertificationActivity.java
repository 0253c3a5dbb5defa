/*
 * Lets the user supply two photos, each taken with the camera or picked from the gallery, then
 * compresses, previews and submits both with the stored user id through RentCarApi. A click on a
 * photo slot records the target slot in isPhoto1Selected and opens a chooser. The chooser starts
 * either the camera (request 1), which writes into the file prepared at cameraUri, or the gallery
 * picker (request 2). onActivityResult resolves the image file and compresses it with Luban. Its
 * callback shows the preview, stores the encoded file under "img1" or "img2" in uploadParams and
 * sets that slot's flag. submit sends the request only when both flags are set.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.FileUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.LoadingDialog;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class HousePropertyCertificationActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_sel_photo1)
    AutoLinearLayout llSelPhoto1;
    @BindView(R.id.iv_photo1)
    ImageView ivPhoto1;
    @BindView(R.id.ll_sel_photo2)
    AutoLinearLayout llSelPhoto2;
    @BindView(R.id.iv_photo2)
    ImageView ivPhoto2;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Handed to the camera as EXTRA_OUTPUT and pointing at the same file as imagePath, so after a
     * capture the photo is read from imagePath and the result Intent is not used.
     */
    private Uri cameraUri;
    private String imagePath = "";
    /**
     * Holds the encoded compressed photos under the keys "img1" and "img2"; choosing a new photo
     * for a slot overwrites that slot's earlier entry.
     */
    private Map<String, Object> uploadParams;
    private LoadingDialog loadingDialog;
    private RentCarApi certificationApi;
    private String userId = "";
    /**
     * The slot that the next activity result fills, true for slot one. It is set before the
     * chooser opens and read only when the result arrives, so it is saved and restored across
     * recreation.
     */
    private boolean isPhoto1Selected = true;
    /**
     * Each flag becomes true only after compression succeeds and the encoded image is stored in
     * uploadParams, so a true flag means that slot's map key is present.
     */
    private boolean img1Uploaded = false, img2Uploaded = false;//标识照片是否已上传，避免在有的照片没有上传，就提交了

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_property_certification);
        ButterKnife.bind(this);
        initView();
        // Order matters: initData makes a fresh file and URI on every creation, and the restore
        // below then replaces them with the saved pair, which is where a pending capture is being
        // written.
        initData();
        // A screen recreated while the camera was open keeps the file that the camera writes.
        if (savedInstanceState != null && savedInstanceState.getString("imagePath") != null) {
            imagePath = savedInstanceState.getString("imagePath");
            cameraUri = savedInstanceState.getParcelable("cameraUri");
            isPhoto1Selected = savedInstanceState.getBoolean("isPhoto1Selected");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
        outState.putParcelable("cameraUri", cameraUri);
        outState.putBoolean("isPhoto1Selected", isPhoto1Selected);
    }

    private void initData() {
        // Concatenating with "" turns the stored value into a String, and the default "" is used
        // when no id has been saved.
        userId = SpUtils.get(HousePropertyCertificationActivity.this, "user_id", "") + "";

        // The capture target is created up front so that cameraUri exists before any chooser
        // opens; gallery picks never use this file.
        File file = FileUtils.createImageFile(this);
        imagePath = file.getPath();
        cameraUri = FileUtils.getUriForFile(this, file);

        uploadParams = new HashMap<>();

        loadingDialog = new LoadingDialog(HousePropertyCertificationActivity.this);
        certificationApi = new RentCarApi(HousePropertyCertificationActivity.this);
    }

    private void initView() {
        StatusBarUtils.setLightMode(this);
        tvTitle.setText("房产证认证");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still showing for a compression in progress when the screen goes
        // away.
        loadingDialog.dismiss();
    }

    /**
     * The empty-slot layout and the preview image of a slot both open the chooser for that slot,
     * so a filled slot can be replaced by tapping its preview.
     */
    @OnClick({R.id.ll_back, R.id.ll_sel_photo1, R.id.iv_photo1, R.id.ll_sel_photo2, R.id.iv_photo2, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_sel_photo1:
                isPhoto1Selected = true;
                showPhotoChooser();
                break;
            case R.id.iv_photo1:
                isPhoto1Selected = true;
                showPhotoChooser();
                break;
            case R.id.ll_sel_photo2:
                isPhoto1Selected = false;
                showPhotoChooser();
                break;
            case R.id.iv_photo2:
                isPhoto1Selected = false;
                showPhotoChooser();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Both slots must be filled. For example, with only photo one chosen, img2Uploaded is
        // still false and a toast is shown instead of a request.
        if (img1Uploaded && img2Uploaded) {
            uploadCertification();
        } else {
            ToastUtils.show(HousePropertyCertificationActivity.this, "请先上传照片");
        }
    }

    private void uploadCertification() {
        // Sends userId and the two encoded images; both map lookups find a value here because
        // submit calls this only when both flags are true.
        certificationApi.uploadHouseCertificate(new ResultSubscriber<Map<String, Object>>(HousePropertyCertificationActivity.this, null) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> t) {
                // Appending "" turns a missing key into the text "null", so a response without msg
                // never equals "success". The describe text is toasted in every case, and the
                // screen closes only on success.
                String msg = t.get("msg") + "";
                String describe = t.get("describe") + "";
                ToastUtils.show(HousePropertyCertificationActivity.this, describe);
                if (msg.equals("success")) {
                    finish();
                }
            }
        }, userId, uploadParams.get("img1") + "", uploadParams.get("img2") + "");
    }

    private void showPhotoChooser() {
        // Item 0 starts the camera and item 1 the gallery; their request codes 1 and 2 are the
        // cases onActivityResult switches on.
        new AlertDialog.Builder(HousePropertyCertificationActivity.this, R.style.MyAlertDialogStyle)
                .setItems(new String[]{"拍照", "从手机相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        switch (whichButton) {
                            case 0:
                                //拍照
                                Acp.getInstance(HousePropertyCertificationActivity.this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(),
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
                                                ToastUtils.show(HousePropertyCertificationActivity.this, list.toString() + "权限拒绝");
                                            }
                                        });


                                break;
                            case 1:
                                // ACTION_PICK on external images returns the chosen item's content
                                // URI as the result Intent's data, which case 2 below turns into a
                                // file path.
                                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent, 2);
                                break;
                        }
                    }

                }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // -1 is Activity.RESULT_OK; a cancelled capture leaves the slots, the map and the
                // flags unchanged.
                if (resultCode == -1) {
                    // The dialog shown here is dismissed in both Luban callbacks, on success and
                    // on error, so it never stays up after compression ends.
                    loadingDialog.show();
                    //拍照回调
                    File file_img = new File(imagePath);
                    //拍照数据
                    Log.e("dsds", cameraUri.getPath() + "," + imagePath);
                    // The slot chosen before the chooser opened decides which preview, map key and
                    // flag this result updates.
                    if (isPhoto1Selected) {
                        Luban.with(HousePropertyCertificationActivity.this)
                                .load(file_img)                     //传入要压缩的图片
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        // 压缩开始前调用，可以在方法内启动 loading UI
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // Hides the empty-slot layout and shows the preview in its
                                        // place.
                                        llSelPhoto1.setVisibility(View.GONE);
                                        ivPhoto1.setVisibility(View.VISIBLE);
                                        Glide.with(HousePropertyCertificationActivity.this).load(file).apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(ivPhoto1);
                                        // The entry is stored before the flag is set, keeping the
                                        // rule that a true flag implies the key is present.
                                        uploadParams.put("img1", FileUtils.encodeFile(file));
                                        img1Uploaded = true;
                                        loadingDialog.dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用
                                        Log.e("error", e.toString());
                                        // On failure the flag and any earlier entry for this slot
                                        // stay as they were.
                                        loadingDialog.dismiss();
                                    }
                                }).launch();
                    } else {
                        // Slot two: the same steps as above, writing to ivPhoto2, "img2" and
                        // img2Uploaded.
                        Luban.with(HousePropertyCertificationActivity.this)
                                .load(file_img)                     //传入要压缩的图片
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        // 压缩开始前调用，可以在方法内启动 loading UI
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        llSelPhoto2.setVisibility(View.GONE);
                                        ivPhoto2.setVisibility(View.VISIBLE);
                                        Glide.with(HousePropertyCertificationActivity.this).load(file).apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(ivPhoto2);
                                        uploadParams.put("img2", FileUtils.encodeFile(file));
                                        img2Uploaded = true;
                                        loadingDialog.dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用
                                        Log.e("error", e.toString());
                                        loadingDialog.dismiss();
                                    }
                                }).launch();
                    }

                }
                break;
            case 2:
                // The same RESULT_OK check; a cancelled pick changes nothing.
                if (resultCode == -1) {
                    loadingDialog.show();
                    Uri uri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    // Asks the provider for the DATA column of the picked item, which holds its
                    // file system path.
                    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                    // A null or empty cursor means the item could not be resolved: the cursor is
                    // closed if present, the dialog dismissed and the slot left unchanged.
                    if (cursor == null || !cursor.moveToFirst()) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        loadingDialog.dismiss();
                        return;
                    }

                    // getColumnIndex returns -1 when the provider has no such column, and that
                    // case is treated like a missing path.
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String file_path = columnIndex < 0 ? null : cursor.getString(columnIndex);
                    cursor.close();
                    if (file_path == null) {
                        loadingDialog.dismiss();
                        return;
                    }
                    // From here the picked file goes through the same compress, preview and store
                    // steps as a camera capture.
                    File file_multiImg = new File(file_path);
                    if (isPhoto1Selected) {
                        Luban.with(HousePropertyCertificationActivity.this)
                                .load(file_multiImg)                     //传入要压缩的图片
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        // 压缩开始前调用，可以在方法内启动 loading UI
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        llSelPhoto1.setVisibility(View.GONE);
                                        ivPhoto1.setVisibility(View.VISIBLE);
                                        Glide.with(HousePropertyCertificationActivity.this).load(file).apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(ivPhoto1);
                                        uploadParams.put("img1", FileUtils.encodeFile(file));
                                        img1Uploaded = true;
                                        loadingDialog.dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用
                                        Log.e("error", e.toString());
                                        loadingDialog.dismiss();
                                    }
                                }).launch();
                    } else {
                        // Slot two for a gallery pick, filling ivPhoto2, "img2" and img2Uploaded.
                        Luban.with(HousePropertyCertificationActivity.this)
                                .load(file_multiImg)                     //传入要压缩的图片
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        // 压缩开始前调用，可以在方法内启动 loading UI
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        llSelPhoto2.setVisibility(View.GONE);
                                        ivPhoto2.setVisibility(View.VISIBLE);
                                        Glide.with(HousePropertyCertificationActivity.this).load(file).apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(ivPhoto2);
                                        uploadParams.put("img2", FileUtils.encodeFile(file));
                                        img2Uploaded = true;
                                        loadingDialog.dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用
                                        Log.e("error", e.toString());
                                        loadingDialog.dismiss();
                                    }
                                }).launch();
                    }

                }
                break;
            // Other request codes are left to the super call above.
            default:
                break;
        }
    }
}
