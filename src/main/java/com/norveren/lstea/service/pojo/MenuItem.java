/*
 * Holds what BottomMenuFragment needs for one row: its text, its style and the
 * MenuItemOnClickListener the row runs when tapped.
 */
package com.norveren.lstea.service.pojo;

import com.norveren.lstea.custom.MenuItemOnClickListener;

/** One entry of custom.BottomMenuFragment. */
public class MenuItem {
    /**
     * BottomMenuFragment draws STRESS rows in red and any other row in dark grey.
     */
    public enum MenuItemStyle { COMMON, STRESS }

    private String text;
    /**
     * Defaults to COMMON, so only rows given STRESS through setStyle are red.
     */
    private MenuItemStyle style = MenuItemStyle.COMMON;
    private MenuItemOnClickListener menuItemOnClickListener;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public MenuItemStyle getStyle() { return style; }
    public void setStyle(MenuItemStyle style) { this.style = style; }
    public MenuItemOnClickListener getMenuItemOnClickListener() { return menuItemOnClickListener; }
    public void setMenuItemOnClickListener(MenuItemOnClickListener l) { this.menuItemOnClickListener = l; }
}
