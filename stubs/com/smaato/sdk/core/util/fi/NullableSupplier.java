// Stand-in for the Smaato SDK's NullableSupplier (not served): called members only, no network.
package com.smaato.sdk.core.util.fi;

public interface NullableSupplier<T> {
    T get();
}
