// Stand-in for Firebase Crashlytics' UserMetadata: custom keys kept in memory (not served).
package com.google.firebase.crashlytics.internal.metadata;

public class UserMetadata {
    public final java.util.Map<String, String> keys = new java.util.HashMap<>();

    /** Stand-in for the SDK's key-writing lambda: keeps the keys in memory. */
    public static void c(UserMetadata metadata, String sessionId, java.util.Map keysToWrite, java.util.List rolloutsState) {
        metadata.keys.putAll(keysToWrite);
    }
}
