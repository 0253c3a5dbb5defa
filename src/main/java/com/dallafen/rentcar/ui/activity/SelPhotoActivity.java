/*
 * Lets the user collect up to six photos for an order, by camera or gallery, add a note and upload
 * them; when opened with UPLOADED set, it instead shows the order's stored photos read-only.
 * photoPaths is the one list shared by the grid adapter, the result handlers and the upload path,
 * and while addButtonShown is true its entry 0 is the add-photo button rather than a file.
 * Submitting drops that entry, compresses every remaining file with Luban, joins the results with
 * commas and sends them with the note through uploadPhotos. On success that call returns RESULT_OK
 * and finishes. onCreate binds the views with ButterKnife before initView, because initView reads
 * them.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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

public class SelPhotoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    @BindView(R.id.tv_sm)
    TextView tvSm;
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_pssm)
    TextView tvPssm;
    @BindView(R.id.btn_submit)
    Button mSubmit;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.ll_not_has_photo)
    AutoLinearLayout llNotHasPhoto;
    @BindView(R.id.tv_miaoshu)
    TextView tvMiaoshu;


    /**
     * Backing list of the grid. Entries are local file paths, server image URLs in read-only mode,
     * or the add-button entry at index 0.
     */
    private ArrayList<String> photoPaths;
    private SelPhotoAdapter photoAdapter;
    private Set<Integer> selectedSet;
    private View anchorView;
    private PopupWindow photoPopup;
    private View popupView;
    private Uri cameraUri;
    private ImgSelConfig imgSelConfig;
    /**
     * Invariant: true exactly while photoPaths starts with the add-button entry. Deleting, picking
     * and submitting all update it together with the list and with the adapter's setUseResourceId
     * flag.
     */
    private boolean addButtonShown = true;
    private boolean uploaded = false;
    /**
     * File path the camera writes to. It always refers to the same file as cameraUri;
     * prepareCameraFile sets both.
     */
    private String cameraPath = "";
    private String photoType = "";
    private LoadingDialog loadingDialog;
    private RentCarApi photoApi;
    private String userId = "";
    private String orderId = "";

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * position indexes photoPaths directly. After removing it, the add button is put back at index
     * 0 if it had been dropped for reaching six photos, so the user can add a replacement.
     */
    private void showDeleteConfirm(final int position) {
        new AlertDialog.Builder(this).setCancelable(true)
                .setMessage("您确定要删除这张照片吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        photoPaths.remove(position);
                        photoAdapter.setUseResourceId(true);
                        if (!addButtonShown) {
                            photoPaths.add(0, "2130837587");
                        }
                        addButtonShown = true;
                        photoAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * photosPath must contain only viewable images, so callers pass a copy without the add-button
     * entry while it is shown.
     */
    private void openImagePager(int position, ArrayList<String> photosPath) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", photosPath);
        intent.putExtra("image_index", position);
        startActivityForResult(intent, -1);
    }

    /**
     * The extra keys written here must match the ones initView reads back: title, UPLOADED, type
     * and ORDER_ID.
     */
    public static void start(final Activity activity,
                             String title,
                             boolean uploaded,
                             int requestCode,
                             String type,
                             String orderId) {
        Intent intent = new Intent(activity, SelPhotoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("UPLOADED", uploaded);
        intent.putExtra("type", type);
        intent.putExtra("ORDER_ID", orderId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * filename is the comma-joined list built by compressAndUpload. The request also carries the
     * order id, the note text, the user id from preferences and the photo type.
     */
    private void uploadPhotos(String filename) {
        photoApi.uploadOrderPhotos(new Subscriber<Map<String, Object>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
            }

            @Override
            public void onNext(Map<String, Object> data) {
                // Appending an empty string turns a missing key into the text "null" instead of
                // throwing.
                String msg = data.get("msg") + "";
                String describe = data.get("describe") + "";
                loadingDialog.dismiss();
                ToastUtils.show(SelPhotoActivity.this, describe);
                // The describe toast appears whatever the outcome. Only "success" closes the
                // screen, so on any other msg the user stays with the photos already submitted.
                switch (msg) {
                    case "success":
                        setResult(RESULT_OK, getIntent());
                        finish();
                        break;
                }
            }
        }, orderId, et.getText().toString(), filename, userId, photoType);
    }

    //判断editText 是否可以滚动
    private boolean isEditTextScrollable(EditText editText) {
        int scrollY = editText.getScrollY();//当前滚动的距离
        int scrollRange = editText.getLayout().getHeight(); //实际内容的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() -
                editText.getCompoundPaddingBottom(); //控件本身可以展示的内容高度
        int scrollDifference = scrollRange - scrollExtent; //内容高度-可展示高度=剩余应该滚动距离（如果为0不需要滚动）

        if (scrollDifference == 0) {
            return false;
        } else {
            // Example: content 500 px high in a 300 px box gives a difference of 200, and scrollY
            // 0 passes the second test (0 < 199), so the field counts as scrollable. With content
            // 200 px high the difference is -100, and at scrollY 0 both tests fail, so the result
            // is false.
            return (scrollY > 0) || (scrollY < scrollDifference - 1);
        }
    }

    private void initView() {
        // The preference value is appended to an empty string, so a missing entry turns into its
        // string form instead of a null reference.
        userId = SpUtils.get(this, "user_id", "") + "";
        String title = getIntent().getStringExtra("title");
        photoType = getIntent().getStringExtra("type");
        // 如果是获取取车值或者还车值，替换拍摄说明文本
        if (photoType.equals("UGetMileage") || photoType.equals("UReturnMileage")
                || photoType.equals("CGetMileage") || photoType.equals("CReturnMileage")) {
            tvPssm.setText("拍摄说明：请在车辆启动后，对车辆仪表盘进行拍摄，务必保证里程数的显示清晰、有效");
        }
        orderId = getIntent().getStringExtra("ORDER_ID");
        tvTitle.setText(title);

        // The popup is shown at the bottom of the decor view so it spans the whole window.
        anchorView = getWindow().getDecorView();
        popupView = getLayoutInflater().inflate(R.layout.pop_add_photo, null);
        photoPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Undoes the dimming applied by showPopup, however the popup is dismissed.
        photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        popupView.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        popupView.findViewById(R.id.tv_select_photo).setOnClickListener(this);
        popupView.findViewById(R.id.tv_cancle).setOnClickListener(this);

        photoPaths = new ArrayList<>();
        // A three-column grid. The adapter gets the same list object, so later edits to photoPaths
        // only need notifyDataSetChanged.
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new SelPhotoAdapter();
        photoAdapter.setReadOnly(uploaded);
        photoAdapter.setItems(photoPaths);
        recycler.setAdapter(photoAdapter);

        uploaded = getIntent().getBooleanExtra("UPLOADED", false);
        // the first item is the "add photo" button, stored as its drawable resource id
        if (!uploaded) photoPaths.add("2130837587");

        if (uploaded) {
            llNotHasPhoto.setVisibility(View.GONE);
            tvMiaoshu.setVisibility(View.GONE);
            photoAdapter.setReadOnly(true);
            // Server photos are appended to photoPaths asynchronously. In this mode no add-button
            // entry was inserted, so grid positions map straight onto image indexes.
            loadPhotoList();
        } else {
            llNotHasPhoto.setVisibility(View.VISIBLE);
            tvMiaoshu.setVisibility(View.GONE);
        }


        selectedSet = new HashSet<>();
        photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                if (uploaded) {
                    // show large images
                    openImagePager(position, photoPaths);
                } else {
                    if (addButtonShown) {

                        // With the button at index 0, later grid positions are shifted by one. For
                        // example, tapping position 3 opens image 2 of a copy that has the button
                        // removed.
                        if (position == 0) {
                            showPopup();
                        } else {
                            ArrayList<String> paths = new ArrayList<>();
                            paths.addAll(photoPaths);
                            paths.remove(0);
                            openImagePager(position - 1, paths);
                        }
                    } else {
                        openImagePager(position, photoPaths);
                    }
                }
            }

            @Override
            public void onItemLongClick(int position, Object data) {

            }
        });

        photoAdapter.setOnDeleteListener(new SelPhotoAdapter.OnPhotoDeleteListener() {
            @Override
            public void onDelete(int pos) {
                showDeleteConfirm(pos);
            }
        });

        // Prepared up front so cameraPath is set even before the popup is first used.
        prepareCameraFile();

        // Lets the note field scroll its own text inside the scrolling page; see onTouch.
        et.setOnTouchListener(this); // 给EditText绑定Touch事件
        loadingDialog = new LoadingDialog(this);
        photoApi = new RentCarApi(this);
    }

    private void prepareCameraFile() {
        File file = FileUtils.createCameraFile(this);
        cameraPath = file.getPath();
        cameraUri = FileUtils.getUriForFile(this, file);
    }

    /**
     * The response's first element is a map holding msg, describe and a "date" list of maps, each
     * with an "imageurl" entry.
     */
    private void loadPhotoList() {
        addSubscription(httpClient.getOrderImages(photoType, orderId),
                new ProgressSubscriber<List<?>>(this) {
                    @Override
                    public void onRetry() {
                        // onRetry restores the content view and issues the same request again.
                        showContent();
                        loadPhotoList();
                    }

                    @Override
                    public void onNext(List<?> data) {
                        Map<String, Object> result = (Map<String, Object>) data.get(0);
                        String message = result.get("msg") + "";
                        String describe = result.get("describe") + "";
                        switch (message) {
                            case "success":
                                List<Map<String, Object>> date = (List<Map<String, Object>>) result.get("date");
                                for (int i = 0; i < date.size(); i++) {
                                    photoPaths.add(date.get(i).get("imageurl") + "");
                                }
                                photoAdapter.notifyDataSetChanged();
                                break;
                            default:
                                ToastUtils.show(SelPhotoActivity.this, describe);
                        }
                    }
                });

    }

    private void showPopup() {
        photoPopup.setAnimationStyle(R.style.popupAnimation);
        // A background drawable together with focus lets the popup handle outside touches and the
        // back key. Dimming the window to half opacity marks it as modal until the dismiss
        // listener resets it.
        photoPopup.setBackgroundDrawable(new BitmapDrawable());
        photoPopup.setFocusable(true);
        photoPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.5f);
    }

    private void selectPhotos() {
        // The add button occupies one slot, so the limit works out to 7 minus the list size. For
        // example, the button plus 4 photos leaves room for 2 more, for a total of six photos.
        imgSelConfig = MyApplication.getImgSelConfigBuilder(false)
                .maxNum(7 - photoPaths.size())
                .build();
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Request code 1 routes the picked paths to the first branch of
                        // onActivityResult.
                        ImgSelActivity.startActivity(SelPhotoActivity.this, imgSelConfig, 1);
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {
                        ToastUtils.show(SelPhotoActivity.this, deniedList.toString() + "权限拒绝");
                    }
                });
    }

    private void takePhoto() {
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        String SDCardState = Environment.getExternalStorageState();
                        if (SDCardState.equals(Environment.MEDIA_MOUNTED)) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                            // The camera writes straight to cameraUri, so the result intent
                            // carries no data; request code 0 is handled by reading cameraPath.
                            startActivityForResult(intent, 0);
                        } else {
                            ToastUtils.show(SelPhotoActivity.this, "sdcard不可用");
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {
                        ToastUtils.show(SelPhotoActivity.this, deniedList.toString() + "权限拒绝");
                    }
                });
    }

    /**
     * Runs only after onViewClicked has removed the add-button entry, so every entry is a file
     * path. Luban compresses each photo asynchronously, and each success appends ",path" to the
     * shared builder. Once the success count equals the list size, the leading comma is removed
     * (",a,b" becomes "a,b") and a single upload starts.
     */
    private void compressAndUpload() {
        final StringBuilder filename = new StringBuilder();
        final List<Boolean> completed = new ArrayList<>();
        for (int i = 0; i < photoPaths.size(); i++) {
            Luban.with(this).load(new File(photoPaths.get(i))).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    String path = FileUtils.fileToString(file);
                    filename.append("," + path);
                    completed.add(true);
                    if (completed.size() == photoPaths.size()) {
                        String names = filename.deleteCharAt(0).toString();
                        uploadPhotos(names);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.e("error", e.toString());
                    // A failed compression hides the loading dialog and shows a toast.
                    loadingDialog.dismiss();
                    ToastUtils.show(SelPhotoActivity.this, "图片压缩失败");
                }
            }).launch();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker path checks data for null, because the camera result comes back through
        // the file rather than the intent.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
                photoPaths.add(path);
            }

            // More than six entries means the button plus six photos. For example, the button plus
            // 4 photos plus 2 picked gives 7 entries, so entry 0 (the button) is dropped, leaving
            // six photos with no way to add more.
            if (photoPaths.size() > 6) {
                photoPaths.remove(0);
                addButtonShown = false;
                photoAdapter.setUseResourceId(false);
            }

            photoAdapter.notifyDataSetChanged();
        }
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {

            Log.e("dsds", cameraPath);
            File file = new File(cameraPath);
            photoPaths.add(cameraPath);

            if (photoPaths.size() > 6) {
                photoPaths.remove(0);
                addButtonShown = false;
                photoAdapter.setUseResourceId(false);
            }

            photoAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.ll_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_submit:
                // Nothing to send: only the add-button entry, or no entry once an earlier submit
                // removed that button.
                if (photoPaths.size() == (addButtonShown ? 1 : 0)) {
                    ToastUtils.show(SelPhotoActivity.this, "请先上传图片");
                    return;
                }
                // The button entry must leave the list before compressAndUpload, which treats
                // every entry as a file path.
                if (addButtonShown) {
                    photoPaths.remove(0);
                    addButtonShown = false;
                    photoAdapter.setUseResourceId(false);
                    photoAdapter.notifyDataSetChanged();
                }
                // The dialog stays up until the upload finishes or a compression or upload
                // callback hides it.
                loadingDialog.show();
                compressAndUpload();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_take_photo:
                // Refreshes cameraPath and cameraUri before launching the camera, so the result
                // handler reads the same file that was handed to the camera.
                prepareCameraFile();
                takePhoto();
                photoPopup.dismiss();
                break;
            case R.id.tv_select_photo:
                selectPhotos();
                photoPopup.dismiss();
                break;
            case R.id.tv_cancle:
                photoPopup.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_photo);
        ButterKnife.bind(this);
        StatusBarUtils.applyStatusBar(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here because an upload may still be in progress when the activity is
        // destroyed.
        loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 判断控件的ID 如果是内容显示控件以及 内容是否可以滚动
        if (v.getId() == R.id.et && isEditTextScrollable(et)) {
            // 请求父控件不拦截子控件的事件
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // 如果抬起了，就是说让父控件拦截它
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }

        // Returning false leaves normal handling to the EditText itself, including cursor
        // placement and its own scrolling.
        return false;
    }
}
