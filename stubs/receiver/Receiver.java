// Stand-in for an SDK listener interface merged into app.dispatch.CallbackDispatcher (its callbacks are not called in the tree).
package receiver;

public interface Receiver {
}
