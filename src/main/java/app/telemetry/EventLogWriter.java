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

    public EventLogWriter(EventRecord eventrecord)
    {
    }

    /**
     * Any failure while building or inserting the row is swallowed; nothing is returned to the
     * caller.
     */
    @Override
    public final Object doInBackground(Object aobj[])
    {
        EventRecord eventrecord = ((EventRecord[])aobj)[0];
        try
        {
            ContentValues contentvalues = new ContentValues();
            String s;
            // Empty or null fields become "" so the stored columns are never null.
            if (TextUtils.isEmpty(eventrecord.auctionId))
            {
                s = "";
            } else
            {
                s = eventrecord.auctionId;
            }
            contentvalues.put("auction_id", s);
            if (!TextUtils.isEmpty(eventrecord.exception))
            {
                s = eventrecord.exception;
            } else
            {
                s = "";
            }
            contentvalues.put("exception", s);
            // Holds one key per bidderData entry; with no entries the column holds "{}".
            JSONObject jsonobject = new JSONObject();
            for (Map.Entry entry : (Set<Map.Entry>) eventrecord.bidderData.entrySet())
            {
                String s1 = (String)entry.getKey();
                jsonobject.put(s1, eventrecord.bidderField(s1));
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
        return null;
    }
}
