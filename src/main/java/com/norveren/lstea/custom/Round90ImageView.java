/*
 * Clips the image to a rounded rectangle the size of the view before the normal image drawing
 * runs. The radius is fixed in the constructor, given in dp and converted to pixels, and
 * subclasses pass their own value.
 */
package com.norveren.lstea.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view whose corners are rounded with a radius of 90 dp, which makes small avatars round.
 */
public class Round90ImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public Round90ImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 90);
    }

    protected Round90ImageView(Context context, AttributeSet attrs, float radiusDp) {
        super(context, attrs);
        // dp to pixels: 90 dp on a density 2 screen gives a 180 px radius.
        radius = radiusDp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw, so the clip follows the view's current size.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Clipping before super.onDraw keeps the whole image inside the rounded shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
