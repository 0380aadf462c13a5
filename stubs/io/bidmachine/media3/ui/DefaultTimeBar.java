// Stand-in for the BidMachine SDK's repackaged media3 DefaultTimeBar (not served).
package io.bidmachine.media3.ui;

public class DefaultTimeBar {
    public boolean scrubbing = true;

    public static void a(DefaultTimeBar timeBar) {
        timeBar.scrubbing = false;
    }
}
