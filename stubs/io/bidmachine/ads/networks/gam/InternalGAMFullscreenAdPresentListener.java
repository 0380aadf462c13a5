// Stand-in for the BidMachine SDK's InternalGAMFullscreenAdPresentListener (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine.ads.networks.gam;

public interface InternalGAMFullscreenAdPresentListener {
}
