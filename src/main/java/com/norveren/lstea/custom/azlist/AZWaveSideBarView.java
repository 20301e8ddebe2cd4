/*
 * Lays the 27 entries out in equal cells down the view and maps touches to them. onTouchEvent
 * turns the finger's y into an index, reports the letter when it differs from the last chosen one,
 * and stores it. onDraw paints the chosen entry in the theme colour and the rest in grey. Release
 * or cancel clears the choice without a report, so touching the same letter again reports it anew.
 */
package com.norveren.lstea.custom.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norveren.lstea.R;

/**
 * The letter bar beside an A-Z list: A to Z and #, top to bottom. Touching or sliding over a letter
 * highlights it and reports it to the listener.
 */
public class AZWaveSideBarView extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangeListener listener;
    /**
     * -1 when no entry is touched.
     */
    private int chosen = -1;

    public AZWaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 11 sp in pixels, so the letters follow the user's font scale.
        paint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i == chosen ? R.color.theme : R.color.text_gray));
            // The baseline sits half a text size below the cell's centre.
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
        } else {
            // Clamped to 0..26, so y below the view picks # and y above it picks A; on a 540 px
            // view, y = 275 gives 275 * 27 / 540 = 13.75, index 13, which is N.
            int i = Math.max(0, Math.min(LETTERS.length() - 1, (int) (event.getY() * LETTERS.length() / getHeight())));
            // With no listener the choice is still stored and drawn.
            if (i != chosen && listener != null) {
                listener.onLetterChange(LETTERS.substring(i, i + 1));
            }
            chosen = i;
        }
        invalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
