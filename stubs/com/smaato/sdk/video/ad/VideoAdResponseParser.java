// Stand-in for the Smaato SDK's VideoAdResponseParser (not served): called members only, no network.
package com.smaato.sdk.video.ad;

import java.io.ByteArrayInputStream;
import java.util.concurrent.ArrayBlockingQueue;

public class VideoAdResponseParser {
    public static void a(VideoAdResponseParser parser, ByteArrayInputStream input, ArrayBlockingQueue queue) {
    }
}
