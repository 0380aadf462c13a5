// Stand-in for a merged lambda class of the bundled SDKs (obfuscated, not served): kind 5 is media3's
// VideoRendererEventListener.EventDispatcher video-size lambda, run on the listener's handler.
package com.smaato.sdk.nativead.view;

import player.events.ListenerHandler;
import player.events.VideoSize2;

public final class b_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public b_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ((ListenerHandler) first).listener.onVideoSizeChanged((VideoSize2) second);
            return;
        }
        throw new IllegalStateException("Unknown b_2 kind: " + kind);
    }
}
