// Stand-in for the Smaato SDK's AppMetaData (not served).
package com.smaato.sdk.core.util;

public class AppMetaData {
}
