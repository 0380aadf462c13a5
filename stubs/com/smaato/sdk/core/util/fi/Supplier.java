// Stand-in for the Smaato SDK's Supplier (not served): called members only, no network.
package com.smaato.sdk.core.util.fi;

public interface Supplier<T> {
    T get();
}
