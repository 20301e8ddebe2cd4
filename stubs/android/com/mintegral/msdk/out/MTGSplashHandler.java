// Stand-in for the Mintegral ad SDK's splash (an ad service, not rebuilt): loadAndShow puts a line
// saying it is an ad placeholder into the container (a unit id is needed) and takes it away after
// the countdown.
package com.mintegral.msdk.out;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

public class MTGSplashHandler {

    public interface LoadListener {
        void onLoadFailed(String message);
    }

    public interface ShowListener {
        void onShowSuccessed();

        void onDismiss();
    }

    private final String unitId;
    private final int countdownSeconds;
    private LoadListener loadListener;
    private ShowListener showListener;

    public MTGSplashHandler(String placementId, String unitId, boolean canSkip, int countdownSeconds) {
        this.unitId = unitId;
        this.countdownSeconds = countdownSeconds;
    }

    /** The placeholder loads at once, so there is nothing to time out. */
    public void setLoadTimeOut(long seconds) {
    }

    public void setSplashLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setSplashShowListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    public void loadAndShow(ViewGroup container) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                loadListener.onLoadFailed("unit id is empty");
                return;
            }
            TextView view = new TextView(container.getContext());
            view.setText("开屏广告占位");
            container.addView(view);
            showListener.onShowSuccessed();
            main.postDelayed(() -> {
                container.removeView(view);
                showListener.onDismiss();
            }, countdownSeconds * 1000L);
        });
    }
}
