// Stand-in for the Criteo SDK's CriteoNativeAd (not served).
package com.criteo.publisher.advancednative;

public class CriteoNativeAd {
}
