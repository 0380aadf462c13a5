// Stand-in for CancellationSignal.OnCancelListener as AndroidX transition's merged lambdas implement it.
package app.sdk.version;

public interface CancelListener {
    void onCancel();
}
