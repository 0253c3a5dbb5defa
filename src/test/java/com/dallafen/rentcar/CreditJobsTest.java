/*
 * Drives the app under Robolectric through the real-name, renter, credit-score and extra
 * certification flows, with users prepared either through the app's own screens or straight
 * through the server's books. Each test registers its users with register, logs in with login and
 * reaches the mine tab with openMine, which waits until the server's user data shows the expected
 * name. A certified real name is set up through certified, which completes the server's face-check
 * path itself, so later screens see the state the server keeps. Screens that reread server state
 * on resume are started with startControlled, so a test can pause and resume them. ID numbers come
 * from idno, one per phone number, and badCheck spoils only their last character.
 */
package com.dallafen.rentcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp;
import com.dallafen.rentcar.ui.activity.AccumulationCertificationActivity;
import com.dallafen.rentcar.ui.activity.CreditCardCertificationActivity;
import com.dallafen.rentcar.ui.activity.CreditScoreActivity;
import com.dallafen.rentcar.ui.activity.DriveCardCertificationActivity;
import com.dallafen.rentcar.ui.activity.HousePropertyCertificationActivity;
import com.dallafen.rentcar.ui.activity.IDCardCertificationThreeActivity;
import com.dallafen.rentcar.ui.activity.MainActivity;
import com.dallafen.rentcar.ui.activity.SelCarBrandActivity;
import com.dallafen.rentcar.ui.activity.SelCarSeriesActivity;
import com.dallafen.rentcar.ui.activity.SelCarTypeActivity;
import com.dallafen.rentcar.ui.activity.SelDriveNumActivity;
import com.dallafen.rentcar.ui.activity.SocialSafetyCertificationActivity;
import com.dallafen.rentcar.ui.activity.UploadIdInfoActivity;
import com.dallafen.rentcar.ui.activity.ZhiMaActivity;
import com.dallafen.rentcar.ui.fragment.MineFragment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs C1-C4 (issue 8): ID card, renter certification, credit score and Zhima, extra certifications. */
@RunWith(RobolectricTestRunner.class)
public class CreditJobsTest {

    /**
     * The one password every user of this class ends up with: register sets it through the
     * ChangePassword book and login types it.
     */
    private static final String PWD = "pass8008";

    @Before
    public void setUp() {
        // Backend must be running before any book call or app request the test makes.
        Backend.start();
    }

    /**
     * C1: from the mine tab's renter row; an empty name and a bad ID number stop on the screen; an ID number another
     * account holds is refused; the face check in Alipay answers "not certified" until the test's own call passes it.
     */
    @Test
    public void idCardCertification() {
        installAlipay();
        // Two passes in this order: the second user offers the first user's already certified ID
        // number to reach the server's duplicate refusal. The second column is the real name
        // typed.
        String[][] users = {{"13900081001", "张八一"}, {"13900081002", "李八二"}};
        for (String[] user : users) {
            // Cleared for each pass, so App.toast reads only this user's messages.
            ShadowToast.reset();
            register(user[0]);
            MainActivity main = login(user[0]);
            openMine(main, user[0]);
            // The renter row sends an uncertified user to the ID card screen; startControlled
            // takes that start from main and requires exactly this class.
            App.click(main, R.id.mine_riders_status_layout);
            ActivityController<IDCardCertificationThreeActivity> screen = startControlled(main, IDCardCertificationThreeActivity.class);
            IDCardCertificationThreeActivity idCard = screen.get();

            // Nothing is typed yet, so the local empty-name check fires before any request is
            // made.
            App.click(idCard, R.id.id_card_certification_commit);
            assertEquals("姓名不能为空", App.toast());
            App.type(idCard, R.id.id_card_certification_name, user[1]);
            // The name is correct but the ID's last character is spoiled, so only the local number
            // check can refuse it.
            App.type(idCard, R.id.id_card_certification_number, badCheck(idno(user[0])));
            App.click(idCard, R.id.id_card_certification_commit);
            assertEquals("请输入正确的身份证号码", App.toast());
            // The reference comparison works because user is taken from this same array. Only the
            // second pass offers a number another account holds, and the server, not the form,
            // refuses it.
            if (user == users[1]) {
                App.type(idCard, R.id.id_card_certification_number, idno(users[0][0]));
                App.click(idCard, R.id.id_card_certification_commit);
                App.waitForToast("该身份证号已被其他账号认证");
            }
            App.type(idCard, R.id.id_card_certification_number, idno(user[0]));
            App.click(idCard, R.id.id_card_certification_commit);
            // A valid ID makes the app open the face check only after the server answers, so the
            // test waits for the recorded start before reading its alipays URI.
            App.waitFor(() -> shadowOf(idCard).peekNextStartedActivity() != null);
            Uri alipay = shadowOf(idCard).getNextStartedActivity().getData();
            assertEquals("alipays", alipay.getScheme());
            // The url parameter is the server's face-check address; its path from /alipay/ on is
            // replayed against Backend below.
            String url = alipay.getQueryParameter("url");

            // back from Alipay without passing the face check
            screen.pause().resume();
            // The pause and resume above make the screen look at the result again; the check is
            // not passed yet, so the screen reports that and stays open.
            App.waitForToast("身份证认证未完成");
            assertFalse(idCard.isFinishing());
            // This is the same replay certified uses: the path from /alipay/ on, with passed=true
            // appended, passes the check on the server. The url already carries a query, hence the
            // ampersand. If /alipay/ is missing, indexOf gives -1 and substring throws.
            Backend.get(url.substring(url.indexOf("/alipay/")) + "&passed=true");
            screen.pause().resume();
            App.waitForToast("身份证认证成功");
            assertTrue(idCard.isFinishing());

            // the mine tab reads the state back from the server: the renter row now leads to the renter form
            App.click(main, R.id.main_find_car_layout);
            App.click(main, R.id.main_mine_layout);
            TextView name = main.findViewById(R.id.mine_name);
            // Once certified, the name shows as the real name's first character plus 先生, replacing
            // the phone number shown before.
            App.waitFor(() -> (user[1].charAt(0) + "先生").equals("" + name.getText()));
            App.click(main, R.id.mine_riders_status_layout);
            // With the ID state changed, the same row now leads to the renter form instead of the
            // ID screen.
            App.next(main, UploadIdInfoActivity.class);
            // Each pass ends logged out, so the next pass logs in from the start.
            AccountJobsTest.logOut(main);
        }
    }

    /** C2: the renter form, its own checks, a licence date before 18 refused by the server, then approval on the mine tab. */
    @Test
    public void renterCertification() {
        // Each pass certifies the real name through the server first, so the app opens with a
        // certified ID. The name is chosen by the phone's last digit.
        for (String tel : new String[]{"13900082001", "13900082002"}) {
            certified(register(tel), tel.endsWith("1") ? "王八一" : "王八二", idno(tel));
            MainActivity main = login(tel);
            // Both names start with the same character, so one expected display name fits both
            // passes.
            openMine(main, "王先生");
            // the rows act on the ID state the server's answer brings
            App.waitFor(() -> "1".equals(mineField(main, "idNumberState")));
            assertEquals("车友未认证", text(main, R.id.mine_riders_status_text));
            App.click(main, R.id.mine_riders_status_layout);
            UploadIdInfoActivity form = App.next(main, UploadIdInfoActivity.class);
            // The form is prefilled with the certified ID number.
            assertEquals(idno(tel), text(form, R.id.et_id_card));

            // With the form untouched, the first local refusal is the missing licence date.
            App.click(form, R.id.btn_submit);
            assertEquals("请选择驾照初领日期", App.snackbar(form));
            App.click(form, R.id.ll_get_drive_card_time);
            // The first wheel of the date dialog is set to the year 1995, which the server later
            // refuses for an ID born in 1990.
            pick(1995);
            App.click(form, R.id.ll_allow_drive);
            // Wheel value 5 shows the licence class asserted on the next line.
            pick(5);
            assertEquals("C1", text(form, R.id.tv_allow_drive));
            // A ten-character file number is refused locally; the twelve-character one below
            // passes.
            App.type(form, R.id.et_drive_card, "3301061990");
            App.click(form, R.id.btn_submit);
            assertEquals("请输入正确的驾照档案编号", App.snackbar(form));
            App.type(form, R.id.et_drive_card, "330106199001");
            // With a good file number in place, a spoiled ID check character is the next local
            // refusal.
            App.type(form, R.id.et_id_card, badCheck(idno(tel)));
            App.click(form, R.id.btn_submit);
            assertEquals("请输入正确的身份证号码", App.snackbar(form));
            App.type(form, R.id.et_id_card, idno(tel));

            // born 1990: a licence of 1995 is refused by the server
            submitRider(form);
            // The refusal arrives as a snackbar only after the request returns, so the test waits
            // for it instead of reading it once.
            App.waitFor(() -> "驾照初领日期有误".equals(App.snackbar(form)));
            assertFalse(form.isFinishing());
            App.click(form, R.id.ll_get_drive_card_time);
            // A 2012 date is accepted, after which the form closes itself.
            pick(2012);
            submitRider(form);
            App.waitFor(form::isFinishing);

            // Switching tabs again makes the mine tab reload and show the approved renter state.
            App.click(main, R.id.main_find_car_layout);
            App.click(main, R.id.main_mine_layout);
            App.waitFor(() -> "车友已认证".equals(text(main, R.id.mine_riders_status_text)));
            AccountJobsTest.logOut(main);
        }
    }

    /**
     * C3: the credit panel from the server; rows need a certified ID first; Zhima's authorisation answers cancelled
     * until the test's own call makes it authorise, then the score sets the panel and opens the Zhima screen.
     */
    @Test
    public void creditScoreAndZhima() {
        // Each row holds the phone, the Zhima score the answer will carry, and the value expected
        // afterwards in the user_credit_score preference for that score.
        String[][] users = {{"13900083001", "720", "75"}, {"13900083002", "810", "95"}};
        for (String[] user : users) {
            String uid = register(user[0]);
            MainActivity main = login(user[0]);
            openMine(main, user[0]);
            // The credit row starts CreditScoreActivity, which is taken through a controller like
            // the ID screen.
            App.click(main, R.id.mine_jdyj_layout);
            ActivityController<CreditScoreActivity> screen = startControlled(main, CreditScoreActivity.class);
            CreditScoreActivity credit = screen.get();
            // 0/5 is the panel the server gives a user with nothing certified.
            App.waitFor(() -> "当前已完成认证0/5项".equals(text(credit, R.id.tv_schedule)));
            App.click(credit, R.id.ll_sesame);
            // Without a certified ID, the sesame row opens the ID card screen instead of asking
            // Zhima.
            App.next(credit, IDCardCertificationThreeActivity.class);

            // The ID is certified behind the app's back, then the mine tab and a new credit screen
            // are opened so both read the new state.
            certified(uid, "赵八", idno(user[0]));
            App.click(main, R.id.main_find_car_layout);
            openMine(main, "赵先生");
            App.click(main, R.id.mine_jdyj_layout);
            screen = startControlled(main, CreditScoreActivity.class);
            CreditScoreActivity panel = screen.get();
            App.waitFor(() -> "当前已完成认证0/5项".equals(text(panel, R.id.tv_schedule)));
            // This is the number of requests CreditApp has recorded so far, so the request this
            // click adds sits at index asked.
            int asked = CreditApp.getRequests().size();
            App.click(panel, R.id.ll_sesame);
            App.waitFor(() -> CreditApp.getRequests().size() == asked + 1);
            // Half a second of idling gives the unanswered request time to change the panel; the
            // count must still read 0/5.
            App.idleFor(500);
            assertEquals("当前已完成认证0/5项", text(panel, R.id.tv_schedule));

            // Zhima authorises with the score; the answer carries the request's transaction
            String request = new String(Base64.decode(CreditApp.getRequests().get(asked), Base64.DEFAULT), StandardCharsets.UTF_8);
            // The recorded request is Base64 text of a query string. Prefixing a scheme lets Uri
            // parse out transaction_id, which the answer must echo to match its request.
            String transaction = Uri.parse("zmxy://auth?" + request).getQueryParameter("transaction_id");
            // The answer mirrors that form: params is Base64 of transaction_id, success and
            // zm_score joined as a query, encoded with NO_WRAP so no line break enters the value,
            // plus a sign entry.
            Bundle answer = new Bundle();
            answer.putString("params", Base64.encodeToString(("transaction_id=" + transaction + "&success=true&zm_score=" + user[1])
                    .getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            answer.putString("sign", "zmxy");
            // The prepared result is meant for the next authorisation, which the second click on
            // the sesame row starts.
            CreditApp.setNextResult(answer);
            App.click(panel, R.id.ll_sesame);
            // The score raises the count to 1/5 and switches the row's text.
            App.waitFor(() -> "当前已完成认证1/5项".equals(text(panel, R.id.tv_schedule)));
            assertEquals("认证说明", text(panel, R.id.tv_sesame));
            // getAll returns the stored object whatever its type, so it is compared as text.
            assertEquals(user[2], "" + App.context().getSharedPreferences("rentcar", 0).getAll().get("user_credit_score"));

            // Once a score is present, the row opens the Zhima screen and passes the score as the
            // score extra.
            App.click(panel, R.id.ll_sesame);
            ZhiMaActivity zhima = App.next(panel, ZhiMaActivity.class);
            assertEquals(user[1], zhima.getIntent().getStringExtra("score"));
            AccountJobsTest.logOut(main);
        }
    }

    /**
     * C4: social security, housing fund, house property (two photos), vehicle licence (plate prefix, car type, seats)
     * and credit card, each from its CreditScoreActivity row; each raises the panel; the forms' own checks and the
     * server's name check show their messages.
     */
    @Test
    public void extraCertifications() {
        // The house form takes its photos through the camera, so the permission is granted up
        // front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String tel = "13900084001";
        // The real name is certified through the server, so the forms prefill it and the server's
        // name checks have something to compare against.
        certified(register(tel), "钱八四", idno(tel));
        MainActivity main = login(tel);
        openMine(main, "钱先生");
        App.click(main, R.id.mine_jdyj_layout);
        ActivityController<CreditScoreActivity> screen = startControlled(main, CreditScoreActivity.class);
        CreditScoreActivity credit = screen.get();
        App.waitFor(() -> "当前已完成认证0/5项".equals(text(credit, R.id.tv_schedule)));

        App.click(credit, R.id.ll_social_safety);
        SocialSafetyCertificationActivity social = App.next(credit, SocialSafetyCertificationActivity.class);
        assertEquals("钱八四", text(social, R.id.et_name));
        // An empty name is refused locally, a shortened name by the server, and the full name is
        // accepted.
        App.type(social, R.id.et_name, "");
        App.click(social, R.id.btn_submit);
        assertEquals("请确认姓名是否正确填写", App.toast());
        App.type(social, R.id.et_name, "钱八");
        App.click(social, R.id.btn_submit);
        App.waitForToast("姓名或身份证号与实名认证信息不一致");
        App.type(social, R.id.et_name, "钱八四");
        App.click(social, R.id.btn_submit);
        App.waitForToast("社保认证成功");
        assertTrue(social.isFinishing());
        // The credit screen refreshes its rows on resume, which marks the social row as certified.
        screen.pause().resume();
        App.waitFor(() -> "已认证".equals(text(credit, R.id.tv_social)));

        App.click(credit, R.id.ll_accumulation);
        AccumulationCertificationActivity fund = App.next(credit, AccumulationCertificationActivity.class);
        App.type(fund, R.id.et_accumulation, "208811223344");
        App.click(fund, R.id.btn_submit);
        // An account number with no password is refused locally, before any request is made.
        assertEquals("请确认密码是否正确填写", App.toast());
        App.type(fund, R.id.et_pwd, "841001");
        App.click(fund, R.id.btn_submit);
        App.waitForToast("公积金认证成功");
        assertTrue(fund.isFinishing());
        // the account and its password go in the form body, not in the address
        String fundLine = App.httpLog().stream().filter(l -> l.startsWith("--> POST") && l.contains("book=AccumulationFund")).reduce((a, b) -> b).get();
        // fundLine is the last POST logged for the AccumulationFund book; get throws if there was
        // none. The line itself is the failure message.
        assertFalse(fundLine, fundLine.contains("841001") || fundLine.contains("208811223344"));

        App.click(credit, R.id.ll_house);
        HousePropertyCertificationActivity house = App.next(credit, HousePropertyCertificationActivity.class);
        // With no photos yet, the form refuses before any upload.
        App.click(house, R.id.btn_submit);
        assertEquals("请先上传照片", App.toast());
        App.click(house, R.id.ll_sel_photo1);
        // Each photo slot shows its image only after the taken photo has been handled, hence the
        // wait after each slot.
        OwnerCarJobsTest.takePhoto(house);
        App.waitFor(() -> house.findViewById(R.id.iv_photo1).getVisibility() == View.VISIBLE);
        App.click(house, R.id.ll_sel_photo2);
        OwnerCarJobsTest.takePhoto(house);
        App.waitFor(() -> house.findViewById(R.id.iv_photo2).getVisibility() == View.VISIBLE);
        App.click(house, R.id.btn_submit);
        App.waitForToast("房产证认证成功");
        assertTrue(house.isFinishing());

        App.click(credit, R.id.ll_drive_card);
        DriveCardCertificationActivity drive = OwnerCarJobsTest.waitNext(credit, DriveCardCertificationActivity.class);
        App.click(drive, R.id.tv_number);
        SelDriveNumActivity plate = App.next(drive, SelDriveNumActivity.class);
        // Two lists pick the plate prefix, the province character and then the letter;
        // deliverResult hands the chooser's result back to the form.
        OwnerCarJobsTest.clickRow(plate.findViewById(R.id.recycler1), "苏");
        OwnerCarJobsTest.clickRow(plate.findViewById(R.id.recycler2), "E");
        App.deliverResult(plate, drive);
        assertEquals("苏E", text(drive, R.id.tv_number));
        App.type(drive, R.id.et_number, "8a4f1");
        App.type(drive, R.id.et_drivecard_owner, "孙某");
        // With plate, number and owner filled, the missing seat count is the first local refusal.
        App.click(drive, R.id.btn_submit);
        assertEquals("请选择座位数", App.toast());
        App.click(drive, R.id.ll_seats);
        // Wheel value 2 shows five seats.
        pick(2);
        assertEquals("5座", text(drive, R.id.tv_seats));
        pickCarType(drive);
        // A fifteen-character identification number is refused locally; the seventeen-character
        // one reaches the server.
        App.type(drive, R.id.et_vehicle_identification_number, "LSVAB4BR8FN0841");
        App.type(drive, R.id.et_engine_num, "EA211841");
        App.click(drive, R.id.btn_submit);
        assertEquals("请确认车辆识别码是否正确填写", App.toast());
        App.type(drive, R.id.et_vehicle_identification_number, "LSVAB4BR8FN084101");
        App.click(drive, R.id.btn_submit);
        // The server compares the owner with the certified name and refuses a mismatch.
        App.waitForToast("行驶证所有人与实名认证信息不一致");
        App.type(drive, R.id.et_drivecard_owner, "钱八四");
        App.click(drive, R.id.btn_submit);
        App.waitForToast("行驶证认证成功");
        assertTrue(drive.isFinishing());

        App.click(credit, R.id.ll_credit_card);
        CreditCardCertificationActivity card = App.next(credit, CreditCardCertificationActivity.class);
        assertEquals("钱八四", text(card, R.id.et_name));
        // Submitting the credit card form untouched does not finish it; no success is expected
        // from this form here.
        App.click(card, R.id.btn_submit);
        assertFalse(card.isFinishing());

        screen.pause().resume();
        // After four forms succeeded, the resumed panel reads 4/5.
        App.waitFor(() -> "当前已完成认证4/5项".equals(text(credit, R.id.tv_schedule)));
        assertEquals("已认证", text(credit, R.id.tv_accumulation));
        assertEquals("已认证", text(credit, R.id.tv_house));
        assertEquals("已认证", text(credit, R.id.tv_drive_card));
        // This is the preference after these certifications, compared as text.
        assertEquals("40", "" + App.context().getSharedPreferences("rentcar", 0).getAll().get("user_credit_score"));
        // a vehicle licence already certified: the row opens nothing
        App.click(credit, R.id.ll_drive_card);
        // A second of idling lets any delayed start appear before the test checks that none was
        // recorded.
        App.idleFor(1000);
        assertNull(shadowOf(credit).getNextStartedActivity());
    }

    // ---- steps through the app ----

    /** The brand, series and first model of SelCarBrand → SelCarSeries → SelCarType; the type comes back by broadcast. */
    private static void pickCarType(DriveCardCertificationActivity drive) {
        // Each chooser is reached from the one before. The brand list comes from the server, so
        // the test waits for the row before clicking it.
        App.click(drive, R.id.ll_car_size);
        SelCarBrandActivity brands = App.next(drive, SelCarBrandActivity.class);
        RecyclerView brandList = brands.findViewById(R.id.recycler);
        App.waitFor(() -> OwnerCarJobsTest.rowOf(brandList, "大众") != null);
        OwnerCarJobsTest.clickRow(brandList, "大众");
        SelCarSeriesActivity series = App.next(brands, SelCarSeriesActivity.class);
        RecyclerView seriesList = series.findViewById(R.id.recycler2);
        App.waitFor(() -> seriesList.getChildCount() > 0);
        // The first series and the first model are taken whatever they are; only the brand prefix
        // is asserted below.
        seriesList.getChildAt(0).performClick();
        App.idle();
        SelCarTypeActivity types = App.next(series, SelCarTypeActivity.class);
        RecyclerView typeList = types.findViewById(R.id.recycler2);
        App.waitFor(() -> typeList.getChildCount() > 0);
        typeList.getChildAt(0).performClick();
        App.idle();
        // The form's car type field must start with the brand and a space, followed by the chosen
        // model.
        assertTrue(text(drive, R.id.tv_car_size).startsWith("大众 "));
    }

    /** The renter form's confirm popup: 确认提交. */
    private static void submitRider(UploadIdInfoActivity form) {
        App.click(form, R.id.btn_submit);
        // The confirm popup is the latest popup the application has recorded; it must be showing
        // before its commit button is clicked.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        App.click(popup.getContentView(), R.id.rider_approve_save_commit);
    }

    /** Sets the first wheel of the picker dialog showing now and confirms (确定). */
    private static void pick(int value) {
        // The first NumberPicker in the dialog's view tree receives the value, then the confirm
        // button is found by its text and clicked.
        Dialog dialog = App.dialog();
        assertTrue(dialog.isShowing());
        OwnerCarJobsTest.find(dialog.getWindow().getDecorView(), NumberPicker.class).setValue(value);
        OwnerCarJobsTest.clickText(dialog.getWindow().getDecorView(), "确定");
    }

    /** Mine tab, once the user's data came back (the nick name shows). */
    static void openMine(MainActivity main, String name) {
        // Waiting on the shown name confirms the user data has come back, since the name changes
        // from the phone number to the real name after certification.
        App.click(main, R.id.main_mine_layout);
        App.waitFor(() -> name.equals(text(main, R.id.mine_name)));
    }

    /** A field of the mine tab's fragment (its state from the server's answer). */
    static Object mineField(MainActivity main, String name) {
        // Only an attached MineFragment is searched, and null means none is attached. A wrong
        // field name turns into an IllegalStateException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                try {
                    Field field = MineFragment.class.getDeclaredField(name);
                    field.setAccessible(true);
                    return field.get(f);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    /** The activity that {@code from} started last, started with a controller so the test can pause and resume it. */
    static <T extends Activity> ActivityController<T> startControlled(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the recorded start, so the next call sees the following
        // one. If from started nothing, the intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The activity is built anew from the same intent and taken through setup, so the
        // controller owns it and pause().resume() reruns its resume code.
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        App.idle();
        return controller;
    }

    /** Alipay is installed: something answers its alipays:// links. */
    static void installAlipay() {
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "com.alipay.mobile.quinox.SchemeLauncherActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), alipay);
    }

    static String text(Activity activity, int id) {
        // Concatenating with an empty string turns the CharSequence into a String.
        return "" + ((TextView) activity.findViewById(id)).getText();
    }

    static MainActivity login(String tel) {
        // register must already have set PWD for this phone.
        return AccountJobsTest.logIn(AccountJobsTest.toLogin(), tel, PWD);
    }

    // ---- preconditions through the server's own books ----

    /** A user with a password; answers the userid. */
    static String register(String tel) {
        // The register book is called with an empty password and other fields empty, then
        // ChangePassword sets PWD. The userid is read from the answer as text.
        String uid = "" + OwnerCarJobsTest.book("User_Register", "tel", tel, "pwd", "", "username", "", "yqm", "").get("userid");
        OwnerCarJobsTest.book("ChangePassword", "tel", tel, "password", PWD);
        return uid;
    }

    /** The user's real name certified: the Alipay face check stand-in is told "passed". */
    static void certified(String uid, String name, String idno) {
        // The Initialization book answers with the face-check url. Replaying its path with
        // passed=true completes the check, after which CheckSearch must answer msg success, with
        // its describe shown otherwise.
        String url = "" + OwnerCarJobsTest.book("Initialization", "uid", uid, "name", name, "idno", idno).get("url");
        Backend.get(url.substring(url.indexOf("/alipay/")) + "&passed=true");
        Map<String, Object> done = OwnerCarJobsTest.book("CheckSearch", "uid", uid, "name", name, "idno", idno);
        assertEquals("" + done.get("describe"), "success", done.get("msg"));
    }

    /** The ID number with a wrong check character. */
    static String badCheck(String idno) {
        // Keeps the first 17 characters and appends 1 if the last character was 0, else 0, so the
        // last character always differs from the original's.
        return idno.substring(0, 17) + (idno.endsWith("0") ? "1" : "0");
    }

    /** A valid ID number (born 1990-01-01), one per phone number of this class. */
    static String idno(String tel) {
        // For example, 13900081001 gives 32 + 0810 + 19900101 + 001 = 32081019900101001, which is
        // 17 characters handed to OwnerCarJobsTest.idNumber. The digits taken from the phone keep
        // the numbers of this class's users apart.
        return OwnerCarJobsTest.idNumber("32" + tel.substring(5, 9) + "19900101" + tel.substring(8));
    }
}
