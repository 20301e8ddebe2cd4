/*
 * Provides the shared shell for screens: onCreate installs activity_base and caches its title bar
 * views and its content frame, and subclasses then call setContentLayout with their own layout.
 * Every helper here works on those cached views, so none may be called before super.onCreate has
 * run. The activity also owns a CompositeDisposable that onDestroy disposes, plus helpers for a
 * long Snackbar and for hiding the soft keyboard.
 */
package com.norveren.lstea.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norveren.lstea.R;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The common screen: a title bar (back on the left, the title, an optional text menu on the
 * right) above a content area that setContentLayout fills.
 */
public class BaseActivity extends AppCompatActivity {

    private TextView btnLeft;
    private TextView tvTitle;
    private TextView btnRight;
    private FrameLayout layoutContent;
    /** The screen's requests: disposed when it is destroyed, so no reply reaches a closed screen. */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shell layout becomes the activity's root, and each screen's own layout goes inside
        // layout_content rather than replacing it.
        super.setContentView(R.layout.activity_base);
        btnLeft = findViewById(R.id.btn_left);
        tvTitle = findViewById(R.id.tv_base_title);
        btnRight = findViewById(R.id.btn_right);
        layoutContent = findViewById(R.id.layout_content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    public void setContentLayout(int layoutRes) {
        // Clears the frame first, so a second call replaces the earlier layout instead of stacking
        // both.
        layoutContent.removeAllViews();
        // attachToRoot is true, so the inflated view is added to the frame directly.
        LayoutInflater.from(this).inflate(layoutRes, layoutContent, true);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setContent_color(int color) {
        // Takes a colour value, not a colour resource id.
        layoutContent.setBackgroundColor(color);
    }

    public View getLeftMenu() {
        return btnLeft;
    }

    public TextView getRightMenu() {
        // Each call makes the right menu visible, so fetching it is enough to show it.
        btnRight.setVisibility(View.VISIBLE);
        return btnRight;
    }

    public void hidebtn_left() {
        // INVISIBLE rather than GONE, so the button keeps its space in the bar.
        btnLeft.setVisibility(View.INVISIBLE);
    }

    public void sna(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is done.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
