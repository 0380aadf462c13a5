// Stand-in for the BidMachine SDK's NetworkAdUnit (not served): a network's ad unit id.
package io.bidmachine;

public class NetworkAdUnit {
    private final String id;

    public NetworkAdUnit(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "NetworkAdUnit[" + id + "]";
    }
}
