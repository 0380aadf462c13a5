// Stand-in for the BidMachine SDK's NetworkConfig (not served): a mediated network's name.
package io.bidmachine;

public class NetworkConfig {
    private final String networkName;

    public NetworkConfig(String networkName) {
        this.networkName = networkName;
    }

    public String getNetworkName() {
        return networkName;
    }

    @Override
    public String toString() {
        return networkName;
    }
}
