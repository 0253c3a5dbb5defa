/*
 * Exercises an Android rental-car app end to end under Robolectric for three owner jobs: adding a
 * car, completing its listing, and managing listed cars. Each test first builds its preconditions
 * by posting forms straight to the backend's book endpoint (owner, carByBooks, step). It then logs
 * in through the real launcher screens and drives the UI with the view-search helpers at the
 * bottom (rowOf, clickRow, clickText, findText, find). Results are checked both on screen and by
 * reading the backend again through myCars. Helpers that move between screens consume
 * Robolectric's started-activity queue, so each started screen must be taken in the order it was
 * launched.
 */
package com.dallafen.rentcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.dallafen.rentcar.adapter.BaseRecyclerAdapter;
import com.dallafen.rentcar.ui.activity.AddCarActivity;
import com.dallafen.rentcar.ui.activity.AddCarBodyPhotoActivity;
import com.dallafen.rentcar.ui.activity.AddCarBodyPhotoUploadActivity;
import com.dallafen.rentcar.ui.activity.CarManageDetailActivity;
import com.dallafen.rentcar.ui.activity.CommercialInsuranceActivity;
import com.dallafen.rentcar.ui.activity.HighInsuranceCertificationActivity;
import com.dallafen.rentcar.ui.activity.LoginActivity;
import com.dallafen.rentcar.ui.activity.MainActivity;
import com.dallafen.rentcar.ui.activity.SelCarBrandActivity;
import com.dallafen.rentcar.ui.activity.SelCarSeriesActivity;
import com.dallafen.rentcar.ui.activity.SelCarTypeActivity;
import com.dallafen.rentcar.ui.activity.SelDriveNumActivity;
import com.dallafen.rentcar.ui.activity.SendCarLocationActivity;
import com.dallafen.rentcar.ui.activity.StartActivity;
import com.dallafen.rentcar.ui.activity.UploadDriveCardActivity;
import com.dallafen.rentcar.ui.fragment.CarManageFragment;
import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Jobs O1-O3 (issue 17): add a car, complete its listing with documents and photos, manage my cars. */
@RunWith(RobolectricTestRunner.class)
public class OwnerCarJobsTest {

    /**
     * Shared by owner, which registers with it, and login, which types it, so both must use the
     * same value.
     */
    static final String PWD = "abc123";

    /**
     * Runs before every test. The coordinates match the Xcoordinates/Ycoordinates that carByBooks
     * sends, and CAMERA is granted ahead of time so the photo dialogs in takePhoto can start the
     * capture intent.
     */
    @Before
    public void setUp() {
        Backend.start();
        App.locateAt(30.2741, 120.1551);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** O1: the owner tab's add button, plate, brand/series/model, seats, hand-over place; the plate the app and the replacement check. */
    @Test
    public void addCar() {
        // The account must exist in the backend before login can reach MainActivity.
        String uid = owner("13900131001", "王一平");
        MainActivity main = login("13900131001");
        AddCarActivity add = openAddCar(main);
        // The plate is left empty on purpose, so the first confirm must be refused with a toast
        // and no next screen.
        fillCar(add, "浙", "B", "", "奥迪", "A4L", 2);
        App.click(add, R.id.btn_confirm);
        assertEquals("请确认车牌号是否正确填写", App.toast());

        // Lower-case input; the assertion below expects it stored upper-cased as 13A01.
        App.type(add, R.id.et_number, "13a01");
        App.click(add, R.id.btn_confirm);
        // waitNext rather than App.next, because the licence screen starts only after the backend
        // answers.
        waitNext(add, UploadDriveCardActivity.class);
        // the frame and engine numbers go with the car
        assertTrue(App.httpLog().stream().anyMatch(l -> l.contains("\"Distinguishnumber\":\"LFV2A21K0F3\"") && l.contains("\"Enginenumber\":\"EA888\"")));
        // Reads the backend directly; index 0 is safe because this owner has just one car.
        Map<String, Object> car = myCars(uid).get(0);
        assertEquals("浙B", car.get("Lpnumber"));
        assertEquals("13A01", car.get("Drivernumber"));
        assertEquals("奥迪 A4L 2019款 40 TFSI 进取型", car.get("carname"));
        assertEquals("完善资料", car.get("Checkstate"));

        // the same plate once more: the replacement's answer shows
        AddCarActivity again = openAddCar(main);
        fillCar(again, "浙", "B", "13A01", "宝马", "3系", 2);
        App.click(again, R.id.btn_confirm);
        // The duplicate answer arrives asynchronously, so the toast is polled rather than read
        // once.
        App.waitFor(() -> "该车牌号的车辆已经登记，请勿重复添加".equals(App.toast()));
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(1, myCars(uid).size());
    }

    /** O2: licence, compulsory and commercial insurance, six body photos from the camera, submitted: the car is approved. */
    @Test
    public void completeListing() {
        String uid = owner("13900131002", "李二民");
        MainActivity main = login("13900131002");
        AddCarActivity add = openAddCar(main);
        fillCar(add, "浙", "A", "13B02", "奥迪", "A6L", 2);
        App.click(add, R.id.btn_confirm);
        UploadDriveCardActivity licence = waitNext(add, UploadDriveCardActivity.class);

        // The same button is clicked twice: first to open the photo dialog, then to submit once
        // the photo is taken.
        App.click(licence, R.id.btn);
        takePhoto(licence);
        App.click(licence, R.id.btn);
        HighInsuranceCertificationActivity compulsory = waitNext(licence, HighInsuranceCertificationActivity.class);
        // Committing before any image is chosen must only toast and stay on this screen.
        App.click(compulsory, R.id.high_insurance_certification_commit_2);
        assertEquals("请先上传图片", App.toast());
        App.click(compulsory, R.id.high_insurance_certification_img_layout);
        takePhoto(compulsory);
        // The after-layout becomes visible only when the photo is handled; committing earlier
        // would hit the toast above.
        App.waitFor(() -> compulsory.findViewById(R.id.high_insurance_certification_after_layout).getVisibility() == View.VISIBLE);
        App.click(compulsory, R.id.high_insurance_certification_commit_2);
        CommercialInsuranceActivity commercial = waitNext(compulsory, CommercialInsuranceActivity.class);
        App.click(commercial, R.id.commercial_insurance_img_layout);
        takePhoto(commercial);
        App.waitFor(() -> commercial.findViewById(R.id.commercial_insurance_after_layout).getVisibility() == View.VISIBLE);
        App.click(commercial, R.id.commercial_insurance_commit_2);
        AddCarBodyPhotoActivity photos = waitNext(commercial, AddCarBodyPhotoActivity.class);

        // One slot per body photo, filled in order by the loop below.
        int[] slots = {R.id.add_car_body_photo_step_1_layout, R.id.add_car_body_photo_step_2_layout,
                R.id.add_car_body_photo_step_3_layout, R.id.add_car_body_photo_step_4_layout,
                R.id.add_car_body_photo_step_5_layout, R.id.add_car_body_photo_step_6_layout};
        for (int slot : slots) {
            App.click(photos, slot);
            // App.next is enough here because the click starts the upload screen at once.
            AddCarBodyPhotoUploadActivity upload = App.next(photos, AddCarBodyPhotoUploadActivity.class);
            App.click(upload, R.id.add_car_body_photo_upload_img);
            takePhoto(upload);
            App.click(upload, R.id.add_car_body_photo_upload_back);
            // The upload screen must have finished before its result can be handed back to the
            // photo screen.
            App.waitFor(upload::isFinishing);
            App.deliverResult(upload, photos);
        }
        // After all six photos but before commit, the backend still reports the car as not
        // submitted.
        assertEquals("未提交审核", myCars(uid).get(0).get("Checkstate"));
        App.click(photos, R.id.add_car_body_photo_commit);
        App.waitForToast("提交成功，等待审核");
        assertEquals("审核已通过", myCars(uid).get(0).get("Checkstate"));

        // a second car left after its first step: the owner tab shows both, each with its state
        AddCarActivity second = openAddCar(main);
        fillCar(second, "浙", "A", "13B12", "宝马", "X1", 3);
        App.click(second, R.id.btn_confirm);
        // Leaving after step 1 keeps the second car in its first-step state.
        waitNext(second, UploadDriveCardActivity.class).onBackPressed();
        RecyclerView list = carList(main);
        // One row is found by its car name and the other by its plate, since rowOf returns the
        // whole row around whichever text matches.
        App.waitFor(() -> rowOf(list, "宝马 X1 2018款 sDrive20Li 时尚型") != null && rowOf(list, "浙A13B02") != null);
        assertTrue(App.texts(rowOf(list, "浙A13B02")).contains("奥迪 A6L 2019款 45 TFSI 臻选致雅型"));
        assertTrue(App.texts(rowOf(list, "宝马 X1 2018款 sDrive20Li 时尚型")).contains("完善资料"));
    }

    /** O3: the owner tab lists the cars with their review state, resumes a listing, deletes an unfinished car, opens an approved one. */
    @Test
    public void manageMyCars() {
        String uid = owner("13900131003", "赵三立");
        // Last steps "10", "2" and "1" give a fully listed car, one stopped after the licence
        // step, and one left after step 1.
        String approved = carByBooks(uid, "13C03", "101", "10");
        String unfinished = carByBooks(uid, "13C04", "102", "2");
        carByBooks(uid, "13C05", "103", "1");
        MainActivity main = login("13900131003");
        RecyclerView list = carList(main);
        // The list loads asynchronously, so the test waits for the first row before reading the
        // others.
        App.waitFor(() -> rowOf(list, "浙A13C03") != null);
        View approvedRow = rowOf(list, "浙A13C03");
        assertTrue(App.texts(approvedRow).contains("奥迪 A4L 2019款 40 TFSI 进取型"));
        View unfinishedRow = rowOf(list, "奥迪 A6L 2019款 45 TFSI 臻选致雅型");
        assertTrue(App.texts(unfinishedRow).contains("完善资料"));
        View droppedRow = rowOf(list, "奥迪 Q5L 2018款 40 TFSI 荣享进取型");
        assertTrue(App.texts(droppedRow).contains("完善资料"));

        // the unfinished listing goes on with the compulsory insurance (step 3)
        App.click(unfinishedRow, R.id.car_manage_list_item_content_layout);
        // The resumed screen must get the unfinished car's id in its "carId" extra.
        HighInsuranceCertificationActivity resumed = App.next(main, HighInsuranceCertificationActivity.class);
        assertEquals(unfinished, resumed.getIntent().getStringExtra("carId"));

        // an approved car is not deleted here; an unfinished one is, after the app asks
        App.click(approvedRow, R.id.car_manage_list_item_delete_layout);
        // An approved car only gets an explanatory dialog; nothing is deleted.
        assertTrue(App.texts(App.dialog().getWindow().getDecorView()).contains("车辆已经上架，如需删除，请致电400-0000-000"));
        App.dialog().dismiss();
        App.click(droppedRow, R.id.car_manage_list_item_delete_layout);
        // Confirms the delete in the dialog.
        clickText(App.dialog().getWindow().getDecorView(), "是");
        App.waitFor(() -> rowOf(list, "奥迪 Q5L 2018款 40 TFSI 荣享进取型") == null);
        // Three cars were booked and one was deleted, leaving two.
        assertEquals(2, myCars(uid).size());

        // an approved car opens its management screen
        App.click(rowOf(list, "浙A13C03"), R.id.car_manage_list_item_content_layout);
        CarManageDetailActivity detail = App.next(main, CarManageDetailActivity.class);
        assertEquals(approved, detail.getIntent().getStringExtra("carId"));
    }

    // ---------------- preconditions over the replacement's books ----------------

    /** A registered user with a certified ID card (the account and credit books); answers the userid. */
    static String owner(String tel, String name) {
        // String concatenation turns whatever Gson parsed for userid into text.
        String uid = "" + book("User_Register", "tel", tel, "pwd", PWD, "username", "", "yqm", "").get("userid");
        // The 17 leading digits end with the phone's last three digits; for 13900131001 that gives
        // 33010619900101001.
        String idno = idNumber("33010619900101" + tel.substring(tel.length() - 3));
        // Part of the returned url, from its fixed path segment on, is then requested with
        // passed=true added, before CheckSearch must answer success.
        String url = "" + book("Initialization", "uid", uid, "name", name, "idno", idno).get("url");
        Backend.get(url.substring(url.indexOf("/alipay/")) + "&passed=true");
        assertEquals("success", book("CheckSearch", "uid", uid, "name", name, "idno", idno).get("msg"));
        return uid;
    }

    /** A car of the owner, listed through CarAuthenticationnew1 up to the step given ("1", "2", "3", "11", ... "10"). */
    static String carByBooks(String uid, String number, String model, String lastStep) {
        // An empty carid asks step 1 to create a new car; its id comes back in the reply.
        String carid = "" + step("1", "{\"Lpnumber\":\"浙A\",\"Cardtype\":\"" + model
                + "\",\"Drivingname\":\"车主\",\"Dnumber\":\"5座\",\"Drivernumber\":\"" + number + "\",\"uid\":\"" + uid
                + "\",\"Xcoordinates\":\"120.1551\",\"Ycoordinates\":\"30.2741\",\"Address\":\"武林广场\",\"city\":\"杭州\",\"carid\":\"\"}")
                .get("carid");
        // The steps run in this fixed order, with "11" placed between "3" and "4".
        for (String s : new String[]{"2", "3", "11", "4", "5", "6", "7", "8", "9", "10"}) {
            // With lastStep "1" no further step is posted.
            if (lastStep.equals("1")) {
                break;
            }
            // The type sent is the step minus three: "11" gives 8, "4" gives 1, "2" gives -1.
            String type = "" + (Integer.parseInt(s) - 3);
            // Every step sends the same fixed image payload and must answer success.
            assertEquals("success", step(s, "{\"Code\":\"/9j/4AAQSkZJRgABAQ==\",\"carid\":\"" + carid + "\",\"type\":\"" + type + "\"}").get("msg"));
            // Stops after the requested step; a lastStep not in the array runs all of them.
            if (s.equals(lastStep)) {
                break;
            }
        }
        return carid;
    }

    static Map<String, Object> step(String step, String json) {
        return book("CarAuthenticationnew1", "step", step, "json", json);
    }

    static List<Map<String, Object>> myCars(String uid) {
        // Only page 1 is asked for, and the car list is read from the reply's "date" field.
        return (List<Map<String, Object>>) book("MyCar", "uid", uid, "page", "1").get("date");
    }

    /** Calls a book of the replacement with a urlencoded form; answers the first map of its reply. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> book(String name, String... pairs) {
        // Pairs are name/value; names go in raw and values are UTF-8 urlencoded. An odd count
        // fails on pairs[i + 1].
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=')
                    .append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
        }
        String reply = Backend.post("/WebJson.aspx?book=" + name, form.toString());
        // The reply must be a JSON array whose first element is an object; an empty array throws.
        return ((List<Map<String, Object>>) new Gson().fromJson(reply, List.class)).get(0);
    }

    /** The 18-character ID number with its check character (GB 11643). */
    static String idNumber(String first17) {
        // Weights for positions 1 to 17; the digits must all be 0 to 9.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * weights[i];
        }
        // The weighted sum mod 11 indexes the check table. For 33010619900101001 the sum is 158,
        // 158 % 11 = 4, and index 4 is '8'.
        return first17 + "10X98765432".charAt(sum % 11);
    }

    // ---------------- the app's own screens ----------------

    /** From the launcher: the intro pages, then the password login; answers the main screen. */
    static MainActivity login(String tel) {
        Activity splash = App.launch();
        // Lets the splash screen's delay run out before its next screen is taken.
        App.idleFor(1600);
        StartActivity start = App.next(splash, StartActivity.class);
        ViewPager pager = start.findViewById(R.id.vp);
        // Jumps to the third intro page without animation.
        pager.setCurrentItem(2, false);
        App.idle();
        // Pages share the id tv, so only the text on the shown page is read and clicked.
        clickText(start.getWindow().getDecorView(), textOfId(pager, R.id.tv));
        LoginActivity login = App.next(start, LoginActivity.class);
        App.type(login, R.id.et_phone, tel);
        App.type(login, R.id.et_pwd, PWD);
        App.click(login, R.id.btn_login);
        return waitNext(login, MainActivity.class);
    }

    /** The owner tab's car list (CarManageFragment). */
    static RecyclerView carList(MainActivity main) {
        // Switches to the owner tab so CarManageFragment is attached and has a view.
        App.click(main, R.id.main_car_manage_layout);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CarManageFragment) {
                return f.getView().findViewById(R.id.car_manage_list);
            }
        }
        // Raised if the tab click did not add the fragment.
        throw new AssertionError("no CarManageFragment");
    }

    static AddCarActivity openAddCar(MainActivity main) {
        // Called only to switch to the owner tab, where the add button lives.
        carList(main);
        App.click(main, R.id.car_manage_add);
        return App.next(main, AddCarActivity.class);
    }

    /** Fills AddCarActivity through its pickers: plate prefix, plate, brand, series (first model), seats, hand-over place. */
    static void fillCar(AddCarActivity add, String province, String letter, String plate, String brand, String series, int seat) {
        App.click(add, R.id.tv_number);
        SelDriveNumActivity num = App.next(add, SelDriveNumActivity.class);
        clickRow(num.findViewById(R.id.recycler1), province);
        clickRow(num.findViewById(R.id.recycler2), letter);
        App.deliverResult(num, add);
        assertEquals(province + letter, ((TextView) add.findViewById(R.id.tv_number)).getText().toString());
        App.type(add, R.id.et_number, plate);

        App.click(add, R.id.ll_car_size);
        SelCarBrandActivity brands = App.next(add, SelCarBrandActivity.class);
        RecyclerView brandList = brands.findViewById(R.id.recycler);
        App.waitFor(() -> rowOf(brandList, brand) != null);
        clickRow(brandList, brand);
        SelCarSeriesActivity seriesScreen = App.next(brands, SelCarSeriesActivity.class);
        RecyclerView seriesList = seriesScreen.findViewById(R.id.recycler2);
        App.waitFor(() -> rowOf(seriesList, series) != null);
        clickRow(seriesList, series);
        SelCarTypeActivity types = App.next(seriesScreen, SelCarTypeActivity.class);
        RecyclerView typeList = types.findViewById(R.id.recycler2);
        // Picks whichever model row is shown first.
        App.waitFor(() -> typeList.getChildCount() > 0);
        typeList.getChildAt(0).performClick();
        App.idle();
        // Proves the brand, series and type chain came back to the add screen.
        assertTrue(((TextView) add.findViewById(R.id.tv_car_size)).getText().toString().startsWith(brand + " " + series + " "));

        App.click(add, R.id.ll_seats);
        Dialog picker = App.dialog();
        // The seat count is set as the picker's value, not as an index.
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(seat);
        clickText(picker.getWindow().getDecorView(), "确定");
        App.idle();

        App.click(add, R.id.ll_connect_loc);
        SendCarLocationActivity place = App.next(add, SendCarLocationActivity.class);
        // Runs services started so far before the place list is awaited.
        App.runStartedServices();
        pickPlace(place, 0);
        App.click(place, R.id.tv_save);
        App.deliverResult(place, add);
        assertTrue(((TextView) add.findViewById(R.id.tv_connect_loc)).getText().length() > 0);

        // Frame and engine numbers are a fixed prefix plus the plate; with the empty plate in
        // addCar they are exactly the values that test finds in the http log.
        App.type(add, R.id.et_cjh, "LFV2A21K0F3" + plate);
        App.type(add, R.id.et_fdjh, "EA888" + plate);
    }

    /** Taps the place at this position of the list; the map moves there and the place stays picked. Answers its name. */
    static String pickPlace(SendCarLocationActivity map, int position) {
        RecyclerView pois = map.findViewById(R.id.recycler);
        // Waits until the adapter holds an item at this position.
        App.waitFor(() -> pois.getAdapter().getItemCount() > position);
        List<?> places = ((BaseRecyclerAdapter<?>) pois.getAdapter()).items;
        // The name is read from the adapter's PoiInfo; if several places share it, clickRow clicks
        // the first matching row shown.
        String name = ((PoiInfo) places.get(position)).name;
        clickRow(pois, name);
        return name;
    }

    /** Chooses "拍照" in the screen's photo dialog; the camera writes a picture to the app's file and answers OK. */
    static void takePhoto(Activity screen) {
        Dialog chooser = App.dialog();
        ListView items = find(chooser.getWindow().getDecorView(), ListView.class);
        // The first dialog entry is taken to be the camera choice.
        items.performItemClick(items.getChildAt(0), 0, 0);
        App.idle();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // Removes the same camera intent from the plain started queue, so a later waitNext or
        // App.next on this screen sees the next real screen.
        shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the app's FileProvider root "pictures" is its external Pictures folder (res/xml/file_paths.xml)
        File file = new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            // Writes a blank 640x480 JPEG where the app expects the capture.
            ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The result carries no data; the app has to read the file at its own output Uri.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        App.idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T waitNext(Activity from, Class<T> expected) {
        // Peeking does not consume the intent, so App.next can still take it.
        App.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return App.next(from, expected);
    }

    /** The row showing this text (the item of the innermost list around the text), or null. */
    static View rowOf(RecyclerView list, String text) {
        View shown = findText(list, text);
        if (shown == null) {
            return null;
        }
        // Climbs to the direct child of the nearest enclosing RecyclerView, which is that list's
        // row.
        while (!(shown.getParent() instanceof RecyclerView)) {
            shown = (View) shown.getParent();
        }
        return shown;
    }

    /** Clicks the row showing this text, scrolling the list to it first. */
    static void clickRow(RecyclerView list, String text) {
        View row = rowOf(list, text);
        // Each jump is one less than the rows shown, so views overlap by one row; with 8 children
        // it visits 0, 7, 14. Math.max keeps it moving when at most one child is shown.
        for (int p = 0; row == null && p < list.getAdapter().getItemCount(); p += Math.max(1, list.getChildCount() - 1)) {
            list.scrollToPosition(p);
            App.idleFor(100);
            row = rowOf(list, text);
        }
        if (row == null) {
            // Lists the visible texts to show what the list held instead.
            throw new AssertionError("no row " + text + " in " + App.texts(list));
        }
        row.performClick();
        App.idle();
    }

    /**
     * Counts exact matches; ["a", "b", "a"] with "a" gives 2.
     */
    static int count(List<String> texts, String text) {
        int n = 0;
        for (String t : texts) {
            n += t.equals(text) ? 1 : 0;
        }
        return n;
    }

    static String textOfId(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        for (View v : found) {
            // Takes the first match in depth-first order that is actually on screen; it must be a
            // TextView or the cast fails.
            if (v.getVisibility() == View.VISIBLE && v.isShown()) {
                return ((TextView) v).getText().toString();
            }
        }
        throw new AssertionError("no shown view with that id");
    }

    /**
     * Pre-order walk that collects every view with this id, the root included.
     */
    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** Clicks the shown view with this text (or its clickable parent). */
    static void clickText(View root, String text) {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text + ": " + App.texts(root));
        }
        // Climbs until a clickable view is found; if none is, it clicks the topmost view reached.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        App.idle();
    }

    static View findText(View v, String text) {
        // Hidden or gone views prune their whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the full text exactly; the first hit in pre-order wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type) {
        // The root itself counts, and the first match in pre-order is returned, or null.
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
