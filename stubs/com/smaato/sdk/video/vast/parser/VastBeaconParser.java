// Stand-in for the Smaato SDK's VastBeaconParser (not served): its error lambda collects the parse error.
package com.smaato.sdk.video.vast.parser;

import java.util.ArrayList;

public class VastBeaconParser {
    public static void a(VastBeaconParser parser, ArrayList errors, Exception exception) {
        errors.add(exception);
    }
}
