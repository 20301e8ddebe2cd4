// Stand-in for the OpenSet ad SDK's reward-video listener (an ad service, not rebuilt): the
// callbacks TaskActivity implements.
package com.kc.openset;

public interface OSETVideoListener {
    void onLoad();

    void onVideoStart();

    void onReward(String rewardInfo);

    void onShow();

    void onError(String code, String message);

    void onClick();

    void onClose(String rewardInfo);

    void onVideoEnd(String rewardInfo);
}
