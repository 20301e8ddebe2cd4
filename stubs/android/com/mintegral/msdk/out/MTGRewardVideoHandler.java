// Stand-in for the Mintegral ad SDK's reward video (an ad service, not rebuilt): load answers on
// the main thread (a unit id is needed); show opens a placeholder dialog, a video with no length
// that ends as it shows, and closing the dialog closes the ad.
package com.mintegral.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class MTGRewardVideoHandler {

    public interface Listener {
        void onVideoLoadSuccess();

        void onVideoLoadFail(String message);

        void onAdShow();

        void onVideoComplete();

        void onAdClose();
    }

    private final Activity activity;
    private final String unitId;
    private Listener listener;

    public MTGRewardVideoHandler(Activity activity, String placementId, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
    }

    /** The close-confirmation texts; the placeholder closes without asking. */
    public void setAlertDialogText(String title, String message, String confirm, String cancel) {
    }

    public void setRewardVideoListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                listener.onVideoLoadFail("unit id is empty");
            } else {
                listener.onVideoLoadSuccess();
            }
        });
    }

    public void show() {
        AdDialog.show(activity, "激励视频广告占位", listener::onAdClose);
        listener.onAdShow();
        listener.onVideoComplete();
    }
}
