// Stand-in for the Smaato SDK's IconPresenterFactory (not served): called members only, no network.
package com.smaato.sdk.video.vast.widget.icon;

public class IconPresenterFactory {
}
