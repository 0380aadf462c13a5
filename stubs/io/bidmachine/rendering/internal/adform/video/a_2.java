// Stand-in for an internal BidMachine rendering video ad form (not served).
package io.bidmachine.rendering.internal.adform.video;

public class a_2 {
    public boolean completed;

    public static void x(a_2 video) {
        video.completed = true;
    }
}
