// Stand-in for the Smaato SDK's IconParser (not served): f(..) collects a parse result's errors.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Icon;

import java.util.List;

public class IconParser {
    public static void f(Icon.Builder builder, List errors, ParseResult result) {
        if (result.errors != null) {
            errors.addAll(result.errors);
        }
    }
}
