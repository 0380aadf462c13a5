// Stand-in for the BidMachine SDK's protobuf log lambda (not served).
package io.bidmachine;

import com.explorestack.protobuf.MessageOrBuilder;

public final class ProtoMessages {
    private ProtoMessages() {
    }

    public static String describe(String name, MessageOrBuilder message) {
        return name + ": " + message;
    }
}
