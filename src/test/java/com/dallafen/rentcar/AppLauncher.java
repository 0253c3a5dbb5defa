package com.dallafen.rentcar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command of the README (not part of the test suite): starts the backend replacement, launches the
 * manifest's launcher activity under Robolectric, follows the screens the app opens by itself, then takes the steps
 * that -Dapp.click lists (comma separated): a text clicks the view showing it, id=text types into the field of that
 * id, each in the window on top (a dialog or popup over the screen, else the screen); prints the visible texts of
 * each screen reached and saves a screenshot of it to target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Backend.start();
        String[] at = System.getProperty("app.location", "30.2741,120.1551").split(",");
        App.locateAt(Double.parseDouble(at[0]), Double.parseDouble(at[1]));
        Activity screen = settle(App.launch());
        show(screen, 0);
        int step = 1;
        for (String text : System.getProperty("app.click", "").split(",")) {
            if (text.isEmpty()) {
                continue;
            }
            View top = top(screen);
            int typed = text.indexOf('=');
            if (typed > 0) {
                String id = text.substring(0, typed), input = text.substring(typed + 1);
                View field = top.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
                if (!(field instanceof TextView)) {
                    System.out.println("-- no field " + id);
                    break;
                }
                System.out.println("-- type \"" + input + "\" into " + id);
                ((TextView) field).setText(input);
                continue;
            }
            View view = find(top, text);
            if (view == null) {
                System.out.println("-- no view shows \"" + text + "\"");
                break;
            }
            System.out.println("-- click \"" + text + "\"");
            view.performClick();
            screen = settle(screen);
            show(screen, step++);
        }
    }

    /** The window on top of the screen: its last shown dialog or popup, else the screen's own. */
    private static View top(Activity screen) {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        View own = screen.getWindow().getDecorView();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if (root == own || root.isShown() && root.getApplicationWindowToken() == own.getApplicationWindowToken()) {
                return root;
            }
        }
        return own;
    }

    /** Lets the screen run (delays, answers of the backend) and follows the screens it starts. */
    private static Activity settle(Activity screen) throws InterruptedException {
        while (true) {
            for (int i = 0; i < 10; i++) {
                App.runStartedServices();
                App.idleFor(500);
                Thread.sleep(50);
            }
            Activity next = App.next(screen);
            if (next == null) {
                return screen;
            }
            screen = next;
        }
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(("" + ((TextView) v).getText()).trim())) {
            View target = v;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target.isClickable() ? target : v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void show(Activity screen, int step) throws Exception {
        System.out.println("== screen " + step + ": " + screen.getClass().getName());
        View decor = screen.getWindow().getDecorView();
        View top = top(screen);
        for (String text : App.texts(top)) {
            System.out.println("   " + text);
        }
        String toast = App.toast();
        if (toast != null) {
            System.out.println("   (last toast: " + toast + ")");
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (top != decor) {
            // placed in the screen as its window asks (gravity and offsets)
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) top.getLayoutParams();
            Rect at = new Rect();
            Gravity.apply(lp.gravity, top.getWidth(), top.getHeight(), new Rect(0, 0, decor.getWidth(), decor.getHeight()), lp.x, lp.y, at);
            canvas.translate(at.left, at.top);
            top.draw(canvas);
        }
        File out = new File("target/screenshots/screen-" + step + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("   screenshot: " + out.getPath());
    }
}
