/*
 * Tests booking and paying rent orders, mixing taps through the app's screens with direct form
 * posts that put the server's data into the state a step needs. Taps go main, car detail, confirm,
 * calendar and time popup, submit, and each step waits for the visible result of the server's
 * answer before the next. book posts to WebJson.aspx and takes the first element of the JSON list
 * answered; order, state and balance read back what the screens should show. Dates are computed
 * from today, so weekday and pick depend on the current month.
 */
package com.dallafen.rentcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dallafen.rentcar.adapter.PublicFragmentPagerAdapter;
import com.dallafen.rentcar.ui.activity.CarDetailActivity;
import com.dallafen.rentcar.ui.activity.CarFriendOrderDetailActivity;
import com.dallafen.rentcar.ui.activity.ConfirmOrderActivity;
import com.dallafen.rentcar.ui.activity.MainActivity;
import com.dallafen.rentcar.ui.activity.PayMoneyActivity;
import com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity;
import com.dallafen.rentcar.widget.WheelView;
import com.google.gson.Gson;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs R8-R9 (issue 11): book a car and confirm the order, pay a rent order; from the launcher against the backend. */
@RunWith(RobolectricTestRunner.class)
public class BookAndPayJobsTest {

    /**
     * Set as the password by certifiedRenter and used to log in.
     */
    static final String PASSWORD = "pass10";

    @Before
    public void setUp() {
        Backend.start();
        // The car lists depend on the position, so every test starts at the same coordinates.
        App.locateAt(30.2741, 120.1551);
    }

    /** R8: a certified renter books two cars for different times, each order with its own fee; a return before the pickup is refused. */
    @Test
    public void bookTwoCars() {
        certifiedRenter("13910008001");
        MainActivity main = FindCarJobsTest.logInAs("13910008001", PASSWORD);

        ConfirmOrderActivity confirm = confirmOrder(main, 0);
        LocalDate day = weekday(30);
        RentCarSelectDateActivity dates = openDates(confirm);
        // The first pick sets the pickup time and later picks set the return time: 8:00 on the
        // pickup day after a 10:00 pickup is refused with a toast, then 18:00 the next day is
        // accepted.
        pick(dates, day, 10);
        pick(dates, day, 8);
        assertEquals("还车时间不能小于取车时间", App.toast());
        pick(dates, day.plusDays(1), 18);
        done(dates, confirm);
        // No zero padding: a pickup on month 7, day 9 shows "7月9日 10:00".
        assertEquals(day.getMonthValue() + "月" + day.getDayOfMonth() + "日 10:00", text(confirm, R.id.tv_get_car_time));
        CarFriendOrderDetailActivity first = submit(confirm);

        // The second order takes the car at place 2, further ahead and over two days, so both its
        // car and its fee differ from the first.
        confirm = confirmOrder(main, 2);
        day = weekday(40);
        dates = openDates(confirm);
        pick(dates, day, 11);
        pick(dates, day.plusDays(2), 17);
        done(dates, confirm);
        CarFriendOrderDetailActivity second = submit(confirm);

        // Each detail screen's intent carries its new order's id, used to read the order from the
        // server.
        Map<String, Object> a = order(first.getIntent().getStringExtra("id"));
        Map<String, Object> b = order(second.getIntent().getStringExtra("id"));
        assertNotEquals(a.get("carid"), b.get("carid"));
        assertNotEquals(a.get("Allmoney"), b.get("Allmoney"));
        assertEquals(a.get("Allmoney"), text(first, R.id.tv_total_money));
        assertEquals(b.get("Allmoney"), text(second, R.id.tv_total_money));
        // A new order waits for the owner to accept it.
        assertTrue(App.texts(second).contains("等待车主接单"));
    }

    /**
     * R9: after the owner accepts, 立即支付 opens the payment screen with the balance, which covers the order; the
     * screen's method names are hidden (empty), so no method choice pays: the amount shows empty, the order stays unpaid.
     */
    @Test
    public void payOrders() {
        String uid = certifiedRenter("13910008002");
        MainActivity main = FindCarJobsTest.logInAs("13910008002", PASSWORD);
        LocalDate day = weekday(30);
        String first = bookThroughApp(main, 2, day, 10, day.plusDays(1), 18);
        // Only an accepted order offers 立即支付; the balance is then filled to exactly the order
        // total.
        ownerAccepts(first);
        String total = "" + order(first).get("Allmoney");
        topUp(uid, total);

        CarFriendOrderDetailActivity detail = OrderFlowJobsTest.openOrder(main, first);
        assertTrue(App.texts(detail).contains("立即支付"));
        PayMoneyActivity pay = openPay(detail);
        // The amount field stays empty, while the balance shows the top-up.
        assertEquals("", text(pay, R.id.tv_money));
        assertEquals(total, text(pay, R.id.pay_balance_money));
        submitEachMethod(pay, R.id.btn_submit, R.id.pay_balance_layout, R.id.ll_zfb, R.id.ll_weixin, R.id.ll_yinlian);
        // userstate "0" and an unchanged balance show that none of the submits paid.
        assertEquals("0", state(first).get("userstate"));
        assertEquals(total, balance(uid));
    }

    // ---- steps through the app ----

    /** Main → new cars of the city → the car at that place → 预约: the confirm screen. */
    static ConfirmOrderActivity confirmOrder(MainActivity main, int place) {
        App.click(main, R.id.main_find_car_layout);
        FindCarJobsTest.clickRow(main.findViewById(R.id.new_find_car_new_list), place);
        CarDetailActivity detail = App.next(main, CarDetailActivity.class);
        // tv_order becomes clickable once the car's details have loaded; the start after the tap
        // comes asynchronously, hence the second wait.
        App.waitFor(() -> detail.findViewById(R.id.tv_order).isClickable());
        App.click(detail, R.id.tv_order);
        App.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return App.next(detail, ConfirmOrderActivity.class);
    }

    static RentCarSelectDateActivity openDates(ConfirmOrderActivity confirm) {
        App.click(confirm, R.id.ll_get_car_time);
        RentCarSelectDateActivity dates = App.next(confirm, RentCarSelectDateActivity.class);
        ViewPager pager = dates.findViewById(R.id.rent_car_select_date_view_pager);
        // The pager's adapter is set once the calendar is built, and pick needs it.
        App.waitFor(() -> pager.getAdapter() != null);
        return dates;
    }

    /** Taps the day in the calendar and picks hour:00 in the time popup, then its 确定. */
    static void pick(Activity dates, LocalDate day, int hour) {
        ViewPager pager = dates.findViewById(R.id.rent_car_select_date_view_pager);
        LocalDate now = LocalDate.now();
        // Months counted from the current one: today in December and the day in the next January
        // give 1*12 + 1 - 12 = 1.
        int page = (day.getYear() - now.getYear()) * 12 + day.getMonthValue() - now.getMonthValue();
        pager.setCurrentItem(page);
        App.idle();
        // The month's fragment must already have a view, which setCurrentItem followed by idle
        // provides.
        Fragment month = ((PublicFragmentPagerAdapter) pager.getAdapter()).getItem(page);
        RecyclerView days = month.getView().findViewById(R.id.rent_car_date_day_list);
        // Laid out so that its visible cells exist as children.
        OrderFlowJobsTest.layOut(days);
        View cell = null;
        for (int i = 0; i < days.getChildCount(); i++) {
            TextView text = days.getChildAt(i).findViewById(R.id.rent_car_date_day_list_item_day);
            // The last cell whose day number matches is kept; with no match, cell stays null and
            // the click below throws.
            if (("" + day.getDayOfMonth()).equals("" + text.getText())) {
                cell = days.getChildAt(i);
            }
        }
        cell.performClick();
        App.idle();
        // The time popup is the latest popup window; the hour wheel is moved to index hour, so its
        // rows must start at hour 0.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        wheel(popup.findViewById(R.id.rent_car_select_time_hour_wheel), hour);
        wheel(popup.findViewById(R.id.rent_car_select_time_minute_wheel), 0);
        // 300 ms lets the wheels settle before 确定 reads them.
        App.idleFor(300);
        App.click(popup, R.id.rent_car_select_time_confirm);
    }

    /** Drags the wheel until the row at index sits in the middle. */
    static void wheel(WheelView wheel, int index) {
        if (wheel.getSelected() == index) {
            return;
        }
        // Row height in pixels is 16sp times 2.5, truncated; at a density where 16sp is 16px that
        // is 40.
        float row = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                wheel.getResources().getDisplayMetrics()) * 2.5f);
        // Dragging up (to a smaller y) moves to later rows: from index 2 to 10 at 40px per row,
        // the drag goes from y 200 to -120.
        float from = 200, to = from - (index - wheel.getSelected()) * row;
        long t = SystemClock.uptimeMillis();
        // Down, move and up are 50 ms apart, all at x 10.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, to, 0));
        assertEquals(index, wheel.getSelected());
    }

    /** The calendar's 确定: the chosen times go back to the screen that opened it. */
    static void done(RentCarSelectDateActivity dates, Activity caller) {
        App.click(dates, R.id.rent_car_select_date_time_layout);
        // The failure message gathers the toast, the dialog text and the chosen times, to show why
        // the calendar did not close.
        assertTrue("toast: " + App.toast() + ", dialog: " + (ShadowDialog.getLatestDialog() == null ? null : dialogMessage())
                + ", times: " + text(dates, R.id.rent_car_select_date_get_car_time) + " / " + text(dates, R.id.rent_car_select_date_repay_car_time),
                dates.isFinishing());
        // The calendar's result is handed to the confirm screen explicitly.
        App.deliverResult(dates, caller);
    }

    /** Agrees to the terms and submits: the new order's detail screen. */
    static CarFriendOrderDetailActivity submit(ConfirmOrderActivity confirm) {
        // The agreement box must be ticked before 确定 submits.
        App.click(confirm, R.id.cb_agree);
        App.click(confirm, R.id.tv_confirm);
        App.waitFor(confirm::isFinishing);
        CarFriendOrderDetailActivity detail = App.next(confirm, CarFriendOrderDetailActivity.class);
        App.waitFor(() -> text(detail, R.id.tv_total_money).length() > 0);
        // The fee shown before submitting must equal the order total that the detail screen loads.
        assertEquals(text(confirm, R.id.tv_paymoney), text(detail, R.id.tv_total_money));
        return detail;
    }

    /** Books the car at that place of the new-car list from day1 h1:00 to day2 h2:00; answers the order id. */
    static String bookThroughApp(MainActivity main, int place, LocalDate day1, int h1, LocalDate day2, int h2) {
        ConfirmOrderActivity confirm = confirmOrder(main, place);
        RentCarSelectDateActivity dates = openDates(confirm);
        pick(dates, day1, h1);
        pick(dates, day2, h2);
        done(dates, confirm);
        return submit(confirm).getIntent().getStringExtra("id");
    }

    /** 立即支付: the state is checked again, then the payment screen with the balance loaded. */
    static PayMoneyActivity openPay(CarFriendOrderDetailActivity detail) {
        App.click(detail, R.id.ll_total_layout);
        App.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        PayMoneyActivity pay = App.next(detail, PayMoneyActivity.class);
        // The balance text fills in when the server's answer arrives.
        App.waitFor(() -> text(pay, R.id.pay_balance_money).length() > 0);
        return pay;
    }

    /** Picks each payment method in turn and submits: no message shows, nothing starts, the screen stays. */
    static void submitEachMethod(Activity pay, int submit, int... methods) {
        // Counted first, so any message from these submits shows up as a difference.
        int toasts = ShadowToast.shownToastCount();
        for (int method : methods) {
            App.click(pay, method);
            App.click(pay, submit);
        }
        // One second of looper time for any delayed reaction to the submits.
        App.idleFor(1000);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).peekNextStartedActivity());
    }

    // ---- preconditions through the server's own books ----

    /** A user with a password, real-name certified (the Alipay face check stand-in told "passed") and renter-certified. */
    static String certifiedRenter(String tel) {
        // Registers with an empty username and password, then sets PASSWORD through
        // ChangePassword.
        String uid = "" + book("User_Register", "username=&pwd=&yqm=&tel=" + tel).get("userid");
        book("ChangePassword", "tel=" + tel + "&password=" + PASSWORD);
        String name = AccountJobsTest.enc("赵租客");
        String idno = idno(tel);
        String url = "" + book("Initialization", "uid=" + uid + "&name=" + name + "&idno=" + idno).get("url");
        // biz_no is everything after "biz_no=" (7 characters) in the answered url, and the
        // server's /alipay/certify page is told that the check passed.
        Backend.get("/alipay/certify?biz_no=" + url.substring(url.indexOf("biz_no=") + 7) + "&passed=true");
        book("CheckSearch", "uid=" + uid + "&name=" + name + "&idno=" + idno);
        Map<String, Object> rider = book("FirstAuthentication", "uid=" + uid + "&name=" + name + "&idno=" + idno
                + "&starttime=2015-06-01&Drivertype=C1&Drivernumber=330106201506010");
        // The server's describe field is the failure message when msg is not success.
        assertEquals("" + rider.get("describe"), "success", rider.get("msg"));
        return uid;
    }

    /** An 18-character ID number (birth 1990-01-01) made from the phone's last three digits, with its check character. */
    static String idno(String tel) {
        // 17 digits: a fixed 14-digit prefix followed by the phone's last three.
        String body = "33010619900101" + tel.substring(tel.length() - 3);
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * weights[i];
        }
        // The weighted digit sum mod 11 picks the check character; for 13910008001 the body
        // 33010619900101001 sums to 158, and 158 % 11 = 4 picks '8'.
        return body + "10X98765432".charAt(sum % 11);
    }

    /** The owner accepts the order (UpdateOrder). */
    static void ownerAccepts(String orderId) {
        assertEquals("success", book("UpdateOrder", "orderid=" + orderId).get("msg"));
    }

    /**
     * Money on the user's balance the way the platform puts it there: an order on a car of an owner of these tests,
     * accepted, paid through Alipay, then cancelled by the user before pickup, so its amount is refunded to the balance.
     */
    @SuppressWarnings("unchecked")
    static void topUp(String uid, String amount) {
        // One owner is shared by all top-ups, and a car is made for it only when it has none yet.
        String owner = OrderFlowJobsTest.user("13910008199");
        Map<String, Object> cars = book("SelectOrder_ListForCar1", "uid=" + owner + "&page=1");
        String topUpCar = "0".equals("" + cars.get("count")) ? OrderFlowJobsTest.car(owner, "T0899")
                : "" + ((List<Map<String, Object>>) cars.get("date")).get(0).get("id");
        LocalDate day = LocalDate.now().plusDays(2);
        // code carries the pickup and return year as JSON, encoded like the other text fields.
        String code = AccountJobsTest.enc("{\"getCarYear\":\"" + day.getYear() + "\",\"rentCarYear\":\"" + day.getYear() + "\"}");
        // An order two days ahead from 10:00 to 18:00, with Allmoney set to the wanted amount.
        String orderId = "" + book("InsertOrder", "carid=" + topUpCar + "&uid=" + uid
                + "&starttime=" + AccountJobsTest.enc(day.getMonthValue() + "月" + day.getDayOfMonth() + "日 10:00")
                + "&endtime=" + AccountJobsTest.enc(day.getMonthValue() + "月" + day.getDayOfMonth() + "日 18:00")
                + "&code=" + code + "&Allmoney=" + amount).get("orderid");
        ownerAccepts(orderId);
        assertEquals("success", book("PayForOrder", "orderid=" + orderId + "&payway=" + AccountJobsTest.enc("支付宝")).get("msg"));
        // Cancelled after payment and before pickup, which returns the paid amount to the user's
        // balance.
        assertEquals("success", book("CancelOrderForUser", "orderid=" + orderId + "&uid=" + uid + "&rid=201&moneys=0&payway=").get("msg"));
    }

    static Map<String, Object> order(String orderId) {
        return book("OrderSingleForUser", "orderid=" + orderId);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> state(String orderId) {
        // Takes the first entry of data; an order with no state entry makes get(0) throw.
        return ((List<Map<String, Object>>) book("GeOrderState", "orderid=" + orderId).get("data")).get(0);
    }

    @SuppressWarnings("unchecked")
    static String balance(String uid) {
        return "" + ((List<Map<String, Object>>) book("GetuserMoney", "uid=" + uid).get("data")).get(0).get("moneys");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> book(String name, String form) {
        // Every call reads the first element of the JSON list the server answers, with Gson giving
        // maps of strings, numbers and lists.
        return ((List<Map<String, Object>>) new Gson().fromJson(Backend.post("/WebJson.aspx?book=" + name, form), List.class)).get(0);
    }

    /** The first Tuesday or Wednesday at least that many days ahead (the day before and two days after are weekdays too). */
    static LocalDate weekday(int days) {
        // Steps forward at most six days; for example, if that day is a Thursday, five steps reach
        // the next Tuesday.
        LocalDate day = LocalDate.now().plusDays(days);
        while (day.getDayOfWeek() != DayOfWeek.TUESDAY && day.getDayOfWeek() != DayOfWeek.WEDNESDAY) {
            day = day.plusDays(1);
        }
        return day;
    }

    /** The message of the dialog showing last. */
    static String dialogMessage() {
        if (ShadowDialog.getLatestDialog() == null) {
            return null;
        }
        // Looks the message up by android.R.id.message; a dialog without such a view gives null.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? null : "" + message.getText();
    }

    static String text(Activity activity, int id) {
        // An id missing from the screen gives a null view, and getText then throws
        // NullPointerException.
        return "" + ((TextView) activity.findViewById(id)).getText();
    }
}
