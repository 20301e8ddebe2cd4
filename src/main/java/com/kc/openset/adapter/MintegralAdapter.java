/*
 * Wraps the Mintegral SDK for splash, interstitial and reward video ads, shared through one lazily
 * created instance. Each load method builds the matching SDK handler and attaches a listener
 * object. That listener gets this adapter, the caller's OSETListener or OSETVideoListener and
 * SDKErrorListener, and for splash and interstitial the handler itself. Each method then reports a
 * request event through TrackingHelper and starts the SDK load. initSdk passes an app id and key
 * to the SDK, and checkFileProvider lets callers test the file provider setup.
 */
package com.kc.openset.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kc.openset.OSETListener;
import com.kc.openset.OSETVideoListener;
import com.kc.openset.core.TrackingHelper;
import com.kc.openset.sdk.SDKErrorListener;
import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.base.utils.MTGFileProvider;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGBannerView;
import com.mintegral.msdk.out.MTGInterstitialHandler;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.MTGSplashHandler;

import java.io.File;
import java.util.HashMap;

public class MintegralAdapter {
    /**
     * Created on the first getInstance call; it is public, so it can also be assigned directly.
     */
    public static MintegralAdapter instance;
    public MTGBannerView bannerView;
    /**
     * Only the most recent reward video handler is kept, because each loadRewardVideo call
     * replaces it.
     */
    public MTGRewardVideoHandler rewardVideoHandler;

    // Returns false only when the Mintegral SDK is present but its file provider is not configured correctly.
    public boolean checkFileProvider(Context context, File file) {
        try {
            // If this class cannot be loaded, the outer catch returns true, so an app built
            // without the SDK passes the check.
            Class.forName("com.mintegral.msdk.base.utils.MTGFileProvider");
            try {
                // The authority is the package name plus ".mtgFileProvider", e.g. com.example.app
                // gives com.example.app.mtgFileProvider; any exception from this lookup is logged
                // and yields false.
                MTGFileProvider.getUriForFile(context, context.getPackageName() + ".mtgFileProvider", file);
                return true;
            } catch (Exception e) {
                Log.e("initError", "请检查huiliang需要配置的mtgFileProvider是否正确");
                return false;
            }
        } catch (Exception e) {
            return true;
        }
    }

    public void showSplash(final Activity activity, final String requestId, final String posId, ViewGroup container, String placementId, String unitId, final OSETListener listener, final SDKErrorListener errorListener) {
        // The layout is found by name through TrackingHelper.context, and falls back to id 0 when
        // that context is null.
        View splashView = LayoutInflater.from(activity).inflate(TrackingHelper.context == null ? 0 : TrackingHelper.context.getResources().getIdentifier("oset_view_splash_empty", "layout", TrackingHelper.context.getPackageName()), null);
        // The container view is found by its resource name, with the same null fallback to id 0.
        final ViewGroup splashContainer = splashView.findViewById(TrackingHelper.context != null ? TrackingHelper.context.getResources().getIdentifier("splash_empty", "id", TrackingHelper.context.getPackageName()) : 0);
        // The empty container goes into the caller's container before loading, so loadAndShow
        // renders the splash inside it.
        container.addView(splashContainer);
        final MTGSplashHandler splashHandler = new MTGSplashHandler(placementId, unitId, true, 2);
        splashHandler.setLoadTimeOut(2L);
        TrackingHelper.trackEvent("http://track.adsample.example/track/event/request", activity, posId, requestId, 0, "huiliang");
        // Both the load and show listeners get this same handler, so they can act on this splash
        // instance after it loads.
        splashHandler.setSplashLoadListener(new MintegralSplashLoadListener(this, activity, posId, requestId, splashHandler, errorListener));
        splashHandler.setSplashShowListener(new MintegralSplashShowListener(this, activity, posId, requestId, listener, errorListener, splashHandler));
        splashHandler.loadAndShow(splashContainer);
    }

    /**
     * Synchronized so that concurrent first calls create only one adapter.
     */
    public static synchronized MintegralAdapter getInstance() {
        if (instance == null) {
            instance = new MintegralAdapter();
        }
        return instance;
    }

    public void loadInterstitial(final Activity activity, final String requestId, final String posId, String placementId, String unitId, final OSETListener listener, final SDKErrorListener errorListener) {
        // A raw map carrying the placement and unit ids that the interstitial handler is built
        // from.
        HashMap hashMap = new HashMap();
        hashMap.put(MIntegralConstans.PLACEMENT_ID, placementId);
        hashMap.put("unit_id", unitId);
        final MTGInterstitialHandler interstitialHandler = new MTGInterstitialHandler(activity, hashMap);
        interstitialHandler.setInterstitialListener(new MintegralInterstitialListener(this, activity, posId, requestId, listener, errorListener, interstitialHandler));
        TrackingHelper.trackEvent("http://track.adsample.example/track/event/request", activity, posId, requestId, 2, "huiliang");
        // preload only fetches the ad; showing is left to the listener holding
        // interstitialHandler.
        interstitialHandler.preload();
    }

    public void loadRewardVideo(final Activity activity, boolean verify, final String posId, final String placementId, String unitId, final String requestId, final int i, final OSETVideoListener listener, final SDKErrorListener errorListener) {
        // A new handler is built on each call, and the listener gets this adapter, through which
        // the current handler stays reachable.
        this.rewardVideoHandler = new MTGRewardVideoHandler(activity, placementId, unitId);
        this.rewardVideoHandler.setAlertDialogText("确认关闭?", "主人您舍得离开我吗", "离开", "不离开");
        // verify and i are not used here and are only forwarded to the listener.
        this.rewardVideoHandler.setRewardVideoListener(new MintegralRewardVideoListener(this, activity, errorListener, posId, requestId, i, listener, verify));
        // Unlike splash and interstitial, the reward video takes posId before requestId.
        TrackingHelper.trackEvent("http://track.adsample.example/track/event/request", activity, posId, requestId, 4, "huiliang");
        this.rewardVideoHandler.load();
    }

    public void initSdk(Context context, String appId, String appKey) {
        MIntegralSDK mIntegralSDK = MIntegralSDKFactory.getMIntegralSDK();
        // The configuration map is built from appId and appKey by the SDK's own helper and then
        // used to initialize it with the given context.
        mIntegralSDK.init(mIntegralSDK.getMTGConfigurationMap(appId, appKey), context);
    }
}
