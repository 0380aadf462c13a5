/*
 * Carries one stored event between the database and the uploader. putBidderData copies the keys of
 * a JSON object into bidderData. toJson builds an object with id, auction_id, exception and
 * bidder_data. A null auctionId or exception is written as an empty string, while id is passed to
 * put as it stands.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * One row of the EVENT_LOGS table: an auction id, an exception text and bidder data.
 */
public class EventRecord
{

    public String id;
    public String auctionId;
    public String exception;
    /** Raw, as EventLogWriter walks its entries as raw Map.Entry values. */
    @SuppressWarnings("rawtypes")
    public final Map bidderData = new HashMap();

    public EventRecord()
    {
    }

    public Object bidderField(String key)
    {
        return bidderData.get(key);
    }

    @SuppressWarnings("unchecked")
    public void putBidderField(String key, Object value)
    {
        bidderData.put(key, value);
    }

    /**
     * Reads the bidder_data column back; a value that is not a JSON object leaves bidderData empty.
     */
    public void putBidderData(String json)
    {
        // Null or empty input returns before parsing and leaves the map as it was.
        if (json == null || json.isEmpty())
        {
            return;
        }
        try
        {
            // The whole string is parsed before any field is added, so malformed JSON throws here
            // and nothing reaches the map.
            JSONObject jsonobject = new JSONObject(json);
            for (Iterator<String> keys = jsonobject.keys(); keys.hasNext();)
            {
                String key = keys.next();
                // Values keep their parsed JSON types; a nested object stays a JSONObject.
                putBidderField(key, jsonobject.get(key));
            }
        }
        catch (JSONException e)
        {
        }
    }

    public JSONObject toJson() throws JSONException
    {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("id", id);
        jsonobject.put("auction_id", auctionId != null ? auctionId : "");
        jsonobject.put("exception", exception != null ? exception : "");
        JSONObject data = new JSONObject();
        for (Object key : bidderData.keySet())
        {
            // Keys become strings through String.valueOf because the raw map allows keys of any
            // type.
            data.put(String.valueOf(key), bidderData.get(key));
        }
        jsonobject.put("bidder_data", data);
        return jsonobject;
    }
}
