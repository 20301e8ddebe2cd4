// Stand-in for the Kuaishou content SDK's feed entry (an ad service, not rebuilt): a line saying it
// is an ad placeholder, whose tap goes to the click listener.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class KsEntryElement {

    public interface OnFeedClickListener {
        void handleFeedClick(int entryType, int position, View view);
    }

    public View getEntryView(Context context, OnFeedClickListener listener) {
        TextView view = new TextView(context);
        view.setText("内容入口（广告占位）");
        view.setOnClickListener(v -> listener.handleFeedClick(0, 0, v));
        return view;
    }
}
