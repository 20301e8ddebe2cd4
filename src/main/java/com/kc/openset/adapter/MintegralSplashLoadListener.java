/*
 * Forwards a splash load failure, tagged huiliang, to the SDK's error listener; of the constructor
 * arguments only the error listener is kept.
 */
package com.kc.openset.adapter;

import android.app.Activity;

import com.kc.openset.sdk.SDKErrorListener;
import com.mintegral.msdk.out.MTGSplashHandler;

/**
 * Reports a splash that failed to load to the SDK's error listener.
 */
public class MintegralSplashLoadListener implements MTGSplashHandler.LoadListener {

    private final SDKErrorListener errorListener;

    public MintegralSplashLoadListener(MintegralAdapter adapter, Activity activity, String posId, String requestId,
                                       MTGSplashHandler handler, SDKErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onLoadFailed(String message) {
        // The failure message is passed on unchanged.
        this.errorListener.onerror("huiliang", message);
    }
}
