// Stand-in for the BidMachine SDK's AdRequest (not served): base of the banner, interstitial and native requests.
// No network: request() fails with no fill unless a test sets testFillPrice. The static describe*
// methods are the SDK's log-message lambdas.
package io.bidmachine;

import android.content.Context;

import io.bidmachine.models.AuctionResult;
import io.bidmachine.utils.BMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AdRequest<SelfType extends AdRequest<SelfType>> {

    public interface AdRequestListener<T> {
        void onRequestSuccess(T request, AuctionResult auctionResult);

        void onRequestFailed(T request, BMError error);

        void onRequestExpired(T request);
    }

    /** Set by a test to make requests win at this price; null means no fill. */
    public static volatile Double testFillPrice;

    private final String placementId;
    private final int loadingTimeOut;
    private final List<AdRequestListener<SelfType>> listeners = new CopyOnWriteArrayList<>();
    private AuctionResult auctionResult;
    private boolean destroyed;
    private Boolean mediationWon;

    protected AdRequest(String placementId, int loadingTimeOut, AdRequestListener<SelfType> listener) {
        this.placementId = placementId;
        this.loadingTimeOut = loadingTimeOut;
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @SuppressWarnings("unchecked")
    private SelfType self() {
        return (SelfType) this;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getLoadingTimeOut() {
        return loadingTimeOut;
    }

    public void request(Context context) {
        if (destroyed) {
            for (AdRequestListener<SelfType> listener : listeners) {
                listener.onRequestFailed(self(), new BMError(BMError.DESTROYED, "request destroyed"));
            }
            return;
        }
        Double price = testFillPrice;
        if (price == null) {
            for (AdRequestListener<SelfType> listener : listeners) {
                listener.onRequestFailed(self(), new BMError(BMError.NO_FILL, "no fill"));
            }
            return;
        }
        auctionResult = new AuctionResult(price);
        for (AdRequestListener<SelfType> listener : listeners) {
            listener.onRequestSuccess(self(), auctionResult);
        }
    }

    /** The result of a won auction, or null. */
    public AuctionResult getAuctionResult() {
        return auctionResult;
    }

    public boolean isExpired() {
        return destroyed;
    }

    public void addListener(AdRequestListener<SelfType> listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(AdRequestListener<SelfType> listener) {
        listeners.remove(listener);
    }

    public void notifyMediationWin() {
        mediationWon = true;
    }

    public void notifyMediationLoss() {
        mediationWon = false;
    }

    /** true after a win notice, false after a loss notice, null before either. */
    public Boolean getMediationResult() {
        return mediationWon;
    }

    public void destroy() {
        destroyed = true;
        listeners.clear();
    }

    public static String describeError(BMError error) {
        return "Request failed: " + error;
    }

    public static String describeAdapter(AdListAdapter adapter) {
        return "Request adapter: " + adapter;
    }

    public static String describePrice(String placementId, Double price) {
        return "Request " + placementId + " price: " + price;
    }

    public static String describeNetwork(NetworkConfig networkConfig, String placementId) {
        return "Request " + placementId + " network: " + networkConfig;
    }
}
