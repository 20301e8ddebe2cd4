/*
 * Listens to a shown Mintegral splash. A successful show is tracked with the slot id and request
 * id and then reported as onShow, and dismissal is reported as onClose. Load failures are reported
 * by MintegralSplashLoadListener instead.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.kc.openset.core.TrackingHelper;
import com.kc.openset.sdk.SDKErrorListener;
import com.mintegral.msdk.out.MTGSplashHandler;

/**
 * Hands a shown splash on to the OSET listener and tracks the show (ad type 0).
 */
public class MintegralSplashShowListener implements MTGSplashHandler.ShowListener {

    private final Activity activity;
    private final String posId;
    private final String requestId;
    private final OSETListener listener;

    public MintegralSplashShowListener(MintegralAdapter adapter, Activity activity, String posId, String requestId,
                                       OSETListener listener, SDKErrorListener errorListener, MTGSplashHandler handler) {
        this.activity = activity;
        this.posId = posId;
        this.requestId = requestId;
        this.listener = listener;
    }

    @Override
    public void onShowSuccessed() {
        TrackingHelper.trackEvent("http://track.adsample.example/track/event/show", this.activity, this.posId, this.requestId, 0, "huiliang");
        // Reported only after the tracking call has been made.
        this.listener.onShow();
    }

    @Override
    public void onDismiss() {
        // Dismissal maps to onClose, with no tracking call.
        this.listener.onClose();
    }
}
