// Stand-in for the Smaato SDK's prebid NativeRequest model (not served): the OpenRTB native request version.
package com.smaato.sdk.ub.prebid.api.model.request;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeRequest {
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("ver", "1.2");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
