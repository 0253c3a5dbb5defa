/*
 * Tests push delivery, the city shown for the phone's position and the upgrade check by driving
 * the app under Robolectric against the local server. The push test reads the server's push outbox
 * through /debug/push, hands each payload to the app with deliver, then checks the activity,
 * notification and broadcast the app produced. Each helper expects the latest entry, whether push,
 * notification or start, to be the one the step just made.
 */
package com.dallafen.rentcar;

import static com.dallafen.rentcar.AccountJobsTest.logIn;
import static com.dallafen.rentcar.AccountJobsTest.registerWithPassword;
import static com.dallafen.rentcar.AccountJobsTest.toLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dallafen.rentcar.ui.activity.MainActivity;
import com.dallafen.rentcar.ui.activity.OrderCarOwnerShuttleDetailActivity;
import com.dallafen.rentcar.ui.activity.ShuttleOrderGrabActivity;
import com.dallafen.rentcar.ui.activity.ShuttleOrderNotification;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs B1-B3 (issue 23): push messages, the location service, the upgrade check. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    @Before
    public void setUp() {
        // Every test needs the server; within this class the same server and its data carry over
        // from test to test.
        Backend.start();
    }

    /** B1: the phone's push id reaches the server; a new shuttle order and its state change come back as pushes. */
    @Test
    public void pushesReachTheOwner() throws Exception {
        String owner = ShuttleRiderJobsTest.register("13900079101");
        String car = ShuttleRiderJobsTest.shuttleCar(owner);
        MainActivity main = logIn(toLogin(), "13900079101", "123456");
        // The app stores its push client id in preferences once it has one; waiting for that key
        // ensures the server knows the id before any push is sent.
        App.waitFor(() -> main.getSharedPreferences("rentcar", 0).contains("user_getui_client_id"));
        String cid = PushManager.getInstance().getClientid(main);

        String rider = ShuttleRiderJobsTest.register("13900079102");
        String atid = ShuttleRiderJobsTest.bookOrder(rider, "接站", "");
        Map<String, Object> offer = lastPush(owner);
        // The payload is a JSON string, matched as text with a space after the colon, and must
        // name the order just booked.
        assertTrue(("" + offer.get("payload")).contains("\"orderId\": \"" + atid + "\""));
        // The push must be addressed to the client id the phone reported.
        assertEquals(cid, offer.get("cid"));
        deliver(offer);
        // getNextStartedActivity consumes the intent, so later checks see only starts made after
        // this one.
        Intent popup = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShuttleOrderNotification.class.getName(), popup.getComponent().getClassName());
        assertEquals(atid, popup.getStringExtra("orderId"));
        assertEquals(car, popup.getStringExtra("carId"));
        ShuttleOrderNotification notification = App.start(popup);
        // The popup loads the order's details asynchronously; the departure text appears once they
        // arrive.
        App.waitFor(() -> "杭州东站".equals("" + ((TextView) notification.findViewById(R.id.shuttle_order_notification_departure)).getText()));
        // The same push also posted a notification, and tapping it must open the grab screen.
        tapNotification(ShuttleOrderGrabActivity.class);

        // grabbed from the popup: the state change comes back to this phone, the open order screen hears it
        App.click(notification, R.id.shuttle_order_notification_grab);
        // Grabbing finishes the popup and starts the owner's order detail screen.
        App.waitFor(() -> notification.isFinishing());
        App.next(notification, OrderCarOwnerShuttleDetailActivity.class);
        // The newest push is now the state change caused by the grab; delivering it must broadcast
        // a refresh for this order.
        deliver(lastPush(owner));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast sent is taken as the one this push caused.
        Intent refresh = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.dallafen.rentcar.shuttleOrder", refresh.getAction());
        assertEquals(atid, refresh.getStringExtra("orderId"));
        assertEquals("待付款", refresh.getStringExtra("CarState"));
        tapNotification(OrderCarOwnerShuttleDetailActivity.class);
    }

    /** B2: the home tab shows the city of the phone's position; at a second position the next start shows the new city. */
    @Test
    public void homeTabShowsLocatedCity() {
        // The coordinates set before login decide which city text the home tab must show.
        registerWithPassword("13900079201", "pass79201");
        App.locateAt(30.2741, 120.1551);
        MainActivity main = logIn(toLogin(), "13900079201", "pass79201");
        App.runStartedServices();
        TextView city = main.findViewById(R.id.new_find_car_city);
        App.waitFor(() -> "杭州".equals("" + city.getText()));

        // The open screen keeps the old city; a fresh launch through the splash must pick up the
        // new position.
        App.locateAt(31.2304, 121.4737);
        Activity splash = App.launch();
        // 1500 ms of looper time lets the splash move on to its next screen.
        App.idleFor(1500);
        MainActivity again = App.next(splash, MainActivity.class);
        App.runStartedServices();
        TextView city2 = again.findViewById(R.id.new_find_car_city);
        App.waitFor(() -> "上海".equals("" + city2.getText()));
    }

    /** B3: the main screen asks the upgrade service once per start; it finds no upgrade, so nothing else opens. */
    @Test
    public void upgradeCheckFindsNone() {
        registerWithPassword("13900079301", "pass79301");
        // Counted before login, so only the check made by this start is compared.
        int before = Beta.getCheckCount();
        MainActivity main = logIn(toLogin(), "13900079301", "pass79301");
        assertNotNull(Bugly.getInitAppId());
        assertEquals(before + 1, Beta.getCheckCount());
        // The main screen started nothing, so no upgrade screen opened.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ---- helpers ----

    /** The last push the server sent to the user (its outbox). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> lastPush(String uid) {
        List<Map<String, Object>> pushes = new Gson().fromJson(Backend.get("/debug/push?uid=" + uid), List.class);
        // Fails with the uid in the message when the server sent nothing to that user.
        assertFalse("no push to " + uid, pushes.isEmpty());
        return pushes.get(pushes.size() - 1);
    }

    /** Hands the push to the phone, through the GeTui stand-in. */
    private static void deliver(Map<String, Object> push) {
        // The payload value is turned into a string and sent as UTF-8 bytes; idle lets the app's
        // handlers run.
        PushManager.deliver(RuntimeEnvironment.getApplication(), ("" + push.get("payload")).getBytes(StandardCharsets.UTF_8));
        App.idle();
    }

    /** Taps the notification the push left: it opens the screen the app named. */
    private static void tapNotification(Class<?> expected) throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Sends the newest notification's content intent as a tap would; send throws if the
        // pending intent was cancelled.
        shown.get(shown.size() - 1).contentIntent.send();
        App.idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), opened.getComponent().getClassName());
    }
}
