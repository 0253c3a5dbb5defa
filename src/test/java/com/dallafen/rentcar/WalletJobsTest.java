/*
 * Drives the rent-car app under Robolectric through its wallet: balance and statement, withdrawal,
 * coupons and invoices. Each test first builds server-side state with direct calls: book,
 * paidOrder to create and pay orders, refund, and DoneOrder or CancelOrderForUser to end them. It
 * then logs in through the UI and walks the activities with the App helpers, checking texts,
 * toasts and whether screens finish. Registration, login, car creation and the order screens come
 * from the other job tests' static helpers. Each test registers its own phone numbers, and the
 * tests share no state beyond what Backend.start sets up before each one.
 */
package com.dallafen.rentcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.dallafen.rentcar.ui.activity.AccountBalanceActivity;
import com.dallafen.rentcar.ui.activity.AccountBalanceWithdrawActivity;
import com.dallafen.rentcar.ui.activity.AccountDetailActivity;
import com.dallafen.rentcar.ui.activity.CanUseCouponActivity;
import com.dallafen.rentcar.ui.activity.ConfirmOrderActivity;
import com.dallafen.rentcar.ui.activity.CouponActivity;
import com.dallafen.rentcar.ui.activity.FindCarNowActivity;
import com.dallafen.rentcar.ui.activity.IDCardCertificationThreeActivity;
import com.dallafen.rentcar.ui.activity.MainActivity;
import com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity;
import com.dallafen.rentcar.ui.activity.ShuttleActivity;
import com.dallafen.rentcar.ui.activity.StrokeInvoiceElectronicActivity;
import com.dallafen.rentcar.ui.activity.StrokeInvoiceOneActivity;
import com.dallafen.rentcar.ui.activity.StrokeInvoicePaperActivity;
import com.dallafen.rentcar.ui.activity.StrokeInvoiceTwoActivity;
import com.dallafen.rentcar.ui.activity.WebLoadingActivity;
import com.dallafen.rentcar.utils.pay.alipay.AlipayHelper;
import com.dallafen.rentcar.widget.WheelView;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs W1-W4 (issue 21): balance and statement, withdraw, coupons, invoices. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * Payway of every order paid in paidOrder, and of the one cancellation in balanceAndStatement
     * that carries a penalty.
     */
    private static final String ALIPAY = "支付宝";

    @Before
    public void setUp() {
        // Runs before each test, ahead of every book call and login below.
        Backend.start();
    }

    /**
     * W1: a renter's balance from eleven refunded orders and its statement, a page of ten then the next one on
     * scrolling; the owner's balance and statement from the penalty one of those orders paid him.
     */
    @Test
    public void balanceAndStatement() {
        String owner = CreditJobsTest.register("13900085001");
        String renter = CreditJobsTest.register("13900085002");
        String car = OwnerCarJobsTest.carByBooks(owner, "H8501", "101", "1");
        LocalDate day = BookAndPayJobsTest.weekday(20);
        // Eleven orders of 100.00 through 110.00 (i = 0 gives 100.00, i = 10 gives 110.00) sum to
        // 11 × 100 + (0 + 1 + … + 10) = 1155.00, the renter balance expected below.
        for (int i = 0; i < 11; i++) {
            String order = paidOrder(car, renter, day.atTime(10, 0), day.atTime(18, 0), "" + (100 + i) + ".00", "");
            // Only the first cancellation (i = 0) pays 50 by Alipay, and that amount later shows
            // as the owner's balance of 50.00. The renter's expected 1155.00 is the full sum of
            // the eleven orders, so the penalty is expected to leave that balance untouched.
            book("CancelOrderForUser", "orderid", order, "uid", renter, "rid", "201", "moneys", i == 0 ? "50" : "0",
                    "payway", i == 0 ? ALIPAY : "");
        }

        MainActivity main = CreditJobsTest.login("13900085002");
        AccountBalanceActivity balance = openBalance(main, "13900085002");
        App.waitFor(() -> "1155.00".equals(CreditJobsTest.text(balance, R.id.account_balance_money)));
        App.click(balance, R.id.account_balance_detail);
        AccountDetailActivity detail = App.next(balance, AccountDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.account_detail_list);
        // Eleven items for a first page of ten rows: the adapter counts one item beyond the rows.
        // After the next page it holds twelve, eleven rows plus that item, which then reads 没有更多了.
        App.waitFor(() -> list.getAdapter().getItemCount() == 11);
        // The first row is +110.00, the last order created (i = 10), so the statement lists newest
        // first. The +100.00 of i = 0 appears only after the second page has loaded.
        assertEquals("订单退款", App.texts(list.getChildAt(0)).get(0));
        assertEquals("+110.00", App.texts(list.getChildAt(0)).get(1));
        // The second page loads only after the list has been dragged to its end and has come to
        // rest there; see dragUp.
        dragUp(list);
        App.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Lets the freshly loaded rows be bound and laid out before their texts are read.
        App.idle();
        assertTrue(App.texts(detail).contains("+100.00"));
        assertTrue(App.texts(detail).contains("没有更多了"));
        AccountJobsTest.logOut(main);

        main = CreditJobsTest.login("13900085001");
        AccountBalanceActivity ownerBalance = openBalance(main, "13900085001");
        // 50.00 is the penalty paid on the first cancellation above, credited to the car's owner.
        App.waitFor(() -> "50.00".equals(CreditJobsTest.text(ownerBalance, R.id.account_balance_money)));
        App.click(ownerBalance, R.id.account_balance_detail);
        AccountDetailActivity ownerDetail = App.next(ownerBalance, AccountDetailActivity.class);
        App.waitFor(() -> App.texts(ownerDetail).contains("违约金收入"));
        assertTrue(App.texts(ownerDetail).contains("+50.00"));
    }

    /**
     * W2: withdrawing needs a certified ID; the form's own checks, a card of another bank than chosen, more than the
     * balance refused by the server; then the withdrawal lowers the balance and shows in the statement.
     */
    @Test
    public void withdraw() {
        // A user with no certified ID, balance 0.00: tapping withdraw must lead to the ID
        // certification screen instead of the withdraw form.
        CreditJobsTest.register("13900086002");
        MainActivity main = CreditJobsTest.login("13900086002");
        AccountBalanceActivity first = openBalance(main, "13900086002");
        App.waitFor(() -> "0.00".equals(CreditJobsTest.text(first, R.id.account_balance_money)));
        App.click(first, R.id.account_balance_withdraw);
        App.next(first, IDCardCertificationThreeActivity.class);
        AccountJobsTest.logOut(main);

        String uid = CreditJobsTest.register("13900086001");
        // Certification comes before the withdraw form is opened, and the refund of 300.00 is the
        // whole balance checked at 122.
        CreditJobsTest.certified(uid, "周八六", CreditJobsTest.idno("13900086001"));
        refund(uid, "300.00");
        MainActivity home = CreditJobsTest.login("13900086001");
        CreditJobsTest.openMine(home, "周先生");
        App.click(home, R.id.mine_wdye_layout);
        // Started through a controller, not App.next, so that 153 can pause and resume it after
        // the form closes.
        ActivityController<AccountBalanceActivity> screen = CreditJobsTest.startControlled(home, AccountBalanceActivity.class);
        AccountBalanceActivity balance = screen.get();
        App.waitFor(() -> "300.00".equals(CreditJobsTest.text(balance, R.id.account_balance_money)));
        App.click(balance, R.id.account_balance_withdraw);
        AccountBalanceWithdrawActivity form = App.next(balance, AccountBalanceWithdrawActivity.class);
        assertEquals("周八六", CreditJobsTest.text(form, R.id.account_balance_withdraw_name));
        // This field only shows the balance. The amount to withdraw goes in the separate field
        // _money_2, which starts empty (see 136).
        assertEquals("300.00", CreditJobsTest.text(form, R.id.account_balance_withdraw_money));

        // Each click answers only the first failing check, so the form's own checks come in this
        // order: card empty, card number invalid, amount empty, no bank chosen. These toasts are
        // read at once after the click, while the server's refusals from 142 on are awaited with
        // waitForToast.
        App.click(form, R.id.account_balance_withdraw_commit);
        assertEquals("银行卡号不能为空", App.toast());
        // This number fails the form's card check; the one typed at 133 passes it.
        App.type(form, R.id.account_balance_withdraw_number, "6225880000000010");
        App.click(form, R.id.account_balance_withdraw_commit);
        assertEquals("请输入正确的银行卡号", App.toast());
        App.type(form, R.id.account_balance_withdraw_number, "6225880000000019");
        // The field regroups the typed digits in fours separated by spaces.
        assertEquals("6225 8800 0000 0019", CreditJobsTest.text(form, R.id.account_balance_withdraw_number));
        App.click(form, R.id.account_balance_withdraw_commit);
        assertEquals("提现金额不能为空", App.toast());
        App.type(form, R.id.account_balance_withdraw_money_2, "100");
        App.click(form, R.id.account_balance_withdraw_commit);
        assertEquals("请选择开户银行", App.toast());
        // Row 2 of the bank wheel gives 中国银行, which the server refuses as not matching the card.
        // Row 5 gives 招商银行, which it accepts at 149.
        chooseBank(form, 2, "中国银行");
        App.click(form, R.id.account_balance_withdraw_commit);
        App.waitForToast("开户行不一致");
        chooseBank(form, 5, "招商银行");
        // One cent over the 300.00 balance: the server refuses it and the form stays open (147).
        App.type(form, R.id.account_balance_withdraw_money_2, "300.01");
        App.click(form, R.id.account_balance_withdraw_commit);
        App.waitForToast("提现金额超过账户余额");
        assertFalse(form.isFinishing());
        // 100 passes every check. The form finishes and the balance drops to 300.00 − 100 = 200.00
        // (154).
        App.type(form, R.id.account_balance_withdraw_money_2, "100");
        App.click(form, R.id.account_balance_withdraw_commit);
        App.waitForToast("提现成功，提现金额会在1-3个工作日到账");
        assertTrue(form.isFinishing());

        // Takes the balance screen through pause and resume, as when coming back from the finished
        // form, before waiting for the new amount.
        screen.pause().resume();
        App.waitFor(() -> "200.00".equals(CreditJobsTest.text(balance, R.id.account_balance_money)));
        App.click(balance, R.id.account_balance_detail);
        AccountDetailActivity detail = App.next(balance, AccountDetailActivity.class);
        App.waitFor(() -> App.texts(detail).contains("余额提现"));
        assertTrue(App.texts(detail).contains("-100.00"));
    }

    /**
     * W3: the novice coupons of a new user by state (one used by an order), "use" opens the find-car list or the
     * shuttle booking, the rules page; at checkout the coupon the order qualifies for lowers its fee.
     */
    @Test
    public void coupons() {
        String tel = "13900087001";
        String uid = CreditJobsTest.register(tel);
        CreditJobsTest.certified(uid, "吴八七", CreditJobsTest.idno(tel));
        // Registers the driving licence data for this user on the server as well as the certified
        // ID.
        book("FirstAuthentication", "uid", uid, "name", "吴八七", "idno", CreditJobsTest.idno(tel),
                "starttime", "2012-06-01", "Drivertype", "C1", "Drivernumber", "320871201206");
        String owner = CreditJobsTest.register("13900087002");
        String car = OwnerCarJobsTest.carByBooks(owner, "H8701", "101", "1");
        // The user's unused 50.00 coupon, found on the server, is spent on a 500.00 order. That
        // moves it to the used tab (193), whose text reads 租车订单满300元可用, a condition the 500.00
        // order meets.
        String fifty = ticketId(uid, "50.00");
        LocalDate day = BookAndPayJobsTest.weekday(25);
        paidOrder(car, uid, day.atTime(9, 0), day.atTime(19, 0), "500.00", fifty);

        App.locateAt(30.2741, 120.1551);
        MainActivity main = CreditJobsTest.login(tel);
        App.runStartedServices();
        App.click(main, R.id.main_mine_layout);
        App.click(main, R.id.mine_yhj_layout);
        CouponActivity coupons = App.next(main, CouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.coupon_list);
        // After the 50.00 coupon was used, two unused ones remain: 100 for rentals of three days
        // and 20 for shuttle orders.
        App.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(App.texts(list).containsAll(List.of("100", "租车满3天可用", "20", "接送机订单可用", "立即使用")));
        // Using the rental coupon opens the find-car list, and using the shuttle coupon opens the
        // shuttle booking.
        OwnerCarJobsTest.clickRow(list, "租车满3天可用");
        App.next(coupons, FindCarNowActivity.class);
        OwnerCarJobsTest.clickRow(list, "接送机订单可用");
        App.next(coupons, ShuttleActivity.class);

        App.click(coupons, R.id.coupon_already_use_layout);
        App.waitFor(() -> list.getAdapter().getItemCount() == 1 && App.texts(list).contains("已使用"));
        assertTrue(App.texts(list).contains("租车订单满300元可用"));
        OwnerCarJobsTest.clickRow(list, "租车订单满300元可用");
        // A used coupon's row starts no activity.
        assertEquals(null, shadowOf(coupons).getNextStartedActivity());
        App.idleFor(1000);
        App.click(coupons, R.id.coupon_overdue_layout);
        // The new user has no expired coupons, so this tab shows an empty list.
        App.waitFor(() -> list.getAdapter().getItemCount() == 0);
        App.click(coupons, R.id.coupon_instruction);
        App.next(coupons, WebLoadingActivity.class);

        // checkout: three days qualify for the 100 off coupon, the shuttle one is not offered
        App.click(main, R.id.main_find_car_layout);
        RecyclerView cars = main.findViewById(R.id.new_find_car_new_list);
        App.waitFor(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() > 5);
        ConfirmOrderActivity confirm = BookAndPayJobsTest.confirmOrder(main, 4);
        LocalDate start = BookAndPayJobsTest.weekday(45);
        RentCarSelectDateActivity dates = BookAndPayJobsTest.openDates(confirm);
        // Picks start and start + 3 days, both at 10:00: a three-day rental, which meets the 100
        // coupon's condition.
        BookAndPayJobsTest.pick(dates, start, 10);
        BookAndPayJobsTest.pick(dates, start.plusDays(3), 10);
        BookAndPayJobsTest.done(dates, confirm);
        // Fee before any coupon, compared with the discounted fee at 224 within a tolerance of
        // 0.001.
        double before = Double.parseDouble(CreditJobsTest.text(confirm, R.id.tv_paymoney));
        App.click(confirm, R.id.ll_discount_layout);
        CanUseCouponActivity usable = App.next(confirm, CanUseCouponActivity.class);
        RecyclerView offered = usable.findViewById(R.id.can_use_coupon_list);
        // Only the rental coupon is offered; the 20 shuttle coupon is not usable for a car order.
        App.waitFor(() -> offered.getAdapter().getItemCount() == 1);
        assertTrue(App.texts(offered).contains("租车满3天可用"));
        offered.getChildAt(0).performClick();
        App.idle();
        assertTrue(usable.isFinishing());
        // Robolectric does not route a finished activity's result back to its caller on its own,
        // so the test passes it to confirm.
        App.deliverResult(usable, confirm);
        assertEquals("- ￥100", CreditJobsTest.text(confirm, R.id.ll_discount_text));
        assertEquals(before - 100, Double.parseDouble(CreditJobsTest.text(confirm, R.id.tv_paymoney)), 0.001);
    }

    /**
     * W4: done trips to invoice; an e-invoice for two of them (nothing chosen and a bad email stop on the screens),
     * then a paper one whose postage Alipay leaves unpaid until the test's own call pays it.
     */
    @Test
    public void invoices() {
        String owner = CreditJobsTest.register("13900088001");
        String first = CreditJobsTest.register("13900088002");
        String second = CreditJobsTest.register("13900088003");
        String[] cars = {OwnerCarJobsTest.carByBooks(owner, "H8801", "101", "1"),
                OwnerCarJobsTest.carByBooks(owner, "H8802", "102", "1"), OwnerCarJobsTest.carByBooks(owner, "H8803", "101", "1")};
        // Starts one minute ahead on a whole minute. paidOrder sends times through shortTime,
        // which keeps only hour and minute, so the order starts exactly at start.
        LocalDateTime start = LocalDateTime.now().plusMinutes(1).withSecond(0).withNano(0);
        // The first renter's two trips total 200 + 300 = 500.00 (256 and 261). The second renter
        // has one trip of 260.00 (281).
        String[] orders = {paidOrder(cars[0], first, start, start.plusDays(1), "200.00", ""),
                paidOrder(cars[1], first, start, start.plusDays(1), "300.00", ""),
                paidOrder(cars[2], second, start, start.plusDays(1), "260.00", "")};
        // Waits until the trips have begun, so that DoneOrder is sent for orders already under
        // way.
        App.waitUntil(start.plusSeconds(1));
        for (String order : orders) {
            // Only the third order belongs to the second renter; the other two are the first
            // renter's.
            String renter = order.equals(orders[2]) ? second : first;
            // Each order needs both ends closed: DoneOrder of type user by its renter, then of
            // type car by the owner with a mileage of 120.
            assertEquals("success", book("DoneOrder", "orderid", order, "type", "user", "uid", renter, "moneys", "0",
                    "Allmileage", "0", "payway", "").get("msg"));
            assertEquals("success", book("DoneOrder", "orderid", order, "type", "car", "uid", owner, "moneys", "0",
                    "Allmileage", "120", "payway", "").get("msg"));
        }

        MainActivity main = CreditJobsTest.login("13900088002");
        StrokeInvoiceOneActivity trips = openInvoices(main, "13900088002", 2);
        // Next with no trip ticked stops on the trips screen with 没有选择行程.
        App.click(trips, R.id.stroke_invoice_next);
        assertEquals("没有选择行程", App.toast());
        App.click(trips, R.id.stroke_invoice_all_select);
        assertEquals("500.00", CreditJobsTest.text(trips, R.id.stroke_invoice_total_money));
        App.click(trips, R.id.stroke_invoice_next);
        StrokeInvoiceTwoActivity kind = App.next(trips, StrokeInvoiceTwoActivity.class);
        App.click(kind, R.id.stroke_invoice_electronic_layout);
        StrokeInvoiceElectronicActivity email = App.next(kind, StrokeInvoiceElectronicActivity.class);
        assertEquals("500.00", CreditJobsTest.text(email, R.id.stroke_invoice_electronic_money));
        App.click(email, R.id.stroke_invoice_electronic_commit);
        assertEquals("请输入公司抬头", App.toast());
        App.type(email, R.id.stroke_invoice_electronic_company, "杭州八八科技有限公司");
        App.type(email, R.id.stroke_invoice_electronic_email, "finance88");
        App.click(email, R.id.stroke_invoice_electronic_commit);
        assertEquals("请输入正确的邮箱地址", App.toast());
        App.type(email, R.id.stroke_invoice_electronic_email, "finance88@example.com");
        App.click(email, R.id.stroke_invoice_electronic_commit);
        App.waitForToast("开票成功");
        // A successful e-invoice finishes all three screens of the flow at once.
        assertTrue(email.isFinishing() && kind.isFinishing() && trips.isFinishing());
        // Both trips are invoiced now, so the reopened list shows its empty view instead of rows.
        StrokeInvoiceOneActivity again = openInvoices(main, "13900088002", 0);
        assertTrue(again.findViewById(R.id.empty).isShown());
        AccountJobsTest.logOut(main);

        // Clears the toasts recorded so far, so that showedToast at 300 cannot see the first
        // renter's 开票成功.
        ShadowToast.reset();
        main = CreditJobsTest.login("13900088003");
        trips = openInvoices(main, "13900088003", 1);
        RecyclerView list = trips.findViewById(R.id.stroke_invoice_list);
        App.click(list.getChildAt(0), R.id.stroke_invoice_list_item_select);
        assertEquals("260.00", CreditJobsTest.text(trips, R.id.stroke_invoice_total_money));
        App.click(trips, R.id.stroke_invoice_next);
        kind = App.next(trips, StrokeInvoiceTwoActivity.class);
        App.click(kind, R.id.stroke_invoice_paper_layout);
        StrokeInvoicePaperActivity paper = App.next(kind, StrokeInvoicePaperActivity.class);
        App.type(paper, R.id.stroke_invoice_paper_company, "南京八八贸易有限公司");
        App.type(paper, R.id.stroke_invoice_paper_receive_name, "郑八八");
        App.type(paper, R.id.stroke_invoice_paper_mobile, "13900088003");
        App.type(paper, R.id.stroke_invoice_paper_address, "中山路88号");
        App.click(paper, R.id.stroke_invoice_paper_commit);
        assertEquals("请选择所在地区", App.toast());
        App.click(paper, R.id.stroke_invoice_paper_area_layout);
        Dialog area = App.dialog();
        // Confirms the area dialog without changing it; the default selection fills 浙江省 and 萧山区.
        OwnerCarJobsTest.clickText(area.getWindow().getDecorView(), "确定");
        assertEquals("浙江省", CreditJobsTest.text(paper, R.id.stroke_invoice_paper_province));
        assertEquals("萧山区", CreditJobsTest.text(paper, R.id.stroke_invoice_paper_district));
        // This commit pays postage by Alipay, which here is not answered as paid: the screen stays
        // open and no success toast appears.
        App.click(paper, R.id.stroke_invoice_paper_commit);
        App.idleFor(1000);
        assertFalse(paper.isFinishing());
        assertFalse(ShadowToast.showedToast("开票成功"));
        // The next Alipay payment is answered as paid, so the commit at 302 succeeds.
        AlipayHelper.answerNextPaymentPaid();
        App.click(paper, R.id.stroke_invoice_paper_commit);
        App.waitForToast("开票成功");
        assertTrue(paper.isFinishing() && kind.isFinishing() && trips.isFinishing());
        // After the invoice, the server's Selectkp_List for the second renter must report a count
        // of "0".
        Map<String, Object> none = book("Selectkp_List", "uid", second, "page", "1");
        assertEquals("0", none.get("count"));
    }

    // ---- steps through the app ----

    /** Mine tab → 我的余额, once the user's data came back. */
    private static AccountBalanceActivity openBalance(MainActivity main, String name) {
        CreditJobsTest.openMine(main, name);
        App.click(main, R.id.mine_wdye_layout);
        return App.next(main, AccountBalanceActivity.class);
    }

    /** Mine tab → 我的余额 → 开票: the trips list with that many rows loaded. */
    private static StrokeInvoiceOneActivity openInvoices(MainActivity main, String name, int rows) {
        AccountBalanceActivity balance = openBalance(main, name);
        App.click(balance, R.id.account_balance_invoice_layout);
        StrokeInvoiceOneActivity trips = App.next(balance, StrokeInvoiceOneActivity.class);
        RecyclerView list = trips.findViewById(R.id.stroke_invoice_list);
        // Zero rows is awaited through the empty view. Otherwise the list's laid-out children are
        // counted, not the adapter's items.
        App.waitFor(() -> rows == 0 ? trips.findViewById(R.id.empty).isShown() : list.getChildCount() == rows);
        return trips;
    }

    /** A finger drags the list up to its end, holds still, and lets go (no fling): the list settles idle there. */
    private static void dragUp(RecyclerView list) {
        // The finger goes down at y = 400 and moves 40 px up every 16 ms. It stops once the list
        // can scroll no further, or after 500 moves (20000 px).
        long t = SystemClock.uptimeMillis();
        int y = 400;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 0; i < 500 && list.canScrollVertically(1); i++) {
            y -= 40;
            t += 16;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        // A last move a full second later at the same y: the finger holds still, so there is no
        // speed left at ACTION_UP and the list does not fling past where it rests.
        t += 1000;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 50, y, 0));
        App.idle();
    }

    /** The bank wheel of the withdraw form: drags to the row and confirms. */
    private static void chooseBank(AccountBalanceWithdrawActivity form, int row, String bank) {
        App.click(form, R.id.account_balance_withdraw_bank);
        // Reads the popup that the bank field's click just opened, through Robolectric's record of
        // the latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        WheelView wheel = content.findViewById(R.id.bank_wheel);
        BookAndPayJobsTest.wheel(wheel, row);
        App.click(content, R.id.bank_finish);
        // Confirming must close the popup and put the chosen bank's name on the form.
        assertFalse(popup.isShowing());
        assertEquals(bank, CreditJobsTest.text(form, R.id.account_balance_withdraw_bank));
    }

    // ---- preconditions through the server's own books ----

    /** An order of the renter on the car, accepted by the owner and paid through Alipay; answers its id. */
    private static String paidOrder(String car, String renter, LocalDateTime from, LocalDateTime to, String money, String ticket) {
        // shortTime carries no year, so the years of both ends go to the server in this code JSON.
        String code = "{\"getCarYear\":\"" + from.getYear() + "\",\"rentCarYear\":\"" + to.getYear() + "\"}";
        Map<String, Object> created = book("InsertOrder", "carid", car, "uid", renter, "starttime", shortTime(from),
                "endtime", shortTime(to), "code", code, "carmoney", money, "Allmoney", money, "ticketid", ticket);
        // On failure, the assertion message shows the server's describe text.
        assertEquals("" + created.get("describe"), "success", created.get("msg"));
        String order = "" + created.get("orderid");
        // UpdateOrder is the owner's acceptance, and it must succeed before the order is paid by
        // Alipay.
        assertEquals("success", book("UpdateOrder", "orderid", order).get("msg"));
        assertEquals("success", book("PayForOrder", "orderid", order, "payway", ALIPAY).get("msg"));
        return order;
    }

    /** Money on the balance as the platform puts it there: a paid order on a fresh car of a fresh owner, cancelled. */
    private static void refund(String uid, String money) {
        String owner = CreditJobsTest.register("13900086009");
        String car = OwnerCarJobsTest.carByBooks(owner, "H8609", "101", "1");
        LocalDate day = BookAndPayJobsTest.weekday(22);
        // Pays money on a new car from a new owner and then cancels it with no penalty. The
        // withdraw test expects the whole amount back as balance (300.00 in, 300.00 shown).
        String order = paidOrder(car, uid, day.atTime(10, 0), day.atTime(18, 0), money, "");
        assertEquals("success", book("CancelOrderForUser", "orderid", order, "uid", uid, "rid", "201", "moneys", "0",
                "payway", "").get("msg"));
    }

    @SuppressWarnings("unchecked")
    private static String ticketId(String uid, String money) {
        // Scans the user's coupons in state 未使用 and returns the id of the first whose moneys
        // equals money exactly as a string, such as "50.00".
        for (Map<String, Object> t : (List<Map<String, Object>>) book("GetTicket", "uid", uid, "state", "未使用").get("data")) {
            if (money.equals(t.get("moneys"))) {
                return "" + t.get("id");
            }
        }
        // No unused coupon of that value makes the calling test fail with this message.
        throw new AssertionError("no coupon of " + money);
    }

    private static String shortTime(LocalDateTime t) {
        // Month and day unpadded, then hour and minute padded to two digits: hour 9 and minute 5
        // end in 09:05.
        return t.getMonthValue() + "月" + t.getDayOfMonth() + "日 " + String.format("%02d:%02d", t.getHour(), t.getMinute());
    }

    private static Map<String, Object> book(String name, String... pairs) {
        // pairs alternate key and value. The answer is the server's reply as a map, whose "msg"
        // reads "success" when the call succeeded.
        return OwnerCarJobsTest.book(name, pairs);
    }
}
