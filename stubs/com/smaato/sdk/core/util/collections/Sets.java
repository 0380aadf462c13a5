// Stand-in for the Smaato SDK's Sets (not served).
package com.smaato.sdk.core.util.collections;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class Sets {
    @SafeVarargs
    public static <T> Set<T> of(T... items) {
        return new HashSet<>(Arrays.asList(items));
    }
}
