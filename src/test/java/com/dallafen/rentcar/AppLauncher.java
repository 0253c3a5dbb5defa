package com.dallafen.rentcar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command of the README (not part of the test suite): starts the backend replacement, launches the
 * manifest's launcher activity under Robolectric, follows the screens the app opens by itself, then clicks the
 * views whose texts -Dapp.click lists (comma separated), printing the visible texts of each screen reached and
 * saving a screenshot of it to target/screenshots/.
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
            View view = find(screen.getWindow().getDecorView(), text);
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
        for (String text : App.texts(screen)) {
            System.out.println("   " + text);
        }
        String toast = App.toast();
        if (toast != null) {
            System.out.println("   (last toast: " + toast + ")");
        }
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/screen-" + step + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("   screenshot: " + out.getPath());
    }
}
