// Stand-in for the Smaato SDK's RepeatableAction (not served): called members only, no network.
package com.smaato.sdk.video.utils;

public class RepeatableAction {
    public interface Listener {
        void doAction();
    }
}
