/*
 * Drives the app's information screens end to end under Robolectric: a home banner article and an
 * activity page, the insurance topics, and the help centre with its votes. It also covers about
 * and feedback, and the rule texts reached from an order, the shuttle screen and the long-rent
 * screen. Login, registration, server book calls, row clicks, layout and waiting all come from
 * OtherRentalJobsTest's helpers. This class adds readers for WebView data and ImageView resource
 * ids, plus two server-side preconditions: a vote lookup and a one-day order. Results are checked
 * on the screens and also by reading the server's books directly.
 */
package com.dallafen.rentcar;

import static com.dallafen.rentcar.OtherRentalJobsTest.approvedCar;
import static com.dallafen.rentcar.OtherRentalJobsTest.book;
import static com.dallafen.rentcar.OtherRentalJobsTest.clickRow;
import static com.dallafen.rentcar.OtherRentalJobsTest.currentPage;
import static com.dallafen.rentcar.OtherRentalJobsTest.layout;
import static com.dallafen.rentcar.OtherRentalJobsTest.login;
import static com.dallafen.rentcar.OtherRentalJobsTest.register;
import static com.dallafen.rentcar.OtherRentalJobsTest.text;
import static com.dallafen.rentcar.OtherRentalJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dallafen.rentcar.ui.activity.AboutDemoActivity;
import com.dallafen.rentcar.ui.activity.ActivityPage2Activity;
import com.dallafen.rentcar.ui.activity.CarDetailActivity;
import com.dallafen.rentcar.ui.activity.CarFriendOrderDetailActivity;
import com.dallafen.rentcar.ui.activity.CarServiceCenterActivity;
import com.dallafen.rentcar.ui.activity.CarServiceDetailActivity;
import com.dallafen.rentcar.ui.activity.ElseInfoActivity;
import com.dallafen.rentcar.ui.activity.ExperienceDetailActivity;
import com.dallafen.rentcar.ui.activity.FeedbackActivity;
import com.dallafen.rentcar.ui.activity.InsuranceActivity;
import com.dallafen.rentcar.ui.activity.MainActivity;
import com.dallafen.rentcar.ui.activity.ProtocolExplanationActivity;
import com.dallafen.rentcar.ui.activity.PublicTypeActivity;
import com.dallafen.rentcar.ui.activity.PublicTypeDetailActivity;
import com.dallafen.rentcar.ui.activity.RuleActivity;
import com.dallafen.rentcar.ui.activity.ServiceCenterActivity;
import com.dallafen.rentcar.ui.activity.ShuttleActivity;
import com.dallafen.rentcar.ui.activity.ShuttleCancelRuleActivity;
import com.dallafen.rentcar.ui.activity.UseCarLongtimeActivity;
import com.dallafen.rentcar.ui.activity.WenanActivity;
import com.google.gson.Gson;

import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs I1-I5 (issue 22): activities and articles, insurance, help centre, about and feedback, rules. */
@RunWith(RobolectricTestRunner.class)
public class InfoJobsTest {

    /**
     * Starts Backend and fixes the location before every test. Unlike FindCarJobsTest, it does not
     * call App.newProcess.
     */
    @Before
    public void setUp() {
        Backend.start();
        App.locateAt(30.2741, 120.1551);
    }

    /** I1: the 杭州 banner opens its "超值体验" article, which links to its car; an activity opens its page on the server. */
    @Test
    public void activitiesAndArticles() {
        MainActivity main = login("13900140601");
        ConvenientBanner<?> banner = main.findViewById(R.id.new_find_car_banner);
        // Stops automatic turning so the page chosen below stays current.
        banner.stopTurning();
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // page 1 of 杭州's two banners: 西湖周边自驾游
        pages.setCurrentItem(pages.getCurrentItem() / 2 * 2 + 1, false);
        // Lays out the screen so the chosen page has a view to click.
        layout(main);
        currentPage(pages).performClick();
        App.idle();
        ExperienceDetailActivity article = App.next(main, ExperienceDetailActivity.class);
        waitFor(() -> "西湖边的周末自驾".equals(text(article, R.id.tv_title)));
        // Reads the HTML the article view was given, not a URL.
        assertTrue(loaded(article.findViewById(R.id.webview)).contains("沿着西湖绕了一圈"));
        App.click(article, R.id.iv_go);
        CarDetailActivity car = App.next(article, CarDetailActivity.class);
        // The server's record of the article gives the car it links to, and the detail screen's
        // "id" extra must match it.
        Map<String, Object> single = (Map<String, Object>) ((List<?>) book("SelectNews_Single", "id", "1", "uid", "").get("date")).get(0);
        assertEquals(single.get("carid"), car.getIntent().getStringExtra("id"));
        waitFor(() -> App.texts(car).contains("大众 朗逸 2017款 1.6L 自动舒适版"));

        ViewPager activities = main.findViewById(R.id.new_find_car_activity_view_pager);
        // Selects the second activity page; the click below opens it.
        activities.setCurrentItem(1, false);
        layout(main);
        currentPage(activities).performClick();
        App.idle();
        ActivityPage2Activity page = App.next(main, ActivityPage2Activity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.activity_page_web_view)).getLastLoadedUrl();
        assertEquals(Backend.BASE + "/news/page?id=owner", url);
        assertTrue(Backend.get("/news/page?id=owner").contains("车主出租赚钱"));
    }

    /** I2: the mine tab's insurance row lists the coverage topics; one of them opens its text. */
    @Test
    public void insurance() {
        MainActivity main = login("13900140701");
        App.click(main, R.id.main_mine_layout);
        App.click(main, R.id.mine_bxbz_layout);
        InsuranceActivity topics = App.next(main, InsuranceActivity.class);
        RecyclerView list = topics.findViewById(R.id.public_type_list);
        // Waits for the two topics, then lays out so their rows hold text before they are read.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(topics);
        assertEquals(List.of("基本保障", "不计免赔"), App.texts(list));
        clickRow(list, "不计免赔");
        PublicTypeDetailActivity detail = App.next(topics, PublicTypeDetailActivity.class);
        WebView web = detail.findViewById(R.id.public_type_detail_web_view);
        waitFor(() -> loaded(web).contains("您无需支付免赔额"));
    }

    /**
     * I3: the help centre's rider and owner categories, a category without articles, a category's articles, one
     * answer voted helpful: the vote counts once for the user, who may then change it.
     */
    @Test
    public void helpCentre() {
        MainActivity main = login("13900140801");
        // The userid is needed for the direct vote call further down.
        String uid = "" + book("User_LoginForTel", "tel", "13900140801").get("userid");
        App.click(main, R.id.main_mine_layout);
        App.click(main, R.id.mine_fwzx_layout);
        ServiceCenterActivity centre = App.next(main, ServiceCenterActivity.class);
        RecyclerView grid = centre.findViewById(R.id.recycler);
        // The rider tab shows three categories; the owner tab replaces them with two, and the
        // rider tab is then chosen again.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        layout(centre);
        assertEquals(List.of("用车流程", "用车押金", "账户信息"), App.texts(grid));
        App.click(centre, R.id.tv_owener);
        layout(centre);
        assertEquals(List.of("车主指南", "纠纷处理"), App.texts(grid));
        App.click(centre, R.id.tv_user);
        layout(centre);
        clickRow(grid, "账户信息");
        // A category without articles answers with a toast and opens nothing.
        assertEquals("没有该数据", App.toast());
        clickRow(grid, "用车流程");
        CarServiceCenterActivity questions = App.next(centre, CarServiceCenterActivity.class);
        RecyclerView categories = questions.findViewById(R.id.recycler1);
        RecyclerView records = questions.findViewById(R.id.recycler2);
        // The first category has three articles; switching category reloads the list with two.
        waitFor(() -> records.getAdapter().getItemCount() == 3);
        layout(questions);
        assertEquals(List.of("预订须知", "取车还车"), App.texts(categories));
        assertTrue(App.texts(records).containsAll(List.of("订单可以修改时间吗？", "如何预订车辆？")));
        clickRow(categories, "取车还车");
        waitFor(() -> records.getAdapter().getItemCount() == 2);
        layout(questions);
        clickRow(records, "取车时要检查什么？");
        CarServiceDetailActivity answer = App.next(questions, CarServiceDetailActivity.class);
        waitFor(() -> "取车时要检查什么？".equals(text(answer, R.id.tv_question)));
        assertTrue(loaded(answer.findViewById(R.id.webview)).contains("里程表"));
        App.click(answer, R.id.ll_has_help);
        // The vote shows as the icon's resource id, so the wait compares resource ids, not
        // drawables.
        waitFor(() -> icon(answer.findViewById(R.id.iv1)) == R.mipmap.fwzx4);

        // opened again: the vote shows; the same vote again does not count twice
        clickRow(records, "取车时要检查什么？");
        CarServiceDetailActivity again = App.next(questions, CarServiceDetailActivity.class);
        waitFor(() -> icon(again.findViewById(R.id.iv1)) == R.mipmap.fwzx4);
        // A second identical vote sent to the server is refused, and the count stays at 1.
        assertEquals("您已经评价过了", book("InsertZan", "newsid", "33", "uid", uid, "state", "0").get("describe"));
        assertEquals("1", votes("33").get("zancount"));
        // Switching to "no help" moves the vote, so the helpful count drops to 0 and the unhelpful
        // count rises to 1.
        App.click(again, R.id.ll_no_help);
        waitFor(() -> icon(again.findViewById(R.id.iv2)) == R.mipmap.zan2);
        assertEquals("0", votes("33").get("zancount"));
        assertEquals("1", votes("33").get("caicount"));
        App.click(again, R.id.ll_connect_service);
        // The contact button starts some activity; only the fact that one was started is checked.
        assertNotNull(shadowOf(again).getNextStartedActivity());
    }

    /** I4: about us (the mine tab's row) → a section → its article; feedback refused empty, then sent. */
    @Test
    public void aboutAndFeedback() {
        MainActivity main = login("13900140901");
        App.click(main, R.id.main_mine_layout);
        App.click(main, R.id.mine_gywm_layout);
        AboutDemoActivity about = App.next(main, AboutDemoActivity.class);
        RecyclerView sections = about.findViewById(R.id.about_list);
        waitFor(() -> sections.getAdapter().getItemCount() == 2);
        layout(about);
        assertEquals(List.of("关于我们", "用户协议"), App.texts(sections));
        clickRow(sections, "用户协议");
        PublicTypeActivity agreements = App.next(about, PublicTypeActivity.class);
        assertEquals("用户协议", text(agreements, R.id.public_type_title));
        RecyclerView items = agreements.findViewById(R.id.public_type_list);
        layout(agreements);
        assertEquals(List.of("会员服务协议", "隐私政策"), App.texts(items));
        clickRow(items, "隐私政策");
        PublicTypeDetailActivity privacy = App.next(agreements, PublicTypeDetailActivity.class);
        waitFor(() -> loaded(privacy.findViewById(R.id.public_type_detail_web_view)).contains("不会出售给第三方"));

        // The about screen is still open beneath the article screens, so its feedback row can be
        // clicked directly.
        App.click(about, R.id.about_feedback_layout);
        FeedbackActivity feedback = App.next(about, FeedbackActivity.class);
        // Submitting an empty form is refused with a toast, before anything is sent.
        App.click(feedback, R.id.feedback_commit);
        assertEquals("反馈内容不能为空", App.toast());
        App.type(feedback, R.id.feedback_content, "希望增加更多新能源车型");
        App.click(feedback, R.id.feedback_commit);
        // The success toast appears once the send succeeds, and the screen then closes.
        App.waitForToast("反馈成功");
        assertTrue(feedback.isFinishing());
    }

    /**
     * I5: the texts each rule screen names, from where the app opens them: an order's other information (penalty
     * rules, the agreement explanations, the help centre), the shuttle screen's cancel rule, the long-rent rules.
     */
    @Test
    public void rulesAndAgreements() {
        // Sets up a second user's order of an approved car through the server, so the order detail
        // screen has something to show.
        String owner = register("13900141001");
        String car = approvedCar(owner, "R1410");
        String renter = register("13900141002");
        // The order starts 30 days ahead at 10:00 and lasts one day.
        String orderId = order(renter, car, LocalDateTime.now().plusDays(30).withHour(10).withMinute(0));
        MainActivity main = login("13900141002");
        CarFriendOrderDetailActivity detail = OrderFlowJobsTest.openOrder(main, orderId);
        App.click(detail, R.id.rl_else_info1);
        ElseInfoActivity info = App.next(detail, ElseInfoActivity.class);
        assertEquals("其他信息", text(info, R.id.tv_title));
        App.click(info, R.id.rl_regularfee_rule);
        WenanActivity penalty = App.next(info, WenanActivity.class);
        assertEquals("违约金规则", text(penalty, R.id.tv_title));
        // Each rule screen shows a string resource in full, so it is compared with getString on
        // the same screen.
        assertEquals(penalty.getString(R.string.regularfee_rule), text(penalty, R.id.tv_content));
        App.click(info, R.id.rl_protocol_explanation);
        ProtocolExplanationActivity protocol = App.next(info, ProtocolExplanationActivity.class);
        assertEquals("协议说明", text(protocol, R.id.tv_title));
        // The three arrays go together by index: row, expected text and expected title.
        int[] rows = {R.id.rl_safe_plan, R.id.rl_use_car_manual, R.id.rl_get_return_car};
        int[] texts = {R.string.safe_plan, R.string.use_car_manual, R.string.get_return_car};
        String[] titles = {"保险方案", "用车指南", "取、还车注意事项"};
        for (int i = 0; i < rows.length; i++) {
            App.click(protocol, rows[i]);
            WenanActivity wenan = App.next(protocol, WenanActivity.class);
            assertEquals(titles[i], text(wenan, R.id.tv_title));
            assertEquals(wenan.getString(texts[i]), text(wenan, R.id.tv_content));
        }
        // The other-information screen is still open beneath, so its help-centre row is clicked
        // there.
        App.click(info, R.id.rl_server_center);
        App.next(info, ServiceCenterActivity.class);

        // Switches back to the find-car tab, where the shuttle and long-rent tiles are.
        App.click(main, R.id.main_find_car_layout);
        App.click(main, R.id.new_find_car_shuttle_layout);
        ShuttleActivity shuttle = App.next(main, ShuttleActivity.class);
        App.click(shuttle, R.id.shuttle_cancel_rule_layout);
        ShuttleCancelRuleActivity cancel = App.next(shuttle, ShuttleCancelRuleActivity.class);
        assertEquals("取消规则", text(cancel, R.id.tv_title));
        assertTrue(App.texts(cancel).contains(cancel.getString(R.string.shuttle_cancel_rule_text)));

        App.click(main, R.id.new_find_car_long_rent_layout);
        UseCarLongtimeActivity longRent = App.next(main, UseCarLongtimeActivity.class);
        App.click(longRent, R.id.ll_rules);
        RuleActivity rules = App.next(longRent, RuleActivity.class);
        assertEquals("规则说明", text(rules, R.id.tv_title));
        assertTrue(App.texts(rules).contains(rules.getString(R.string.long_rent_rule)));
    }

    // ---- steps through the app ----

    private static String loaded(WebView web) {
        // Gives "" when there is no view or nothing has been loaded yet, so callers polling with
        // contains simply keep waiting.
        return web == null || shadowOf(web).getLastLoadDataWithBaseURL() == null ? ""
                : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static int icon(View image) {
        // The resource id the image's drawable was created from.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    // ---- preconditions through the server's own books ----

    @SuppressWarnings("unchecked")
    private static Map<String, Object> votes(String newsId) {
        // The first entry of the reply's "date" list, which holds the article's vote counts.
        return (Map<String, Object>) ((List<?>) book("SelectNews_Single", "id", newsId, "uid", "").get("date")).get(0);
    }

    /** A one-day rent order of the renter as the confirm screen sends it; answers its id. */
    private static String order(String renter, String car, LocalDateTime start) {
        LocalDateTime end = start.plusDays(1);
        // A LinkedHashMap keeps the keys in insertion order in the JSON sent as "code".
        Map<String, Object> code = new LinkedHashMap<>();
        // The time strings carry no year, so the years of start and end are sent as separate
        // fields.
        code.put("getCarYear", "" + start.getYear());
        code.put("rentCarYear", "" + end.getYear());
        code.put("getCarTime", time(start));
        code.put("rentCarTime", time(end));
        code.put("rentDayList", "[]");
        code.put("dayMoney", "158.00");
        code.put("dayNumber", "1.0");
        // The total is the rent plus the deposit plus the platform fee: 158.00 + 500.00 + 39.00 =
        // 697.00.
        Map<String, Object> answer = book("InsertOrder", "carid", car, "uid", renter, "automatic", "0",
                "starttime", time(start), "endtime", time(end), "Deductible", "0.00", "guaranteemoney", "0.00",
                "oilmoney", "0", "carmoney", "158.00", "deposit", "500.00", "platformmoney", "39.00",
                "Illegalmoney", "0.00", "Allmoney", "697.00", "Trusteeship", "0", "value", "[]", "dayprice", "158.00",
                "daycount", "1.0", "code", new Gson().toJson(code), "Demoney", "0", "ticketid", "");
        // Requires "success" in the reply's msg; on failure, its describe text becomes the
        // message.
        assertEquals("" + answer.get("describe"), "success", answer.get("msg"));
        return "" + answer.get("orderid");
    }

    /** The app's "M月d日 HH:mm". */
    private static String time(LocalDateTime t) {
        // The month and day are not padded, while the hour and minute always take two digits, so
        // 9:05 is written 09:05.
        return t.getMonthValue() + "月" + t.getDayOfMonth() + "日 " + String.format("%02d:%02d", t.getHour(), t.getMinute());
    }
}
