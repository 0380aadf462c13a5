// Stand-in for an internal media3 codec adapter of the BidMachine SDK (not served).
package io.bidmachine.media3.exoplayer.mediacodec;

public class c_2 {
    public boolean started;

    public static void a(c_2 adapter) {
        adapter.started = true;
    }
}
