// Stand-in for the Smaato SDK's CompanionPresenterFactory (not served): called members only, no network.
package com.smaato.sdk.video.vast.widget.companion;

public class CompanionPresenterFactory {
}
