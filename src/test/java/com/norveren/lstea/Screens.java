package com.norveren.lstea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norveren.lstea.views.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives screens the way a user does: taps, typing, and following the screens they start. */
public final class Screens {

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Starts a screen; the app's client is pointed at the backend stand-in first. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        TestServer.backend();
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until {@code from} starts a screen, checks that it is {@code cls} and starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a finger over the view from one height to another and lets go; the looper does not run. */
    public static void swipe(View view, float from, float to) {
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, from}, {MotionEvent.ACTION_MOVE, (from + to) / 2},
                {MotionEvent.ACTION_MOVE, to}, {MotionEvent.ACTION_UP, to}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) e[0], 10, e[1], 0));
        }
    }

    /** Runs the main looper for a while, so that answers to requests already sent arrive. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.yield();
        }
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps the screen's 获取验证码 button and returns the new SMS code the stand-in sent to the phone. */
    public static String sms(Activity activity, int button, String phone) {
        String old = TestServer.backend().smsCode(phone);
        click(activity, button);
        TestServer.waitFor(() -> TestServer.backend().smsCode(phone) != null
                && !TestServer.backend().smsCode(phone).equals(old));
        return TestServer.backend().smsCode(phone);
    }

    public static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        TextView field = view instanceof TextInputLayout ? ((TextInputLayout) view).getEditText() : (TextView) view;
        field.setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until a Snackbar with the given message shows on the screen. */
    public static void snack(Activity activity, String message) {
        TestServer.waitFor(() -> snacks(activity.getWindow().getDecorView(), new StringBuilder())
                .indexOf("|" + message + "|") >= 0);
    }

    private static StringBuilder snacks(View view, StringBuilder found) {
        if (view.getId() == android.support.design.R.id.snackbar_text) {
            found.append('|').append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                snacks(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Waits for a toast with the given message. */
    public static void toast(String message) {
        TestServer.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Opens LoginActivity, accepts the agreement, logs in as the given user type. */
    public static LoginActivity login(int userType, String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        click(dialog().findViewById(R.id.ok));
        click(login, userType == 1 ? R.id.ordinary_user : R.id.nginx_user);
        type(login, R.id.username, phone);
        type(login, R.id.password, password);
        click(login, R.id.btn_login);
        return login;
    }
}
