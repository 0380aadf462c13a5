// Stand-in for Firebase Messaging's intent handler (obfuscated; Firebase is not served).
package com.google.firebase.messaging;

import android.content.Intent;

public class f_2 {
    public Intent lastIntent;

    public void a(Intent intent) {
        lastIntent = intent;
    }
}
