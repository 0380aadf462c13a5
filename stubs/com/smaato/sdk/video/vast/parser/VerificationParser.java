// Stand-in for the Smaato SDK's VerificationParser (not served): f(..) collects a parse result's errors.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Verification;

import java.util.List;

public class VerificationParser {
    /** Stand-in: collects a parse result's errors. */
    public static void b(Verification.Builder builder, List errors, ParseResult result) {
        if (result.errors != null) {
            errors.addAll(result.errors);
        }
    }

    /** Stand-in: collects a parse result's errors. */
    public static void g(List results, List errors, ParseResult result) {
        if (result.errors != null) {
            errors.addAll(result.errors);
        }
    }

    /** Stand-in: the per-tag lambda parses nothing here. */
    public static void e(RegistryXmlParser registry, java.util.ArrayList results, java.util.ArrayList errors,
                         Verification.Builder builder, String tag) {
    }

    public static void f(Verification.Builder builder, List errors, ParseResult result) {
        if (result.errors != null) {
            errors.addAll(result.errors);
        }
    }
}
