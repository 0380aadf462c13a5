// Stand-in for the Smaato SDK's SomaAdRequest (not served).
package com.smaato.sdk.core.mvvm.model.soma;

public class SomaAdRequest {
}
