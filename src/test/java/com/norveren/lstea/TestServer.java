package com.norveren.lstea;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.utils.HelpUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in once per class loader and points the app's client at it. */
public final class TestServer {
    private static Backend backend;
    private static final AtomicInteger IDS = new AtomicInteger(100);
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    public static synchronized Backend backend() {
        if (backend == null) {
            backend = Backend.start(0);
            HttpServiceClientJava.URLRoot = "http://127.0.0.1:" + backend.port() + "/api/";
        }
        return backend;
    }

    public static HttpServiceClientJava.PSApiInterface api() {
        backend();
        return HttpServiceClientJava.getInstance();
    }

    /** A phone number no test has used yet. */
    public static String newPhone() {
        return String.format("137%08d", PHONES.incrementAndGet());
    }

    /** Registers an ordinary user with the SMS code the stand-in sent; returns the phone. */
    public static String register(String password, String inviteCode) {
        String phone = newPhone();
        long ts = HelpUtils.getCurrentTime();
        api().getVerifyCode(ts, HelpUtils.sign(ts), phone).blockingFirst();
        String code = backend().smsCode(phone);
        api().getCreateUser(ts, HelpUtils.sign(ts), code, inviteCode, phone, "广东省", "广州市", "天河区",
                com.norveren.lstea.utils.MD5Util.getMD5(password)).blockingFirst();
        return phone;
    }

    /** Sends an SMS code to the phone through the app's client and returns it. */
    public static String sms(String phone) {
        long ts = HelpUtils.getCurrentTime();
        api().getVerifyCode(ts, HelpUtils.sign(ts), phone).blockingFirst();
        return backend().smsCode(phone);
    }

    /** A back-office call on the stand-in (outside /api/); checks that it succeeded. */
    public static void office(String call) throws IOException {
        URL url = new URL("http://127.0.0.1:" + backend().port() + "/office/" + call);
        try (InputStream in = url.openStream()) {
            assertTrue(call, new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":\"0\""));
        }
    }

    /** A valid resident ID number that no other test uses. */
    public static String idNumber() {
        String body = "11010519491231" + String.format("%03d", IDS.incrementAndGet());
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * weights[i];
        }
        return body + "10X98765432".charAt(sum % 11);
    }

    /** Runs the main looper until the condition holds, letting network results arrive. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
