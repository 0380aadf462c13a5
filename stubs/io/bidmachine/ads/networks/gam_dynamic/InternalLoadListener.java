// Stand-in for the BidMachine SDK's InternalLoadListener (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine.ads.networks.gam_dynamic;

public interface InternalLoadListener {
}
