// Stand-in for the version-check library com.allenliu.versionchecklib (v2): holds the URL to ask
// and hands it on, with the listener, to a DownloadBuilder. The system property
// "versionchecklib.requestUrl", when set, replaces the URL the app names (the setting that points
// runs and tests at this machine).
package com.allenliu.versionchecklib.v2.builder;

import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

public class RequestVersionBuilder {
    private String requestUrl;

    public RequestVersionBuilder setRequestUrl(String requestUrl) {
        this.requestUrl = System.getProperty("versionchecklib.requestUrl", requestUrl);
        return this;
    }

    public DownloadBuilder request(RequestVersionListener listener) {
        return new DownloadBuilder(requestUrl, listener);
    }
}
