// Stand-in for a Retrofit-style Callback, a renamed library internal (BidMachine's repackaged media3/Guava; not served): called members only.
package http;

public interface ResponseCallback {
    void onFailure(CallAdapters.ExecutorCall call, Throwable error);

    void onResponse(CallAdapters.ExecutorCall call, HttpResponse response);
}
