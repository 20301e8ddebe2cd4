/*
 * Starts the local backend, brings LoginActivity through its full lifecycle under Robolectric and
 * prints the visible texts of its window and of any dialog then showing. print walks the view tree
 * depth first, skips hidden subtrees, and prints a TextInputLayout as its bracketed hint instead
 * of descending into it.
 */
package com.norveren.lstea;

import android.app.Dialog;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norveren.lstea.views.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The program's start (README): the backend stand-in, then LoginActivity under Robolectric pointed
 * at it; prints what the screen shows. Run with `mvn -B test -Dtest=StartApp`; not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // TestServer.backend() starts the server on first use and sets the client's URL root, so
        // it has to run before the activity is built and makes its first request.
        System.out.println("backend stand-in on http://127.0.0.1:" + TestServer.backend().port() + "/api/");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("== " + login.getClass().getSimpleName());
        print(login.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The hint stands for the whole field, and returning here keeps the inner EditText from
        // being printed a second time.
        if (view instanceof TextInputLayout) {
            System.out.println("[" + ((TextInputLayout) view).getHint() + "]");
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
