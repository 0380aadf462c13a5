// Stand-in for the Bigo Ads SDK's AdBid (not served): the price of a loaded ad; win/loss notices are only recorded.
package sg.bigo.ads.api;

public class AdBid {
    private final double price;
    private boolean winNotified;
    private Integer lossReason;

    public AdBid(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void notifyWin(Double secPrice, String secBidder) {
        winNotified = true;
    }

    public void notifyLoss(Double firstPrice, String firstBidder, int lossReason) {
        this.lossReason = lossReason;
    }

    public boolean isWinNotified() {
        return winNotified;
    }

    public Integer getLossReason() {
        return lossReason;
    }
}
