// Stand-in for the BidMachine SDK's GAM 23 loader (not served): no network.
package io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0;

public class c_2 {
    public static class a_2 {
        public boolean started;

        public static void a(a_2 loader) {
            loader.started = true;
        }
    }
}
