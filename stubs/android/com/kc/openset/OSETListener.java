// Stand-in for the OpenSet ad SDK's listener of splash and interstitial ads (an ad service, not
// rebuilt): the calls the app's Mintegral adapter makes on it.
package com.kc.openset;

public interface OSETListener {
    void onShow();

    void onClose();
}
