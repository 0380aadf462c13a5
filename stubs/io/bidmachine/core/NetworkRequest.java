// Stand-in for the BidMachine SDK's internal NetworkRequest (not served): no network; a request that is only tracked
// and cancelled.
package io.bidmachine.core;

public class NetworkRequest<RequestDataType, ResponseType, ErrorType> {
    private final RequestDataType requestData;
    private volatile boolean canceled;

    public NetworkRequest(RequestDataType requestData) {
        this.requestData = requestData;
    }

    public RequestDataType getRequestData() {
        return requestData;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
