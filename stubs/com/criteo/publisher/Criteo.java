// Stand-in for the Criteo SDK's Criteo entry class (not served): no network; loadBid answers null (no bid) unless a test sets testFillPrice.
package com.criteo.publisher;

import android.app.Application;

import com.criteo.publisher.model.AdUnit;

public class Criteo {
    /** Set by a test to make the next bids come at this price; null means no bid. */
    public static Double testFillPrice;

    private static volatile Criteo instance;

    private final String publisherId;

    private Criteo(String publisherId) {
        this.publisherId = publisherId;
    }

    public static Criteo getInstance() {
        Criteo criteo = instance;
        if (criteo == null) {
            throw new IllegalStateException("You must initialize the SDK before calling Criteo.getInstance()");
        }
        return criteo;
    }

    /**
     * Answers at once on the calling thread from testFillPrice and sends no request, while the
     * Criteo SDK fetches the bid from its servers.
     */
    public void loadBid(AdUnit adUnit, BidResponseListener listener) {
        Double fill = testFillPrice;
        listener.onResponse(fill != null ? new Bid(fill, adUnit) : null);
    }

    public static class Builder {
        private final Application application;
        private final String publisherId;
        private boolean debugLogsEnabled;

        public Builder(Application application, String publisherId) {
            this.application = application;
            this.publisherId = publisherId;
        }

        public Builder debugLogsEnabled(boolean enabled) {
            this.debugLogsEnabled = enabled;
            return this;
        }

        /**
         * debugLogsEnabled is stored but never read here, while in the Criteo SDK it turns on
         * debug logging.
         */
        public Criteo init() throws CriteoInitException {
            if (application == null || publisherId == null || publisherId.isEmpty()) {
                throw new CriteoInitException("Criteo needs an application and a publisher id");
            }
            instance = new Criteo(publisherId);
            return instance;
        }
    }
}
