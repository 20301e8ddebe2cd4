/*
 * Reserves and draws a letter header above each row that begins a group. A row begins a group when
 * it is at position 0 or its sort letter, read from the attached ItemAdapter, differs from the row
 * before it. getItemOffsets adds TitleAttributes.height of space above such rows, and onDraw
 * paints a bar with the letter into that space. Rows sharing a letter must be next to each other,
 * or that letter gets more than one header.
 */
package com.norveren.lstea.custom.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norveren.lstea.R;
import com.norveren.lstea.adapter.ItemAdapter;

/**
 * Puts a title bar with the group's letter above the first row of each letter group of an
 * ItemAdapter list.
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {

    /** The look of the title bars. */
    public static class TitleAttributes {
        /**
         * Header height in pixels; the same value sets the offset and the drawn bar, so the bar
         * fills the gap exactly.
         */
        int height;
        /**
         * Left inset of the letter, added to the list's left padding.
         */
        int padding;
        int backgroundColor;
        int textColor;
        float textSize;

        public TitleAttributes(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            // 28 dp in pixels: 84 px on a density 3 screen.
            height = (int) (28 * density);
            padding = (int) (16 * density);
            textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
            backgroundColor = ContextCompat.getColor(context, R.color.bg);
            textColor = ContextCompat.getColor(context, R.color.text_gray);
        }
    }

    private final TitleAttributes attributes;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AZTitleDecoration(TitleAttributes attributes) {
        this.attributes = attributes;
        paint.setTextSize(attributes.textSize);
    }

    private static String letter(RecyclerView parent, int position) {
        // Casts the adapter, so attaching this decoration to any other adapter type throws
        // ClassCastException.
        return ((ItemAdapter) parent.getAdapter()).getSortLetters(position);
    }

    private static boolean startsGroup(RecyclerView parent, int position) {
        // For letters A, A, B, positions 0 and 2 start groups and position 1 does not.
        return position == 0 || !letter(parent, position).equals(letter(parent, position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed or not yet bound have NO_POSITION and get no extra space.
        if (position != RecyclerView.NO_POSITION && startsGroup(parent, position)) {
            outRect.set(0, attributes.height, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only children currently laid out are checked, so a group whose first row has scrolled
        // away shows no header.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !startsGroup(parent, position)) {
                continue;
            }
            // The bar fills the offset space directly above the child's top edge.
            int bottom = child.getTop();
            paint.setColor(attributes.backgroundColor);
            // The bar spans the list's width inside its left and right padding.
            c.drawRect(parent.getPaddingLeft(), bottom - attributes.height, parent.getWidth() - parent.getPaddingRight(), bottom, paint);
            paint.setColor(attributes.textColor);
            // The baseline centres the text in the bar: with height 84 and text size 42, it sits
            // (84 - 42) / 2 = 21 px above the child's top.
            c.drawText(letter(parent, position), parent.getPaddingLeft() + attributes.padding,
                    bottom - (attributes.height - attributes.textSize) / 2, paint);
        }
    }
}
