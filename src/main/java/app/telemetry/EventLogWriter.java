/*
 * Stores one EventRecord as a row of the EVENT_LOGS table on an AsyncTask background thread. The
 * row holds auction_id, exception and bidder_data. EventUploader later deletes rows from the same
 * table by ID after a successful upload.
 */
package app.telemetry;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class EventLogWriter extends AsyncTask
{

    /**
     * The argument is not kept; the record that is stored is the first element passed to execute.
     */
    public EventLogWriter(EventRecord eventrecord)
    {
    }

    @Override
    public final Object doInBackground(Object params[])
    {
        EventRecord eventrecord = ((EventRecord[])params)[0];
        try
        {
            ContentValues contentvalues = new ContentValues();
            String value;
            // A null or empty auction id or exception becomes an empty string, so both columns
            // always get a non-null value.
            if (TextUtils.isEmpty(eventrecord.auctionId))
            {
                value = "";
            } else
            {
                value = eventrecord.auctionId;
            }
            contentvalues.put("auction_id", value);
            if (!TextUtils.isEmpty(eventrecord.exception))
            {
                value = eventrecord.exception;
            } else
            {
                value = "";
            }
            contentvalues.put("exception", value);
            JSONObject jsonobject = new JSONObject();
            // Each bidderData key is copied into a JSON object with the value bidderField returns
            // for it. The object is stored as text, so an empty map gives "{}".
            for (Map.Entry entry : (Set<Map.Entry>) eventrecord.bidderData.entrySet())
            {
                String key = (String)entry.getKey();
                jsonobject.put(key, eventrecord.bidderField(key));
            }

            contentvalues.put("bidder_data", jsonobject.toString());
            SQLiteDatabase sqlitedatabase = EventLogDatabase.dbHelper.getWritableDatabase();
            // The helper's database stays open: the uploader reads and deletes on it from its own thread.
            sqlitedatabase.insert("EVENT_LOGS", null, contentvalues);
        }
        catch (Exception exception)
        {
            synchronized (LogLock.class)
            {
            }
        }
        // The task yields no result; the insert is its only effect, and any failure while building
        // or inserting the row ends in the catch above.
        return null;
    }
}
