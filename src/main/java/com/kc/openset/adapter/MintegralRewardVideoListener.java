/*
 * Bridges one Mintegral reward video to the OSET video listener. A load success reports onLoad
 * without showing anything, so the caller decides when to play. The show callback reports both
 * onShow and onVideoStart, and completion reports the end of the video and the reward together.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETVideoListener;
import com.kc.openset.core.TrackingHelper;
import com.kc.openset.sdk.SDKErrorListener;
import com.mintegral.msdk.out.MTGRewardVideoHandler;

/**
 * Hands the reward video's callbacks on to the OSET listener (tracking the show, ad type 4) and its
 * load failure to the SDK's error listener. The request id is the reward's key.
 */
public class MintegralRewardVideoListener implements MTGRewardVideoHandler.Listener {

    private final Activity activity;
    private final SDKErrorListener errorListener;
    private final String posId;
    /**
     * Passed to onVideoEnd, onReward and onClose so that the listener can match each event to one
     * request.
     */
    private final String requestId;
    private final OSETVideoListener listener;

    public MintegralRewardVideoListener(MintegralAdapter adapter, Activity activity, SDKErrorListener errorListener,
                                        String posId, String requestId, int i, OSETVideoListener listener, boolean verify) {
        this.activity = activity;
        this.errorListener = errorListener;
        this.posId = posId;
        this.requestId = requestId;
        this.listener = listener;
    }

    @Override
    public void onVideoLoadSuccess() {
        this.listener.onLoad();
    }

    @Override
    public void onVideoLoadFail(String message) {
        this.errorListener.onerror("huiliang", message);
    }

    @Override
    public void onAdShow() {
        // Tracking runs first, then the two start events in order: show, then video start.
        TrackingHelper.trackEvent("http://track.adsample.example/track/event/show", this.activity, this.posId, this.requestId, 4, "huiliang");
        this.listener.onShow();
        this.listener.onVideoStart();
    }

    @Override
    public void onVideoComplete() {
        // The reward is given on completion, right after the end event, not on close; both events
        // carry the request id.
        this.listener.onVideoEnd(this.requestId);
        this.listener.onReward(this.requestId);
    }

    @Override
    public void onAdClose() {
        this.listener.onClose(this.requestId);
    }
}
