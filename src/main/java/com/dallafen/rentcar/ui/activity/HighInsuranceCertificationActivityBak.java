/*
 * Lets the user attach a certification photo for a car, taken with the camera or picked from the
 * gallery, and submit it with car details received from the launching screen. initData reads those
 * details from the intent extras and creates a fixed output file for the camera. onViewClicked
 * opens a chooser and starts the camera or the gallery with request codes 1 and 2, which
 * onActivityResult matches. Each picked image is compressed with Luban, encoded into imageData,
 * previewed in mImg, and hasImage is set. Only then does the commit button call
 * submitCertification, which compresses the body photo at path and sends both encoded images with
 * the extras.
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
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.AppManager;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.FileUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.LoadingDialog;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class HighInsuranceCertificationActivityBak extends BaseActivity {


    @BindView(R.id.high_insurance_certification_before_layout)
    LinearLayout mBeforeLayout;
    @BindView(R.id.high_insurance_certification_img)
    ImageView mImg;
    @BindView(R.id.high_insurance_certification_after_layout)
    LinearLayout mAfterLayout;

    /**
     * Set only after a compressed image has been encoded into imageData; the commit button refuses
     * to submit while it is false.
     */
    private boolean hasImage;
    private LoadingDialog loadingDialog;
    private RentCarApi insuranceApi;
    /**
     * Fixed target of the camera capture, created once in initData; request code 1 reads the photo
     * back from this path, so every retake in the same activity instance overwrites the same file.
     */
    private String photoPath = "";//拍照图片的文件路径
    private String carId = "";//车辆id

    private String seats = "";//座位数
    private String owner = "";//拥有者
    private String location = "";//详细地址
    private String userId = "";//用户Id
    /**
     * submitCertification compresses and encodes this file as the insurance image, separately from
     * the photo picked on this screen.
     */
    private String path = "";//车身正照路径
    private String driverNumber = "";//乘驾人数
    private String plateNumber = "";//车牌号码
    private String latitude = "";//纬度
    private String longitude = "";//经度
    private String carTypeId = "";//车型Id
    /**
     * Both the camera and the gallery paths overwrite this, so only the latest pick is sent.
     */
    private String imageData = "";//编码后的图片

    //其他获取
    private String distinguishNumber = "";//车辆识别号
    private String engineNumber = "";//发动机号
    private String city = "";//发证地址

    private Bundle extras;
    private Uri photoUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the bus holds no reference once the
        // activity is destroyed.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_high_insurance_certification);
        // Must follow setContentView, because the generated binding looks up the @BindView ids in
        // the inflated layout and throws if any is absent.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);//设置状态栏颜色
        StatusBarUtils.setLightMode(this);//设置状态栏文字颜色
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Concatenating with "" turns whatever SpUtils returns into a String, so a stored
        // non-string value still yields text.
        userId = "" + SpUtils.get(this, "user_id", "");//获取用户id
        //获取intent意图，和extras
        Intent intent = getIntent();
        // The launching intent must carry extras, or getExtras returns null and the reads below
        // fail. Each getString passes the field's initial value as its default, so a missing key
        // never leaves a field null.
        extras = intent.getExtras();
        plateNumber = extras.getString("lpNum", plateNumber);//车牌号
        carTypeId = extras.getString("carTypeId", carTypeId);//车型Id
        owner = extras.getString("owner", owner);//车辆所有者
        seats = extras.getString("seats", seats);//可乘坐数
        driverNumber = extras.getString("dNum", driverNumber);//当载人数
        longitude = extras.getString("lngX", longitude);//经度
        latitude = extras.getString("latY", latitude);//纬度
        location = extras.getString("loc", location);//详细位置
        path = extras.getString("path", path);//正照
        carId = extras.getString("carid", carId);//车辆id
        //其他获取
        distinguishNumber = extras.getString("Distinguishnumber", distinguishNumber);//车辆识别号
        engineNumber = extras.getString("Enginenumber", engineNumber);//发动机号
        city = extras.getString("city", city);//发证地址


        /**
         * 获取文件位置
         */
        File outputImage = FileUtils.createImageFile(this);
        // The file is created before any capture so that its path and Uri can be given to the
        // camera up front and read back for request code 1.
        photoPath = outputImage.getPath();
        photoUri = FileUtils.getUriForFile(this, outputImage);//Uri信息

        //初始化参数
        loadingDialog = new LoadingDialog(this);//等待dialog


        //初始化接口请求
        insuranceApi = new RentCarApi(this);
    }


    /**
     * All five clickable ids reach this method through the generated binding. The commit, image
     * and image-layout ids share one branch, so any of them opens the photo source chooser.
     */
    @OnClick({R.id.high_insurance_certification_back, R.id.high_insurance_certification_img_layout, R.id.high_insurance_certification_commit, R.id.high_insurance_certification_img, R.id.high_insurance_certification_commit_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.high_insurance_certification_back://返回
                finish();
                break;
            //拍照dialog
            case R.id.high_insurance_certification_commit:
            case R.id.high_insurance_certification_img:
            case R.id.high_insurance_certification_img_layout:
                new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                        .setItems(new String[]{"拍照", "从手机相册选择"}, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0://选择的：拍照
                                        // The camera starts only after the CAMERA permission is
                                        // granted; on denial the toast lists the refused
                                        // permissions and nothing is launched.
                                        Acp.getInstance(HighInsuranceCertificationActivityBak.this).request(
                                                new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA)
                                                        .build(), new AcpListener() {
                                                    @Override
                                                    public void onGranted() {
                                                        // 处理成功后的相关逻辑
                                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//启动相机程序
                                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);//拍照结果写入photoUri
                                                        // Request code 1 marks a camera capture.
                                                        // onActivityResult reads the file from photoPath
                                                        // because the camera writes to photoUri instead of
                                                        // returning the image.
                                                        startActivityForResult(intent, 1);//打开相机，结果在onActivityResult中处理
                                                    }

                                                    @Override
                                                    public void onDenied(List<String> permissions) {
                                                        // 处理失败后的相关逻辑
                                                        ToastUtils.show(HighInsuranceCertificationActivityBak.this, permissions.toString() + "权限拒绝");
                                                    }
                                                });
                                        break;
                                    case 1://选择的：相册
                                        Intent intent = new Intent(Intent.ACTION_PICK,//相册
                                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        // Request code 2 marks a gallery pick; the chosen item's
                                        // content Uri comes back in the result intent.
                                        startActivityForResult(intent, 2);
                                        break;
                                }
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.high_insurance_certification_commit_2://提交审核
                // Submitting needs a picked image and no upload already in progress, so a second
                // tap while the dialog shows cannot start another compress-and-upload.
                if (hasImage && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                    submitCertification();//提交审核
                } else {
                    ToastUtils.show(this, "请先上传图片");
                }
                break;
        }
    }


    /**
     * 提交认证
     */
    private void submitCertification() {
        // Compresses the body photo at path, not the image picked here, then encodes the result
        // and uploads it with imageData and the extras. The loading dialog stays up through
        // compression and the request and is dismissed on every outcome: compression error,
        // request error, completion or response.
        Luban.with(this)
                .load(new File(path))//传入要压缩的图片
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {

                        loadingDialog.show();
                    }

                    @Override
                    public void onSuccess(File file) {
                        String insuranceImage = FileUtils.encodeFile(file);//转换成字符
                        // The string arguments are positional. Their order must match
                        // uploadCarAuthentication's parameter list.
                        insuranceApi.uploadCarAuthentication(new Subscriber<Map<String, Object>>() {
                            @Override
                            public void onCompleted() {
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onNext(Map<String, Object> map) {
                                // Appending "" turns a missing key into the text "null" instead of
                                // a null reference, so the String switch below cannot throw on it.
                                String msg = map.get("msg") + "";
                                String describe = map.get("describe") + "";
                                loadingDialog.dismiss();
                                ToastUtils.show(HighInsuranceCertificationActivityBak.this, describe);
                                // Only the exact message "success" closes the flow: the add-car
                                // and driving-card screens are finished through AppManager, then
                                // this one, so the user does not go back to them. Any other
                                // message only shows describe.
                                switch (msg) {
                                    case "success":
                                        AppManager.getInstance().finishActivityByClass(AddCarActivity.class);//完成配置finish
                                        AppManager.getInstance().finishActivityByClass(UploadDriveCardActivity.class);//完成配置finish
                                        finish();//完成配置finish
                                        break;
                                    default:
                                        break;
                                }

                            }
                        }, plateNumber, carTypeId, owner, seats, driverNumber, longitude, latitude, location, userId, insuranceImage, imageData, carId, distinguishNumber, engineNumber, city);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        Log.e("error", e.toString());
                        loadingDialog.dismiss();
                    }
                }).launch();//启动压缩
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches end in the same compress, encode and display steps. A result other than
        // RESULT_OK leaves the layouts, imageData and hasImage unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The result intent is not used here, since with EXTRA_OUTPUT the photo is
                    // written to the pre-created file.
                    File file = new File(photoPath);
                    Log.e("dsds", photoUri.getPath() + "," + photoPath);

                    Luban.with(this)
                            .load(file)//传入要压缩的图片
                            .setCompressListener(new OnCompressListener() {

                                @Override
                                public void onStart() {

                                    loadingDialog.show();
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // The views swap from the placeholder to the preview only
                                    // after compression succeeds, so a failed compression keeps
                                    // the previous state.
                                    mBeforeLayout.setVisibility(View.GONE);
                                    mAfterLayout.setVisibility(View.VISIBLE);
                                    imageData = FileUtils.encodeFile(file);//转成字符用于作为参数上传图片
                                    Log.e("dsdsd", imageData);
                                    Glide.with(HighInsuranceCertificationActivityBak.this).load(file).apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(mImg);//选择图片后回显
                                    // Set after imageData is filled, so a submission started from
                                    // here on carries this encoded image.
                                    hasImage = true;
                                    loadingDialog.dismiss();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    Log.e("error", e.toString());
                                    loadingDialog.dismiss();
                                }
                            }).launch();//启动压缩

                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    //从相册拿图片
                    Uri uri = data.getData();
                    // Resolves the picked content Uri to a file path through the MediaStore DATA
                    // column, because Luban is given a File.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                    // A missing or empty cursor means the provider returned no row for this Uri.
                    // The cursor is closed if present, and break leaves the switch without
                    // compressing.
                    if (cursor == null || !cursor.moveToFirst()) {
                        if (cursor != null) cursor.close();
                        ToastUtils.show(this, "图片获取失败");
                        break;
                    }
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String pickedPath = cursor.getString(columnIndex);
                    cursor.close();
                    // The DATA column can hold null. That case is reported the same way rather
                    // than passed to new File, which throws on a null path.
                    if (pickedPath == null) {
                        ToastUtils.show(this, "图片获取失败");
                        break;
                    }
                    File file = new File(pickedPath);
                    Luban.with(this)
                            .load(file)//传入要压缩的图片
                            .setCompressListener(new OnCompressListener() {

                                @Override
                                public void onStart() {

                                    loadingDialog.show();
                                }

                                @Override
                                public void onSuccess(File file) {
                                    mBeforeLayout.setVisibility(View.GONE);
                                    mAfterLayout.setVisibility(View.VISIBLE);
                                    imageData = FileUtils.encodeFile(file);//转成字符用于作为参数上传图片
                                    Log.e("dsdsd", imageData);
                                    Glide.with(HighInsuranceCertificationActivityBak.this).load(file).apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(mImg);//选择图片后回显
                                    hasImage = true;
                                    loadingDialog.dismiss();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    Log.e("error", e.toString());
                                    loadingDialog.dismiss();
                                }
                            }).launch();//启动压缩

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity. The unregister call pairs with the registration in onCreate.
        loadingDialog.dismiss();
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }
}
