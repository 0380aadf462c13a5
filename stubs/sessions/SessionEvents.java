// Stand-in for Firebase Sessions' SessionEvents (not served): the encoder writes the event's text form.
package sessions;

public final class SessionEvents {
    public interface Encoder {
        String encode(SessionEvent event);
    }

    /**
     * Firebase Sessions encodes JSON; this writes toString.
     */
    public static final Encoder SESSION_EVENT_ENCODER = event -> String.valueOf(event);
}
