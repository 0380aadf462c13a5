// Stand-in for Firebase Messaging's RequestDeduplicator (obfuscated; Firebase is not served).
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class u_2 {
    public final Map b = new HashMap();
}
