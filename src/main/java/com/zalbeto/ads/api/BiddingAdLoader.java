package com.zalbeto.ads.api;

/**
 * A generic interface for bidding ad loaders.
 */
public interface BiddingAdLoader {

    /**
     * Load a single bid.
     */
    void loadAd();
    /**
     * Releases all resources used by this object.
     */
    void destroy();
    /**
     * The amount of time before a bid fetched with this object expires.
     *
     * @return A long representing the expiration time, in milliseconds.
     */
    long getAdExpireMS();
}
