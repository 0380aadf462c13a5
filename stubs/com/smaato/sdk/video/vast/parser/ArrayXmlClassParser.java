// Stand-in for the Smaato SDK's ArrayXmlClassParser (not served): its per-tag lambda parses nothing here; its error lambda collects the error.
package com.smaato.sdk.video.vast.parser;

import java.util.ArrayList;

public class ArrayXmlClassParser {
    public static void b(ArrayXmlClassParser parser, RegistryXmlParser registry, ArrayList results, ArrayList errors, String tag) {
    }

    public static void a(ArrayXmlClassParser parser, ArrayList errors, Exception exception) {
        errors.add(exception);
    }
}
