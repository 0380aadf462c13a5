// Stand-in for Firebase's FirebaseCommonRegistrar (Firebase is not served): a(..) makes a version string safe.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
