// Stand-in for the Smaato SDK's IconClicksParser (not served): its per-tag lambda does nothing here (no XML is parsed).
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.IconClicks;

import java.util.ArrayList;

public class IconClicksParser {
    public static void a(RegistryXmlParser registry, IconClicks.Builder builder, ArrayList results, ArrayList errors, String tag) {
    }
}
