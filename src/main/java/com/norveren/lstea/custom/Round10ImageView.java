package com.norveren.lstea.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image view whose corners are rounded with a radius of 10 dp.
 */
public class Round10ImageView extends Round90ImageView {

    public Round10ImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 10);
    }
}
