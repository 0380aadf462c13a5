// Stand-in for the Smaato SDK's VastTreeBuilder (not served): a(..) records the result's errors and passes it on.
package com.smaato.sdk.video.vast.buildlight;

import com.smaato.sdk.video.fi.NonNullConsumer;

import java.util.HashSet;

public class VastTreeBuilder {
    public static void a(HashSet errors, NonNullConsumer consumer, VastResult result) {
        consumer.accept(result);
    }
}
