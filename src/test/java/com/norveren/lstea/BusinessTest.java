/*
 * Robolectric tests drive the business user's screens against a test backend, using TestServer's
 * API client to create accounts, bind devices and move tea, then checking what the screens show
 * and what the app stores. Setup helpers build on each other: agent() turns a registered phone
 * into a city agent with known passwords, bindAtFirstLogin() binds it through the screens, and
 * seedAgentHome() binds the seed agent by API and logs it in. The "userinfo" preferences the app
 * writes are read back to check login and binding state. READ_PHONE_STATE is granted before every
 * test, and some tests then make the device id unreadable.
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

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;

import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.utils.DeviceUuidFactory;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.MD5Util;
import com.norveren.lstea.views.LoginActivity;
import com.norveren.lstea.views.Main2Activity;
import com.norveren.lstea.views.main2.BusBindUnBindActivity;
import com.norveren.lstea.views.main2.BusChangePwdActivity;
import com.norveren.lstea.views.main2.BusGiveVarActivity;
import com.norveren.lstea.views.main2.BusSafeSettingActivity;
import com.norveren.lstea.views.main2.BusSetPayPwdActivity;
import com.norveren.lstea.views.main2.BusSettingActivity;
import com.norveren.lstea.views.main2.GiveActivity;
import com.norveren.lstea.views.main2.InActivity;
import com.norveren.lstea.views.main2.OutActivity;
import com.norveren.lstea.views.mine.ForgetPwdActivity;


import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The business user's app: device binding at login, home, giving tea, records and settings. */
@RunWith(RobolectricTestRunner.class)
public class BusinessTest {
    /**
     * One API client per test instance, used beside the screens to set up server state and to read
     * balances back.
     */
    private final HttpServiceClientJava.PSApiInterface api = TestServer.api();

    @Before
    public void grantPhoneState() {
        // Runs before each test so the app holds the permission; deviceIdUnreadable then makes the
        // telephony shadow refuse the read on its own.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Reading the phone's device id throws, as newer Android versions do for apps. */
    private static void deviceIdUnreadable() {
        // Only the shadow's permission flag is turned off; the app-level grant from
        // grantPhoneState stays in place.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setReadPhoneStatePermission(false);
    }

    private static SharedPreferences prefs() {
        // Same file the app keeps its login data in; the tests read bindStatus, userid, userType,
        // id and username from it.
        return RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    }

    /** A new city agent (password pass123, pay password 654321) made from a verified user; returns its ID number. */
    private String agent(String phone) {
        // One timestamp and its signature are reused for every call in this setup.
        long ts = HelpUtils.getCurrentTime();
        String sign = HelpUtils.sign(ts);
        // Logs in as user type 1 with the MD5 of the password, only to learn the user's id for the
        // calls below.
        String userId = api.getLogin(1, ts, sign, phone, MD5Util.getMD5("pass123")).blockingFirst().getData().getId();
        String idcard = TestServer.idNumber();
        // The order's response is ignored; only the three calls after it are asserted, each
        // expecting code "0".
        api.createOrder(ts, sign, userId, "李四", idcard).blockingFirst();
        assertEquals("0", api.updateVerifyStatus(ts, sign, userId).blockingFirst().getCode());
        assertEquals("0", api.createCityAgent(ts, sign, userId, "广东省", "广州市", "天河区").blockingFirst().getCode());
        // The pay password reset needs a fresh SMS code from the test server and the last six
        // characters of the same ID number given to createOrder.
        assertEquals("0", api.updatePaypwd(ts, sign, phone, TestServer.sms(phone), tail(idcard), MD5Util.getMD5("654321")).blockingFirst().getCode());
        return idcard;
    }

    private static String tail(String idcard) {
        // Keeps the last six characters, so an 18-character ID yields characters 12 to 17; a
        // string shorter than six makes the start index negative and substring throws.
        return idcard.substring(idcard.length() - 6);
    }

    /** Binds this device to the agent through the screens that a first login leads to. */
    private void bindAtFirstLogin(String phone, String idcard) {
        // A type-2 login on a device not yet bound lands on the safe-setting screen instead of the
        // home screen, with the phone passed in its intent.
        BusSafeSettingActivity safe = next(Screens.login(2, phone, "pass123"), BusSafeSettingActivity.class);
        assertEquals(phone, safe.getIntent().getStringExtra("phone"));
        assertEquals("绑定设备", text(safe, R.id.text));
        click(safe, R.id.btn_bind_unbind);
        BusBindUnBindActivity bind = next(safe, BusBindUnBindActivity.class);
        // Each OK press with a field still empty shows the prompt for the first empty field: the
        // code first, then the ID tail.
        click(bind, R.id.btn_ok);
        snack(bind, "请输入验证码");
        // The code is taken from Screens.sms after it presses the get-code button for this phone.
        type(bind, R.id.var_code, Screens.sms(bind, R.id.btn_get_num, phone));
        click(bind, R.id.btn_ok);
        snack(bind, "请输入身份证后6位");
        type(bind, R.id.et_vcode_six, tail(idcard));
        click(bind, R.id.btn_ok);
        Screens.toast("操作成功");
        // Success finishes the bind screen and stores bindStatus "1", which later logins rely on.
        assertTrue(bind.isFinishing());
        assertEquals("1", prefs().getString("bindStatus", ""));
    }

    @Test
    public void agentBindsItsDeviceAtFirstLoginThenReachesItsHome() {
        String phone = TestServer.register("pass123", "");
        String idcard = agent(phone);
        // Where the phone's device id can't be read, this device's own id is bound.
        deviceIdUnreadable();
        bindAtFirstLogin(phone, idcard);
        // Now bound, the same login goes straight to Main2Activity, showing the name given at
        // verification.
        Main2Activity home = next(Screens.login(2, phone, "pass123"), Main2Activity.class);
        assertEquals("李四", text(home, R.id.name));
        // The user id label is the stored userid behind a prefix ending in a full-width colon.
        assertEquals("ID：" + prefs().getString("userid", ""), text(home, R.id.userid));
        assertEquals("2", prefs().getString("userType", ""));
    }

    /** The seed agent, bound to this device and logged in. */
    private Main2Activity seedAgentHome() {
        // Seed account expected on the test backend with login password 123456 and ID tail 071234.
        String phone = "13900000001";
        long ts = HelpUtils.getCurrentTime();
        String sign = HelpUtils.sign(ts);
        // This device's own UUID from DeviceUuidFactory is the id bound here and compared again
        // when tea is given.
        String device = new DeviceUuidFactory(RuntimeEnvironment.getApplication()).getDeviceUuid().toString();
        assertEquals("0", api.busBindDevice(ts, sign, phone, device, "071234", TestServer.sms(phone), "1").blockingFirst().getCode());
        // Response ignored; the pay password is set to 654321 for the give flow.
        api.updatePaypwd(ts, sign, phone, TestServer.sms(phone), "071234", MD5Util.getMD5("654321")).blockingFirst();
        return next(Screens.login(2, phone, "123456"), Main2Activity.class);
    }

    private String agentTea() {
        long ts = HelpUtils.getCurrentTime();
        // The logged-in agent's balance, looked up by the stored id and returned as a string in
        // param1.
        return api.getTeaValueByBUserId(ts, HelpUtils.sign(ts), prefs().getString("id", "")).blockingFirst().getData().getParam1();
    }

    private String tea(String phone) {
        long ts = HelpUtils.getCurrentTime();
        // An ordinary user's balance, looked up by phone number, also in param1.
        return api.getTaskParams(ts, HelpUtils.sign(ts), phone).blockingFirst().getData().getParam1();
    }

    @Test
    public void agentGivesTeaToAUserAndSeesItInItsRecords() {
        String receiver = TestServer.register("pass123", "");
        long ts = HelpUtils.getCurrentTime();
        // The receiver's system id is what the give form's ID field takes.
        String receiverId = api.getLogin(1, ts, HelpUtils.sign(ts), receiver, MD5Util.getMD5("pass123"))
                .blockingFirst().getData().getUserSysId();
        // Balance before giving, checked at the end to have grown by exactly 5.
        String before = tea(receiver);
        Main2Activity home = seedAgentHome();
        click(home, R.id.btn_give);
        GiveActivity give = next(home, GiveActivity.class);
        // Waits until the owned-amount label shows digits, meaning the agent's balance has loaded.
        TestServer.waitFor(() -> text(give, R.id.tv_num).matches("拥有数量：\\d+"));
        // Each send with a field still empty shows the prompt for the first empty one, in order:
        // phone, ID, amount, pay password, ID tail.
        click(give, R.id.btn_send);
        snack(give, "请输入正确的手机号");
        type(give, R.id.give_phone, receiver);
        click(give, R.id.btn_send);
        snack(give, "请填写ID");
        type(give, R.id.give_id, receiverId);
        click(give, R.id.btn_send);
        snack(give, "请填写赠送数量");
        type(give, R.id.give_num, "5");
        click(give, R.id.btn_send);
        snack(give, "请填写支付密码");
        // A wrong pay password passes the empty-field checks and only then yields the password
        // error.
        type(give, R.id.pay_pwd, "000000");
        click(give, R.id.btn_send);
        snack(give, "请填写身份证后6位");
        type(give, R.id.idcard, "071234");
        click(give, R.id.btn_send);
        snack(give, "支付密码错误");
        type(give, R.id.pay_pwd, "654321");
        click(give, R.id.btn_send);

        // With all fields right, the give screen opens the SMS confirmation screen.
        BusGiveVarActivity confirm = next(give, BusGiveVarActivity.class);
        // The agent's phone is masked keeping the first and last three digits: 13900000001 becomes
        // 139*****001.
        assertEquals("139*****001", text(confirm, R.id.phone));
        type(confirm, R.id.var_code, Screens.sms(confirm, R.id.btn_get_num, "13900000001"));
        // Where the phone's device id can't be read, this device's own id still matches the bound one.
        deviceIdUnreadable();
        click(confirm, R.id.btn_ok);
        Screens.toast("赠送成功");
        // Before 10 must become 15; both values are parsed from the param1 strings.
        assertEquals(Integer.parseInt(before) + 5, Integer.parseInt(tea(receiver)));

        // The outgoing records list is loaded before searching so the counts below come from the
        // searches.
        click(home, R.id.btn_out);
        OutActivity out = next(home, OutActivity.class);
        RecyclerView rows = out.findViewById(R.id.listview);
        TestServer.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        type(out, R.id.et_search, receiverId);
        click(out, R.id.btn_search);
        // Searching by the receiver's system id leaves exactly the one give just made.
        TestServer.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        type(out, R.id.et_search, "no-such-id");
        click(out, R.id.btn_search);
        // An id that matches nothing empties the list.
        TestServer.waitFor(() -> rows.getAdapter().getItemCount() == 0);
        click(home, R.id.btn_in);
        RecyclerView inRows = next(home, InActivity.class).findViewById(R.id.listview);
        // Lets the incoming list's request finish before counting; the seed agent has received
        // nothing.
        Screens.idle();
        assertEquals(0, inRows.getAdapter().getItemCount());
    }

    /** Drags a finger up over the records and lets go, which asks for the next page. */
    private static void pull(Activity screen) {
        // The gesture goes to the scroll view that holds the list, not to the RecyclerView itself.
        Screens.swipe(screen.findViewById(R.id.activity_scrollview), 300, 10);
    }

    /** Twenty records a page; a failed page comes with the next pull; a search replaces the rows. */
    private static void pages(Activity screen) throws IOException {
        RecyclerView rows = screen.findViewById(R.id.listview);
        // The first page holds exactly 20 of the 21 records made in setup.
        TestServer.waitFor(() -> rows.getAdapter().getItemCount() == 20);
        // Scrolling to the last row puts the list at its end so the next pull asks for the second
        // page.
        rows.scrollToPosition(19);
        Screens.idle();
        // Cleared so the toast check below sees only the failure's message.
        ShadowToast.reset();
        // Makes the next getMyHistories call answer HTTP 500, whose status line the app shows as a
        // toast.
        TestServer.office("failNext?path=businessHandler/getMyHistories");
        pull(screen);
        Screens.toast("HTTP 500 Internal Server Error");
        // Advances the main looper's clock one second between the failed pull and the retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pull(screen);
        // The retry fetches the page that failed: 20 + 1 = 21 rows.
        TestServer.waitFor(() -> rows.getAdapter().getItemCount() == 21);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        rows.scrollToPosition(20);
        Screens.idle();

        // A pull before the search's answer arrives doesn't keep the old rows.
        type(screen, R.id.et_search, "no-such-id");
        // Clicked directly and followed at once by a pull, so the search and the page request are
        // both outstanding together.
        screen.findViewById(R.id.btn_search).performClick();
        pull(screen);
        TestServer.waitFor(() -> rows.getAdapter().getItemCount() == 0);
        // The pull's own answer comes too, before another screen's request is made to fail.
        Screens.settle(1000);
        // Checked again after settling, so the late page answer must not have added rows back.
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void recordsComeTwentyAPageAndASearchReplacesThem() throws Exception {
        seedAgentHome();
        // Giver and taker are both bound to this same device so each can later log in here.
        String device = new DeviceUuidFactory(RuntimeEnvironment.getApplication()).getDeviceUuid().toString();
        long ts = HelpUtils.getCurrentTime();
        String sign = HelpUtils.sign(ts);
        String giver = TestServer.register("pass123", "");
        String giverCard = agent(giver);
        api.busBindDevice(ts, sign, giver, device, tail(giverCard), TestServer.sms(giver), "1").blockingFirst();
        String taker = TestServer.register("pass123", "");
        api.busBindDevice(ts, sign, taker, device, tail(agent(taker)), TestServer.sms(taker), "1").blockingFirst();
        // Type-2 login returns the id as sys_user_id, while the type-1 logins elsewhere read
        // userSysId.
        String takerId = api.getLogin(2, ts, sign, taker, MD5Util.getMD5("pass123")).blockingFirst().getData().getSys_user_id();
        String giverId = api.getLogin(2, ts, sign, giver, MD5Util.getMD5("pass123")).blockingFirst().getData().getSys_user_id();
        // The seed gives the giver 21 tea in two steps: transactionTea, then transactionTeaStep2
        // confirmed by SMS code and this device's id.
        api.transactionTea(ts, sign, "13900000001", giver, giverId, MD5Util.getMD5("654321"), "21", "071234").blockingFirst();
        assertEquals("0", api.transactionTeaStep2(ts, sign, "13900000001", TestServer.sms("13900000001"), device).blockingFirst().getCode());
        // Twenty-one gives of one tea each make 21 records for both sides, one more than a page.
        for (int i = 0; i < 21; i++) {
            api.transactionTea(ts, sign, giver, taker, takerId, MD5Util.getMD5("654321"), "1", tail(giverCard)).blockingFirst();
            assertEquals("0", api.transactionTeaStep2(ts, sign, giver, TestServer.sms(giver), device).blockingFirst().getCode());
        }

        // The giver's outgoing records and the taker's incoming records are each paged the same
        // way.
        Main2Activity home = next(Screens.login(2, giver, "pass123"), Main2Activity.class);
        click(home, R.id.btn_out);
        pages(next(home, OutActivity.class));
        Main2Activity takerHome = next(Screens.login(2, taker, "pass123"), Main2Activity.class);
        click(takerHome, R.id.btn_in);
        pages(next(takerHome, InActivity.class));
    }

    @Test
    public void homeRefreshesTeaOnResumeAndChecksForUpdates() throws Exception {
        seedAgentHome();
        // A second home screen built through a controller so the test can drive pause and resume.
        ActivityController<Main2Activity> controller = Robolectric.buildActivity(Main2Activity.class).setup();
        Main2Activity home = controller.get();
        // The label must match the balance the server reports for the stored id.
        TestServer.waitFor(() -> text(home, R.id.tea_value).equals(agentTea()));
        String receiver = TestServer.register("pass123", "");
        long ts = HelpUtils.getCurrentTime();
        String sign = HelpUtils.sign(ts);
        String receiverId = api.getLogin(1, ts, sign, receiver, MD5Util.getMD5("pass123")).blockingFirst().getData().getUserSysId();
        // The seed gives 3 tea away, so the balance on the server drops by 3.
        api.transactionTea(ts, sign, "13900000001", receiver, receiverId, MD5Util.getMD5("654321"), "3", "071234").blockingFirst();
        String device = new DeviceUuidFactory(home).getDeviceUuid().toString();
        assertEquals("0", api.transactionTeaStep2(ts, sign, "13900000001", TestServer.sms("13900000001"), device).blockingFirst().getCode());
        // Resuming reloads the balance, and the label must catch up with the server's new value.
        controller.pause().resume();
        TestServer.waitFor(() -> text(home, R.id.tea_value).equals(agentTea()));

        // Saved so the finally block restores the update check's URL for other tests.
        String asked = System.getProperty("versionchecklib.requestUrl");
        try {
            // Server reports version 2.0 with status 0; with the URL property unchanged, only some
            // toast is awaited.
            TestServer.office("setAppVersion?app_version=2.0&status=0");
            Robolectric.buildActivity(Main2Activity.class).setup();
            TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

            // Points the update check at the test backend's own version endpoint on its port.
            System.setProperty("versionchecklib.requestUrl", "http://127.0.0.1:" + TestServer.backend().port() + "/api/userHandler/getAppVersion");
            Robolectric.buildActivity(Main2Activity.class).setup();
            TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("版本更新", ((android.widget.TextView) update.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("修复了一些BUG", ((android.widget.TextView) update.findViewById(R.id.tv_msg)).getText().toString());
            // With status 0 the update dialog can be cancelled.
            assertTrue(shadowOf(update).isCancelable());
            // Commit starts an activity viewing the download link.
            click(update.findViewById(R.id.versionchecklib_version_dialog_commit));
            assertEquals("http://download.example/lstea.apk", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

            // Status 1 makes the next update dialog impossible to cancel.
            TestServer.office("setAppVersion?app_version=2.0&status=1");
            Robolectric.buildActivity(Main2Activity.class).setup();
            // Waits for a dialog other than the first, so the check reads the new one.
            TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != update);
            assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        } finally {
            // Reset to version 1.0 status 0 so later screens get no update prompt.
            TestServer.office("setAppVersion?app_version=1.0&status=0");
            System.setProperty("versionchecklib.requestUrl", asked);
        }
    }

    @Test
    public void agentSettingsChangePasswordsUnbindAndLogOut() {
        String phone = TestServer.register("pass123", "");
        String idcard = agent(phone);
        // The device is bound first so login reaches the home screen and settings.
        bindAtFirstLogin(phone, idcard);
        Main2Activity home = next(Screens.login(2, phone, "pass123"), Main2Activity.class);
        click(home, R.id.toSetting);
        BusSettingActivity settings = next(home, BusSettingActivity.class);

        click(settings, R.id.btn_change_pwd);
        BusChangePwdActivity login = next(settings, BusChangePwdActivity.class);
        // Asking for a code with no phone entered gives the phone prompt.
        click(login, R.id.btn_get_num);
        snack(login, "请输入手机号");
        type(login, R.id.phone, phone);
        type(login, R.id.var_code, Screens.sms(login, R.id.btn_get_num, phone));
        // Send with the ID tail empty prompts for it, then with the password empty prompts for
        // that.
        click(login, R.id.btn_send);
        snack(login, "请输入身份证后6位");
        type(login, R.id.idcard, tail(idcard));
        click(login, R.id.btn_send);
        snack(login, "请输入新密码");
        type(login, R.id.pdw, "newpass");
        click(login, R.id.btn_send);
        Screens.toast("操作成功");

        // The settings screen stays underneath, so its buttons can be clicked again after each
        // sub-screen.
        click(settings, R.id.btn_set_pay_pwd);
        BusSetPayPwdActivity pay = next(settings, BusSetPayPwdActivity.class);
        type(pay, R.id.var_code, Screens.sms(pay, R.id.btn_get_num, phone));
        type(pay, R.id.pwd, "111111");
        type(pay, R.id.pwd2, "222222");
        // Different values in the two pay password fields are caught before sending.
        click(pay, R.id.btn_send);
        snack(pay, "两次密码不一致");
        type(pay, R.id.pwd2, "111111");
        type(pay, R.id.idcard, tail(idcard));
        click(pay, R.id.btn_send);
        Screens.toast("支付密码设置成功");
        click(pay, R.id.btn_forget_pwd);
        next(pay, ForgetPwdActivity.class);

        click(settings, R.id.btn_safe_setting);
        BusSafeSettingActivity safe = next(settings, BusSafeSettingActivity.class);
        // Since the device is bound, the safe-setting screen now offers unbinding.
        assertEquals("解绑设备", text(safe, R.id.text));
        click(safe, R.id.btn_bind_unbind);
        BusBindUnBindActivity unbind = next(safe, BusBindUnBindActivity.class);
        type(unbind, R.id.var_code, Screens.sms(unbind, R.id.btn_get_num, phone));
        type(unbind, R.id.et_vcode_six, tail(idcard));
        click(unbind, R.id.btn_ok);
        Screens.toast("操作成功");
        // Unbinding stores bindStatus "0".
        assertEquals("0", prefs().getString("bindStatus", ""));

        // Exit opens login, finishes settings and clears the stored username.
        click(settings, R.id.btn_exit);
        next(settings, LoginActivity.class);
        assertTrue(settings.isFinishing());
        assertEquals("", prefs().getString("username", ""));
        // The old password now fails; the new one works but lands on safe setting again because
        // the device was unbound.
        snack(Screens.login(2, phone, "pass123"), "账号或者密码错误");
        next(Screens.login(2, phone, "newpass"), BusSafeSettingActivity.class);
    }
}
