package com.zalbeto.ads.api;

import java.util.Date;

public abstract class InterstitialAdWrapper {
    private final long expirationTime;

    public InterstitialAdWrapper(long timeoutMs) {
        // Expiry is fixed once at construction as wall-clock time plus timeoutMs, e.g. 30000 adds
        // thirty seconds.
        expirationTime = new Date().getTime() + timeoutMs;
    }

    /**
     * @return true if the ad has not expired yet.
     */
    public boolean isValid() {
        return expirationTime > System.currentTimeMillis();
    }

    /**
     * Show the fetched ad.
     */
    public abstract void show();

    /**
     * Releases all resources used by this object.
     */
    public abstract void destroy();
}
