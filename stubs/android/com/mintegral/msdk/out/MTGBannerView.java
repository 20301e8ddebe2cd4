// Stand-in for the Mintegral ad SDK's banner view (an ad service, not rebuilt): only its type is used.
package com.mintegral.msdk.out;

public class MTGBannerView {
}
