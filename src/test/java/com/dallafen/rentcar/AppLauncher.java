/*
 * Drives the app by hand under Robolectric as one test method that keeps its own stack of activity
 * controllers and plays the system's part for starts, finishes, results and hand-offs to other
 * apps. launch seeds the location and installed packages, then alternates settle (run until
 * nothing new starts or finishes), show (print texts, messages and a screenshot) and one step read
 * from app.click. Between shows, listen gathers toasts and snackbars into messages, and top and
 * find pick the window and view each step acts on. settle must run after every click, because open
 * and close only react to what happened since the last round.
 */
package com.dallafen.rentcar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.sharesdk.framework.ShareSDK;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command of the README (not part of the test suite): starts the backend replacement, launches the
 * manifest's launcher activity under Robolectric on a phone with WeChat, QQ and Alipay, follows the screens the app
 * opens by itself, then takes the steps that -Dapp.click lists (comma separated): a text clicks the first view showing
 * it that can be clicked (itself or a row holding it), else the first showing it, id=text types into the field of
 * that id (id={sms}: the code of the last SMS the backend sent), each in the window on top (a dialog or popup over
 * the screen, else the screen); prints the visible texts of each screen reached and the messages the step brought up,
 * and saves a screenshot of it to target/screenshots/. The start does the phone's part: a finished screen gives way
 * to the one beneath, which gets its result; another app's link is printed; from a share or Alipay's face check the
 * user comes back to the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    /** The open screens, the one on top last. */
    private final List<Screen> screens = new ArrayList<>();
    /** The toasts and snackbars shown since the last screen was printed. */
    private final List<String> messages = new ArrayList<>();
    /**
     * Holds snackbar text views by identity, so listen notes each snackbar once even while it
     * stays on screen across many rounds.
     */
    private final Set<View> snackbars = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * Index into Robolectric's list of shown toasts up to which messages already holds the text;
     * listen reads only entries past it.
     */
    private int toasts;
    /**
     * Number of ShareSDK shares already answered by a comeBack; settle compares it with the
     * current count to spot a new one.
     */
    private int shares;

    /** The screen on top. */
    private Screen onTop() {
        // Needs at least one open screen, since get(-1) throws on an empty list; callers check
        // screens first.
        return screens.get(screens.size() - 1);
    }

    /** An open screen, with the screen that started it for a result and the request code (-1: none). */
    private static final class Screen {
        /**
         * The launcher screen has a null parent and -1; close hands a result back only when
         * requestCode is 0 or more.
         */
        final ActivityController<Activity> controller;
        final Activity parent;
        final int requestCode;

        Screen(ActivityController<Activity> controller, Activity parent, int requestCode) {
            this.controller = controller;
            this.parent = parent;
            this.requestCode = requestCode;
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        // The server must answer before the app's first request; start reuses it when it already
        // answers.
        Backend.start();
        // Latitude, then longitude, comma separated; a value without a comma makes at[1] throw.
        String[] at = System.getProperty("app.location", "30.2741,120.1551").split(",");
        App.locateAt(Double.parseDouble(at[0]), Double.parseDouble(at[1]));
        // the phone's other apps that the app hands on to: WeChat and QQ (shares), Alipay (face check)
        for (String app : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) {
            // Only the package name is registered, which is enough for the package manager to list
            // these apps as installed.
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(App.context().getPackageManager()).installPackage(info);
        }
        CreditJobsTest.installAlipay();
        // The launch controller gets window focus at once, as a shown screen would, with no parent
        // and no request code.
        screens.add(new Screen(App.launchControlled().windowFocusChanged(true), null, -1));
        // Screen 0 is where the app lands on its own, after settle has followed every start and
        // finish it makes without input.
        Activity screen = settle();
        show(screen, 0);
        int step = 1;
        // An unset property splits to one empty string, which the check below skips, so only
        // screen 0 is shown; a trailing comma adds nothing either.
        for (String text : System.getProperty("app.click", "").split(",")) {
            if (text.isEmpty()) {
                continue;
            }
            View top = top(screen);
            int typed = text.indexOf('=');
            // The '=' must come after the first character: "code=1234" types, while "=x" is taken
            // as a text to click.
            if (typed > 0) {
                String id = text.substring(0, typed), input = text.substring(typed + 1);
                // The id name is resolved in the app's package and searched in the top window, so
                // a field in a dialog is found; an unknown name resolves to 0 and ends the steps
                // below.
                View field = top.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
                if (!(field instanceof TextView)) {
                    System.out.println("-- no field " + id);
                    break;
                }
                // {sms} reads the backend's /debug/sms list and types the code field of its last
                // entry; an empty list types an empty string.
                if (input.equals("{sms}")) {
                    // the code of the last SMS that the backend replacement sent
                    List<Map<String, Object>> sms = new Gson().fromJson(Backend.get("/debug/sms"), List.class);
                    input = sms.isEmpty() ? "" : "" + sms.get(sms.size() - 1).get("code");
                }
                System.out.println("-- type \"" + input + "\" into " + id);
                ((TextView) field).setText(input);
                // Typing neither settles nor shows a screen, so the step number only advances on
                // clicks.
                continue;
            }
            // The first pass returns only a clickable view or a clickable row around the text; the
            // second also accepts a bare text view.
            View view = find(top, text, true);
            if (view == null) {
                view = find(top, text, false);
            }
            if (view == null) {
                System.out.println("-- no view shows \"" + text + "\"");
                break;
            }
            System.out.println("-- click \"" + text + "\"");
            // performClick calls the click listener directly, without touch events.
            view.performClick();
            // The top screen may have changed: settle answers the new top, or null once every
            // screen has finished.
            screen = settle();
            if (screen == null) {
                System.out.println("-- no screen left");
                break;
            }
            // step++ names the screenshot file, so each shown screen gets its own screen-N.png.
            show(screen, step++);
        }
    }

    /** The window on top of the screen: its last shown dialog or popup, else the screen's own. */
    private static View top(Activity screen) {
        // mViews is WindowManagerGlobal's list of the root views of added windows in the order
        // they were added, read by reflection because it has no public getter.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        View own = screen.getWindow().getDecorView();
        // Scans newest first; reaching the screen's own decor ends the scan, so windows added
        // before it are never taken.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            // && binds before ||: any other root counts only when it is shown and either shares
            // the screen's application window token or has a context that unwraps to this screen,
            // so other screens' windows are skipped.
            if (root == own || root.isShown() && (root.getApplicationWindowToken() == own.getApplicationWindowToken()
                    || owner(root.getContext()) == screen)) {
                return root;
            }
        }
        // The decor is also the answer when it is missing from the list.
        return own;
    }

    /** The activity a window's context stands for (a dialog's context wraps its screen), or null. */
    private static Activity owner(Context context) {
        // Stops at the first Activity, or at a context that is not a wrapper, such as the
        // application's base context.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Lets the screen on top run (delays, answers of the backend), noting the messages it shows, and does the phone's
     * part: opens the screens it starts and ends those that finish. Answers the screen on top, null when none is left.
     */
    private Activity settle() throws InterruptedException {
        while (!screens.isEmpty()) {
            // Each round advances the looper 5000 ms in ten steps, with 50 ms of real sleep per
            // step so backend answers on other threads can arrive; listen runs after every step so
            // short-lived toasts and snackbars are caught.
            for (int i = 0; i < 10; i++) {
                App.runStartedServices();
                App.idleFor(500);
                Thread.sleep(50);
                listen();
            }
            Activity top = onTop().controller.get();
            // getNextStartedActivity consumes the intent, so each start is opened once; a start is
            // handled before shares and finishes, and the loop goes round again after any change.
            Intent next = shadowOf(top).getNextStartedActivity();
            List<ShareSDK.Shared> shared = ShareSDK.getShared();
            // The top screen counts as settled only when nothing started, no new share appeared
            // and nothing finished.
            if (next != null) {
                open(next, top);
            } else if (shares < shared.size()) {
                shares = shared.size();
                comeBack("shares in " + shared.get(shares - 1).platform);
            } else if (!close()) {
                return top;
            }
        }
        return null;
    }

    /** Notes each toast shown and each snackbar on the screen on top, once. */
    private void listen() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // Reads only toasts past the saved index, so a toast from an earlier round is not noted
        // again.
        for (; toasts < shown.size(); toasts++) {
            // The text is read from a field of the toast's shadow by reflection.
            messages.add(ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text"));
        }
        if (!screens.isEmpty()) {
            Activity top = onTop().controller.get();
            // Only the top screen's decor is searched, by the design library's snackbar text id;
            // findViewById answers the first match, so at most one snackbar is noted per call.
            TextView bar = top.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
            if (bar != null && bar.isShown() && snackbars.add(bar)) {
                messages.add("" + bar.getText());
            }
        }
    }

    /**
     * Opens the screen that the one on top started, covering it. Another app's link is printed; Alipay's face check
     * (its alipays:// link) is passed on its page at the backend replacement, and the app's screen comes back.
     */
    private void open(Intent intent, Activity from) {
        // A start for a result is also queued as a plain start. Peeking and comparing by identity
        // links the intent just taken to its request code before that entry is consumed.
        ShadowActivity.IntentForResult forResult = shadowOf(from).peekNextStartedActivityForResult();
        int requestCode = -1;
        if (forResult != null && forResult.intent == intent) {
            requestCode = shadowOf(from).getNextStartedActivityForResult().requestCode;
        }
        // An intent with no component, or one for another package, leaves the app: no screen is
        // added and the screen on top stays as it is.
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(from.getPackageName())) {
            Uri link = intent.getData();
            System.out.println("-- opens " + (link != null ? link : intent));
            if (link != null && "alipays".equals(link.getScheme())) {
                // The url query parameter holds a backend link; the part from /alipay/ onward is
                // requested with &passed=true appended, so that part must already carry a query.
                String url = link.getQueryParameter("url");
                Backend.get(url.substring(url.indexOf("/alipay/")) + "&passed=true");
                comeBack("passes Alipay's face check");
            }
            return;
        }
        // The covered screen pauses before the new one starts and is not stopped, so close can
        // resume it later.
        onTop().controller.pause();
        // The new screen records the screen that started it and the request code found above.
        screens.add(new Screen(App.<Activity>startControlled(intent).windowFocusChanged(true), from, requestCode));
    }

    /** The user was in another app (a share, Alipay) and comes back: the screen on top pauses and resumes. */
    private void comeBack(String done) {
        System.out.println("-- " + done + " and comes back");
        // Pause, then resume without a stop, so the screen's onResume runs again as it does after
        // a return from another app.
        onTop().controller.pause().resume().windowFocusChanged(true);
    }

    /**
     * Ends the screens that finished: the one on top pauses, each hands its result to the screen that asked for it,
     * and the screen beneath comes back to the front. Answers whether any ended.
     */
    private boolean close() {
        // Remembered so that only the screen that was in front is paused here; the screens beneath
        // were paused by open.
        Screen before = onTop();
        List<Screen> ended = new ArrayList<>();
        // Walks top to bottom so a finished child hands its result while its parent is still in
        // the list; a parent that is finishing too gets no result.
        for (int i = screens.size() - 1; i >= 0; i--) {
            Screen screen = screens.get(i);
            Activity activity = screen.controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            screens.remove(i);
            ended.add(screen);
            if (screen == before) {
                screen.controller.pause();
            }
            // Example: A starts B with request code 3, and B calls setResult and finish; B is
            // removed, and A's onActivityResult gets 3 with B's result code and intent.
            if (screen.requestCode >= 0 && !screen.parent.isFinishing()) {
                shadowOf(screen.parent).callOnActivityResult(screen.requestCode,
                        shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
        }
        // The new top comes forward only when the front screen ended; a finish lower down leaves
        // the front screen running.
        if (ended.contains(before) && !screens.isEmpty()) {
            onTop().controller.resume().windowFocusChanged(true);
        }
        for (Screen screen : ended) {
            // Stop and destroy come after the new top resumes, the order the system follows when a
            // screen finishes.
            screen.controller.stop().destroy();
        }
        // False tells settle that nothing changed, so the top screen can be answered.
        return !ended.isEmpty();
    }

    /** The first view showing the text that can be tapped (itself or a row holding it), or, not tappable, the first. */
    private static View find(View v, String text, boolean tappable) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole trimmed text is compared, so "OK " matches OK but "OK!" does not.
        if (v instanceof TextView && text.equals(("" + ((TextView) v).getText()).trim())) {
            View target = v;
            // Climbs to the nearest clickable ancestor, such as a list row that holds the label,
            // and stops at the root, whose parent is not a View.
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            if (target.isClickable()) {
                return target;
            }
            // In the tappable pass a label with no clickable ancestor is passed over, and the
            // search goes on into its children when it is a group.
            if (!tappable) {
                return v;
            }
        }
        // Depth first in child order, so the first match in layout order wins.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text, tappable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Prints the screen's class and the texts of the window on top, then the messages noted since
     * the last show, clearing them so each appears once; then draws the screen and its top window
     * into one PNG named by the step.
     */
    private void show(Activity screen, int step) throws Exception {
        System.out.println("== screen " + step + ": " + screen.getClass().getName());
        View decor = screen.getWindow().getDecorView();
        View top = top(screen);
        for (String text : App.texts(top)) {
            System.out.println("   " + text);
        }
        for (String message : messages) {
            System.out.println("   (message: " + message + ")");
        }
        messages.clear();
        // Sized by the decor: the configured 360x640dp at xhdpi, twice the dp size, gives 720x1280
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // A dialog or popup has its own root view, so it is drawn over the screen separately.
        if (top != decor) {
            // placed in the screen as its window asks (gravity and offsets)
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) top.getLayoutParams();
            Rect at = new Rect();
            // Places the window inside the decor's bounds by its gravity and x, y offsets; for
            // example, a 600x400 window with CENTER gravity and no offsets in 720x1280 lands at
            // left 60, top 440.
            Gravity.apply(lp.gravity, top.getWidth(), top.getHeight(), new Rect(0, 0, decor.getWidth(), decor.getHeight()), lp.x, lp.y, at);
            canvas.translate(at.left, at.top);
            top.draw(canvas);
        }
        // The path is relative to the working directory, and a later run overwrites screenshots
        // with the same step number.
        File out = new File("target/screenshots/screen-" + step + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("   screenshot: " + out.getPath());
    }
}
