/*
 * Lets the user collect up to six accident photos for one insurance record, compress them and
 * upload them, or, when opened in uploaded mode, shows the record's server photos read-only.
 * photoPaths is the list that the grid adapter and every handler work on. While hasPlaceholder is
 * true, index 0 is the add-photo placeholder entry, so handlers shift positions and size limits by
 * one. Tapping the placeholder opens a popup whose camera and gallery choices request permissions
 * and start activities, and onActivityResult appends what they return. Submitting drops the
 * placeholder, compresses each photo to Base64, joins the results with commas and posts them, and
 * a failure puts the placeholder back.
 */
package com.dallafen.rentcar.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.BaseRecyclerAdapter;
import com.dallafen.rentcar.adapter.SelPhotoAdapter;
import com.dallafen.rentcar.application.MyApplication;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.FileUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.LoadingDialog;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Subscriber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements View.OnClickListener so the three popup buttons wired in initViews share onClick,
 * which switches on the view id.
 */
public class InsurancePhotoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_pssm)
    TextView tvPssm;
    @BindView(R.id.ll_not_has_photo)
    AutoLinearLayout llNotHasPhoto;
    private LoadingDialog loadingDialog;
    private RentCarApi apiService;
    private PopupWindow popupWindow;
    private View popupView;
    private SelPhotoAdapter photoAdapter;
    private Set<Integer> selectedPositions;
    /**
     * Content URI of the file the camera writes into; photoFilePath holds the same file's path,
     * which onActivityResult adds to the list because the camera result carries no path.
     */
    private Uri photoUri;
    private ArrayList<String> photoPaths;
    /**
     * Kept as a field because the permission callback in openGallery reads it after the request
     * has been made.
     */
    private ImgSelConfig imgSelConfig;
    private boolean hasPlaceholder = true; // 列表第一项是否为“添加照片”的占位图
    private boolean uploaded = false;//当前是否是已上传状态
    /**
     * Record id from the "aid" extra; it is used both to fetch server photos and as the upload
     * target.
     */
    private String insuranceId = "";
    private String userId = "";
    private String photoFilePath = "";

    /**
     * Dims (0.5) or restores (1.0) the whole activity window behind the popup by changing the
     * window's layout alpha.
     */
    private void setWindowAlpha(float f) {

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = f;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Runs after a failed compression or upload, by which time the submit step has already removed
     * the placeholder. It re-inserts the placeholder at index 0 only if fewer than six photos
     * remain, since six photos fill the grid with no add slot. For example, 4 photos gives
     * placeholder plus 4; 6 photos stay as they are.
     */
    private void restorePlaceholder() {
        if (!hasPlaceholder && photoPaths.size() < 6) {
            photoPaths.add(0, "2130837587");
            hasPlaceholder = true;
            photoAdapter.setUseResourceId(true);
        }
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * position is the adapter position, so it already counts the placeholder when one is present.
     * After the removal the placeholder is back at index 0 either way: a full grid of 6 photos
     * minus one becomes placeholder plus 5.
     */
    private void confirmDeletePhoto(final int position) {
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setMessage("您确定要删除这张照片吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        photoPaths.remove(position);
                        photoAdapter.setUseResourceId(true);
                        if (!hasPlaceholder) {
                            photoPaths.add(0, "2130837587");
                        }
                        hasPlaceholder = true;
                        photoAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void openImagePager(int index, ArrayList<String> paths) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", paths);
        intent.putExtra("image_index", index);
        // A negative request code means no result is delivered, so closing the viewer never
        // reaches onActivityResult.
        startActivityForResult(intent, -1);
    }

    /**
     * Entry point for other screens: it passes the record id as "aid" and the mode as "UPLOADED",
     * and uses request code 1 so the caller can react to RESULT_OK after a successful upload.
     */
    public static void startForResult(Activity activity, String oid, boolean uploaded) {
        Intent intent = new Intent(activity, InsurancePhotoActivity.class);
        intent.putExtra("aid", oid);
        intent.putExtra("UPLOADED", uploaded);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * photoBase64 is the comma-joined Base64 of every listed photo; whatever the reply, the
     * loading dialog is dismissed.
     */
    private void submitInsurance(String photoBase64) {
        apiService.uploadInsurancePhotos(new Subscriber<Map<String, Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                // The placeholder was removed before submitting, so a network failure must restore
                // it for the user to keep editing.
                restorePlaceholder();
            }

            @Override
            public void onNext(Map<String, Object> stringObjectMap) {
                handleResponse(stringObjectMap);
            }

            @Override
            public void onStart() {
            }

            public void handleResponse(Map<String, Object> stringObjectMap) {
                // Appending "" turns a missing key into the string "null" instead of throwing, so
                // the switch always has a value to compare.
                final String msg = stringObjectMap.get("msg") + "";
                String describe = stringObjectMap.get("describe") + "";

                loadingDialog.dismiss();
                ToastUtils.showToast(InsurancePhotoActivity.this, describe);

                switch (msg) {
                    case "success":
                        // Only "success" closes the screen with RESULT_OK. Any other msg shows
                        // the describe text and puts the placeholder back.
                        setResult(RESULT_OK, getIntent());
                        finish();
                        break;
                    default:
                        restorePlaceholder();
                        break;
                }
            }
        }, insuranceId, photoBase64);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_photo);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);

        initViews();

    }

    /**
     * Order matters here: the extras are read first because uploaded decides read-only mode,
     * whether the placeholder is added and whether server photos are fetched.
     */
    private void initViews() {
        userId = "" + SpUtils.getString(this, "user_id", "");
        insuranceId = getIntent().getStringExtra("aid");
        uploaded = getIntent().getBooleanExtra("UPLOADED", false);
        tvTitle.setText("出险照片");
        popupView = getLayoutInflater().inflate(R.layout.pop_add_photo, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        popupView.findViewById(R.id.tv_take_photo).setOnClickListener(InsurancePhotoActivity.this);
        popupView.findViewById(R.id.tv_select_photo).setOnClickListener(InsurancePhotoActivity.this);
        popupView.findViewById(R.id.tv_cancle).setOnClickListener(InsurancePhotoActivity.this);
        photoPaths = new ArrayList<>();
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new SelPhotoAdapter();
        photoAdapter.setReadOnly(uploaded);
        photoAdapter.setItems(photoPaths);
        recycler.setAdapter(photoAdapter);
        // Only editable mode starts with the placeholder entry, so an uploaded record's grid holds
        // just server URLs.
        if (!uploaded) {
            photoPaths.add("2130837587");
        }
        //根据是否已上传来定
        if (uploaded) {
            llNotHasPhoto.setVisibility(View.GONE);
            loadPhotos();
        } else {
            llNotHasPhoto.setVisibility(View.VISIBLE);
        }
        selectedPositions = new HashSet<>();
        photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // In uploaded mode nothing was inserted before the server images, so the adapter
                // position is used directly as the viewer index.
                if (uploaded) {
                    openImagePager(position, photoPaths);
                } else {
                    if (hasPlaceholder) {
                        if (position == 0) {
                            //点击“添加照片的占位图”
                            showPopup();
                        } else {
                            ArrayList<String> paths = new ArrayList<String>();
                            paths.addAll(photoPaths);
                            paths.remove(0);//这里原有数据集的第一个是占位图，我们要排除掉
                            openImagePager(position - 1, paths);//传给imagePager的就少一张占位图了，所以position需要-1
                        }
                    } else {
                        //没有占位图，position不需要调整
                        openImagePager(position, photoPaths);
                    }
                }
            }

            @Override
            public void onItemLongClick(int position, Object item) {

            }


        });
        photoAdapter.setOnDeleteListener(new SelPhotoAdapter.OnPhotoDeleteListener() {
            @Override
            public void onDelete(int position) {
                confirmDeletePhoto(position);
            }
        });

        // Prepares a first camera target file; each take-photo tap creates a new one before the
        // camera starts.
        createPhotoFile();
        loadingDialog = new LoadingDialog(this);
        apiService = new RentCarApi(this);
    }

    /**
     * Keeps photoFilePath and photoUri pointing at the same new file. It must run before
     * openCamera, because the camera writes to photoUri and onActivityResult later reads
     * photoFilePath.
     */
    private void createPhotoFile() {
        File photoFile = FileUtils.createImageFile(this);
        photoFilePath = photoFile.getPath();
        photoUri = FileUtils.getUriForFile(this, photoFile);
    }

    /**
     * The reply is a list whose first map holds msg, describe and a "date" list. The "imageurl" of
     * each entry is appended to photoPaths, which has no placeholder in this mode. A retry
     * restores the content view and sends the same request again.
     */
    private void loadPhotos() {
        addSubscription(httpClient.getAtriskDetailImages(insuranceId), new ProgressSubscriber(this) {
            @Override
            public void onRetry() {
                showContent();
                loadPhotos();
            }


            @Override
            public void onNext(Object o) {
                List<Map<String, Object>> result = (List<Map<String, Object>>) o;
                Map<String, Object> stringObjectMap = result.get(0);
                String msg = stringObjectMap.get("msg") + "";
                String describe = stringObjectMap.get("describe") + "";

                switch (msg) {
                    case "success":
                        List<Map<String, Object>> date = (List<Map<String, Object>>) stringObjectMap.get("date");
                        for (int i = 0; i < date.size(); i++) {
                            photoPaths.add(date.get(i).get("imageurl") + "");
                        }
                        photoAdapter.notifyDataSetChanged();
                        break;
                    default:
                        ToastUtils.showToast(InsurancePhotoActivity.this, describe);
                        break;
                }
            }
        });
    }

    /**
     * Shows the add-photo sheet at the bottom of the screen and dims the window; the dismiss
     * listener set in initViews restores full opacity.
     */
    private void showPopup() {
        popupWindow.setAnimationStyle(R.style.popupAnimation);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // 设置好参数之后再show
        popupWindow.showAtLocation(recycler, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.5f);
    }

    /**
     * The limit is computed from photoPaths, which still contains the placeholder. With the
     * placeholder and 2 photos (size 3), up to 4 more can be picked, and onActivityResult then
     * drops the placeholder, leaving 6 photos.
     */
    private void openGallery() {
        // 最多选择 7 - 当前数量 张图片
        imgSelConfig = MyApplication.getImgSelConfigBuilder(false)
                .maxNum(7 - photoPaths.size())
                .build();


        // Storage and camera permissions are requested before the picker starts; the picker's
        // result returns with request code 1.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).build(), new AcpListener() {
            @Override
            public void onGranted() {
                ImgSelActivity.startActivity(InsurancePhotoActivity.this, imgSelConfig, 1);
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtils.showToast(InsurancePhotoActivity.this, permissions.toString() + "权限拒绝");
            }
        });
    }

    /**
     * Once permissions are granted, the capture app is told to write into photoUri and is started
     * with request code 0. If external storage is not mounted, a toast is shown instead.
     */
    private void openCamera() {
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).build(), new AcpListener() {

            @Override
            public void onGranted() {
                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(intent, 0);
                } else {
                    ToastUtils.showToast(InsurancePhotoActivity.this, "sdcard不可用");
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtils.showToast(InsurancePhotoActivity.this, permissions.toString() + "权限拒绝");
            }
        });
    }

    /**
     * Starts one Luban compression for each entry of photoPaths, whose placeholder the caller has
     * already removed. Each success appends ",<base64>" to sb and adds a marker to list. When the
     * marker count reaches photoPaths.size(), the leading comma is removed and the string is
     * submitted, so three photos give "a,b,c" in the order the callbacks arrive.
     */
    private void compressAndSubmit() {
        final StringBuilder sb = new StringBuilder();
        final List<Boolean> list = new ArrayList<>();
        for (int i = 0; i < photoPaths.size(); i++) {
            Luban.with(this)
                    .load(new File(photoPaths.get(i)))     //传人要压缩的图片
                    .setCompressListener(new OnCompressListener() {

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            //  压缩成功后调用，返回压缩后的图片文件
                            String fileBase64 = FileUtils.encodeToBase64(file);
                            sb.append("," + fileBase64);
                            list.add(true);
                            if (list.size() == photoPaths.size()) {//全部图片已处理完毕
                                // deleteCharAt(0) strips the comma that precedes the first
                                // segment.
                                String content = sb.deleteCharAt(0).toString();
                                submitInsurance(content);//提交
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("error", e.toString()); //  当压缩过去出现问题时调用
                            // Closes the loading dialog and re-adds the placeholder so the user
                            // can change the selection again.
                            loadingDialog.dismiss();
                            restorePlaceholder();
                        }
                    })
                    .launch();
        }

    }

    /**
     * Request code 1 (the value of RESULT_FIRST_USER) is the gallery picker and 0 (the value of
     * RESULT_CANCELED) is the camera. These constants are compared with requestCode only because
     * their values equal those codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_FIRST_USER && resultCode == RESULT_OK && data != null) {
            //选择图片
            ArrayList<String> result = data.getStringArrayListExtra("result");

            // Picked paths are appended after the placeholder at index 0.
            for (String s : result) {
                photoPaths.add(s);
            }

            // Seven entries means placeholder plus six photos, so the placeholder is dropped and
            // the adapter leaves resource-id mode.
            if (photoPaths.size() > 6) {
                photoPaths.remove(0);
                hasPlaceholder = false;
                photoAdapter.setUseResourceId(false);
            }

            photoAdapter.notifyDataSetChanged();
        }
        if (requestCode == RESULT_CANCELED && resultCode == RESULT_OK) {
            //拍照
            Log.e("dsds", photoFilePath);
            File f = new File(photoFilePath);

            // The capture result carries no path, so the file prepared by createPhotoFile is what
            // gets listed.
            photoPaths.add(photoFilePath);
            // Same cap as the gallery branch: placeholder plus 5 photos plus this shot makes 7, so
            // the placeholder goes.
            if (photoPaths.size() > 6) {
                photoPaths.remove(0);
                hasPlaceholder = false;
                photoAdapter.setUseResourceId(false);
            }


            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the popup buttons. Each choice dismisses the popup, which also restores window alpha
     * through the dismiss listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                popupWindow.dismiss();
                break;
            case R.id.tv_take_photo:
                // A new target file for each shot keeps an earlier photo's file, still listed in
                // photoPaths, from being overwritten.
                createPhotoFile();
                openCamera();
                popupWindow.dismiss();
                break;
            case R.id.tv_select_photo:
                openGallery();
                popupWindow.dismiss();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the loading dialog in case an upload is still running when the screen is
        // destroyed.
        loadingDialog.dismiss();
        super.onDestroy();
    }

    @OnClick({R.id.ll_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_submit:
                // With the placeholder present, a size of 1 means no real photo has been added
                // yet.
                if (photoPaths.size() == 1) {
                    ToastUtils.showToast(this, "请先上传图片");
                    return;
                }
                // The placeholder must leave the list before compression, because
                // compressAndSubmit loads every entry of photoPaths as a file.
                if (hasPlaceholder) {
                    photoPaths.remove(0);
                    hasPlaceholder = false;
                    photoAdapter.setUseResourceId(false);
                    photoAdapter.notifyDataSetChanged();
                }
                loadingDialog.show();
                compressAndSubmit();
                break;
        }
    }


}
