// Stand-in for the Smaato SDK's Consumer (not served): called members only, no network.
package com.smaato.sdk.core.util.fi;

public interface Consumer<T> {
    void accept(T t);
}
