// Stand-in for the Smaato SDK's SmaatoSdkViewModel (not served): called members only, no network.
package com.smaato.sdk.core.mvvm.viewmodel;

import com.smaato.sdk.core.util.fi.Consumer;

public class SmaatoSdkViewModel {
    public String lastAdSpaceId;

    /** Stand-in: passes the state on. */
    public static void e(SmaatoSdkViewModel viewModel, Consumer consumer, Boolean value) {
        consumer.accept(value);
    }

    /** Its ad-space lambda: remembers the id asked for. */
    public static void b(SmaatoSdkViewModel viewModel, String adSpaceId) {
        viewModel.lastAdSpaceId = adSpaceId;
    }

    public static void f(Consumer consumer) {
    }

    public static void d(Consumer consumer) {
    }
}
