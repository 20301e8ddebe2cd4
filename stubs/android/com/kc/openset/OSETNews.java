// Stand-in for the OpenSet ad SDK's news feed (an ad service, not rebuilt): a placeholder fragment
// whose content entry the app's FeedEntryLoader builds for the news slot.
package com.kc.openset;

import android.support.v4.app.Fragment;

public class OSETNews {
    private static final OSETNews INSTANCE = new OSETNews();

    public static OSETNews getInstance() {
        return INSTANCE;
    }

    public Fragment getNewsFragment(String newsPosId, String videoPosId, int count) {
        return AdFragment.of("资讯广告占位", newsPosId);
    }
}
