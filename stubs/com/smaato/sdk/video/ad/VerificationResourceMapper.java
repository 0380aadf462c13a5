// Stand-in for the Smaato SDK's VerificationResourceMapper (not served): its lambda maps a verification's script by vendor.
package com.smaato.sdk.video.ad;

import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.Verification;

import java.util.HashMap;

public class VerificationResourceMapper {
    public static void a(HashMap map, Verification verification, JavaScriptResource resource) {
        map.put(verification, resource);
    }
}
