package com.kc.openset.adapter;

import android.app.Activity;
import android.view.View;

/**
 * What FeedEntryLoader needs: the screen, the slot id (digits) and who receives the entry view.
 */
public class FeedEntryContext {

    public interface Listener {
        void loadSuccess(View view);
    }

    public final Activity activity;

    public final String posId;

    public final Listener listener;

    public FeedEntryContext(Activity activity, String posId, Listener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }
}
