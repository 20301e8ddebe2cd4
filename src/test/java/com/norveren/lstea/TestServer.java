package com.norveren.lstea;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.utils.HelpUtils;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in once per class loader and points the app's client at it. */
public final class TestServer {
    private static Backend backend;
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
