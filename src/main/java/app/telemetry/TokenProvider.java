/*
 * Keeps a static table of tokens by bidder and renders it as JSON for uploads. Both methods lock
 * on the class, so a rendering never sees half of a change. Putting a null token removes that
 * bidder. Entries are copied in insertion order.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bidder tokens sent with every upload, by bidder name.
 */
public class TokenProvider
{

    private static final Map<String, String> TOKENS = new LinkedHashMap<>();

    private TokenProvider()
    {
    }

    public static synchronized void putToken(String bidder, String token)
    {
        if (token == null)
        {
            TOKENS.remove(bidder);
        } else
        {
            TOKENS.put(bidder, token);
        }
    }

    public static synchronized JSONObject getTokens() throws JSONException
    {
        JSONObject jsonobject = new JSONObject();
        for (Map.Entry<String, String> entry : TOKENS.entrySet())
        {
            jsonobject.put(entry.getKey(), entry.getValue());
        }
        return jsonobject;
    }
}
