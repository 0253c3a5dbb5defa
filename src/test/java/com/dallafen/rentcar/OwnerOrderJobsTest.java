/*
 * Checks the owner's handling of incoming rent orders by driving the real activities under
 * Robolectric against the test backend. The test seeds one owner, two renters, one car and five
 * orders through OrderFlowJobsTest's server helpers, and moves one order into each non-pending
 * state before the owner logs in. It then opens the car's row in the owner order list and goes on
 * to the manager screen, where `tab` reads each tab's renters in display order. One order is
 * accepted from its detail screen, and the result is checked from the owner's tabs and then from
 * the renter's login. `tab` only works while the manager activity is showing, because it waits on
 * that activity's refresh layout.
 */
package com.dallafen.rentcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallafen.rentcar.ui.activity.CarFriendOrderDetailActivity;
import com.dallafen.rentcar.ui.activity.CarOrderDetailActivity;
import com.dallafen.rentcar.ui.activity.CarOwnerOrderManagerActivity;
import com.dallafen.rentcar.ui.activity.ElseInfoActivity;
import com.dallafen.rentcar.ui.activity.MainActivity;
import com.dallafen.rentcar.ui.activity.OrderInfoActivity;
import com.dallafen.rentcar.widget.pulltorefresh.RefreshLayout;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job O10 (issue 19): the owner handles incoming rent orders; from the launcher against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class OwnerOrderJobsTest {

    @Before
    public void setUp() {
        // The backend starts before each test so that both the server helpers and the app's own
        // requests get answers.
        Backend.start();
    }

    /** O10: two renters' orders of one car under the right tabs; the owner accepts one, the renter sees it accepted. */
    @Test
    public void handleIncomingOrders() {
        String owner = OrderFlowJobsTest.user("13911019001");
        String renterA = OrderFlowJobsTest.user("13911019002");
        String renterB = OrderFlowJobsTest.user("13911019003");
        String car = OrderFlowJobsTest.car(owner, "O1901");
        // Every order starts three days ahead at 10:00, and each later order moves one day
        // further, so the five 8-hour orders on the one car never overlap.
        LocalDateTime day = LocalDate.now().plusDays(3).atTime(10, 0);
        String a1 = OrderFlowJobsTest.order(renterA, car, day, day.plusHours(8));
        String a2 = OrderFlowJobsTest.order(renterA, car, day.plusDays(1), day.plusDays(1).plusHours(8));
        // This is order b1: its id is never needed, and it stays pending.
        OrderFlowJobsTest.order(renterB, car, day.plusDays(2), day.plusDays(2).plusHours(8));
        String b2 = OrderFlowJobsTest.order(renterB, car, day.plusDays(3), day.plusDays(3).plusHours(8));
        String a3 = OrderFlowJobsTest.order(renterA, car, day.plusDays(4), day.plusDays(4).plusHours(8));
        // Accepting b2 on the server puts it under the processing tab before the owner ever opens
        // the app.
        OrderFlowJobsTest.accept(b2);
        // Renter A cancels a3 on the server with zero money, which is why the cancel tab later
        // lists renter A's number.
        OrderFlowJobsTest.book("CancelOrderForUser", "orderid=" + a3 + "&uid=" + renterA + "&rid=201&moneys=0&payway=");

        MainActivity main = OrderFlowJobsTest.logIn("13911019001");
        App.click(main, R.id.main_order_layout);
        // The identity switch shows the owner's list instead of the renter's, and the idle time
        // gives the list's request time to answer.
        App.click(main, R.id.order_rider_identity_switch);
        App.idleFor(2000);
        RecyclerView cars = main.findViewById(R.id.order_car_owner_list);
        View row = OrderFlowJobsTest.waitForRow(cars, "浙AO1901");
        // 3 new + 1 accepted; the first four orders are listed, the fifth behind "more"
        assertEquals("4", OrderFlowJobsTest.text(row, R.id.order_car_owner_list_item_order_number));
        // Tapping the top of the row expands it to show the latest request, which comes from b1's
        // renter because b1 is the newest pending order.
        App.click(row, R.id.order_car_owner_list_item_top_layout);
        App.idleFor(500);
        assertTrue(App.texts(row).contains("来自13911019003的请求"));
        App.click(row, R.id.order_car_owner_list_item_more_layout);
        // `App.next` takes the activity that the tap started, so the manager screen must be
        // launched by this click.
        CarOwnerOrderManagerActivity manager = App.next(main, CarOwnerOrderManagerActivity.class);

        RecyclerView orders = manager.findViewById(R.id.car_owner_order_manage_list);
        // The pending tab holds a1, a2 and b1; a3 is cancelled and b2 is accepted.
        assertEquals(3, tab(manager, R.id.car_owner_order_manage_pending_layout).size());
        assertEquals(List.of("13911019003"), tab(manager, R.id.car_owner_order_manage_processing_layout));
        assertEquals(List.of("13911019002"), tab(manager, R.id.car_owner_order_manage_cancel_layout));
        // newest first: b1, a2, a1
        assertEquals(List.of("13911019003", "13911019002", "13911019002"),
                tab(manager, R.id.car_owner_order_manage_pending_layout));

        orders.getChildAt(1).performClick();
        App.idle();
        CarOrderDetailActivity detail = App.next(manager, CarOrderDetailActivity.class);
        assertEquals(a2, detail.getIntent().getStringExtra("orderId"));
        App.waitFor(() -> OrderFlowJobsTest.text(detail, R.id.tv_name).equals("车友：13911019002"));
        // `ll_1` holds the accept controls, which are shown only before acceptance; after
        // acceptance `ll_2` takes its place.
        assertTrue(detail.findViewById(R.id.ll_1).isShown());
        assertEquals("原油位还车", OrderFlowJobsTest.text(detail, R.id.tv_oil_fee));
        App.click(detail, R.id.tv_agree);
        App.waitForToast("接单成功，等待车友支付");
        assertTrue(detail.findViewById(R.id.ll_2).isShown());
        // the renter's hour to pay counts down
        App.waitFor(() -> OrderFlowJobsTest.text(detail, R.id.tv_left_pay_time).matches("0天(1小时0分0|0小时59分\\d+)秒"));
        App.click(detail, R.id.tv_connect);
        View phone = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("确定联系车友 13911019002？", OrderFlowJobsTest.text(phone, R.id.tv_name));
        App.click(detail, R.id.tv_info);
        OrderInfoActivity info = App.next(detail, OrderInfoActivity.class);
        App.waitFor(() -> OrderFlowJobsTest.text(info, R.id.tv_total_income).equals("180.00元"));
        App.click(detail, R.id.rl_else_info);
        App.next(detail, ElseInfoActivity.class);
        // The detail's result goes back to the manager so that it can refresh after the
        // acceptance.
        App.deliverResult(detail, manager);
        // while the car is hosted by the platform, the owner may not contact the renter
        OrderFlowJobsTest.book("UpdateTrusteeship", "uid=" + owner + "&carid=" + car + "&Trusteeship=3");
        // A new detail is started from the same intent so that it loads the hosted state; the
        // earlier detail still holds what it loaded before.
        CarOrderDetailActivity hosted = App.start(detail.getIntent());
        App.waitFor(() -> OrderFlowJobsTest.text(hosted, R.id.tv_name).length() > 0);
        App.click(hosted, R.id.tv_connect);
        assertEquals("您的车辆已经托管，暂无权限操作", App.toast());
        // The accepted a2 now joins b2 in the processing tab, and `tab` reloads the list with its
        // click.
        assertEquals(List.of("13911019003", "13911019002"), tab(manager, R.id.car_owner_order_manage_processing_layout));

        // the renter's order shows it accepted: waiting for the payment
        main = OrderFlowJobsTest.logIn("13911019002");
        CarFriendOrderDetailActivity renterView = OrderFlowJobsTest.openOrder(main, a2);
        assertTrue(renterView.findViewById(R.id.ll_state_pay).isShown());
        // a1 was never touched, so its car state is still the value that a new order has.
        assertEquals("0", OrderFlowJobsTest.state(a1).get("carstate"));
    }

    /** Taps the tab and waits for its list: the renters' names of its orders, in order. */
    private static List<String> tab(CarOwnerOrderManagerActivity manager, int tabId) {
        // The helper waits for the refresh to reset both before and after the tap. Without the
        // first wait, a load still running from the previous tab could finish after the tap and
        // replace the new list.
        RefreshLayout refresh = manager.findViewById(R.id.refreshLayout);
        App.waitFor(() -> idle(100) && refresh.isResetState());
        App.click(manager, tabId);
        App.waitFor(() -> idle(100) && refresh.isResetState());
        RecyclerView list = manager.findViewById(R.id.car_owner_order_manage_list);
        List<String> names = new ArrayList<>();
        // Only the attached child views are read. Rows without a name view are skipped, so the
        // result holds just the order rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.car_owner_order_manage_list_item_name) != null) {
                names.add(OrderFlowJobsTest.text(list.getChildAt(i), R.id.car_owner_order_manage_list_item_name));
            }
        }
        return names;
    }

    /**
     * This always returns true so it can sit inside a `waitFor` condition with `&&`, which
     * advances the main looper by `millis` on every poll.
     */
    private static boolean idle(long millis) {
        App.idleFor(millis);
        return true;
    }
}
