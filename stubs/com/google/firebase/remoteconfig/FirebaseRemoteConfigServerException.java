// Stand-in for Firebase Remote Config's FirebaseRemoteConfigServerException (Firebase is not served).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigServerException extends FirebaseRemoteConfigException {
    public final int httpStatusCode;

    public FirebaseRemoteConfigServerException(int httpStatusCode, String message, FirebaseRemoteConfigException.a_2 code) {
        super(message, code);
        this.httpStatusCode = httpStatusCode;
    }
}
