/*
 * Drives the ordinary user's screens end to end under Robolectric against the local backend. Each
 * test registers a new phone through TestServer and logs in before it touches the UI. The helpers
 * follow activity starts, wait for RecyclerView rows that fill in after network loads, and seed
 * server state directly through the app's API client or back-office calls, so the UI assertions
 * see data the test put there. waitFor pumps the main looper between polls, while checks that
 * depend on timers call idleFor to advance the looper's clock instead.
 */
package com.norveren.lstea;

import static com.norveren.lstea.Screens.click;
import static com.norveren.lstea.Screens.next;
import static com.norveren.lstea.Screens.text;
import static com.norveren.lstea.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.norveren.lstea.adapter.DynamicAdapter;
import com.norveren.lstea.adapter.ExChangeAdapter;
import com.norveren.lstea.service.pojo.getOrderListByStatus;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.MD5Util;
import com.norveren.lstea.utils.UserInfoUtil;
import com.norveren.lstea.views.MainActivity;
import com.norveren.lstea.views.SelectCityView;
import com.norveren.lstea.views.dynamic.DynamicActivity;
import com.norveren.lstea.views.dynamic.SendDynamicActivity;
import com.norveren.lstea.views.exchange.ConfirmExchangeActivity;
import com.norveren.lstea.views.exchange.ExChangeDetailsActivity;
import com.norveren.lstea.views.exchange.ExchangeActivity;
import com.norveren.lstea.views.exchange.ExchangeSuccessActivity;
import com.norveren.lstea.views.exchange.LogistActivity;
import com.norveren.lstea.views.homepage.HomePageActivity;
import com.norveren.lstea.views.mine.AddAddressActivity;
import com.norveren.lstea.views.mine.AddressManagerActivity;
import com.norveren.lstea.views.mine.OrderActivity;
import com.norveren.lstea.views.mine.OrderDetailsActivity;

import java.io.IOException;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The ordinary user's app from the login: home, city, feed, mall, orders and addresses. */
@RunWith(RobolectricTestRunner.class)
public class UserAppTest {
    /**
     * Set by login and read by shopper, tea and the tests that read this user's SMS codes; JUnit 4
     * makes a new instance for each test method, so no value carries over between tests.
     */
    private String phone;

    /** A new ordinary user logged in; returns the main screen. */
    private MainActivity login() {
        // The invite code is empty, and register hands out a phone no earlier test used, so each
        // test starts from a new account.
        phone = TestServer.register("secret1", "");
        return next(Screens.login(1, phone, "secret1"), MainActivity.class);
    }

    private static <T extends Activity> T tab(MainActivity main, int id, Class<T> cls) {
        // next builds the activity that the click started, so tapping the same tab twice gives two
        // separate instances; the home test relies on this to get a stale screen.
        click(main, id);
        return next(main, cls);
    }

    /** Follows the screen {@code from} started, keeping its controller to pause and resume it. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        // peekNextStartedActivity leaves the intent queued, so the wait does not consume it;
        // getNextStartedActivity then takes it off the queue.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building from the captured intent passes its extras on, and setup drives the screen
        // through create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Row {@code pos} of the screen's R.id.listview once it is laid out. */
    private static View row(Activity a, int pos) {
        RecyclerView list = a.findViewById(R.id.listview);
        // A holder exists only once the adapter has the row and layout has placed it, so callers
        // scroll a row past the first screenful into view before asking for it.
        waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static int rows(Activity a) {
        // Counts the adapter's items rather than laid-out children, so it reflects all the loaded
        // data, including rows off screen.
        return ((RecyclerView) a.findViewById(R.id.listview)).getAdapter().getItemCount();
    }

    /** Drags a finger vertically over the view: from y to y. */
    private static void drag(View view, float from, float to) {
        // Settles pending work first so the gesture starts on an idle, laid-out view.
        Screens.idle();
        Screens.swipe(view, from, to);
        // One second of looper time lets the animations and callbacks the gesture posted run;
        // callers still wait for any network response.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String label(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A logged-in user with this much tea, an address and the pay password 246810. */
    private MainActivity shopper(int tea) throws IOException {
        MainActivity main = login();
        // Credits tea through the back office without going through the app.
        TestServer.office("addTea?phone=" + phone + "&count=" + tea);
        String uid = UserInfoUtil.getUid(main);
        long ts = HelpUtils.getCurrentTime();
        // An address created on the server lets the confirm screen find one without a trip through
        // the address screens.
        TestServer.api().createAddress(ts, HelpUtils.sign(ts), uid, "杭州市西湖区1号", "13800000001", "张三").blockingFirst();
        // Setting the pay password needs a fresh SMS code, which TestServer.sms requests and reads
        // back; the password is sent as its MD5, as register also does.
        TestServer.api().updatePaypwd(ts, HelpUtils.sign(ts), uid, TestServer.sms(phone), MD5Util.getMD5("246810")).blockingFirst();
        return main;
    }

    private String tea() {
        long ts = HelpUtils.getCurrentTime();
        // The balance comes back as param1 of getTaskParams and is compared as a decimal string,
        // such as 10 or 940.
        return TestServer.api().getTaskParams(ts, HelpUtils.sign(ts), phone).blockingFirst().getData().getParam1();
    }

    @Test
    public void homeClaimsTheDailyRewardOnce() {
        MainActivity main = login();
        HomePageActivity home = tab(main, R.id.tab_home, HomePageActivity.class);
        // A second instance from the same tab, made before the claim, keeps its button enabled and
        // is used later to claim again.
        HomePageActivity stale = tab(main, R.id.tab_home, HomePageActivity.class);
        // Two seconds of looper time moves both images away from their start, one to each side.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(home.findViewById(R.id.testiv).getTranslationX() > 0);
        assertTrue(home.findViewById(R.id.testiv2).getTranslationX() < 0);

        View js = home.findViewById(R.id.iv_js);
        assertTrue(js.isEnabled());
        // Counts the dialogs shown so far, so the one the claim opens is found at that index.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(js);
        waitFor(() -> !js.isEnabled());
        // The claim takes a new user's balance to 10.
        assertEquals("10", tea());
        assertFalse(ShadowDialog.getShownDialogs().get(dialogs).isShowing());
        assertEquals(View.VISIBLE, home.findViewById(R.id.jiaoshuidonghua).getVisibility());
        // jiaoshuidonghua shows right after the claim and is gone after three more seconds of
        // looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, home.findViewById(R.id.jiaoshuidonghua).getVisibility());

        // The stale screen's button is still enabled, so the click reaches the server, which
        // refuses a second claim and leaves the balance at 10.
        click(stale, R.id.iv_js);
        Screens.snack(stale, "今日已领取");
        assertEquals("10", tea());
        // A home screen opened after the claim learns from the server that the reward is taken and
        // disables the button by itself.
        HomePageActivity again = tab(main, R.id.tab_home, HomePageActivity.class);
        waitFor(() -> !again.findViewById(R.id.iv_js).isEnabled());
    }

    @Test
    public void selectCityListsSearchesAndPicks() {
        HomePageActivity home = tab(login(), R.id.tab_home, HomePageActivity.class);
        click(home, R.id.btn_city);
        SelectCityView city = next(home, SelectCityView.class);
        ListView all = city.findViewById(R.id.total_city_lv);
        // Fourteen cities, whose first and last entries come from the backend's data.
        assertEquals(14, all.getCount());
        assertEquals("福州市", all.getItemAtPosition(0));
        assertEquals("珠海市", all.getItemAtPosition(13));

        View letters = city.findViewById(R.id.total_city_letters_lv);
        // Aims at the centre of K's cell, taking the bar as 26 equal cells: for a 260-pixel bar, y
        // = 260 × 10.5 / 26 = 105.
        float y = letters.getHeight() * ('K' - 'A' + 0.5f) / 26;
        // A touch-down alone moves the list; no move or up event is sent.
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        Screens.idle();
        assertEquals("昆明市", all.getItemAtPosition(all.getFirstVisiblePosition()));

        ListView found = city.findViewById(R.id.search_city_lv);
        // A Chinese name with no match shows the no-result text and hides the result list.
        Screens.type(city, R.id.search_locate_content_et, "上海");
        assertEquals(View.VISIBLE, city.findViewById(R.id.no_search_result_tv).getVisibility());
        assertEquals(View.GONE, found.getVisibility());
        // A Latin-letter prefix matches exactly one city.
        Screens.type(city, R.id.search_locate_content_et, "hang");
        assertEquals(View.GONE, city.findViewById(R.id.no_search_result_tv).getVisibility());
        assertEquals(1, found.getCount());
        // Picking a result writes it to the home screen's city label and finishes the picker.
        found.performItemClick(null, 0, 0);
        assertEquals("杭州市", text(home, R.id.tv_city));
        assertTrue(city.isFinishing());

        click(home, R.id.btn_city);
        SelectCityView back = next(home, SelectCityView.class);
        // Leaving through back keeps the earlier choice.
        click(back, R.id.back);
        assertTrue(back.isFinishing());
        assertEquals("杭州市", text(home, R.id.tv_city));
    }

    @Test
    public void feedPostsLikesCommentsAndGifts() {
        MainActivity main = login();
        click(main, R.id.tab_dynamic);
        ActivityController<DynamicActivity> feed = open(main, DynamicActivity.class);
        // Waits for the dialog the feed shows on opening to close before tapping anything.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(feed.get(), R.id.btn_send);
        SendDynamicActivity send = next(feed.get(), SendDynamicActivity.class);
        // Empty content is turned away with a snackbar.
        click(send, R.id.btn_send);
        Screens.snack(send, "请输入发布内容.");
        String post = "新茶上市 " + phone;
        Screens.type(send, R.id.et_content, post);
        // The counter shows typed length over 500; the prefix is 5 characters and the phone 11, so
        // the post is 16 characters and the counter reads 16/500.
        assertEquals(post.length() + "/500", text(send, R.id.tv_num));
        click(send, R.id.btn_send);
        Screens.toast("发布成功");
        assertTrue(send.isFinishing());
        // Pausing and resuming makes the feed reload, which puts the new post in row 0.
        feed.pause().resume();
        waitFor(() -> post.equals(label(row(feed.get(), 0), R.id.content)));

        View row = row(feed.get(), 0);
        assertEquals("0", label(row, R.id.tv_zan));
        click(row.findViewById(R.id.iv_zan));
        // The row is looked up afresh on each poll, because a reload can bind row 0 to a different
        // view.
        waitFor(() -> "1".equals(label(row(feed.get(), 0), R.id.tv_zan)));
        click(row(feed.get(), 0).findViewById(R.id.iv_rate));
        Dialog rate = Screens.dialog();
        // An empty comment gets a toast and leaves the dialog open.
        click(rate.findViewById(R.id.send));
        Screens.toast("请输入您要评论的内容");
        ((TextView) rate.findViewById(R.id.et_content)).setText("好茶");
        click(rate.findViewById(R.id.send));
        // A non-empty comment closes the dialog at once, before the server has confirmed it.
        assertFalse(rate.isShowing());
        waitFor(() -> "1".equals(label(row(feed.get(), 0), R.id.tv_rate_num)));
        RecyclerView comments = row(feed.get(), 0).findViewById(R.id.rate_listview);
        waitFor(() -> comments.getChildCount() == 1);
        // Each comment line ends with a full-width colon followed by the text.
        assertTrue(label(comments.getChildAt(0), R.id.content).endsWith("：好茶"));
        // A second like is refused: after a reload the count is still one.
        click(row(feed.get(), 0).findViewById(R.id.iv_zan));
        feed.pause().resume();
        waitFor(() -> "1".equals(label(row(feed.get(), 0), R.id.tv_zan)));

        // A newer post without comments takes the top row, and none of the old post's show under it.
        long ts = HelpUtils.getCurrentTime();
        TestServer.api().createBlog(ts, HelpUtils.sign(ts), UserInfoUtil.getUid(main), "无评论 " + phone).blockingFirst();
        feed.pause().resume();
        waitFor(() -> ("无评论 " + phone).equals(label(row(feed.get(), 0), R.id.content)));
        // Idles so that any nested comment list on the rebound rows is laid out before its
        // children are counted.
        Screens.idle();
        assertEquals(0, ((RecyclerView) row(feed.get(), 0).findViewById(R.id.rate_listview)).getChildCount());
        assertEquals(1, ((RecyclerView) row(feed.get(), 1).findViewById(R.id.rate_listview)).getChildCount());

        // The first gift is sent straight from its dialog; the second taps pay twice, the second
        // tap landing in the dialog the first one opened, and ends with the top-up toast.
        click(row(feed.get(), 0).findViewById(R.id.liwu));
        click(Screens.dialog().findViewById(R.id.btn_send));
        Screens.toast("发送成功");
        click(row(feed.get(), 0).findViewById(R.id.liwu));
        click(Screens.dialog().findViewById(R.id.pay));
        click(Screens.dialog().findViewById(R.id.pay));
        Screens.toast("充值成功");

        // Another feed screen leaves this one's rows with this screen.
        tab(main, R.id.tab_dynamic, DynamicActivity.class);
        assertSame(feed.get(), ((DynamicAdapter) ((RecyclerView) feed.get().findViewById(R.id.listview)).getAdapter()).c);
    }

    @Test
    public void feedLoadsTenPostsAPageAndRefreshesFromTheTop() throws IOException {
        MainActivity main = login();
        String uid = UserInfoUtil.getUid(main);
        // Eleven posts, one more than a page, so the first load shows ten and the eleventh waits
        // for the next page.
        for (int i = 0; i < 11; i++) {
            long ts = HelpUtils.getCurrentTime();
            TestServer.api().createBlog(ts, HelpUtils.sign(ts), uid, "第" + i + "帖").blockingFirst();
        }
        DynamicActivity feed = tab(main, R.id.tab_dynamic, DynamicActivity.class);
        waitFor(() -> rows(feed) == 10);
        View pull = feed.findViewById(R.id.activity_scrollview);
        ((RecyclerView) feed.findViewById(R.id.listview)).scrollToPosition(9);
        // A failed page is asked for again by the next pull.
        TestServer.office("failNext?path=blogHandler/getAllBlogs");
        // Dragging up from y 400 to 100 at the last row asks for the next page, which the backend
        // fails once; the toast carries the HTTP status and the count stays at 10.
        drag(pull, 400, 100);
        Screens.toast("HTTP 500 Internal Server Error");
        assertEquals(10, rows(feed));
        // The same pull is made again and succeeds this time.
        drag(pull, 400, 100);
        waitFor(() -> rows(feed) > 10);
        ((RecyclerView) feed.findViewById(R.id.listview)).scrollToPosition(10);
        // Posts come newest first, so the oldest one, 第0帖, is the eleventh row.
        assertEquals("第0帖", label(row(feed, 10), R.id.content));
        ((RecyclerView) feed.findViewById(R.id.listview)).scrollToPosition(0);
        // Dragging down at the top refreshes and replaces the list with only the first page, whose
        // top row is the newest post.
        drag(pull, 100, 400);
        waitFor(() -> rows(feed) == 10);
        assertEquals("第10帖", label(row(feed, 0), R.id.content));
    }

    @Test
    public void mallExchangesGoodsForTea() throws IOException {
        // 150 tea pays for one item at 100 but not for two, which the balance check below depends
        // on.
        MainActivity main = shopper(150);
        ExchangeActivity mall = tab(main, R.id.tab_exchange, ExchangeActivity.class);
        // The backend's catalogue holds seven goods.
        waitFor(() -> rows(mall) == 7);
        // Another mall screen leaves this one's rows with this screen.
        ExchangeActivity other = tab(main, R.id.tab_exchange, ExchangeActivity.class);
        assertSame(mall, ((ExChangeAdapter) ((RecyclerView) mall.findViewById(R.id.listview)).getAdapter()).c);
        // An item without pictures goes on to the confirm screen too.
        waitFor(() -> rows(other) == 7);
        ((RecyclerView) other.findViewById(R.id.listview)).scrollToPosition(6);
        click(row(other, 6));
        ExChangeDetailsActivity bare = next(other, ExChangeDetailsActivity.class);
        click(bare, R.id.btn_ex);
        assertEquals("散装绿茶", text(next(bare, ConfirmExchangeActivity.class), R.id.goodname));
        assertEquals("明前龙井", label(row(mall, 0), R.id.name));
        assertEquals("100", label(row(mall, 0), R.id.tea));
        click(row(mall, 0));
        ExChangeDetailsActivity details = next(mall, ExChangeDetailsActivity.class);
        assertEquals("明前龙井", text(details, R.id.name));
        // The banner's first child is its ViewPager, here with four pages.
        ViewPager pages = (ViewPager) ((ViewGroup) details.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(4, pages.getAdapter().getCount());
        // Just over three seconds of looper time lets the banner advance once, from page 0 to page
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, pages.getCurrentItem());

        click(details, R.id.btn_ex);
        ConfirmExchangeActivity confirm = next(details, ConfirmExchangeActivity.class);
        // The address made in shopper fills the form once it loads, so the no-address layout stays
        // hidden.
        waitFor(() -> "张三".equals(text(confirm, R.id.name)));
        assertEquals(View.GONE, confirm.findViewById(R.id.nothing_address_layout).getVisibility());
        click(confirm, R.id.btn_add);
        // The quantity starts at 1, and the total is quantity × 100: one add gives 2 and 200.
        assertEquals("2", text(confirm, R.id.tv_num));
        assertEquals("200", text(confirm, R.id.tv_all_tea));
        // Three subs from 2 stop at 0, not -1, so the count never drops below zero.
        for (int i = 0; i < 3; i++) click(confirm, R.id.btn_sub);
        assertEquals("0", text(confirm, R.id.tv_num));
        assertEquals("0", text(confirm, R.id.tv_all_tea));
        // The checks run in order: SMS code, pay password, quantity, then the server's password
        // and balance checks; each fix brings up the next message.
        click(confirm, R.id.btn_ok);
        Screens.snack(confirm, "请输入验证码");
        // Remembered so the wait can tell when a new code has arrived.
        String before = TestServer.backend().smsCode(phone);
        click(confirm, R.id.btn_get_num);
        waitFor(() -> !before.equals(TestServer.backend().smsCode(phone)));
        Screens.type(confirm, R.id.var_code, TestServer.backend().smsCode(phone));
        click(confirm, R.id.btn_ok);
        Screens.snack(confirm, "请输入支付密码");
        Screens.type(confirm, R.id.pay_pwd, "111111");
        click(confirm, R.id.btn_ok);
        Screens.snack(confirm, "兑换数量不能为0");
        click(confirm, R.id.btn_add);
        click(confirm, R.id.btn_add);
        click(confirm, R.id.btn_ok);
        // The server refuses the wrong pay password, and its code is appended to the message.
        Screens.snack(confirm, "支付密码错误.2007");
        Screens.type(confirm, R.id.pay_pwd, "246810");
        click(confirm, R.id.btn_ok);
        // Two items cost 200 against a balance of 150, so the server refuses.
        Screens.snack(confirm, "茶青不足.-1");
        click(confirm, R.id.btn_sub);
        // One item costs 100, leaving 150 - 100 = 50.
        click(confirm, R.id.btn_ok);
        ExchangeSuccessActivity done = next(confirm, ExchangeSuccessActivity.class);
        assertEquals("50", tea());
        click(done, R.id.btn_to_order);
        OrderActivity orders = next(done, OrderActivity.class);
        waitFor(() -> rows(orders) == 1);
        assertEquals("明前龙井", label(row(orders, 0), R.id.name));
        assertEquals("待发货", label(row(orders, 0), R.id.status));
    }

    @Test
    public void ordersFilterRefundAndTrackTheShipment() throws IOException {
        // With 1000 tea, three orders at 30 each leave 910.
        String uid = UserInfoUtil.getUid(shopper(1000));
        long ts = HelpUtils.getCurrentTime();
        String addressId = "" + TestServer.api().getAddressFirst(ts, HelpUtils.sign(ts), uid).blockingFirst().getData().getId();
        for (int i = 0; i < 3; i++) {
            // Each order needs its own fresh SMS code, which TestServer.sms fetches.
            assertEquals("0", TestServer.api().createOrder(ts, HelpUtils.sign(ts), addressId, "5", uid, "1", "30",
                    MD5Util.getMD5("246810"), TestServer.sms(phone)).blockingFirst().getCode());
        }
        List<getOrderListByStatus.DataBean> made = TestServer.api().getOrderListByStatus(ts, HelpUtils.sign(ts), uid, 100, 0, 10).blockingFirst().getData();
        TestServer.office("shipOrder?orderId=" + made.get(2).getOrderId() + "&company=" + URLEncoder.encode("顺丰", "UTF-8") + "&number=SF1001");

        OrderActivity orders = Screens.start(OrderActivity.class);
        waitFor(() -> rows(orders) == 3);
        // The tab strip's first child holds one view per tab: tab 1 lists the two unshipped orders
        // and tab 2 the shipped one.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) orders.findViewById(R.id.tl_6)).getChildAt(0);
        click(tabs.getChildAt(1));
        waitFor(() -> rows(orders) == 2);
        click(tabs.getChildAt(2));
        waitFor(() -> rows(orders) == 1);
        assertEquals("已发货", label(row(orders, 0), R.id.status));
        // A shipped order has no refund button.
        assertEquals(View.GONE, row(orders, 0).findViewById(R.id.btn_refund).getVisibility());
        click(tabs.getChildAt(0));
        waitFor(() -> rows(orders) == 3);

        click(row(orders, 0));
        OrderDetailsActivity waiting = next(orders, OrderDetailsActivity.class);
        waitFor(() -> "30".equals(text(waiting, R.id.tv_all_tea)));
        // An unshipped order's details hide the tracking button.
        assertEquals(View.GONE, waiting.findViewById(R.id.btn_logist).getVisibility());
        // Ships this order without reloading the list, so its refund button still shows and the
        // toast reports the server's refusal.
        TestServer.office("shipOrder?orderId=" + made.get(0).getOrderId() + "&company=EMS&number=E1");
        click(row(orders, 0).findViewById(R.id.btn_refund));
        Screens.toast("订单已发货，无法退款");
        // Row 1 is still unshipped; its refund takes it off the list and returns 30: 1000 - 3 × 30
        // + 30 = 940.
        click(row(orders, 1).findViewById(R.id.btn_refund));
        waitFor(() -> rows(orders) == 2);
        assertEquals("940", tea());

        // After the refund, row 1 is the former third row, the order shipped with SF1001.
        click(row(orders, 1));
        OrderDetailsActivity shipped = next(orders, OrderDetailsActivity.class);
        waitFor(() -> shipped.findViewById(R.id.btn_logist).getVisibility() == View.VISIBLE);
        click(shipped, R.id.btn_logist);
        LogistActivity logist = next(shipped, LogistActivity.class);
        assertEquals("物流公司：顺丰", text(logist, R.id.name));
        assertEquals("快递单号：SF1001", text(logist, R.id.no));
        RecyclerView trace = logist.findViewById(R.id.traceRv);
        // The trace has two entries, newest first, drawn in different text colours.
        waitFor(() -> trace.getChildCount() == 2);
        TextView latest = trace.getChildAt(0).findViewById(R.id.content);
        assertEquals("顺丰 已揽收，运单号 SF1001", latest.getText().toString());
        assertNotEquals(latest.getCurrentTextColor(), ((TextView) trace.getChildAt(1).findViewById(R.id.content)).getCurrentTextColor());
        click(logist, R.id.btn_copy);
        Screens.snack(logist, "已复制 √");
        // Copy puts just the tracking number on the clipboard.
        assertEquals("SF1001", ((ClipboardManager) logist.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void addressesAreAddedEditedDeletedAndPicked() {
        // A new user has no address, so the confirm screen shows the no-address layout.
        ExchangeActivity mall = tab(login(), R.id.tab_exchange, ExchangeActivity.class);
        click(row(mall, 1));
        ExChangeDetailsActivity details = next(mall, ExChangeDetailsActivity.class);
        click(details, R.id.btn_ex);
        ConfirmExchangeActivity confirm = next(details, ConfirmExchangeActivity.class);
        waitFor(() -> confirm.findViewById(R.id.nothing_address_layout).getVisibility() == View.VISIBLE);
        click(confirm, R.id.nothing_address_layout);
        ActivityController<AddressManagerActivity> managerC = open(confirm, AddressManagerActivity.class);
        AddressManagerActivity manager = managerC.get();

        click(manager, R.id.btn_right);
        AddAddressActivity add = next(manager, AddAddressActivity.class);
        // The fields are checked in the order name, phone, address, each with its own message.
        click(add, R.id.btn_sub);
        Screens.snack(add, "请输入收货人姓名");
        Screens.type(add, R.id.name, "张三");
        click(add, R.id.btn_sub);
        Screens.snack(add, "请输入联系电话");
        Screens.type(add, R.id.phone, "13800000001");
        click(add, R.id.btn_sub);
        Screens.snack(add, "请输入详细地址");
        Screens.type(add, R.id.address, "杭州市西湖区1号");
        click(add, R.id.btn_sub);
        Screens.toast("新增成功");
        assertTrue(add.isFinishing());
        long ts = HelpUtils.getCurrentTime();
        String uid = UserInfoUtil.getUid(manager);
        // A second address added through the API shows that the list reloads from the server.
        TestServer.api().createAddress(ts, HelpUtils.sign(ts), uid, "杭州市上城区3号", "13800000002", "李四").blockingFirst();
        managerC.pause().resume();
        waitFor(() -> rows(manager) == 2);
        // The first address added stays on top.
        assertEquals("张三", label(row(manager, 0), R.id.name));

        click(row(manager, 1).findViewById(R.id.btn_edit));
        AddAddressActivity edit = next(manager, AddAddressActivity.class);
        // Opened on an existing row, the same screen shows the edit title and fills in the fields.
        assertEquals("编辑收货地址", text(edit, R.id.tv_base_title));
        assertEquals("李四", ((TextInputLayout) edit.findViewById(R.id.name)).getEditText().getText().toString());
        Screens.type(edit, R.id.address, "杭州市滨江区2号");
        click(edit, R.id.btn_sub);
        Screens.toast("修改成功");
        managerC.pause().resume();
        waitFor(() -> "杭州市滨江区2号".equals(label(row(manager, 1), R.id.address)));

        click(row(manager, 1).findViewById(R.id.btn_default));
        // The default is checked on the server: getAddressFirst returns 李四 once the change has
        // landed.
        waitFor(() -> "李四".equals(TestServer.api().getAddressFirst(ts, HelpUtils.sign(ts), uid).blockingFirst().getData().getName()));
        // Deleting row 0 leaves only 李四.
        click(row(manager, 0).findViewById(R.id.btn_delete));
        waitFor(() -> rows(manager) == 1);

        // Tapping a row here returns it as the result and finishes the manager.
        click(row(manager, 0));
        assertTrue(manager.isFinishing());
        // The two screens were built separately, so the result is delivered to the confirm screen
        // by hand through its shadow.
        shadowOf(confirm).receiveResult(manager.getIntent(), shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.address_manager_layout).getVisibility());
        assertEquals("李四", text(confirm, R.id.name));
        assertEquals("杭州市滨江区2号", text(confirm, R.id.address));
    }
}
