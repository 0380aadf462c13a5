// Stand-in for the Smaato SDK's ExpectedManifestEntries (not served).
package com.smaato.sdk.core.appconfigcheck;

public class ExpectedManifestEntries {
}
