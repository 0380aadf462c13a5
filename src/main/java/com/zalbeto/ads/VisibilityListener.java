/*
 * Callback with one no-argument method for a change in visibility.
 */
package com.zalbeto.ads;

public interface VisibilityListener {
    void onVisibilityChanged();
}
