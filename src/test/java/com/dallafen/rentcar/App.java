package com.dallafen.rentcar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.bumptech.glide.Glide;
import com.dallafen.rentcar.utils.CityConfig;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;

/** Drives the app the way Android would: from the launcher, through the activities it starts. */
public final class App {
    /** Work on RxJava's io scheduler (the app's requests) not yet run to its end. */
    private static final AtomicInteger requests = new AtomicInteger();

    static {
        RxJavaHooks.setOnIOScheduler(io -> new Scheduler() {
            @Override
            public Worker createWorker() {
                return new CountingWorker(io.createWorker());
            }
        });
    }

    /** The last lines the app's HTTP client logged (its logging interceptor writes each request and answer there). */
    private static final Deque<String> httpLog = new ArrayDeque<>();
    private static final Logger httpLogger = Logger.getLogger(OkHttpClient.class.getName());

    static {
        httpLogger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                synchronized (httpLog) {
                    httpLog.addLast(record.getMessage());
                    if (httpLog.size() > 500) {
                        httpLog.removeFirst();
                    }
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    private App() {
    }

    /** The lines the app's HTTP client logged lately: request lines ("--> POST url"), headers, bodies, answers. */
    public static List<String> httpLog() {
        synchronized (httpLog) {
            return new ArrayList<>(httpLog);
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The phone's position (as the location setting of this machine gives it); location permission granted. */
    public static void locateAt(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }

    /** Starts the manifest's launcher activity, as in a new process of the app. */
    public static Activity launch() {
        return launchControlled().get();
    }

    /** Like {@link #launch}, answering the activity's controller. */
    public static ActivityController<Activity> launchControlled() {
        newProcess();
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return startControlled(intent);
    }

    /** Builds, creates, starts and resumes the activity the intent names. */
    public static <T extends Activity> T start(Intent intent) {
        return App.<T>startControlled(intent).get();
    }

    /** Like {@link #start}, answering the activity's controller, to pause, resume and end it as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> startControlled(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            forgetFileRoots();
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity that {@code from} started last, started in its turn; null if none. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Like {@link #next} but fails when nothing was started or another screen was. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing started from " + from.getClass().getSimpleName()
                    + "; toast: " + ShadowToast.getTextOfLatestToast() + "; texts: " + texts(from));
        }
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return start(intent);
    }

    /** Hands the result that {@code child} finished with to {@code parent}'s onActivityResult. */
    public static void deliverResult(Activity child, Activity parent) {
        Intent started = shadowOf(parent).peekNextStartedActivityForResult() == null
                ? new Intent() : shadowOf(parent).getNextStartedActivityForResult().intent;
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Runs the services the app started (Robolectric only records them), as Android would. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(cls, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
    }

    /**
     * FileProvider keeps the folders it shares in a static cache, made in the first test of the JVM; each test has
     * its own app folders, so the cache goes with the test, as it goes with the app's process on a phone.
     */
    private static void forgetFileRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's static city state and Glide as a new process has them (Robolectric keeps statics between tests). */
    public static void newProcess() {
        CityConfig.latitude = 0;
        CityConfig.longitude = 0;
        CityConfig.direction = 0;
        CityConfig.address = "";
        CityConfig.city = "";
        CityConfig.currentCity = "";
        CityConfig.selectedCity = "";
        CityConfig.defaultKeyword = "";
        Glide.tearDown();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Lets the real clock reach the time (the replacement's books go by it), the app's clock keeping pace: a clock
     * run ahead of it would make each running countdown of the app tick (and log) hours in a few seconds.
     */
    public static void waitUntil(LocalDateTime time) {
        while (LocalDateTime.now().isBefore(time)) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idleFor(200);
        }
    }

    /** Runs the main looper until cond holds (answers from the backend arrive on it), at most 15 s. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper until every request the app sent is answered and each answer handled. */
    public static void waitForAnswers() {
        do {
            waitFor(() -> requests.get() == 0);
            idle();
        } while (requests.get() > 0);
    }

    /** Counts each action of an io worker until it has run, or the worker dropped it. */
    private static final class CountingWorker extends Scheduler.Worker {
        private final Scheduler.Worker worker;
        private final Set<AtomicBoolean> open = ConcurrentHashMap.newKeySet();

        CountingWorker(Scheduler.Worker worker) {
            this.worker = worker;
        }

        @Override
        public Subscription schedule(Action0 action) {
            return schedule(action, 0, TimeUnit.MILLISECONDS);
        }

        @Override
        public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
            AtomicBoolean done = new AtomicBoolean();
            open.add(done);
            requests.incrementAndGet();
            Subscription scheduled = worker.schedule(() -> {
                try {
                    action.call();
                } finally {
                    end(done);
                }
            }, delay, unit);
            if (worker.isUnsubscribed()) {
                end(done);
            }
            return scheduled;
        }

        private void end(AtomicBoolean done) {
            if (done.compareAndSet(false, true)) {
                open.remove(done);
                requests.decrementAndGet();
            }
        }

        @Override
        public void unsubscribe() {
            worker.unsubscribe();
            open.forEach(this::end);
        }

        @Override
        public boolean isUnsubscribed() {
            return worker.isUnsubscribed();
        }
    }

    /** Waits until a toast with this text has shown. */
    public static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + a.getResources().getResourceEntryName(id) + " in " + a.getClass().getSimpleName());
        }
        v.performClick();
        idle();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the Snackbar now showing in the activity, or null. */
    public static String snackbar(Activity a) {
        TextView t = a.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the shown text views under the activity's window, in order. */
    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
