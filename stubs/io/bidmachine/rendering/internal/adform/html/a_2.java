// Stand-in for the BidMachine SDK's a_2 (not served; its repackaged media3/GAM internals): called members only.
package io.bidmachine.rendering.internal.adform.html;

import render.RenderTarget;

public class a_2 {
    public static void h(a_2 adForm, RenderTarget target, String html) {
    }
}
