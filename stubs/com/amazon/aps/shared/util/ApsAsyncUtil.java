// Stand-in for the Amazon APS SDK's ApsAsyncUtil listener types (not served).
package com.amazon.aps.shared.util;

import com.amazon.aps.shared.util.ApsResult;

public final class ApsAsyncUtil {
    public interface ApsExecutionListener<T> {
        void onExecutionCompleted(ApsResult result, T response);
    }

    public interface ApsReturnRunnable<T> {
        T run();
    }
}
