// Stand-in for the Smaato SDK's MraidPresenterImpl$a (not served): its orientation callback.
package com.smaato.sdk.richmedia.mraid.presenter;

public class MraidPresenterImpl$a {
    public final MraidPresenterImpl this$0;

    public MraidPresenterImpl$a(MraidPresenterImpl presenter) {
        this.this$0 = presenter;
    }
}
