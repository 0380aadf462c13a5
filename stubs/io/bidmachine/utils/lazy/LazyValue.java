// Stand-in for the BidMachine SDK's LazyValue (not served): a value built only when asked.
package io.bidmachine.utils.lazy;

public interface LazyValue {
    Object get();
}
