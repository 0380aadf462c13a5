// Stand-in for the renlarix SDK's AdController (not served).
package com.renlarix.sdk;

public class AdController {
    public interface FullscreenVelmeTro {
        void onAdClosed();
    }
}
