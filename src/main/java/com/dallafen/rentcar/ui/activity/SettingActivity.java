/*
 * Builds the settings screen. On creation it reads the saved mobile and password values from
 * SpUtils, shows the mobile, and sends taps on the bound views through one click handler. Logout
 * unbinds the push alias for the stored user id, clears all stored preferences, posts the class's
 * canonical name on the event bus and returns to LoginActivity. When the stored password is empty,
 * logout instead opens a full-screen popup that checks a new password and sends it with the mobile
 * through RentCarApi; only a "success" reply then runs the same logout steps.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.Map;

import rx.Subscriber;

/**
 * Settings screen: shows the stored mobile, opens profile and password screens, and logs out. An
 * account whose stored flag says it has no password must set one before it can log out.
 */
public class SettingActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and set to the stored mobile by loadAccount.
     */
    @BindView(R.id.setting_account)
    TextView mAccount;
    /**
     * Never written here; serves as the anchor view for Snackbars and for placing the popup.
     */
    @BindView(R.id.setting_account_content)
    TextView mAccountContent;

    /**
     * Created in loadAccount, so changePassword depends on onCreate having run first.
     */
    private RentCarApi accountApi;
    /**
     * Both start empty so length checks never meet null; loadAccount overwrites them with string
     * forms of the stored values.
     */
    private String mobile = "";
    private String password = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the bus keeps no reference to a destroyed
        // activity.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);

        // Runs after binding because it writes into mAccount.
        loadAccount();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    private void loadAccount() {
        accountApi = new RentCarApi(this);
        // SpUtils.get returns an object and appending "" gives its string form, so a missing key
        // yields "" rather than null.
        mobile =  SpUtils.get(this,"user_mobile","") + "";
        password =  SpUtils.get(this,"user_password","") + "";
        mAccount.setText(mobile);
    }

    @OnClick({R.id.setting_back, R.id.setting_improve_info_layout, R.id.setting_account_layout, R.id.setting_modify_password_layout, R.id.setting_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_back:
                finish();
                break;
            case R.id.setting_improve_info_layout:
                startActivity(new Intent(this, SettingImproveInfoActivity.class));
                break;
            case R.id.setting_account_layout:
                // Tapping the account row does nothing.
                break;
            case R.id.setting_modify_password_layout:
                // The password screen receives the current mobile under the "mobile" extra.
                Intent intent = new Intent(this, CodeForgetActivity.class);
                intent.putExtra("mobile", mobile);
                startActivity(intent);
                break;
            case R.id.setting_logout:
                // An empty stored flag (no password set) blocks logout and prompts for an initial password.
                // Logout then happens only after the server accepts it.
                if (password.length() == 0) {
                    showInitPasswordPopup();
                    break;
                }
                Log.e("dsds", "--------" + PushManager.getInstance().unBindAlias(this, SpUtils.get(this,"user_id","") + "", true));
                // Clearing all preferences also removes user_id, so the alias unbind above has to
                // come first; start_shown is written again after the clear so that this one key
                // survives logout.
                SpUtils.clear(this);
                // The canonical class name itself is the event posted to subscribers.
                EventBusHelper.getInstance().post(SettingActivity.class.getCanonicalName());
                startActivity(new Intent(this, LoginActivity.class));
                SpUtils.put(this, "start_shown", true);
                finish();
                break;
        }
    }

    //  设置窗口的背景透明度
    private void setWindowAlpha(float alpha){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Here password is the parameter typed into the popup, not the field; it is sent together with
     * the stored mobile.
     */
    private void changePassword(String password, PopupWindow popup) {
        accountApi.changePassword(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any request failure shows a generic network-error message and leaves the popup
                // open for another attempt.
                Snackbar.make(mAccountContent, "网络错误", Snackbar.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Object object) {
                handleResponse((Map<String, Object>) object);
            }

            private void handleResponse(Map<String, Object> response) {
                // Appending "" turns a missing msg into "null", which falls to the default branch.
                switch (response.get("msg") + "") {
                    case "success":
                        // On success the popup closes first and the session is then cleared as in
                        // a normal logout, except that start_shown is not written back.
                        popup.dismiss();
                        PushManager.getInstance().unBindAlias(SettingActivity.this, SpUtils.get(SettingActivity.this,"user_id","") + "", true);
                        SpUtils.clear(SettingActivity.this);
                        EventBusHelper.getInstance().post(SettingActivity.class.getCanonicalName());
                        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                        finish();
                        break;
                    default:
                        // Shows the server's describe text; if that entry is absent the Snackbar
                        // reads "null".
                        Snackbar.make(mAccountContent, response.get("describe") + "", Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        },mobile,password);
    }

    private void showInitPasswordPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_init_password, null);
        // Full-screen and focusable so the text fields can take input. The background drawable is
        // what older Android versions need for the popup to close on an outside touch or the back
        // key.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Every way of closing the popup restores full window opacity, whether cancel, success or
        // an outside touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        final EditText setPassword = (EditText) popupView.findViewById(R.id.init_password_set_password);
        final EditText confirmPassword = (EditText) popupView.findViewById(R.id.init_password_confirm_password);
        TextView cancelPopup = (TextView) popupView.findViewById(R.id.init_password_cancel);
        TextView commitPopup = (TextView) popupView.findViewById(R.id.init_password_commit);
        cancelPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        commitPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: empty, fewer than 6 characters, then mismatch with the
                // confirmation. For example, "abc12" fails on length, while "abc123" confirmed as
                // "abc124" fails on the match. Only input that passes all three is sent.
                String password = setPassword.getText() + "";
                String confirm = confirmPassword.getText() + "";
                if (password.length() == 0) {
                    Toast.makeText(SettingActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (password.length() < 6) {
                    Toast.makeText(SettingActivity.this, "密码不能少于6位", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!password.equals(confirm)) {
                    Toast.makeText(SettingActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                changePassword(password,popupWindow);
            }
        });

        // Dims the window just before showing the popup; the dismiss listener undoes this.
        setWindowAlpha(0.5f);

        // Centred on the screen; mAccountContent only supplies the window to attach to.
        popupWindow.showAtLocation(mAccountContent, Gravity.CENTER, 0, 0);
    }
}
