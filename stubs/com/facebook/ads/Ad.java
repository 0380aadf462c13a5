// Stand-in for Audience Network's Ad (not served).
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
