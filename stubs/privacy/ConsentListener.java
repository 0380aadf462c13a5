// Stand-in for an SDK consent listener interface merged into app.dispatch.CallbackDispatcher (its callbacks are not called in the tree).
package privacy;

public interface ConsentListener {
}
