/*
 * Draws the 26 letters in equal cells down the view and turns touches into letter choices.
 * onTouchEvent maps the finger's y to a cell index, stores it in chosen and calls the listener
 * only when the index changes. onDraw reads chosen to paint that letter in the theme colour.
 * Lifting or cancelling the touch clears the choice without a callback.
 */
package com.norveren.lstea.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norveren.lstea.R;

/**
 * A column of the letters A to Z. Touching it, or sliding along it, reports the letter under the
 * finger to the listener.
 */
public class LetterListView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    /**
     * Index of the highlighted letter; -1 means none and matches no cell in onDraw.
     */
    private int chosen = -1;

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 sp in pixels, so the letters follow the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() / (float) LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i == chosen ? R.color.theme : R.color.text_gray));
            // The baseline sits half a text size below the cell's centre: with 20 px cells and 36
            // px text, letter 0 is drawn at y = (20 + 36) / 2 = 28.
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, h * i + (h + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamped to 0..25, so touches above or below the view still pick A or Z; at y = 310 on a
        // 520 px view, 310 / 520 * 26 = 15.5, so index 15, which is P.
        int i = Math.max(0, Math.min(LETTERS.length() - 1, (int) (event.getY() / getHeight() * LETTERS.length())));
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
        } else if (i != chosen) {
            chosen = i;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS.substring(i, i + 1));
            }
        }
        // Redraws on every event, so the highlight follows the finger and disappears on release.
        invalidate();
        // Returning true claims the gesture, so the move and up events keep arriving here.
        return true;
    }
}
