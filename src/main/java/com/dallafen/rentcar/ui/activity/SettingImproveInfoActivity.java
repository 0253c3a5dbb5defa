/*
 * Lets the signed-in user view and edit a profile: avatar, sex, birth year and month, and province
 * and city. onCreate binds the views, then loadUserInfo fills the fields and screen from stored
 * preferences, then initPickerData builds the wheel lists and finds each wheel's start index by
 * matching the text already on screen. The pickers and dialogs change only this activity's fields
 * and labels. A new avatar is compressed and held as a base64 string. Nothing is sent until the
 * user confirms save, when submitUserInfo posts all fields at once and closes the page on success.
 */
package com.dallafen.rentcar.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.AssetReader;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.FileUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.WheelView;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;

/**
 * Description:完善信息页面
 */
public class SettingImproveInfoActivity extends AppCompatActivity {

    /**
     * Views bound by ButterKnife in onCreate; they are null until ButterKnife.bind runs, so every
     * method that reads them must run after it.
     */
    @BindView(R.id.improve_info_img)
    CircleImageView mImg;
    @BindView(R.id.setting_improve_info_name)
    TextView mName;
    @BindView(R.id.setting_improve_info_sex)
    TextView mSex;
    @BindView(R.id.setting_improve_info_birth_year)
    TextView mBirthYear;
    @BindView(R.id.setting_improve_info_birth_month)
    TextView mBirthMonth;
    @BindView(R.id.setting_improve_info_province)
    TextView mProvinceText;
    @BindView(R.id.setting_improve_info_city)
    TextView mCityText;
    @BindView(R.id.improve_info_save)
    TextView mSave;

    /**
     * The name and sex rows are shown or hidden together in loadUserInfo, based on the stored id
     * state.
     */
    @BindView(R.id.setting_improve_info_name_layout)
    LinearLayout mNameLayout;
    @BindView(R.id.setting_improve_info_sex_layout)
    LinearLayout mSexLayout;

    /**
     * File path and content Uri of the camera output file; both are set in loadUserInfo before any
     * capture, and the camera writes into photoUri while the result handler reads back from
     * photoPath.
     */
    private String photoPath = "";
    private Uri photoUri;//图片的Uri格式
    private String headImgUrl = "";
    private String userName = "";
    /**
     * Sex as a code, "1" for 男 and "0" for 女; this code, not the label text, is what
     * submitUserInfo sends.
     */
    private String sex = "1";
    /**
     * Birth parts keep their unit suffix, e.g. "1990年" and "05月", matching the wheel entries;
     * submitUserInfo strips the suffixes.
     */
    private String birthYear = "";
    private String birthMonth = "";
    private String province = "";
    private String city = "";


    private RentCarApi userApi;


    /**
     * Stays empty unless a newly picked or captured image has been compressed, so a save without a
     * new photo sends an empty string.
     */
    private String imgBase64 = "";//用户头像 base64字符串

    //以下是关于选择生日的信息
    private ArrayList<String> yearList;
    private ArrayList<String> monthList;
    /**
     * Wheel start positions; initPickerData sets them from the current labels and each picker's
     * finish button updates them, so reopening a picker starts at the last confirmed choice.
     */
    private int yearIndex = 0;// 默认
    private int monthIndex = 0;// 默认

    //以下是关于选择地址的信息
    private ArrayList<String> provinceList;//省份数据源
    private ArrayList<String> cityList;//城市数据源
    /**
     * Parsed from the address asset, keyed by province name, each value holding that province's
     * city names.
     */
    private Map<String, Object> cityMap;//存储城市的Map
    private int provinceIndex = 0;//默认选中
    private int cityIndex = 0;//默认选中

    /**
     * Creates the camera output file first, so photoUri is ready before the user can tap the
     * avatar. Every preference read adds "" to turn the stored value, or its default, into a
     * String.
     */
    private void loadUserInfo() {
        File file = FileUtils.createImageFile(this);
        photoPath = file.getPath();
        photoUri = FileUtils.getUriForFile(this, file);

        headImgUrl = SpUtils.get(this, "user_head_img", "") + "";//获取头像图片
        // An empty stored URL loads the default head drawable directly instead of an empty string.
        com.bumptech.glide.Glide.with(this).load(headImgUrl.length() == 0 ? R.drawable.icon_head_default : headImgUrl)
                .apply(new RequestOptions().placeholder(R.drawable.icon_head_default).centerCrop())
                .into(mImg);

        userName = SpUtils.get(this, "user_name", "") + "";
        String idState = SpUtils.get(this, "user_id_number_state", "0") + "";
        // Only a stored state of "1" shows the name and sex rows; any other value, including the
        // default "0", hides them.
        if (idState.equals("1")) {
            mNameLayout.setVisibility(View.VISIBLE);
            mSexLayout.setVisibility(View.VISIBLE);
        } else {
            mNameLayout.setVisibility(View.GONE);
            mSexLayout.setVisibility(View.GONE);
        }
        mName.setText(userName);

        sex = SpUtils.get(this, "user_sex", "1") + "";
        // A stored sex other than "1" or "0" leaves the label as the layout set it.
        switch (sex) {
            case "1":
                mSex.setText("男");
                break;
            case "0":
                mSex.setText("女");
                break;
        }

        province = SpUtils.get(this, "user_province", "") + "";
        city = SpUtils.get(this, "user_city", "") + "";
        // The labels are only set when both parts are stored; when province and city are the same
        // name the city label is left blank, the same rule the city picker uses.
        if (province.length() > 0 && city.length() > 0) {
            mProvinceText.setText(province);
            if (province.equals(city)) {
                mCityText.setText("");
            } else {
                mCityText.setText(city);
            }
        }

        String birthday = SpUtils.get(this, "user_birthday", "") + "";
        if (birthday.length() > 0) {
            // Splits at 年 and keeps it on the year side: "1990年05月" gives "1990年" and "05月". With
            // no 年, indexOf is -1, so the year becomes "" and the whole string becomes the month.
            birthYear = birthday.substring(0, birthday.indexOf("年") + 1);
            birthMonth = birthday.substring(birthday.indexOf("年") + 1);
            mBirthYear.setText(birthYear);
            mBirthMonth.setText(birthMonth);
        }

        userApi = new RentCarApi(this);
    }

    //设置屏幕的透明度
    private void setWindowAlpha(float f) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = f; //0.0-1.0
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Builds a new popup on each call, so no wheel state is kept between openings; the start rows
     * come only from yearIndex and monthIndex.
     */
    private void showBirthPicker() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View popView = inflater.inflate(R.layout.popup_setting_improve_info_birth, null);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup with a background drawable can be closed by the back key or an outside
        // touch; whichever way it closes, the dismiss listener restores full window alpha.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });

        TextView finish = popView.findViewById(R.id.setting_improve_info_birth_finish);
        final WheelView wv_year = popView.findViewById(R.id.setting_improve_info_birth_year_wheel);
        final WheelView wv_month = popView.findViewById(R.id.setting_improve_info_birth_month_wheel);

        wv_year.setData(yearList);
        wv_month.setData(monthList);

        wv_year.setDefault(yearIndex);
        wv_month.setDefault(monthIndex);

        wv_year.setOnSelectListener(new WheelView.OnWheelSelectListener() {
            @Override
            public void onSelected(int position, String name) {
                // A newly chosen year jumps the month wheel back to its first row, 01月.
                wv_month.setDefault(0);
            }

            @Override
            public void onSelecting(int position, String name) {

            }
        });

        // Only this button saves the choice; closing the popup any other way leaves the fields and
        // labels as they were.
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yearIndex = wv_year.getSelected();
                monthIndex = wv_month.getSelected();
                birthYear = wv_year.getSelectedText();
                birthMonth = wv_month.getSelectedText();
                mBirthYear.setText(wv_year.getSelectedText());
                mBirthMonth.setText(wv_month.getSelectedText());

                popupWindow.dismiss();
            }
        });

        // Dims first, then shows the popup at the bottom; mBirthYear only supplies the window
        // token for showAtLocation.
        setWindowAlpha(0.5f);
        popupWindow.showAtLocation(mBirthYear, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Province and city picker. The province wheel drives the city wheel through cityMap, and the
     * finish button copies both choices into the fields and labels.
     */
    private void showCityPicker() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View popView = inflater.inflate(R.layout.popup_setting_improve_info_city, null);
        final PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });

        TextView finish = popView.findViewById(R.id.setting_improve_info_city_finish);
        final WheelView wv_tell = popView.findViewById(R.id.setting_improve_info_city_province_wheel);
        final WheelView wv_email = popView.findViewById(R.id.setting_improve_info_city_city_wheel);

        wv_tell.setData(provinceList);
        wv_email.setData(cityList);

        wv_tell.setDefault(provinceIndex);
        wv_email.setDefault(cityIndex);

        wv_tell.setOnSelectListener(new WheelView.OnWheelSelectListener() {
            @Override
            public void onSelected(int position, String name) {
                // Swaps the city wheel to the chosen province's list and resets it to the first
                // city. The cityList field is reassigned here straight away, not only on finish,
                // so the next opening of the picker starts from this list.
                cityList = (ArrayList<String>) cityMap.get(name);
                wv_email.setData(cityList);
                wv_email.setDefault(0);
            }

            @Override
            public void onSelecting(int position, String name) {

            }
        });

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                provinceIndex = wv_tell.getSelected();
                cityIndex = wv_email.getSelected();
                mProvinceText.setText(wv_tell.getSelectedText());
                province = wv_tell.getSelectedText();
                city = wv_email.getSelectedText();
                // A city with the same name as its province is stored in city but not shown, which
                // keeps the city label blank as loadUserInfo does.
                if (!wv_tell.getSelectedText().equals(wv_email.getSelectedText())) {
                    mCityText.setText(wv_email.getSelectedText());
                } else {
                    mCityText.setText("");
                }
                popupWindow.dismiss();
            }
        });

        // mProvinceText only anchors the popup to this window; the popup is placed at the screen
        // bottom.
        setWindowAlpha(0.5f);
        popupWindow.showAtLocation(mProvinceText, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Must run after loadUserInfo, because each index search matches against text that
     * loadUserInfo put on screen. A label with no match, such as an unset one, leaves that index
     * at 0.
     */
    private void initPickerData() {
        //生日年份数据
        yearList = new ArrayList<>();
        // 48 fixed years, 1970年 to 2017年, in the same "YYYY年" form that loadUserInfo splits out,
        // so stored years can be matched.
        yearList.add("1970年");
        yearList.add("1971年");
        yearList.add("1972年");
        yearList.add("1973年");
        yearList.add("1974年");
        yearList.add("1975年");
        yearList.add("1976年");
        yearList.add("1977年");
        yearList.add("1978年");
        yearList.add("1979年");
        yearList.add("1980年");
        yearList.add("1981年");
        yearList.add("1982年");
        yearList.add("1983年");
        yearList.add("1984年");
        yearList.add("1985年");
        yearList.add("1986年");
        yearList.add("1987年");
        yearList.add("1988年");
        yearList.add("1989年");
        yearList.add("1990年");
        yearList.add("1991年");
        yearList.add("1992年");
        yearList.add("1993年");
        yearList.add("1994年");
        yearList.add("1995年");
        yearList.add("1996年");
        yearList.add("1997年");
        yearList.add("1998年");
        yearList.add("1999年");
        yearList.add("2000年");
        yearList.add("2001年");
        yearList.add("2002年");
        yearList.add("2003年");
        yearList.add("2004年");
        yearList.add("2005年");
        yearList.add("2006年");
        yearList.add("2007年");
        yearList.add("2008年");
        yearList.add("2009年");
        yearList.add("2010年");
        yearList.add("2011年");
        yearList.add("2012年");
        yearList.add("2013年");
        yearList.add("2014年");
        yearList.add("2015年");
        yearList.add("2016年");
        yearList.add("2017年");
        for (int i = 0; i < yearList.size(); i++) {
            if (mBirthYear.getText().toString().equals(yearList.get(i))) {
                yearIndex = i;
                break;
            }
        }

        //生日月份数据
        monthList = new ArrayList<>();
        // Two-digit months with 月, e.g. "05月", the form birthMonth takes both from storage and
        // from the wheel.
        monthList.add("01月");
        monthList.add("02月");
        monthList.add("03月");
        monthList.add("04月");
        monthList.add("05月");
        monthList.add("06月");
        monthList.add("07月");
        monthList.add("08月");
        monthList.add("09月");
        monthList.add("10月");
        monthList.add("11月");
        monthList.add("12月");
        for (int i = 0; i < monthList.size(); i++) {
            if (mBirthMonth.getText().toString().equals(monthList.get(i))) {
                monthIndex = i;
                break;
            }
        }

        //省份数据
        provinceList = new ArrayList<>();
        // 34 entries whose text must match the keys in the address asset exactly, because the
        // selected name is looked up in cityMap.
        provinceList.add("北京市");
        provinceList.add("天津市");
        provinceList.add("河北省");
        provinceList.add("山西省");
        provinceList.add("内蒙古自治区");
        provinceList.add("辽宁省");
        provinceList.add("吉林省");
        provinceList.add("黑龙江省");
        provinceList.add("上海市");
        provinceList.add("江苏省");
        provinceList.add("浙江省");
        provinceList.add("安徽省");
        provinceList.add("福建省");
        provinceList.add("江西省");
        provinceList.add("山东省");
        provinceList.add("河南省");
        provinceList.add("湖北省");
        provinceList.add("湖南省");
        provinceList.add("广东省");
        provinceList.add("广西壮族自治区");
        provinceList.add("海南省");
        provinceList.add("重庆市");
        provinceList.add("四川省");
        provinceList.add("贵州省");
        provinceList.add("云南省");
        provinceList.add("西藏自治区");
        provinceList.add("陕西省");
        provinceList.add("甘肃省");
        provinceList.add("青海省");
        provinceList.add("宁夏回族自治区");
        provinceList.add("新疆维吾尔自治区");
        provinceList.add("台湾省");
        provinceList.add("香港");
        provinceList.add("澳门");
        for (int i = 0; i < provinceList.size(); i++) {
            if (mProvinceText.getText().toString().equals(provinceList.get(i))) {
                provinceIndex = i;
                break;
            }
        }

        String asset = AssetReader.readAsset(this, "address.json");//从Assets中读取json格式文件
        // Gson turns each JSON array value of a Map<String, Object> into an ArrayList, which is
        // what lets the casts to ArrayList<String> below work when the asset's values are string
        // arrays.
        cityMap = new Gson().fromJson(asset, new TypeToken<Map<String, Object>>() {
        }.getType());//解析json数据
        // When the province label still shows "所在", the city wheel starts with the list for 北京市;
        // otherwise it uses the list for the province shown.
        if (mProvinceText.getText().toString().equals("所在")) {// 如果未设置默认省份，城市就默认为北京
            cityList = (ArrayList<String>) cityMap.get("北京市");
        } else {
            cityList = (ArrayList<String>) cityMap.get(mProvinceText.getText().toString());
        }
        // Matches the stored city field, not the city label, because the label is blank when the
        // city and province names are the same.
        for (int i = 0; i < cityList.size(); i++) {
            if (city.equals(cityList.get(i))) {
                cityIndex = i;
                break;
            }
        }
    }

    private void submitUserInfo() {
        // Turns suffixed parts into a date on the 1st of the month: "1990年" and "05月" give "1990-"
        // + "05" + "-01" = "1990-05-01". With neither part set the result is just "-01", which is
        // sent as an empty birthday.
        String birth = birthYear.replace("年", "-") + birthMonth.replace("月", "") + "-01";
        if (birth.equals("-01")) {
            birth = "";
        }
        // mSave is passed to ResultSubscriber together with the callbacks; only the success path
        // acts here, so a failed save leaves the page open with the edits kept.
        userApi.submitProfileUpdate(new ResultSubscriber<Map<String, Object>>(this, mSave) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> map) {
                Toast.makeText(SettingImproveInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                // Posts SettingActivity's canonical class name on the event bus, then closes this
                // page.
                EventBusHelper.getInstance().post(SettingActivity.class.getCanonicalName());
                finish();
            }
        }, SpUtils.get(this, "user_id", "") + "", imgBase64, province, city, birth, sex);
    }

    @OnClick({R.id.improve_info_back, R.id.improve_info_save, R.id.improve_info_img_layout, R.id.setting_improve_info_sex_layout,
            R.id.setting_improve_info_birth_layout, R.id.setting_improve_info_city_layout})
    public void onViewClicked(View view) {
        // Each case maps one bound click target; the save case only asks for confirmation, and
        // submitUserInfo runs from the dialog's positive button.
        switch (view.getId()) {
            case R.id.improve_info_back:
                finish();
                break;
            case R.id.improve_info_save:
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                builder.setTitle("提示")
                        .setMessage("是否保存修改信息")
                        .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submitUserInfo();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create().show();
                break;
            case R.id.improve_info_img_layout:
                // Index 0 takes a photo and index 1 picks from the gallery; the request codes 1
                // and 2 used below are the ones onActivityResult switches on.
                String[] items = {"拍照", "从手机相册选择"};
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                builder2.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // The camera is only launched after the CAMERA permission is
                                // granted; the capture writes into photoUri, so the result handler
                                // reads the image from photoPath and not from the returned Intent.
                                com.mylhyl.acp.Acp.getInstance(SettingImproveInfoActivity.this).request(new com.mylhyl.acp.AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.CAMERA)
                                        .build()
                                , new com.mylhyl.acp.AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                        startActivityForResult(intent, 1);
                                    }

                                    @Override
                                    public void onDenied(List<String> strings) {
                                        // Denial shows the refused permission names followed by a
                                        // message and does nothing more.
                                        ToastUtils.show(SettingImproveInfoActivity.this, strings.toString() + "权限拒绝");
                                    }
                                });
                                break;
                            case 1:
                                Intent intent1 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent1, 2);
                                break;
                        }
                    }
                });
                builder2.create().show();
                break;
            case R.id.setting_improve_info_sex_layout:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                int checked;
                // Preselects 男 (row 0) only when the label reads exactly 男; any other label,
                // including an unset one, preselects 女 (row 1).
                if ((mSex.getText() + "").equals("男")) {
                    checked = 0;
                } else {
                    checked = 1;
                }
                builder1.setSingleChoiceItems(new String[]{"男", "女"}, checked, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Updates the sex code and its label together, then closes the
                                // dialog right after a row is tapped, with no confirm button.
                                switch (which) {
                                    case 0://点击男
                                        sex = "1";
                                        mSex.setText("男");
                                        break;
                                    case 1://点击女
                                        sex = "0";
                                        mSex.setText("女");
                                        break;
                                }
                                dialog.dismiss();
                            }
                        })
                        .create().show();
                break;
            case R.id.setting_improve_info_birth_layout:
                showBirthPicker();
                break;
            case R.id.setting_improve_info_city_layout:
                showCityPicker();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches compress the chosen image with Luban, then store its base64 in imgBase64
        // and show the compressed file in the avatar view; a non-OK result leaves the old avatar
        // and imgBase64 unchanged.
        switch (requestCode) {
            case 1://拍照
                if (resultCode == RESULT_OK) {
                    // The capture went to the file made in loadUserInfo, so that file is
                    // compressed here.
                    File pat = new File(photoPath);
                    Log.e("dsds", photoUri.getPath() + "," + photoPath);
                    Luban.with(this).load(pat)
                            .setCompressListener(new top.zibin.luban.OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    String base64 = FileUtils.fileToBase64(file);
                                    imgBase64 = base64;
                                    com.bumptech.glide.Glide.with(SettingImproveInfoActivity.this).load(file)
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.jzt)
                                                    .centerCrop()
                                            ).into(mImg);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed compression is only logged, so imgBase64 keeps its
                                    // earlier value and the save sends the old image data or an
                                    // empty string.
                                    Log.e("error", e.toString());
                                }
                            }).launch();
                }
                break;
            case 2://选择相册
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    //在相册里面选择好相片之后调回到现在的这个activity中
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // Reads the file path of the picked image from the media store's DATA column.
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    // A null cursor, no row, a missing column or a null path each end the handling
                    // with no message and no change to the avatar.
                    if (cursor == null) {
                        break;
                    }
                    String img_path = null;
                    try {
                        if (cursor.moveToFirst()) {
                            int actual_image_column_index = cursor.getColumnIndex(proj[0]);
                            if (actual_image_column_index >= 0) {
                                img_path = cursor.getString(actual_image_column_index);
                            }
                        }
                    } finally {
                        cursor.close();
                    }
                    if (img_path == null) {
                        break;
                    }
                    File file = new File(img_path);
                    Luban.with(this).load(file)
                            .setCompressListener(new top.zibin.luban.OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    String base64 = FileUtils.fileToBase64(file);
                                    imgBase64 = base64;
                                    com.bumptech.glide.Glide.with(SettingImproveInfoActivity.this).load(file)
                                            .apply(new RequestOptions()
                                                    .placeholder(R.drawable.jzt)
                                                    .centerCrop()
                                            ).into(mImg);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Log.e("error", e.toString());
                                }
                            }).launch();
                }
                break;
        }
    }

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the event bus here and unregisters in onDestroy, keeping the two calls
        // paired over the activity's life.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_improve_info);
        // Binding must come before loadUserInfo and initPickerData, since both read and write the
        // bound views.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);

        // Order matters: initPickerData finds wheel indexes from labels and the city field that
        // loadUserInfo has just set.
        loadUserInfo();
        initPickerData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the bus drops this activity before it is torn
        // down.
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }


}
