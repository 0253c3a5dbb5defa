/*
 * Drives the app's screens under Robolectric through three rental flows: chartering a car,
 * long-term rental, and offering one's own car for sharing. Each test first creates its users,
 * cars and offers by posting straight to the backend's book endpoint (register, approvedCar,
 * offer, all built on book). It then logs in through the launcher with login, clicks and types
 * through screens, and takes each started screen with App.next. A finished child screen's result
 * goes back to its parent through returnResult. setUp runs before every test so that each one
 * starts with a running backend and a set location; the static helpers below hold no state of
 * their own.
 */
package com.dallafen.rentcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallafen.rentcar.adapter.CharterOrderListAdapter;
import com.dallafen.rentcar.adapter.OrderCarOwnerCharterListAdapter;
import com.dallafen.rentcar.ui.activity.ApplyAddActivity;
import com.dallafen.rentcar.ui.activity.CanUseCouponActivity;
import com.dallafen.rentcar.ui.activity.CarCharteredServerDetailActivity;
import com.dallafen.rentcar.ui.activity.CarManageDetailActivity;
import com.dallafen.rentcar.ui.activity.CharterCarActivity;
import com.dallafen.rentcar.ui.activity.IWantToShareActivity;
import com.dallafen.rentcar.ui.activity.LoginActivity;
import com.dallafen.rentcar.ui.activity.MainActivity;
import com.dallafen.rentcar.ui.activity.OrderCarOwnerCharterDetailActivity;
import com.dallafen.rentcar.ui.activity.OrderCharterMileagePhotoActivity;
import com.dallafen.rentcar.ui.activity.OrderRiderCharterChildDetailActivity;
import com.dallafen.rentcar.ui.activity.OrderRiderCharterDetailActivity;
import com.dallafen.rentcar.ui.activity.SelCarBrandActivity;
import com.dallafen.rentcar.ui.activity.SelCarSeriesActivity;
import com.dallafen.rentcar.ui.activity.SelCarTypeActivity;
import com.dallafen.rentcar.ui.activity.SelCityActivity;
import com.dallafen.rentcar.ui.activity.SelDriveNumActivity;
import com.dallafen.rentcar.ui.activity.ShuttleCarSelectActivity;
import com.dallafen.rentcar.ui.activity.ShuttleRiderActivity;
import com.dallafen.rentcar.ui.activity.ShuttleSelectAddressActivity;
import com.dallafen.rentcar.ui.activity.StartActivity;
import com.dallafen.rentcar.ui.activity.UseCarLongtimeActivity;
import com.dallafen.rentcar.ui.fragment.CarManageFragment;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.time.LocalTime;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs X1-X3 (issue 20): charter a car, long-term rental, offer my car for sharing. */
@RunWith(RobolectricTestRunner.class)
public class OtherRentalJobsTest {

    /**
     * The one password shared by register, the ChangePassword book and the login form, so every
     * user these tests create can log in with it.
     */
    static final String PWD = "pwd014";

    /**
     * Runs before each test; login later waits for the home tab to show 杭州, which needs this
     * location to be set first.
     */
    @Before
    public void setUp() {
        Backend.start();
        // 武林广场, 杭州: the city opens every service
        App.locateAt(30.2741, 120.1551);
    }

    /**
     * X1: the charter tile opens the charter form; city (one not open has no pick-up places), pick-up place,
     * passenger, two cars of one class, time, duration and coupon each come back from their screens; the orders tab's
     * charter rows (drawn by the lists themselves) open the rider's and the owner's charter order screens; an owner's
     * car opens its charter service page.
     */
    @Test
    public void charterCar() {
        // The owner registered here is the same account logged in below, so the approved car and
        // its charter requests appear on this user's owner tab and car list.
        String uid = register("13900140101");
        approvedCar(uid, "C1401");
        // Matches the Lpnumber prefix 浙A and the Drivernumber that approvedCar sends for this car.
        String plate = "浙AC1401";
        MainActivity main = login("13900140101");
        App.click(main, R.id.new_find_car_wrap_layout);
        CharterCarActivity charter = App.next(main, CharterCarActivity.class);
        assertEquals("包车", text(charter, R.id.public_title));
        assertEquals("本人乘车", text(charter, R.id.charter_car_rider));

        // the charter's city picker takes any city, but a city not open has no pick-up places
        chooseCity(charter, "北京市");
        // With 北京市 chosen, the location button still opens the address screen, but a dialog then
        // reports that the city is not open.
        App.click(charter, R.id.charter_car_location_img);
        App.next(charter, ShuttleSelectAddressActivity.class);
        assertEquals("当前城市未开放", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        chooseCity(charter, "杭州市");

        App.click(charter, R.id.charter_car_location_img);
        ShuttleSelectAddressActivity address = App.next(charter, ShuttleSelectAddressActivity.class);
        assertEquals("上车地点", text(address, R.id.shuttle_address_tittle));
        App.type(address, R.id.shuttle_address_city_address, "武林广场");
        RecyclerView places = address.findViewById(R.id.shuttle_address_list);
        // Picks the first search result for the typed place; once it comes back, the form hides
        // the location button and shows the place.
        clickItem(places, 0);
        returnResult(address, charter);
        assertEquals(View.GONE, charter.findViewById(R.id.charter_car_location_img).getVisibility());
        assertTrue(text(charter, R.id.charter_car_location).contains("武林广场"));

        App.click(charter, R.id.charter_car_rider_layout);
        ShuttleRiderActivity rider = App.next(charter, ShuttleRiderActivity.class);
        App.type(rider, R.id.shuttle_rider_name, "包小车");
        App.type(rider, R.id.shuttle_rider_mobile, "13900140109");
        App.click(rider, R.id.shuttle_rider_confirm);
        returnResult(rider, charter);
        assertEquals("包小车", text(charter, R.id.charter_car_rider));

        // the list's add button: the same class twice counts two
        RecyclerView cars = charter.findViewById(R.id.charter_car_list);
        String carName = null;
        for (int i = 0; i < 2; i++) {
            // The add button sits in the list's last row, so its position is recomputed on each
            // pass as the item count minus one.
            clickItem(cars, cars.getAdapter().getItemCount() - 1, R.id.charter_car_list_item_add);
            ShuttleCarSelectActivity select = App.next(charter, ShuttleCarSelectActivity.class);
            ViewPager pager = select.findViewById(R.id.shuttle_car_select_view_pager);
            // The pager's adapter arrives later, and currentPage needs a laid-out window because
            // it compares each page's left edge with the scroll offset.
            waitFor(() -> pager.getAdapter() != null);
            layout(select);
            RecyclerView classes = currentPage(pager).findViewById(R.id.shuttle_car_select_list);
            clickItem(classes, 0);
            returnResult(select, charter);
            carName = text(cars.getChildAt(0), R.id.charter_car_list_item_name);
        }
        // Two items, with the first row's number at 2, show that both picks of class 0 merged into
        // one row instead of adding a second car row.
        assertEquals(2, cars.getAdapter().getItemCount());
        assertEquals("2", text(cars.getChildAt(0), R.id.charter_car_list_item_number));
        assertFalse(carName.isEmpty());

        App.click(charter, R.id.charter_car_select_time_layout);
        // Cancelling closes the popup and leaves the time field at its prompt text.
        App.click(popup(), R.id.charter_car_time_select_cancel);
        assertFalse(latestPopup().isShowing());
        assertEquals("请选择用车时间", text(charter, R.id.charter_car_select_time_2));
        App.click(charter, R.id.charter_car_select_time_layout);
        if (LocalTime.now().getHour() == 23) {
            // after 23:00 today has no hour left on the wheel (the screen fails on an empty hour): the next day
            BookAndPayJobsTest.wheel(popup().findViewById(R.id.charter_car_time_select_day_wheel), 1);
        }
        App.click(popup(), R.id.charter_car_time_select_confirm);
        // The pattern accepts text ending like 日(14:30): a two-digit hour and minutes ending in
        // zero. The real text is the failure message.
        assertTrue(text(charter, R.id.charter_car_select_time_2),
                text(charter, R.id.charter_car_select_time_2).matches(".*日\\(\\d\\d:\\d0\\)"));
        App.click(charter, R.id.charter_car_total_time_layout);
        // Confirming without turning the wheel keeps the default duration checked below.
        App.click(popup(), R.id.charter_car_total_time_confirm);
        assertEquals("4小时(100公里)", text(charter, R.id.charter_car_total_time_2));

        // the novice coupons don't fit a one-day charter: none used
        App.click(charter, R.id.charter_car_coupon_layout);
        CanUseCouponActivity coupons = App.next(charter, CanUseCouponActivity.class);
        // The no-coupon choice is the result handed back to the form.
        App.click(coupons, R.id.can_use_coupon_no_use);
        returnResult(coupons, charter);
        assertEquals("未使用优惠券", text(charter, R.id.charter_car_coupon_text));

        // 立即下单 sends nothing (the screen calls no book)
        App.click(charter, R.id.charter_car_order);
        // No next started activity means the order button opened no screen.
        assertNull(shadowOf(charter).getNextStartedActivity());

        // orders tab, charter tab: the rows the list draws on its own open the charter order screens
        App.click(main, R.id.main_order_layout);
        RecyclerView riderOrders = main.findViewById(R.id.order_rider_list);
        // The tab is clicked again on every poll because a single click may not swap the adapter;
        // polling stops once the charter adapter is installed.
        waitFor(() -> {
            App.click(main, R.id.order_rider_charter_layout);
            App.idleFor(300);
            return riderOrders.getAdapter() instanceof CharterOrderListAdapter;
        });
        clickItem(riderOrders, 0);
        OrderRiderCharterDetailActivity order = App.next(main, OrderRiderCharterDetailActivity.class);
        // Cancel opens no screen from the rider's order detail.
        App.click(order, R.id.order_rider_charter_detail_cancel);
        assertNull(shadowOf(order).getNextStartedActivity());
        // Row 1 of the detail's list opens the per-car child detail.
        clickItem(order.findViewById(R.id.order_rider_charter_detail_list), 1);
        OrderRiderCharterChildDetailActivity car = App.next(order, OrderRiderCharterChildDetailActivity.class);
        layout(car);
        // The click sets this view's tag to "1", which the next line checks.
        App.click(car, R.id.wait_pay_layout);
        assertEquals("1", car.findViewById(R.id.wait_pay_layout).getTag());
        App.click(car, R.id.wait_depart_upload);
        OrderCharterMileagePhotoActivity photo = App.next(car, OrderCharterMileagePhotoActivity.class);
        App.click(photo, R.id.order_charter_mileage_photo_take_layout);
        // Clicking the take-photo row finishes the photo screen under the test environment.
        assertTrue(photo.isFinishing());

        // the owner's side: each car's row draws two requests, which open the owner's charter order
        App.click(main, R.id.order_rider_identity_switch);
        // A fixed wait after switching identity, before polling starts, so the owner tab's refresh
        // has time to run.
        App.idleFor(2000);
        RecyclerView ownerOrders = main.findViewById(R.id.order_car_owner_list);
        // the tab changes once the rent tab's refresh has ended
        waitFor(() -> {
            App.click(main, R.id.order_car_owner_charter_layout);
            App.idleFor(300);
            return ownerOrders.getAdapter() instanceof OrderCarOwnerCharterListAdapter;
        });
        // Waits until the owner's charter adapter reports two items before its rows are laid out
        // and read.
        waitFor(() -> ownerOrders.getAdapter().getItemCount() == 2);
        layout(main);
        // The first row carries the plate of the car approved at the start.
        assertEquals(plate, text(ownerOrders.getChildAt(0), R.id.order_car_owner_list_item_number));
        // Clicking the row's top area opens its inner list; the layout after it gives that inner
        // list attached rows before one is clicked.
        App.click(ownerOrders.getChildAt(0), R.id.order_car_owner_list_item_top_layout);
        layout(main);
        clickItem(ownerOrders.getChildAt(0).findViewById(R.id.order_car_owner_list_item_list), 0);
        OrderCarOwnerCharterDetailActivity ownerOrder = App.next(main, OrderCarOwnerCharterDetailActivity.class);
        layout(ownerOrder);
        App.click(ownerOrder, R.id.ready_to_go_layout);
        // The same tag check as on the rider's side, here on the owner's charter order.
        assertEquals("1", ownerOrder.findViewById(R.id.ready_to_go_layout).getTag());
        App.click(ownerOrder, R.id.ready_to_go_upload);
        App.next(ownerOrder, OrderCharterMileagePhotoActivity.class);

        // the owner's approved car: its charter service page
        App.click(main, R.id.main_car_manage_layout);
        RecyclerView myCars = null;
        // Scans the attached fragments for the car manage screen; a later match replaces an
        // earlier one, and if none matches the list stays null and the wait below fails.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CarManageFragment) {
                myCars = f.getView().findViewById(R.id.car_manage_list);
            }
        }
        // myCars is assigned inside the loop, so it is copied into a variable the lambdas may
        // capture.
        RecyclerView list = myCars;
        // Polls until a row showing the approved plate is drawn in the car list.
        waitFor(() -> OwnerCarJobsTest.rowOf(list, plate) != null);
        App.click(OwnerCarJobsTest.rowOf(list, plate), R.id.car_manage_list_item_content_layout);
        CarManageDetailActivity detail = App.next(main, CarManageDetailActivity.class);
        // The detail fills in later; waiting for the plate makes sure the page is loaded before
        // its service row is clicked.
        waitFor(() -> plate.equals(text(detail, R.id.car_manage_detail_number)));
        App.click(detail, R.id.car_manage_detail_chartered_server_layout);
        CarCharteredServerDetailActivity service = App.next(detail, CarCharteredServerDetailActivity.class);
        assertTrue(App.texts(service).contains("包车服务"));
    }

    /**
     * X2: two long-rent offers listed from the home tile; a booking with an empty or wrong phone is refused by the
     * app, then sent; a need posted through ApplyAddActivity after its own checks.
     */
    @Test
    public void longRent() {
        // The owner exists only on the server and never logs in; the booking user below is a
        // different account.
        String owner = register("13900140201");
        // Each offer answers the first map of the server's reply, and its msg must be success.
        assertEquals("success", offer(owner, "浙AL1421", "104", "13900140201").get("msg"));
        assertEquals("success", offer(owner, "浙AL1422", "114", "13900140201").get("msg"));
        MainActivity main = login("13900140202");
        UseCarLongtimeActivity list = openLongRent(main);
        RecyclerView offers = list.findViewById(R.id.recycler);
        // At least three items: the two offers plus the footer row whose text is asserted below.
        waitFor(() -> offers.getAdapter().getItemCount() >= 3);
        layout(list);
        // The shown texts double as the failure message, so a failed check lists what the list
        // actually drew.
        List<String> shown = App.texts(offers);
        assertTrue(shown.toString(), shown.contains("宝马 3系 2019款 325Li M运动套装"));
        assertTrue(shown.toString(), shown.contains("本田 雅阁 2018款 260TURBO 豪华版"));
        assertTrue(shown.contains("没有更多了"));

        clickRow(offers, "本田 雅阁 2018款 260TURBO 豪华版");
        View popup = popup();
        assertEquals("您想预订本田 雅阁 2018款 260TURBO 豪华版", text(popup, R.id.long_time_use_commit_title));
        // The booking popup is prefilled with the logged-in user's phone.
        assertEquals("13900140202", text(popup, R.id.long_time_use_commit_mobile));
        ((TextView) popup.findViewById(R.id.long_time_use_commit_mobile)).setText("");
        App.click(popup, R.id.long_time_use_commit_commit);
        assertEquals("请输入正确的手机号码", App.toast());
        ((TextView) popup.findViewById(R.id.long_time_use_commit_mobile)).setText("2390014020");
        App.click(popup, R.id.long_time_use_commit_commit);
        assertEquals("请输入正确的手机号码", App.toast());
        ((TextView) popup.findViewById(R.id.long_time_use_commit_mobile)).setText("13900140203");
        ((AppCompatSpinner) popup.findViewById(R.id.long_time_use_commit_address)).setSelection(1);
        App.idle();
        App.click(popup, R.id.long_time_use_commit_commit);
        // On success the popup swaps its form (now GONE) for the success layout.
        waitFor(() -> popup.findViewById(R.id.long_time_use_commit_success_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, popup.findViewById(R.id.long_time_use_commit_layout).getVisibility());
        App.click(popup, R.id.long_time_use_commit_success);
        // The success button dismisses the popup.
        assertFalse(latestPopup().isShowing());

        App.click(list, R.id.ll_add);
        ApplyAddActivity apply = App.next(list, ApplyAddActivity.class);
        assertEquals("申请添加", text(apply, R.id.tv_title));
        // The apply form checks city first, then phone, then needs text, each with its own toast.
        App.click(apply, R.id.btn_submit);
        assertEquals("请选择所在城市", App.toast());
        App.click(apply, R.id.ll_city);
        SelCityActivity cities = App.next(apply, SelCityActivity.class);
        RecyclerView cityList = cities.findViewById(R.id.select_city_city_list);
        waitFor(() -> cityList.getAdapter().getItemCount() > 2);
        // 北京市 is refused with a toast and the picker stays open, so 杭州市 is clicked on the same
        // screen.
        clickText(cities.getWindow().getDecorView(), "北京市");
        assertEquals("当前城市未开通", App.toast());
        clickText(cities.getWindow().getDecorView(), "杭州市");
        returnResult(cities, apply);
        assertEquals("杭州市", text(apply, R.id.tv_city));
        App.click(apply, R.id.btn_submit);
        assertEquals("请输入您的手机号码", App.toast());
        // A ten-digit phone fails the format check.
        App.type(apply, R.id.et_phone, "1390014020");
        App.click(apply, R.id.btn_submit);
        assertEquals("请输入正确的手机号码", App.toast());
        App.type(apply, R.id.et_phone, "13900140202");
        App.click(apply, R.id.btn_submit);
        assertEquals("请输入您的用车需求", App.toast());
        App.type(apply, R.id.et_content, "下月起长租一辆七座商务车，租期三个月");
        App.click(apply, R.id.btn_submit);
        // Polls until the showing dialog is the success AlertDialog, not just any earlier dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("申请成功", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        // Its positive button finishes the apply form.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        assertTrue(apply.isFinishing());
    }

    /**
     * X3: the share form's own checks in order (city, plate, brand, year, colour, price, phone), a car offered
     * through its pickers, and the offer then shows in the long-rent list.
     */
    @Test
    public void shareMyCar() {
        // login registers this user first, so no separate register call is needed.
        MainActivity main = login("13900140301");
        UseCarLongtimeActivity list = openLongRent(main);
        App.click(list, R.id.ll_want_share);
        IWantToShareActivity share = App.next(list, IWantToShareActivity.class);
        assertEquals("我要共享", text(share, R.id.tv_title));
        App.click(share, R.id.btn_submit);
        assertEquals("请选择所在城市", App.toast());
        App.click(share, R.id.ll_city);
        SelCityActivity cities = App.next(share, SelCityActivity.class);
        RecyclerView cityList = cities.findViewById(R.id.select_city_city_list);
        waitFor(() -> cityList.getAdapter().getItemCount() > 2);
        clickText(cities.getWindow().getDecorView(), "杭州市");
        returnResult(cities, share);
        App.click(share, R.id.btn_submit);
        assertEquals("请输入车牌号", App.toast());
        // "S14" with the prefix row still empty is refused as a wrong plate.
        App.type(share, R.id.et_number, "S14");
        App.click(share, R.id.btn_submit);
        assertEquals("请输入正确的车牌号", App.toast());
        App.click(share, R.id.tv_number);
        SelDriveNumActivity num = App.next(share, SelDriveNumActivity.class);
        // The prefix comes from two lists, province then letter, and together they make the 沪B
        // checked below.
        clickRow(num.findViewById(R.id.recycler1), "沪");
        clickRow(num.findViewById(R.id.recycler2), "B");
        returnResult(num, share);
        assertEquals("沪B", text(share, R.id.tv_number));
        // With the prefix set and five characters typed, the plate passes, and the next check is
        // the brand.
        App.type(share, R.id.et_number, "S1403");
        App.click(share, R.id.btn_submit);
        assertEquals("请选择您的车型品牌", App.toast());

        App.click(share, R.id.ll_car_brand);
        SelCarBrandActivity brands = App.next(share, SelCarBrandActivity.class);
        RecyclerView brandList = brands.findViewById(R.id.recycler);
        // More than five items means the brand list has finished loading.
        waitFor(() -> brandList.getAdapter() != null && brandList.getAdapter().getItemCount() > 5);
        // Each picker opens the next one (brand, then series, then type), so each App.next is
        // taken from the previous picker.
        clickRow(brandList, "丰田");
        SelCarSeriesActivity series = App.next(brands, SelCarSeriesActivity.class);
        RecyclerView seriesList = series.findViewById(R.id.recycler2);
        waitFor(() -> seriesList.getAdapter() != null && seriesList.getAdapter().getItemCount() > 1);
        clickRow(seriesList, "卡罗拉");
        SelCarTypeActivity types = App.next(series, SelCarTypeActivity.class);
        RecyclerView typeList = types.findViewById(R.id.recycler2);
        // The first type row is clicked directly, so the wait is on attached children rather than
        // on the item count.
        waitFor(() -> typeList.getChildCount() > 0);
        typeList.getChildAt(0).performClick();
        App.idle();
        // The chosen model comes back into the share form, starting with the brand and the series.
        assertTrue(text(share, R.id.tv_car_size), text(share, R.id.tv_car_size).startsWith("丰田 卡罗拉 "));

        App.click(share, R.id.btn_submit);
        // The remaining checks come in order: year, colour, price, then phone, each with its own
        // toast.
        assertEquals("请输入您的购车年份", App.toast());
        App.type(share, R.id.et_buy_year, "2018");
        App.click(share, R.id.btn_submit);
        assertEquals("请输入您的车身颜色", App.toast());
        App.type(share, R.id.et_car_color, "珍珠白");
        App.click(share, R.id.btn_submit);
        assertEquals("请输入您的意向用车价", App.toast());
        App.type(share, R.id.et_car_price, "5200");
        App.click(share, R.id.btn_submit);
        assertEquals("请输入您的手机号码", App.toast());
        // A nine-digit phone fails the format check.
        App.type(share, R.id.et_phone, "139001403");
        App.click(share, R.id.btn_submit);
        assertEquals("请输入正确的手机号码", App.toast());
        App.type(share, R.id.et_phone, "13900140301");
        App.click(share, R.id.btn_submit);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("提交成功", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        assertTrue(share.isFinishing());

        // the same plate again: the server refuses it
        assertEquals("该车辆已提交过共享", offer("", "沪BS1403", "126", "13900140301").get("describe"));

        // the long-rent list opened again shows the offer
        UseCarLongtimeActivity again = openLongRent(main);
        RecyclerView offers = again.findViewById(R.id.recycler);
        // At least two items: the new offer and the footer row.
        waitFor(() -> offers.getAdapter().getItemCount() >= 2);
        layout(again);
        // The row title is made of the brand, series and type picked above; the typed price and
        // year must show in the same row.
        View row = OwnerCarJobsTest.rowOf(offers, "丰田 卡罗拉 2018款 1.2T CVT GL-i");
        assertNotNull(App.texts(offers).toString(), row);
        assertTrue(App.texts(row).containsAll(List.of("5200", "2018")));
    }

    // ---- steps through the app ----

    /** The charter form's city row: the picker in its "any city" mode. */
    private static void chooseCity(CharterCarActivity charter, String city) {
        // Asserts the returned city on the form, so in this picker mode even 北京市 is accepted.
        App.click(charter, R.id.charter_car_city);
        SelCityActivity cities = App.next(charter, SelCityActivity.class);
        RecyclerView cityList = cities.findViewById(R.id.select_city_city_list);
        waitFor(() -> cityList.getAdapter().getItemCount() > 2);
        // Cities are found by their shown text anywhere in the picker, not by list position.
        clickText(cities.getWindow().getDecorView(), city);
        returnResult(cities, charter);
        assertEquals(city, text(charter, R.id.charter_car_city));
    }

    /** The home tab's long-rent tile. */
    private static UseCarLongtimeActivity openLongRent(MainActivity main) {
        // Switches to the home tab first so that the long-rent tile is on screen.
        App.click(main, R.id.main_find_car_layout);
        App.click(main, R.id.new_find_car_long_rent_layout);
        return App.next(main, UseCarLongtimeActivity.class);
    }

    /** Registered through the server's book, then logged in from the launcher; the home tab of the located city loaded. */
    static MainActivity login(String tel) {
        // Registers the phone again even when a test already did; the server's answer to a repeat
        // is not checked here.
        register(tel);
        Activity first = App.launch();
        // A fixed wait after launch before the next started screen is read.
        App.idleFor(1600);
        Activity next = App.next(first);
        // The guide pages may or may not appear. When they do, the pager jumps to index 2 without
        // animation, every visible tv button among its attached pages is clicked, and a login
        // screen is expected next.
        if (next instanceof StartActivity) {
            ViewPager pager = next.findViewById(R.id.vp);
            pager.setCurrentItem(2, false);
            App.idle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                View button = pager.getChildAt(i).findViewById(R.id.tv);
                if (button.getVisibility() == View.VISIBLE) {
                    button.performClick();
                }
            }
            App.idle();
            next = App.next(next, LoginActivity.class);
        }
        // If the launcher went to some other screen, this cast fails with a ClassCastException.
        LoginActivity login = (LoginActivity) next;
        App.type(login, R.id.et_phone, tel);
        App.type(login, R.id.et_pwd, PWD);
        App.click(login, R.id.btn_login);
        // The login screen finishes itself on success, so the test waits on that rather than on a
        // fixed time.
        waitFor(login::isFinishing);
        MainActivity main = App.next(login, MainActivity.class);
        // Runs the services the main screen started, before waiting for the home data.
        App.runStartedServices();
        // The home tab counts as ready when its city reads 杭州 and its new-car list has more than
        // one item.
        waitFor(() -> "杭州".equals(text(main, R.id.new_find_car_city))
                && ((RecyclerView) main.findViewById(R.id.new_find_car_new_list)).getAdapter().getItemCount() > 1);
        return main;
    }

    /** Hands the child's result to the parent the way Android does: the intent travels through a parcel. */
    static void returnResult(Activity child, Activity parent) {
        // Null when the child set no result intent; the parent then receives null data.
        Intent result = shadowOf(child).getResultIntent();
        if (result != null) {
            // Writing the intent to a parcel, rewinding to 0 and reading it back makes extras that
            // cannot cross a parcel fail here as they would on a device; the parent gets the copy,
            // not the child's own object.
            Parcel parcel = Parcel.obtain();
            result.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            result = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
        }
        // Takes the parent's next pending start-for-result record, so there must be one; without
        // it the .intent access throws a NullPointerException.
        Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
        // Delivers the child's result code together with the copied intent.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), result);
        App.idle();
    }

    // ---- preconditions through the server's own books ----

    /** A user with a password; answers the userid. */
    static String register(String tel) {
        // Registers with an empty username and an empty yqm field, then sets the password by phone
        // through ChangePassword.
        Map<String, Object> user = book("User_Register", "username", "", "yqm", "", "pwd", PWD, "tel", tel);
        book("ChangePassword", "tel", tel, "password", PWD);
        // String concatenation turns whatever type Gson parsed into text; a missing userid becomes
        // "null".
        return "" + user.get("userid");
    }

    /** A car of the user (plate 浙A + number) through the listing steps, approved on the last one; answers its id. */
    static String approvedCar(String uid, String number) {
        // Step 1 sends the car's fields as a JSON object; Map.of rejects null values and duplicate
        // keys, so every field here must be present.
        Map<String, Object> car = book("CarAuthenticationnew1", "step", "1", "json", new Gson().toJson(Map.of(
                "uid", uid, "Lpnumber", "浙A", "Drivernumber", number, "Drivingname", "车主", "Dnumber", "5座",
                "Cardtype", "118", "Address", "武林广场", "Xcoordinates", "120.1696", "Ycoordinates", "30.2795",
                "city", "杭州市")));
        // The reply map is the failure message, so a refused step shows the server's answer.
        assertEquals(car.toString(), "success", car.get("msg"));
        String carid = "" + car.get("carid");
        // Steps are sent in array order, so 11 comes right after 3. Each one's type is step minus
        // 3: "2" gives "-1", "4" gives "1", "11" gives "8".
        for (String step : new String[]{"2", "3", "11", "4", "5", "6", "7", "8", "9", "10"}) {
            Map<String, Object> r = book("CarAuthenticationnew1", "step", step,
                    "json", new Gson().toJson(Map.of("carid", carid, "Code", "aGVsbG8gY2Fy", "type", "" + (Integer.parseInt(step) - 3))));
            assertEquals(r.toString(), "success", r.get("msg"));
        }
        // The car id comes from step 1's reply, as a string.
        return carid;
    }

    /** A car offered for sharing in 杭州 (the model's id of data/models.json). */
    private static Map<String, Object> offer(String uid, String plate, String model, String tel) {
        // Year, colour and price are fixed. Callers read msg from the first reply map, or describe
        // when the server refuses.
        return book("InsertShareCar", "uid", uid, "city", "杭州市", "carnumber", plate, "cartype", model,
                "years", "2019", "carcolor", "黑色", "carprice", "4800", "tel", tel);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> book(String name, String... pairs) {
        // Names go in raw and values are URL-encoded as UTF-8, joined by &. For example, pairs tel
        // "139 0" and pwd "" give "tel=139+0&pwd=". An odd number of strings overruns pairs[i +
        // 1].
        StringBuilder form = new StringBuilder();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this checked exception is
            // wrapped rather than declared.
            throw new IllegalStateException(e);
        }
        // The reply is parsed as a JSON array with the raw List type, so its elements are Gson's
        // generic maps. The first one is returned, and an empty array makes get(0) throw.
        List<Map<String, Object>> reply = new Gson().fromJson(Backend.post("/WebJson.aspx?book=" + name, form.toString()), List.class);
        return reply.get(0);
    }

    // ---- views ----

    static void waitFor(BooleanSupplier cond) {
        // Polling is delegated to App.waitFor.
        App.waitFor(cond);
    }

    static String text(Activity a, int id) {
        // Concatenation turns the CharSequence into a String; a view that is not a TextView throws
        // a ClassCastException.
        return "" + ((TextView) a.findViewById(id)).getText();
    }

    /**
     * The same read, searched from any view, such as a popup's content or a list row.
     */
    static String text(View root, int id) {
        return "" + ((TextView) root.findViewById(id)).getText();
    }

    static PopupWindow latestPopup() {
        // The latest popup the application has shown, which may already be dismissed; callers
        // check isShowing where that matters.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static View popup() {
        // Fails the test at once when no popup was ever shown, instead of failing later on a null.
        PopupWindow window = latestPopup();
        assertNotNull("no popup shown", window);
        return window.getContentView();
    }

    /** Measures and lays out the activity's window, as a frame would. */
    static void layout(Activity a) {
        // Two measure-and-layout passes with an idle between them, so views that change during the
        // first pass's queued work are measured again.
        View decor = a.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            // The window is given an exact 1080 by 1920 pixel size on each pass.
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            App.idle();
        }
    }

    /** The page of the pager that shows now. */
    static View currentPage(ViewPager pager) {
        // Returns the child whose left edge equals the pager's scroll offset. With pages 1080
        // wide, the second page sits at left 1080, so a scrollX of 1080 picks it. Throws when none
        // lines up.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        throw new AssertionError("no page shows");
    }

    /** Lays the list out and clicks the row at that adapter position. */
    static void clickItem(RecyclerView list, int position) {
        // NO_ID makes the row itself the click target.
        clickItem(list, position, View.NO_ID);
    }

    /** Lays the list out and clicks the view with that id in the row at that position (the row itself for NO_ID). */
    static void clickItem(RecyclerView list, int position, int id) {
        // Waits until the adapter holds that position; position 0 needs at least one item.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // An unspecified height lets the list grow to hold every row, so a view holder exists for
        // any position, not only those on one screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        (id == View.NO_ID ? holder.itemView : holder.itemView.findViewById(id)).performClick();
        App.idle();
    }

    /**
     * Looks for a row showing the text among the attached rows, scrolling forward when none does.
     */
    static void clickRow(RecyclerView list, String text) {
        View row = OwnerCarJobsTest.rowOf(list, text);
        // Each step moves one less than the number of attached rows, so every window overlaps the
        // previous one by one row. With six rows attached, the positions tried are 0, 5, 10. The
        // step never drops below 1, and the loop ends at the item count.
        for (int p = 0; row == null && p < list.getAdapter().getItemCount(); p += Math.max(1, list.getChildCount() - 1)) {
            list.scrollToPosition(p);
            App.idleFor(100);
            row = OwnerCarJobsTest.rowOf(list, text);
        }
        // The failure message lists the texts the list shows.
        assertNotNull("no row " + text + " in " + App.texts(list), row);
        row.performClick();
        App.idle();
    }

    /** Clicks the shown view with this text (or its clickable parent). */
    static void clickText(View root, String text) {
        // The view is found by its shown text anywhere under root.
        View v = OwnerCarJobsTest.findText(root, text);
        assertNotNull("no view shows " + text + ": " + App.texts(root), v);
        // Climbs to the nearest clickable ancestor; if it reaches the top view, that view is
        // clicked even when it is not clickable.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        App.idle();
    }

}
