// Stand-in for the Smaato SDK's DiLogLayer (not served).
package com.smaato.sdk.core.log;

import com.smaato.sdk.core.di.DiConstructor;

public final class DiLogLayer {
    public static Logger getLoggerFrom(DiConstructor diConstructor) {
        return diConstructor.get(Logger.class);
    }
}
