package com.dallafen.rentcar;

import static com.dallafen.rentcar.BookAndPayJobsTest.book;
import static com.dallafen.rentcar.BookAndPayJobsTest.dialogMessage;
import static com.dallafen.rentcar.BookAndPayJobsTest.openOrder;
import static com.dallafen.rentcar.BookAndPayJobsTest.order;
import static com.dallafen.rentcar.BookAndPayJobsTest.ownerAccepts;
import static com.dallafen.rentcar.BookAndPayJobsTest.pick;
import static com.dallafen.rentcar.BookAndPayJobsTest.text;
import static com.dallafen.rentcar.BookAndPayJobsTest.weekday;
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
import com.dallafen.rentcar.ui.activity.ChangeOrderTimeActivity;
import com.dallafen.rentcar.ui.activity.ConfirmOrderActivity;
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
        App.locateAt(30.2741, 120.1551);
    }

    /** R10: the rent list shows a waiting and a paid order; each detail shows its state, info, bill and other info. */
    @Test
    public void followOrders() {
        String uid = BookAndPayJobsTest.certifiedRenter("13910008101");
        LocalDate day = weekday(47);
        String waiting = orderByBook(uid, "7", day, 10, day.plusDays(1), 18);
        String paid = paidOrder(uid, "8", day, 9, day.plusDays(2), 9);
        MainActivity main = FindCarJobsTest.logInAs("13910008101", BookAndPayJobsTest.PASSWORD);

        CarFriendOrderDetailActivity detail = openOrder(main, waiting);
        assertTrue(App.texts(detail).contains("等待车主接单"));
        assertEquals("订单号:" + waiting, text(detail, R.id.tv_order_number));
        App.click(detail, R.id.ll_connect);
        assertEquals("车主尚未同意接单,无法联系车主!", App.toast());

        detail = openOrder(main, paid);
        Map<String, Object> order = order(paid);
        assertTrue(App.texts(detail).contains("开始用车倒计时"));
        assertEquals(order.get("timestart") + " 至 " + order.get("timeend"), text(detail, R.id.tv_rent_time));
        App.click(detail, R.id.ll_connect);
        TextView name = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_name);
        assertEquals("确定联系车主 " + order.get("carusername") + "？", "" + name.getText());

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

    /** R11: pickup photos (two from the picker, with a note) and the odometer photo are uploaded, then shown again; none is refused. */
    @Test
    public void pickupPhotos() throws IOException {
        String uid = BookAndPayJobsTest.certifiedRenter("13910008102");
        LocalDate day = weekday(51);
        String paid = paidOrder(uid, "6", day, 10, day.plusDays(1), 18);
        MainActivity main = FindCarJobsTest.logInAs("13910008102", BookAndPayJobsTest.PASSWORD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        picture("car_front.jpg", Color.BLUE);
        picture("car_side.jpg", Color.RED);

        CarFriendOrderDetailActivity detail = openOrder(main, paid);
        assertEquals("未完成", text(detail, R.id.tv_get_car_state));
        App.click(detail, R.id.ll_get_car_photo);
        SelPhotoActivity photos = App.next(detail, SelPhotoActivity.class);
        assertEquals("拍摄取车照片", text(photos, R.id.tv_title));
        App.click(photos, R.id.btn_submit);
        assertEquals("请先上传图片", App.toast());
        choosePictures(photos, 2);
        App.type(photos, R.id.et, "左前门有划痕");
        upload(photos, detail);
        assertEquals("已完成", text(detail, R.id.tv_get_car_state));

        App.click(detail, R.id.ll_get_odometer_photo);
        SelPhotoActivity odometer = App.next(detail, SelPhotoActivity.class);
        choosePictures(odometer, 1);
        upload(odometer, detail);
        assertEquals("已完成", text(detail, R.id.tv_get_odometer_photo));

        detail = openOrder(main, paid);
        assertEquals("已完成", text(detail, R.id.tv_get_car_state));
        App.click(detail, R.id.ll_get_car_photo);
        SelPhotoActivity shown = App.next(detail, SelPhotoActivity.class);
        RecyclerView grid = shown.findViewById(R.id.recycler);
        App.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        grid.getChildAt(1).performClick();
        App.idle();
        ImagePagerActivity pager = App.next(shown, ImagePagerActivity.class);
        assertEquals(2, pager.getIntent().getStringArrayListExtra("image_urls").size());
        assertTrue(pager.getIntent().getStringArrayListExtra("image_urls").get(0).startsWith(Backend.BASE + "/files/"));
    }

    /** R12: before pickup the time is changed; a rental across another order's hours is refused with the app's message. */
    @Test
    public void changeBookedTime() {
        String uid = BookAndPayJobsTest.certifiedRenter("13910008103");
        String other = BookAndPayJobsTest.certifiedRenter("13910008104");
        MainActivity main = FindCarJobsTest.logInAs("13910008103", BookAndPayJobsTest.PASSWORD);
        LocalDate day = weekday(30);
        String orderId = BookAndPayJobsTest.bookThroughApp(main, 4, day, 10, day.plusDays(1), 18);
        String carId = "" + order(orderId).get("carid");
        LocalDate taken = weekday(37);
        orderByBook(other, carId, taken, 12, taken, 15);
        String before = "" + order(orderId).get("Allmoney");

        CarFriendOrderDetailActivity detail = openOrder(main, orderId);
        App.click(detail, R.id.rl_order_set);
        OrderSetActivity set = App.next(detail, OrderSetActivity.class);
        App.click(set, R.id.rl_change_time);
        ChangeOrderTimeActivity change = App.next(set, ChangeOrderTimeActivity.class);
        App.click(change, R.id.ll_get_car_time);
        RentCarSelectDateActivity dates = App.next(change, RentCarSelectDateActivity.class);
        App.waitFor(() -> ((android.support.v4.view.ViewPager) dates.findViewById(R.id.rent_car_select_date_view_pager)).getAdapter() != null);
        App.click(dates, R.id.rent_car_select_date_get_car_layout);
        pick(dates, taken.minusDays(1), 10);
        pick(dates, taken, 18);
        assertEquals("期间有不可预订时段", App.toast());
        LocalDate later = weekday(44);
        App.click(dates, R.id.rent_car_select_date_get_car_layout);
        pick(dates, later, 10);
        pick(dates, later.plusDays(2), 18);
        BookAndPayJobsTest.done(dates, change);
        assertEquals(later.getMonthValue() + "月" + later.getDayOfMonth() + "日 10:00", text(change, R.id.tv_get_car_time));
        App.click(change, R.id.btn_submit);
        App.waitForToast("修改成功");

        Map<String, Object> changed = order(orderId);
        assertEquals(later.getMonthValue() + "月" + later.getDayOfMonth() + "日 10:00", changed.get("timestart"));
        assertTrue(!before.equals(changed.get("Allmoney")));
        detail = openOrder(main, orderId);
        assertEquals(changed.get("timestart") + " 至 " + changed.get("timeend"), text(detail, R.id.tv_rent_time));
    }

    /** R13: a waiting order is cancelled free (a state changed meanwhile is caught first); a paid one pays its penalty from the balance. */
    @Test
    public void cancelOrders() {
        String uid = BookAndPayJobsTest.certifiedRenter("13910008105");
        LocalDate day = weekday(54);
        String waiting = orderByBook(uid, "3", day, 10, day.plusDays(1), 18);
        String paid = paidOrder(uid, "4", day, 10, day.plusDays(1), 18);
        BookAndPayJobsTest.topUp(uid, "500.00");
        MainActivity main = FindCarJobsTest.logInAs("13910008105", BookAndPayJobsTest.PASSWORD);

        CancleOrderActivity cancel = openCancel(main, waiting);
        ownerAccepts(waiting);
        App.click(cancel, R.id.btn_cancle);
        App.waitForToast("订单状态发生变化，请重新操作");
        assertTrue(cancel.isFinishing());

        cancel = openCancel(main, waiting);
        App.click(cancel, R.id.btn_cancle);
        App.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("确认取消该订单？", dialogMessage());
        positive();
        App.waitForToast("取消成功");
        assertEquals("9", BookAndPayJobsTest.state(waiting).get("userstate"));
        assertEquals("已取消", ownerView(waiting).get("orderstate"));
        CarFriendOrderDetailActivity detail = openOrder(main, waiting);
        assertEquals("订单已取消", text(detail, R.id.tv_state));

        cancel = openCancel(main, paid);
        App.click(cancel, R.id.btn_cancle);
        App.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("取消订单会产生违约费用，确认取消？", dialogMessage());
        positive();
        PayMoneyActivity pay = App.next(cancel, PayMoneyActivity.class);
        App.waitFor(() -> text(pay, R.id.pay_balance_money).length() > 0);
        BigDecimal penalty = new BigDecimal(text(pay, R.id.tv_money));
        assertTrue(penalty.signum() > 0);
        App.click(pay, R.id.pay_balance_layout);
        App.click(pay, R.id.btn_submit);
        App.waitForToast("取消成功");
        assertEquals("9", BookAndPayJobsTest.state(paid).get("userstate"));
        BigDecimal refunded = new BigDecimal("500.00").add(new BigDecimal("" + order(paid).get("Allmoney"))).subtract(penalty);
        assertEquals(refunded.setScale(2).toString(), BookAndPayJobsTest.balance(uid));
    }

    // ---- steps ----

    /** Order detail → 编辑订单 → 取消订单: the cancel screen with its reasons loaded. */
    private static CancleOrderActivity openCancel(MainActivity main, String orderId) {
        CarFriendOrderDetailActivity detail = openOrder(main, orderId);
        App.click(detail, R.id.rl_order_set);
        OrderSetActivity set = App.next(detail, OrderSetActivity.class);
        App.click(set, R.id.rl_cancle_order);
        CancleOrderActivity cancel = App.next(set, CancleOrderActivity.class);
        RecyclerView reasons = cancel.findViewById(R.id.recycler_reason);
        App.waitFor(() -> reasons.getAdapter().getItemCount() > 0);
        return cancel;
    }

    private static void positive() {
        Dialog dialog = ShadowDialog.getLatestDialog();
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
        grid.getChildAt(0).performClick();
        App.idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        App.click(popup, R.id.tv_select_photo);
        ImgSelActivity picker = App.next(photos, ImgSelActivity.class);
        GridView pictures = find(picker.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < count; i++) {
            pictures.performItemClick(pictures.getChildAt(i), i, i);
        }
        TextView ok = find(picker.getWindow().getDecorView(), TextView.class, "确定(" + count + "/");
        ok.performClick();
        App.deliverResult(picker, photos);
        App.waitFor(() -> grid.getAdapter().getItemCount() == count + 1);
    }

    /** 提交: the photos are compressed and uploaded; the detail hears the photo row is done. */
    private static void upload(SelPhotoActivity photos, CarFriendOrderDetailActivity detail) {
        App.click(photos, R.id.btn_submit);
        App.waitForToast("上传成功");
        App.waitFor(photos::isFinishing);
        App.deliverResult(photos, detail);
    }

    /** A picture on the phone, where the picker finds it. */
    private static void picture(String name, int color) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type, String... textStart) {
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
        return null;
    }

    // ---- preconditions through the server's own books ----

    /** An order booked by the books the app calls (InsertOrder), with fees as the confirm screen sends them. */
    static String orderByBook(String uid, String carId, LocalDate d1, int h1, LocalDate d2, int h2) {
        String price = "" + book("GetCarSingleForId", "carid=" + carId).get("carprice");
        int days = (int) (d2.toEpochDay() - d1.toEpochDay()) + (h2 > h1 ? 1 : 0);
        BigDecimal rent = new BigDecimal(price).multiply(new BigDecimal(days));
        String start = d1.getMonthValue() + "月" + d1.getDayOfMonth() + "日 " + String.format("%02d:00", h1);
        String end = d2.getMonthValue() + "月" + d2.getDayOfMonth() + "日 " + String.format("%02d:00", h2);
        String code = "{\"getCarYear\":\"" + d1.getYear() + "\",\"rentCarYear\":\"" + d2.getYear() + "\",\"getCarTime\":\""
                + start + "\",\"rentCarTime\":\"" + end + "\"}";
        Map<String, Object> answer = book("InsertOrder", "carid=" + carId + "&uid=" + uid + "&automatic=0"
                + "&starttime=" + AccountJobsTest.enc(start) + "&endtime=" + AccountJobsTest.enc(end)
                + "&Deductible=0&guaranteemoney=0.00&oilmoney=0.00&carmoney=" + rent.setScale(2) + "&deposit=1000.00"
                + "&platformmoney=60.00&Illegalmoney=1500.00&Allmoney=" + rent.add(new BigDecimal("2560")).setScale(2)
                + "&dayprice=" + price + "&daycount=" + days + "&code=" + AccountJobsTest.enc(code));
        assertEquals("" + answer.get("describe"), "success", answer.get("msg"));
        return "" + answer.get("orderid");
    }

    /** An order the owner accepted and the renter paid from a balance topped up for it. */
    static String paidOrder(String uid, String carId, LocalDate d1, int h1, LocalDate d2, int h2) {
        String orderId = orderByBook(uid, carId, d1, h1, d2, h2);
        ownerAccepts(orderId);
        BookAndPayJobsTest.topUp(uid, "" + order(orderId).get("Allmoney"));
        assertEquals("success", book("PayForOrder", "orderid=" + orderId + "&payway=" + AccountJobsTest.enc("余额")).get("msg"));
        return orderId;
    }

    /** The order as the owner's list of the car shows it (SelectOrder_ListForCar, 已取消 tab). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> ownerView(String orderId) {
        String carId = "" + order(orderId).get("carid");
        for (Map<String, Object> row : (List<Map<String, Object>>) book("SelectOrder_ListForCar", "carid=" + carId + "&page=1&state=3").get("date")) {
            if (orderId.equals("" + row.get("id"))) {
                return row;
            }
        }
        throw new AssertionError("not in the owner's cancelled orders: " + orderId);
    }
}
