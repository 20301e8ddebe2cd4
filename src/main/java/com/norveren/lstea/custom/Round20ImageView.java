package com.norveren.lstea.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image view whose corners are rounded with a radius of 20 dp.
 */
public class Round20ImageView extends Round90ImageView {

    public Round20ImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 20);
    }
}
