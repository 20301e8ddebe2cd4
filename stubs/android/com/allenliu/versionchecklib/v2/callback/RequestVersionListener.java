// Stand-in for the version-check library com.allenliu.versionchecklib (v2): receives the answer of
// the version request; a non-null UIData leads to the update dialog.
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {
    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}
