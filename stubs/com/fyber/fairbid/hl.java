// Stand-in for an internal Fyber FairBid SDK class (not served): its programmatic-network completion lambda.
package com.fyber.fairbid;

import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkInfo;

public class hl {
    public ProgrammaticNetworkInfo info;

    public static void a(hl target, ProgrammaticNetworkInfo info, Throwable throwable) {
        if (throwable == null) {
            target.info = info;
        }
    }
}
