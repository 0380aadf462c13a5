// Stand-in for the BidMachine SDK's internal ThrowableRunnable (not served).
package io.bidmachine.analytics.utils;

public interface ThrowableRunnable {
    void run() throws Throwable;
}
