// Stand-in for Google DataTransport's SQLiteEventStore (library internal, not served): events in a local SQLite
// database (tables events and event_metadata) and a count of dropped events.
package persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import events.EventContext;
import events.EventInternal;
import metrics.DroppedEventLog;
import transport.PayloadFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class EventStore {
    public static final PayloadFormat DEFAULT_FORMAT = PayloadFormat.of("proto");

    public final EventStoreConfig config;
    private final SQLiteDatabase database;
    private final Map<String, Map<DroppedEventLog.EventDropReason, Long>> droppedEvents = new HashMap<>();

    public EventStore(SQLiteDatabase database, EventStoreConfig config) {
        this.database = database;
        this.config = config;
        database.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, transport_name TEXT, backend_name TEXT, priority INTEGER, payload BLOB, num_attempts INTEGER NOT NULL DEFAULT 0)");
        database.execSQL("CREATE TABLE IF NOT EXISTS event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)");
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Counts stay in this in-memory map and are lost with the object, unlike DataTransport, which
     * keeps dropped-event counts in a SQLite table.
     */
    public synchronized void recordDroppedEvents(long count, DroppedEventLog.EventDropReason reason, String logSource) {
        Map<DroppedEventLog.EventDropReason, Long> bySource = droppedEvents.get(logSource);
        if (bySource == null) {
            bySource = new HashMap<>();
            droppedEvents.put(logSource, bySource);
        }
        Long previous = bySource.get(reason);
        bySource.put(reason, (previous != null ? previous : 0L) + count);
    }

    public synchronized long getDroppedCount(String logSource, DroppedEventLog.EventDropReason reason) {
        Map<DroppedEventLog.EventDropReason, Long> bySource = droppedEvents.get(logSource);
        Long count = bySource != null ? bySource.get(reason) : null;
        return count != null ? count : 0L;
    }

    /**
     * Always inserts, with the whole payload in one column, unlike DataTransport, which at its
     * storage limit drops the event, counts it as cache-full and returns -1.
     */
    public long persist(EventContext context, EventInternal event) {
        ContentValues values = new ContentValues();
        values.put("transport_name", event.getTransportName());
        values.put("backend_name", context.getBackendName());
        values.put("priority", context.getPriority().ordinal());
        values.put("payload", event.getPayload());
        long id = database.insert("events", null, values);
        for (Map.Entry<String, String> entry : event.getMetadata().entrySet()) {
            ContentValues metadata = new ContentValues();
            metadata.put("event_id", id);
            metadata.put("name", entry.getKey());
            metadata.put("value", entry.getValue());
            database.insert("event_metadata", null, metadata);
        }
        return id;
    }

    /** Loads at most limit events of the context's backend and priority, without their metadata. */
    public ArrayList<StoredEvent> loadEvents(SQLiteDatabase db, EventContext context, int limit) {
        ArrayList<StoredEvent> events = new ArrayList<>();
        Cursor cursor = db.query("events", new String[]{"_id", "transport_name", "payload"},
                "backend_name = ? AND priority = ?",
                new String[]{String.valueOf(context.getBackendName()), String.valueOf(context.getPriority().ordinal())},
                null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                events.add(new SimpleStoredEvent(cursor.getLong(0), context,
                        new EventInternal(cursor.getString(1), cursor.getBlob(2), new HashMap<>())));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** Runs the function on the cursor and always closes it. */
    public static Object tryWithCursor(Cursor cursor, StoreOperation function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** "(1,2,3)" for the ids of the given stored events or ids. */
    public static String toIdList(Iterable<?> items) {
        StringBuilder sb = new StringBuilder("(");
        Iterator<?> iterator = items.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            sb.append(item instanceof StoredEvent ? ((StoredEvent) item).getId() : item);
            if (iterator.hasNext()) {
                sb.append(',');
            }
        }
        return sb.append(')').toString();
    }

    public static final class Metadata {
        public final String name;
        public final String value;

        public Metadata(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Metadata)) return false;
            Metadata other = (Metadata) o;
            return Objects.equals(name, other.name) && Objects.equals(value, other.value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, value);
        }
    }
}
