// Stand-in for a Google DataTransport scheduling task as the BidMachine SDK bundles it (not served).
package app.scheduling;

public class StoreTask {
    public Object store;
}
