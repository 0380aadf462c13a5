// Stand-in for the Smaato SDK's JavaScriptResource (not served): a verification script's url.
package com.smaato.sdk.video.vast.model;

public class JavaScriptResource {
    public final String uri;

    public JavaScriptResource(String uri) {
        this.uri = uri;
    }
}
