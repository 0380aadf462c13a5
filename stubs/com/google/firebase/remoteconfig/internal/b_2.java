// Stand-in for Firebase Remote Config's ConfigContainer (Firebase is not served).
package com.google.firebase.remoteconfig.internal;

public class b_2 {
}
