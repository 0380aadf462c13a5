// Stand-in for Google Mobile Ads' InitializationStatus (not served): the adapter states after initialization.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
