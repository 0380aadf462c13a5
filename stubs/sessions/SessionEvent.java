// Stand-in for Firebase Sessions' SessionEvent (Firebase is not served).
package sessions;

public class SessionEvent {
}
