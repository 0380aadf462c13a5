// Stand-in for the BidMachine SDK's DisplayAdapter (not served): its listener's log lambda.
package io.bidmachine.displays;

import io.bidmachine.utils.BMError;

public class DisplayAdapter {
    public interface Listener {
        static String describeError(Listener listener, BMError error) {
            return listener + " failed: " + error;
        }
    }
}
