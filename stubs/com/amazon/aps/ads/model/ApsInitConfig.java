// Stand-in for the Amazon APS SDK's ApsInitConfig (not served).
package com.amazon.aps.ads.model;

public class ApsInitConfig {
}
