/*
 * Captures the photo for the second ID card step, either with the camera or from the gallery, and
 * compresses it with Luban. The result is stored Base64-encoded under "img2" in the params map
 * held statically by IDCardCertificationOneActivity, and it replaces the layout shown before a
 * photo exists. The commit button's label acts as state: once a photo is stored it reads "下一步" and
 * commit opens IDCardCertificationThreeActivity; before that, commit opens the same picker as
 * tapping the image. The camera writes to a file fixed in onCreate, and that path and Uri go
 * through saved state so a recreated activity reads the same file.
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
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.FileUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class IDCardCertificationTwoActivity extends AppCompatActivity {

  @BindView(R.id.id_card_certification_img_layout)
  LinearLayout mImgLayout;
  @BindView(R.id.id_card_certification_img)
  ImageView mImg;
  @BindView(R.id.id_card_certification_commit)
  Button mCommit;

  /**
   * Empty until onCreate either creates the photo file or restores the path; the camera branch of
   * onActivityResult reads the picture from here.
   */
  private String photoPath = "";
  /**
   * Passed to the camera as EXTRA_OUTPUT, so the capture lands in the file at photoPath instead of
   * coming back in the result intent.
   */
  private Uri photoUri;

  /**
   * Created once in onCreate, unless restored from saved state, so every camera shot taken in
   * this activity overwrites the same file.
   */
  private void initPhotoFile() {
    File photoFile = FileUtils.createImageFile(this);
    photoPath = photoFile.getPath();
    photoUri = FileUtils.getUriForFile(this, photoFile);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result other than RESULT_OK, such as a cancelled capture or pick, leaves the stored image
    // and the button label unchanged.
    switch (requestCode) {
      // 拍照
      case 1:
        if (resultCode == RESULT_OK) {
          final File file = new File(photoPath);
          // Compression runs asynchronously and the listener receives the compressed file, so both
          // the Base64 value and the preview use the compressed copy, not the raw capture.
          Luban.with(this).load(file)
              .setCompressListener(new OnCompressListener() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                  String imgBase64 = FileUtils.fileToBase64(file);
                  mImgLayout.setVisibility(View.GONE);
                  mImg.setVisibility(View.VISIBLE);
                  // Overwrites any earlier "img2", so retaking keeps only the latest photo.
                  IDCardCertificationOneActivity.certificationParams.put("img2", imgBase64);
                  // This label is what onViewClicked tests to decide whether commit moves on.
                  mCommit.setText("下一步");
                  Glide.with(IDCardCertificationTwoActivity.this)
                      .load(file)
                      .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                      .into(mImg);
                }

                @Override
                public void onError(Throwable e) {
                  // A failed compression is only logged; the view and the stored params stay as
                  // they were.
                  Log.e("error", e.toString());
                }
              }).launch();
        }
        break;
      // 从相册选取
      case 2:
        if (resultCode == RESULT_OK) {
          // Resolves the picked content Uri to a file path through the MediaStore DATA column; the
          // cursor is closed in finally even if reading fails.
          Uri originalUri = data.getData();
          String[] proj = {MediaStore.Images.Media.DATA};
          Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
          String path = null;
          if (cursor != null) {
            try {
              if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndex(proj[0]);
                if (column_index >= 0) {
                  path = cursor.getString(column_index);
                }
              }
            } finally {
              cursor.close();
            }
          }
          // No cursor, no row or no DATA column leaves path null, and the pick is dropped without
          // any message.
          if (path == null) {
            break;
          }
          final File file = new File(path);
          Luban.with(this).load(file)
              .setCompressListener(new OnCompressListener() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                  String imgBase64 = FileUtils.fileToBase64(file);
                  mImgLayout.setVisibility(View.GONE);
                  mImg.setVisibility(View.VISIBLE);
                  IDCardCertificationOneActivity.certificationParams.put("img2", imgBase64);
                  mCommit.setText("下一步");
                  Glide.with(IDCardCertificationTwoActivity.this)
                      .load(file)
                      .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                      .into(mImg);
                }

                @Override
                public void onError(Throwable e) {
                  Log.e("error", e.toString());
                }
              }).launch();
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered with EventBusHelper for the activity's lifetime; onDestroy unregisters it.
    EventBusHelper.getInstance().addActivity(this);
    setContentView(R.layout.activity_id_card_certification_two);
    ButterKnife.bind(this);
    StatusBarUtils.setColor(this, Color.WHITE);
    StatusBarUtils.setLightMode(this);
    // A saved path means the activity was recreated, possibly while the camera was open, so the
    // same file is reused instead of making a new one the camera never wrote to.
    if (savedInstanceState != null && savedInstanceState.getString("photoPath") != null) {
      photoPath = savedInstanceState.getString("photoPath");
      photoUri = savedInstanceState.getParcelable("photoUri");
    } else {
      initPhotoFile();
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Pairs with the restore in onCreate; without it a recreated activity would look for the
    // camera output in a fresh file.
    outState.putString("photoPath", photoPath);
    outState.putParcelable("photoUri", photoUri);
  }

  @Override
  protected void onDestroy() {
    EventBusHelper.getInstance().removeActivity(this);
    super.onDestroy();
  }

  @OnClick({R.id.id_card_certification_back, R.id.id_card_certification_img,
      R.id.id_card_certification_commit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.id_card_certification_back:
        finish();
        break;
      // Shows a two-item list. Item 0 takes a photo with request code 1 once the CAMERA permission
      // is granted; item 1 opens the gallery picker with request code 2.
      case R.id.id_card_certification_img:
        AlertDialog ad = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
            .setItems(new String[]{"拍照", "从手机相册选择"}, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                  case 0:
                    Acp.getInstance(IDCardCertificationTwoActivity.this)
                        .request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.CAMERA)
                                .build(),
                            new AcpListener() {
                              @Override
                              public void onGranted() {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                startActivityForResult(intent, 1);
                                //拍照
                              }

                              @Override
                              public void onDenied(List<String> permissions) {
                                // A denied permission only shows a toast listing the refused
                                // permissions, and no capture starts.
                                ToastUtils.show(IDCardCertificationTwoActivity.this, permissions.toString() + "权限拒绝");
                              }
                            });
                    break;
                  // 相册选取
                  case 1:
                    Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // The picked image comes back as a content Uri in the result data, which the
                    // request-code-2 branch of onActivityResult reads.
                    startActivityForResult(intent, 2);
                    break;
                  default:
                    break;
                }
              }
            }).create();
        ad.show();
        break;
      case R.id.id_card_certification_commit:
        // "下一步" is set only after a photo has been stored, so a step with no photo yet goes to the
        // same picker list as tapping the image.
        if (mCommit.getText().toString().equals("下一步")) {
          startActivity(new Intent(IDCardCertificationTwoActivity.this, IDCardCertificationThreeActivity.class));
        } else {
          AlertDialog ads = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
              .setItems(new String[]{"拍照", "从手机相册选择"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  switch (which) {
                    case 0:
                      Acp.getInstance(IDCardCertificationTwoActivity.this)
                          .request(new AcpOptions.Builder()
                                  .setPermissions(Manifest.permission.CAMERA)
                                  .build(),
                              new AcpListener() {
                                @Override
                                public void onGranted() {
                                  Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                  intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                  startActivityForResult(intent, 1);
                                  //拍照
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                  ToastUtils.show(IDCardCertificationTwoActivity.this, permissions.toString() + "权限拒绝");
                                }
                              });
                      break;
                    // 相册选取
                    case 1:
                      Intent intent = new Intent(Intent.ACTION_PICK,
                          MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                      startActivityForResult(intent, 2);
                      break;
                    default:
                      break;
                  }
                }
              }).create();
          ads.show();
        }
        break;
      default:
        break;
    }
  }
}
