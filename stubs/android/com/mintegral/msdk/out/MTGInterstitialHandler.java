// Stand-in for the Mintegral ad SDK's interstitial (an ad service, not rebuilt): preload answers on
// the main thread (a unit id is needed), show opens a placeholder dialog.
package com.mintegral.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Map;

public class MTGInterstitialHandler {

    public interface Listener {
        void onInterstitialLoadSuccess();

        void onInterstitialLoadFail(String message);

        void onInterstitialShowSuccess();

        void onInterstitialClosed();
    }

    private final Activity activity;
    private final String unitId;
    private Listener listener;

    public MTGInterstitialHandler(Activity activity, Map<String, Object> config) {
        this.activity = activity;
        this.unitId = (String) config.get("unit_id");
    }

    public void setInterstitialListener(Listener listener) {
        this.listener = listener;
    }

    public void preload() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                listener.onInterstitialLoadFail("unit id is empty");
            } else {
                listener.onInterstitialLoadSuccess();
            }
        });
    }

    public void show() {
        AdDialog.show(activity, "插屏广告占位", listener::onInterstitialClosed);
        listener.onInterstitialShowSuccess();
    }
}
