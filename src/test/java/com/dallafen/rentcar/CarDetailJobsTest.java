/*
 * Drives the car detail, favourites, share and invite flows through the real activities, with
 * Backend answering the app's requests and App running the main looper between steps. Each test
 * logs a user in with FindCarJobsTest's helpers, reaches a car through open, and reads the
 * screens' text views back. open searches by an address keyword and then picks the row whose name
 * matches, so the name and keyword constants must agree with the backend's sample cars. Shares are
 * checked through the list ShareSDK.getShared returns, by comparing its size and newest entry
 * before and after each step.
 */
package com.dallafen.rentcar;

import static com.dallafen.rentcar.FindCarJobsTest.carNames;
import static com.dallafen.rentcar.FindCarJobsTest.clickRow;
import static com.dallafen.rentcar.FindCarJobsTest.clickText;
import static com.dallafen.rentcar.FindCarJobsTest.latestPopup;
import static com.dallafen.rentcar.FindCarJobsTest.login;
import static com.dallafen.rentcar.FindCarJobsTest.logInAs;
import static com.dallafen.rentcar.FindCarJobsTest.rowTexts;
import static com.dallafen.rentcar.FindCarJobsTest.rows;
import static com.dallafen.rentcar.FindCarJobsTest.text;
import static com.dallafen.rentcar.FindCarJobsTest.uid;
import static com.dallafen.rentcar.FindCarJobsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dallafen.rentcar.ui.activity.ActivityPageActivity;
import com.dallafen.rentcar.ui.activity.CarDetailActivity;
import com.dallafen.rentcar.ui.activity.FindCarNowActivity;
import com.dallafen.rentcar.ui.activity.GetCarLocationActivity;
import com.dallafen.rentcar.ui.activity.ImagePagerActivity;
import com.dallafen.rentcar.ui.activity.MainActivity;
import com.dallafen.rentcar.ui.activity.MineCollectActivity;
import com.dallafen.rentcar.ui.activity.RentCarDateActivity;
import com.dallafen.rentcar.ui.activity.RidersEvaluationActivity;
import com.dallafen.rentcar.ui.activity.SearchActivity;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs R5-R7 (issue 10): car detail, favourites, share and invite; against the sample cars of the replacement. */
@RunWith(RobolectricTestRunner.class)
public class CarDetailJobsTest {

    /**
     * open matches list rows against these names exactly, so any change in the sample cars'
     * wording breaks the lookup.
     */
    static final String LANGYI = "大众 朗逸 2017款 1.6L 自动舒适版";
    static final String BAOLAI = "大众 宝来 2018款 1.5L 手动舒适型";
    /** Keywords of their addresses (the search also looks there). */
    static final String AT_LANGYI = "龙井路";
    /**
     * The search is typed with these keywords; only the car names above then choose the row.
     */
    static final String AT_BAOLAI = "湖滨银泰";

    @Before
    public void setUp() {
        // Backend starts before any screen exists, so the first request of each test already has
        // an answer.
        Backend.start();
        App.newProcess();
        // The distances shown later are measured from this position, which locateAt feeds to the
        // location manager with permissions granted.
        App.locateAt(30.2741, 120.1551);
    }

    /** R5: two cars' own details with photos, position, calendar and reviews; a car that doesn't exist shows none. */
    @Test
    public void viewCarDetail() {
        MainActivity main = login("13900095001");
        CarDetailActivity detail = open(main, AT_LANGYI, LANGYI);
        assertEquals("158", text(detail, R.id.tv_price));
        assertEquals("西湖车行", text(detail, R.id.tv_name));
        assertEquals("浙A***57", text(detail, R.id.tv_car_num));
        assertEquals("周三限行", text(detail, R.id.tv_rent_time));
        assertEquals("工作日&周末 09:00-21:00", text(detail, R.id.tv_time));
        // This text depends on both the car's stored position and the one set in setUp; moving
        // either changes it.
        assertEquals("2.6km", text(detail, R.id.tv_distance));
        assertEquals("车友评价(2)", text(detail, R.id.tv_evaluate));
        assertEquals("4.5", text(detail, R.id.tv_evaluate_point));
        assertTrue(detail.findViewById(R.id.tv_send_car).isShown());

        // photos
        ViewPager banner = (ViewPager) ((ViewGroup) detail.findViewById(R.id.convenientBanner)).getChildAt(0);
        // The banner's first child is its ViewPager; a tap on its first page opens the photo pager
        // with the car's full list of image URLs.
        banner.getChildAt(0).performClick();
        ImagePagerActivity photos = App.next(detail, ImagePagerActivity.class);
        assertEquals(3, photos.getIntent().getStringArrayListExtra("image_urls").size());
        // position
        App.click(detail, R.id.iv_map);
        GetCarLocationActivity position = App.next(detail, GetCarLocationActivity.class);
        // The map screen gets its coordinates as string extras, so the check compares their text
        // form.
        assertEquals("30.251095", position.getIntent().getStringExtra("lat"));
        assertEquals("120.151482", position.getIntent().getStringExtra("lng"));
        // calendar
        App.click(detail, R.id.ll_rent);
        App.next(detail, RentCarDateActivity.class);
        // reviews
        clickText(detail, "查看更多");
        RidersEvaluationActivity reviews = App.next(detail, RidersEvaluationActivity.class);
        RecyclerView reviewList = reviews.findViewById(R.id.riders_evaluation_list);
        // Reviews arrive with their own request, so the test polls until the rows are there before
        // reading the score and texts.
        waitUntil(() -> rowTexts(reviewList).size() >= 3);
        assertEquals("4.5", text(reviews, R.id.riders_evaluation_complex_score));
        assertTrue(App.texts(reviews).containsAll(List.of("周末出游", "车内有点异味，其他都不错。", "自驾阿杰")));
        // hotline
        App.click(detail, R.id.ll_hot_line);
        // The hotline answers with a dialog rather than a new screen, so the latest dialog's title
        // is checked.
        assertEquals("拨打电话", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());

        CarDetailActivity other = open(main, AT_BAOLAI, BAOLAI);
        assertEquals("120", text(other, R.id.tv_price));
        assertEquals("浙A***48", text(other, R.id.tv_car_num));
        assertEquals("车友评价(0)", text(other, R.id.tv_evaluate));
        assertTrue(App.texts(other).contains("暂无车友评价～"));
        assertFalse(other.findViewById(R.id.tv_send_car).isShown());

        // Started straight from an intent with an id the backend has no car for; after a second of
        // looper time the name and title are still empty.
        CarDetailActivity none = App.start(new Intent(App.context(), CarDetailActivity.class).putExtra("id", "990099"));
        App.idleFor(1000);
        assertEquals("", text(none, R.id.tv_car_name));
        assertEquals("", text(none, R.id.tv_title));
    }

    /** R6: the heart adds two cars to favourites, the collect tab and "我的收藏" list them, a second tap removes. */
    @Test
    public void favouriteCars() {
        MainActivity main = login("13900096001");
        CarDetailActivity langyi = open(main, AT_LANGYI, LANGYI);
        App.click(langyi, R.id.ll_collect);
        // The toast and the counter change only after the backend answers the collect request, so
        // the test polls instead of asserting right after the click.
        waitUntil(() -> "收藏成功!!".equals(App.toast()));
        assertEquals("1", text(langyi, R.id.tv_zan_number));
        CarDetailActivity baolai = open(main, AT_BAOLAI, BAOLAI);
        App.click(baolai, R.id.ll_collect);
        waitUntil(() -> "1".equals(text(baolai, R.id.tv_zan_number)));

        App.click(main, R.id.main_collect_layout);
        RecyclerView collected = main.findViewById(R.id.collect_list);
        waitUntil(() -> rowTexts(collected).size() == 3);
        assertTrue(App.texts(collected).containsAll(List.of(LANGYI, BAOLAI)));
        // the heart of the first row (the car collected last) takes it out
        View first = rows(collected).get(0);
        first.findViewById(R.id.collect_list_item_collect).performClick();
        // Both conditions are needed: the toast alone does not prove the right row left, and the
        // row removed is the car collected last.
        waitUntil(() -> "取消收藏成功!!".equals(App.toast()) && !App.texts(collected).contains(BAOLAI));

        App.click(main, R.id.main_mine_layout);
        App.click(main, R.id.mine_wdsc_layout);
        MineCollectActivity mine = App.next(main, MineCollectActivity.class);
        waitUntil(() -> App.texts(mine).contains(LANGYI));
        assertFalse(App.texts(mine).contains(BAOLAI));

        // langyi is still a live activity under main, so its heart can be tapped again; the second
        // tap takes the favourite away and the counter returns to 0.
        App.click(langyi, R.id.ll_collect);
        waitUntil(() -> "0".equals(text(langyi, R.id.tv_zan_number)));
        assertEquals("取消收藏成功!!", App.toast());
        App.click(main, R.id.main_collect_layout);
        // With nothing collected, the tab shows its empty layout instead of rows.
        waitUntil(() -> main.findViewById(R.id.collect_empty_layout).isShown());

        // a heart, back out of its loading dialog, a second heart, before either answer comes: each answer takes out its own row
        App.click(langyi, R.id.ll_collect);
        waitUntil(() -> rowTexts(collected).size() == 2);
        App.click(baolai, R.id.ll_collect);
        waitUntil(() -> rowTexts(collected).size() == 3);
        List<View> both = rows(collected);
        both.get(0).findViewById(R.id.collect_list_item_collect).performClick();
        // Cancelling the first removal's loading dialog lets the second heart be tapped while the
        // first request is still open; the list must still end empty.
        App.dialog().cancel();
        both.get(1).findViewById(R.id.collect_list_item_collect).performClick();
        waitUntil(() -> main.findViewById(R.id.collect_empty_layout).isShown());
    }

    /** R6: the owner of a car (a sample owner) can't collect it. */
    @Test
    public void ownCarIsNotCollected() {
        // Logged in with a password as a sample owner rather than through a new registration.
        MainActivity owner = logInAs("13805710001", "123456");
        CarDetailActivity own = open(owner, AT_LANGYI, LANGYI);
        App.click(own, R.id.ll_collect);
        assertEquals("不能收藏自己的车辆", App.toast());
        assertEquals("0", text(own, R.id.tv_zan_number));
    }

    /** R7: a car shared to WeChat Moments; the invite page's share and poster through the app's own commands. */
    @Test
    public void shareAndInvite() throws Exception {
        MainActivity main = login("13900097001");
        CarDetailActivity detail = open(main, AT_LANGYI, LANGYI);
        // Shares recorded so far; the first attempt, made before that package is installed, must
        // add none.
        int before = ShareSDK.getShared().size();
        App.click(detail, R.id.ll_share);
        App.click(latestPopup().getContentView(), R.id.share_weixin);
        waitUntil(() -> "分享出错".equals(App.toast()));
        assertEquals(before, ShareSDK.getShared().size());
        // with WeChat installed
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Putting a package with that name into the shadow package manager is what lets the second
        // attempt reach the share.
        shadowOf(detail.getPackageManager()).installPackage(wechat);
        App.click(detail, R.id.ll_share);
        PopupWindow share = latestPopup();
        App.click(share.getContentView(), R.id.share_weixin);
        waitUntil(() -> "分享成功".equals(App.toast()));
        ShareSDK.Shared shared = last();
        assertEquals(WechatMoments.NAME, shared.platform);
        assertEquals("我在畅途出行上租了辆“" + LANGYI + "”，1天才158元", shared.params.getTitle());
        // The shared URL must carry the same car id the detail screen was started with.
        assertTrue(shared.params.getUrl(), shared.params.getUrl().endsWith("shareCar.html?carid=" + detail.getIntent().getStringExtra("id")));

        App.click(main, R.id.main_mine_layout);
        App.click(main, R.id.mine_yqpy_layout);
        ActivityPageActivity invite = App.next(main, ActivityPageActivity.class);
        WebView web = invite.findViewById(R.id.activity_page_web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.endsWith("Extension01.aspx?uid=" + uid("13900097001")));
        // Fetches the same page from the backend by its path after the host, so the test can read
        // the app's links in its HTML.
        String page = Backend.get(url.substring(url.indexOf("/Extension01")));
        // the page's "立即邀请" link
        follow(web, link(page, "android://share"));
        App.click(latestPopup().getContentView(), R.id.share_friend);
        waitUntil(() -> last().platform.equals(Wechat.NAME));
        assertTrue(last().params.getUrl().endsWith("register.aspx?yqm=13900097001"));
        // the page's "保存海报" link
        follow(web, link(page, "android://saveImg"));
        // Saving the poster shows a list dialog; choosing item 0 writes the image into the app's
        // external pictures folder.
        ListView items = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("保存图片到本地", items.getAdapter().getItem(0));
        items.performItemClick(null, 0, 0);
        waitUntil(() -> "保存成功".equals(App.toast()));
        File saved = new File(invite.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                link(page, "android://saveImg").replaceAll(".*/", ""));
        assertTrue(saved.length() > 0);
    }

    // ---- helpers ----

    /** Home's search bar, a keyword, the car's row in the list: its detail, once loaded. */
    static CarDetailActivity open(MainActivity main, String keyword, String name) {
        // Each call runs a fresh search from home, so one main screen can open several details in
        // a row.
        SearchActivity search = FindCarJobsTest.openSearch(main);
        App.type(search, R.id.et_question, keyword);
        FindCarJobsTest.pressEnter(search);
        FindCarNowActivity list = App.next(search, FindCarNowActivity.class);
        // The car list starts services that Robolectric only records; they are run here before the
        // rows are read.
        App.runStartedServices();
        int index = carNames(list).indexOf(name);
        // The failure message lists the names the search returned, so a missing car shows what
        // came instead.
        assertTrue(name + " in " + carNames(list), index >= 0);
        clickRow(list.findViewById(R.id.recycler), index);
        CarDetailActivity detail = App.next(list, CarDetailActivity.class);
        // Waits for the detail's own request to fill the name, which also confirms that the right
        // car was opened.
        waitUntil(() -> name.equals(text(detail, R.id.tv_car_name)));
        return detail;
    }

    static ShareSDK.Shared last() {
        List<ShareSDK.Shared> all = ShareSDK.getShared();
        // Newest recorded share; with nothing shared, get(-1) throws.
        return all.get(all.size() - 1);
    }

    static String link(String page, String prefix) {
        Matcher m = Pattern.compile(Pattern.quote(prefix) + "[^\"'\\\\ ]*").matcher(page);
        // With no such link the assertion fails and prints the whole page.
        assertTrue(page, m.find());
        return m.group();
    }

    /** The web view follows a link of its page: the app's client sees it first. */
    static void follow(WebView web, String url) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        App.idle();
    }
}
