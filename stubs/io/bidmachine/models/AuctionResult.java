// Stand-in for the BidMachine SDK's AuctionResult (not served): the price of a won auction.
package io.bidmachine.models;

public class AuctionResult {
    private final double price;

    public AuctionResult(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }
}
