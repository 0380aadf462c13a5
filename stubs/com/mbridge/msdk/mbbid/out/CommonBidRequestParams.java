// Stand-in for the Mintegral SDK's CommonBidRequestParams (not served): holds the ids and the floor.
package com.mbridge.msdk.mbbid.out;

public class CommonBidRequestParams {
    private final String placementId;
    private final String unitId;
    private String floorPrice;

    public CommonBidRequestParams(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setmFloorPrice(String floorPrice) {
        this.floorPrice = floorPrice;
    }

    public String getFloorPrice() {
        return floorPrice;
    }
}
