// Stand-in for the Criteo SDK's UserAgentProvider (not served).
package app.useragent;

import android.content.Context;

import app.util.AwaitableValue;

import com.criteo.publisher.logging.LogMessage;

import java.util.concurrent.atomic.AtomicBoolean;

public class UserAgentProvider {
    public interface Log {
        void log(LogMessage message);
    }

    public final Context context;
    public final Log logger;
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final AwaitableValue userAgentHolder = new AwaitableValue();

    public UserAgentProvider(Context context, Log logger) {
        this.context = context;
        this.logger = logger;
    }
}
