// Stand-in for the BidMachine SDK's GAM dynamic ad loader (not served): its log lambda.
package io.bidmachine.ads.networks.gam_dynamic;

public class DynamicAdLoader {
    private final String adUnitId;

    public DynamicAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String toString() {
        return "DynamicAdLoader[" + adUnitId + "]";
    }

    public static String describeLoader(DynamicAdLoader loader, String message) {
        return loader + ": " + message;
    }
}
