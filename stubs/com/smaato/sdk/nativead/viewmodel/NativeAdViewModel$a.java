// Stand-in for the Smaato SDK's NativeAdViewModel$a (not served): the renderer callback of the view model.
package com.smaato.sdk.nativead.viewmodel;

public class NativeAdViewModel$a {
    public final NativeAdViewModel this$0;

    public NativeAdViewModel$a(NativeAdViewModel viewModel) {
        this.this$0 = viewModel;
    }
}
