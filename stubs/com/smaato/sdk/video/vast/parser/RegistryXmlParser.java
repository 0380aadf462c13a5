// Stand-in for the Smaato SDK's RegistryXmlParser (not served): the VAST XML parser the parse lambdas are given.
package com.smaato.sdk.video.vast.parser;

public class RegistryXmlParser {
    /** Stand-in: the error lambda hands the exception to the consumer. */
    public static void d(String tag, Exception exception, com.smaato.sdk.core.util.fi.Consumer consumer) {
        consumer.accept(exception);
    }
}
