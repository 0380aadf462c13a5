// Stand-in for Google DataTransport's TransportScheduleCallback (not served): told once scheduling ended, with the error if any.
package app.callback;

public interface ResultCallback {
    void onComplete(Exception error);
}
