// Stand-in for the Smaato SDK's Whatever (not served): the "no value" marker.
package com.smaato.sdk.core.util;

public final class Whatever {
    public static final Whatever INSTANCE = new Whatever();

    private Whatever() {
    }
}
