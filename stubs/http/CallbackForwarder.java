// Stand-in for Retrofit's ExecutorCallbackCall callback, a renamed library internal (BidMachine's repackaged media3/Guava; not served): called members only.
package http;

public class CallbackForwarder {
    public final CallAdapters.ExecutorCall call;

    public CallbackForwarder(CallAdapters.ExecutorCall call) {
        this.call = call;
    }
}
