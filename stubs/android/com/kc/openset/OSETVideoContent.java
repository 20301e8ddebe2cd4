// Stand-in for the OpenSet ad SDK's video content (an ad service, not rebuilt): hands the listener
// a placeholder fragment at once; the reward-page settings are accepted and not used.
package com.kc.openset;

import android.app.Activity;

public class OSETVideoContent {
    private static final OSETVideoContent INSTANCE = new OSETVideoContent();

    public static OSETVideoContent getInstance() {
        return INSTANCE;
    }

    public OSETVideoContent setVerify(boolean verify) {
        return this;
    }

    public OSETVideoContent setDownTime(int seconds) {
        return this;
    }

    public OSETVideoContent setDesc(String desc) {
        return this;
    }

    public void showVideoContentForFragment(Activity activity, String posId, OSETVideoContentListener listener) {
        listener.loadSucess(AdFragment.of("视频广告占位", null));
    }
}
