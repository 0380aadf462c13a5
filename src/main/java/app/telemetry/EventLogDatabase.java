/*
 * Owns the SQLite helper for the event log and reads every stored event back as EventRecord
 * objects. init creates the helper once and shares it through a static field. It is synchronized
 * and keeps the first helper on repeated calls, and it prefers the application context.
 * pendingEvents reads under the LogLock.class monitor and needs init to have run, since it uses
 * dbHelper directly.
 */
package app.telemetry;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The event-log database (table EVENT_LOGS) that EventLogWriter fills and EventUploader empties.
 * init must run before anything is logged; until then dbHelper is null and writes are dropped.
 */
public class EventLogDatabase
{

    public static final String DB_NAME = "telemetry_events.db";
    public static volatile SQLiteOpenHelper dbHelper;

    private EventLogDatabase()
    {
    }

    public static synchronized void init(Context context)
    {
        if (dbHelper == null)
        {
            // getApplicationContext can return null for some contexts, so the given context is the
            // fallback.
            Context app = context.getApplicationContext();
            dbHelper = new SQLiteOpenHelper(app != null ? app : context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db)
                {
                    db.execSQL("CREATE TABLE EVENT_LOGS (ID INTEGER PRIMARY KEY AUTOINCREMENT, auction_id TEXT, exception TEXT, bidder_data TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
                {
                    // An upgrade discards every stored event: the table is dropped and created
                    // again empty.
                    db.execSQL("DROP TABLE IF EXISTS EVENT_LOGS");
                    onCreate(db);
                }
            };
        }
    }

    /**
     * Every stored event, oldest first.
     */
    public static List<EventRecord> pendingEvents()
    {
        List<EventRecord> list = new ArrayList<>();
        synchronized (LogLock.class)
        {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // Ordering by the autoincrement ID returns events in the order they were inserted.
            Cursor cursor = db.query("EVENT_LOGS", new String[] {"ID", "auction_id", "exception", "bidder_data"}, null, null, null, null, "ID ASC");
            try
            {
                while (cursor.moveToNext())
                {
                    EventRecord eventrecord = new EventRecord();
                    // The numeric row ID is kept as text; row 42 becomes "42".
                    eventrecord.id = String.valueOf(cursor.getLong(0));
                    eventrecord.auctionId = cursor.getString(1);
                    eventrecord.exception = cursor.getString(2);
                    // A null or unparsable bidder_data value leaves the record's map empty.
                    eventrecord.putBidderData(cursor.getString(3));
                    list.add(eventrecord);
                }
            }
            finally
            {
                // Closed in finally so a failing read does not leave the cursor open.
                cursor.close();
            }
        }
        return list;
    }
}
