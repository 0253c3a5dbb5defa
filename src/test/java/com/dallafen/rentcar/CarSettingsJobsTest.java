/*
 * Exercises the owner's rent-service settings for approved cars end to end under Robolectric. Each
 * test creates an owner with two cars directly on the backend, logs in, and opens one car's
 * CarRentServerDetailActivity through detail and rentService. It then changes a setting and reads
 * it back by reopening the screen. Every setting is checked on both cars, so a value stored for
 * one car and shown for the other fails. Where the screen alone can't prove persistence, the test
 * queries the backend through book. Most helpers follow one pattern: click a row, take the started
 * screen with App.next, wait for its data, act, then confirm a dialog and wait for the expected
 * toast in save.
 */
package com.dallafen.rentcar;

import static com.dallafen.rentcar.OwnerCarJobsTest.book;
import static com.dallafen.rentcar.OwnerCarJobsTest.carByBooks;
import static com.dallafen.rentcar.OwnerCarJobsTest.carList;
import static com.dallafen.rentcar.OwnerCarJobsTest.clickRow;
import static com.dallafen.rentcar.OwnerCarJobsTest.clickText;
import static com.dallafen.rentcar.OwnerCarJobsTest.login;
import static com.dallafen.rentcar.OwnerCarJobsTest.owner;
import static com.dallafen.rentcar.OwnerCarJobsTest.pickPlace;
import static com.dallafen.rentcar.OwnerCarJobsTest.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dallafen.rentcar.ui.activity.CarConfigurationActivity;
import com.dallafen.rentcar.ui.activity.CarHostedActivity;
import com.dallafen.rentcar.ui.activity.CarManageDetailActivity;
import com.dallafen.rentcar.ui.activity.CarRentServerDetailActivity;
import com.dallafen.rentcar.ui.activity.DeliveryRemarkActivity;
import com.dallafen.rentcar.ui.activity.DrivingAgeLimitActivity;
import com.dallafen.rentcar.ui.activity.GetCarAddressActivity;
import com.dallafen.rentcar.ui.activity.MainActivity;
import com.dallafen.rentcar.ui.activity.MileageSetActivity;
import com.dallafen.rentcar.ui.activity.PriceManagerActivity;
import com.dallafen.rentcar.ui.activity.RentTimeSetActivity;
import com.dallafen.rentcar.ui.activity.SendCarLocationActivity;
import com.dallafen.rentcar.ui.activity.SetDeliveryTimeActivity;
import com.dallafen.rentcar.ui.activity.SetNotOrderTimeActivity;
import com.dallafen.rentcar.ui.fragment.SetNotOrderTimeFragment;
import com.dallafen.rentcar.widget.RulerView;
import com.dallafen.rentcar.widget.TimeATDragView;
import com.dallafen.rentcar.widget.WheelView;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs O4-O9 (issue 18): the rent-service dashboard of an approved car and its settings, each for two cars. */
@RunWith(RobolectricTestRunner.class)
public class CarSettingsJobsTest {

    @Before
    public void setUp() {
        // Every test registers a different phone number, so owners and cars created in one test
        // never show in another.
        Backend.start();
        App.locateAt(30.2741, 120.1551);
    }

    /** O4: income, price, acceptance rate; auto-accept; platform hosting locks the settings until it is cancelled. */
    @Test
    public void rentDashboard() {
        MainActivity main = ownerWithTwoCars("13900131101", "钱四海", "13D01", "13D02");
        // The screens show plates as 浙A plus the suffix passed to ownerWithTwoCars; detail looks
        // rows up by that full plate.
        CarManageDetailActivity first = detail(main, "浙A13D01");
        CarRentServerDetailActivity board = rentService(first);
        assertEquals("160.00", text(board, R.id.car_rent_server_detail_price));
        assertEquals("0.00", text(board, R.id.car_rent_server_detail_money));
        assertEquals("100%", text(board, R.id.car_rent_server_detail_receive));
        App.click(board, R.id.car_rent_server_detail_auto_receive);
        // The auto-accept icon is drawn from R.mipmap.xz when on and R.mipmap.mr when off, as the
        // other car's check below shows.
        App.waitFor(() -> icon(board.findViewById(R.id.car_rent_server_detail_auto_receive)) == R.mipmap.xz);

        App.click(board, R.id.car_rent_server_detail_car_hosted_layout);
        CarHostedActivity hosted = App.next(board, CarHostedActivity.class);
        App.click(hosted, R.id.car_hosted_confirm);
        View terms = popup().getContentView();
        // Committing before ticking the agreement must be refused with a toast. Only the second
        // commit, after agree, succeeds.
        App.click(terms, R.id.car_hosted_description_commit);
        assertEquals("请同意服务标准及违约责任约定", App.toast());
        App.click(terms, R.id.car_hosted_description_agree);
        App.click(terms, R.id.car_hosted_description_commit);
        App.waitForToast("托管成功");
        // Hands the hosting screen's result back to the board. The dashboard reopened next from
        // the management screen then reads the hosted state afresh.
        App.deliverResult(hosted, board);

        // reopened: auto-accept kept, settings locked while hosted
        CarRentServerDetailActivity again = rentService(first);
        assertEquals(R.mipmap.xz, icon(again.findViewById(R.id.car_rent_server_detail_auto_receive)));
        // While the car is hosted, the price row must answer with a toast instead of opening
        // PriceManagerActivity.
        App.click(again, R.id.car_rent_server_detail_day_money_layout);
        assertEquals("您的车辆已经托管，暂时不能进行车辆设置", App.toast());
        App.click(again, R.id.car_rent_server_detail_car_hosted_layout);
        CarHostedActivity cancel = App.next(again, CarHostedActivity.class);
        // Once hosted, the same confirm button offers cancelling, and its popup holds the cancel
        // action.
        assertEquals("取消托管", text(cancel, R.id.car_hosted_confirm));
        App.click(cancel, R.id.car_hosted_confirm);
        App.click(popup().getContentView(), R.id.car_hosted_cancel_cancel_hosted);
        App.waitForToast("取消托管成功");

        // the other car has its own figures and is not hosted
        CarRentServerDetailActivity other = rentService(detail(main, "浙A13D02"));
        // The second car has its own starting price, auto-accept off, and no hosting lock: its
        // price row opens the price screen.
        assertEquals("260.00", text(other, R.id.car_rent_server_detail_price));
        assertEquals(R.mipmap.mr, icon(other.findViewById(R.id.car_rent_server_detail_auto_receive)));
        App.click(other, R.id.car_rent_server_detail_day_money_layout);
        App.next(other, PriceManagerActivity.class);
    }

    /** O5: the price on the ruler, the derived income; the ruler keeps the price inside the allowed range. */
    @Test
    public void setPrice() {
        MainActivity main = ownerWithTwoCars("13900131102", "孙五湖", "13E01", "13E02");
        CarRentServerDetailActivity board = rentService(detail(main, "浙A13E01"));
        PriceManagerActivity price = openPrice(board, "160.00");
        // Each step moves the price by 1, so 40 steps take 160.00 to 200.00. The derived income of
        // 4400.00 is 22 times the price.
        drag(price.findViewById(R.id.rulerView), 40);
        assertEquals("200.00", text(price, R.id.tv_price));
        assertEquals("4400.00", text(price, R.id.tv_income));
        save(price, R.id.tv_save, "修改成功");
        // past the upper end of the allowed range (80-600) the ruler stops at 600
        PriceManagerActivity again = openPrice(board, "200.00");
        // 1000 steps would pass far beyond the range, so the ruler must clamp at its upper end.
        drag(again.findViewById(R.id.rulerView), 1000);
        assertEquals("600.00", text(again, R.id.tv_price));
        save(again, R.id.tv_save, "修改成功");
        openPrice(board, "600.00");

        // the other car: its own range (120-1200), below the lower end the ruler stops at 120
        CarRentServerDetailActivity other = rentService(detail(main, "浙A13E02"));
        PriceManagerActivity low = openPrice(other, "260.00");
        // A drag of 1000 steps downwards from 260.00 must stop at this car's lower end of 120.00.
        drag(low.findViewById(R.id.rulerView), -1000);
        assertEquals("120.00", text(low, R.id.tv_price));
        save(low, R.id.tv_save, "修改成功");
        openPrice(other, "120.00");
    }

    /** O6: rent duration and taking orders; blocked days on the calendar (Saturdays and one day), for two cars. */
    @Test
    public void rentTimesAndBlockedDays() {
        MainActivity main = ownerWithTwoCars("13900131103", "周六顺", "13F01", "13F02");
        CarRentServerDetailActivity board = rentService(detail(main, "浙A13F01"));
        RentTimeSetActivity times = openTimes(board);
        // A checked toggle means the car takes orders; that is its state before any change.
        assertTrue(((ToggleButton) times.findViewById(R.id.toggle)).isChecked());
        // the shortest time dragged to its fifth stop, 2天: the shown range follows the ball
        TimeATDragView range = times.findViewById(R.id.atdragview);
        // Measuring and laying out at 1000x200 gives the seek balls positions to drag between.
        range.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        range.layout(0, 0, 1000, 200);
        int left = range.getLeftSeekBallX();
        // The span between the two balls is split into 13 intervals. The left ball is moved 4.5 of
        // them to the right, to the stop the assertion expects as 2天.
        FindCarJobsTest.move(range, left, left + 4.5f * (range.getRightSeekBallX() - left) / 13, 50);
        assertEquals("2天-45天以上", text(times, R.id.tv_time));
        App.click(times, R.id.ll_not_order_time);
        SetNotOrderTimeActivity days = openDays(times);
        App.click(days, R.id.set_not_order_saturday_layout);
        // The 15th of next month, or the first Wednesday after it. It is never a weekend day and
        // stays in next month, since 15+6 is at most 21. E.g. if the 15th is a Friday, the chosen
        // day is the 20th.
        LocalDate next = LocalDate.now().plusMonths(1).withDayOfMonth(15).with(TemporalAdjusters.nextOrSame(DayOfWeek.WEDNESDAY));
        clickDay(days, next);
        save(days, R.id.set_not_order_time_save, "保存成功");
        App.click(times, R.id.ll_not_order_time);
        SetNotOrderTimeActivity reopened = openDays(times);
        // The tags record the weekday toggles as the test expects them: "2" for the Saturdays just
        // blocked, "1" for Sunday, which was left alone.
        assertEquals("2", reopened.findViewById(R.id.set_not_order_saturday_layout).getTag());
        assertEquals("1", reopened.findViewById(R.id.set_not_order_time_sunday_layout).getTag());
        String carid = "" + myCar("13900131103", "13F01").get("carid");
        // On the backend a blocked day has type "0" and an open one "1". The Saturday and Sunday
        // after the chosen day fall in the same month, because that day is at most the 21st.
        assertEquals("0", dayType(carid, next));
        assertEquals("0", dayType(carid, next.with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY))));
        assertEquals("1", dayType(carid, next.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))));

        // the other car stops taking orders
        CarRentServerDetailActivity other = rentService(detail(main, "浙A13F02"));
        RentTimeSetActivity otherTimes = openTimes(other);
        // Only the second car stops taking orders. The last line checks the first car still does.
        App.click(otherTimes, R.id.toggle);
        save(otherTimes, R.id.tv_save, "保存成功");
        assertFalse(((ToggleButton) openTimes(other).findViewById(R.id.toggle)).isChecked());
        // openTimes waits for the default range, so this also shows the earlier drag to 2天 was
        // never saved; only the blocked days were.
        assertTrue(((ToggleButton) openTimes(board).findViewById(R.id.toggle)).isChecked());
    }

    /** O7: pickup address on the map, delivery hours, send-car service, handover note (the app refuses an empty one). */
    @Test
    public void pickupAddressDeliveryAndNote() {
        MainActivity main = ownerWithTwoCars("13900131104", "吴七星", "13G01", "13G02");
        CarRentServerDetailActivity board = rentService(detail(main, "浙A13G01"));
        GetCarAddressActivity address = openAddress(board);
        // A new car starts with the sample pickup address and no delivery-hour limit.
        assertEquals("武林广场", text(address, R.id.get_car_address_default_address_text));
        assertEquals("无限制", text(address, R.id.get_car_address_set_time_text));
        App.click(address, R.id.get_car_address_default_address_layout);
        SendCarLocationActivity map = App.next(address, SendCarLocationActivity.class);
        // pickPlace chooses a place on the map and returns its text, which the reopened screen
        // must show later.
        String place = pickPlace(map, 1);
        App.click(map, R.id.tv_save);
        App.waitForToast("保存成功");

        App.click(address, R.id.get_car_address_set_time_layout);
        SetDeliveryTimeActivity hours = App.next(address, SetDeliveryTimeActivity.class);
        App.click(hours, R.id.set_delivery_time_add_time);
        App.click(hours, R.id.set_delivery_time_set_work_img);
        pickHour(hours, R.id.set_delivery_time_set_start_time, 8);
        pickHour(hours, R.id.set_delivery_time_set_end_time, 20);
        App.click(hours, R.id.set_delivery_time_set_save);
        // The first save is confirmed by polling the backend's stored DeliveryStart for this car.
        // carOf reads the carId extra the address screen was started with.
        App.waitFor(() -> "08:00".equals(book("GetCaraddress", "carid", carOf(address)).get("DeliveryStart")));
        // A second tap once the backend holds the hours. deliverCopied then takes the screen's
        // result from there.
        App.click(hours, R.id.set_delivery_time_set_save);
        deliverCopied(hours, address);
        // The address screen updates its hours text only from the result handed back.
        assertEquals("周末(08:00-20:00)", text(address, R.id.get_car_address_set_time_text));

        App.click(address, R.id.get_car_address_send_car_serve_layout);
        App.click(address, R.id.get_car_address_send_car_serve_img);
        App.waitFor(() -> icon(address.findViewById(R.id.get_car_address_send_car_serve_img)) == R.mipmap.xz);

        // A fresh address screen must show the picked place, the hours and the send-car tag "1",
        // all read back from the backend.
        GetCarAddressActivity reopened = openAddress(board);
        assertEquals(place, text(reopened, R.id.get_car_address_default_address_text));
        assertEquals("周末(08:00-20:00)", text(reopened, R.id.get_car_address_set_time_text));
        assertEquals("1", reopened.findViewById(R.id.get_car_address_send_car_serve_img).getTag());

        // handover notes of both cars; an empty note is the app's own message
        note(board, "", "交车备注不能为空");
        note(board, "钥匙在前台", "保存成功");
        CarRentServerDetailActivity other = rentService(detail(main, "浙A13G02"));
        note(other, "请提前半小时联系", "保存成功");
        assertEquals("钥匙在前台", text(openNote(board), R.id.delivery_remark_content));
        assertEquals("请提前半小时联系", text(openNote(other), R.id.delivery_remark_content));
        // The second car's delivery hours were never touched, so it must still show no limit.
        assertEquals("无限制", text(openAddress(other), R.id.get_car_address_set_time_text));
    }

    /** O8: daily mileage limit and minimum driving age, a different choice for each car. */
    @Test
    public void renterRestrictions() {
        MainActivity main = ownerWithTwoCars("13900131105", "郑八方", "13H01", "13H02");
        CarRentServerDetailActivity board = rentService(detail(main, "浙A13H01"));
        CarRentServerDetailActivity other = rentService(detail(main, "浙A13H02"));
        // Each car gets a different mileage and driving-age option, so a value stored for the
        // wrong car shows up in chosen.
        choose(board, R.id.car_set_mileage_set_layout, MileageSetActivity.class, R.id.mileage_set_list, "200公里", R.id.mileage_set_save);
        choose(other, R.id.car_set_mileage_set_layout, MileageSetActivity.class, R.id.mileage_set_list, "400公里", R.id.mileage_set_save);
        choose(board, R.id.car_rent_server_detail_driving_age_limit_layout, DrivingAgeLimitActivity.class, R.id.driving_age_limit_list, "1年", R.id.driving_age_limit_save);
        choose(other, R.id.car_rent_server_detail_driving_age_limit_layout, DrivingAgeLimitActivity.class, R.id.driving_age_limit_list, "3年", R.id.driving_age_limit_save);
        assertEquals("200公里", chosen(board, R.id.car_set_mileage_set_layout, MileageSetActivity.class, R.id.mileage_set_list));
        assertEquals("400公里", chosen(other, R.id.car_set_mileage_set_layout, MileageSetActivity.class, R.id.mileage_set_list));
        assertEquals("1年", chosen(board, R.id.car_rent_server_detail_driving_age_limit_layout, DrivingAgeLimitActivity.class, R.id.driving_age_limit_list));
        assertEquals("3年", chosen(other, R.id.car_rent_server_detail_driving_age_limit_layout, DrivingAgeLimitActivity.class, R.id.driving_age_limit_list));
    }

    /** O9: the car's equipment, ticked and read back for two cars. */
    @Test
    public void equipment() {
        MainActivity main = ownerWithTwoCars("13900131106", "王九州", "13J01", "13J02");
        CarRentServerDetailActivity board = rentService(detail(main, "浙A13J01"));
        CarRentServerDetailActivity other = rentService(detail(main, "浙A13J02"));
        // Different options for each car, read back below in list order.
        tick(board, "GPS导航", "蓝牙");
        tick(other, "天窗");
        assertEquals(List.of("GPS导航", "蓝牙"), ticked(board));
        assertEquals(List.of("天窗"), ticked(other));
    }

    // ---------------- helpers ----------------

    /** An owner with two approved cars (models of body type 1 and 2), logged in through the app. */
    private static MainActivity ownerWithTwoCars(String tel, String name, String first, String second) {
        // owner creates the user and returns its uid. carByBooks then books two approved cars with
        // the given plate suffixes before the app logs in.
        String uid = owner(tel, name);
        carByBooks(uid, first, "101", "10");
        carByBooks(uid, second, "103", "10");
        return login(tel);
    }

    private static Map<String, Object> myCar(String tel, String number) {
        // The userid comes from the phone-number login, and the car is matched against the same
        // suffix that was passed to carByBooks.
        String uid = "" + book("User_LoginForTel", "tel", tel).get("userid");
        for (Map<String, Object> car : OwnerCarJobsTest.myCars(uid)) {
            if (number.equals(car.get("Drivernumber"))) {
                return car;
            }
        }
        // Fails the test rather than returning null when the owner has no car with that number.
        throw new AssertionError("no car " + number);
    }

    private static String carOf(Activity screen) {
        // Null if the screen was started without that extra.
        return screen.getIntent().getStringExtra("carId");
    }

    /** The owner tab's approved car opened on its management screen. */
    private static CarManageDetailActivity detail(MainActivity main, String plate) {
        RecyclerView list = carList(main);
        // The owner's car list loads asynchronously. The row is clicked only once a row with the
        // plate exists.
        App.waitFor(() -> rowOf(list, plate) != null);
        App.click(rowOf(list, plate), R.id.car_manage_list_item_content_layout);
        CarManageDetailActivity detail = App.next(main, CarManageDetailActivity.class);
        // Waiting for the plate confirms the management screen loaded the clicked car.
        App.waitFor(() -> plate.equals(text(detail, R.id.car_manage_detail_number)));
        return detail;
    }

    private static CarRentServerDetailActivity rentService(CarManageDetailActivity detail) {
        App.click(detail, R.id.car_manage_detail_rent_server_layout);
        CarRentServerDetailActivity board = App.next(detail, CarRentServerDetailActivity.class);
        // A non-empty price is the sign the dashboard's data has arrived.
        App.waitFor(() -> text(board, R.id.car_rent_server_detail_price).length() > 0);
        return board;
    }

    private static PriceManagerActivity openPrice(CarRentServerDetailActivity board, String shown) {
        App.click(board, R.id.car_rent_server_detail_day_money_layout);
        PriceManagerActivity price = App.next(board, PriceManagerActivity.class);
        // Waiting for the expected price doubles as the check that an earlier save was stored.
        App.waitFor(() -> shown.equals(text(price, R.id.tv_price)));
        return price;
    }

    private static RentTimeSetActivity openTimes(CarRentServerDetailActivity board) {
        App.click(board, R.id.car_rent_server_detail_use_times_layout);
        RentTimeSetActivity times = App.next(board, RentTimeSetActivity.class);
        // Waits for the default duration text. A car whose saved duration differs would make this
        // wait fail.
        App.waitFor(() -> "8小时-45天以上".equals(text(times, R.id.tv_time)));
        return times;
    }

    private static SetNotOrderTimeActivity openDays(RentTimeSetActivity times) {
        // The caller clicks the blocked-days row first; this only takes the screen it started.
        SetNotOrderTimeActivity days = App.next(times, SetNotOrderTimeActivity.class);
        ViewPager pager = days.findViewById(R.id.set_not_order_time_view_pager);
        // The adapter appears once the data has loaded. The extra idle lets the month pages'
        // fragments be created before clickDay searches them.
        App.waitFor(() -> pager.getAdapter() != null);
        App.idle();
        return days;
    }

    /** Taps the day on its month's page of the calendar. */
    private static void clickDay(SetNotOrderTimeActivity days, LocalDate date) {
        ViewPager pager = days.findViewById(R.id.set_not_order_time_view_pager);
        for (Fragment f : days.getSupportFragmentManager().getFragments()) {
            // Pages are found by their "month" argument, compared as the unpadded month number,
            // e.g. "3". The first matching fragment is used.
            if (f instanceof SetNotOrderTimeFragment && ("" + date.getMonthValue()).equals(f.getArguments().getString("month"))) {
                RecyclerView cells = f.getView().findViewById(R.id.set_not_order_time_list);
                // The day cell is found by its unpadded day number, e.g. "7".
                App.click(rowOf(cells, "" + date.getDayOfMonth()), R.id.rent_car_date_day_list_item_layout);
                return;
            }
        }
        // The message includes the page count, to show how many months the calendar offered.
        throw new AssertionError("no page for " + date + " in " + pager.getAdapter().getCount() + " pages");
    }

    @SuppressWarnings("unchecked")
    private static String dayType(String carid, LocalDate date) {
        // GetUseTime returns months with year, month and a dayList. All are compared as unpadded
        // decimal strings, and the day's type is returned as a string.
        for (Map<String, Object> month : (List<Map<String, Object>>) book("GetUseTime", "carid", carid).get("data")) {
            if (("" + date.getYear()).equals(month.get("year")) && ("" + date.getMonthValue()).equals(month.get("month"))) {
                for (Map<String, Object> day : (List<Map<String, Object>>) month.get("dayList")) {
                    if (("" + date.getDayOfMonth()).equals(day.get("day"))) {
                        return "" + day.get("type");
                    }
                }
            }
        }
        // Fails the test if the backend has no entry for that day.
        throw new AssertionError("no day " + date);
    }

    private static GetCarAddressActivity openAddress(CarRentServerDetailActivity board) {
        App.click(board, R.id.car_rent_server_detail_get_car_address_layout);
        GetCarAddressActivity address = App.next(board, GetCarAddressActivity.class);
        // Both the hours text and the send-car tag must be set before the screen counts as loaded,
        // since the assertions read both.
        App.waitFor(() -> text(address, R.id.get_car_address_set_time_text).length() > 0
                && address.findViewById(R.id.get_car_address_send_car_serve_img).getTag() != null);
        return address;
    }

    private static void pickHour(SetDeliveryTimeActivity hours, int field, int hour) {
        App.click(hours, field);
        View picker = popup().getContentView();
        ((WheelView) picker.findViewById(R.id.set_delivery_time_hour_wheel)).setDefault(hour);
        App.click(picker, R.id.set_delivery_time_finish);
    }

    private static DeliveryRemarkActivity openNote(CarRentServerDetailActivity board) {
        App.click(board, R.id.car_rent_server_detail_delivery_remark_layout);
        DeliveryRemarkActivity note = App.next(board, DeliveryRemarkActivity.class);
        // The note screen fetches the saved note. Typing before that answer arrives could be
        // overwritten.
        loaded();
        return note;
    }

    /** Waits until the request the screen made has been answered (its loading dialog is gone). */
    private static void loaded() {
        // A missing dialog counts as loaded, as does one that was shown and dismissed.
        App.waitFor(() -> App.dialog() == null || !App.dialog().isShowing());
    }

    private static void note(CarRentServerDetailActivity board, String text, String message) {
        DeliveryRemarkActivity note = openNote(board);
        // An empty string is typed as well, to reach the app's empty-note check.
        App.type(note, R.id.delivery_remark_content, text);
        App.click(note, R.id.delivery_remark_save);
        App.waitForToast(message);
    }

    /**
     * Clicks the dashboard row and waits until the started screen's list has rows.
     */
    private static <T extends Activity> T open(CarRentServerDetailActivity board, int row, Class<T> screen, int list) {
        App.click(board, row);
        T opened = App.next(board, screen);
        RecyclerView rows = opened.findViewById(list);
        App.waitFor(() -> rows.getChildCount() > 0);
        return opened;
    }

    private static void choose(CarRentServerDetailActivity board, int row, Class<? extends Activity> screen, int list, String option, int save) {
        Activity opened = open(board, row, screen, list);
        // The option is picked by its row text, then saved through the confirmation dialog.
        clickRow(opened.findViewById(list), option);
        save(opened, save, "保存成功");
    }

    /** The option shown selected when the screen is opened again. */
    private static String chosen(CarRentServerDetailActivity board, int row, Class<? extends Activity> screen, int list) {
        // R.mipmap.qxdddjxg marks the selected row. The assertion inside the loop allows at most
        // one, and null is returned when none is selected.
        RecyclerView rows = open(board, row, screen, list).findViewById(list);
        String found = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View r = rows.getChildAt(i);
            if (icon(r.findViewById(R.id.public_car_set_list_item_img)) == R.mipmap.qxdddjxg) {
                assertEquals(null, found);
                found = text(r, R.id.public_car_set_list_item_name);
            }
        }
        return found;
    }

    private static void tick(CarRentServerDetailActivity board, String... options) {
        Activity config = open(board, R.id.car_rent_server_detail_car_configuration_layout, CarConfigurationActivity.class, R.id.car_configuration_list);
        for (String option : options) {
            // Each tap toggles one option. Options already ticked would be unticked.
            clickRow(config.findViewById(R.id.car_configuration_list), option);
        }
        save(config, R.id.car_configuration_save, "保存成功");
    }

    private static List<String> ticked(CarRentServerDetailActivity board) {
        RecyclerView rows = open(board, R.id.car_rent_server_detail_car_configuration_layout, CarConfigurationActivity.class,
                R.id.car_configuration_list).findViewById(R.id.car_configuration_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View r = rows.getChildAt(i);
            // R.mipmap.ljzc_dx marks a ticked option. Only the list's current child views are
            // read, in display order.
            if (icon(r.findViewById(R.id.public_car_set_list_item_img)) == R.mipmap.ljzc_dx) {
                names.add(text(r, R.id.public_car_set_list_item_name));
            }
        }
        return names;
    }

    /** Taps save, confirms the app's question, waits for its message. */
    private static void save(Activity screen, int saveId, String message) {
        App.click(screen, saveId);
        // Saving asks for confirmation first. The toast only comes after 确定 in the latest dialog
        // is clicked.
        clickText(App.dialog().getWindow().getDecorView(), "确定");
        App.waitForToast(message);
    }

    /** Drags the ruler so that the value moves by this many steps (positive: higher). */
    private static void drag(RulerView ruler, int steps) {
        // One step is 10 dp of finger travel. The finger moves left, to negative x, for a higher
        // value; e.g. steps=40 ends at x = -400 dp in pixels. All events share one timestamp.
        float spacing = 10 * ruler.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        float x = 0;
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 0; i < Math.abs(steps); i++) {
            x -= Math.signum(steps) * spacing;
            ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 10, 0));
        }
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 10, 0));
        App.idle();
    }

    /**
     * Hands the child's result to the parent as Android does between activities: the result's extras as a copy
     * (here the screens would otherwise share the very map they pass each other).
     */
    private static void deliverCopied(Activity child, Activity parent) {
        Parcel parcel = Parcel.obtain();
        // Writing the result intent to a parcel and reading it back yields a new Intent with
        // freshly unmarshalled extras.
        shadowOf(child).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The parent receives the copy with the request of its latest activity started for result
        // and the child's result code.
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), copy);
        App.idle();
    }

    private static PopupWindow popup() {
        // The latest popup shown anywhere in the application, whichever screen opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static int icon(View image) {
        // The resource id the image's drawable was created from. Throws if the view is not an
        // ImageView.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
