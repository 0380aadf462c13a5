// Stand-in for the Smaato SDK's SmaatoSdkRepository (not served): called members only, no network.
package com.smaato.sdk.core.mvvm.repository;

import com.smaato.sdk.core.util.fi.Consumer;

public class SmaatoSdkRepository {
    /** Stand-in for an SDK-internal lambda body: nothing runs without the SDK. */
    public static void i(SmaatoSdkRepository repository, com.smaato.sdk.core.util.fi.Consumer onSuccess, com.smaato.sdk.core.mvvm.model.soma.SomaAdRequest request, com.smaato.sdk.core.util.fi.Consumer onError) {
    }

    public static void a(Consumer consumer) {
    }

    public static void f(Consumer consumer) {
    }

    public static void j(Consumer consumer) {
    }
}
