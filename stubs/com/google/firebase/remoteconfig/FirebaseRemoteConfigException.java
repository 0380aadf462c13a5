// Stand-in for Firebase Remote Config's FirebaseRemoteConfigException (Firebase is not served).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
    public enum a_2 {
        UNKNOWN,
        CONFIG_UPDATE_STREAM_ERROR
    }

    public final a_2 code;

    public FirebaseRemoteConfigException(String message, a_2 code) {
        super(message);
        this.code = code;
    }
}
