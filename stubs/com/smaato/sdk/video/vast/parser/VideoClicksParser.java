// Stand-in for the Smaato SDK's VideoClicksParser (not served): b(..) collects a parse result's errors.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.VideoClicks;

import java.util.List;

public class VideoClicksParser {
    public static void b(VideoClicks.Builder builder, List errors, ParseResult result) {
        if (result.errors != null) {
            errors.addAll(result.errors);
        }
    }
}
