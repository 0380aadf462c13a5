// Stand-in for the Smaato SDK's MraidStateMachineFactory (not served).
package com.smaato.sdk.richmedia.mraid.dataprovider;

public class MraidStateMachineFactory {
    public enum State {
        LOADING,
        DEFAULT,
        EXPANDED,
        RESIZED,
        HIDDEN
    }
}
