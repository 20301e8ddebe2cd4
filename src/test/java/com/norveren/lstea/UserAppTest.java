package com.norveren.lstea;

import static com.norveren.lstea.Screens.click;
import static com.norveren.lstea.Screens.next;
import static com.norveren.lstea.Screens.text;
import static com.norveren.lstea.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.UserInfoUtil;
import com.norveren.lstea.views.MainActivity;
import com.norveren.lstea.views.SelectCityView;
import com.norveren.lstea.views.dynamic.DynamicActivity;
import com.norveren.lstea.views.dynamic.SendDynamicActivity;
import com.norveren.lstea.views.homepage.HomePageActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The ordinary user's app from the login: home, city, feed, mall, orders and addresses. */
@RunWith(RobolectricTestRunner.class)
public class UserAppTest {
    private String phone;

    /** A new ordinary user logged in; returns the main screen. */
    private MainActivity login() {
        phone = TestServer.register("secret1", "");
        return next(Screens.login(1, phone, "secret1"), MainActivity.class);
    }

    private static <T extends Activity> T tab(MainActivity main, int id, Class<T> cls) {
        click(main, id);
        return next(main, cls);
    }

    /** Follows the screen {@code from} started, keeping its controller to pause and resume it. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Row {@code pos} of the screen's R.id.listview once it is laid out. */
    private static View row(Activity a, int pos) {
        RecyclerView list = a.findViewById(R.id.listview);
        waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.listview)).getAdapter().getItemCount();
    }

    /** Drags a finger vertically over the view: from y to y. */
    private static void drag(View view, float from, float to) {
        Screens.idle();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, from, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, (from + to) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String label(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String tea() {
        long ts = HelpUtils.getCurrentTime();
        return TestServer.api().getTaskParams(ts, HelpUtils.sign(ts), phone).blockingFirst().getData().getParam1();
    }

    @Test
    public void homeClaimsTheDailyRewardOnce() {
        MainActivity main = login();
        HomePageActivity home = tab(main, R.id.tab_home, HomePageActivity.class);
        HomePageActivity stale = tab(main, R.id.tab_home, HomePageActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(home.findViewById(R.id.testiv).getTranslationX() > 0);
        assertTrue(home.findViewById(R.id.testiv2).getTranslationX() < 0);

        View js = home.findViewById(R.id.iv_js);
        assertTrue(js.isEnabled());
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(js);
        waitFor(() -> !js.isEnabled());
        assertEquals("10", tea());
        assertFalse(ShadowDialog.getShownDialogs().get(dialogs).isShowing());
        assertEquals(View.VISIBLE, home.findViewById(R.id.jiaoshuidonghua).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, home.findViewById(R.id.jiaoshuidonghua).getVisibility());

        click(stale, R.id.iv_js);
        Screens.snack(stale, "今日已领取");
        assertEquals("10", tea());
        HomePageActivity again = tab(main, R.id.tab_home, HomePageActivity.class);
        waitFor(() -> !again.findViewById(R.id.iv_js).isEnabled());
    }

    @Test
    public void selectCityListsSearchesAndPicks() {
        HomePageActivity home = tab(login(), R.id.tab_home, HomePageActivity.class);
        click(home, R.id.btn_city);
        SelectCityView city = next(home, SelectCityView.class);
        ListView all = city.findViewById(R.id.total_city_lv);
        assertEquals(14, all.getCount());
        assertEquals("福州市", all.getItemAtPosition(0));
        assertEquals("珠海市", all.getItemAtPosition(13));

        View letters = city.findViewById(R.id.total_city_letters_lv);
        float y = letters.getHeight() * ('K' - 'A' + 0.5f) / 26;
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        Screens.idle();
        assertEquals("昆明市", all.getItemAtPosition(all.getFirstVisiblePosition()));

        ListView found = city.findViewById(R.id.search_city_lv);
        Screens.type(city, R.id.search_locate_content_et, "上海");
        assertEquals(View.VISIBLE, city.findViewById(R.id.no_search_result_tv).getVisibility());
        assertEquals(View.GONE, found.getVisibility());
        Screens.type(city, R.id.search_locate_content_et, "hang");
        assertEquals(View.GONE, city.findViewById(R.id.no_search_result_tv).getVisibility());
        assertEquals(1, found.getCount());
        found.performItemClick(null, 0, 0);
        assertEquals("杭州市", text(home, R.id.tv_city));
        assertTrue(city.isFinishing());

        click(home, R.id.btn_city);
        SelectCityView back = next(home, SelectCityView.class);
        click(back, R.id.back);
        assertTrue(back.isFinishing());
        assertEquals("杭州市", text(home, R.id.tv_city));
    }

    @Test
    public void feedPostsLikesCommentsAndGifts() {
        MainActivity main = login();
        click(main, R.id.tab_dynamic);
        ActivityController<DynamicActivity> feed = open(main, DynamicActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(feed.get(), R.id.btn_send);
        SendDynamicActivity send = next(feed.get(), SendDynamicActivity.class);
        click(send, R.id.btn_send);
        Screens.snack(send, "请输入发布内容.");
        String post = "新茶上市 " + phone;
        Screens.type(send, R.id.et_content, post);
        assertEquals(post.length() + "/500", text(send, R.id.tv_num));
        click(send, R.id.btn_send);
        Screens.toast("发布成功");
        assertTrue(send.isFinishing());
        feed.pause().resume();
        waitFor(() -> post.equals(label(row(feed.get(), 0), R.id.content)));

        View row = row(feed.get(), 0);
        assertEquals("0", label(row, R.id.tv_zan));
        click(row.findViewById(R.id.iv_zan));
        waitFor(() -> "1".equals(label(row(feed.get(), 0), R.id.tv_zan)));
        click(row(feed.get(), 0).findViewById(R.id.iv_zan));
        feed.pause().resume();
        waitFor(() -> "1".equals(label(row(feed.get(), 0), R.id.tv_zan)));

        click(row(feed.get(), 0).findViewById(R.id.iv_rate));
        Dialog rate = Screens.dialog();
        click(rate.findViewById(R.id.send));
        Screens.toast("请输入您要评论的内容");
        ((TextView) rate.findViewById(R.id.et_content)).setText("好茶");
        click(rate.findViewById(R.id.send));
        assertFalse(rate.isShowing());
        waitFor(() -> "1".equals(label(row(feed.get(), 0), R.id.tv_rate_num)));
        RecyclerView comments = row(feed.get(), 0).findViewById(R.id.rate_listview);
        waitFor(() -> comments.getChildCount() == 1);
        assertTrue(label(comments.getChildAt(0), R.id.content).endsWith("：好茶"));

        click(row(feed.get(), 0).findViewById(R.id.liwu));
        click(Screens.dialog().findViewById(R.id.btn_send));
        Screens.toast("发送成功");
        click(row(feed.get(), 0).findViewById(R.id.liwu));
        click(Screens.dialog().findViewById(R.id.pay));
        click(Screens.dialog().findViewById(R.id.pay));
        Screens.toast("充值成功");
    }

    @Test
    public void feedLoadsTenPostsAPageAndRefreshesFromTheTop() {
        MainActivity main = login();
        String uid = UserInfoUtil.getUid(main);
        for (int i = 0; i < 11; i++) {
            long ts = HelpUtils.getCurrentTime();
            TestServer.api().createBlog(ts, HelpUtils.sign(ts), uid, "第" + i + "帖").blockingFirst();
        }
        DynamicActivity feed = tab(main, R.id.tab_dynamic, DynamicActivity.class);
        waitFor(() -> rows(feed) == 10);
        View pull = feed.findViewById(R.id.activity_scrollview);
        ((RecyclerView) feed.findViewById(R.id.listview)).scrollToPosition(9);
        drag(pull, 400, 100);
        waitFor(() -> rows(feed) > 10);
        ((RecyclerView) feed.findViewById(R.id.listview)).scrollToPosition(0);
        drag(pull, 100, 400);
        waitFor(() -> rows(feed) == 10);
        assertEquals("第10帖", label(row(feed, 0), R.id.content));
    }
}
