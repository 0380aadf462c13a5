// Stand-in for the BidMachine SDK's GAM 22 loader (not served): no network.
package io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0;

public class c_2 {
    public static class a_2 {
        public boolean started;

        public static void b(a_2 loader) {
            loader.started = true;
        }
    }
}
