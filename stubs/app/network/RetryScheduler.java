// Stand-in for Google DataTransport's WorkScheduler (not served): remembers the last retry it was asked for.
package app.network;

import app.event.AdRequest2;

public class RetryScheduler {
    public AdRequest2 lastRequest;
    public int lastAttempt;

    public void retry(AdRequest2 request, int attempt) {
        lastRequest = request;
        lastAttempt = attempt;
    }
}
