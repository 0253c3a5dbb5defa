/*
 * Drives the account settings jobs end to end under Robolectric: password reset, settings and log
 * out for a user without a password, profile editing, and adding an emergency contact. It reuses
 * AccountJobsTest's static helpers to reach login, log in and out, register users and read SMS
 * codes from the Backend started before each test. Each job runs for two users in turn, and each
 * round ends with logOut so the next one starts at login. Popups and dialogs are reached through
 * Robolectric's shadows. The camera is played by writing a picture to the file the capture intent
 * names.
 */
package com.dallafen.rentcar;

import static com.dallafen.rentcar.AccountJobsTest.logIn;
import static com.dallafen.rentcar.AccountJobsTest.logOut;
import static com.dallafen.rentcar.AccountJobsTest.registerWithPassword;
import static com.dallafen.rentcar.AccountJobsTest.toLogin;
import static com.dallafen.rentcar.AccountJobsTest.waitForSms;
import static com.dallafen.rentcar.AccountJobsTest.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallafen.rentcar.ui.activity.CodeForgetActivity;
import com.dallafen.rentcar.ui.activity.CodeLoginActivity;
import com.dallafen.rentcar.ui.activity.EmergencyContactActivity;
import com.dallafen.rentcar.ui.activity.LoginActivity;
import com.dallafen.rentcar.ui.activity.MainActivity;
import com.dallafen.rentcar.ui.activity.NewPwdActivity;
import com.dallafen.rentcar.ui.activity.SettingActivity;
import com.dallafen.rentcar.ui.activity.SettingImproveInfoActivity;
import com.dallafen.rentcar.widget.WheelView;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs A5-A7 (issue 24): reset password, settings and log out, profile and emergency contact. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one talks to a started Backend.
        Backend.start();
    }

    /** A5: from login's "forgot password" and from settings: SMS check, new password; the old one no longer logs in. */
    @Test
    public void resetPassword() {
        // Two users: the first resets from login's forgot link, the second from settings while
        // logged in.
        registerWithPassword("13900075001", "old75001");
        registerWithPassword("13900075002", "old75002");
        LoginActivity login = toLogin();
        App.click(login, R.id.ll_forget);
        CodeForgetActivity forget = App.next(login, CodeForgetActivity.class);
        App.type(forget, R.id.et_phone, "13900075001");
        // setNewPassword runs the whole reset and returns the login screen it ends on.
        login = setNewPassword(forget, "new75001");
        App.type(login, R.id.et_phone, "13900075001");
        // The old password must now be refused with the wrong-password toast.
        App.type(login, R.id.et_pwd, "old75001");
        App.click(login, R.id.btn_login);
        App.waitForToast("密码错误");
        MainActivity main = logIn(login, "13900075001", "new75001");
        login = logOut(main);

        main = logIn(login, "13900075002", "old75002");
        App.click(main, R.id.main_mine_layout);
        App.click(main, R.id.mine_set);
        SettingActivity settings = App.next(main, SettingActivity.class);
        App.click(settings, R.id.setting_modify_password_layout);
        forget = App.next(settings, CodeForgetActivity.class);
        // Reached from settings, the phone field is already filled with the logged-in account.
        assertEquals("13900075002", "" + ((TextView) forget.findViewById(R.id.et_phone)).getText());
        login = setNewPassword(forget, "new75002");
        logIn(login, "13900075002", "new75002");
    }

    /** A6: settings shows the account; without a password the popup sets one first; log out unbinds the push alias. */
    @Test
    public void settingsAndLogOut() {
        // This user is registered without the ChangePassword call, so the account has no password.
        // That is what makes log out show the set-password popup.
        Backend.post("/WebJson.aspx?book=User_Register", "username=&pwd=&yqm=&tel=13900076001");
        LoginActivity login = toLogin();
        App.click(login, R.id.tv_code_login);
        CodeLoginActivity codeLogin = App.next(login, CodeLoginActivity.class);
        App.type(codeLogin, R.id.et_phone, "13900076001");
        App.click(codeLogin, R.id.tv_get_code);
        App.type(codeLogin, R.id.et_code, waitForSms("13900076001"));
        App.click(codeLogin, R.id.btn_login);
        App.waitFor(() -> codeLogin.isFinishing());
        MainActivity main = App.next(codeLogin, MainActivity.class);
        // The user_id stored in the "rentcar" preferences at login must equal the alias bound in
        // the push SDK.
        String uid = "" + main.getSharedPreferences("rentcar", 0).getString("user_id", "");
        assertEquals(uid, PushManager.getBoundAlias());

        App.click(main, R.id.main_mine_layout);
        App.click(main, R.id.mine_set);
        SettingActivity settings = App.next(main, SettingActivity.class);
        assertEquals("13900076001", "" + ((TextView) settings.findViewById(R.id.setting_account)).getText());
        App.click(settings, R.id.setting_logout);
        // Log out without a password opens a popup instead of leaving. Its content view is taken
        // from the latest popup window.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        App.click(popup, R.id.init_password_commit);
        // The popup checks run in order: empty, shorter than 6 ("76001" has 5 characters), then
        // mismatch. Each toast is read at once.
        assertEquals("密码不能为空", App.toast());
        typeIn(popup, R.id.init_password_set_password, "76001");
        App.click(popup, R.id.init_password_commit);
        assertEquals("密码不能少于6位", App.toast());
        typeIn(popup, R.id.init_password_set_password, "init76001");
        typeIn(popup, R.id.init_password_confirm_password, "init76002");
        App.click(popup, R.id.init_password_commit);
        assertEquals("两次密码不一致", App.toast());
        // None of the refused commits may leave settings.
        assertNull(shadowOf(settings).getNextStartedActivity());
        typeIn(popup, R.id.init_password_confirm_password, "init76001");
        App.click(popup, R.id.init_password_commit);
        App.waitFor(() -> settings.isFinishing());
        // After a valid commit, the alias is gone, unBindAlias was called with the user id, and
        // the login state preference is empty.
        assertNull(PushManager.getBoundAlias());
        assertTrue(PushManager.getCalls().contains("unBindAlias " + uid));
        assertEquals("", main.getSharedPreferences("rentcar", 0).getString("user_login_state", ""));
        login = App.next(settings, LoginActivity.class);
        // Logging in with the password set in the popup shows it was saved.
        logOut(logIn(login, "13900076001", "init76001"));
    }

    /** A7: avatar from the camera, birthday, province/city saved; the mine tab and the screen show them again. */
    @Test
    public void editProfile() {
        registerWithPassword("13900077001", "pass77001");
        registerWithPassword("13900077002", "pass77002");
        LoginActivity login = toLogin();
        // user, year, month, province (index in the picker), city (index in its province), the texts shown then
        Object[][] users = {
                {"13900077001", 20, 4, 10, 0, "1990年", "05月", "浙江省", "杭州市"},
                {"13900077002", 15, 11, 9, 1, "1985年", "12月", "江苏省", "无锡市"},
        };
        // u[0] is the phone, and its last five digits form the password, as in
        // registerWithPassword. u[5] to u[8] are the texts checked on the reopened screen.
        for (Object[] u : users) {
            MainActivity main = logIn(login, (String) u[0], "pass" + ((String) u[0]).substring(6));
            App.click(main, R.id.main_mine_layout);
            App.click(main, R.id.mine_head_img);
            SettingImproveInfoActivity info = App.next(main, SettingImproveInfoActivity.class);
            // takePhoto returns only once the screen holds the compressed image, which the save
            // below needs.
            takePhoto(info);
            App.click(info, R.id.setting_improve_info_birth_layout);
            View birth = latestPopup();
            ((WheelView) birth.findViewById(R.id.setting_improve_info_birth_year_wheel)).setDefault((Integer) u[1]);
            ((WheelView) birth.findViewById(R.id.setting_improve_info_birth_month_wheel)).setDefault((Integer) u[2]);
            // The year and month wheels were set by index through setDefault; finish closes the
            // birth popup.
            App.click(birth, R.id.setting_improve_info_birth_finish);
            App.click(info, R.id.setting_improve_info_city_layout);
            View city = latestPopup();
            // The province and city wheels are moved by touch through drag, which asserts that
            // each one landed on its index.
            drag((WheelView) city.findViewById(R.id.setting_improve_info_city_province_wheel), (Integer) u[3]);
            drag((WheelView) city.findViewById(R.id.setting_improve_info_city_city_wheel), (Integer) u[4]);
            App.click(city, R.id.setting_improve_info_city_finish);
            // Save asks for confirmation, and the dialog's positive button on the next line sends
            // it.
            App.click(info, R.id.improve_info_save);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            App.waitFor(() -> info.isFinishing());
            assertEquals("修改成功", App.toast());

            // back on the mine tab, which reloads the user from the server
            App.click(main, R.id.main_find_car_layout);
            App.click(main, R.id.main_mine_layout);
            // Waits until the reloaded user's head image in preferences starts with "http", so the
            // reopened screen reads the saved data.
            App.waitFor(() -> ("" + main.getSharedPreferences("rentcar", 0).getString("user_head_img", "")).startsWith("http"));
            App.click(main, R.id.mine_head_img);
            SettingImproveInfoActivity again = App.next(main, SettingImproveInfoActivity.class);
            // Every text on the reopened screen is collected; the expected year, month, province
            // and city must each appear.
            List<String> texts = App.texts(again);
            for (int i = 5; i <= 8; i++) {
                assertTrue(u[i] + " in " + texts, texts.contains(u[i]));
            }
            login = logOut(main);
        }
    }

    /** A7: an emergency phone verified by SMS code; a bad phone or a wrong code goes no further. */
    @Test
    public void emergencyContact() {
        LoginActivity login = toLogin();
        for (String tel : new String[]{"13900078001", "13900078002"}) {
            registerWithPassword(tel, "pass" + tel.substring(6));
            MainActivity main = logIn(login, tel, "pass" + tel.substring(6));
            App.click(main, R.id.main_mine_layout);
            App.click(main, R.id.mine_jjlx_layout);
            EmergencyContactActivity contact = App.next(main, EmergencyContactActivity.class);
            // A user with no contact yet sees the add layout.
            assertTrue(contact.findViewById(R.id.emergency_contact_add_layout).isShown());
            // "1390007" has only seven digits, so the phone check refuses it before any code is
            // sent. Its toast is read at once.
            App.type(contact, R.id.emergency_contact_mobile, "1390007");
            App.click(contact, R.id.emergency_contact_get_check_code);
            assertEquals("请输入正确的手机号码", App.toast());
            // substring(9) is the last two digits: "13900078001" gives "13900078901", a distinct
            // contact phone for each user.
            String emergency = "139000789" + tel.substring(9);
            App.type(contact, R.id.emergency_contact_mobile, emergency);
            App.click(contact, R.id.emergency_contact_get_check_code);
            String code = waitForSms(emergency);
            App.type(contact, R.id.emergency_contact_check_code, wrong(code));
            App.click(contact, R.id.emergency_contact_add);
            assertEquals("请输入正确的验证码", App.toast());
            // A wrong code keeps the contact screen open.
            assertFalse(contact.isFinishing());
            App.type(contact, R.id.emergency_contact_check_code, code);
            App.click(contact, R.id.emergency_contact_add);
            App.waitFor(() -> contact.isFinishing());
            assertEquals("添加成功", App.toast());

            App.click(main, R.id.main_find_car_layout);
            App.click(main, R.id.main_mine_layout);
            // Reopening the mine tab reloads the user. The wait holds until the stored contact
            // equals the new phone, so the next screen reads the saved value.
            App.waitFor(() -> emergency.equals(main.getSharedPreferences("rentcar", 0).getString("user_emergency_contact", "")));
            App.click(main, R.id.mine_jjlx_layout);
            EmergencyContactActivity again = App.next(main, EmergencyContactActivity.class);
            // With a contact saved, the screen switches to the modify layout and shows the number.
            assertTrue(again.findViewById(R.id.emergency_contact_modify_layout).isShown());
            assertEquals(emergency, "" + ((TextView) again.findViewById(R.id.emergency_contact_mobile_2)).getText());
            login = logOut(main);
        }
    }

    // ---- helpers ----

    /** CodeForget with the phone typed: a wrong code, then the right one; mismatched and empty passwords, then the new one. */
    private static LoginActivity setNewPassword(CodeForgetActivity forget, String password) {
        // The phone is read from the field, which the caller typed or settings filled in.
        String tel = "" + ((TextView) forget.findViewById(R.id.et_phone)).getText();
        App.click(forget, R.id.tv_get_code);
        String code = waitForSms(tel);
        App.type(forget, R.id.et_code, wrong(code));
        App.click(forget, R.id.btn_next);
        // The wrong code's snackbar is read at once, and the screen stays, so the right code can
        // be typed next.
        assertEquals("请输入正确的验证码", App.snackbar(forget));
        App.type(forget, R.id.et_code, code);
        App.click(forget, R.id.btn_next);
        NewPwdActivity newPwd = App.next(forget, NewPwdActivity.class);
        App.click(newPwd, R.id.btn_submit);
        assertEquals("密码不能为空", App.snackbar(newPwd));
        App.type(newPwd, R.id.et_new_pwd, password);
        // Appending "x" guarantees the confirmation differs from the password.
        App.type(newPwd, R.id.et_confirm_pwd, password + "x");
        App.click(newPwd, R.id.btn_submit);
        assertEquals("两次密码不一致", App.snackbar(newPwd));
        App.type(newPwd, R.id.et_confirm_pwd, password);
        App.click(newPwd, R.id.btn_submit);
        // Saving finishes after the server answers, so the test waits before reading the started
        // login screen.
        App.waitFor(() -> newPwd.isFinishing());
        return App.next(newPwd, LoginActivity.class);
    }

    /** Camera chosen from the avatar menu (permission granted); the "camera" writes a picture where it was asked to. */
    private static void takePhoto(SettingImproveInfoActivity info) {
        // The camera permission is granted first, so choosing the camera goes on to the capture
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        App.click(info, R.id.improve_info_img_layout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // List item 0 was clicked on the line above; the idle lets it start the capture for
        // result.
        App.idle();
        Intent capture = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The screen supplied this output uri, and its last path segment names the file to write.
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 640 by 480 picture in a single colour, written as a JPEG at quality 90 to that file.
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff3366cc);
        // the file behind the FileProvider uri (external-files-path Pictures/)
        File file = new File(info.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        try (OutputStream os = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // The result has RESULT_OK and no data, because the picture was already placed at the
        // EXTRA_OUTPUT location.
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
        // Luban compresses off the main thread; the screen keeps the result for its save
        App.waitFor(() -> {
            try {
                // imgBase64 is private, so it is read by reflection; a non-empty value means
                // compression has finished.
                java.lang.reflect.Field f = SettingImproveInfoActivity.class.getDeclaredField("imgBase64");
                f.setAccessible(true);
                return ((String) f.get(info)).length() > 0;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static View latestPopup() {
        // Takes the latest popup window and asserts that it is showing before its content is used.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Drags the wheel's rows up until row index sits on the middle line, as a finger would. */
    private static void drag(WheelView wheel, int index) {
        // Returns early when the wheel already sits on index, so no touch events are sent.
        if (index == wheel.getSelected()) {
            return;
        }
        // UNSPECIFIED specs let the wheel report its own height, which is needed to size one row.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Treats one row as a fifth of the measured height. For a height of 500 moving from row 0
        // to row 10: row is 100 and dy is -1000.
        float row = wheel.getMeasuredHeight() / 5f;
        float dy = -(index - wheel.getSelected()) * row;
        long t = System.currentTimeMillis();
        // Down at y 500, two moves 50 ms apart (half the distance, then all of it), and up at the
        // end point. With dy -1000 the moves land at 0, then -500.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 500 + dy / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 500 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 500 + dy, 0));
        // The drag must leave exactly index selected.
        assertEquals(index, wheel.getSelected());
    }

    /**
     * Sets the text directly on the EditText with this id under root, such as a popup's fields.
     */
    private static void typeIn(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }
}
