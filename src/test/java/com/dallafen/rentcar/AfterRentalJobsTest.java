/*
 * Robolectric tests that take a renter and an owner through the screens after a rental: rating
 * each other, reporting an accident, listing claims and adding photos to one, and listing traffic
 * violations. Each test prepares its orders through backend calls (OrderFlowJobsTest.book), drives
 * the screens with App's click, next and waitFor helpers, and then reads the backend's records
 * back to check what the screens sent. Five in-use orders are made once and shared by index, so
 * every test takes its own indices and no order is changed by two tests. setUp starts Backend
 * before each test.
 */
package com.dallafen.rentcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallafen.rentcar.ui.activity.AutoReportingActivity;
import com.dallafen.rentcar.ui.activity.CarDetailActivity;
import com.dallafen.rentcar.ui.activity.CarFriendOrderDetailActivity;
import com.dallafen.rentcar.ui.activity.CarOrderDetailActivity;
import com.dallafen.rentcar.ui.activity.ElseInfoActivity;
import com.dallafen.rentcar.ui.activity.EvaluationOfCarOneActivity;
import com.dallafen.rentcar.ui.activity.EvaluationOfCarTwoActivity;
import com.dallafen.rentcar.ui.activity.EvaluationOfRidersOneActivity;
import com.dallafen.rentcar.ui.activity.EvaluationOfRidersTwoActivity;
import com.dallafen.rentcar.ui.activity.InsurancePhotoActivity;
import com.dallafen.rentcar.ui.activity.InsuranceRecordActivity;
import com.dallafen.rentcar.ui.activity.InsuranceRecordDetailActivity;
import com.dallafen.rentcar.ui.activity.MainActivity;
import com.dallafen.rentcar.ui.activity.RegulationsZoneActivity;
import com.dallafen.rentcar.ui.activity.RidersEvaluationActivity;
import com.dallafen.rentcar.ui.activity.SendCarLocationActivity;
import com.dallafen.rentcar.widget.pulltorefresh.RefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/** Jobs R17-R20 (issue 14): ratings, accident report, claim records and photos, traffic violations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the start's graphics mode: its photos are decoded as the start decodes them
public class AfterRentalJobsTest {

    /**
     * Login numbers of the owner and renter the shared orders are made for; the tests log in as
     * them.
     */
    static final String OWNER = "13911014000";
    static final String RENTER = "13911014001";

    /** Orders in use on the owner's cars, one per plate, made once (waiting for their start). */
    private static List<String> orders;

    /**
     * Builds all five orders on the first call and hands them out by index: 0 is plate E1701, 1 is
     * E1702, 2 is E1801, 3 is E1901 and 4 is E1902. It is synchronized so the list is made only
     * once.
     */
    private static synchronized String inUse(int index) {
        if (orders == null) {
            orders = OrderFlowJobsTest.inUse(OWNER, RENTER, "E1701", "E1702", "E1801", "E1901", "E1902");
        }
        return orders.get(index);
    }

    @Before
    public void setUp() {
        // Runs before each test, and so before any inUse call that test makes.
        Backend.start();
    }

    /** R17: the renter rates the car and its owner, the owner rates the renter of another order; no tag or no text is refused. */
    @Test
    public void rateAfterRental() {
        // Both orders are completed on both sides before the screens open. The renter rates
        // "rated" and the owner rates "other", so each order's rating flags are set by one side
        // only.
        String rated = done(inUse(0)), other = done(inUse(1));
        MainActivity main = OrderFlowJobsTest.logIn(RENTER);
        CarFriendOrderDetailActivity detail = OrderFlowJobsTest.openOrder(main, rated);
        // The evaluation state reads as not done until the renter submits.
        assertEquals("未完成", OrderFlowJobsTest.text(detail, R.id.tv_evaluate_state));
        App.click(detail, R.id.ll_evaluate);
        EvaluationOfCarOneActivity one = App.next(detail, EvaluationOfCarOneActivity.class);
        RecyclerView tags = one.findViewById(R.id.evaluation_of_car_list);
        // The six tags load asynchronously; without this wait the confirm checks below would run
        // against an empty list.
        App.waitFor(() -> tags.getAdapter().getItemCount() == 6);
        // The checks come in a fixed order: with no tag the tag toast is shown, and with a tag but
        // no text the text toast is shown.
        App.click(one, R.id.evaluation_of_car_confirm);
        assertEquals("请至少选择一个评价类型", App.toast());
        OrderFlowJobsTest.waitForRow(tags, "车况良好").performClick();
        App.click(one, R.id.evaluation_of_car_confirm);
        assertEquals("请输入评价内容", App.toast());
        ((MaterialRatingBar) one.findViewById(R.id.evaluation_of_car_car_owner_rating_bar)).setRating(4);
        App.type(one, R.id.evaluation_of_car_content, "车很干净，车主准时");
        App.click(one, R.id.evaluation_of_car_confirm);
        // The renter's flow goes from EvaluationOfCarOneActivity to EvaluationOfRidersTwoActivity,
        // and the owner's flow below is the reverse. The test follows whichever screen is actually
        // started.
        EvaluationOfRidersTwoActivity two = App.next(one, EvaluationOfRidersTwoActivity.class);
        assertEquals("4.8", OrderFlowJobsTest.text(two, R.id.evaluation_of_riders_score));
        App.click(two, R.id.evaluation_of_riders_confirm);
        // The summary screen finishes itself only when the submit answer arrives, so the toast is
        // read after that.
        App.waitFor(two::isFinishing);
        assertEquals("评价成功", App.toast());

        // the review shows on the car's detail
        detail = OrderFlowJobsTest.openOrder(main, rated);
        assertEquals("已完成", OrderFlowJobsTest.text(detail, R.id.tv_evaluate_state));
        App.click(detail, R.id.rl_car_detail_layout);
        CarDetailActivity car = App.next(detail, CarDetailActivity.class);
        // The car was never reviewed before, so the header must read one review once the list has
        // loaded.
        App.waitFor(() -> OrderFlowJobsTest.text(car, R.id.tv_evaluate).equals("车友评价(1)"));
        RecyclerView reviews = car.findViewById(R.id.recycler_evaluate);
        OrderFlowJobsTest.waitForRow(reviews, "车很干净，车主准时").performClick();
        RidersEvaluationActivity all = App.next(car, RidersEvaluationActivity.class);
        View review = OrderFlowJobsTest.waitForRow(all.findViewById(R.id.riders_evaluation_list), "车很干净，车主准时");
        // The review row carries the tag chosen on the first rating screen.
        assertEquals("车况良好", OrderFlowJobsTest.text(review, R.id.riders_evaluation_list_item_label));

        // the owner rates the renter of the other order
        main = OrderFlowJobsTest.logIn(OWNER);
        // The owner opens the order by the car's plate and then the order id.
        CarOrderDetailActivity owner = OrderFlowJobsTest.ownerOpens(main, "浙AE1702", other);
        assertEquals("未完成", OrderFlowJobsTest.text(owner, R.id.tv_evaluate_state));
        App.click(owner, R.id.ll_evaluate);
        EvaluationOfRidersOneActivity rate = App.next(owner, EvaluationOfRidersOneActivity.class);
        RecyclerView labels = rate.findViewById(R.id.evaluation_of_riders_list);
        App.waitFor(() -> labels.getAdapter().getItemCount() == 6);
        OrderFlowJobsTest.waitForRow(labels, "准时还车").performClick();
        ((MaterialRatingBar) rate.findViewById(R.id.evaluation_of_riders_cherish_car_rating_bar)).setRating(3);
        App.click(rate, R.id.evaluation_of_riders_confirm);
        assertEquals("请输入评价内容", App.toast());
        App.type(rate, R.id.evaluation_of_riders_content, "按时还车，沟通顺畅");
        App.click(rate, R.id.evaluation_of_riders_confirm);
        EvaluationOfCarTwoActivity summary = App.next(rate, EvaluationOfCarTwoActivity.class);
        // The owner's summary shows 4.0 after this bar was set to 3, while the renter's summary
        // showed 4.8 after a bar was set to 4.
        assertEquals("4.0", OrderFlowJobsTest.text(summary, R.id.evaluation_of_car_score));
        App.click(summary, R.id.evaluation_of_car_confirm);
        App.waitFor(summary::isFinishing);
        assertEquals("评价成功", App.toast());
        // Only the owner rated this order, so the owner's rating sets IsCarComment to 1 and leaves
        // IsComment at 0.
        assertEquals("1", OrderFlowJobsTest.book("OrderSingleForUser", "orderid=" + other).get("IsCarComment"));
        assertEquals("0", OrderFlowJobsTest.book("OrderSingleForUser", "orderid=" + other).get("IsComment"));
    }

    /** R18: during the rental the renter reports an accident at a place picked on the map; no phone or no place is refused. */
    @Test
    public void reportAccident() {
        // Order 2 is left in use, because an accident can only be reported during the rental.
        String order = inUse(2);
        // The position is set before the map screen opens, so its location request is answered by
        // a current fix.
        App.locateAt(30.2741, 120.1551);
        MainActivity main = OrderFlowJobsTest.logIn(RENTER);
        CarFriendOrderDetailActivity detail = OrderFlowJobsTest.openOrder(main, order);
        App.click(detail, R.id.ll_insurance);
        AutoReportingActivity report = App.next(detail, AutoReportingActivity.class);
        // The phone is checked before the place: an empty form gives the phone toast, and once the
        // phone is filled the place toast is given.
        App.click(report, R.id.btn_submit);
        assertEquals("请输入正确的手机号码", App.toast());
        App.type(report, R.id.et_phone, RENTER);
        App.click(report, R.id.btn_submit);
        assertEquals("请选择出险地点", App.toast());

        App.click(report, R.id.ll_loc);
        SendCarLocationActivity map = App.next(report, SendCarLocationActivity.class);
        // Robolectric only records the services the map screen starts; they run here so the place
        // list can fill.
        App.runStartedServices();
        RecyclerView places = map.findViewById(R.id.recycler);
        // The list is laid out on each pass, because a RecyclerView has no child rows until it has
        // been laid out.
        App.waitFor(() -> {
            OrderFlowJobsTest.layOut(places);
            return places.getChildCount() > 0;
        });
        // The first place's text is kept to compare with what the report screen shows after the
        // result comes back.
        String place = OrderFlowJobsTest.text(places.getChildAt(0), R.id.tv_loc);
        places.getChildAt(0).performClick();
        App.click(map, R.id.tv_save);
        // The map finishes with a result, and deliverResult passes it to the report screen's
        // onActivityResult, which fills tv_loc.
        App.deliverResult(map, report);
        assertEquals(place, OrderFlowJobsTest.text(report, R.id.tv_loc));
        App.click(report, R.id.btn_submit);
        // The submit answer is asynchronous, so the test waits for this toast instead of reading
        // the latest one.
        App.waitForToast("已报案");
        assertTrue(report.isFinishing());

        detail = OrderFlowJobsTest.openOrder(main, order);
        // After the report, the order shows its insurance marker and the backend has IsAtrisk set
        // to 1.
        assertTrue(detail.findViewById(R.id.tv_insurance_state).isShown());
        assertEquals("1", OrderFlowJobsTest.book("OrderSingleForUser", "orderid=" + order).get("IsAtrisk"));
    }

    /** R19: open and closed claims listed apart; one claim's stages, then its photos added and shown. */
    @Test
    public void claimRecordsAndPhotos() {
        // Claims are filed on orders 3 and 4 through the backend. The second is then set to state
        // 4 with 1200 in money, and the closed tab lists it; the first stays in the open tab.
        String open = report(inUse(3)), closed = report(inUse(4));
        OrderFlowJobsTest.book("UpdateAtriskState", "Aid=" + closed + "&state=4&moneys=1200");
        MainActivity main = OrderFlowJobsTest.logIn(RENTER);
        App.click(main, R.id.main_mine_layout);
        App.click(main, R.id.mine_cxjl_layout);
        InsuranceRecordActivity records = App.next(main, InsuranceRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.insurance_record_list);
        // The list opens on the open-claims tab, where only the E1901 claim appears.
        View row = OrderFlowJobsTest.waitForRow(list, "浙AE1901");
        assertEquals("进行中", OrderFlowJobsTest.text(row, R.id.insurance_record_list_item_state));
        assertEquals(List.of("浙AE1901"), numbers(list));
        // A refresh still in progress when the tab is switched would change what the list shows,
        // so each tab click waits for it to end.
        settle(records.findViewById(R.id.insurance_record_refresh_layout));
        App.click(records, R.id.insurance_record_closed_layout);
        assertEquals("已结案", OrderFlowJobsTest.text(OrderFlowJobsTest.waitForRow(list, "浙AE1902"), R.id.insurance_record_list_item_state));
        assertEquals(List.of("浙AE1902"), numbers(list));

        settle(records.findViewById(R.id.insurance_record_refresh_layout));
        App.click(records, R.id.insurance_record_not_closed_layout);
        OrderFlowJobsTest.waitForRow(list, "浙AE1901").performClick();
        InsuranceRecordDetailActivity detail = App.next(records, InsuranceRecordDetailActivity.class);
        // The claim id returned by InsertAtrisk appears once the detail has loaded this claim and
        // not another one.
        App.waitFor(() -> OrderFlowJobsTest.text(detail, R.id.insurance_record_detail_id).equals(open));
        assertEquals("进行中", OrderFlowJobsTest.text(detail, R.id.insurance_record_detail_state));
        RecyclerView stages = detail.findViewById(R.id.insurance_record_detail_list);
        OrderFlowJobsTest.layOut(stages);
        // The stage list has five rows, and the second row of the step list is numbered 2.
        assertEquals(5, stages.getChildCount());
        RecyclerView steps = detail.findViewById(R.id.insurance_record_detail_list_2);
        OrderFlowJobsTest.layOut(steps);
        assertEquals("2", OrderFlowJobsTest.text(steps.getChildAt(1), R.id.insurance_record_detail_list_item_number));

        App.click(detail, R.id.insurance_record_detail_photo_layout);
        InsurancePhotoActivity photos = App.next(detail, InsurancePhotoActivity.class);
        // Submitting with no photo is refused before any upload.
        App.click(photos, R.id.btn_submit);
        assertEquals("请先上传图片", App.toast());
        takePhoto(photos);
        takePhoto(photos);
        App.click(photos, R.id.btn_submit);
        App.waitFor(photos::isFinishing);
        assertEquals("上传成功", App.toast());
        // The photo screen's result goes back to the detail screen before the photo entry is
        // opened again.
        App.deliverResult(photos, detail);

        // opened again: the two uploaded photos, read only
        App.click(detail, R.id.insurance_record_detail_photo_layout);
        InsurancePhotoActivity uploaded = App.next(detail, InsurancePhotoActivity.class);
        RecyclerView shown = uploaded.findViewById(R.id.recycler);
        // No view change marks the end of loading here, so the test waits until every io request
        // has been answered and handled.
        App.waitForAnswers();
        assertFalse(uploaded.findViewById(R.id.ll_not_has_photo).isShown());
        assertEquals(2, shown.getAdapter().getItemCount());
        // Adding photos leaves the claim in state 1, the state of a claim still open.
        assertEquals("1", OrderFlowJobsTest.book("GetAtriskSingle", "Aid=" + open).get("state"));
    }

    /** R20: the owner's pending and handled violations for all cars, then for one car from an order's other info. */
    @Test
    public void trafficViolations() {
        // New users and cars are made here instead of using the shared orders, so only this
        // owner's cars appear in the lists.
        String owner = OrderFlowJobsTest.user("13911020000");
        String renter = OrderFlowJobsTest.user("13911020001");
        String car = OrderFlowJobsTest.car(owner, "H1101");
        OrderFlowJobsTest.car(owner, "H1102");
        // The order starts six days ahead at 09:00 and lasts ten hours; it is only needed so its
        // detail can lead to the car's other info.
        LocalDateTime day = LocalDate.now().plusDays(6).atTime(9, 0);
        String order = OrderFlowJobsTest.order(renter, car, day, day.plusHours(10));

        MainActivity main = OrderFlowJobsTest.logIn("13911020000");
        App.click(main, R.id.main_mine_layout);
        App.click(main, R.id.mine_wzzq_layout);
        RegulationsZoneActivity all = App.next(main, RegulationsZoneActivity.class);
        RecyclerView list = all.findViewById(R.id.recycler);
        OrderFlowJobsTest.waitForRow(list, "机动车违反禁止标线指示");
        // The pending tab lists two rows for H1101 and one for H1102, in that order.
        assertEquals(List.of("浙AH1101", "浙AH1101", "浙AH1102"), plates(list));
        settle(all.findViewById(R.id.refreshLayout));
        App.click(all, R.id.regulations_zone_progressed_layout);
        View handled = OrderFlowJobsTest.waitForRow(list, "驾驶机动车超过规定时速未达20%");
        assertEquals("已处理", OrderFlowJobsTest.text(handled, R.id.tv_state));
        assertEquals(List.of("浙AH1101"), plates(list));

        // Opened from the order's other info, the same screen lists only that order's car, so just
        // the two H1101 rows appear.
        CarOrderDetailActivity detail = OrderFlowJobsTest.ownerOpens(main, "浙AH1101", order);
        App.click(detail, R.id.rl_else_info);
        ElseInfoActivity info = App.next(detail, ElseInfoActivity.class);
        App.click(info, R.id.rl_regulation_part);
        RegulationsZoneActivity one = App.next(info, RegulationsZoneActivity.class);
        RecyclerView oneList = one.findViewById(R.id.recycler);
        OrderFlowJobsTest.waitForRow(oneList, "机动车违反规定停放");
        assertEquals(List.of("浙AH1101", "浙AH1101"), plates(oneList));
    }

    // ---- helpers ----

    /** Waits until the list's refresh is over (its header back at rest), so a tab may switch. */
    private static void settle(RefreshLayout refresh) {
        // idleFor moves the looper clock forward by 100 ms on each try, which lets the header
        // animation reach its rest state. A plain idle runs only tasks already due and leaves the
        // clock where it is.
        App.waitFor(() -> {
            App.idleFor(100);
            return refresh.isResetState();
        });
    }

    /** The renter returned the car and the owner confirmed it (DoneOrder both sides): the order is done. */
    private static String done(String orderId) {
        // The renter's uid and the car owner's id are read from the order, so each DoneOrder call
        // is made for the right side.
        Map<String, Object> detail = OrderFlowJobsTest.book("OrderSingleForUser", "orderid=" + orderId);
        // The renter's side closes with no money and no mileage, and the owner's side records a
        // mileage of 120. Each call must answer "success".
        assertEquals("success", OrderFlowJobsTest.book("DoneOrder", "orderid=" + orderId + "&type=user&uid=" + detail.get("uid")
                + "&moneys=0&Allmileage=0&payway=").get("msg"));
        assertEquals("success", OrderFlowJobsTest.book("DoneOrder", "orderid=" + orderId + "&type=car&uid=" + detail.get("owner")
                + "&moneys=0&Allmileage=120&payway=").get("msg"));
        return orderId;
    }

    /** An accident reported on the order (InsertAtrisk, as the report screen sends it): the claim's id. */
    private static String report(String orderId) {
        // The call fills uid and carid from the order, sends the address text through
        // AccountJobsTest.enc, and uses fixed coordinates with empty contents.
        Map<String, Object> detail = OrderFlowJobsTest.book("OrderSingleForUser", "orderid=" + orderId);
        Map<String, Object> answer = OrderFlowJobsTest.book("InsertAtrisk", "uid=" + detail.get("uid") + "&orderid=" + orderId
                + "&carid=" + detail.get("carid") + "&address=" + AccountJobsTest.enc("杭州东站") + "&Xcoordinates=120.2199"
                + "&Ycoordinates=30.2994&contents=");
        // When the backend refuses the claim, its describe text becomes the assertion message.
        assertEquals("" + answer.get("describe"), "success", answer.get("msg"));
        // The claim id is turned into a String by concatenation; if Aid is absent, the result is
        // the text "null".
        return "" + answer.get("Aid");
    }

    /**
     * Collects the claim number of each child row that has one and skips rows without it. The list
     * is not laid out here, so callers first wait with waitForRow on the same list.
     */
    private static List<String> numbers(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View number = list.getChildAt(i).findViewById(R.id.insurance_record_list_item_number);
            if (number != null) {
                out.add(OrderFlowJobsTest.text(list.getChildAt(i), R.id.insurance_record_list_item_number));
            }
        }
        return out;
    }

    private static List<String> plates(RecyclerView list) {
        // The list is laid out first, so its child rows match the adapter's current data.
        OrderFlowJobsTest.layOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_car_num) != null) {
                out.add(OrderFlowJobsTest.text(list.getChildAt(i), R.id.tv_car_num));
            }
        }
        return out;
    }

    /** The add-photo tile → 拍照: the camera writes a picture where the screen asked for it. */
    private static void takePhoto(InsurancePhotoActivity photos) {
        // The permissions are granted and external storage is mounted, so the screen goes on to
        // start the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RecyclerView tiles = photos.findViewById(R.id.recycler);
        OrderFlowJobsTest.layOut(tiles);
        // The first tile is the add-photo tile, and clicking it opens a popup window.
        tiles.getChildAt(0).performClick();
        App.idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        App.click(popup, R.id.tv_take_photo);
        Intent capture;
        do {
            // screens started for a result before this one come first
            capture = shadowOf(photos).getNextStartedActivityForResult().intent;
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.getAction()));
        // The screen passes the output uri in EXTRA_OUTPUT. The picture is written into the app's
        // external Pictures folder, named after the uri's last segment.
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is a 640 by 480 bitmap of one colour, compressed as a JPEG at quality 90.
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xffcc6633);
        File file = new File(photos.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment());
        try (OutputStream os = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // The result is RESULT_OK with no data, as a camera gives when an output uri was passed.
        // The screen then reads the file written above.
        shadowOf(photos).receiveResult(capture, Activity.RESULT_OK, null);
        App.idle();
    }
}
