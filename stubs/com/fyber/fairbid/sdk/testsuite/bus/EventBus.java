// Stand-in for the FairBid SDK's test-suite EventBus (not served): its message callback, which leaves every
// message to the Handler itself since no test suite runs.
package com.fyber.fairbid.sdk.testsuite.bus;

import android.os.Message;

public final class EventBus {
    public static boolean a(Message message) {
        return false;
    }
}
