// Stand-in for the HyBid SDK's OnDatabaseResetListener (not served).
package net.pubnative.lite.sdk.db;

public interface OnDatabaseResetListener {
    void onDatabaseReset();
}
