// Stand-in for the BidMachine SDK's merged callback dispatcher (not served): kind 28 reads event metadata rows
// (event_id, name, value) from a cursor into a map of event id to a set of Metadata.
package io.bidmachine.ads.networks.adaptiverendering;

import android.database.Cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CallbackDispatcher implements persistence.StoreOperation {
    private final Map<Object, Object> target;
    private final int kind;

    public CallbackDispatcher(HashMap target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Object argument) {
        Cursor cursor = (Cursor) argument;
        while (cursor.moveToNext()) {
            Long eventId = cursor.getLong(0);
            @SuppressWarnings("unchecked")
            Set<persistence.EventStore.Metadata> set = (Set<persistence.EventStore.Metadata>) target.get(eventId);
            if (set == null) {
                set = new HashSet<>();
                target.put(eventId, set);
            }
            set.add(new persistence.EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
