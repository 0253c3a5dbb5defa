/*
 * Shows the signed-in user's profile tab: nickname, avatar and two certification badges (rider and
 * car owner), with entries that open other screens. Cached values are read from SpUtils
 * preferences and drawn first, then RentCarApi.getUserInfo is called with the stored mobile; a
 * "success" reply is written back to preferences and redrawn. Control runs onViewCreated →
 * showUserInfo → refreshStatus → requestUserInfo, and onResume and onHiddenChanged(false) re-enter
 * at refreshStatus, so each time the tab becomes visible a new request is sent. The three state
 * fields and the status image tags are the shared state that onViewClicked reads to decide where
 * the two status entries lead.
 */
package com.dallafen.rentcar.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.ui.activity.AboutDemoActivity;
import com.dallafen.rentcar.ui.activity.AccountBalanceActivity;
import com.dallafen.rentcar.ui.activity.ActivityPageActivity;
import com.dallafen.rentcar.ui.activity.AddCarActivity;
import com.dallafen.rentcar.ui.activity.CouponActivity;
import com.dallafen.rentcar.ui.activity.CreditScoreActivity;
import com.dallafen.rentcar.ui.activity.EmergencyContactActivity;
import com.dallafen.rentcar.ui.activity.IDCardCertificationThreeActivity;
import com.dallafen.rentcar.ui.activity.InsuranceActivity;
import com.dallafen.rentcar.ui.activity.InsuranceRecordActivity;
import com.dallafen.rentcar.ui.activity.MineCollectActivity;
import com.dallafen.rentcar.ui.activity.RegulationsZoneActivity;
import com.dallafen.rentcar.ui.activity.ServiceCenterActivity;
import com.dallafen.rentcar.ui.activity.SettingActivity;
import com.dallafen.rentcar.ui.activity.SettingImproveInfoActivity;
import com.dallafen.rentcar.ui.activity.UploadIdInfoActivity;
import com.dallafen.rentcar.utils.SpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

import rx.Subscriber;

public class MineFragment extends Fragment {
    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;

    @BindView(R.id.mine_head_img)
    CircleImageView mHeadImg;
    @BindView(R.id.mine_name)
    TextView mName;
    @BindView(R.id.mine_car_owner_status_img)
    ImageView mCarOwnerStatusImg;
    @BindView(R.id.mine_riders_status_img)
    ImageView mRidersStatusImg;
    @BindView(R.id.mine_car_owner_status_text)
    TextView mCarOwnerStatusText;
    @BindView(R.id.mine_riders_status_text)
    TextView mRidersStatusText;
    /**
     * Only assigned in the server reply handler, so until a "success" reply arrives it stays "0"
     * and both status entries send the user to ID certification.
     */
    private String idNumberState = "0";  //用户身份证认证状态
    /**
     * Reloaded from preferences in refreshStatus and overwritten by the server reply; the values
     * "0" to "3" are the ones the switches handle.
     */
    private String ridersState = "0";  //用户车友认证状态
    private String carOwnerState = "0";  //用户车主认证状态
    /**
     * Filled from preferences the first time requestUserInfo runs and then reused; it stays "" and
     * is re-read on the next request while nothing is stored.
     */
    private String mobile = "";

    /**
     * Created lazily on the first request and reused after that.
     */
    private RentCarApi userApi;
    /**
     * Holds the latest request's subscriber so a newer request or onDestroyView can cancel it.
     */
    private Subscriber userInfoSubscriber;

    /**
     * Draws the cached profile before any network reply, then hands over to refreshStatus, which
     * also starts the server request.
     */
    private void showUserInfo() {
        // SpUtils.get returns an Object; appending "" turns it into a String, giving "" when
        // nothing is cached.
        mName.setText(SpUtils.get(getActivity(), "user_nick_name", "") + "");

        // An empty cached URL still goes to Glide; the placeholder is what shows until the load
        // settles.
        com.bumptech.glide.Glide.with(getActivity())
                .load(SpUtils.get(getActivity(), "user_head_img", "") + "")
                .apply(new RequestOptions().placeholder(R.drawable.icon_head_default).centerCrop() )
                .into(mHeadImg);

        refreshStatus();
    }

    /**
     * Redraws both badges from cached preferences and then asks the server for fresh data, so the
     * badges show the last known state while the request is pending.
     */
    private void refreshStatus() {
        ridersState = SpUtils.get(getActivity(), "user_state", "0") + "";
        carOwnerState = SpUtils.get(getActivity(), "user_car_state", "0") + "";

        // The tags carry the state string to onViewClicked, which reads the badge through getTag
        // rather than the fields.
        mCarOwnerStatusImg.setTag(carOwnerState);
        mRidersStatusImg.setTag(ridersState);

        // States "0" and "2" share the unverified look and "1" and "3" share the second icon and
        // colour, told apart only by the text; any other value, such as "null", leaves the views
        // as they already were.
        switch (ridersState) {
            case "0":
            case "2":       //未认证
                mRidersStatusImg.setImageDrawable(getResources().getDrawable(R.mipmap.cywrz1));
                mRidersStatusText.setText("车友未认证");
                mRidersStatusText.setTextColor(getResources().getColor(R.color.mine_text_riders_color_1));
                break;
            case "1":       //已认证
                mRidersStatusImg.setImageDrawable(getResources().getDrawable(R.mipmap.cywrz2));
                mRidersStatusText.setText("车友已认证");
                mRidersStatusText.setTextColor(getResources().getColor(R.color.mine_text_riders_color_2));
                break;
            case "3":       //认证中
                mRidersStatusImg.setImageDrawable(getResources().getDrawable(R.mipmap.cywrz2));
                mRidersStatusText.setText("车友认证中");
                mRidersStatusText.setTextColor(getResources().getColor(R.color.mine_text_riders_color_2));
                break;
        }
        switch (carOwnerState) {
            case "0":
            case "2":       //未认证
                mCarOwnerStatusImg.setImageDrawable(getResources().getDrawable(R.mipmap.czwrz1));
                mCarOwnerStatusText.setText("车主未认证");
                mCarOwnerStatusText.setTextColor(getResources().getColor(R.color.mine_text_car_owner_color_1));
                break;
            case "1":       //已认证
                mCarOwnerStatusImg.setImageDrawable(getResources().getDrawable(R.mipmap.czwrz));
                mCarOwnerStatusText.setText("车主已认证");
                mCarOwnerStatusText.setTextColor(getResources().getColor(R.color.mine_text_car_owner_color_2));
                break;
            case "3":       //认证中
                mCarOwnerStatusImg.setImageDrawable(getResources().getDrawable(R.mipmap.czwrz));
                mCarOwnerStatusText.setText("车主认证中");
                mCarOwnerStatusText.setTextColor(getResources().getColor(R.color.mine_text_car_owner_color_2));
                break;
        }
        // Because refreshStatus runs from both showUserInfo and onResume, opening the tab sends
        // two requests in a row; the second one cancels the first through unsubscribe.
        requestUserInfo();
    }

    private void requestUserInfo() {
        // Reads the stored mobile only while the field is still empty, so a number cached here is
        // not replaced by later preference changes.
        if (mobile.equals("")) {
            mobile = SpUtils.get(getActivity(), "user_mobile", "") + "";
        }

        if (userApi == null)
            userApi = new RentCarApi(getActivity());

        // Cancels any request still in flight so only the newest reply can update preferences and
        // views.
        if (userInfoSubscriber != null)
            userInfoSubscriber.unsubscribe();

        // The subscriber is stored in the field in the same expression that passes it, so it can
        // be cancelled later; errors and completion are ignored and only onNext changes anything.
        userApi.getUserInfo(userInfoSubscriber = new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // The reply is treated as a string-keyed map; a missing key gives null, which "+
                // \"\"" turns into the text "null" before it is stored.
                Map<String, Object> map = (Map<String, Object>) o;
                String msg = "" + map.get("msg");
                // Only a "success" message changes anything; any other message leaves preferences
                // and views untouched.
                switch (msg) {
                    case "success":
                        // Each server field is copied into preferences under its user_ key so
                        // other screens and the next showUserInfo can read it without a request.
                        SpUtils.put(getActivity(), "user_id", map.get("userid") + "");
                        SpUtils.put(getActivity(), "user_mobile", map.get("tel") + "");
                        // Only whether a password is set is kept ("1"), never the password itself.
                        SpUtils.put(getActivity(), "user_password", (map.get("password") + "").isEmpty() ? "" : "1");
                        SpUtils.put(getActivity(), "user_name", map.get("name") + "");
                        // 身份证已认证时，昵称为姓氏加称呼
                        if (("" + map.get("idnostate")).equals("1")) {
                            if ((map.get("sex") + "").equals("0")) {
                                // The nickname is the first character of name followed by the
                                // female title when sex is "0", and the male title for any other
                                // sex value.
                                SpUtils.put(getActivity(), "user_nick_name", ((map.get("name") + "").substring(0, 1) + "女士"));
                            } else {
                                SpUtils.put(getActivity(), "user_nick_name", ((map.get("name") + "").substring(0, 1) + "先生"));
                            }
                        } else {
                            // Without a verified ID card the server's username is used as the
                            // nickname.
                            SpUtils.put(getActivity(), "user_nick_name", map.get("username") + "");
                        }
                        SpUtils.put(getActivity(), "user_emergency_contact", map.get("emergency") + "");
                        SpUtils.put(getActivity(), "user_credit_score", map.get("creditnumber") + "");
                        SpUtils.put(getActivity(), "user_sex", map.get("sex") + "");
                        SpUtils.put(getActivity(), "user_birthday", map.get("brithday") + "");
                        SpUtils.put(getActivity(), "user_province", map.get("province") + "");
                        SpUtils.put(getActivity(), "user_city", map.get("city") + "");
                        SpUtils.put(getActivity(), "user_head_img", map.get("imageurl") + "");
                        SpUtils.put(getActivity(), "user_id_number", map.get("idno") + "");
                        SpUtils.put(getActivity(), "user_id_number_state", map.get("idnostate") + "");
                        SpUtils.put(getActivity(), "user_state", map.get("state") + "");
                        SpUtils.put(getActivity(), "user_car_state", map.get("carstate") + "");

                        // Reads the nickname back from preferences so it matches whichever branch
                        // above stored it.
                        mName.setText(SpUtils.get(getActivity(), "user_nick_name", "") + "");

                        // An empty imageurl loads the default head drawable directly; any other
                        // value is loaded as a URL with the same placeholder.
                        com.bumptech.glide.Glide.with(getActivity())
                                .load((map.get("imageurl") + "").length() == 0 ? R.drawable.icon_head_default : (map.get("imageurl") + ""))
                                .apply(new RequestOptions().placeholder(R.drawable.icon_head_default).centerCrop())
                                .into(mHeadImg);

                        // The ID card state is only kept in memory here; onViewClicked relies on
                        // it to gate both status entries.
                        idNumberState = map.get("idnostate") + "";
                        ridersState = map.get("state") + "";
                        carOwnerState = map.get("carstate") + "";

                        // Tags are refreshed together with the fields so the click handler sees
                        // the server's newest states.
                        mCarOwnerStatusImg.setTag(carOwnerState);
                        mRidersStatusImg.setTag(ridersState);

                        // Same mapping as in refreshStatus, now applied to the fresh server
                        // values: for example state "3" shows the second rider icon with the
                        // in-progress text.
                        switch (ridersState) {
                            case "0":
                            case "2":       //未认证
                                mRidersStatusImg.setImageDrawable(getResources().getDrawable(R.mipmap.cywrz1));
                                mRidersStatusText.setText("车友未认证");
                                mRidersStatusText.setTextColor(getResources().getColor(R.color.mine_text_riders_color_1));
                                break;
                            case "1":       //已认证
                                mRidersStatusImg.setImageDrawable(getResources().getDrawable(R.mipmap.cywrz2));
                                mRidersStatusText.setText("车友已认证");
                                mRidersStatusText.setTextColor(getResources().getColor(R.color.mine_text_riders_color_2));
                                break;
                            case "3":       //认证中
                                mRidersStatusImg.setImageDrawable(getResources().getDrawable(R.mipmap.cywrz2));
                                mRidersStatusText.setText("车友认证中");
                                mRidersStatusText.setTextColor(getResources().getColor(R.color.mine_text_riders_color_2));
                                break;
                        }
                        // Car owner badge uses the same state-to-look rules as the rider badge,
                        // with its own icons and colours.
                        switch (carOwnerState) {
                            case "0":
                            case "2":       //未认证
                                mCarOwnerStatusImg.setImageDrawable(getResources().getDrawable(R.mipmap.czwrz1));
                                mCarOwnerStatusText.setText("车主未认证");
                                mCarOwnerStatusText.setTextColor(getResources().getColor(R.color.mine_text_car_owner_color_1));
                                break;
                            case "1":       //已认证
                                mCarOwnerStatusImg.setImageDrawable(getResources().getDrawable(R.mipmap.czwrz));
                                mCarOwnerStatusText.setText("车主已认证");
                                mCarOwnerStatusText.setTextColor(getResources().getColor(R.color.mine_text_car_owner_color_2));
                                break;
                            case "3":       //认证中
                                mCarOwnerStatusImg.setImageDrawable(getResources().getDrawable(R.mipmap.czwrz));
                                mCarOwnerStatusText.setText("车主认证中");
                                mCarOwnerStatusText.setTextColor(getResources().getColor(R.color.mine_text_car_owner_color_2));
                                break;
                        }

                        break;
                }
            }
        }, mobile);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, since the fragment manager
        // adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding here makes every @BindView field usable from onViewCreated onwards.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling first stops a late reply from writing to views that are about to be unbound.
        if (userInfoSubscriber != null)
            userInfoSubscriber.unsubscribe();
        // After unbind the view fields are released, so nothing may touch them until the next
        // onCreateView.
        unbinder.unbind();
    }

    /**
     * Showing a fragment again with hide/show does not call onResume, so this brings the same
     * refresh on that path.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // Only the switch back to visible triggers a refresh; hiding does nothing extra.
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume redraws from preferences and sends a new server request.
        refreshStatus();
    }

    /**
     * Every listed id opens one screen, except the two status layouts, which depend on the ID card
     * state and badge tags.
     */
    @OnClick({R.id.mine_set, R.id.mine_head_img, R.id.mine_wdye_layout, R.id.mine_jdyj_layout, R.id.mine_wdsc_layout,
            R.id.mine_yhj_layout, R.id.mine_bxbz_layout, R.id.mine_fwzx_layout, R.id.mine_yqpy_layout,
            R.id.mine_wzzq_layout, R.id.mine_cxjl_layout, R.id.mine_jjlx_layout, R.id.mine_gywm_layout,
            R.id.mine_car_owner_status_layout, R.id.mine_riders_status_layout})
    public void onViewClicked(View view) {
        // Each plain entry starts its activity with no extras; the started screen gets no data
        // from this fragment.
        switch (view.getId()) {
            case R.id.mine_set:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.mine_head_img:
                startActivity(new Intent(getActivity(), SettingImproveInfoActivity.class));
                break;
            case R.id.mine_wdye_layout:
                startActivity(new Intent(getActivity(), AccountBalanceActivity.class));
                break;
            case R.id.mine_jdyj_layout:
                startActivity(new Intent(getActivity(), CreditScoreActivity.class));
                break;
            case R.id.mine_wdsc_layout:
                startActivity(new Intent(getActivity(), MineCollectActivity.class));
                break;
            case R.id.mine_yhj_layout:
                startActivity(new Intent(getActivity(), CouponActivity.class));
                break;
            case R.id.mine_bxbz_layout:
                startActivity(new Intent(getActivity(), InsuranceActivity.class));
                break;
            case R.id.mine_fwzx_layout:
                startActivity(new Intent(getActivity(), ServiceCenterActivity.class));
                break;
            case R.id.mine_yqpy_layout:
                startActivity(new Intent(getActivity(), ActivityPageActivity.class));
                break;
            case R.id.mine_wzzq_layout:
                startActivity(new Intent(getActivity(), RegulationsZoneActivity.class));
                break;
            case R.id.mine_cxjl_layout:
                startActivity(new Intent(getActivity(), InsuranceRecordActivity.class));
                break;
            case R.id.mine_jjlx_layout:
                startActivity(new Intent(getActivity(), EmergencyContactActivity.class));
                break;
            case R.id.mine_gywm_layout:
                startActivity(new Intent(getActivity(), AboutDemoActivity.class));
                break;
            case R.id.mine_car_owner_status_layout:
                // An ID card state of "0", "2" or "" sends the user to ID certification, "3" shows
                // the in-progress toast, and any other value, such as "1", goes on to the car
                // owner check.
                if (idNumberState.equals("0") || idNumberState.equals("2") || idNumberState.equals("")) {
                    startActivity(new Intent(getActivity(), IDCardCertificationThreeActivity.class));
                } else if (idNumberState.equals("3")) {
                    Toast.makeText(getActivity(), "身份证认证中", Toast.LENGTH_SHORT).show();
                } else {
                    // The tag holds the car owner state; only "0" and "2" open AddCarActivity,
                    // while "1", "3" or any other value does nothing.
                    switch (mCarOwnerStatusImg.getTag() + "") {
                        case "0":
                        case "2":
                            startActivity(new Intent(getActivity(), AddCarActivity.class));
                            break;
                    }
                }
                break;
            // Same gate on the ID card state as the car owner entry, but leading to the rider
            // upload screen.
            case R.id.mine_riders_status_layout:
                if (idNumberState.equals("0") || idNumberState.equals("2") || idNumberState.equals("")) {
                    startActivity(new Intent(getActivity(), IDCardCertificationThreeActivity.class));
                } else if (idNumberState.equals("3")) {
                    Toast.makeText(getActivity(), "身份证认证中", Toast.LENGTH_SHORT).show();
                } else {
                    // Reads the rider state from the tag; "0" or "2" opens UploadIdInfoActivity
                    // and other values such as "1" or "3" leave the tap without effect.
                    switch (mRidersStatusImg.getTag() + "") {
                        case "0":
                        case "2":
                            startActivity(new Intent(getActivity(), UploadIdInfoActivity.class));
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Runs after onCreateView has bound the views, which showUserInfo needs.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // First draw from cache; onResume then follows and calls refreshStatus again.
        showUserInfo();
    }
}
