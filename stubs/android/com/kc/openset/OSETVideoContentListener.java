// Stand-in for the OpenSet ad SDK's video-content listener (an ad service, not rebuilt): a class,
// since ViedoActivity calls super in its callbacks.
package com.kc.openset;

import android.support.v4.app.Fragment;

public class OSETVideoContentListener {
    public void onError(String code, String message) {
    }

    public void onTimeOver(String posId) {
    }

    public void loadSucess(Fragment fragment) {
    }
}
