/*
 * Drives the rider's shuttle screens end to end under Robolectric against a local backend,
 * checking both widget text and the orders the server stores. Each test first prepares server
 * state over HTTP through book and its wrappers (register, approvedCar, shuttleCar, bookOrder,
 * grab, drive, orders). It then logs in through the launcher and walks the screens with the UI
 * helpers (login, openShuttle, openRiderOrder, the pick helpers) built on App. setUp must run
 * before any of this, so the backend answers book calls and the location is fixed before an
 * activity starts. The order list comes back newest first, so index 0 is the latest booking.
 */
package com.dallafen.rentcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallafen.rentcar.ui.activity.CanUseCouponActivity;
import com.dallafen.rentcar.ui.activity.LoginActivity;
import com.dallafen.rentcar.ui.activity.MainActivity;
import com.dallafen.rentcar.ui.activity.OrderRiderShuttleDetailActivity;
import com.dallafen.rentcar.ui.activity.OrderShuttleMoneyDetailActivity;
import com.dallafen.rentcar.ui.activity.PayMoneyShuttleActivity;
import com.dallafen.rentcar.ui.activity.ShuttleActivity;
import com.dallafen.rentcar.ui.activity.ShuttleCancelRiderReasonActivity;
import com.dallafen.rentcar.ui.activity.ShuttleCarSelectActivity;
import com.dallafen.rentcar.ui.activity.ShuttleFlightActivity;
import com.dallafen.rentcar.ui.activity.ShuttleRiderActivity;
import com.dallafen.rentcar.ui.activity.ShuttleSelectAddressActivity;
import com.dallafen.rentcar.ui.activity.ShuttleSelectTrainStationActivity;
import com.dallafen.rentcar.ui.activity.StartActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Issue 15, jobs S1-S3: a rider books airport and station shuttles, pays, follows, cancels and rates them.
 * Static helpers here are shared with ShuttleDriverJobsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ShuttleRiderJobsTest {

    /** A place in Hangzhou, near the West Lake. */
    static final double LAT = 30.2741, LNG = 120.1551;

    @Before
    public void setUp() {
        // Started before anything else, because every book call posts through Backend.
        Backend.start();
        // Pins the location before any activity starts; login and openShuttle run the started
        // location service, which reads it.
        App.locateAt(LAT, LNG);
    }

    /** S1: an airport pickup (flight, time, address, passenger, car class) and a station pickup; waits for a driver. */
    @Test
    public void bookAirportAndStationShuttles() {
        // A fresh number, so registration succeeds; login later uses the password register sets.
        String tel = phone();
        String uid = register(tel);
        MainActivity main = login(tel);
        ShuttleActivity shuttle = openShuttle(main);

        // 接机：航班号与日期
        App.click(shuttle, R.id.shuttle_airplane_access_content_fight_no_layout);
        ShuttleFlightActivity flight = App.next(shuttle, ShuttleFlightActivity.class);
        App.type(flight, R.id.shuttle_flight_no, "mu5123");
        ((EditText) flight.findViewById(R.id.shuttle_flight_no)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        App.click(popup(), R.id.shuttle_flight_select_time_confirm);
        // Hands the flight screen's result back to the booking screen; the lower-case "mu5123"
        // that was typed must arrive as "MU5123".
        App.deliverResult(flight, shuttle);
        assertEquals("MU5123", text(shuttle, R.id.shuttle_airplane_access_content_fight_no));
        // no time yet: the destination is refused with the app's own message
        App.click(shuttle, R.id.shuttle_airplane_access_content_destination_layout);
        // The toast is read right after the click, before any use time is chosen.
        assertEquals("请选择用车时间", App.toast());
        pickUseTime(shuttle, R.id.shuttle_airplane_access_content_use_time_layout);
        pickAddress(shuttle, R.id.shuttle_airplane_access_content_destination_layout, "武林广场");
        // the passenger: a name is required
        App.click(shuttle, R.id.shuttle_airplane_order_name_layout);
        ShuttleRiderActivity rider = App.next(shuttle, ShuttleRiderActivity.class);
        // An empty name provokes the refusal checked two lines below.
        App.type(rider, R.id.shuttle_rider_name, "");
        App.click(rider, R.id.shuttle_rider_confirm);
        assertEquals("请输入乘车人姓名", App.toast());
        App.type(rider, R.id.shuttle_rider_name, "王小二");
        App.type(rider, R.id.shuttle_rider_mobile, "13812345678");
        App.click(rider, R.id.shuttle_rider_confirm);
        App.deliverResult(rider, shuttle);
        assertEquals("王小二", text(shuttle, R.id.shuttle_airplane_order_name));
        // no car class yet
        App.click(shuttle, R.id.shuttle_airplane_order);
        assertEquals("请选择车型", App.toast());
        pickCar(shuttle, R.id.shuttle_airplane_order_car_layout, 0);
        assertEquals("经济型轿车", text(shuttle, R.id.shuttle_airplane_order_car));
        // The fare is parsed from the label, and only a lower bound is asserted, not an exact
        // amount.
        double fare = Double.parseDouble(text(shuttle, R.id.shuttle_airplane_order_money));
        assertTrue("fare " + fare, fare > 58);
        App.click(shuttle, R.id.shuttle_airplane_order);
        // The booking goes through the backend, so the title changes only after its answer;
        // waitFor polls until it does.
        App.waitFor(() -> "等待应答".equals(text(shuttle, R.id.shuttle_title)));
        assertEquals("正在为您预约经济型轿车专车", text(shuttle, R.id.shuttle_order_car_type));
        // This rider has exactly one order so far, so index 0 is the airport booking.
        Map<String, Object> airport = orders(uid).get(0);
        assertEquals("接机", airport.get("type"));
        assertEquals("MU5123", airport.get("shift"));
        assertEquals("待接单", airport.get("state"));

        // waiting: after six minutes the app offers another class and asks the server (CheckState); a driver
        // has taken the order meanwhile, so the order's detail opens
        String driver = register(phone());
        // The driver grabs the order before the clock moves, so the later server check finds it
        // taken.
        grab(shuttleCar(driver), "" + airport.get("id"));
        // 361 one-second steps advance the clock by 361 s, one second past the six-minute mark of
        // 360 s.
        for (int second = 0; second < 361; second++) {
            App.idleFor(1000);
        }
        App.click(popup(), R.id.shuttle_switch_car_agree);
        // The detail screen opens only after the server answers, hence waitNext rather than
        // App.next.
        OrderRiderShuttleDetailActivity detail = OwnerCarJobsTest.waitNext(shuttle, OrderRiderShuttleDetailActivity.class);
        assertEquals("司机已接单，请支付预付款", App.toast());
        App.waitFor(() -> "待付款".equals(text(detail, R.id.order_rider_shuttle_detail_status_text)));

        // 接站：车站、时间、目的地、乘车人（自己）、舒适型
        ShuttleActivity station = openShuttle(main);
        App.click(station, R.id.shuttle_train_layout);
        App.click(station, R.id.shuttle_train_access_content_departure_layout);
        ShuttleSelectTrainStationActivity stations = App.next(station, ShuttleSelectTrainStationActivity.class);
        // The first station in the list is the one asserted as 杭州东站 just below.
        clickItem(stations.findViewById(R.id.shuttle_select_train_station_list), 0);
        App.deliverResult(stations, station);
        assertEquals("杭州东站", text(station, R.id.shuttle_train_access_content_departure));
        pickUseTime(station, R.id.shuttle_train_access_content_use_time_layout);
        pickAddress(station, R.id.shuttle_train_access_content_destination_layout, "西湖文化广场");
        App.click(station, R.id.shuttle_train_order_name_layout);
        ShuttleRiderActivity self = App.next(station, ShuttleRiderActivity.class);
        // The account holder is chosen as passenger, which is why usetel later equals the login
        // number tel.
        App.click(self, R.id.shuttle_rider_mine_layout);
        App.click(self, R.id.shuttle_rider_confirm);
        App.deliverResult(self, station);
        pickCar(station, R.id.shuttle_train_order_car_layout, 1);
        App.click(station, R.id.shuttle_train_order);
        App.waitFor(() -> "等待应答".equals(text(station, R.id.shuttle_title)));
        assertEquals("正在为您预约舒适型轿车专车", text(station, R.id.shuttle_order_car_type));

        // Two orders now; the station order was booked last, so it is index 0.
        List<Map<String, Object>> mine = orders(uid);
        assertEquals(2, mine.size());
        assertEquals("接站", mine.get(0).get("type"));
        assertEquals("杭州东站", mine.get(0).get("Todep"));
        assertEquals("待接单", mine.get(0).get("state"));
        // The list rows lack the address and passenger phone, so the single-order book is read by
        // id.
        Map<String, Object> single = book("ATweb", "GetOrderSingle", "id", "" + mine.get(0).get("id"));
        assertEquals("西湖文化广场", single.get("Toaddress"));
        assertEquals(tel, single.get("usetel"));
        assertEquals("68.00", single.get("Startingprice"));
    }

    /** S2: the prepayment screen with a coupon, then the rest's screen; neither can pay (the screen's method names are hidden). */
    @Test
    public void payShuttleOrder() {
        String tel = phone();
        String uid = register(tel);
        // An order with no flight number, so bookOrder leaves fromtime and flightArriveTime empty.
        String atid = bookOrder(uid, "送机", "");
        String driver = register(phone());
        String car = shuttleCar(driver);
        // Once a car grabs the order, the rider's detail shows it waiting for payment.
        grab(car, atid);

        MainActivity main = login(tel);
        OrderRiderShuttleDetailActivity detail = openRiderOrder(main, atid);
        App.waitFor(() -> "待付款".equals(text(detail, R.id.order_rider_shuttle_detail_status_text)));
        App.click(detail, R.id.order_rider_shuttle_detail_wait_pay_to_pay);
        PayMoneyShuttleActivity pay = App.next(detail, PayMoneyShuttleActivity.class);
        // 88.00 is the fare bookOrder sent as allmoney and firstmoney.
        assertEquals("88.00", text(pay, R.id.pay_shuttle_money));
        // Waits for the balance request to finish before any method is tried.
        App.waitFor(() -> "0.00".equals(text(pay, R.id.pay_shuttle_balance_money)));

        // the novice coupon for airport shuttles takes 20 off
        App.click(pay, R.id.pay_shuttle_coupon_layout);
        CanUseCouponActivity coupons = App.next(pay, CanUseCouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.can_use_coupon_list);
        App.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        clickItem(list, 0);
        App.deliverResult(coupons, pay);
        // 88.00 less the coupon's 20 leaves 68.00.
        assertEquals("68.00", text(pay, R.id.pay_shuttle_money));

        // the screen's method names are hidden (empty): no choice sends or pays the order
        BookAndPayJobsTest.submitEachMethod(pay, R.id.pay_shuttle_summit, R.id.pay_shuttle_balance_layout,
                R.id.pay_shuttle_apay_layout, R.id.pay_shuttle_wechat_layout, R.id.pay_shuttle_bank_layout);
        // The order must be unchanged: userstate still 待付款 and paystate empty.
        Map<String, Object> unpaid = book("ATweb", "GetOrderSingle", "id", atid);
        assertEquals("待付款", unpaid.get("userstate"));
        assertEquals("", unpaid.get("paystate"));

        // prepaid through the platform (its notice), the driver takes the trip to its end: the rest, 0.00, can't be paid either
        book("ATweb", "PayOrder", "atid", atid, "uid", uid, "paymoney", "88.00", "payway", "支付宝", "ticketid", "");
        book("ATweb", "Updatepaystate", "atid", atid);
        // Closes the prepayment screen so the next openRiderOrder starts from the main screen.
        App.click(pay, R.id.iv_back);
        // The trip ends at the same 88.00 that was prepaid, so the rest is 88.00 − 88.00 = 0.
        drive(atid, "88.00");
        OrderRiderShuttleDetailActivity end = openRiderOrder(main, atid);
        App.waitFor(() -> "待支付".equals(text(end, R.id.order_rider_shuttle_detail_status_text)));
        App.click(end, R.id.order_rider_shuttle_detail_to_pay);
        PayMoneyShuttleActivity rest = App.next(end, PayMoneyShuttleActivity.class);
        assertEquals(".00", text(rest, R.id.pay_shuttle_money));
        App.waitFor(() -> "0.00".equals(text(rest, R.id.pay_shuttle_balance_money)));
        BookAndPayJobsTest.submitEachMethod(rest, R.id.pay_shuttle_summit, R.id.pay_shuttle_balance_layout,
                R.id.pay_shuttle_apay_layout, R.id.pay_shuttle_wechat_layout, R.id.pay_shuttle_bank_layout);
        // Submitting on the rest screen leaves the order in 待支付.
        assertEquals("待支付", book("ATweb", "GetOrderSingle", "id", atid).get("userstate"));
    }

    /** S3: the shuttle list, a free cancel before a driver, a cancel with reason after one, the fare detail and a rating. */
    @Test
    public void followCancelAndRateShuttleOrders() {
        String tel = phone();
        String uid = register(tel);
        // Three orders in three states: waiting is never grabbed, taken is grabbed and prepaid,
        // and done is grabbed, prepaid, driven and settled.
        String waiting = bookOrder(uid, "接站", "");
        String taken = bookOrder(uid, "送机", "");
        String done = bookOrder(uid, "接机", "CA1702");
        String driverTel = phone();
        String driver = register(driverTel);
        String car = shuttleCar(driver);
        grab(car, taken);
        book("ATweb", "PayOrder", "atid", taken, "uid", uid, "paymoney", "88.00", "payway", "支付宝", "ticketid", "");
        book("ATweb", "Updatepaystate", "atid", taken);
        grab(car, done);
        book("ATweb", "PayOrder", "atid", done, "uid", uid, "paymoney", "88.00", "payway", "支付宝", "ticketid", "");
        book("ATweb", "Updatepaystate", "atid", done);
        drive(done, "88.00");
        // The rider's settlement of the finished trip: balance as the method, 0.00 to pay, since
        // the prepayment covered the fare.
        book("ATweb", "UpdateGrabDoneForuser", "atid", done, "payway", "余额", "paymoney", "0.00");

        MainActivity main = login(tel);
        OrderRiderShuttleDetailActivity first = openRiderOrder(main, waiting);
        // the list shows the three orders, newest first
        List<Map<String, Object>> shown = orders(uid);
        assertEquals(3, shown.size());

        // before a driver takes it the order is cancelled at once
        App.waitFor(() -> "待接单".equals(text(first, R.id.order_rider_shuttle_detail_status_text)));
        App.click(first, R.id.order_rider_shuttle_detail_cancel_button_layout);
        App.waitFor(() -> "已取消".equals(text(first, R.id.order_rider_shuttle_detail_status_text)));
        // No activity started: a cancel before any grab asks for no reason.
        assertEquals(null, shadowOf(first).peekNextStartedActivity());

        // a driver is on the way, more than 8 hours before the ride: no fee, then a reason
        OrderRiderShuttleDetailActivity second = openRiderOrder(main, taken);
        App.waitFor(() -> "待出发".equals(text(second, R.id.order_rider_shuttle_detail_status_text)));
        assertTrue(App.texts(second).contains("司机未到达"));
        App.click(second, R.id.order_rider_shuttle_detail_cancel_button_layout);
        ShuttleCancelRiderReasonActivity reason = OwnerCarJobsTest.waitNext(second, ShuttleCancelRiderReasonActivity.class);
        clickItem(reason.findViewById(R.id.shuttle_cancel_list), 0);
        App.click(reason, R.id.shuttle_cancel_commit);
        // Waits for the reason screen to close after its commit reaches the server.
        App.waitFor(reason::isFinishing);
        // Robolectric does not bring the detail screen back by itself; pausing and resuming it
        // makes it reload the cancelled order.
        resume(second);
        App.waitFor(() -> "取消原因：行程有变".equals(text(second, R.id.order_rider_shuttle_detail_cancel_reason)));
        assertEquals("已取消", text(second, R.id.order_rider_shuttle_detail_status_text));
        // the prepayment went back to the balance
        assertTrue(book("WebJson", "GetuserMoney", "uid", uid).get("data").toString().contains("88.00"));

        // a finished trip: fare detail, then the rating
        OrderRiderShuttleDetailActivity third = openRiderOrder(main, done);
        App.waitFor(() -> "待评价".equals(text(third, R.id.order_rider_shuttle_detail_status_text)));
        App.click(third, R.id.order_rider_shuttle_detail_no_pay_money_layout);
        OrderShuttleMoneyDetailActivity money = App.next(third, OrderShuttleMoneyDetailActivity.class);
        assertEquals("88.00", text(money, R.id.order_shuttle_money_detail_total_money));
        assertEquals("88.00元", text(money, R.id.order_shuttle_money_detail_already_pay_money));
        // Closes the fare detail so the next clicks go to the trip's detail screen.
        money.finish();
        App.click(third, R.id.order_rider_shuttle_detail_to_evaluate);
        // The rating form is a popup window, not an activity.
        View rating = popup();
        App.click(rating, R.id.order_shuttle_evaluate_commit);
        // Committing with no item chosen is refused before anything is sent.
        assertEquals("请选择评价内容", App.toast());
        clickItem(rating.findViewById(R.id.order_shuttle_evaluate_list), 0);
        ((TextView) rating.findViewById(R.id.order_shuttle_evaluate_content)).setText("司机很准时");
        App.click(rating, R.id.order_shuttle_evaluate_commit);
        App.waitForToast("评论成功");
        App.waitFor(() -> "已完成".equals(text(third, R.id.order_rider_shuttle_detail_status_text)));
        // The score is read after the rating succeeds and the detail shows 已完成.
        assertEquals("5.0", text(third, R.id.order_rider_shuttle_detail_evaluate_score));

        // the driver's phone
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        App.click(third, R.id.order_rider_shuttle_detail_mobile_layout);
        App.click(popup(), R.id.ll_dia_phone);
        Intent call = shadowOf(third).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number dialled is the driver's registered phone.
        assertEquals("tel:" + driverTel, call.getDataString());
    }

    // ---------------- helpers (also used by ShuttleDriverJobsTest) ----------------

    private static int serial = (int) Math.abs(System.nanoTime() % 5000);

    /** A phone number of this helper's own range (1390012xxxx), new in this JVM. */
    static String phone() {
        // The counter fills four zero-padded digits; for example serial 42 gives "13900120042".
        return String.format(Locale.ROOT, "1390012%04d", serial++ % 10000);
    }

    /** A book of the replacement over HTTP (as a test precondition); its first answer map. */
    static Map<String, Object> book(String site, String name, String... fields) {
        // fields are name and value pairs; an odd count throws at fields[i + 1].
        StringBuilder form = new StringBuilder();
        // Values are URL-encoded as UTF-8 and names are not; ("a","b","c","d e") gives
        // "a=b&c=d+e".
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        // The book name goes in the query string, and the pairs are sent as the form body.
        String answer = Backend.post("/" + site + ".aspx?book=" + name, form.toString());
        // The answer must be a JSON array of objects; values keep Gson's types, so callers turn
        // ids into strings with "" +.
        List<Map<String, Object>> list = new Gson().fromJson(answer, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        // Only the first map is returned; an empty array throws here.
        return list.get(0);
    }

    /** Registers a user with the password "123456"; the userid. */
    static String register(String tel) {
        // The password matches the one login types, and username is the phone itself.
        Map<String, Object> user = book("WebJson", "User_Register", "tel", tel, "pwd", "123456", "username", tel, "yqm", "");
        // The whole answer map is the failure message, so a refusal shows the server's reason.
        assertEquals(user.toString(), "success", user.get("msg"));
        return "" + user.get("userid");
    }

    /** A car of the user that passed review, added through the owner's books; its carid. */
    static String approvedCar(String uid) {
        // Five digits from nanoTime, zero-padded; for example 123 gives "00123".
        String plate = String.format(Locale.ROOT, "%05d", (int) (System.nanoTime() % 100000));
        // The same Code value is sent for every photo step that follows.
        String photo = "aGVsbG8gY2Fy";
        // Step 1 creates the car and returns its carid, which every later step needs; Map.of
        // rejects null values.
        Map<String, Object> car = book("WebJson", "CarAuthenticationnew1", "step", "1", "json", new Gson().toJson(Map.of(
                "uid", uid, "Lpnumber", "浙A", "Drivernumber", plate, "Drivingname", "车主", "Dnumber", "5座",
                "Cardtype", "101", "Address", "武林广场", "Xcoordinates", "120.1696", "Ycoordinates", "30.2795",
                "city", "杭州市")));
        assertEquals(car.toString(), "success", car.get("msg"));
        String carid = "" + car.get("carid");
        // The photo steps are sent in exactly this order, each one required to succeed.
        for (String step : new String[]{"2", "3", "11", "4", "5", "6", "7", "8", "9"}) {
            Map<String, Object> r = book("WebJson", "CarAuthenticationnew1", "step", step,
                    "json", new Gson().toJson(Map.of("carid", carid, "Code", photo)));
            assertEquals(r.toString(), "success", r.get("msg"));
        }
        // Step 10 carries only the carid and completes the review, giving the approved car.
        Map<String, Object> done = book("WebJson", "CarAuthenticationnew1", "step", "10",
                "json", new Gson().toJson(Map.of("carid", carid)));
        assertEquals(done.toString(), "success", done.get("msg"));
        return carid;
    }

    /** A shuttle order of the rider as the booking screen sends it (杭州东站 to the airport, 经济型轿车 88.00); its atid. */
    static String bookOrder(String uid, String type, String shift) {
        // The default route ends at the airport's coordinates, with the 88.00 fare the pay tests
        // expect.
        return bookOrder(uid, type, shift, "88.00", "杭州萧山国际机场", "30.241276", "120.443851");
    }

    /** A shuttle order from 杭州东站 to the place, for the fare; its atid. */
    static String bookOrder(String uid, String type, String shift, String fare, String to, String lat, String lng) {
        // 2 × 86400000 ms puts the ride 48 hours ahead; only the date is kept and 09:30:00 is
        // appended.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + 2 * 86400000L));
        // fromtime and flightArriveTime are filled only when a flight number is given; the fare
        // goes into allmoney, firstmoney and Estimatedprice alike.
        Map<String, Object> r = book("ATweb", "InsertATordernew1", "uid", uid, "type", type, "shift", shift,
                "fromtime", shift.isEmpty() ? "" : day, "totime", day + " 09:30:00", "todep", "杭州东站", "tocity", "杭州市",
                "toaddress", to, "usename", "自己", "usetel", "13900120000", "cartype", "经济型",
                "allmoney", fare, "firstmoney", fare, "ispay1", "1", "remark", "", "Estimatedprice", fare,
                "Estimateddistance", "27.0", "flightArriveTime", shift.isEmpty() ? "" : "10分钟", "startlat", "30.296807",
                "startlon", "120.219097", "endlat", lat, "endlon", lng, "payway", "", "Demoney", "",
                "ticketid", "", "Longmoney", "0", "chosetype", "经济型轿车");
        assertEquals(r.toString(), "success", r.get("msg"));
        return "" + r.get("atid");
    }

    /** An approved car of the user with its shuttle service open; its carid. */
    static String shuttleCar(String uid) {
        // Only an approved car can be set up; SetupCar type 2 with value 1 is then sent for it.
        String carid = approvedCar(uid);
        Map<String, Object> r = book("WebJson", "SetupCar", "carid", carid, "type", "2", "value", "1");
        assertEquals(r.toString(), "success", r.get("msg"));
        return carid;
    }

    /**
     * A car takes the order; the server must answer success, or the test fails with its answer.
     */
    static void grab(String carid, String atid) {
        Map<String, Object> r = book("ATweb", "InsertGrab", "carid", carid, "atid", atid);
        assertEquals(r.toString(), "success", r.get("msg"));
    }

    /** The driver's side of a paid order, through the driver's books: at the pickup, the trip, the fare. */
    static void drive(String atid, String fare) {
        // Each row is a book name followed by name and value pairs: at the pickup, on the road,
        // then done with the fare. They run in this order.
        for (String[] step : new String[][]{{"UpdateGrabstandby"}, {"UpdateGrabonroad", "waitmoney", "0", "waittime", "0"},
                {"UpdateGrabDoneForcarnew", "allmoney", fare, "distance", "27.0", "nightmoney", "0", "longmoney", "0"}}) {
            // atid is put first; for {"UpdateGrabonroad","waitmoney","0","waittime","0"} the five
            // elements become six fields: atid, the id, then the four pairs copied from index 1.
            String[] fields = new String[step.length + 1];
            fields[0] = "atid";
            fields[1] = atid;
            System.arraycopy(step, 1, fields, 2, step.length - 1);
            Map<String, Object> r = book("ATweb", step[0], fields);
            assertEquals(r.toString(), "success", r.get("msg"));
        }
    }

    /** The rider's shuttle orders as the orders tab gets them. */
    static List<Map<String, Object>> orders(String uid) {
        // The list sits under the answer's "date" key, page 1 only.
        return (List<Map<String, Object>>) book("ATweb", "GetOrderListForuser", "page", "1", "uid", uid).get("date");
    }

    /** From the launcher: the intro, then the password login; the main screen with the located city. */
    static MainActivity login(String tel) {
        Activity splash = App.launch();
        // Lets the splash screen's delay pass so it opens the intro.
        App.idleFor(1600);
        StartActivity start = App.next(splash, StartActivity.class);
        ViewPager pager = start.findViewById(R.id.vp);
        // The intro's last page; the ViewPager keeps neighbouring pages as children too, so the
        // loop clicks the one whose tv is visible.
        pager.setCurrentItem(2);
        App.idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View tv = pager.getChildAt(i).findViewById(R.id.tv);
            if (tv.getVisibility() == View.VISIBLE) {
                tv.performClick();
                break;
            }
        }
        LoginActivity login = App.next(start, LoginActivity.class);
        App.type(login, R.id.et_phone, tel);
        App.type(login, R.id.et_pwd, "123456");
        App.click(login, R.id.btn_login);
        // Login answers asynchronously, so waitNext polls for the main screen.
        MainActivity main = OwnerCarJobsTest.waitNext(login, MainActivity.class);
        // Runs the location service the main screen started, so the located city is known before
        // the car models load.
        runServices();
        ViewPager models = main.findViewById(R.id.new_find_car_model_view_pager);
        // The home tab is ready once its model pager has an adapter.
        settle(() -> models.getAdapter() != null);
        return main;
    }

    /** Runs the services the app started (the location service), as Android would. */
    static void runServices() {
        App.runStartedServices();
    }

    /** The home tab's shuttle tile. */
    static ShuttleActivity openShuttle(MainActivity main) {
        App.click(main, R.id.main_find_car_layout);
        App.click(main, R.id.new_find_car_shuttle_layout);
        ShuttleActivity shuttle = App.next(main, ShuttleActivity.class);
        // The shuttle screen starts the location service again; running it lets the screen see the
        // pinned position.
        runServices();
        return shuttle;
    }

    /** The rider's orders tab, shuttle list, the order. */
    static OrderRiderShuttleDetailActivity openRiderOrder(MainActivity main, String atid) {
        App.click(main, R.id.main_order_layout);
        // Waits until the orders tab exists and its pull-to-refresh is idle before switching to
        // the shuttle list.
        settle(() -> main.findViewById(R.id.order_rider_shuttle_layout) != null && refreshIdle(main, R.id.order_rider_refresh_layout));
        App.click(main, R.id.order_rider_shuttle_layout);
        RecyclerView list = main.findViewById(R.id.order_rider_list);
        // Waits until the adapter is the shuttle one, not the tab's earlier list, and has rows.
        settle(() -> refreshIdle(main, R.id.order_rider_refresh_layout) && list.getAdapter() != null
                && list.getAdapter().getClass().getSimpleName().equals("OrderRiderShuttleListAdapter")
                && list.getAdapter().getItemCount() > 0);
        // Fetches the same list from the server with the logged-in user_id, so the order's index
        // there is its row index on screen.
        List<Map<String, Object>> rows = orders(RuntimeEnvironment.getApplication()
                .getSharedPreferences("rentcar", 0).getString("user_id", ""));
        int position = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (atid.equals("" + rows.get(i).get("id"))) {
                position = i;
            }
        }
        // When atid is not found, row 0 is clicked.
        clickItem(list, position);
        return App.next(main, OrderRiderShuttleDetailActivity.class);
    }

    /**
     * False when the view is missing; true only when the SmartRefreshLayout is in state None.
     */
    static boolean refreshIdle(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && ((com.scwang.smartrefresh.layout.SmartRefreshLayout) v).getState()
                == com.scwang.smartrefresh.layout.constant.RefreshState.None;
    }

    /** Lets time pass (animations, delays) until cond holds, at most 15 s; none when it holds already. */
    static void settle(BooleanSupplier cond) {
        // No waiting when the condition already holds; otherwise FindCarJobsTest.waitUntil polls
        // it.
        if (!cond.getAsBoolean()) {
            FindCarJobsTest.waitUntil(cond);
        }
    }

    /** Back on the screen after another one closed: it pauses and resumes, as Android does. */
    static void resume(Activity a) {
        // Pause then resume through the instrumentation, so the screen's onResume code runs again.
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(a);
        instrumentation.callActivityOnResume(a);
        App.idle();
    }

    /** The content of the popup window shown last. */
    static View popup() {
        // The latest popup shown anywhere in the application; none fails the test with an
        // AssertionError.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (window == null) {
            throw new AssertionError("no popup shown");
        }
        return window.getContentView();
    }

    static String text(Activity a, int id) {
        // Throws if the view is missing or is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lays the list out and clicks the row at that adapter position. */
    static void clickItem(View view, int position) {
        RecyclerView list = (RecyclerView) view;
        // Waits until the adapter has a row at this position.
        App.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // 1080 px wide and unlimited height, so every row is laid out and any position has a view
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // No holder means the row was not laid out; the message gives the adapter's count.
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        holder.itemView.performClick();
        App.idle();
    }

    /** A tap on the wheel's last row. */
    static void tapLastRow(View wheel) {
        // y is 100000 px below the wheel's centre, past every row, at x = 10.
        float y = wheel.getHeight() / 2f + 100000;
        long t = System.currentTimeMillis();
        // A down and an up 50 ms apart at the same point make a tap, not a fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        App.idle();
    }

    /** The use-time row: the day after tomorrow at its first hour. */
    static void pickUseTime(ShuttleActivity shuttle, int row) {
        App.click(shuttle, row);
        View time = popup();
        // Tapping past the last row of the day wheel picks the last day, before confirming.
        tapLastRow(time.findViewById(R.id.shuttle_use_car_time_select_day_wheel));
        App.click(time, R.id.shuttle_use_car_time_select_confirm);
    }

    /** An address row: the POI search of the city, the first place found. */
    static void pickAddress(ShuttleActivity shuttle, int row, String keyword) {
        App.click(shuttle, row);
        ShuttleSelectAddressActivity address = App.next(shuttle, ShuttleSelectAddressActivity.class);
        // Typing the keyword starts the search, and the first row found is picked.
        App.type(address, R.id.shuttle_address_city_address, keyword);
        clickItem(address.findViewById(R.id.shuttle_address_list), 0);
        // The chosen place is delivered back, and the extra idle lets the booking screen finish
        // updating.
        App.deliverResult(address, shuttle);
        App.idle();
    }

    /** The car-class row: the tab at index, its first car. */
    static void pickCar(ShuttleActivity shuttle, int row, int tab) {
        App.click(shuttle, row);
        ShuttleCarSelectActivity cars = App.next(shuttle, ShuttleCarSelectActivity.class);
        ViewPager pager = cars.findViewById(R.id.shuttle_car_select_view_pager);
        App.waitFor(() -> pager.getAdapter() != null);
        // Jumps to the tab without smooth scrolling, so the pager's scroll position is final at
        // once.
        pager.setCurrentItem(tab, false);
        // Lays the screen out so the pages have positions to compare.
        OtherRentalJobsTest.layout(cars);
        ViewGroup page = (ViewGroup) pager.getChildAt(0);
        // Pager children are not in tab order; the page on screen is the child whose left edge
        // equals the pager's scrollX, and child 0 is the default.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                page = (ViewGroup) child;
            }
        }
        clickItem(page.findViewById(R.id.shuttle_car_select_list), 0);
        App.deliverResult(cars, shuttle);
    }

}
