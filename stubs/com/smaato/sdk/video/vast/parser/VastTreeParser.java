// Stand-in for the Smaato SDK's VastTreeParser (not served): its per-tag lambda does nothing here (no XML is parsed).
package com.smaato.sdk.video.vast.parser;

import java.util.ArrayList;

public class VastTreeParser {
    public static void a(RegistryXmlParser registry, ArrayList ads, ArrayList errors, ArrayList extras, String tag) {
    }
}
