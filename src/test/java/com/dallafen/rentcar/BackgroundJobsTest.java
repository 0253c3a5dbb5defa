package com.dallafen.rentcar;

import static com.dallafen.rentcar.AccountJobsTest.logIn;
import static com.dallafen.rentcar.AccountJobsTest.registerWithPassword;
import static com.dallafen.rentcar.AccountJobsTest.toLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.widget.TextView;

import com.dallafen.rentcar.ui.activity.MainActivity;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs B1-B3 (issue 23): push messages, the location service, the upgrade check. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    /** B2: the home tab shows the city of the phone's position; at a second position the next start shows the new city. */
    @Test
    public void homeTabShowsLocatedCity() {
        registerWithPassword("13900079201", "pass79201");
        App.locateAt(30.2741, 120.1551);
        MainActivity main = logIn(toLogin(), "13900079201", "pass79201");
        runStartedServices();
        TextView city = main.findViewById(R.id.new_find_car_city);
        App.waitFor(() -> "杭州".equals("" + city.getText()));

        App.locateAt(31.2304, 121.4737);
        Activity splash = App.launch();
        App.idleFor(1500);
        MainActivity again = App.next(splash, MainActivity.class);
        runStartedServices();
        TextView city2 = again.findViewById(R.id.new_find_car_city);
        App.waitFor(() -> "上海".equals("" + city2.getText()));
    }

    /** B3: the main screen asks the upgrade service once per start; it finds no upgrade, so nothing else opens. */
    @Test
    public void upgradeCheckFindsNone() {
        registerWithPassword("13900079301", "pass79301");
        int before = Beta.getCheckCount();
        MainActivity main = logIn(toLogin(), "13900079301", "pass79301");
        assertNotNull(Bugly.getInitAppId());
        assertEquals(before + 1, Beta.getCheckCount());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // ---- helpers ----

    /** Runs the services the app started, as Android would (Robolectric only records them). */
    @SuppressWarnings("unchecked")
    static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(cls, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        App.idle();
    }
}
