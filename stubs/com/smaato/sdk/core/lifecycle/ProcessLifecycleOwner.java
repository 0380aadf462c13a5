// Stand-in for the Smaato SDK's ProcessLifecycleOwner (not served): called members only, no network.
package com.smaato.sdk.core.lifecycle;

public class ProcessLifecycleOwner {
    public interface Listener {
        void onFirstActivityStarted();

        void onLastActivityStopped();
    }
}
