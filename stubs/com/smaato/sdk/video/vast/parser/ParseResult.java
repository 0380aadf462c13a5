// Stand-in for the Smaato SDK's ParseResult (not served).
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public class ParseResult<T> {
    public final T value;
    public final List<Exception> errors;

    public ParseResult(T value, List<Exception> errors) {
        this.value = value;
        this.errors = errors;
    }
}
