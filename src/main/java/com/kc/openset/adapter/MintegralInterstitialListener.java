/*
 * Wraps one interstitial request. The Mintegral handler calls back here, and a successful load at
 * once calls show on that same handler. The show and close callbacks then reach the OSET listener.
 * Load failures go only to the error listener, so the OSET listener hears nothing when a load
 * fails.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.core.TrackingHelper;
import com.kc.openset.sdk.SDKErrorListener;
import com.mintegral.msdk.out.MTGInterstitialHandler;

/**
 * Shows the interstitial once it has loaded, hands its show and close on to the OSET listener
 * (tracking the show, ad type 2) and its load failure to the SDK's error listener.
 */
public class MintegralInterstitialListener implements MTGInterstitialHandler.Listener {

    private final Activity activity;
    private final String posId;
    private final String requestId;
    private final OSETListener listener;
    private final SDKErrorListener errorListener;
    /**
     * The handler this listener is attached to; it is kept so that a load success can show the ad
     * it just loaded.
     */
    private final MTGInterstitialHandler handler;

    public MintegralInterstitialListener(MintegralAdapter adapter, Activity activity, String posId, String requestId,
                                         OSETListener listener, SDKErrorListener errorListener, MTGInterstitialHandler handler) {
        this.activity = activity;
        this.posId = posId;
        this.requestId = requestId;
        this.listener = listener;
        this.errorListener = errorListener;
        this.handler = handler;
    }

    @Override
    public void onInterstitialLoadSuccess() {
        this.handler.show();
    }

    @Override
    public void onInterstitialLoadFail(String message) {
        this.errorListener.onerror("huiliang", message);
    }

    @Override
    public void onInterstitialShowSuccess() {
        // The show is tracked with this request id before the listener hears of it.
        TrackingHelper.trackEvent("http://track.adsample.example/track/event/show", this.activity, this.posId, this.requestId, 2, "huiliang");
        this.listener.onShow();
    }

    @Override
    public void onInterstitialClosed() {
        this.listener.onClose();
    }
}
