// Stand-in for Retrofit's DefaultCallAdapterFactory (its ExecutorCallbackCall is not public), a renamed library internal (BidMachine's repackaged media3/Guava; not served): called members only.
package http;

import retrofit2.Call;

public class CallAdapters {
    public static class ExecutorCall {
        public final Call<?> delegate;

        public ExecutorCall(Call<?> delegate) {
            this.delegate = delegate;
        }
    }
}
