// Stand-in for BidMachine's repackaged OpenRTB protobuf Response (not served): the response id.
package com.explorestack.protobuf.openrtb;

public class Response {
    private final String id;

    /**
     * Takes the id directly, while protobuf messages are built through newBuilder().
     */
    public Response(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
