// Stand-in for the PubMatic OpenWrap SDK's POBApplicationInfo (not served).
package com.pubmatic.sdk.common.models;

import java.net.URL;

public class POBApplicationInfo {
    private URL storeURL;

    public void setStoreURL(URL storeURL) {
        this.storeURL = storeURL;
    }

    public URL getStoreURL() {
        return storeURL;
    }
}
