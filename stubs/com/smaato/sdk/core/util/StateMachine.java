// Stand-in for the Smaato SDK's StateMachine (not served): called members only, no network.
package com.smaato.sdk.core.util;

/** Stand-in: tests subclass it to see the events fed to it. */
public class StateMachine<E> {
    public void onEvent(E event) {
    }
}
