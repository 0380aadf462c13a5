// Stand-in for the Mintegral SDK's BannerBidRequestParams (not served): ids, banner size and floor.
package com.mbridge.msdk.mbbid.out;

public class BannerBidRequestParams extends CommonBidRequestParams {
    private final int width;
    private final int height;

    public BannerBidRequestParams(String placementId, String unitId, int width, int height) {
        super(placementId, unitId);
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
