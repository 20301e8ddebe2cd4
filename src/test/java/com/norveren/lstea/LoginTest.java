/*
 * Robolectric tests walk the ordinary user's start screens against the test backend: the agreement
 * dialog and its web links, login with its errors, sign-up with a region and invitation, password
 * reset and the web page screen. Users come from TestServer.register, and Screens.login takes a
 * user type, 1 for the ordinary screens and 2 for business. Results are checked through started
 * intents, snackbar and toast messages, and the "userinfo" preferences. A small depth-first view
 * search, find with collect, locates the region picker's lists and its confirm label, which have
 * no ids the test uses.
 */
package com.norveren.lstea;

import static com.norveren.lstea.Screens.click;
import static com.norveren.lstea.Screens.next;
import static com.norveren.lstea.Screens.snack;
import static com.norveren.lstea.Screens.text;
import static com.norveren.lstea.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.views.LoginActivity;
import com.norveren.lstea.views.MainActivity;
import com.norveren.lstea.views.RegistActivity;
import com.norveren.lstea.views.WebClientActivity;
import com.norveren.lstea.views.mine.ForgetPwdActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: agreement, login, sign-up, password reset and the web pages. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static SharedPreferences prefs() {
        // Same file the app keeps its login data in.
        return RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", android.content.Context.MODE_PRIVATE);
    }

    private static void assertWebPage(LoginActivity login, View link, String title, String page) {
        // Clicks the link, then checks the next started activity is WebClientActivity with the
        // given title and a URL under /index/.
        click(link);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(WebClientActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals("http://app.example:18080/index/" + page, intent.getStringExtra("url"));
    }

    @Test
    public void agreementDialogAndItsLinks() {
        LoginActivity login = Screens.start(LoginActivity.class);
        // A fresh login screen shows the agreement dialog first.
        Dialog dialog = Screens.dialog();
        assertTrue(dialog.isShowing());
        assertWebPage(login, dialog.findViewById(R.id.yonghuxieyi), "用户协议", "11.html");
        assertWebPage(login, dialog.findViewById(R.id.yinsizhengce), "隐私政策", "22.html");
        // Accepting hides the dialog; the login screen's own links then open the same two pages.
        click(dialog.findViewById(R.id.ok));
        assertFalse(dialog.isShowing());
        assertWebPage(login, login.findViewById(R.id.xieyi1), "用户协议", "11.html");
        assertWebPage(login, login.findViewById(R.id.xieyi2), "隐私政策", "22.html");

        LoginActivity declined = Screens.start(LoginActivity.class);
        // Declining the agreement finishes the login screen.
        click(Screens.dialog().findViewById(R.id.no));
        assertTrue(declined.isFinishing());
    }

    @Test
    public void ordinaryUserLogsInToMainScreen() {
        String phone = TestServer.register("pass123", "");
        MainActivity main = next(Screens.login(1, phone, "pass123"), MainActivity.class);
        // The main screen keeps its instance in a static field, which must be this screen.
        assertSame(main, MainActivity.getInstence);
        assertEquals("1", prefs().getString("userType", ""));
        assertEquals(phone, prefs().getString("username", ""));
        assertEquals("1", prefs().getString("islogin", ""));
        assertFalse(prefs().getString("id", "").isEmpty());
        assertFalse(prefs().getString("userid", "").isEmpty());
        assertFalse(prefs().getString("qrcode", "").isEmpty());
        // The main screen refreshes the stored record; only lastLogin stores the star level.
        TestServer.waitFor(() -> !prefs().getString("teamlive", "").isEmpty());
    }

    @Test
    public void loginErrors() throws Exception {
        String phone = TestServer.register("pass123", "");
        // A four-digit phone fails the format check before any password check.
        snack(Screens.login(1, "1234", "pass123"), "请输入正确的手机号");
        snack(Screens.login(1, phone, ""), "请输入密码");
        snack(Screens.login(1, phone, "wrong"), "账号或者密码错误");
        // An ordinary account logging in as business type 2 gets the same wrong-password message.
        snack(Screens.login(2, phone, "pass123"), "账号或者密码错误");
        // Freezing the account on the server changes a correct login's message.
        TestServer.office("freeze?phone=" + phone);
        snack(Screens.login(1, phone, "pass123"), "账号被冻结");
    }

    private static String smsFor(RegistActivity regist, String phone) {
        // After sending, the button shows a countdown of digits and "s" and can't be pressed.
        String code = Screens.sms(regist, R.id.btn_get_num, phone);
        TextView button = regist.findViewById(R.id.btn_get_num);
        assertTrue(button.getText().toString().matches("\\d+s"));
        assertFalse(button.isClickable());
        return code;
    }

    private static void pickRegion(RegistActivity regist) {
        // The click is repeated inside waitFor until a showing dialog appears.
        TestServer.waitFor(() -> {
            click(regist, R.id.address);
            return Screens.dialog() != null && Screens.dialog().isShowing();
        });
        View picker = Screens.dialog().getWindow().getDecorView();
        // Picks the second row, index 1, of each of the three lists in tree order, one per region
        // level.
        for (int level = 0; level < 3; level++) {
            ListView list = find(picker, ListView.class, level);
            list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        }
        // The confirm button is found by its text, the first TextView that matches.
        click(find(picker, TextView.class, "确定"));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, Object which) {
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(view, type, which, found);
        return (T) found.get(which instanceof Integer ? (Integer) which : 0);
    }

    private static void collect(View view, Class<?> type, Object which, java.util.List<View> found) {
        // When which is a String the cast assumes type is TextView or a subclass of it.
        if (type.isInstance(view) && (!(which instanceof String)
                || which.equals(((TextView) view).getText().toString()))) {
            found.add(view);
        }
        // ListViews are matched but never searched inside, so their row views are skipped.
        if (view instanceof ViewGroup && !(view instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, which, found);
            }
        }
    }

    private static <T extends android.app.Activity> T fromLogin(int button, Class<T> screen) {
        LoginActivity login = Screens.start(LoginActivity.class);
        // The agreement is accepted first so the button underneath can be pressed.
        click(Screens.dialog().findViewById(R.id.ok));
        click(login, button);
        return next(login, screen);
    }

    @Test
    public void registerWithRegionAndInvitationThenLogIn() {
        String inviter = TestServer.register("pass123", "");
        next(Screens.login(1, inviter, "pass123"), MainActivity.class);
        // The inviter's id and invitation code are stored by its login.
        String inviterId = prefs().getString("id", "");
        String invitation = prefs().getString("qrcode", "");

        RegistActivity regist = fromLogin(R.id.btn_regist, RegistActivity.class);
        String phone = TestServer.newPhone();
        type(regist, R.id.username, phone);
        String code = smsFor(regist, phone);
        pickRegion(regist);
        assertFalse(text(regist, R.id.address).isEmpty());
        // The address shown is the province, city and area kept in the project's Context fields,
        // joined with nothing between.
        assertEquals(Context.province + Context.city + Context.area, text(regist, R.id.address));
        type(regist, R.id.num, code);
        type(regist, R.id.password, "newpass");
        type(regist, R.id.inval_num, invitation);
        click(regist, R.id.btn_regist);
        snack(regist, "注册成功");
        assertTrue(regist.isFinishing());

        next(Screens.login(1, phone, "newpass"), MainActivity.class);
        long ts = HelpUtils.getCurrentTime();
        // The inviter's first team page of ten holds exactly the new user.
        assertEquals(1, TestServer.api().getMyTeams(ts, HelpUtils.sign(ts), inviterId, 0, 10)
                .blockingFirst().getData().getMyteams().size());
    }

    @Test
    public void registrationMessages() {
        // Clears the stored province so the region check fails before a region is picked.
        Context.province = "";
        RegistActivity regist = fromLogin(R.id.btn_regist, RegistActivity.class);
        type(regist, R.id.username, "123");
        click(regist, R.id.btn_get_num);
        snack(regist, "请输入正确的手机号");
        click(regist, R.id.btn_regist);
        snack(regist, "请输入验证码");
        type(regist, R.id.num, "123456");
        click(regist, R.id.btn_regist);
        snack(regist, "请输入密码");
        type(regist, R.id.password, "newpass");
        click(regist, R.id.btn_regist);
        // With the fields filled, only the missing region is left to complain about.
        snack(regist, "请区则地区");

        String phone = TestServer.newPhone();
        type(regist, R.id.username, phone);
        String code = smsFor(regist, phone);
        pickRegion(regist);
        // Chooses a code sure to differ from the real one: 000000, or 111111 when the real code is
        // 000000.
        type(regist, R.id.num, code.equals("000000") ? "111111" : "000000");
        click(regist, R.id.btn_regist);
        snack(regist, "验证码错误");
        assertFalse(regist.isFinishing());
        type(regist, R.id.num, code);
        click(regist, R.id.btn_regist);
        snack(regist, "注册成功");

        // A phone already registered gets a code and region but is refused at sign-up.
        String existing = TestServer.register("pass123", "");
        RegistActivity again = fromLogin(R.id.btn_regist, RegistActivity.class);
        type(again, R.id.username, existing);
        String existingCode = smsFor(again, existing);
        pickRegion(again);
        type(again, R.id.num, existingCode);
        type(again, R.id.password, "newpass");
        click(again, R.id.btn_regist);
        snack(again, "用户已存在");
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        String phone = TestServer.register("oldpass", "");
        ForgetPwdActivity forget = fromLogin(R.id.btn_forget_pwd, ForgetPwdActivity.class);
        // Sending with all fields empty prompts for the code first.
        click(forget, R.id.btn_send);
        snack(forget, "请输入验证码");
        type(forget, R.id.phone, phone);
        type(forget, R.id.var_code, Screens.sms(forget, R.id.btn_get_num, phone));
        click(forget, R.id.btn_send);
        snack(forget, "请输入密码");
        type(forget, R.id.pdw, "newpass");
        click(forget, R.id.btn_send);
        Screens.toast("更改成功");
        // Success finishes the reset screen.
        assertTrue(forget.isFinishing());

        // The old password fails and the new one reaches the main screen.
        snack(Screens.login(1, phone, "oldpass"), "账号或者密码错误");
        next(Screens.login(1, phone, "newpass"), MainActivity.class);
    }

    @Test
    public void webPageShowsItsTitleAndUrlWithTheUserId() {
        String phone = TestServer.register("pass123", "");
        next(Screens.login(1, phone, "pass123"), MainActivity.class);
        // The URL ends in uid= so the screen can append the stored id.
        Intent intent = new Intent().putExtra("title", "活动").putExtra("url", "http://app.example:18080/page?uid=");
        WebClientActivity web = Screens.start(WebClientActivity.class, intent);
        assertEquals("活动", text(web, R.id.tv_base_title));
        WebView view = web.findViewById(R.id.webview);
        String page = "http://app.example:18080/page?uid=" + prefs().getString("id", "");
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        // The WebView's file access is turned off.
        assertFalse(view.getSettings().getAllowFileAccess());

        // Links of the page's own site open in place; another site's open in the browser.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://other.example/x"));
        // Returns true and leaves the loaded URL unchanged, starting an ACTION_VIEW intent for the
        // link instead.
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://other.example/x", browser.getDataString());
        // A same-site link is loaded in the WebView itself.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://app.example:18080/next");
        assertEquals("http://app.example:18080/next", shadowOf(view).getLastLoadedUrl());
    }
}
