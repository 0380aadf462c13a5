// Stand-in for the Mintegral SDK's MBridgeSDK (not served): no network; init only records that it ran.
package com.mbridge.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {
    public enum PLUGIN_LOAD_STATUS { INITIAL, LOADING, COMPLETED }

    private PLUGIN_LOAD_STATUS status = PLUGIN_LOAD_STATUS.INITIAL;
    private int privateInfoType = -1;
    private int consentStatus = -1;

    public PLUGIN_LOAD_STATUS getStatus() {
        return status;
    }

    public void setUserPrivateInfoType(Context context, String key, int value) {
        privateInfoType = value;
    }

    public void setConsentStatus(Context context, int status) {
        consentStatus = status;
    }

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    /**
     * Only marks the status completed, with no network setup, unlike the real SDK.
     */
    public void init(Map<String, String> configuration, Context context) {
        if (configuration == null || configuration.get("appId") == null) {
            throw new IllegalArgumentException("missing appId");
        }
        status = PLUGIN_LOAD_STATUS.COMPLETED;
    }
}
