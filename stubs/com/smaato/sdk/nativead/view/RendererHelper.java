// Stand-in for the Smaato SDK's RendererHelper (not served): a click on a native view runs its action.
package com.smaato.sdk.nativead.view;

import android.view.View;

public final class RendererHelper {
    private RendererHelper() {
    }

    public static void b(View view, Runnable action) {
        action.run();
    }
}
