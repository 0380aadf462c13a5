// Stand-in for a Google DataTransport Uploader lambda (not served): schedules the next upload attempt.
package app.dispatch;

import app.event.AdRequest2;
import app.network.NetworkAdapter2;

public class RetryTask implements Runnable {
    public final NetworkAdapter2 uploader;
    public final AdRequest2 request;
    public final int attempt;
    public final int kind;

    public RetryTask(NetworkAdapter2 uploader, AdRequest2 request, int attempt, int kind) {
        this.uploader = uploader;
        this.request = request;
        this.attempt = attempt;
        this.kind = kind;
    }

    @Override
    public void run() {
        uploader.retryScheduler.retry(request, attempt + 1);
    }
}
