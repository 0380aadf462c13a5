// Stand-in for the InMobi SDK's AdConfig (not served).
package com.inmobi.commons.core.configs;

public class AdConfig {
}
