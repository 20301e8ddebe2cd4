// Stand-in for the OpenSet ad SDK's error listener (an ad service, not rebuilt): an ad network
// adapter reports its failures here.
package com.kc.openset.sdk;

public interface SDKErrorListener {
    void onerror(String sdk, String message);
}
