/*
 * Robolectric tests walk the car owner's side of the shuttle service through the app's own
 * screens: turning a car's service on, grabbing riders' orders, and carrying a trip from pickup to
 * ratings. Each test registers fresh users and cars through shared helpers and logs in. It moves
 * between activities with App.click and App.next or waitNext, and checks what the screens show
 * against the server's order record from book calls. The helpers at the end open the owner's
 * shuttle order list, deliver a backend push to the phone, and lay out views so that clicks and
 * drags reach real rows and buttons.
 */
package com.dallafen.rentcar;

import static com.dallafen.rentcar.ShuttleRiderJobsTest.approvedCar;
import static com.dallafen.rentcar.ShuttleRiderJobsTest.book;
import static com.dallafen.rentcar.ShuttleRiderJobsTest.bookOrder;
import static com.dallafen.rentcar.ShuttleRiderJobsTest.clickItem;
import static com.dallafen.rentcar.ShuttleRiderJobsTest.grab;
import static com.dallafen.rentcar.OtherRentalJobsTest.layout;
import static com.dallafen.rentcar.ShuttleRiderJobsTest.login;
import static com.dallafen.rentcar.ShuttleRiderJobsTest.openRiderOrder;
import static com.dallafen.rentcar.ShuttleRiderJobsTest.phone;
import static com.dallafen.rentcar.ShuttleRiderJobsTest.popup;
import static com.dallafen.rentcar.ShuttleRiderJobsTest.refreshIdle;
import static com.dallafen.rentcar.ShuttleRiderJobsTest.register;
import static com.dallafen.rentcar.ShuttleRiderJobsTest.resume;
import static com.dallafen.rentcar.ShuttleRiderJobsTest.runServices;
import static com.dallafen.rentcar.ShuttleRiderJobsTest.settle;
import static com.dallafen.rentcar.ShuttleRiderJobsTest.shuttleCar;
import static com.dallafen.rentcar.ShuttleRiderJobsTest.text;
import static com.dallafen.rentcar.OwnerCarJobsTest.waitNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.dallafen.rentcar.ui.activity.CarManageDetailActivity;
import com.dallafen.rentcar.ui.activity.CarShuttleServerDetailActivity;
import com.dallafen.rentcar.ui.activity.LoginActivity;
import com.dallafen.rentcar.ui.activity.MainActivity;
import com.dallafen.rentcar.ui.activity.OrderCarOwnerShuttleDetailActivity;
import com.dallafen.rentcar.ui.activity.OrderCarOwnerShuttleManageActivity;
import com.dallafen.rentcar.ui.activity.OrderRiderShuttleDetailActivity;
import com.dallafen.rentcar.ui.activity.OrderShuttleMoneyRegularActivity;
import com.dallafen.rentcar.ui.activity.PayMoneyShuttleActivity;
import com.dallafen.rentcar.ui.activity.SettingActivity;
import com.dallafen.rentcar.ui.activity.ShuttleCancelCarOwnerReasonActivity;
import com.dallafen.rentcar.ui.activity.ShuttleNavActivity;
import com.dallafen.rentcar.ui.activity.ShuttleNavRecordShowActivity;
import com.dallafen.rentcar.ui.activity.ShuttleOrderGrabActivity;
import com.dallafen.rentcar.ui.activity.ShuttleOrderNotification;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Issue 16, jobs D1-D3: an owner's shuttle service settings, grabbing riders' orders, carrying a trip out.
 */
@RunWith(RobolectricTestRunner.class)
public class ShuttleDriverJobsTest {

    /** 杭州东站, where the trips of these tests start (as the rider's app sends it). */
    static final double START_LAT = 30.296807, START_LNG = 120.219097;

    /**
     * Runs before every test, so each test's users and orders live on a newly started backend and
     * the device reports the trip start coordinates.
     */
    @Before
    public void setUp() {
        Backend.start();
        App.locateAt(START_LAT, START_LNG);
    }

    /** D1: the approved car's shuttle service: open it, its prices and income, auto-accept on and off, fare rules. */
    @Test
    public void shuttleServiceSettings() {
        // The car is approved before login, so the car list already holds it when the main screen
        // first loads.
        String tel = phone();
        String uid = register(tel);
        String car = approvedCar(uid);
        MainActivity main = login(tel);

        App.click(main, R.id.main_car_manage_layout);
        RecyclerView cars = main.findViewById(R.id.car_manage_list);
        // Waits for a row before clicking, because the car list loads after the tab is shown.
        settle(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() > 0);
        clickRow(cars, 0, R.id.car_manage_list_item_content_layout);
        CarManageDetailActivity detail = App.next(main, CarManageDetailActivity.class);
        // Opening is pressed only once the screen shows the not-yet-opened state, so the click
        // acts on loaded data.
        App.waitFor(() -> "未开通".equals(text(detail, R.id.car_manage_detail_shuttle_server_content)));
        App.click(detail, R.id.car_manage_detail_shuttle_server_open);
        App.waitForToast("服务已开通");

        App.click(detail, R.id.car_manage_detail_shuttle_server_layout);
        CarShuttleServerDetailActivity shuttle = App.next(detail, CarShuttleServerDetailActivity.class);
        // The airplane price arrives asynchronously and is waited for; the other fields are filled
        // by the same answer, so they are asserted directly.
        App.waitFor(() -> "58.00".equals(text(shuttle, R.id.car_shuttle_server_detail_airplane_money)));
        assertEquals("48.00", text(shuttle, R.id.car_shuttle_server_detail_train_money));
        assertEquals("10%", text(shuttle, R.id.car_shuttle_server_detail_receive));
        assertEquals("0.00", text(shuttle, R.id.car_shuttle_server_detail_money));

        // auto-accept on: a rider's new order goes to this car at once
        App.click(shuttle, R.id.car_shuttle_server_detail_auto_receive);
        // Polls the server's car record rather than the screen; this test treats "1" as
        // auto-accept on and "0" as off.
        App.waitFor(() -> "1".equals(carHead(uid).get("AutomaticForAt")));
        // the screen turns its switch once the answer is back
        App.waitFor(() -> shadowOf(((ImageView) shuttle.findViewById(R.id.car_shuttle_server_detail_auto_receive))
                .getDrawable()).getCreatedFromResId() == R.mipmap.xz);
        // An order booked while auto-accept is on must carry this car's id with no grab, and it
        // waits for the rider's prepayment.
        String rider = register(phone());
        String atid = bookOrder(rider, "接站", "");
        Map<String, Object> order = book("ATweb", "GetOrderSingle", "id", atid);
        assertEquals(car, order.get("carid"));
        assertEquals("待付款", order.get("userstate"));
        // and off again
        App.click(shuttle, R.id.car_shuttle_server_detail_auto_receive);
        App.waitFor(() -> "0".equals(carHead(uid).get("AutomaticForAt")));
        // With the flag back at "0", a new order stays waiting for a driver.
        String later = bookOrder(rider, "接站", "");
        assertEquals("待接单", book("ATweb", "GetOrderSingle", "id", later).get("userstate"));

        // the trip done, the income shows when the screen comes back
        book("ATweb", "PayOrder", "atid", atid, "uid", rider, "paymoney", "88.00", "payway", "支付宝", "ticketid", "");
        book("ATweb", "Updatepaystate", "atid", atid);
        ShuttleRiderJobsTest.drive(atid, "88.00");
        book("ATweb", "UpdateGrabDoneForuser", "atid", atid, "payway", "支付宝", "paymoney", "0.00");
        // Resuming makes the screen reload its figures; without it the old 0.00 would stay.
        resume(shuttle);
        App.waitFor(() -> "79.20".equals(text(shuttle, R.id.car_shuttle_server_detail_money)));

        // the fare rules of the car classes, one page each
        App.click(shuttle, R.id.car_shuttle_server_detail_airplane_money_layout);
        OrderShuttleMoneyRegularActivity rules = App.next(shuttle, OrderShuttleMoneyRegularActivity.class);
        ViewPager pages = rules.findViewById(R.id.order_shuttle_money_regular_pager);
        App.waitFor(() -> pages.getAdapter() != null);
        // Three pages, one per car class.
        assertEquals(3, pages.getAdapter().getCount());
        // Lays the pager out so its page views exist and their texts can be collected.
        layout(rules);
        assertTrue(App.texts(rules).contains("58.00元"));
    }

    /** D2: the grab list for the car, then a pushed order: one taken by another driver meanwhile, one grabbed. */
    @Test
    public void grabShuttleOrders() {
        // The pickup order with a flight number is booked before the owner logs in, so the grab
        // list has it on first load.
        String tel = phone();
        String uid = register(tel);
        String car = shuttleCar(uid);
        String rider = register(phone());
        String first = bookOrder(rider, "接机", "CA1501");
        MainActivity main = login(tel);

        MainActivity owner = ownerOrders(main);
        App.click(owner, R.id.order_car_owner_grab);
        ShuttleOrderGrabActivity grabList = App.next(owner, ShuttleOrderGrabActivity.class);
        RecyclerView list = grabList.findViewById(R.id.shuttle_order_grab_list);
        App.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(App.texts(grabList).contains("CA1501"));
        // Finds the row through the server's page-1 grab list, which relies on the adapter showing
        // rows in the same order as that answer.
        int row = rowOf(list, first, (List<Map<String, Object>>) book("ATweb", "GrabListnew1", "page", "1",
                "uid", uid, "carid", car, "carname", "").get("date"));
        clickRow(list, row, R.id.shuttle_order_grab_list_item_confirm);
        App.waitForToast("抢单成功！");
        OrderCarOwnerShuttleDetailActivity grabbed = App.next(grabList, OrderCarOwnerShuttleDetailActivity.class);
        // A grabbed order shows as waiting for the rider's prepayment, and the server then records
        // this car on it.
        App.waitFor(() -> "待付款".equals(text(grabbed, R.id.order_car_owner_shuttle_detail_status_text)));
        assertEquals(car, book("ATweb", "GetOrderSingle", "id", first).get("carid"));

        // a pushed order, taken by another driver before this one grabs it
        String second = bookOrder(rider, "送站", "");
        // The popup for the second order comes from the push the backend queued for this owner.
        ShuttleOrderNotification late = pushNewOrder(uid, second);
        // The button shows a seconds countdown once the popup has bound its order.
        App.waitFor(() -> text(late, R.id.shuttle_order_notification_grab).matches("抢单\\(\\d+秒\\)"));
        assertEquals("送站", text(late, R.id.shuttle_order_notification_type));
        // A second driver's newly approved shuttle car grabs the order on the server first, so
        // this popup's grab must report it taken and close.
        grab(shuttleCar(register(phone())), second);
        App.click(late, R.id.shuttle_order_notification_grab);
        App.waitForToast("该订单已被抢");
        assertTrue(late.isFinishing());

        // the next pushed order is grabbed from the popup
        String third = bookOrder(rider, "接站", "");
        ShuttleOrderNotification popupGrab = pushNewOrder(uid, third);
        App.waitFor(() -> text(popupGrab, R.id.shuttle_order_notification_grab).matches("抢单\\(\\d+秒\\)"));
        App.click(popupGrab, R.id.shuttle_order_notification_grab);
        // waitNext is used because the detail screen only starts after the grab answer comes back.
        OrderCarOwnerShuttleDetailActivity detail = waitNext(popupGrab, OrderCarOwnerShuttleDetailActivity.class);
        assertEquals("抢单成功！", App.toast());
        App.waitFor(() -> "待付款".equals(text(detail, R.id.order_car_owner_shuttle_detail_status_text)));
        assertEquals(car, book("ATweb", "GetOrderSingle", "id", third).get("carid"));
    }

    /** D3: from the car's orders to the pickup, the trip under navigation, the fare, the replay; the rider's payment
     * screen can't pay the rest (hidden method names), paid through the books; the rider rates, the driver rates the rider; another order cancelled with a reason. */
    @Test
    public void carryOutShuttleTrip() {
        // The rider gets money in the balance first; the rest of the fare is later settled from it
        // with payway 余额.
        String tel = phone();
        String uid = register(tel);
        String car = shuttleCar(uid);
        String riderTel = phone();
        String rider = register(riderTel);
        fund(rider, car);
        // four orders waiting for their prepayment, then the trip: 杭州东站 -> 武林广场, 5 km, 48.00
        for (int i = 0; i < 4; i++) {
            grab(car, bookOrder(rider, "接站", ""));
        }
        // The trip's order, with its fare and destination coordinates.
        String atid = ShuttleRiderJobsTest.bookOrder(rider, "接站", "", "48.00", "武林广场", "30.279478", "120.169576");
        grab(car, atid);
        // Prepaid and marked paid, so this order reaches the driver as ready to leave.
        book("ATweb", "PayOrder", "atid", atid, "uid", rider, "paymoney", "48.00", "payway", "支付宝", "ticketid", "");
        book("ATweb", "Updatepaystate", "atid", atid);

        MainActivity main = login(tel);
        MainActivity owner = ownerOrders(main);
        RecyclerView cars = owner.findViewById(R.id.order_car_owner_list);
        settle(() -> cars.getAdapter().getItemCount() > 0);
        // The car row's "more" area opens the list of this car's orders.
        clickRow(cars, 0, R.id.order_car_owner_list_item_more_layout);
        OrderCarOwnerShuttleManageActivity manage = App.next(owner, OrderCarOwnerShuttleManageActivity.class);
        RecyclerView orders = manage.findViewById(R.id.order_car_owner_manage_list);
        settle(() -> orders.getAdapter().getItemCount() >= 5);

        // one of the unpaid orders: cancelled by the driver, with a reason
        clickItem(orders, 1);
        OrderCarOwnerShuttleDetailActivity unpaid = App.next(manage, OrderCarOwnerShuttleDetailActivity.class);
        runServices();
        App.waitFor(() -> "待付款".equals(text(unpaid, R.id.order_car_owner_shuttle_detail_status_text)));
        App.click(unpaid, R.id.order_car_owner_shuttle_detail_cancel_button_layout);
        // The reason screen opens after the cancel press has been handled, hence waitNext.
        ShuttleCancelCarOwnerReasonActivity reason = waitNext(unpaid, ShuttleCancelCarOwnerReasonActivity.class);
        // The second reason in the list is chosen before committing.
        clickItem(reason.findViewById(R.id.shuttle_cancel_list), 1);
        App.click(reason, R.id.shuttle_cancel_commit);
        App.waitFor(reason::isFinishing);
        // Closing the cancelled order's screen brings the manage list back to the front for the
        // next click.
        unpaid.finish();

        // the paid order: at the pickup
        clickItem(orders, 0);
        OrderCarOwnerShuttleDetailActivity trip = App.next(manage, OrderCarOwnerShuttleDetailActivity.class);
        runServices();
        App.waitFor(() -> "待出发".equals(text(trip, R.id.order_car_owner_shuttle_detail_status_text)));
        // Sliding the leave button raises a navigation tip popup, and its confirm completes the
        // step.
        slide(trip, R.id.order_car_owner_shuttle_detail_wait_leave_slide);
        runServices();
        App.click(popup(), R.id.order_shuttle_detail_nav_tip_confirm);
        App.waitFor(() -> "待开始".equals(text(trip, R.id.order_car_owner_shuttle_detail_status_text)));
        // The server keeps the driver's state (carstate) and the rider's state (userstate) apart;
        // after arriving they differ.
        Map<String, Object> arrived = book("ATweb", "GetOrderSingle", "id", atid);
        assertEquals("待开始", arrived.get("carstate"));
        assertEquals("待出发", arrived.get("userstate"));

        // start the trip: navigation drives it to the destination
        slide(trip, R.id.order_car_owner_shuttle_detail_stroking_slide);
        App.click(popup(), R.id.order_shuttle_detail_nav_tip_confirm);
        runServices();
        ShuttleNavActivity nav = waitNext(trip, ShuttleNavActivity.class);
        // Navigation starting its next activity, the replay, marks the simulated drive as
        // finished.
        App.waitFor(() -> shadowOf(nav).peekNextStartedActivity() != null);
        assertEquals("行程中", book("ATweb", "GetOrderSingle", "id", atid).get("carstate"));
        ShuttleNavRecordShowActivity replay = App.next(nav, ShuttleNavRecordShowActivity.class);
        assertEquals("结束行程", text(replay, R.id.shuttle_nav_record_show_confirm));
        assertEquals("武林广场", text(replay, R.id.shuttle_nav_record_show_end_address));
        // The route is about 5 km, so the replay distance must fall between 4 and 6.
        double km = Double.parseDouble(text(replay, R.id.shuttle_nav_record_show_km));
        assertTrue("km " + km, km > 4 && km < 6);
        // the track went to the server as the car moved
        App.waitFor(() -> Double.parseDouble("" + book("ATweb", "GetOrderSingle", "id", atid).get("nowkilometre")) > 4);
        App.click(replay, R.id.shuttle_nav_record_show_confirm);
        App.waitFor(replay::isFinishing);
        resume(trip);
        // Ending the trip and resuming the detail screen moves it to waiting for payment.
        App.waitFor(() -> "待支付".equals(text(trip, R.id.order_car_owner_shuttle_detail_status_text)));
        Map<String, Object> fare = book("ATweb", "GetOrderSingle", "id", atid);
        // Either of two fare amounts is accepted.
        assertTrue(fare.toString(), fare.get("allmoney").equals("48.00") || fare.get("allmoney").equals("57.60"));

        // the rider's payment screen can't pay the rest (its method names are hidden); paid through the books, then rated
        MainActivity riderMain = switchUser(main, riderTel);
        OrderRiderShuttleDetailActivity seen = openRiderOrder(riderMain, atid);
        App.waitFor(() -> "待支付".equals(text(seen, R.id.order_rider_shuttle_detail_status_text)));
        App.click(seen, R.id.order_rider_shuttle_detail_to_pay);
        PayMoneyShuttleActivity rest = App.next(seen, PayMoneyShuttleActivity.class);
        // A non-empty balance shows the payment screen has loaded its amounts.
        App.waitFor(() -> !"".equals(text(rest, R.id.pay_shuttle_balance_money)));
        // Each payment method is tried with submit; the server state checked next is still unpaid,
        // so the rest is settled with a direct call for the amount the screen shows.
        BookAndPayJobsTest.submitEachMethod(rest, R.id.pay_shuttle_summit, R.id.pay_shuttle_balance_layout,
                R.id.pay_shuttle_apay_layout, R.id.pay_shuttle_wechat_layout, R.id.pay_shuttle_bank_layout);
        assertEquals("待支付", book("ATweb", "GetOrderSingle", "id", atid).get("userstate"));
        assertEquals("success", book("ATweb", "UpdateGrabDoneForuser", "atid", atid, "payway", "余额", "paymoney",
                text(rest, R.id.pay_shuttle_money)).get("msg"));
        // Leaving the payment screen and resuming the order screen reloads its status to waiting
        // for a rating.
        App.click(rest, R.id.iv_back);
        resume(seen);
        App.waitFor(() -> "待评价".equals(text(seen, R.id.order_rider_shuttle_detail_status_text)));
        App.click(seen, R.id.order_rider_shuttle_detail_to_evaluate);
        View rating = popup();
        // The rider picks the second rating item and submits it.
        clickItem(rating.findViewById(R.id.order_shuttle_evaluate_list), 1);
        App.click(rating, R.id.order_shuttle_evaluate_commit);
        App.waitFor(() -> "已完成".equals(text(seen, R.id.order_rider_shuttle_detail_status_text)));

        // the driver rates the rider
        MainActivity back = switchUser(riderMain, tel);
        MainActivity driver = ownerOrders(back);
        RecyclerView mine = driver.findViewById(R.id.order_car_owner_list);
        settle(() -> mine.getAdapter().getItemCount() > 0);
        clickRow(mine, 0, R.id.order_car_owner_list_item_more_layout);
        OrderCarOwnerShuttleManageActivity again = App.next(driver, OrderCarOwnerShuttleManageActivity.class);
        RecyclerView all = again.findViewById(R.id.order_car_owner_manage_list);
        // The same list of at least five orders, with the finished trip expected at row 0.
        settle(() -> all.getAdapter().getItemCount() >= 5);
        clickItem(all, 0);
        OrderCarOwnerShuttleDetailActivity done = App.next(again, OrderCarOwnerShuttleDetailActivity.class);
        App.waitFor(() -> "待评价".equals(text(done, R.id.order_car_owner_shuttle_detail_status_text)));
        App.click(done, R.id.order_car_owner_shuttle_detail_to_evaluate);
        View rate = popup();
        clickItem(rate.findViewById(R.id.order_shuttle_evaluate_list), 0);
        ((RatingBar) rate.findViewById(R.id.order_shuttle_evaluate_rating_bar)).setRating(4);
        App.click(rate, R.id.order_shuttle_evaluate_commit);
        App.waitForToast("评论成功");
        App.waitFor(() -> "已完成".equals(text(done, R.id.order_car_owner_shuttle_detail_status_text)));
        assertEquals("4.0", book("ATweb", "GetOrderSingle", "id", atid).get("userevaluate"));
    }

    // ---------------- helpers ----------------

    /** The car row (first of the page) of the user as Getcarlist answers. */
    static Map<String, Object> carHead(String uid) {
        // Row 0 of the first page of cars for this user; each test user owns one car, so it is
        // that car. An empty list makes get(0) throw.
        return ((List<Map<String, Object>>) book("ATweb", "Getcarlist", "page", "1", "type", "air", "uid", uid)
                .get("date")).get(0);
    }

    /** The rider's balance gets money: a prepayment the platform took comes back when the order is cancelled. */
    static void fund(String rider, String car) {
        // A drop-off order grabbed by the car, prepaid 88.00 and cancelled by the rider.
        String atid = bookOrder(rider, "送机", "");
        grab(car, atid);
        book("ATweb", "PayOrder", "atid", atid, "uid", rider, "paymoney", "88.00", "payway", "支付宝", "ticketid", "");
        book("ATweb", "Updatepaystate", "atid", atid);
        Map<String, Object> r = book("ATweb", "CancelOrder", "atid", atid, "uid", rider, "type", "user", "payway", "",
                "moneys", "");
        // Fails the test with the whole answer if the cancellation is not accepted.
        assertEquals(r.toString(), "success", r.get("msg"));
    }

    /** The orders tab switched to the owner's view, on its shuttle list. */
    static MainActivity ownerOrders(MainActivity main) {
        // The orders tab opens on the rider's view, so its refresh is awaited before switching
        // identity.
        App.click(main, R.id.main_order_layout);
        settle(() -> refreshIdle(main, R.id.order_rider_refresh_layout));
        App.click(main, R.id.order_rider_identity_switch);
        // The owner's layout must be shown and idle before its shuttle tab is clicked, or the
        // click would land on a view still loading.
        settle(() -> main.findViewById(R.id.order_car_owner_refresh_layout) != null
                && main.findViewById(R.id.order_car_owner_refresh_layout).isShown()
                && refreshIdle(main, R.id.order_car_owner_refresh_layout));
        App.click(main, R.id.order_car_owner_shuttle_layout);
        RecyclerView list = main.findViewById(R.id.order_car_owner_list);
        // The adapter class name tells the shuttle list apart from the list shown earlier in the
        // same view.
        settle(() -> refreshIdle(main, R.id.order_car_owner_refresh_layout) && list.getAdapter() != null
                && list.getAdapter().getClass().getSimpleName().equals("OrderCarOwnerShuttleListAdapter"));
        return main;
    }

    /** The push the backend sent the owner for the new order, delivered to this phone: the popup to grab it. */
    static ShuttleOrderNotification pushNewOrder(String owner, String atid) {
        // Reads the pushes the backend recorded for this owner from its debug endpoint, parsed as
        // a list of maps.
        List<Map<String, Object>> pushes = new Gson().fromJson(Backend.get("/debug/push?uid=" + owner),
                new TypeToken<List<Map<String, Object>>>() {
                }.getType());
        String payload = null;
        // Matches the exact text "orderId": "<atid>", space included, inside each payload; when
        // several match, the last one wins.
        for (Map<String, Object> push : pushes) {
            if (("" + push.get("payload")).contains("\"orderId\": \"" + atid + "\"")) {
                payload = "" + push.get("payload");
            }
        }
        assertTrue("no push of order " + atid + " in " + pushes, payload != null);
        // Hands the payload bytes to the push SDK as if received, then runs the main looper so it
        // can start the popup.
        PushManager.deliver(RuntimeEnvironment.getApplication(), payload.getBytes(StandardCharsets.UTF_8));
        App.idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The next started activity must be the order popup; it is then created and returned.
        assertEquals(ShuttleOrderNotification.class.getName(), started.getComponent().getClassName());
        return App.start(started);
    }

    /** Logs out in the settings and logs in as another user. */
    static MainActivity switchUser(MainActivity main, String tel) {
        // Logs out through the settings screen, the same path a user takes.
        App.click(main, R.id.main_mine_layout);
        App.click(main, R.id.mine_set);
        SettingActivity setting = App.next(main, SettingActivity.class);
        App.click(setting, R.id.setting_logout);
        LoginActivity login = App.next(setting, LoginActivity.class);
        // The old main screen is finished so only the new login's main screen stays.
        main.finish();
        App.type(login, R.id.et_phone, tel);
        // Every test user is logged in with this same fixed password.
        App.type(login, R.id.et_pwd, "123456");
        App.click(login, R.id.btn_login);
        MainActivity next = waitNext(login, MainActivity.class);
        // Runs the services started by logging in before the new main screen is used.
        runServices();
        return next;
    }

    /** The row at position of the list whose id is atid in rows (the list's data). */
    static int rowOf(RecyclerView list, String atid, List<Map<String, Object>> rows) {
        // Linear scan returning the first row whose id, turned into a string, equals atid; if none
        // matches, the test fails.
        for (int i = 0; i < rows.size(); i++) {
            if (atid.equals("" + rows.get(i).get("id"))) {
                return i;
            }
        }
        throw new AssertionError("no row for " + atid);
    }

    /** Clicks a view of the row at position. */
    static void clickRow(RecyclerView list, int position, int id) {
        // Waits until the adapter has a row at position.
        App.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Measures at a fixed 1080 width and unlimited height so every row is laid out; otherwise
        // there may be no view holder for the position, and the lookup below would fail with a
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        App.idle();
    }

    /** Drags the slide button from its knob to its end, as a finger would. */
    static void slide(Activity a, int id) {
        // Lays the activity out first, because creating the bitmap throws for a zero width or
        // height.
        layout(a);
        View button = a.findViewById(id);
        // Draws the button once off-screen, so anything it sets up while drawing exists before the
        // touches arrive.
        button.draw(new Canvas(Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888)));
        float y = button.getHeight() / 2f;
        long t = System.currentTimeMillis();
        // Presses near the left edge at mid-height, moves to half and then full width 100 ms
        // apart, and releases at the end, all sharing one down time.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, button.getWidth() / 2f, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, button.getWidth(), y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, button.getWidth(), y, 0));
        // Runs what the release posted, such as the popup or the server call it starts.
        App.idle();
    }
}
