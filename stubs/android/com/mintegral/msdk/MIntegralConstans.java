// Stand-in for the Mintegral ad SDK's constants (an ad service, not rebuilt).
package com.mintegral.msdk;

public class MIntegralConstans {
    public static final String PLACEMENT_ID = "placement_id";
}
