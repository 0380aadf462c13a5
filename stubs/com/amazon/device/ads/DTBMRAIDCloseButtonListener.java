// Stand-in for the Amazon APS SDK's DTBMRAIDCloseButtonListener (not served).
package com.amazon.device.ads;

public interface DTBMRAIDCloseButtonListener {
    void useCustomButtonUpdated();
}
