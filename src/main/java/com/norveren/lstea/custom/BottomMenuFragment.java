/*
 * Builds a bottom menu entirely in code. setMenuItems supplies the entries before the dialog is
 * shown. onCreateView turns the dialog window into an untitled white strip at the bottom and adds
 * a centred row for each entry plus a closing row. onStart then stretches the window to full
 * width. Each entry's row runs the listener stored in its MenuItem.
 */
package com.norveren.lstea.custom;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norveren.lstea.service.pojo.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu that slides up from the bottom: one row per MenuItem (STRESS rows in red) and a
 * 取消 row that closes it.
 */
public class BottomMenuFragment extends DialogFragment {

    /**
     * Empty by default, so a menu shown without setMenuItems has only the closing row.
     */
    private List<MenuItem> menuItems = new ArrayList<>();

    public void setMenuItems(List<MenuItem> menuItems) {
        // Stored by reference and read only in onCreateView, so it must be set before the view is
        // created.
        this.menuItems = menuItems;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // requestFeature must run before any content is added to the window, which is why it comes
        // first here.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (MenuItem item : menuItems) {
            TextView row = row(item.getText());
            row.setTextColor(item.getStyle() == MenuItem.MenuItemStyle.STRESS ? Color.RED : Color.parseColor("#333333"));
            // The row does not close the menu by itself; a MenuItemOnClickListener does that
            // before running its action.
            row.setOnClickListener(item.getMenuItemOnClickListener());
            layout.addView(row);
        }
        TextView cancel = row("取消");
        cancel.setOnClickListener(v -> dismiss());
        layout.addView(cancel);
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart shows the dialog; only after that is the window widened to the screen and
        // its height fitted to the rows.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView row(String text) {
        TextView row = new TextView(getActivity());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        // 14 dp in pixels: on a density 3 screen that is 42 px above and below the text.
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        return row;
    }
}
