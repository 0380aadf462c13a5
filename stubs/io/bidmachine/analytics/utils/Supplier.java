// Stand-in for the BidMachine SDK's internal Supplier (not served).
package io.bidmachine.analytics.utils;

public interface Supplier<T> {
    T get();
}
