// Stand-in for Firebase Sessions' EventGDTLogger, the owner of the session-event transformer (not served).
package sessions;

public class SessionEventHolder {
}
