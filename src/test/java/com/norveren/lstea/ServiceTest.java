/*
 * Calls the app's API interface directly against the test backend, blocking on the first answer,
 * to check sign-up with an SMS code, login, and the result codes for their failures. Every request
 * passes the current time together with HelpUtils.sign of it. create always registers with
 * password secret1, so logging in with secret1 is the matching case. The last test checks the
 * local phone, ID-number, MD5 and signing helpers on fixed inputs.
 */
package com.norveren.lstea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.getCreateUser;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.MD5Util;
import com.norveren.lstea.utils.StringUtil;

import org.junit.Test;

/** The app's client against the backend stand-in: sign-up and login, and the rules they rest on. */
public class ServiceTest {

    /**
     * JUnit makes a new instance for each test, so each test gets this client from
     * TestServer.api().
     */
    private final HttpServiceClientJava.PSApiInterface api = TestServer.api();

    /**
     * Registers phone with the SMS code vCode, fixed region names and the MD5 of secret1, so the
     * password is hashed before it is sent.
     */
    private getCreateUser create(String vCode, String phone) {
        long ts = HelpUtils.getCurrentTime();
        return api.getCreateUser(ts, HelpUtils.sign(ts), vCode, "", phone, "广东省", "广州市", "天河区",
                MD5Util.getMD5("secret1")).blockingFirst();
    }

    private getCreateUser login(String phone, String password) {
        long ts = HelpUtils.getCurrentTime();
        // Logs in as user type 1, sending the MD5 of the password rather than the password itself.
        return api.getLogin(1, ts, HelpUtils.sign(ts), phone, MD5Util.getMD5(password)).blockingFirst();
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        String phone = TestServer.newPhone();
        long ts = HelpUtils.getCurrentTime();
        assertEquals("0", api.getVerifyCode(ts, HelpUtils.sign(ts), phone).blockingFirst().getCode());
        // The code is read from the backend's record of the SMS it sent to phone.
        assertEquals("0", create(TestServer.backend().smsCode(phone), phone).getCode());

        getCreateUser user = login(phone, "secret1");
        assertEquals("0", user.getCode());
        assertNotNull(user.getData().getId());
        assertNotNull(user.getData().getUserSysId());
        assertNotNull(user.getData().getInvitation_code());
    }

    @Test
    public void signUpAndLoginErrors() {
        String phone = TestServer.newPhone();
        long ts = HelpUtils.getCurrentTime();
        api.getVerifyCode(ts, HelpUtils.sign(ts), phone).blockingFirst();
        String code = TestServer.backend().smsCode(phone);
        // Gives a six-digit code that surely differs from the real one: "000000", or "111111" when
        // the real code is "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals("2001", create(wrong, phone).getCode());
        assertEquals("0", create(code, phone).getCode());
        // Registering the same phone a second time gives 2004, even with a valid code.
        assertEquals("2004", create(code, phone).getCode());
        assertEquals("2002", login(phone, "other-password").getCode());
        // A wrong password and an unknown phone both give 2002, so the answer does not say which
        // one was wrong.
        assertEquals("2002", login(TestServer.newPhone(), "secret1").getCode());
    }

    @Test
    public void phoneIdAndSignatureRules() {
        assertTrue(HelpUtils.isMobileNO("13912345678"));
        // Rejected for the second digit 2, where "13912345678" above is accepted. The next case is
        // rejected for being ten digits long.
        assertFalse(HelpUtils.isMobileNO("12912345678"));
        assertFalse(HelpUtils.isMobileNO("1391234567"));
        assertFalse(StringUtil.isPhone(" 13912345678"));
        assertTrue(HelpUtils.isIDNumber("11010519491231002X"));
        assertFalse(HelpUtils.isIDNumber("110105194912310021"));
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.getMD5("123456"));
        // The signature is the MD5 of the timestamp's decimal digits, for example 1700000000000
        // signs as MD5("1700000000000").
        assertEquals(MD5Util.getMD5("1700000000000"), HelpUtils.sign(1700000000000L));
    }
}
