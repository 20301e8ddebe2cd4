// Stand-in for the OpenSet ad SDK's event tracker (an ad service, not rebuilt): records each event
// and sends nothing.
package com.kc.openset.core;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TrackingHelper {
    /** The context whose package holds the SDK's resources; the app hosting the SDK sets it. */
    public static Context context;

    /** Every event tracked: "url posId requestId adType sdk". */
    public static final List<String> events = new ArrayList<>();

    public static void trackEvent(String url, Activity activity, String posId, String requestId, int adType, String sdk) {
        events.add(url + " " + posId + " " + requestId + " " + adType + " " + sdk);
    }
}
