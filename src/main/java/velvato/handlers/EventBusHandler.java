/*
 * Passes each Handler message to EventBus.a, whose result tells the Handler whether the message
 * was handled.
 */
package velvato.handlers;

import android.os.Handler;
import android.os.Message;

import com.fyber.fairbid.sdk.testsuite.bus.EventBus;

public final class EventBusHandler implements Handler.Callback {

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        return EventBus.a(message);
    }
}
