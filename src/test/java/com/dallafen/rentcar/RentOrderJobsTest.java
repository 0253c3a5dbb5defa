/*
 * Drives the renter's order screens from the launcher against the test backend: following orders,
 * pickup and return photos, changing the booked time, and cancelling. Each test seeds users, cars
 * and orders through the server helpers in OrderFlowJobsTest and BookAndPayJobsTest, then logs in.
 * It steps through the activities with App's click, next and deliverResult, and checks both the
 * screens and the server records read back through `order`, `state` and `book`. The private step
 * helpers chain the navigation: `openChange` and `openCancel` go from the order detail through the
 * order-settings screen, `pickupAgain` opens the calendar, and `choosePictures` with `upload`
 * handle photos. Every test's cars belong to the user that `owner()` returns.
 */
package com.dallafen.rentcar;

import static com.dallafen.rentcar.BookAndPayJobsTest.book;
import static com.dallafen.rentcar.BookAndPayJobsTest.dialogMessage;
import static com.dallafen.rentcar.OrderFlowJobsTest.openOrder;
import static com.dallafen.rentcar.BookAndPayJobsTest.order;
import static com.dallafen.rentcar.BookAndPayJobsTest.ownerAccepts;
import static com.dallafen.rentcar.BookAndPayJobsTest.pick;
import static com.dallafen.rentcar.BookAndPayJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dallafen.rentcar.ui.activity.CancleOrderActivity;
import com.dallafen.rentcar.ui.activity.CarFriendBillDetailActivity;
import com.dallafen.rentcar.ui.activity.CarFriendOrderDetailActivity;
import com.dallafen.rentcar.ui.activity.CarFriendOrderInfoActivity;
import com.dallafen.rentcar.ui.activity.CarOrderDetailActivity;
import com.dallafen.rentcar.ui.activity.ChangeOrderTimeActivity;
import com.dallafen.rentcar.ui.activity.ElseInfoActivity;
import com.dallafen.rentcar.ui.activity.ImagePagerActivity;
import com.dallafen.rentcar.ui.activity.MainActivity;
import com.dallafen.rentcar.ui.activity.OrderSetActivity;
import com.dallafen.rentcar.ui.activity.PayMoneyActivity;
import com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity;
import com.dallafen.rentcar.ui.activity.SelPhotoActivity;
import com.yuyh.library.imgsel.ImgSelActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs R10-R13 (issue 12): follow rent orders, pickup/return photos, change the booked time, cancel; from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class RentOrderJobsTest {

    @Before
    public void setUp() {
        Backend.start();
        // A fixed location is set before each test so that screens asking for the phone's position
        // get one.
        App.locateAt(30.2741, 120.1551);
    }

    /** R10: the rent list shows a waiting and a paid order; each detail shows its state, info, bill and other info. */
    @Test
    public void followOrders() {
        String owner = owner();
        String uid = OrderFlowJobsTest.user("13910008101");
        LocalDateTime day = LocalDate.now().plusDays(3).atTime(10, 0);
        String waiting = OrderFlowJobsTest.order(uid, OrderFlowJobsTest.car(owner, "H1001"), day, day.plusHours(8));
        // This order spans two days and is then accepted and marked paid, so its detail shows the
        // start countdown rather than the waiting text.
        String paid = OrderFlowJobsTest.order(uid, OrderFlowJobsTest.car(owner, "H1002"), day, day.plusDays(2));
        OrderFlowJobsTest.accept(paid);
        OrderFlowJobsTest.paid(paid);
        MainActivity main = OrderFlowJobsTest.logIn("13910008101");

        CarFriendOrderDetailActivity detail = openOrder(main, waiting);
        assertTrue(App.texts(detail).contains("等待车主接单"));
        assertEquals("订单号:" + waiting, text(detail, R.id.tv_order_number));
        App.click(detail, R.id.ll_connect);
        // Contacting the owner is refused while the order is still waiting for acceptance.
        assertEquals("车主尚未同意接单,无法联系车主!", App.toast());

        detail = openOrder(main, paid);
        // The server's record is read back so that the screen text is compared with the stored
        // values instead of restated ones.
        Map<String, Object> order = order(paid);
        assertTrue(App.texts(detail).contains("开始用车倒计时"));
        assertEquals(order.get("timestart") + " 至 " + order.get("timeend"), text(detail, R.id.tv_rent_time));
        App.click(detail, R.id.ll_connect);
        TextView name = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_name);
        // The popup names the owner's number, which is the user that `owner()` creates.
        assertEquals("确定联系车主 13910008100？", "" + name.getText());

        App.click(detail, R.id.tv_info);
        CarFriendOrderInfoActivity info = App.next(detail, CarFriendOrderInfoActivity.class);
        App.waitFor(() -> text(info, R.id.tv_drive_address).length() > 0);
        assertEquals(order.get("caraddress"), text(info, R.id.tv_drive_address));
        assertEquals(order.get("Allmoney"), text(info, R.id.tv_total_money));
        App.click(detail, R.id.ll_bill_detail);
        Activity bill = App.next(detail, CarFriendBillDetailActivity.class);
        assertTrue(App.texts(bill).contains("" + order.get("carname")));
        App.click(detail, R.id.rl_else_info1);
        App.next(detail, ElseInfoActivity.class);
    }

    /**
     * R11: before pickup the renter uploads two car photos with a note and the odometer (none is refused), and sees them
     * again; during the rental the return photo; the owner his pickup photo.
     */
    @Test
    public void pickupAndReturnPhotos() throws IOException {
        String owner = owner();
        String uid = OrderFlowJobsTest.user("13910008102");
        LocalDateTime day = LocalDate.now().plusDays(3).atTime(10, 0);
        String paid = OrderFlowJobsTest.order(uid, OrderFlowJobsTest.car(owner, "H1101"), day, day.plusDays(1));
        LocalDateTime now = LocalDateTime.now().plusMinutes(1).truncatedTo(ChronoUnit.MINUTES);
        String inUse = OrderFlowJobsTest.order(uid, OrderFlowJobsTest.car(owner, "H1102"), now, now.plusDays(1));
        // Both orders are accepted and then marked paid, so each detail offers the photo rows.
        for (String id : new String[]{paid, inUse}) {
            OrderFlowJobsTest.accept(id);
            OrderFlowJobsTest.paid(id);
        }
        MainActivity main = OrderFlowJobsTest.logIn("13910008102");
        // Storage and camera permissions are granted up front so that neither the picker nor the
        // photo screen stops to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Two solid-colour pictures are written where the picker looks, so choosing up to two
        // pictures always finds them.
        picture("car_front.jpg", Color.BLUE);
        picture("car_side.jpg", Color.RED);

        CarFriendOrderDetailActivity detail = openOrder(main, paid);
        assertEquals("未完成", text(detail, R.id.tv_get_car_state));
        App.click(detail, R.id.ll_get_car_photo);
        SelPhotoActivity photos = App.next(detail, SelPhotoActivity.class);
        assertEquals("拍摄取车照片", text(photos, R.id.tv_title));
        // Submitting with no picture chosen is refused with a toast and the screen stays open.
        App.click(photos, R.id.btn_submit);
        assertEquals("请先上传图片", App.toast());
        choosePictures(photos, 2);
        App.type(photos, R.id.et, "左前门有划痕");
        // After the upload, the detail gets the photo screen's result and marks the pickup-photo
        // row done.
        upload(photos, detail);
        assertEquals("已完成", text(detail, R.id.tv_get_car_state));
        App.click(detail, R.id.ll_get_odometer_photo);
        SelPhotoActivity odometer = App.next(detail, SelPhotoActivity.class);
        choosePictures(odometer, 1);
        upload(odometer, detail);
        assertEquals("已完成", text(detail, R.id.tv_get_odometer_photo));

        // Reopening the detail checks that the done state comes from the server and is not left
        // over on the old screen.
        detail = openOrder(main, paid);
        assertEquals("已完成", text(detail, R.id.tv_get_car_state));
        App.click(detail, R.id.ll_get_car_photo);
        SelPhotoActivity shown = App.next(detail, SelPhotoActivity.class);
        RecyclerView grid = shown.findViewById(R.id.recycler);
        // The grid now shows only the two uploaded photos, which are served back from the
        // backend's files path checked below.
        App.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        FindCarJobsTest.clickRow(grid, 1);
        ImagePagerActivity pager = App.next(shown, ImagePagerActivity.class);
        assertEquals(2, pager.getIntent().getStringArrayListExtra("image_urls").size());
        assertTrue(pager.getIntent().getStringArrayListExtra("image_urls").get(0).startsWith(Backend.BASE + "/files/"));

        // Once the in-use order has started, its detail shows the end countdown, and the same
        // photo row now asks for return photos.
        App.waitUntil(now.plusSeconds(1));
        detail = openOrder(main, inUse);
        assertTrue(App.texts(detail).contains("用车结束倒计时"));
        App.click(detail, R.id.ll_get_car_photo);
        SelPhotoActivity back = App.next(detail, SelPhotoActivity.class);
        assertEquals("拍摄还车照片", text(back, R.id.tv_title));
        choosePictures(back, 1);
        upload(back, detail);
        // The return upload is recorded on the server in the order's return flag.
        assertEquals("1", order(inUse).get("IsUReturncar"));

        main = OrderFlowJobsTest.logIn("13910008100");
        // The owner finds the order through the car's plate, then adds his own pickup photo. He
        // gets no toast to wait for, only the screen closing, and then the owner's pickup flag is
        // checked.
        CarOrderDetailActivity ownerView = OrderFlowJobsTest.ownerOpens(main, "浙AH1101", paid);
        App.click(ownerView, R.id.ll_get_car_photo);
        SelPhotoActivity ownerPhotos = App.next(ownerView, SelPhotoActivity.class);
        choosePictures(ownerPhotos, 1);
        App.click(ownerPhotos, R.id.btn_submit);
        App.waitFor(ownerPhotos::isFinishing);
        assertEquals("1", order(paid).get("IsCGetcar"));
    }

    /**
     * R12: before pickup the booked time is changed (an accepted, unpaid order) and the order shows it with its new fee;
     * on a waiting order a rental across another renter's hours is refused with the app's message.
     */
    @Test
    public void changeBookedTime() {
        String car = OrderFlowJobsTest.car(owner(), "H1201");
        String uid = OrderFlowJobsTest.user("13910008103");
        LocalDate day = LocalDate.now().plusDays(3);
        // The waiting order runs from day 10:00 to the next day's 18:00, and the accepted order
        // covers days 3 and 4 after it. Another renter holds 12:00 to 15:00 on day 6.
        String waiting = OrderFlowJobsTest.order(uid, car, day.atTime(10, 0), day.plusDays(1).atTime(18, 0));
        String accepted = OrderFlowJobsTest.order(uid, car, day.plusDays(3).atTime(10, 0), day.plusDays(4).atTime(18, 0));
        OrderFlowJobsTest.accept(accepted);
        LocalDate taken = day.plusDays(6);
        OrderFlowJobsTest.order(OrderFlowJobsTest.user("13910008104"), car, taken.atTime(12, 0), taken.atTime(15, 0));
        MainActivity main = OrderFlowJobsTest.logIn("13910008103");

        RentCarSelectDateActivity dates = pickupAgain(openChange(main, waiting));
        // The range from 10:00 on day 5 to 18:00 on day 6 covers the other renter's 12:00 to
        // 15:00, so the calendar refuses it.
        pick(dates, taken.minusDays(1), 10);
        pick(dates, taken, 18);
        assertEquals("期间有不可预订时段", App.toast());

        // The fee is kept as a string so that it can be compared with the changed record's value.
        String before = "" + order(accepted).get("Allmoney");
        ChangeOrderTimeActivity change = openChange(main, accepted);
        dates = pickupAgain(change);
        // The new range is days 8 to 10, clear of every other order. It lasts 56 hours against the
        // old 32, so the fee must change.
        LocalDate later = taken.plusDays(2);
        pick(dates, later, 10);
        pick(dates, later.plusDays(2), 18);
        // `done` returns the calendar's choice to the change screen, which shows the new pickup
        // time before it is submitted.
        BookAndPayJobsTest.done(dates, change);
        // The screen writes month and day without zero padding, followed by the chosen hour.
        String newStart = later.getMonthValue() + "月" + later.getDayOfMonth() + "日 10:00";
        assertEquals(newStart, text(change, R.id.tv_get_car_time));
        App.click(change, R.id.btn_submit);
        App.waitForToast("修改成功");

        Map<String, Object> changed = order(accepted);
        assertEquals(newStart, changed.get("timestart"));
        assertTrue(!before.equals(changed.get("Allmoney")));
        CarFriendOrderDetailActivity detail = openOrder(main, accepted);
        // The detail shows the new start, the stored end and the new fee, all taken from the
        // changed record.
        assertEquals(newStart + " 至 " + changed.get("timeend"), text(detail, R.id.tv_rent_time));
        assertEquals(changed.get("Allmoney"), text(detail, R.id.tv_total_money));
    }

    /** R13: a waiting order is cancelled free (a state changed meanwhile is caught first); a paid one shows its penalty, which the payment screen can't pay; the owner's cancel from the detail is charged too. */
    @Test
    public void cancelOrders() {
        String owner = owner();
        String uid = OrderFlowJobsTest.user("13910008105");
        LocalDateTime day = LocalDate.now().plusDays(3).atTime(10, 0);
        String waiting = OrderFlowJobsTest.order(uid, OrderFlowJobsTest.car(owner, "H1301"), day, day.plusHours(8));
        String paid = OrderFlowJobsTest.order(uid, OrderFlowJobsTest.car(owner, "H1302"), day, day.plusDays(1));
        OrderFlowJobsTest.accept(paid);
        OrderFlowJobsTest.paid(paid);
        // The balance is topped up so that the later check can show that the penalty screen took
        // nothing from it.
        BookAndPayJobsTest.topUp(uid, "500.00");
        MainActivity main = OrderFlowJobsTest.logIn("13910008105");

        CancleOrderActivity cancel = openCancel(main, waiting);
        // The owner accepts the order behind the open cancel screen. The app sees the changed
        // state only on submit, then shows its toast and closes.
        ownerAccepts(waiting);
        App.click(cancel, R.id.btn_cancle);
        App.waitForToast("订单状态发生变化，请重新操作");
        assertTrue(cancel.isFinishing());

        // The reopened screen reads the accepted but unpaid order, and it still gets the plain
        // confirmation with no penalty.
        cancel = openCancel(main, waiting);
        App.click(cancel, R.id.btn_cancle);
        App.waitFor(() -> "确认取消该订单？".equals(dialogMessage()));
        positive();
        App.waitForToast("取消成功");
        // The cancellation shows in the renter's state, in the owner's cancelled tab and on the
        // renter's detail screen.
        assertEquals("9", BookAndPayJobsTest.state(waiting).get("userstate"));
        assertEquals("已取消", ownerView(waiting).get("orderstate"));
        CarFriendOrderDetailActivity detail = openOrder(main, waiting);
        assertEquals("订单已取消", text(detail, R.id.tv_state));

        cancel = openCancel(main, paid);
        App.click(cancel, R.id.btn_cancle);
        // A paid order gets the penalty confirmation, and confirming it opens the payment screen
        // with a positive amount.
        App.waitFor(() -> "取消订单会产生违约费用，确认取消？".equals(dialogMessage()));
        positive();
        PayMoneyActivity pay = App.next(cancel, PayMoneyActivity.class);
        App.waitFor(() -> text(pay, R.id.pay_balance_money).length() > 0);
        assertTrue(new BigDecimal(pay.getIntent().getStringExtra("moneys")).signum() > 0);
        // the screen's method names are hidden (empty): no choice pays the penalty, the order stays paid and open
        assertEquals("", text(pay, R.id.tv_money));
        // Submitting with each payment method leaves the order's user state unchanged and the
        // topped-up balance untouched.
        BookAndPayJobsTest.submitEachMethod(pay, R.id.btn_submit, R.id.pay_balance_layout, R.id.ll_zfb, R.id.ll_weixin, R.id.ll_yinlian);
        assertEquals("1", BookAndPayJobsTest.state(paid).get("userstate"));
        assertEquals("500.00", BookAndPayJobsTest.balance(uid));

        // the owner cancels a paid order of a day from its detail: 20 % of the car's 200.00
        String owned = OrderFlowJobsTest.order(uid, OrderFlowJobsTest.car(owner, "H1303"), day, day.plusDays(1));
        OrderFlowJobsTest.accept(owned);
        OrderFlowJobsTest.paid(owned);
        CarOrderDetailActivity ownerDetail = OrderFlowJobsTest.ownerOpens(OrderFlowJobsTest.logIn("13910008100"), "浙AH1303", owned);
        App.click(ownerDetail, R.id.tv_cancle);
        CancleOrderActivity byOwner = App.next(ownerDetail, CancleOrderActivity.class);
        // The cancel screen's requests are allowed to finish before the tap, so that the penalty
        // is known when the dialog asks.
        App.waitForAnswers();
        App.click(byOwner, R.id.btn_cancle);
        App.waitFor(() -> "取消订单会产生违约费用，确认取消？".equals(dialogMessage()));
        positive();
        // The amount is passed as the app formats it, 40.0, which is 20 % of 200.00 for the one
        // day.
        assertEquals("40.0", App.next(byOwner, PayMoneyActivity.class).getIntent().getStringExtra("moneys"));
    }

    // ---- steps ----

    /** Order detail → 编辑订单 → 修改订单时间. */
    private static ChangeOrderTimeActivity openChange(MainActivity main, String orderId) {
        // The detail's order settings lead to the time-change screen, which `App.next` takes from
        // the settings activity.
        CarFriendOrderDetailActivity detail = openOrder(main, orderId);
        App.click(detail, R.id.rl_order_set);
        OrderSetActivity set = App.next(detail, OrderSetActivity.class);
        App.click(set, R.id.rl_change_time);
        return App.next(set, ChangeOrderTimeActivity.class);
    }

    /** 取车时间: the calendar with the booked times, switched to choosing the pickup again. */
    private static RentCarSelectDateActivity pickupAgain(ChangeOrderTimeActivity change) {
        App.click(change, R.id.ll_get_car_time);
        RentCarSelectDateActivity dates = App.next(change, RentCarSelectDateActivity.class);
        ViewPager pager = dates.findViewById(R.id.rent_car_select_date_view_pager);
        // The pager gets its adapter only after the booked times load, so switching to pickup
        // before then would act on an empty calendar.
        App.waitFor(() -> pager.getAdapter() != null);
        // This tap makes the next two picks set a new pickup and return instead of editing only
        // the return.
        App.click(dates, R.id.rent_car_select_date_get_car_layout);
        return dates;
    }

    /** Order detail → 编辑订单 → 取消订单: the cancel screen with its reasons and special days loaded. */
    private static CancleOrderActivity openCancel(MainActivity main, String orderId) {
        CarFriendOrderDetailActivity detail = openOrder(main, orderId);
        App.click(detail, R.id.rl_order_set);
        OrderSetActivity set = App.next(detail, OrderSetActivity.class);
        App.click(set, R.id.rl_cancle_order);
        CancleOrderActivity cancel = App.next(set, CancleOrderActivity.class);
        // The reasons list is checked to be non-empty, which shows that the screen's requests have
        // answered before any tap.
        App.waitForAnswers();
        assertTrue(((RecyclerView) cancel.findViewById(R.id.recycler_reason)).getAdapter().getItemCount() > 0);
        return cancel;
    }

    private static void positive() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog may be a support AlertDialog or a platform one, so the helper clicks the
        // positive button of whichever type it is. The idle then runs the work that the click
        // posts.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        App.idle();
    }

    /** The add cell → 从相册选择 → the picker: taps that many pictures and 确定; the picks come back. */
    private static void choosePictures(SelPhotoActivity photos, int count) {
        RecyclerView grid = photos.findViewById(R.id.recycler);
        // Child 0 of the grid is the add cell, and tapping it opens the popup that offers the
        // album.
        grid.getChildAt(0).performClick();
        App.idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        App.click(popup, R.id.tv_select_photo);
        ImgSelActivity picker = App.next(photos, ImgSelActivity.class);
        GridView pictures = find(picker.getWindow().getDecorView(), GridView.class);
        // Pictures are tapped by index from the first one, so `count` must not be more than the
        // pictures written by `picture`.
        for (int i = 0; i < count; i++) {
            pictures.performItemClick(pictures.getChildAt(i), i, i);
        }
        // The confirm button's text starts with the chosen count, for example `(2/` after two
        // taps. Finding it this way also shows that the picker counted the taps.
        TextView ok = find(picker.getWindow().getDecorView(), TextView.class, "确定(" + count + "/");
        ok.performClick();
        App.deliverResult(picker, photos);
        // The grid then holds the chosen pictures plus the add cell, which is why it expects count
        // + 1.
        App.waitFor(() -> grid.getAdapter().getItemCount() == count + 1);
    }

    /** 提交: the photos are compressed and uploaded; the detail hears the photo row is done. */
    private static void upload(SelPhotoActivity photos, CarFriendOrderDetailActivity detail) {
        // The upload is done once the success toast appears and the screen finishes. Only then is
        // the result delivered, so the detail updates its row.
        App.click(photos, R.id.btn_submit);
        App.waitForToast("上传成功");
        App.waitFor(photos::isFinishing);
        App.deliverResult(photos, detail);
    }

    /** A picture on the phone, where the picker finds it. */
    private static void picture(String name, int color) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Each picture is a 64×48 bitmap filled with one colour and saved as a JPEG at quality 90
        // under the public Pictures folder.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type, String... textStart) {
        // The search is depth first and returns the first view of the type. When a text prefix is
        // given, the view is cast to TextView, so a prefix works only with TextView types.
        if (type.isInstance(root) && (textStart.length == 0 || ("" + ((TextView) root).getText()).startsWith(textStart[0]))) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, textStart);
                if (found != null) {
                    return found;
                }
            }
        }
        // A null result means nothing in the tree matched, and a caller that uses it at once fails
        // with a null pointer.
        return null;
    }

    // ---- preconditions through the server's own books ----

    /** The owner of the cars these tests rent (a user with OrderFlowJobsTest's password, so its logIn works). */
    private static String owner() {
        // All four tests use this number for the owner, and `logIn` later logs in with it to see
        // the owner's side.
        return OrderFlowJobsTest.user("13910008100");
    }

    /** The order as the owner's list of the car shows it (SelectOrder_ListForCar, 已取消 tab). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> ownerView(String orderId) {
        // The car id comes from the order's own record and is then used to list that car's orders.
        String carId = "" + order(orderId).get("carid");
        // Only the first page of state 3, the cancelled tab, is read from the response's `date`
        // list.
        for (Map<String, Object> row : (List<Map<String, Object>>) book("SelectOrder_ListForCar", "carid=" + carId + "&page=1&state=3").get("date")) {
            if (orderId.equals("" + row.get("id"))) {
                return row;
            }
        }
        // An order missing from that page fails the test at once instead of giving back null.
        throw new AssertionError("not in the owner's cancelled orders: " + orderId);
    }
}
