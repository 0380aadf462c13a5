// Stand-in for the Fyber FairBid SDK's AdapterStatusRepository (not served).
package com.fyber.fairbid.sdk.mediation.data;

import java.util.List;

public class AdapterStatusRepository {
    public List statuses;

    public static void a(AdapterStatusRepository repository, List statuses, Throwable throwable) {
        if (throwable == null) {
            repository.statuses = statuses;
        }
    }
}
