// Stand-in for the Bigo Ads SDK's Ad (not served): base of the loaded ads, holding the bid and the listener.
package sg.bigo.ads.api;

public abstract class Ad {
    private final AdBid bid;
    protected AdInteractionListener interactionListener;
    protected boolean destroyed;

    protected Ad(AdBid bid) {
        this.bid = bid;
    }

    public AdBid getBid() {
        return bid;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public boolean isExpired() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        interactionListener = null;
    }
}
