/*
 * Drives the app's home tab, city chooser, search screen and car list under Robolectric against
 * Backend's sample cars, with the device located at a fixed point in Hangzhou. Each test logs a
 * user in through the real launcher screens with login, then clicks, types and waits on the text
 * the screens show; waitUntil advances the main looper until a condition holds or 15 s pass. The
 * helpers rows, rowTexts and idTexts read RecyclerView rows, including rows not attached on
 * screen. findText and clickText locate a view by its exact text and click its nearest clickable
 * ancestor. Some steps call the server's books directly, and drag and dragToEnd build touch
 * sequences for the price slider and the list.
 */
package com.dallafen.rentcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dallafen.rentcar.adapter.BaseRecyclerAdapter;
import com.dallafen.rentcar.ui.activity.CarDetailActivity;
import com.dallafen.rentcar.ui.activity.FindCarNowActivity;
import com.dallafen.rentcar.ui.activity.LoginActivity;
import com.dallafen.rentcar.ui.activity.MainActivity;
import com.dallafen.rentcar.ui.activity.RecommendCarActivity;
import com.dallafen.rentcar.ui.activity.SearchActivity;
import com.dallafen.rentcar.ui.activity.SelCityActivity;
import com.dallafen.rentcar.ui.activity.SendCarLocationActivity;
import com.dallafen.rentcar.ui.activity.StartActivity;
import com.dallafen.rentcar.widget.ATDragView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs R1-R4 (issue 9): home tab, choose city, search, find a car; against the sample cars of the replacement. */
@RunWith(RobolectricTestRunner.class)
public class FindCarJobsTest {

    /**
     * The password login registers every user with and logInAs types.
     */
    static final String PWD = "pwd009";

    @Before
    public void setUp() {
        // Backend, a new app process and the location are all set before any test launches the
        // app; the home tab's city comes from this location.
        Backend.start();
        App.newProcess();
        // 武林广场, 杭州
        App.locateAt(30.2741, 120.1551);
    }

    /** R1: the home tab of the located city: models, new cars, service tiles; browsed cars and their "more" list. */
    @Test
    public void browseHome() {
        // The home header shows the located city's name without its 市 suffix.
        MainActivity main = login("13900091001");
        assertEquals("杭州", text(main, R.id.new_find_car_city));
        RecyclerView newList = main.findViewById(R.id.new_find_car_new_list);
        List<String> newCars = rowTexts(newList);
        // Ten new cars plus a trailing 更多 row make 11 rows; a model that chooseCity shows only for
        // 上海 must not appear here.
        assertEquals(11, newCars.size());
        assertEquals("更多", newCars.get(10));
        assertFalse(newCars.toString(), newCars.contains("福特 Mustang 2018款 2.3T 性能版"));
        // The model pager has four pages, and the browsed block stays hidden until a car has been
        // opened.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.new_find_car_model_view_pager)).getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.new_find_car_browser_layout).getVisibility());

        // 租车 tile and the new cars' "更多": the city's cars
        App.click(main, R.id.new_find_car_rent_layout);
        // Both entries open the list with the full city name, suffix included.
        assertEquals("杭州市", App.next(main, FindCarNowActivity.class).getIntent().getStringExtra("city"));
        clickRow(newList, 10);
        assertEquals("杭州市", App.next(main, FindCarNowActivity.class).getIntent().getStringExtra("city"));

        // two new cars opened: the browsed row shows them, last seen first
        for (int i = 0; i < 2; i++) {
            // Each detail screen fills in its name from the server, so the test waits before
            // comparing.
            clickRow(newList, i);
            CarDetailActivity detail = App.next(main, CarDetailActivity.class);
            waitUntil(() -> text(detail, R.id.tv_car_name).length() > 0);
            assertEquals(newCars.get(i), text(detail, R.id.tv_car_name));
            detail.finish();
        }
        // A pull refresh reloads home so the browsed block can appear.
        refreshHome(main);
        RecyclerView browsed = main.findViewById(R.id.new_find_car_browser_list);
        waitUntil(() -> main.findViewById(R.id.new_find_car_browser_layout).isShown());
        // Browsed cars are ordered last seen first, so the second car opened heads the list.
        assertEquals(List.of(newCars.get(1), newCars.get(0)), rowTexts(browsed));

        // ten and more browsed (through the server's book): "更多" lists them
        String uid = uid("13900091001");
        // Two pages of the city's cars come from the SearchCar book, with the city name
        // percent-encoded. Each carid is then fetched with this uid, which records it as browsed
        // and gives more than ten browsed cars.
        for (int page = 1; page <= 2; page++) {
            String cars = Backend.get("/WebJson.aspx?book=SearchCar&city=%E6%9D%AD%E5%B7%9E&page=" + page);
            // The pattern takes the digits of each carid field in the JSON text and depends on the
            // exact spacing after the colon.
            Matcher car = Pattern.compile("\"carid\": \"(\\d+)\"").matcher(cars);
            while (car.find()) {
                Backend.get("/WebJson.aspx?book=GetCarSingleForId&X=&Y=&uid=" + uid + "&carid=" + car.group(1));
            }
        }
        refreshHome(main);
        // The browsed block holds at most ten cars plus 更多, so it has 11 rows.
        waitUntil(() -> rowTexts(browsed).size() == 11);
        assertEquals("更多", rowTexts(browsed).get(10));
        clickRow(browsed, 10);
        RecommendCarActivity recommend = App.next(main, RecommendCarActivity.class);
        RecyclerView more = recommend.findViewById(R.id.recycler);
        // The full screen lists ten cars, the same ones in the same order as the home block's
        // first ten rows.
        waitUntil(() -> idTexts(more, R.id.tv_car_name).size() == 10);
        assertEquals(rowTexts(browsed).subList(0, 10), idTexts(more, R.id.tv_car_name));
    }

    /** R2: the city list with the located city; a city not open is refused, 上海 reloads home with its own cars and tiles. */
    @Test
    public void chooseCity() {
        MainActivity main = login("13900092001");
        App.click(main, R.id.new_find_car_city_layout);
        SelCityActivity sel = App.next(main, SelCityActivity.class);
        // Services the screen started are run by hand before the city list can fill.
        App.runStartedServices();
        RecyclerView cities = sel.findViewById(R.id.select_city_city_list);
        // The test waits until the list holds more than two entries before reading its texts.
        waitUntil(() -> cities.getAdapter().getItemCount() > 2);
        assertTrue(App.texts(sel).toString(), App.texts(sel).contains("杭州市"));
        // A city that is not open gets a toast and the chooser stays; an open city finishes the
        // chooser, and its result is delivered back to main.
        clickText(sel, "北京市");
        assertEquals("当前城市未开通", App.toast());
        assertFalse(sel.isFinishing());
        clickText(sel, "上海市");
        assertTrue(sel.isFinishing());
        App.deliverResult(sel, main);
        // Home reloads for the new city: the header changes, and the new-car list gains a model
        // the Hangzhou list lacked and loses a Hangzhou model.
        waitUntil(() -> "上海".equals(text(main, R.id.new_find_car_city))
                && rowTexts(main.findViewById(R.id.new_find_car_new_list)).contains("福特 Mustang 2018款 2.3T 性能版"));
        assertFalse(rowTexts(main.findViewById(R.id.new_find_car_new_list)).contains("宝马 Z4 2019款 sDrive25i M运动型"));
        // 上海 has no charter service
        App.click(main, R.id.new_find_car_wrap_layout);
        // The charter tile shows a dialog instead of starting a screen.
        assertEquals("即将开放，敬请期待", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** R3: live brand matches open the list filtered; a typed keyword too; history keeps both; blank input stays. */
    @Test
    public void searchByKeyword() {
        MainActivity main = login("13900093001");
        SearchActivity search = openSearch(main);
        RecyclerView matches = search.findViewById(R.id.search_match_list);
        // the field is cleared before the answer for "宝" comes: the answer shows no list
        App.type(search, R.id.et_question, "宝");
        App.type(search, R.id.et_question, "");
        // waitForAnswers lets the pending reply for the first character arrive; because the field
        // is empty by then, the match list must stay hidden.
        App.waitForAnswers();
        assertFalse(matches.isShown());
        App.type(search, R.id.et_question, "宝");
        // On the second try the live brand matches show, and the series row is clicked.
        waitUntil(() -> matches.isShown() && rowTexts(matches).contains("宝马 3系"));
        clickText(search, "宝马 3系");
        FindCarNowActivity list = App.next(search, FindCarNowActivity.class);
        assertTrue(carNames(list).contains("宝马 3系 2019款 325Li M运动套装"));
        // Every car in the opened list belongs to that series.
        for (String name : carNames(list)) {
            assertTrue(name, name.startsWith("宝马 3系 "));
        }

        search = openSearch(main);
        // The search history now shows the clicked series.
        assertTrue(App.texts(search).contains("宝马 3系"));
        // With only spaces typed, Enter starts nothing and the screen stays open.
        App.type(search, R.id.et_question, "   ");
        pressEnter(search);
        assertFalse(search.isFinishing());
        App.type(search, R.id.et_question, "机场");
        pressEnter(search);
        list = App.next(search, FindCarNowActivity.class);
        // The keyword list contains a matching car and leaves out a car that does not match.
        assertTrue(carNames(list).contains("本田 奥德赛 2018款 2.4L 智酷版"));
        assertFalse(carNames(list).contains("大众 朗逸 2017款 1.6L 自动舒适版"));
        // reset drops the keyword too
        FindCarNowActivity keyed = list;
        // keyed is an effectively final copy for the lambda, since list is reassigned. Reset
        // clears the filters and the keyword, so the first page of ten comes back.
        App.click(keyed, R.id.ll_reset_screen);
        waitUntil(() -> carNames(keyed).size() == 10);
        search = openSearch(main);
        // The history now holds both the typed keyword and the series.
        assertTrue(App.texts(search).containsAll(List.of("机场", "宝马 3系")));
        // a hot word: the body type SUV
        clickText(search, "SUV");
        // The body-type list keeps two SUVs and drops a sedan.
        list = App.next(search, FindCarNowActivity.class);
        assertTrue(carNames(list).containsAll(List.of("大众 途观L 2018款 330TSI 自动两驱豪华版", "本田 CR-V 2018款 240TURBO CVT 两驱舒适版")));
        assertFalse(carNames(list).contains("大众 朗逸 2017款 1.6L 自动舒适版"));
        // the type popup offers every body type, the chosen one among them
        App.click(list, R.id.rl_type);
        // The type popup's list holds four body types.
        assertEquals(4, ((RecyclerView) latestPopup().getContentView().findViewById(R.id.recycler_type)).getAdapter().getItemCount());
    }

    /** R4: the rent tile's list in pages of 10; a price range, nearest first, another search point, a range with no
     *  car (the empty view), a brand and series from the brand index. */
    @Test
    public void findCar() {
        MainActivity main = login("13900094001");
        App.click(main, R.id.new_find_car_rent_layout);
        FindCarNowActivity list = App.next(main, FindCarNowActivity.class);
        // Services the list screen started are run so its location line fills in.
        App.runStartedServices();
        List<String> all = carNames(list);
        // The first page holds ten cars, and the location line starts with the province and the
        // city.
        assertEquals(10, all.size());
        assertTrue(text(list, R.id.tv_loc), text(list, R.id.tv_loc).startsWith("浙江省杭州市"));
        // the next page comes when the list is scrolled to its end
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // Scrolling to the end loads the next page. The adapter count can include a footer row,
        // hence more than 11.
        dragToEnd(recycler);
        waitUntil(() -> recycler.getAdapter().getItemCount() > 11);
        assertTrue(carNames(list).containsAll(List.of("大众 朗逸 2017款 1.6L 自动舒适版", "宝马 Z4 2019款 sDrive25i M运动型")));

        // price 100-200 on the slider
        App.click(list, R.id.rl_price);
        PopupWindow price = latestPopup();
        // Marks 1 and 2 stand for 100 and 200, so afterwards every shown price must lie in that
        // range.
        drag(price.getContentView().findViewById(R.id.atdragview), 1, 2);
        App.click(price.getContentView(), R.id.tv_confirm);
        waitUntil(() -> carNames(list).size() > 0 && prices(list).stream()
                .allMatch(p -> Double.parseDouble(p) >= 100 && Double.parseDouble(p) <= 200));
        assertTrue(carNames(list).containsAll(List.of("大众 朗逸 2017款 1.6L 自动舒适版", "大众 宝来 2018款 1.5L 手动舒适型")));

        // nearest first
        App.click(list, R.id.rl_more);
        PopupWindow more = latestPopup();
        // The distances are captured before the click. They must change to their sorted order and
        // must not have been sorted already, which proves the click reordered the list.
        List<Double> before = distances(list);
        clickText(more.getContentView(), "离我最近");
        waitUntil(() -> distances(list).equals(sorted(before)));
        assertFalse(before.equals(sorted(before)));

        // another search point: 西湖风景名胜区, where the 朗逸 waits
        App.click(list, R.id.ll_get_location);
        // A new search point is chosen on the location search screen; after saving, its result is
        // delivered back to the list.
        SendCarLocationActivity point = App.next(list, SendCarLocationActivity.class);
        App.type(point, R.id.et_question, "西湖风景");
        pressEnter(point);
        waitUntil(() -> App.texts(point.findViewById(R.id.recycler)).contains("西湖风景名胜区"));
        clickText(point, "西湖风景名胜区");
        App.click(point, R.id.tv_save);
        App.deliverResult(point, list);
        waitUntil(() -> "西湖风景名胜区".equals(text(list, R.id.tv_loc))
                && carNames(list).get(0).equals("大众 朗逸 2017款 1.6L 自动舒适版"));
        // The nearest car sits at the point itself, at distance 0.
        assertEquals(0.0, distances(list).get(0), 0.0);

        // 0 up to 0: no car is free, the app shows its empty view
        App.click(list, R.id.rl_price);
        price = latestPopup();
        // Both balls at mark 0 give a price range of 0 to 0, which no car matches, so the empty
        // view replaces the list.
        drag(price.getContentView().findViewById(R.id.atdragview), 0, 0);
        App.click(price.getContentView(), R.id.tv_confirm);
        waitUntil(() -> list.findViewById(R.id.empty).isShown());
        assertFalse(list.findViewById(R.id.recycler).isShown());

        // the preset 200-300
        App.click(list, R.id.rl_price);
        price = latestPopup();
        // The preset button sets 200-300 without using the slider.
        clickText(price.getContentView(), "200-300");
        App.click(price.getContentView(), R.id.tv_confirm);
        waitUntil(() -> carNames(list).size() > 0 && prices(list).stream()
                .allMatch(p -> Double.parseDouble(p) >= 200 && Double.parseDouble(p) <= 300));

        // filters off, then brand 宝马 and its series Z4 from the brand index
        App.click(list, R.id.ll_reset_screen);
        // Reset brings back the unfiltered first page of ten.
        waitUntil(() -> carNames(list).size() == 10);
        App.click(list, R.id.rl_brand);
        View brands = latestPopup().getContentView();
        clickText(brands, "宝马");
        // Choosing a brand loads its series into the popup's second list; clicking one narrows the
        // list to the single car of that series.
        waitUntil(() -> rowTexts(brands.findViewById(R.id.recycler_series)).contains("Z4"));
        clickText(brands.findViewById(R.id.recycler_series), "Z4");
        waitUntil(() -> carNames(list).equals(List.of("宝马 Z4 2019款 sDrive25i M运动型")));
    }

    // ---- helpers ----

    /** Registered through the server's book, then logged in through the app's screens from the launcher. */
    static MainActivity login(String tel) {
        // The register book takes PWD directly, with the other fields empty; its reply is not
        // checked.
        Backend.post("/WebJson.aspx?book=User_Register", "username=&yqm=&pwd=" + PWD + "&tel=" + tel);
        return logInAs(tel, PWD);
    }

    /** From the launcher through the intro and the login screen to the main screen, with its home loaded. */
    static MainActivity logInAs(String tel, String password) {
        // App.launch starts the launcher screen, and 1600 ms of looper time lets it move on to the
        // intro.
        Activity splash = App.launch();
        App.idleFor(1600);
        StartActivity start = App.next(splash, StartActivity.class);
        ViewPager pager = start.findViewById(R.id.vp);
        // The pager jumps to its third page. The loop then clicks every child's button that is
        // visible instead of assuming which child holds that page.
        pager.setCurrentItem(2, false);
        App.idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.tv);
            if (button.getVisibility() == View.VISIBLE) {
                button.performClick();
            }
        }
        App.idle();
        LoginActivity login = App.next(start, LoginActivity.class);
        App.type(login, R.id.et_phone, tel);
        App.type(login, R.id.et_pwd, password);
        App.click(login, R.id.btn_login);
        // A successful login finishes its screen, and MainActivity is then taken from the login
        // screen's starts.
        waitUntil(login::isFinishing);
        MainActivity main = App.next(login, MainActivity.class);
        // Services the main screen started are run by hand, then the test waits for more than one
        // new-car row to know home has loaded.
        App.runStartedServices();
        waitUntil(() -> rowTexts(main.findViewById(R.id.new_find_car_new_list)).size() > 1);
        return main;
    }

    /** The userid the server gave this phone. */
    static String uid(String tel) {
        // The login-for-tel book's JSON reply is searched for the userid digits; if none are
        // found, the reply becomes the failure message.
        String reply = Backend.post("/WebJson.aspx?book=User_LoginForTel", "tel=" + tel);
        Matcher m = Pattern.compile("\"userid\": \"(\\d+)\"").matcher(reply);
        assertTrue(reply, m.find());
        return m.group(1);
    }

    static void refreshHome(MainActivity main) {
        SmartRefreshLayout refresh = main.findViewById(R.id.new_find_car_refresh_layout);
        // autoRefresh with no delay triggers the pull refresh, and a second of looper time lets it
        // run.
        refresh.autoRefresh(0, 1f);
        App.idleFor(1000);
    }

    static SearchActivity openSearch(MainActivity main) {
        App.click(main, R.id.new_find_car_search_layout);
        return App.next(main, SearchActivity.class);
    }

    static void pressEnter(Activity a) {
        // Only a key-down event is dispatched, and idling lets its handling finish.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        App.idle();
    }

    /** The car names the list shows, once its first answer is in. */
    static List<String> carNames(FindCarNowActivity list) {
        RecyclerView recycler = list.findViewById(R.id.recycler);
        SmartRefreshLayout refresh = list.findViewById(R.id.find_car_refreshLayout);
        // Waits for the refresh layout to settle and for either rows or the empty view, so a
        // half-loaded list is never read; otherwise it times out through waitUntil.
        waitUntil(() -> refresh.getState() == RefreshState.None
                && (recycler.getAdapter().getItemCount() > 0 || list.findViewById(R.id.empty).isShown()));
        return idTexts(recycler, R.id.tv_car_name);
    }

    /** Lets the main looper run, with its clock going on (animations, delays), until cond holds; at most 15 s. */
    static void waitUntil(BooleanSupplier cond) {
        // The deadline is 15 s of wall time while each round advances the looper 100 ms. The 20 ms
        // sleep gives background work real time to progress.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            App.idleFor(100);
            // The condition is checked only after an idle step, so even a condition that already
            // holds costs one round.
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // The message carries the latest toast, to show what the app last said.
                throw new AssertionError("timed out; toast: " + App.toast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static List<String> prices(FindCarNowActivity list) {
        return idTexts(list.findViewById(R.id.recycler), R.id.tv_price);
    }

    static List<Double> distances(FindCarNowActivity list) {
        List<Double> out = new ArrayList<>();
        for (String s : idTexts(list.findViewById(R.id.recycler), R.id.tv_car_distance)) {
            // Each distance text loses its km suffix, so 1.5km becomes 1.5; a text without a
            // number throws.
            out.add(Double.parseDouble(s.replace("km", "")));
        }
        return out;
    }

    /** The texts of the views with this id in the list's rows. */
    static List<String> idTexts(RecyclerView recycler, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(recycler)) {
            TextView t = row.findViewById(id);
            // Rows without such a view, such as a footer, add nothing.
            if (t != null) {
                out.add("" + t.getText());
            }
        }
        return out;
    }

    /** The first text of each row of the list. */
    static List<String> rowTexts(RecyclerView recycler) {
        List<String> out = new ArrayList<>();
        for (View row : rows(recycler)) {
            List<String> texts = App.texts(row);
            // A row with no text contributes an empty string, so indexes stay aligned with the
            // rows.
            out.add(texts.isEmpty() ? "" : texts.get(0));
        }
        return out;
    }

    /** Every row of the list as its adapter makes and binds it (the screen shows only some at a time). */
    @SuppressWarnings("unchecked")
    static List<View> rows(RecyclerView recycler) {
        App.idle();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = recycler.getAdapter();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View row;
            // For a BaseRecyclerAdapter, type 1 is the footer and type 0 a normal row. Type 0 rows
            // come only from the layout manager, so positions without an attached view are
            // skipped.
            if (adapter instanceof BaseRecyclerAdapter && adapter.getItemViewType(i) == 1) {
                // the footer row is one view of the screen's own
                row = ((BaseRecyclerAdapter<?>) adapter).getFooterView();
            } else if (adapter instanceof BaseRecyclerAdapter && adapter.getItemViewType(i) == 0) {
                row = recycler.getLayoutManager().findViewByPosition(i);
            } else {
                // For other adapters, a new holder is created and bound for each position, so
                // off-screen rows are included as detached views carrying their bound data and
                // listeners.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                row = holder.itemView;
            }
            if (row != null) {
                out.add(row);
            }
        }
        return out;
    }

    static void clickRow(RecyclerView recycler, int index) {
        // The index counts the rows that rows() returned, which can skip unattached positions.
        rows(recycler).get(index).performClick();
        App.idle();
    }

    static void clickText(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
    }

    /** Clicks the nearest clickable view holding the text. */
    static void clickText(View root, String text) {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no text " + text + " in " + App.texts(root));
        }
        // Climbs to the nearest clickable ancestor; if none is clickable, the topmost View reached
        // is clicked.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        App.idle();
    }

    static View findText(View v, String text) {
        // A RecyclerView is searched through rows() first, which reaches rows not attached to it,
        // and then through its attached children like any ViewGroup.
        if (v instanceof RecyclerView) {
            for (View row : rows((RecyclerView) v)) {
                View found = findText(row, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Only the exact full text counts as a match.
        if (v instanceof TextView && text.equals("" + ((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return "" + ((TextView) a.findViewById(id)).getText();
    }

    static PopupWindow latestPopup() {
        // Idling first lets a popup opened by the preceding click be recorded before the latest
        // one is asked for.
        App.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Drags the slider's balls to the given marks (0 = "0", 1 = "100", 2 = "200", 3 = "500"). */
    static void drag(ATDragView slider, int from, int to) {
        // The slider is measured exactly 1000 px wide with free height and then laid out, so the
        // ball positions exist before any touch.
        slider.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        slider.layout(0, 0, 1000, slider.getMeasuredHeight());
        float left = slider.getResetLeftSeekBallX();
        // Marks 0 to 3 split the span into three equal steps, putting mark k at left + k × step;
        // mark 2, for example, lies two thirds of the way to the right reset position.
        float step = (slider.getResetRightSeekBallX() - left) / 3f;
        float y = slider.getMeasuredHeight() / 2f;
        // The right ball is moved before the left one, each starting from its current position.
        move(slider, slider.getRightSeekBallX(), left + step * to, y);
        move(slider, slider.getLeftSeekBallX(), left + step * from, y);
        App.idle();
    }

    /** A finger drags the list up past its end and lifts without flinging; the list stops at its last row. */
    private static void dragToEnd(RecyclerView recycler) {
        long t = SystemClock.uptimeMillis();
        float x = recycler.getWidth() / 2f;
        // The finger starts 10 px above the list's bottom edge.
        float y = recycler.getHeight() - 10;
        recycler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 40; i++) {
            // Forty moves of 100 px each, 100 ms apart, carry the finger 4000 px up.
            recycler.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - i * 100, 0));
        }
        // The lift comes 5 s after the last move, at the same point, so the gesture carries no
        // fling velocity.
        recycler.dispatchTouchEvent(MotionEvent.obtain(t, t + 9000, MotionEvent.ACTION_UP, x, y - 4000, 0));
        App.idle();
    }

    static void move(View v, float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // A single move 10 ms after the down, then a lift 10 ms later, so the ball jumps straight
        // to toX.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, y, 0));
    }

    static List<Double> sorted(List<Double> in) {
        // Returns a sorted copy and leaves the input as it was, which findCar needs in order to
        // compare the captured distances with their sorted form.
        List<Double> out = new ArrayList<>(in);
        Collections.sort(out);
        return out;
    }
}
