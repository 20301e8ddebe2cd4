/*
 * Builds the entry view of a KsEntryElement for the activity held in a FeedEntryContext and hands
 * it to that context's listener when run. A click on any feed inside the view opens
 * TestContentAllianceActivity with the context's posId as an extra. The click ignores its entry
 * type, position and view.
 */
package com.kc.openset.adapter;

import android.content.Intent;
import android.view.View;

import com.kc.openset.TestContentAllianceActivity;
import com.kwad.sdk.api.KsEntryElement;

public class FeedEntryLoader implements Runnable {

    public final FeedEntryContext feedEntryContext;

    public final KsEntryElement entryElement;

    public FeedEntryLoader(FeedEntryContext feedEntryContext, KsEntryElement ksEntryElement) {
        this.feedEntryContext = feedEntryContext;
        this.entryElement = ksEntryElement;
    }

    @Override
    public void run() {
        View entryView = this.entryElement.getEntryView(this.feedEntryContext.activity, new KsEntryElement.OnFeedClickListener() {
            @Override
            public void handleFeedClick(int entryType, int position, View view) {
                Intent intent = new Intent(FeedEntryLoader.this.feedEntryContext.activity, TestContentAllianceActivity.class);
                intent.putExtra("posId", Long.valueOf(FeedEntryLoader.this.feedEntryContext.posId));
                FeedEntryLoader.this.feedEntryContext.activity.startActivity(intent);
            }
        });
        // The listener gets the view within run itself, so it is called on whatever thread
        // executes this Runnable.
        this.feedEntryContext.listener.loadSuccess(entryView);
    }
}
