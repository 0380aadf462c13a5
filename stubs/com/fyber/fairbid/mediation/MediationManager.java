// Stand-in for the Fyber FairBid SDK's MediationManager (not served): no network, no fill.
package com.fyber.fairbid.mediation;

import android.content.Context;

import com.fyber.fairbid.common.concurrency.PauseSignal;
import com.fyber.fairbid.mb;

public class MediationManager {
    public Boolean started;
    public Context context;
    public PauseSignal pauseSignal;

    public static void a(MediationManager manager, Boolean result, Throwable throwable) {
        manager.started = throwable == null ? result : Boolean.FALSE;
    }

    public static void a(MediationManager manager, PauseSignal signal) {
        manager.pauseSignal = signal;
    }

    public static void a(MediationManager manager, Context context) {
        manager.context = context;
    }

    public static void a(MediationManager manager, kotlin.Pair pair, mb result, Throwable throwable) {
    }
}
