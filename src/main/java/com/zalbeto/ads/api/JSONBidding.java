/*
 * A Jackson-bound holder for one slot's bidding settings. Each field is bound to a snake_case JSON
 * key, and the mapper fills it through the no-argument constructor and the setters. Keys absent
 * from the JSON keep the initial values: empty bidder lists, a 3000 ms timeout, and zero for the
 * refresh interval, refresh cap and auto-close.
 */
package com.zalbeto.ads.api;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.zalbeto.ads.api.models.JSONBidder;
import com.zalbeto.ads.api.models.JSONPostBidder;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad slot's bidding configuration (remote config JSON): the bidders of the auction, the
 * post-bidders that may beat its price, the bid timeout, and the refresh and interstitial
 * auto-close settings.
 */
public class JSONBidding {
    @JsonProperty("bidders")
    private List<JSONBidder> bidders = new ArrayList<>();

    @JsonProperty("post_bidders")
    private List<JSONPostBidder> postBidders = new ArrayList<>();

    /** Milliseconds a bidder has to answer. */
    @JsonProperty("timeout")
    private long timeout = 3000;

    /** Seconds between refreshes; 0 never refreshes. */
    @JsonProperty("refresh_interval")
    private int refreshInterval;

    /** Loads before refresh stops; 0 or less means no limit. */
    @JsonProperty("max_refresh")
    private int maxRefresh;

    /** Seconds after which a shown interstitial is closed; 0 or less never closes it. */
    @JsonProperty("interstitial_auto_close_sec")
    private int interstitialAutoCloseSec;

    /**
     * Jackson needs this no-argument constructor to create the object before applying the setters.
     */
    public JSONBidding() {
    }

    public List<JSONBidder> getBidders() {
        return bidders;
    }

    /**
     * The list is stored as given, with no copy. The getters return that same list, so changes
     * made through them alter this config.
     */
    public void setBidders(List<JSONBidder> bidders) {
        this.bidders = bidders;
    }

    public List<JSONPostBidder> getPostBidders() {
        return postBidders;
    }

    public void setPostBidders(List<JSONPostBidder> postBidders) {
        this.postBidders = postBidders;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public int getMaxRefresh() {
        return maxRefresh;
    }

    public void setMaxRefresh(int maxRefresh) {
        this.maxRefresh = maxRefresh;
    }

    public int getInterstitialAutoCloseSec() {
        return interstitialAutoCloseSec;
    }

    public void setInterstitialAutoCloseSec(int interstitialAutoCloseSec) {
        this.interstitialAutoCloseSec = interstitialAutoCloseSec;
    }

    @Override
    public String toString() {
        // Prints list sizes instead of contents, for example "bidders=2, postBidders=0".
        return "JSONBidding{bidders=" + (bidders != null ? bidders.size() : 0)
                + ", postBidders=" + (postBidders != null ? postBidders.size() : 0)
                + ", timeout=" + timeout + ", refreshInterval=" + refreshInterval
                + ", maxRefresh=" + maxRefresh + ", interstitialAutoCloseSec=" + interstitialAutoCloseSec + "}";
    }
}
