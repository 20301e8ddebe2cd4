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
    public static MintegralAdapter instance;
    public MTGBannerView bannerView;
    public MTGRewardVideoHandler rewardVideoHandler;

    // Returns false only when the Mintegral SDK is present but its file provider is not configured correctly.
    public boolean checkFileProvider(Context context, File file) {
        try {
            // Class.forName throws when the Mintegral SDK is absent; the outer catch then returns
            // true, since there is no provider to check.
            Class.forName("com.mintegral.msdk.base.utils.MTGFileProvider");
            try {
                // The authority must be the app's package name plus ".mtgFileProvider"; any
                // exception resolving the file's Uri counts as misconfiguration and returns false.
                MTGFileProvider.getUriForFile(context, context.getPackageName() + ".mtgFileProvider", file);
                return true;
            } catch (Exception unused) {
                Log.e("initError", "请检查huiliang需要配置的mtgFileProvider是否正确");
                return false;
            }
        } catch (Exception unused2) {
            return true;
        }
    }

    public void showSplash(final Activity activity, final String str, final String str2, ViewGroup viewGroup, String str3, String str4, final OSETListener oSETListener, final SDKErrorListener sDKErrorListener) {
        Context layoutContext = TrackingHelper.context;
        // Layout and view ids are resolved by name from TrackingHelper.context, so
        // "oset_view_splash_empty" and "splash_empty" must exist in that package's resources.
        View inflate = LayoutInflater.from(activity).inflate(layoutContext == null ? 0 : layoutContext.getResources().getIdentifier("oset_view_splash_empty", "layout", TrackingHelper.context.getPackageName()), (ViewGroup) null);
        Context idContext = TrackingHelper.context;
        final ViewGroup viewGroup2 = (ViewGroup) inflate.findViewById(idContext != null ? idContext.getResources().getIdentifier("splash_empty", "id", TrackingHelper.context.getPackageName()) : 0);
        // The empty container goes into the caller's viewGroup before loading, so loadAndShow
        // renders the splash inside it.
        viewGroup.addView(viewGroup2);
        final MTGSplashHandler mTGSplashHandler = new MTGSplashHandler(str3, str4, true, 2);
        mTGSplashHandler.setLoadTimeOut(2L);
        // The request is tracked before listeners are attached and before loading starts; each ad
        // type passes its own int code (0, 2, 4).
        TrackingHelper.trackEvent("http://track.adsample.example/track/event/request", activity, str2, str, 0, "huiliang");
        mTGSplashHandler.setSplashLoadListener(new MintegralSplashLoadListener(this, activity, str2, str, mTGSplashHandler, sDKErrorListener));
        mTGSplashHandler.setSplashShowListener(new MintegralSplashShowListener(this, activity, str2, str, oSETListener, sDKErrorListener, mTGSplashHandler));
        mTGSplashHandler.loadAndShow(viewGroup2);
    }

    /**
     * Returns one shared instance, created on the first call.
     */
    public static synchronized MintegralAdapter getInstance() {
        MintegralAdapter mintegralAdapter;
        synchronized (MintegralAdapter.class) {
            if (instance == null) {
                synchronized (MintegralAdapter.class) {
                    if (instance == null) {
                        instance = new MintegralAdapter();
                    }
                }
            }
            mintegralAdapter = instance;
        }
        return mintegralAdapter;
    }

    public void loadInterstitial(final Activity activity, final String str, final String str2, String str3, String str4, final OSETListener oSETListener, final SDKErrorListener sDKErrorListener) {
        HashMap hashMap = new HashMap();
        hashMap.put(MIntegralConstans.PLACEMENT_ID, str3);
        hashMap.put("unit_id", str4);
        final MTGInterstitialHandler mTGInterstitialHandler = new MTGInterstitialHandler(activity, hashMap);
        mTGInterstitialHandler.setInterstitialListener(new MintegralInterstitialListener(this, activity, str2, str, oSETListener, sDKErrorListener, mTGInterstitialHandler));
        TrackingHelper.trackEvent("http://track.adsample.example/track/event/request", activity, str2, str, 2, "huiliang");
        // preload only fetches the ad; showing is left to the listener holding
        // mTGInterstitialHandler.
        mTGInterstitialHandler.preload();
    }

    public void loadRewardVideo(final Activity activity, boolean z, final String str, final String str2, String str3, final String str4, final int i, final OSETVideoListener oSETVideoListener, final SDKErrorListener sDKErrorListener) {
        // Each call replaces the stored handler, so rewardVideoHandler always refers to the most
        // recent load.
        this.rewardVideoHandler = new MTGRewardVideoHandler(activity, str2, str3);
        this.rewardVideoHandler.setAlertDialogText("确认关闭?", "主人您舍得离开我吗", "离开", "不离开");
        this.rewardVideoHandler.setRewardVideoListener(new MintegralRewardVideoListener(this, activity, sDKErrorListener, str, str4, i, oSETVideoListener, z));
        // Unlike splash and interstitial, tracking here passes str and str4 rather than str2 and
        // str.
        TrackingHelper.trackEvent("http://track.adsample.example/track/event/request", activity, str, str4, 4, "huiliang");
        this.rewardVideoHandler.load();
    }

    public void initSdk(Context context, String str, String str2) {
        MIntegralSDK mIntegralSDK = MIntegralSDKFactory.getMIntegralSDK();
        mIntegralSDK.init(mIntegralSDK.getMTGConfigurationMap(str, str2), context);
    }
}
