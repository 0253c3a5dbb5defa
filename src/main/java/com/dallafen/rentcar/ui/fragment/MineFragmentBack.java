/*
 * Shows a profile screen whose tapped rows each open a different activity, and refreshes the saved
 * user record whenever the screen is both laid out and visible to the user. onViewCreated and
 * setUserVisibleHint each set a flag and call lazyLoad, which goes on only when both flags are
 * true. lazyLoad reads the saved states and calls fetchUserInfo, which sends loginByTel with the
 * stored mobile. The response reaches handleUserInfo, which writes its fields back through SpUtils
 * when msg is "success". onDestroyView cancels the pending request before unbinding the views.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.ui.activity.AboutActivity;
import com.dallafen.rentcar.ui.activity.AccountBalanceActivity;
import com.dallafen.rentcar.ui.activity.AddCarActivity;
import com.dallafen.rentcar.ui.activity.CreditScoreActivity;
import com.dallafen.rentcar.ui.activity.EmergencyContactActivity;
import com.dallafen.rentcar.ui.activity.InsuranceActivity;
import com.dallafen.rentcar.ui.activity.InsuranceRecordActivity;
import com.dallafen.rentcar.ui.activity.MineCollectActivity;
import com.dallafen.rentcar.ui.activity.RegulationsZoneActivity;
import com.dallafen.rentcar.ui.activity.SettingActivity;
import com.dallafen.rentcar.ui.activity.UploadIdInfoActivity;
import com.dallafen.rentcar.ui.activity.VouchersActivity;
import com.dallafen.rentcar.utils.SpUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

import rx.Subscriber;

public class MineFragmentBack extends Fragment {
    @BindView(R.id.ll_collect)
    AutoLinearLayout llCollect;
    @BindView(R.id.ll_insurance)
    AutoLinearLayout llInsurance;
    @BindView(R.id.iv_cyrz)
    ImageView ivCyrz;
    @BindView(R.id.iv_czrz)
    ImageView ivCzrz;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_completion)
    TextView tvCompletion;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_ticket)
    TextView tvTicket;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.ll_level)
    AutoLinearLayout llLevel;

    @BindView(R.id.ll_loc)
    AutoLinearLayout llLoc;
    @BindView(R.id.ll_car_set)
    AutoLinearLayout llCarSet;
    @BindView(R.id.ll_service)
    AutoLinearLayout llService;
    @BindView(R.id.ll_insurance_record)
    AutoLinearLayout llInsuranceRecord;
    @BindView(R.id.ll_regulations)
    AutoLinearLayout llRegulations;
    @BindView(R.id.ll_emergency_call)
    AutoRelativeLayout llEmergencyCall;
    @BindView(R.id.ll_about_us)
    AutoRelativeLayout llAboutUs;
    @BindView(R.id.ll_money)
    AutoLinearLayout llMoney;
    @BindView(R.id.ll_ticket)
    AutoLinearLayout llTicket;
    @BindView(R.id.ll_reduce_reposit)
    AutoLinearLayout llReduceReposit;
    @BindView(R.id.ll_invite)
    AutoRelativeLayout llInvite;
    Unbinder unbinder;
    /**
     * lazyLoad needs both viewCreated and visible; setUserVisibleHint can arrive before the view
     * exists, so the flags let whichever call comes second start the load.
     */
    private boolean viewCreated = false,visible=false,dataLoaded=false;
    /**
     * userState and userCarState start at "0" and are reloaded from SpUtils on each lazyLoad;
     * userMobile starts empty so fetchUserInfo knows to read it from storage.
     */
    private String userState="0",userCarState="0",userMobile="";
    private  RentCarApi  userInfoApi;
    /**
     * Holds the single request in flight; fetchUserInfo replaces it each time and onDestroyView
     * cancels it.
     */
    private Subscriber userInfoSubscriber;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_back, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the fragment was already marked visible before its view existed, this call runs the
        // deferred load.
        viewCreated =true;
        lazyLoad();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, a new fetch starts, so returning to this screen
        // reloads the user record.
        if (isVisibleToUser) {
            visible =true;
            lazyLoad();

        } else {
            visible =false;

        }
    }

    // Loads user info only once the view exists and the fragment is visible
    private void lazyLoad(){
        if(viewCreated&&visible){
            // Prefixing "" turns whatever SpUtils returns into a String; "0" is passed as the
            // default.
            userState=""+ SpUtils.get(getActivity(),"user_state","0");
            userCarState=""+SpUtils.get(getActivity(),"user_car_state","0");
            fetchUserInfo();

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops a late response from reaching handleUserInfo after the view is
        // gone.
        if(null!=userInfoSubscriber){
            userInfoSubscriber.unsubscribe();
        }
        unbinder.unbind();
    }

    @OnClick({R.id.ll_collect, R.id.ll_insurance, R.id.iv_cyrz, R.id.iv_czrz, R.id.iv_set, R.id.ll_money, R.id.ll_ticket,
            R.id.ll_level, R.id.ll_insurance_record, R.id.ll_regulations, R.id.ll_emergency_call, R.id.ll_about_us, R.id.ll_loc, R.id.ll_car_set,
            R.id.ll_reduce_reposit, R.id.ll_service, R.id.ll_invite})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id, and each case starts one activity; annotated ids
        // without a case reach default and start nothing.
        switch (view.getId()) {
            case R.id.ll_collect:
                //收藏
                startActivity(new Intent(getActivity(), MineCollectActivity.class));
                break;
            case R.id.ll_insurance:
                //保险
                startActivity(new Intent(getActivity(), InsuranceActivity.class));
                break;
            case R.id.iv_cyrz:
                //车友认证
                startActivity(new Intent(getActivity(), UploadIdInfoActivity.class));
                break;
            case R.id.iv_czrz:
                //车主认证
                startActivity(new Intent(getActivity(), AddCarActivity.class));
                break;
            case R.id.iv_set:
                //设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_money:
                //账户余额
                startActivity(new Intent(getActivity(), AccountBalanceActivity.class));
                break;
            case R.id.ll_ticket:
                //我的优惠券
                startActivity(new Intent(getActivity(), VouchersActivity.class));
                break;
            case R.id.ll_level:
                //信用积分
                startActivity(new Intent(getActivity(), CreditScoreActivity.class));
                break;
            case R.id.ll_insurance_record:
                //保险记录
                startActivity(new Intent(getActivity(), InsuranceRecordActivity.class));
                break;
            case R.id.ll_regulations:
                //新规专区
                startActivity(new Intent(getActivity(), RegulationsZoneActivity.class));
                break;
            case R.id.ll_emergency_call:
                //应急联系人
                startActivity(new Intent(getActivity(), EmergencyContactActivity.class));
                break;
            case R.id.ll_about_us:
                //关于我们
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            default:
                break;
        }
    }


    private void fetchUserInfo(){
        // The mobile is read from storage only while the field is empty; after that, later fetches
        // reuse it, even though handleUserInfo may save a new user_mobile.
        if(userMobile.equals("")){
            userMobile=""+SpUtils.get(getActivity(),"user_mobile","");
        }
        // The API object is created on the first fetch and reused afterwards.
        if(null==userInfoApi){
            userInfoApi=new  RentCarApi(getActivity());
        }
        // Cancelling the previous subscriber first means only the latest request's response is
        // handled, for example when visibility toggles quickly.
        if(null!=userInfoSubscriber){
            userInfoSubscriber.unsubscribe();
        }
        userInfoSubscriber=new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object userInfoBean) {
                // Casts on the assumption that loginByTel emits a Map of field names to values.
                handleUserInfo((Map<String, Object>) userInfoBean);
            }
        };
        userInfoApi.loginByTel(userInfoSubscriber, userMobile);
    }
    private void handleUserInfo(Map<String, Object> userInfo){
        // Prefixing "" turns a missing msg into the text "null" instead of throwing; any value
        // other than "success" leaves storage untouched.
        switch (""+userInfo.get("msg")) {
            case "success":
                SpUtils.put(getActivity(),"user_id",""+userInfo.get("userid"));
                SpUtils.put(getActivity(),"user_mobile",""+userInfo.get("tel"));
                // Only whether a password is set is kept ("1"), never the password itself.
                SpUtils.put(getActivity(),"user_password",(""+userInfo.get("password")).isEmpty() ? "" : "1");
                SpUtils.put(getActivity(),"user_name",""+userInfo.get("name"));
                // An empty name stores username as the nickname. Otherwise the first character of
                // the name gets a title: sex "0" gives 女士 and any other value gives 先生. For
                // example, name "王五" with sex "1" gives "王先生".
                if(("" + userInfo.get("name")).length()==0){
                    SpUtils.put(getActivity(),"user_nick_name",""+userInfo.get("username"));
                }else {
                    if(("" + userInfo.get("sex")).equals("0")){
                        SpUtils.put(getActivity(),"user_nick_name",(""+userInfo.get("name")).substring(0,1)+"女士");
                    }else  {
                        SpUtils.put(getActivity(),"user_nick_name",(""+userInfo.get("name")).substring(0,1)+"先生");
                    }
                }
                SpUtils.put(getActivity(),"user_sex",""+userInfo.get("sex"));
                // state and carstate are saved here so the next lazyLoad reads them into userState
                // and userCarState.
                SpUtils.put(getActivity(),"user_state",""+userInfo.get("state"));
                SpUtils.put(getActivity(),"user_car_state",""+userInfo.get("carstate"));

                break;
            default:
                break;
        }
    }
}
