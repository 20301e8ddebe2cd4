/*
 * Turns a View click into a menu action: it keeps the menu and the item it belongs to, closes the
 * menu first, then passes the clicked view and that item to the subclass's onClickMenuItem.
 */
package com.norveren.lstea.custom;

import android.view.View;

import com.norveren.lstea.service.pojo.MenuItem;

/**
 * The action of one BottomMenuFragment entry: a tap closes the menu, then runs onClickMenuItem.
 */
public abstract class MenuItemOnClickListener implements View.OnClickListener {

    private final BottomMenuFragment bottomMenuFragment;
    private final MenuItem menuItem;

    public MenuItemOnClickListener(BottomMenuFragment bottomMenuFragment, MenuItem menuItem) {
        this.bottomMenuFragment = bottomMenuFragment;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        // The menu may be null, in which case the action runs without closing anything.
        if (bottomMenuFragment != null) {
            bottomMenuFragment.dismiss();
        }
        // The item passed on is the one given at construction, not anything read from the view.
        onClickMenuItem(v, menuItem);
    }

    public abstract void onClickMenuItem(View v, MenuItem menuItem);
}
