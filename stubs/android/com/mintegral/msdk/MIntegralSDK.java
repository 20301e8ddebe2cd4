// Stand-in for the Mintegral ad SDK's entry point (an ad service, not rebuilt): the placeholder ads
// need no account, so init only logs the app id.
package com.mintegral.msdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK {

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> config, Context context) {
        Log.i("MIntegralSDK", "init " + config.get("appId"));
    }
}
