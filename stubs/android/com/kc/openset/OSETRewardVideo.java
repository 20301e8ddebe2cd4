// Stand-in for the OpenSet ad SDK's reward video (an ad service, not rebuilt): hands the request
// on to the app's Mintegral adapter, the slot id standing for Mintegral's placement and unit, and
// its errors to the listener's onError.
package com.kc.openset;

import android.app.Activity;

import com.kc.openset.adapter.MintegralAdapter;

import java.util.UUID;

public class OSETRewardVideo {
    private static final OSETRewardVideo INSTANCE = new OSETRewardVideo();
    private boolean verify;

    public static OSETRewardVideo getInstance() {
        return INSTANCE;
    }

    public void setVerify(boolean verify) {
        this.verify = verify;
    }

    public void load(Activity activity, String posId, OSETVideoListener listener) {
        MintegralAdapter.getInstance().loadRewardVideo(activity, verify, posId, posId, posId,
                UUID.randomUUID().toString(), 0, listener, listener::onError);
    }

    public void showRewardAd(Activity activity) {
        MintegralAdapter.getInstance().rewardVideoHandler.show();
    }
}
