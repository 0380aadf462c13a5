// Stand-in for the BidMachine SDK's internal AdProcessCallback (not served): where an ad's load and show failures go.
package io.bidmachine;

import io.bidmachine.utils.BMError;

public interface AdProcessCallback {
    void processLoadFail(BMError error);

    void processShowFail(BMError error);
}
