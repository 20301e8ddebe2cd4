/*
 * Tests SettingActivity and its sub-screens for an ordinary user. Each test registers a new user
 * with password secret1, then calls settings(), which logs in, waits until MainActivity has stored
 * the star level, and starts SettingActivity directly. Sub-screens are followed with Screens.next,
 * and SMS codes are read back from the backend with code(). Results are checked on screen
 * (snackbars and toasts), in the stored user through UserInfoUtil, and on the server through
 * direct TestServer.api() calls. The phone-change and logout tests also capture
 * MainActivity.getInstence to check that it finishes.
 */
package com.norveren.lstea;

import static com.norveren.lstea.Screens.click;
import static com.norveren.lstea.Screens.next;
import static com.norveren.lstea.Screens.snack;
import static com.norveren.lstea.Screens.start;
import static com.norveren.lstea.Screens.text;
import static com.norveren.lstea.Screens.toast;
import static com.norveren.lstea.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.MD5Util;
import com.norveren.lstea.utils.UserInfoUtil;
import com.norveren.lstea.views.LoginActivity;
import com.norveren.lstea.views.MainActivity;
import com.norveren.lstea.views.mine.BindAliPayActivity;
import com.norveren.lstea.views.mine.BindUnBindActivity;
import com.norveren.lstea.views.mine.ChangeNickNameActivity;
import com.norveren.lstea.views.mine.ChangePhoneActivity;
import com.norveren.lstea.views.mine.ChangePwdActivity;
import com.norveren.lstea.views.mine.ForgetPwdActivity;
import com.norveren.lstea.views.mine.SafeSettingActivity;
import com.norveren.lstea.views.mine.SetPayPwdActivity;
import com.norveren.lstea.views.mine.SettingActivity;
import com.norveren.lstea.views.mine.VarChangePwdActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** SettingActivity and the screens it opens, for a logged-in ordinary user. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Logs the user in through LoginActivity to MainActivity, then opens the settings. */
    private static SettingActivity settings(String phone) {
        // Logs in with secret1, so every caller must have registered with that password.
        MainActivity main = next(Screens.login(1, phone, "secret1"), MainActivity.class);
        // The main screen has refreshed the stored user (only it stores the star level).
        TestServer.waitFor(() -> !UserInfoUtil.getTeamLive(main).isEmpty());
        // Starts SettingActivity directly rather than by tapping from main.
        return start(SettingActivity.class);
    }

    /** Taps 获取验证码 and returns the new code the stand-in sent to phone. */
    private static String code(Activity screen, String phone) {
        // Records the current code first, so the wait ends only when a new code arrives, not on
        // one left from an earlier send.
        String old = TestServer.backend().smsCode(phone);
        click(screen, R.id.btn_get_num);
        TestServer.waitFor(() -> TestServer.backend().smsCode(phone) != null && !TestServer.backend().smsCode(phone).equals(old));
        return TestServer.backend().smsCode(phone);
    }

    /**
     * Returns a six-digit code that differs from code: "000000", or "111111" when code is
     * "000000".
     */
    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text exactly equals text.
     * Returns null when no view matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void avatarIsTakenCroppedAndUploaded() throws Exception {
        String phone = TestServer.register("secret1", "");
        SettingActivity settings = settings(phone);
        click(settings, R.id.btn_change_head);
        // Without the permission, the tap asks for CAMERA and opens no menu.
        assertTrue(Arrays.asList(shadowOf(settings).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
        assertNull(settings.getFragmentManager().findFragmentByTag("BottomMenuFragment"));

        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(settings, R.id.btn_change_head);
        // Runs the fragment transaction the click queued, so the menu can be found by its tag.
        settings.getFragmentManager().executePendingTransactions();
        DialogFragment menu = (DialogFragment) settings.getFragmentManager().findFragmentByTag("BottomMenuFragment");
        assertNotNull(find(menu.getView(), "相册"));
        click(find(menu.getView(), "拍照"));

        // The camera app writes its picture into the shared-storage file behind the FileProvider Uri.
        ShadowActivity.IntentForResult camera = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Strips the last path segment, the file name, so only the provider authority and
        // "external/" are compared. For example ".../external/a.jpg" becomes ".../external/".
        assertEquals("content://com.norveren.lstea.FileProvider/external/", photo.toString().replaceAll("[^/]*$", ""));
        // Takes the camera's role: the file named by the Uri's last segment in external storage
        // receives a 40×30 PNG.
        File file = new File(Environment.getExternalStorageDirectory(), photo.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data, so the app must use the Uri it handed to the camera.
        shadowOf(settings).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // uCrop's part: it crops the photo into the output Uri and hands that back.
        ShadowActivity.IntentForResult crop = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // uCrop must receive the same photo Uri as its input.
        assertEquals(photo, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Takes uCrop's role by copying the photo unchanged to the output path it was given.
        Files.copy(file.toPath(), Paths.get(cropped.getPath()));
        shadowOf(settings).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));

        snack(settings, "修改成功");
        String head = UserInfoUtil.getHeader(settings);
        // The stored avatar URL must point at the backend's port under /office/avatar/. The query
        // after '?' is cut off before downloading it.
        assertTrue(head, head.startsWith("http://127.0.0.1:" + TestServer.backend().port() + "/office/avatar/"));
        try (InputStream in = new URL(head.substring(0, head.indexOf('?'))).openStream()) {
            // A width of 40 shows that the uploaded file is the picture the test wrote.
            assertEquals(40, BitmapFactory.decodeStream(in).getWidth());
        }
        TestServer.waitFor(() -> ((ImageView) settings.findViewById(R.id.icon)).getDrawable() != null);
    }

    @Test
    public void nicknameIsChangedAndStored() {
        String phone = TestServer.register("secret1", "");
        SettingActivity settings = settings(phone);
        click(settings, R.id.btn_change_nickname);
        ChangeNickNameActivity nick = next(settings, ChangeNickNameActivity.class);
        // An empty nickname is refused with a snackbar before any request is made.
        click(nick, R.id.btn_ok);
        snack(nick, "请输入昵称");
        type(nick, R.id.username, "茶友小王");
        click(nick, R.id.btn_ok);
        toast("修改成功");
        assertTrue(nick.isFinishing());
        assertEquals("茶友小王", UserInfoUtil.getNickName(nick));
        long ts = HelpUtils.getCurrentTime();
        // lastLogin reads the user back from the server, showing that the nickname was saved there
        // as well as locally.
        assertEquals("茶友小王", TestServer.api().lastLogin(ts, HelpUtils.sign(ts), UserInfoUtil.getUid(nick))
                .blockingFirst().getData().getNickname());
    }

    @Test
    public void phoneIsChangedThenTheNewPhoneLogsIn() {
        String phone = TestServer.register("secret1", "");
        SettingActivity settings = settings(phone);
        // Captured now so the test can check later that the phone change finishes the main screen
        // too.
        MainActivity main = MainActivity.getInstence;
        click(settings, R.id.btn_change_phone);
        ChangePhoneActivity change = next(settings, ChangePhoneActivity.class);
        // Asking for a code with no phone entered gives the 请输入手机号 snackbar.
        click(change, R.id.btn_get_num);
        snack(change, "请输入手机号");
        int[] fields = {R.id.old_phone, R.id.rel_name, R.id.idcard, R.id.new_phone, R.id.var_code};
        String[] messages = {"请输入老手机号", "请输入姓名", "请输入身份证号", "请输入新手机号", "请输入验证码"};
        String newPhone = TestServer.newPhone();
        String[] values = {phone, "王五", "11010519491231002X", newPhone};
        // Each send reports the first empty field and then fills it. For example, i=0 gives
        // 请输入老手机号 and types the old phone. The fifth message has no value in values, so after the
        // loop only the code is empty.
        for (int i = 0; i < messages.length; i++) {
            click(change, R.id.btn_send);
            snack(change, messages[i]);
            if (i < values.length) type(change, fields[i], values[i]);
        }
        // The code is sent to the old phone, not the new one.
        String code = code(change, phone);
        type(change, R.id.var_code, wrong(code));
        click(change, R.id.btn_send);
        snack(change, "验证码错误");
        type(change, R.id.var_code, code);
        click(change, R.id.btn_send);
        toast("修改成功");
        // A successful change opens LoginActivity, finishes settings and main, and clears the
        // stored user name.
        next(change, LoginActivity.class);
        assertTrue(settings.isFinishing() && main.isFinishing());
        assertEquals("", UserInfoUtil.getUserName(change));

        next(Screens.login(1, newPhone, "secret1"), MainActivity.class);
        long ts = HelpUtils.getCurrentTime();
        // After the change, the old phone gets 2002 with the same password.
        assertEquals("2002", TestServer.api().getLogin(1, ts, HelpUtils.sign(ts), phone, MD5Util.getMD5("secret1"))
                .blockingFirst().getCode());
    }

    @Test
    public void deviceIsBoundThenUnboundWithTheCodeAndIdTail() {
        String phone = TestServer.register("secret1", "");
        SettingActivity settings = settings(phone);
        String id = UserInfoUtil.getUid(settings);
        long ts = HelpUtils.getCurrentTime();
        // Gives the user a record with ID number ...31002X and marks it verified, since the bind
        // screen checks the last six characters of that number.
        TestServer.api().createOrder(ts, HelpUtils.sign(ts), id, "李四", "11010519491231002X").blockingFirst();
        TestServer.api().updateVerifyStatus(ts, HelpUtils.sign(ts), id).blockingFirst();
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String[] labels = {"绑定设备", "解绑设备"};
        // The first pass binds and the second unbinds. The label, and isBindMac afterwards, follow
        // that order.
        for (int i = 0; i < 2; i++) {
            click(settings, R.id.btn_safe_setting);
            SafeSettingActivity safe = next(settings, SafeSettingActivity.class);
            assertEquals(labels[i], text(safe, R.id.text));
            click(safe, R.id.btn_bind_unbind);
            BindUnBindActivity bind = next(safe, BindUnBindActivity.class);
            type(bind, R.id.var_code, code(bind, phone));
            type(bind, R.id.et_vcode_six, "123456");
            click(bind, R.id.btn_ok);
            // A wrong tail gives a snackbar ending in ".2006", and the screen stays open.
            snack(bind, "身份证后六位错误.2006");
            // The lowercase x is accepted against the stored uppercase X.
            type(bind, R.id.et_vcode_six, "31002x");
            click(bind, R.id.btn_ok);
            TestServer.waitFor(bind::isFinishing);
            toast("操作成功");
            assertEquals(i == 0, UserInfoUtil.isBindMac(bind));
        }
    }

    /**
     * Places an exchange order with fixed amounts, the MD5 of payPwd and the SMS code, and returns
     * only the server's message.
     */
    private static String order(String id, String code, String payPwd) {
        long ts = HelpUtils.getCurrentTime();
        return TestServer.api().createOrder(ts, HelpUtils.sign(ts), "0", "1", id, "1", "100", MD5Util.getMD5(payPwd), code)
                .blockingFirst().getMessage();
    }

    @Test
    public void payPasswordIsSetAndTheExchangeAcceptsIt() {
        String phone = TestServer.register("secret1", "");
        SettingActivity settings = settings(phone);
        click(settings, R.id.btn_set_pay_pwd);
        SetPayPwdActivity pay = next(settings, SetPayPwdActivity.class);
        click(pay, R.id.btn_forget_pwd);
        // The forgot-password link opens its screen, but the test goes on in the pay screen, which
        // stays open.
        next(pay, ForgetPwdActivity.class);
        String code = code(pay, phone);
        type(pay, R.id.var_code, code);
        type(pay, R.id.pwd, "135790");
        type(pay, R.id.pwd2, "135791");
        click(pay, R.id.btn_send);
        // A mismatched confirmation is refused with a snackbar before any request is made.
        snack(pay, "两次密码不一致");
        type(pay, R.id.pwd2, "135790");
        click(pay, R.id.btn_send);
        toast("支付密码设置成功");
        assertTrue(pay.isFinishing());
        // The exchange refuses another pay password, and checks the next rule with this one.
        String id = UserInfoUtil.getUid(pay);
        assertEquals("支付密码错误", order(id, code, "135791"));
        // The right pay password passes, so the next check is reported instead, showing that the
        // password is checked before the address.
        assertEquals("地址不存在", order(id, code, "135790"));
    }

    @Test
    public void loginPasswordIsChangedAfterTheSmsCode() {
        String phone = TestServer.register("secret1", "");
        SettingActivity settings = settings(phone);
        click(settings, R.id.btn_change_pwd);
        VarChangePwdActivity var = next(settings, VarChangePwdActivity.class);
        String code = code(var, phone);
        type(var, R.id.var_code, wrong(code));
        click(var, R.id.btn_ok);
        // With a wrong code the screen stays open, and only the right code opens
        // ChangePwdActivity.
        snack(var, "验证码错误");
        type(var, R.id.var_code, code);
        click(var, R.id.btn_ok);
        ChangePwdActivity pwd = next(var, ChangePwdActivity.class);
        type(pwd, R.id.old_pwd, "secret9");
        type(pwd, R.id.new_pwd, "newpass1");
        type(pwd, R.id.cofim_pwd, "newpass2");
        click(pwd, R.id.btn_change);
        // The old password is also wrong here, so a mismatched confirmation is reported before the
        // old password is checked.
        snack(pwd, "两次密码不一致");
        type(pwd, R.id.cofim_pwd, "newpass1");
        click(pwd, R.id.btn_change);
        snack(pwd, "原密码错误");
        type(pwd, R.id.old_pwd, "secret1");
        click(pwd, R.id.btn_change);
        toast("操作成功");
        next(Screens.login(1, phone, "newpass1"), MainActivity.class);
        // The new password logs in, and the old one gets the error snackbar on a new
        // LoginActivity.
        snack(Screens.login(1, phone, "secret1"), "账号或者密码错误");
    }

    @Test
    public void bindAlipayIsNotOpenYet() {
        SettingActivity settings = settings(TestServer.register("secret1", ""));
        click(settings, R.id.btn_bind_zfb);
        BindAliPayActivity alipay = next(settings, BindAliPayActivity.class);
        // The whole window is searched for the not-yet-open text, since it is not tied to a known
        // view id.
        assertNotNull(find(alipay.getWindow().getDecorView(), "暂未开放，敬请期待"));
    }

    @Test
    public void logoutClearsTheUserAndClosesMain() {
        String phone = TestServer.register("secret1", "");
        SettingActivity settings = settings(phone);
        MainActivity main = MainActivity.getInstence;
        click(settings, R.id.btn_exit);
        next(settings, LoginActivity.class);
        // Logging out finishes both the settings screen and main, and clears the stored user name,
        // id and device-bind flag.
        assertTrue(settings.isFinishing() && main.isFinishing());
        assertEquals("", UserInfoUtil.getUserName(settings));
        assertEquals("", UserInfoUtil.getUid(settings));
        assertFalse(UserInfoUtil.isBindMac(settings));
    }
}
