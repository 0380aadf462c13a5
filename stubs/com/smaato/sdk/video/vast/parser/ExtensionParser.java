// Stand-in for the Smaato SDK's ExtensionParser (not served): c(..) collects a parse result's errors.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Extension;

import java.util.List;

public class ExtensionParser {
    public static void c(Extension.Builder builder, List errors, ParseResult result) {
        if (result.errors != null) {
            errors.addAll(result.errors);
        }
    }
}
