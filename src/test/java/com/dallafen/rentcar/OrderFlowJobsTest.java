/*
 * Robolectric tests that walk the rental app's order flows: extending a rental, the owner
 * approving or refusing it, returning and closing an order, and paying an adjustment fee.
 * Preconditions such as users, cars, accepted and paid orders, balance top-ups and extension
 * requests are written straight to the server by posting to its WebJson books through `book`. The
 * app's activities are then driven with the App helpers: log in from the launcher, open an order
 * from the orders tab, and tap through dialogs and popups. Each outcome is checked twice, on
 * screen and by querying the server's books again. The six in-use orders are built once and shared
 * by index, and each test takes its own two indexes, so no order is touched by two tests.
 */
package com.dallafen.rentcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallafen.rentcar.adapter.PublicFragmentPagerAdapter;
import com.dallafen.rentcar.ui.activity.BillDetailActivity;
import com.dallafen.rentcar.ui.activity.CarFriendOrderDetailActivity;
import com.dallafen.rentcar.ui.activity.CarOrderDetailActivity;
import com.dallafen.rentcar.ui.activity.LoginActivity;
import com.dallafen.rentcar.ui.activity.MainActivity;
import com.dallafen.rentcar.ui.activity.PayMoneyActivity;
import com.dallafen.rentcar.ui.activity.ReletOrderTimeActivity;
import com.dallafen.rentcar.ui.activity.ReletOrderTimeDetailActivity;
import com.dallafen.rentcar.ui.activity.ReletOrderTimeRequestActivity;
import com.dallafen.rentcar.ui.activity.RentCarReletDateActivity;
import com.dallafen.rentcar.ui.activity.TransformFeeActivity;
import com.google.gson.Gson;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs R14-R16 and O11 (issue 13): extend a rental, approve or refuse it, return and close, adjustment fee. */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowJobsTest {

    /**
     * Every user made through `user` gets this password, and `logIn` always types it, so the app
     * can only log in users that `user` registered.
     */
    static final String PASSWORD = "pass11";

    @Before
    public void setUp() {
        // Runs before every test, so the lazily built shared orders below are always created after
        // the backend has started.
        Backend.start();
    }


    /**
     * The owner gets one car per plate passed at the lazy build, and `ownerOpens` later finds
     * those cars by 浙A plus the plate text.
     */
    static final String OWNER = "13911013000";
    static final String RENTER = "13911013001";

    /** Orders in use on the owner 13911013000's cars, one per plate, made once (waiting for their start). */
    private static List<String> orders;

    /**
     * Index mapping for the plates below: 0 and 1 go to extendRental, 2 and 3 to
     * approveOrRefuseExtension, 4 and 5 to returnAndClose. The lock stops two callers from
     * building the list twice.
     */
    private static synchronized String inUse(int index) {
        // The first caller pays for creating six cars and orders and for waiting until they start.
        // Later calls only read the cached ids.
        if (orders == null) {
            orders = inUse(OWNER, RENTER, "R1401", "R1402", "O1101", "O1102", "R1501", "R1502");
        }
        return orders.get(index);
    }

    /** R14: the renter asks to extend, the owner agrees, the payment screen can't pay it (hidden method names); a second one is withdrawn. */
    @Test
    public void extendRental() {
        String order = inUse(0), other = inUse(1);
        // Gives the renter 744.00 of balance through the cancelled-order route of `topUp`, so the
        // payment screen has a balance to show.
        topUp(book("User_LoginForTel", "tel=" + RENTER).get("userid") + "");
        MainActivity main = logIn(RENTER);
        CarFriendOrderDetailActivity detail = openOrder(main, order);
        // The server's end time in the app's text format. The relet screen must show it unchanged
        // before a new date is picked.
        String end = "" + book("OrderSingleForUser", "orderid=" + order).get("timeend");
        App.click(detail, R.id.order_detail_relet_layout);
        ReletOrderTimeActivity relet = App.next(detail, ReletOrderTimeActivity.class);
        assertEquals(end, text(relet, R.id.relet_order_time_rent_car_time));
        App.click(relet, R.id.relet_order_time_rent_car_time_layout);
        RentCarReletDateActivity dates = App.next(relet, RentCarReletDateActivity.class);
        ViewPager pager = dates.findViewById(R.id.rent_car_select_date_view_pager);
        // The calendar pager gets its adapter later, and `pick` casts that adapter, so this waits
        // for it first.
        App.waitFor(() -> pager.getAdapter() != null);
        // New end is the day after the current end at 18:00. For example, an order ending on the
        // 6th at 10:16 gets a new end of the 7th at 18:00.
        LocalDateTime newEnd = endOf(order).plusDays(1).withHour(18).withMinute(0);
        pick(dates, newEnd.toLocalDate(), 18);
        App.click(dates, R.id.rent_car_select_date_time_layout);
        // Picking a valid time closes the date screen. The toast is put into the failure message
        // to show why it stayed open.
        assertTrue("toast: " + App.toast(), dates.isFinishing());
        // Passes the date screen's result back to the relet screen, which then shows the chosen
        // end time.
        App.deliverResult(dates, relet);
        assertEquals(time(newEnd), text(relet, R.id.relet_order_time_rent_car_time));
        // Total captured before submitting. The request detail screen later shows the same amount
        // without its leading plus sign.
        String total = text(relet, R.id.relet_order_time_total_money);
        App.click(relet, R.id.relet_order_time_submit);
        App.waitForToast("提交续租请求成功");
        assertTrue(relet.isFinishing());

        detail = openOrder(main, order);
        assertEquals("待确认", text(detail, R.id.order_detail_relet_state));
        // The owner's view of the order carries the carid and the RenewId of the pending
        // extension, which AgreeOrder needs.
        Map<String, Object> renew = book("OrderSingleForCar", "orderid=" + order);
        assertEquals("success", book("AgreeOrder", "carid=" + renew.get("carid") + "&newoid=" + renew.get("RenewId")).get("msg"));
        detail = openOrder(main, order);
        assertEquals("待支付", text(detail, R.id.order_detail_relet_state));
        App.click(detail, R.id.order_detail_relet_layout);
        ReletOrderTimeDetailActivity request = App.next(detail, ReletOrderTimeDetailActivity.class);
        assertEquals(total.replace("+", ""), text(request, R.id.relet_order_time_detail_total_money));
        App.click(request, R.id.relet_order_time_detail_to_pay);
        PayMoneyActivity pay = App.next(request, PayMoneyActivity.class);
        App.waitFor(() -> text(pay, R.id.pay_balance_money).length() > 0);
        // the screen's method names are hidden (empty): no choice pays, the extension stays unpaid
        assertEquals("", text(pay, R.id.tv_money));
        // Tries every payment choice in turn. The two checks below prove none of them extended the
        // order: the end time is unchanged while the extension stays in its agreed state.
        BookAndPayJobsTest.submitEachMethod(pay, R.id.btn_submit, R.id.pay_balance_layout, R.id.ll_zfb, R.id.ll_weixin, R.id.ll_yinlian);
        assertEquals(end, book("OrderSingleForUser", "orderid=" + order).get("timeend"));
        assertEquals("已确认", book("OrderSingleForUser", "orderid=" + order).get("Renewuserstate"));

        // the other order: asked (through the server's books), agreed, then withdrawn by the renter
        Map<String, Object> asked = askExtension(other, endOf(other).plusHours(10));
        book("AgreeOrder", "carid=" + asked.get("carid") + "&newoid=" + asked.get("RenewId"));
        detail = openOrder(main, other);
        App.click(detail, R.id.order_detail_relet_layout);
        ReletOrderTimeDetailActivity second = App.next(detail, ReletOrderTimeDetailActivity.class);
        // Cancelling from the request detail screen withdraws the agreed extension. The server's
        // Renewuserstate then records it as cancelled.
        App.click(second, R.id.relet_order_time_detail_cancel);
        App.waitFor(second::isFinishing);
        assertEquals("已取消", book("OrderSingleForUser", "orderid=" + other).get("Renewuserstate"));
    }

    /** O11: the owner agrees to one extension and refuses another; the renter's orders show the answers. */
    @Test
    public void approveOrRefuseExtension() {
        // Both orders get a 12-hour extension request through the server before the owner logs in.
        String agreed = inUse(2), refused = inUse(3);
        askExtension(agreed, endOf(agreed).plusHours(12));
        askExtension(refused, endOf(refused).plusHours(12));
        MainActivity main = logIn(OWNER);
        // The plate matches the car made for index 2, since the shared cars carry plate 浙A plus
        // their plate body.
        CarOrderDetailActivity detail = ownerOpens(main, "浙AO1101", agreed);
        assertEquals("待确认", text(detail, R.id.order_detail_relet_state));
        App.click(detail, R.id.order_detail_relet_layout);
        ReletOrderTimeRequestActivity request = App.next(detail, ReletOrderTimeRequestActivity.class);
        assertEquals("来自" + RENTER + "的续租请求", text(request, R.id.livescrolltitle_title));
        App.click(request, R.id.relet_order_time_request_agree);
        // Agreeing swaps the request screen's state area for the waiting-for-payment text, which
        // is why the state layout is checked as hidden.
        App.waitFor(() -> request.findViewById(R.id.relet_order_time_request_wait_pay_text).isShown());
        assertFalse(request.findViewById(R.id.relet_order_time_request_state_layout).isShown());

        detail = ownerOpens(main, "浙AO1102", refused);
        App.click(detail, R.id.order_detail_relet_layout);
        ReletOrderTimeRequestActivity second = App.next(detail, ReletOrderTimeRequestActivity.class);
        // Refusing closes the request screen, with no waiting state as agreeing has.
        App.click(second, R.id.relet_order_time_request_refuse);
        App.waitFor(second::isFinishing);

        // Logging in again goes through the launcher, and `logIn` logs the owner out first.
        main = logIn(RENTER);
        assertEquals("待支付", text(openOrder(main, agreed), R.id.order_detail_relet_state));
        CarFriendOrderDetailActivity renterView = openOrder(main, refused);
        // A refused extension leaves the relet state empty, and tapping the relet area opens a
        // fresh extension screen instead of the request detail.
        assertEquals("", text(renterView, R.id.order_detail_relet_state));
        App.click(renterView, R.id.order_detail_relet_layout);
        App.next(renterView, ReletOrderTimeActivity.class);
    }

    /** R15: the renter returns one car and flags the other as not seen; the owner confirms the return, sees the bill, gets the income. */
    @Test
    public void returnAndClose() {
        String returned = inUse(4), notSeen = inUse(5);
        String ownerId = "" + book("User_LoginForTel", "tel=" + OWNER).get("userid");
        // Owner's balance before the return, so the 180 credited at closing can be checked as a
        // difference.
        double before = Double.parseDouble(balance(ownerId));
        MainActivity main = logIn(RENTER);
        CarFriendOrderDetailActivity detail = openOrder(main, returned);
        App.click(detail, R.id.btn_return_car);
        // The return button opens a popup with its own return button, and the popup's button is
        // what confirms it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        App.click(popup.getContentView(), R.id.btn_return_car);
        App.waitForToast("还车成功，等待车主确认");
        assertTrue(detail.findViewById(R.id.tv_use_car_state).isShown());

        CarFriendOrderDetailActivity other = openOrder(main, notSeen);
        // Refusing the return asks for confirmation in an AlertDialog. Its positive button sends
        // it, and the order's state text then changes.
        App.click(other, R.id.btn_refuse_return_car);
        ((AlertDialog) App.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor(() -> text(other, R.id.tv_state).equals("平台已介入"));

        main = logIn(OWNER);
        CarOrderDetailActivity owner = ownerOpens(main, "浙AR1501", returned);
        assertTrue(owner.findViewById(R.id.ll_return_car_layout).isShown());
        App.click(owner, R.id.btn_return_car);
        ((AlertDialog) App.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitForToast("订单已完成，收入已转入余额");
        assertTrue(owner.findViewById(R.id.ll_state_finish).isShown());
        App.click(owner, R.id.ll_bill_detail);
        BillDetailActivity bill = App.next(owner, BillDetailActivity.class);
        App.waitFor(() -> text(bill, R.id.tv_total_income).length() > 0);
        // The order from `inUse` is one day at 200.00, so carmoney is 200.00. The bill shows
        // 180.00 as the owner's income, and the balance grows by the same 180.
        assertEquals("180.00元", text(bill, R.id.tv_total_income));
        assertEquals(before + 180, Double.parseDouble(balance(ownerId)), 0.001);
        assertEquals("10", state(returned).get("carstate"));
        assertEquals("3", state(notSeen).get("userstate"));
    }

    /** R16: an empty fee shows its message; a fee of 50 reaches the payment screen, which can't pay it (hidden method names). */
    @Test
    public void adjustmentFee() {
        // This test makes its own owner and renter, so the owner's balance is checked against 0.00
        // and no shared order is involved.
        String owner = user("13911016000"), renter = user("13911016001");
        String car = car(owner, "R1601");
        // The order starts five days out at 09:00 and lasts one day, so it is accepted and paid
        // but never in use.
        LocalDateTime day = LocalDate.now().plusDays(5).atTime(9, 0);
        String order = order(renter, car, day, day.plusDays(1));
        accept(order);
        paid(order);
        topUp(renter);

        MainActivity main = logIn("13911016001");
        CarFriendOrderDetailActivity detail = openOrder(main, order);
        App.click(detail, R.id.ll_transform_fee);
        TransformFeeActivity fee = App.next(detail, TransformFeeActivity.class);
        App.click(fee, R.id.btn_submit);
        // Submitting with no amount keeps the fee screen open and shows this toast.
        App.waitForToast("请输入有效金额");
        App.type(fee, R.id.et_money, "50");
        App.type(fee, R.id.et_content, "加油费");
        App.click(fee, R.id.btn_submit);
        PayMoneyActivity pay = App.next(fee, PayMoneyActivity.class);
        // 744.00 is the renter's balance from `topUp`. It is still unchanged at the end, and the
        // owner still has 0.00.
        App.waitFor(() -> "744.00".equals(text(pay, R.id.pay_balance_money)));
        // the screen's method names are hidden (empty): no choice pays the fee
        assertEquals("", text(pay, R.id.tv_money));
        BookAndPayJobsTest.submitEachMethod(pay, R.id.btn_submit, R.id.pay_balance_layout, R.id.ll_zfb, R.id.ll_weixin, R.id.ll_yinlian);
        assertEquals("744.00", balance(renter));
        assertEquals("0.00", balance(owner));
    }

    // ---- preconditions through the server's own books ----

    /** A user with a password; answers the userid. */
    static String user(String tel) {
        // Registers the phone with PASSWORD, then reads the userid from the server by phone.
        AccountJobsTest.registerWithPassword(tel, PASSWORD);
        return "" + book("User_LoginForTel", "tel=" + tel).get("userid");
    }

    /** A car of the owner (plate 浙A + body, a model of the reference data); answers the carid. */
    static String car(String owner, String plateBody) {
        // plateBody is spliced into the JSON text as it stands, so it must hold no quote or
        // backslash.
        String json = "{\"uid\":\"" + owner + "\",\"Lpnumber\":\"浙A\",\"Drivernumber\":\"" + plateBody
                + "\",\"Cardtype\":\"101\",\"Address\":\"杭州东站\",\"Xcoordinates\":\"120.2199\",\"Ycoordinates\":\"30.2994\",\"city\":\"杭州市\"}";
        Map<String, Object> answer = book("CarAuthenticationnew1", "step=1&json=" + AccountJobsTest.enc(json));
        // The server's describe field becomes the assertion message when msg is not success.
        assertEquals("" + answer.get("describe"), "success", answer.get("msg"));
        return "" + answer.get("carid");
    }

    /**
     * A renter's order of the car (InsertOrder), with the fees of 200.00 a day and the date picker's map as the
     * booking screen sends them; answers the orderid.
     */
    static String order(String renter, String car, LocalDateTime start, LocalDateTime end) {
        // Whole hours between start and end. A remainder of 8 or more hours counts as a full day,
        // and a shorter one counts as remainder/8 of a day. The division is on longs, so 24 h
        // gives 1.0, 8 h gives 1.0 and 30 h gives 1 + 6/8 = 1.75.
        long hours = ChronoUnit.HOURS.between(start, end);
        double days = hours / 24 + (hours % 24 >= 8 ? 1 : (hours % 24) / 8.0);
        String carMoney = String.format("%.2f", 200 * days);
        // Platform fee is 44 per day, from 20 plus 12% of 200. A one-day order therefore totals
        // 200 + 44 + 500 deposit = 744.00, the amount `topUp` depends on.
        String platform = String.format("%.2f", (20 + 200 * 0.12) * days);
        String all = String.format("%.2f", 200 * days + (20 + 200 * 0.12) * days + 500);
        Map<String, Object> code = new LinkedHashMap<>();
        put(code, "getCar", start);
        put(code, "rentCar", end);
        code.put("list", cells(start, end));
        // Hours as a float-looking string such as "24.0", matching the format sent for hours.
        code.put("hours", hours + ".0");
        code.put("rentDayList", "[]");
        code.put("dayMoney", "200.00");
        // Days as a double's text, for example "1.0" or "1.75".
        code.put("dayNumber", days + "");
        code.put("selectTime", "");
        Map<String, Object> answer = book("InsertOrder", "carid=" + car + "&uid=" + renter + "&automatic=0"
                + "&starttime=" + AccountJobsTest.enc(time(start)) + "&endtime=" + AccountJobsTest.enc(time(end))
                + "&Deductible=0.00&guaranteemoney=0.00&oilmoney=0&carmoney=" + carMoney + "&deposit=500.00"
                + "&platformmoney=" + platform + "&Illegalmoney=0.00&Allmoney=" + all + "&Trusteeship=0&value=%5B%5D"
                + "&dayprice=200.00&daycount=" + days + "&code=" + AccountJobsTest.enc(new Gson().toJson(code))
                + "&Demoney=0&ticketid=");
        assertEquals("" + answer.get("describe"), "success", answer.get("msg"));
        return "" + answer.get("orderid");
    }

    /** The calendar cells the booking screen's picker marked (pickup day, days between, return day). */
    private static List<Map<String, Object>> cells(LocalDateTime start, LocalDateTime end) {
        List<Map<String, Object>> cells = new ArrayList<>();
        // Inclusive of the return day. Start on the 10th and end on the 11th gives two cells:
        // getCar is true on the first, repayCar is true on the second, and duringDate is "0" on
        // both because only the days between get "1".
        for (LocalDate d = start.toLocalDate(); !d.isAfter(end.toLocalDate()); d = d.plusDays(1)) {
            Map<String, Object> cell = new LinkedHashMap<>();
            cell.put("day", d.getDayOfMonth() + "");
            cell.put("money", "200.00");
            cell.put("type", "1");
            cell.put("period", List.of());
            cell.put("getCar", "" + d.equals(start.toLocalDate()));
            cell.put("repayCar", "" + d.equals(end.toLocalDate()));
            cell.put("duringDate", d.equals(start.toLocalDate()) || d.equals(end.toLocalDate()) ? "0" : "1");
            cell.put("month", String.format("%02d", d.getMonthValue()));
            cells.add(cell);
        }
        return cells;
    }

    private static void put(Map<String, Object> code, String prefix, LocalDateTime t) {
        code.put(prefix + "Year", t.getYear() + "");
        code.put(prefix + "Month", t.getMonthValue() + "");
        code.put(prefix + "Day", t.getDayOfMonth() + "");
        code.put(prefix + "Hour", t.getHour() + "");
        // Minute is stored as the half-hour slot, minute/30, so :00 gives 0 and :31 gives 1.
        // MinuteStr keeps the two-digit minute itself.
        code.put(prefix + "Minute", (t.getMinute() / 30) + "");
        code.put(prefix + "HourStr", t.getHour() + "");
        code.put(prefix + "MinuteStr", String.format("%02d", t.getMinute()));
        code.put(prefix + "Time", time(t));
    }

    /** The app's "M月d日 HH:mm". */
    static String time(LocalDateTime t) {
        // Month and day are not padded but hour and minute are, for example 3月5日 09:00. `endOf`
        // parses this same shape back.
        return t.getMonthValue() + "月" + t.getDayOfMonth() + "日 " + String.format("%02d:%02d", t.getHour(), t.getMinute());
    }

    /**
     * For each plate a car of the owner and an order of the renter on it from the next minute for a day, accepted
     * and paid; waits until they are in use. Answers the orderids in the plates' order.
     */
    static List<String> inUse(String ownerTel, String renterTel, String... plates) {
        // Start is the next whole minute, so 10:15:42 becomes 10:16:00. Every order shares it, so
        // one wait covers all of them.
        String owner = user(ownerTel), renter = user(renterTel);
        LocalDateTime start = LocalDateTime.now().plusMinutes(1).truncatedTo(ChronoUnit.MINUTES);
        List<String> ids = new ArrayList<>();
        for (String plate : plates) {
            String id = order(renter, car(owner, plate), start, start.plusDays(1));
            accept(id);
            paid(id);
            ids.add(id);
        }
        // Waits one second past the shared start, then checks only the first order's car state.
        // The others started at the same minute.
        App.waitUntil(start.plusSeconds(1));
        assertEquals("2", state(ids.get(0)).get("carstate"));
        return ids;
    }

    /** The order's return time as the server keeps it. */
    static LocalDateTime endOf(String orderId) {
        Map<String, Object> detail = book("OrderSingleForUser", "orderid=" + orderId);
        // Splits the end text on 月, 日, spaces and colons, so "3月6日 10:16" gives [3, 6, 10, 16].
        // The text carries no year.
        String[] md = ("" + detail.get("timeend")).split("[月日 :]+");
        // The year comes from the order's code map. The replace strips a trailing ".0" in case the
        // value was read as a number.
        int year = Integer.parseInt(("" + ((Map<?, ?>) detail.get("code")).get("rentCarYear")).replace(".0", ""));
        return LocalDateTime.of(year, Integer.parseInt(md[0]), Integer.parseInt(md[1]), Integer.parseInt(md[2]), Integer.parseInt(md[3]));
    }

    /** The renter's extension request as the relet screen sends it (InsertNewOrder); answers the owner's view of the order. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> askExtension(String orderId, LocalDateTime newEnd) {
        // The original code map goes out unchanged as code. A copy with new rentCar fields and
        // changeTime set goes as code1, so the fetched map is never modified.
        Map<String, Object> detail = book("OrderSingleForUser", "orderid=" + orderId);
        Map<String, Object> code = (Map<String, Object>) detail.get("code");
        Map<String, Object> changed = new LinkedHashMap<>(code);
        put(changed, "rentCar", newEnd);
        changed.put("changeTime", "true");
        // The fees are fixed whatever newEnd is: daycount 0.5 × 200 = 100.00 carmoney, 0.5 × 44 =
        // 22.00 platform, 122.00 in all.
        Map<String, Object> answer = book("InsertNewOrder", "orderid=" + orderId + "&value=%5B%5D&carid=" + detail.get("carid")
                + "&uid=" + detail.get("uid") + "&Trusteeship=0&starttime=" + AccountJobsTest.enc("" + detail.get("timestart"))
                + "&endtime=" + AccountJobsTest.enc(time(newEnd)) + "&guaranteemoney=0.00&carmoney=100.00&platformmoney=22.00"
                + "&Allmoney=122.00&dayprice=200.00&daycount=0.5&code=" + AccountJobsTest.enc(new Gson().toJson(code))
                + "&code1=" + AccountJobsTest.enc(new Gson().toJson(changed)));
        assertEquals("" + answer.get("describe"), "success", answer.get("msg"));
        // Answers the owner's view because callers need its carid and RenewId for AgreeOrder.
        return book("OrderSingleForCar", "orderid=" + orderId);
    }

    /** The owner accepts the order (UpdateOrder). */
    static void accept(String orderId) {
        assertEquals("success", book("UpdateOrder", "orderid=" + orderId).get("msg"));
    }

    /** The renter paid it through Alipay (the platform tells the server). */
    static void paid(String orderId) {
        // The payway text is encoded because it is non-ASCII form data.
        assertEquals("success", book("PayForOrder", "orderid=" + orderId + "&payway=" + AccountJobsTest.enc("支付宝")).get("msg"));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> state(String orderId) {
        // The first entry of the data list. An order with no state row makes get(0) throw.
        return ((List<Map<String, Object>>) book("GeOrderState", "orderid=" + orderId).get("data")).get(0);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> book(String name, String form) {
        // Every server call goes through here. The form must already be encoded by the caller, the
        // reply must be a JSON array and only its first object is returned. With List.class, Gson
        // reads JSON numbers as Double, which is why ids are turned into strings with "" +.
        return ((List<Map<String, Object>>) new Gson().fromJson(Backend.post("/WebJson.aspx?book=" + name, form), List.class)).get(0);
    }

    @SuppressWarnings("unchecked")
    static String balance(String uid) {
        // The balance is kept as the server's text, for example "744.00", so callers compare
        // strings or parse it themselves.
        return "" + ((List<Map<String, Object>>) book("GetuserMoney", "uid=" + uid).get("data")).get(0).get("moneys");
    }

    /**
     * 744.00 on the user's balance the way the platform puts money there: an order of 8 hours on a car of the
     * platform's test owner, paid through Alipay, then cancelled by the renter before pickup, so it comes back.
     */
    @SuppressWarnings("unchecked")
    static void topUp(String uid) {
        // Reuses the first car of the test owner if one exists, or makes one with plate T1100.
        // Repeated top-ups therefore do not add cars.
        String owner = user("13911010000");
        Map<String, Object> cars = book("SelectOrder_ListForCar1", "uid=" + owner + "&page=1");
        String car = "0".equals("" + cars.get("count")) ? car(owner, "T1100")
                : "" + ((List<Map<String, Object>>) cars.get("date")).get(0).get("id");
        // 40 days out at 10:00 for 8 hours: hours = 8 counts as one day, so Allmoney is 744.00.
        // Cancelling before pickup returns it to the renter.
        LocalDateTime day = LocalDate.now().plusDays(40).atTime(10, 0);
        String order = order(uid, car, day, day.plusHours(8));
        accept(order);
        paid(order);
        assertEquals("success", book("CancelOrderForUser", "orderid=" + order + "&uid=" + uid + "&rid=201&moneys=0&payway=").get("msg"));
    }

    // ---- steps through the app ----

    /** From the launcher to the main screen as that user (logging out whoever is in). */
    static MainActivity logIn(String tel) {
        // The launcher screen is left to run for 1.5 s. The screen after it may be the main screen
        // of a logged-in user, which is logged out; the login screen, which is used as is; or
        // something else, which goes to login through AccountJobsTest.
        Activity splash = App.launch();
        App.idleFor(1500);
        Activity next = App.next(splash);
        LoginActivity login = next instanceof MainActivity ? AccountJobsTest.logOut((MainActivity) next)
                : next instanceof LoginActivity ? (LoginActivity) next : AccountJobsTest.toLogin();
        return AccountJobsTest.logIn(login, tel, PASSWORD);
    }

    /** Orders tab as owner → the car's row, opened → the order: the owner's detail screen, loaded. */
    static CarOrderDetailActivity ownerOpens(MainActivity main, String plate, String orderId) {
        App.click(main, R.id.main_order_layout);
        // If the owner's car list is not showing, the orders tab is in renter mode, so the
        // identity switch is tapped and given time to load.
        if (main.findViewById(R.id.order_car_owner_list) == null || !main.findViewById(R.id.order_car_owner_list).isShown()) {
            App.click(main, R.id.order_rider_identity_switch);
            App.idleFor(2000);
        }
        RecyclerView cars = main.findViewById(R.id.order_car_owner_list);
        View row = waitForRow(cars, plate);
        App.click(row, R.id.order_car_owner_list_item_top_layout);
        App.idleFor(500);
        RecyclerView orders = row.findViewById(R.id.order_car_owner_list_item_list);
        // All shared orders start at the same minute, so the start time alone is ambiguous. It is
        // the plate's row opened above that narrows the search to one car's orders.
        waitForRow(orders, "" + book("OrderSingleForUser", "orderid=" + orderId).get("timestart")).performClick();
        App.idle();
        CarOrderDetailActivity detail = App.next(main, CarOrderDetailActivity.class);
        App.waitFor(() -> text(detail, R.id.tv_name).length() > 0);
        return detail;
    }

    /** Orders tab → rent list → the order: the renter's detail screen, loaded. */
    static CarFriendOrderDetailActivity openOrder(MainActivity main, String orderId) {
        App.click(main, R.id.main_order_layout);
        // The renter list row is matched on the order-number label, with its two spaces, followed
        // by the id.
        waitForRow(main.findViewById(R.id.order_rider_list), "订单号  " + orderId).performClick();
        App.idle();
        CarFriendOrderDetailActivity detail = App.next(main, CarFriendOrderDetailActivity.class);
        App.waitFor(() -> text(detail, R.id.tv_total_money).length() > 0);
        return detail;
    }

    /** Taps the day in the calendar and picks hour:00 in the time popup, then its 确定. */
    static void pick(Activity dates, LocalDate day, int hour) {
        ViewPager pager = dates.findViewById(R.id.rent_car_select_date_view_pager);
        LocalDate now = LocalDate.now();
        // Page is the month offset from the current month. With now in November and a day in next
        // January, 12 + 1 - 11 = 2.
        int page = (day.getYear() - now.getYear()) * 12 + day.getMonthValue() - now.getMonthValue();
        pager.setCurrentItem(page);
        App.idle();
        Fragment month = ((PublicFragmentPagerAdapter) pager.getAdapter()).getItem(page);
        RecyclerView days = month.getView().findViewById(R.id.rent_car_date_day_list);
        // Lays the whole month out so every day cell is a child before the search.
        layOut(days);
        View cell = null;
        for (int i = 0; i < days.getChildCount(); i++) {
            // Keeps the last cell whose day text matches. With no match, cell stays null and the
            // click below throws.
            if (("" + day.getDayOfMonth()).equals(text(days.getChildAt(i), R.id.rent_car_date_day_list_item_day))) {
                cell = days.getChildAt(i);
            }
        }
        cell.findViewById(R.id.rent_car_date_day_list_item_layout).performClick();
        App.idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Sets the hour wheel to the wanted hour and the minute wheel to 0, so the picked time is
        // hour:00.
        BookAndPayJobsTest.wheel(popup.findViewById(R.id.rent_car_select_time_hour_wheel), hour);
        BookAndPayJobsTest.wheel(popup.findViewById(R.id.rent_car_select_time_minute_wheel), 0);
        App.idleFor(300);
        App.click(popup, R.id.rent_car_select_time_confirm);
    }

    /** Measures and lays the list out tall enough for all its rows (a screen shows only some). */
    static void layOut(RecyclerView list) {
        App.idleFor(50);
        // An exact 1080 by 20000 size gives the list room for every row, so getChildCount covers
        // rows a real screen would scroll past.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** Waits until a row of the list shows that text; answers the row. */
    static View waitForRow(RecyclerView list, String text) {
        // One-element array so the lambda can hand the found row back out.
        View[] row = new View[1];
        App.waitFor(() -> {
            // Re-lays out on every poll, because rows bound by data that arrived since the last
            // poll only become children after a layout.
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (App.texts(list.getChildAt(i)).contains(text)) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    static String text(Activity activity, int id) {
        // Activity form of `text`. It casts the view to TextView and turns its CharSequence into a
        // String.
        return "" + ((TextView) activity.findViewById(id)).getText();
    }

    static String text(View root, int id) {
        // Same as the activity form, but searches under a view, such as a list row or popup
        // content.
        return "" + ((TextView) root.findViewById(id)).getText();
    }
}
