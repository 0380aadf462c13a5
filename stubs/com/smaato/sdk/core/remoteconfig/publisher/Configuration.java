// Stand-in for the Smaato SDK's publisher Configuration (not served): the remote config a prebid request is built with.
package com.smaato.sdk.core.remoteconfig.publisher;

public class Configuration {
}
