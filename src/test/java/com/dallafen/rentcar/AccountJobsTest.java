package com.dallafen.rentcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallafen.rentcar.ui.activity.CodeLoginActivity;
import com.dallafen.rentcar.ui.activity.CouponActivity;
import com.dallafen.rentcar.ui.activity.LoginActivity;
import com.dallafen.rentcar.ui.activity.MainActivity;
import com.dallafen.rentcar.ui.activity.RegisterActivity;
import com.dallafen.rentcar.ui.activity.SettingActivity;
import com.dallafen.rentcar.ui.activity.SplashActivity;
import com.dallafen.rentcar.ui.activity.StartActivity;
import com.dallafen.rentcar.ui.fragment.CarManageFragment;
import com.dallafen.rentcar.ui.fragment.CollectFragment;
import com.dallafen.rentcar.ui.fragment.MineFragment;
import com.dallafen.rentcar.ui.fragment.NewFindCarFragment;
import com.dallafen.rentcar.ui.fragment.OrderCarOwnerFragment;
import com.dallafen.rentcar.ui.fragment.OrderRiderFragment;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs A1-A4 and the main screen's tabs (issue 7), from the launcher against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /** A1 (and issue 2's start): first run shows the intro, its last page's button opens login; the next start skips it. */
    @Test
    public void firstRunIntroLeadsToLogin() {
        Activity splash = App.launch();
        assertTrue(splash instanceof SplashActivity);
        App.idleFor(1500);
        StartActivity start = App.next(splash, StartActivity.class);
        ViewPager pager = start.findViewById(R.id.vp);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        App.idle();
        LoginActivity login = App.next(clickIntroButton(start), LoginActivity.class);
        assertTrue(start.isFinishing());
        assertTrue(login.findViewById(R.id.et_phone).isShown());
        assertTrue(login.findViewById(R.id.et_pwd).isShown());

        Activity again = App.launch();
        App.idleFor(1500);
        App.next(again, LoginActivity.class);
    }

    /** A2: a wrong password, an unknown phone and an empty phone stop at login; two users log in, the next start skips login. */
    @Test
    public void logInWithPassword() {
        registerWithPassword("13900071001", "pass71001");
        registerWithPassword("13900071002", "pass71002");
        LoginActivity login = toLogin();

        App.click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号码", App.snackbar(login));
        App.type(login, R.id.et_phone, "13900071001");
        App.click(login, R.id.btn_login);
        assertEquals("密码不能为空", App.snackbar(login));
        App.type(login, R.id.et_pwd, "pass71002");
        App.click(login, R.id.btn_login);
        App.waitForToast("密码错误");
        App.type(login, R.id.et_phone, "13900071009");
        App.click(login, R.id.btn_login);
        App.waitForToast("该手机号未注册");
        assertNull(shadowOf(login).getNextStartedActivity());

        for (String tel : new String[]{"13900071001", "13900071002"}) {
            MainActivity main = logIn(login, tel, "pass" + tel.substring(6));
            assertEquals(tel, mineName(main));
            // the password is not kept on the phone, only that one is set
            assertFalse(App.context().getSharedPreferences("rentcar", 0).getAll().containsValue("pass" + tel.substring(6)));
            Activity splash = App.launch();
            App.idleFor(1500);
            App.next(splash, MainActivity.class);
            login = logOut(main);
        }
    }

    /** A3: the code the phone made and the server sent logs in; an empty or wrong code goes no further. */
    @Test
    public void logInWithSmsCode() {
        LoginActivity login = toLogin();
        for (String tel : new String[]{"13900072001", "13900072002"}) {
            registerWithPassword(tel, "pass" + tel.substring(6));
            App.click(login, R.id.tv_code_login);
            CodeLoginActivity codeLogin = App.next(login, CodeLoginActivity.class);
            App.type(codeLogin, R.id.et_phone, tel);
            App.click(codeLogin, R.id.tv_get_code);
            String code = waitForSms(tel);
            App.click(codeLogin, R.id.btn_login);
            assertEquals("验证码不能为空", App.snackbar(codeLogin));
            App.type(codeLogin, R.id.et_code, wrong(code));
            App.click(codeLogin, R.id.btn_login);
            assertEquals("请输入正确的验证码", App.snackbar(codeLogin));
            assertNull(shadowOf(codeLogin).getNextStartedActivity());

            App.type(codeLogin, R.id.et_code, code);
            App.click(codeLogin, R.id.btn_login);
            App.waitFor(() -> codeLogin.isFinishing());
            assertTrue(login.isFinishing());
            MainActivity main = App.next(codeLogin, MainActivity.class);
            assertEquals(tel, mineName(main));
            login = logOut(main);
        }
    }

    /** A4: a registered phone is refused; a new one with its SMS code and invite code gets in, with the novice gift popup. */
    @Test
    public void register() {
        registerWithPassword("13900073001", "pass73001");
        LoginActivity login = toLogin();
        App.click(login, R.id.ll_register);
        RegisterActivity register = App.next(login, RegisterActivity.class);

        App.type(register, R.id.et_phone, "13900073001");
        App.click(register, R.id.tv_get_code);
        App.type(register, R.id.et_code, waitForSms("13900073001"));
        App.click(register, R.id.btn_submit);
        App.waitForToast("该手机号已注册");
        assertNull(shadowOf(register).getNextStartedActivity());

        App.type(register, R.id.et_phone, "13900073002");
        App.type(register, R.id.et_invite, "73001");
        App.click(register, R.id.tv_get_code);
        String code = waitForSms("13900073002");
        App.type(register, R.id.et_code, wrong(code));
        App.click(register, R.id.btn_submit);
        assertEquals("请输入正确的验证码", App.snackbar(register));
        App.type(register, R.id.et_code, code);
        App.click(register, R.id.btn_submit);
        App.waitFor(() -> register.isFinishing());
        assertTrue(login.isFinishing());
        MainActivity main = App.next(register, MainActivity.class);
        assertEquals("register", main.getIntent().getStringExtra("type"));
        assertEquals("13900073002", mineName(main));

        main.onWindowFocusChanged(true);
        App.idle();
        PopupWindow gift = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(gift.isShowing());
        App.click(gift.getContentView(), R.id.novice_spree_confirm);
        assertFalse(gift.isShowing());
        App.next(main, CouponActivity.class);
    }

    /** The main screen: each tab shows its fragment, the orders tab switches identity both ways, back twice leaves. */
    @Test
    public void mainScreenTabs() {
        registerWithPassword("13900074001", "pass74001");
        MainActivity main = logIn(toLogin(), "13900074001", "pass74001");
        assertShown(main, NewFindCarFragment.class);
        App.click(main, R.id.main_order_layout);
        assertShown(main, OrderRiderFragment.class);
        App.click(main, R.id.order_rider_identity_switch);
        App.idleFor(2000);
        assertShown(main, OrderCarOwnerFragment.class);
        App.click(main, R.id.order_car_owner_identity_switch);
        App.idleFor(2000);
        assertShown(main, OrderRiderFragment.class);
        App.click(main, R.id.main_car_manage_layout);
        assertShown(main, CarManageFragment.class);
        App.click(main, R.id.main_collect_layout);
        assertShown(main, CollectFragment.class);
        App.click(main, R.id.main_mine_layout);
        assertShown(main, MineFragment.class);
        App.click(main, R.id.main_find_car_layout);
        assertShown(main, NewFindCarFragment.class);

        main.onBackPressed();
        assertEquals("再按一次退出键退出", App.toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // ---- helpers ----

    /** The intro page's button: the one text that shows on the last page. */
    private static StartActivity clickIntroButton(StartActivity start) {
        ViewPager pager = start.findViewById(R.id.vp);
        View button = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View tv = pager.getChildAt(i).findViewById(R.id.tv);
            if (tv.getVisibility() == View.VISIBLE) {
                assertNull("one page has the button", button);
                button = tv;
            }
        }
        button.performClick();
        App.idle();
        return start;
    }

    /** From the launcher to the login screen (through the intro on a first run). */
    static LoginActivity toLogin() {
        Activity splash = App.launch();
        App.idleFor(1500);
        Activity next = App.next(splash);
        if (next instanceof StartActivity) {
            StartActivity start = (StartActivity) next;
            ((ViewPager) start.findViewById(R.id.vp)).setCurrentItem(2);
            next = App.next(clickIntroButton(start));
        }
        return (LoginActivity) next;
    }

    static MainActivity logIn(LoginActivity login, String tel, String password) {
        App.type(login, R.id.et_phone, tel);
        App.type(login, R.id.et_pwd, password);
        App.click(login, R.id.btn_login);
        App.waitFor(() -> login.isFinishing());
        return App.next(login, MainActivity.class);
    }

    /** Mine tab → gear → log out (the account has a password): back at login. */
    static LoginActivity logOut(MainActivity main) {
        App.click(main, R.id.main_mine_layout);
        // the tab asks for the user's data, whose answer stores the user again: it comes before the log out
        App.waitForAnswers();
        App.click(main, R.id.mine_set);
        SettingActivity settings = App.next(main, SettingActivity.class);
        App.click(settings, R.id.setting_logout);
        return App.next(settings, LoginActivity.class);
    }

    /** The name the mine tab shows, once the user's data came back from the server. */
    static String mineName(MainActivity main) {
        App.click(main, R.id.main_mine_layout);
        TextView name = main.findViewById(R.id.mine_name);
        App.waitFor(() -> name.getText().length() > 0);
        return "" + name.getText();
    }

    /** A user registered through the server's own books, with a password set. */
    static void registerWithPassword(String tel, String password) {
        Backend.post("/WebJson.aspx?book=User_Register", "username=&pwd=&yqm=&tel=" + tel);
        Backend.post("/WebJson.aspx?book=ChangePassword", "tel=" + tel + "&password=" + enc(password));
    }

    /** The last SMS code the server sent to tel. */
    @SuppressWarnings("unchecked")
    static String waitForSms(String tel) {
        String[] code = new String[1];
        App.waitFor(() -> {
            List<Map<String, Object>> sms = new Gson().fromJson(Backend.get("/debug/sms?tel=" + tel), List.class);
            code[0] = sms.isEmpty() ? null : "" + sms.get(sms.size() - 1).get("code");
            return code[0] != null;
        });
        return code[0];
    }

    static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void assertShown(MainActivity main, Class<? extends Fragment> expected) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_content_layout && !f.isHidden()) {
                assertNull("one tab shows", shown);
                shown = f;
            }
        }
        assertEquals(expected, shown.getClass());
        assertTrue(shown.getView().isShown());
    }
}
