/*
 * Drives the 我的 tab against the test backend through Robolectric. Each test logs in a freshly
 * registered user with mine(). It then taps rows with row(), which clicks a view and uses
 * Screens.next to check which screen was started and start it. The real-name tests combine
 * submit(), which fills the form and accepts the fee, with alert(), which waits for a dialog. They
 * also call the API directly (verifyStatus) and make back-office calls through TestServer.office
 * to move the server between unpaid, paid and verified states. PayTask.answer and RPVerify.result
 * are static and shared by all tests, so the @After method resets them.
 */
package com.norveren.lstea;

import static com.norveren.lstea.Screens.click;
import static com.norveren.lstea.Screens.next;
import static com.norveren.lstea.Screens.snack;
import static com.norveren.lstea.Screens.text;
import static com.norveren.lstea.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.alipay.sdk.app.PayTask;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.views.MainActivity;
import com.norveren.lstea.views.WebClientActivity;
import com.norveren.lstea.views.citynginx.CityNginxActivity;
import com.norveren.lstea.views.mine.AboutActivity;
import com.norveren.lstea.views.mine.ApplyNginxActivity;
import com.norveren.lstea.views.mine.ChangeNickNameActivity;
import com.norveren.lstea.views.mine.GetMoneyActivity;
import com.norveren.lstea.views.mine.GiftDetailsActivity;
import com.norveren.lstea.views.mine.MineActivity;
import com.norveren.lstea.views.mine.MyDynameicActivity;
import com.norveren.lstea.views.mine.MyGiftActivity;
import com.norveren.lstea.views.mine.MyTeaActivity;
import com.norveren.lstea.views.mine.MyTeaDetailsActivity;
import com.norveren.lstea.views.mine.MyTeaGardenActivity;
import com.norveren.lstea.views.mine.MyTeaTicketActivity;
import com.norveren.lstea.views.mine.MyTeamActivity;
import com.norveren.lstea.views.mine.OrderActivity;
import com.norveren.lstea.views.mine.RelNameActivity;
import com.norveren.lstea.views.mine.SettingActivity;
import com.norveren.lstea.views.mine.ShowRelNameActivity;
import com.norveren.lstea.views.mine.StallActivity;
import com.norveren.lstea.views.mine.TagCenterActivity;
import com.norveren.lstea.views.mine.TaskActivity;
import com.norveren.lstea.views.recommend.RecommendActivity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The 我的 tab: the profile, its rows, real-name verification and the remaining screens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * After each test, sets PayTask.answer back to an unpaid answer and RPVerify.result back to
     * not passed. Both fields are static, so a change such as the paid answer and passing result
     * in aPaidFeeGoesStraightToTheRealNameService would otherwise carry into later tests, and
     * verificationIsPaidForThenPassesAndTheProfileShowsIt relies on the unpaid answer at its first
     * submit.
     */
    @After
    public void unpaidAndNotPassed() {
        PayTask.answer = "resultStatus={6001};memo={用户中途取消};result={}";
        RPVerify.result = RPResult.AUDIT_NOT;
    }

    /**
     * Set by each mine() call, so a second call in one test replaces it with the newer user's
     * MainActivity. The nickname step re-taps its tab to get a fresh MineActivity.
     */
    private MainActivity main;

    /** Logs a new user in and opens the 我的 tab. */
    private MineActivity mine() {
        // Registers with password pass123 and logs in as user type 1 (the ordinary-user button in
        // Screens.login) with the phone that register returns, then waits for LoginActivity to
        // start MainActivity.
        main = next(Screens.login(1, TestServer.register("pass123", ""), "pass123"), MainActivity.class);
        click(main, R.id.tab_mine);
        // Tapping the tab makes MainActivity start MineActivity. next waits for that intent and
        // builds the screen as its own activity.
        return next(main, MineActivity.class);
    }

    /**
     * Clicks id on from and expects from to start screen. next takes the started intent off the
     * queue with getNextStartedActivity, so the same from can open one row after another, and each
     * call returns a new instance.
     */
    private static <T extends Activity> T row(Activity from, int id, Class<T> screen) {
        click(from, id);
        return next(from, screen);
    }

    @Test
    public void profileShowsTheStoredUserAndEveryRowOpensItsScreen() {
        MineActivity mine = mine();
        // A new user has no nickname and level 0, so these are the placeholder texts.
        assertEquals("暂未设置昵称", text(mine, R.id.name));
        // The ID line must be "ID:" followed only by digits, for example "ID:42".
        assertTrue(text(mine, R.id.userid).matches("ID:\\d+"));
        assertEquals("等级：Lv0", text(mine, R.id.live));
        assertEquals("星级：Lv0", text(mine, R.id.live2));
        row(mine, R.id.btn_mydynamic, MyDynameicActivity.class);
        row(mine, R.id.btn_setting, SettingActivity.class);
        row(mine, R.id.toSetting, SettingActivity.class);
        row(mine, R.id.btn_recommend, RecommendActivity.class);
        row(mine, R.id.btn_tag_center, TagCenterActivity.class);
        row(mine, R.id.btn_citidaili, ApplyNginxActivity.class);
        row(mine, R.id.btn_citidaili_list, CityNginxActivity.class);
        row(mine, R.id.btn_my_tea, MyTeaActivity.class);
        row(mine, R.id.btn_tea_garden, MyTeaGardenActivity.class);
        row(mine, R.id.btn_stall, StallActivity.class);
        row(mine, R.id.btn_order, OrderActivity.class);
        row(mine, R.id.btn_team, MyTeamActivity.class);
        row(mine, R.id.btn_about_us, AboutActivity.class);
        row(mine, R.id.btn_task, TaskActivity.class);
        // Both agreement rows open WebClientActivity. Only the intent extras (title here, url
        // below) tell them apart.
        assertEquals("用户协议", row(mine, R.id.btn_xieyi1, WebClientActivity.class).getIntent().getStringExtra("title"));
        WebClientActivity privacy = row(mine, R.id.btn_xieyi2, WebClientActivity.class);
        assertEquals("http://shop.example:18080/index/22.html", privacy.getIntent().getStringExtra("url"));

        // The nickname screen is reached through settings, with the settings screen itself opened
        // from the profile.
        ChangeNickNameActivity nickname = row(row(mine, R.id.btn_setting, SettingActivity.class),
                R.id.btn_change_nickname, ChangeNickNameActivity.class);
        type(nickname, R.id.username, "茶友");
        click(nickname, R.id.btn_ok);
        // The screen finishes only after the save has been handled, so the wait keeps the profile
        // check from running too early.
        TestServer.waitFor(nickname::isFinishing);
        // Re-tapping the tab makes main start a new MineActivity, so the new nickname is read from
        // a freshly built profile rather than from the old screen.
        click(main, R.id.tab_mine);
        assertEquals("茶友", text(next(main, MineActivity.class), R.id.name));
    }

    /**
     * Waits until the latest dialog is a showing AlertDialog whose message text equals message,
     * then returns it. A dialog of any other kind or text keeps the wait going. Screens.dialog()
     * idles the main looper on every call, so posted work runs while waiting.
     */
    private static AlertDialog alert(String message) {
        TestServer.waitFor(() -> Screens.dialog() instanceof AlertDialog && Screens.dialog().isShowing()
                && message.equals(((TextView) Screens.dialog().findViewById(android.R.id.message)).getText().toString()));
        return (AlertDialog) Screens.dialog();
    }

    /** Fills in the form and accepts the fee; returns the ID number used. */
    private static String submit(RelNameActivity rel, String idcard) {
        type(rel, R.id.et_name, "王五");
        type(rel, R.id.et_code, idcard);
        click(rel, R.id.btn_next);
        // The fee dialog must show before its positive button is tapped. What happens next depends
        // on PayTask.answer, RPVerify.result and whether the back office has marked the fee paid.
        click(alert("支付1.5元，有两次实名认证的机会").getButton(AlertDialog.BUTTON_POSITIVE));
        return idcard;
    }

    /**
     * Asks the server directly for uid's status, signing the current time with HelpUtils.sign and
     * blocking on the first answer. In these tests "0" means not yet verified and "1" means
     * verified.
     */
    private static String verifyStatus(String uid) {
        long ts = HelpUtils.getCurrentTime();
        return TestServer.api().getVerifyStatus(ts, HelpUtils.sign(ts), uid).blockingFirst().getData().getStatus();
    }

    @Test
    public void verificationIsPaidForThenPassesAndTheProfileShowsIt() throws Exception {
        MineActivity mine = mine();
        // The id the app stored in the "userinfo" preferences at login, or "" if none was stored.
        String uid = RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", android.content.Context.MODE_PRIVATE).getString("id", "");
        RelNameActivity rel = row(mine, R.id.btn_rel_name, RelNameActivity.class);
        // With both fields empty, the name check is reported first.
        click(rel, R.id.btn_next);
        snack(rel, "请输入真实姓名");
        type(rel, R.id.et_name, "王五");
        type(rel, R.id.et_code, "440106198501010010");
        click(rel, R.id.btn_next);
        // This ID number fails the app's own check, so no fee dialog appears.
        snack(rel, "请输入正确的身份证号");

        // The Alipay stand-in answers unpaid.
        String idcard = submit(rel, TestServer.idNumber());
        // With the unpaid answer, the app shows 支付失败. The negative button closes it and leaves the
        // form open for another try.
        click(alert("支付失败").getButton(AlertDialog.BUTTON_NEGATIVE));

        // Paid (the back office's notice): the real-name service is asked, and does not pass.
        TestServer.office("markFeePaid?userId=" + uid);
        submit(rel, idcard);
        // A failed check leaves no change on screen, so the test waits for a RelNameActivity log
        // message starting with "3==" before asserting that the screen stays open and the status
        // is still "0".
        TestServer.waitFor(() -> ShadowLog.getLogsForTag("RelNameActivity").stream().anyMatch(l -> l.msg.startsWith("3==")));
        assertFalse(rel.isFinishing());
        assertEquals("0", verifyStatus(uid));

        // Only the service result changes. The fee already marked paid is enough for this second
        // try.
        RPVerify.result = RPResult.AUDIT_PASS;
        submit(rel, idcard);
        TestServer.waitFor(rel::isFinishing);
        assertEquals("1", verifyStatus(uid));

        // Once the user is verified, the same row opens ShowRelNameActivity instead of the form,
        // showing the name and ID number that passed.
        ShowRelNameActivity shown = row(mine, R.id.btn_rel_name, ShowRelNameActivity.class);
        assertEquals("王五", text(shown, R.id.name));
        assertEquals(idcard, text(shown, R.id.idcard));

        // The same identity cannot be verified twice, by anyone.
        RelNameActivity other = row(mine(), R.id.btn_rel_name, RelNameActivity.class);
        // The second user submits the ID number that the first user already verified, and the app
        // reports the server's refusal as a toast.
        submit(other, idcard);
        Screens.toast("身份信息已经存在，无法重复验证");
    }

    @Test
    public void aPaidFeeGoesStraightToTheRealNameService() throws Exception {
        // A paid answer lets the fee step succeed inside the app without any back-office notice.
        PayTask.answer = "resultStatus={9000};memo={};result={}";
        RPVerify.result = RPResult.AUDIT_PASS;
        MineActivity mine = mine();
        RelNameActivity rel = row(mine, R.id.btn_rel_name, RelNameActivity.class);
        String idcard = TestServer.idNumber();
        // The service's failures are told, and the screen stays for another try.
        TestServer.office("failNext?path=smsHandler/getVerifyRZCode");
        submit(rel, idcard);
        Screens.toast("HTTP 500 Internal Server Error");
        // Without the reset, the first 500 toast would still be the latest one and the next
        // toast() wait would pass at once.
        ShadowToast.reset();
        TestServer.office("failNext?path=userHandler/updateVerifyStatus");
        submit(rel, idcard);
        Screens.toast("HTTP 500 Internal Server Error");
        assertFalse(rel.isFinishing());
        // No failure is armed for this third try, so both requests succeed and the screen
        // finishes.
        submit(rel, idcard);
        TestServer.waitFor(rel::isFinishing);
    }

    @Test
    public void myPostsGiftsAndTeaTickets() {
        MineActivity mine = mine();
        MyDynameicActivity posts = row(mine, R.id.btn_mydynamic, MyDynameicActivity.class);
        // A new user has no posts, so the empty view shows.
        TestServer.waitFor(() -> posts.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        long ts = HelpUtils.getCurrentTime();
        String uid = RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", android.content.Context.MODE_PRIVATE).getString("id", "");
        // Creates the post through the API, not the UI. The list screen is then reopened so that
        // it loads again and shows exactly one row.
        TestServer.api().createBlog(ts, HelpUtils.sign(ts), uid, "我的第一条动态").blockingFirst();
        MyDynameicActivity again = row(mine, R.id.btn_mydynamic, MyDynameicActivity.class);
        RecyclerView rows = again.findViewById(R.id.listview);
        TestServer.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, again.findViewById(R.id.no_data).getVisibility());

        // The gifts and tea-ticket screens are reached from the posts screen, not from the
        // profile.
        MyGiftActivity gifts = row(again, R.id.my_lw, MyGiftActivity.class);
        click(gifts, R.id.btn_get);
        snack(gifts, "暂未开放，敬请期待");
        row(gifts, R.id.gift_details, GiftDetailsActivity.class);
        row(gifts, R.id.get_details, GetMoneyActivity.class);

        MyTeaTicketActivity tickets = row(again, R.id.my_tea, MyTeaTicketActivity.class);
        click(tickets, R.id.btn_pay);
        // The payment dialog's pay view completes the top-up, which the toast confirms.
        click(Screens.dialog().findViewById(R.id.pay));
        Screens.toast("充值成功");
        row(tickets, R.id.tea_details, MyTeaDetailsActivity.class);
    }

    @Test
    public void recommendationsNoticesAboutAndStall() {
        MineActivity mine = mine();
        RecommendActivity recommend = row(mine, R.id.btn_recommend, RecommendActivity.class);
        assertEquals("活动推荐", text(recommend, R.id.tv_base_title));
        // The WebView's last loaded URL, read through its shadow, must be the app's RECOMMEND
        // address.
        assertEquals(HttpServiceClientJava.RECOMMEND, shadowOf((WebView) recommend.findViewById(R.id.webview)).getLastLoadedUrl());

        RecyclerView notices = row(mine, R.id.btn_tag_center, TagCenterActivity.class).findViewById(R.id.listview);
        // The notice list fills asynchronously and must end with exactly three rows from the
        // backend.
        TestServer.waitFor(() -> notices.getAdapter().getItemCount() == 3);

        assertEquals("关于我们", text(row(mine, R.id.btn_about_us, AboutActivity.class), R.id.tv_base_title));
        StallActivity stall = row(mine, R.id.btn_stall, StallActivity.class);
        // Each of the three stall buttons only shows the not-yet-open snackbar.
        for (int id : new int[] {R.id.btn_chaqingshichang, R.id.btn_chapiaoshichang, R.id.btn_shenqingtanwei}) {
            click(stall, id);
            snack(stall, "暂未开放，敬请期待");
        }
    }
}
