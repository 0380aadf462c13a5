/*
 * Sends pending event log rows to a configured URL as one JSON document of tokens and events, on a
 * single background thread. A lazily created singleton owns that executor and a main-thread
 * Handler. uploadTask gathers the events, sends them, deletes them on a 200 response and posts
 * scheduleTask after retryDelay; scheduleTask puts uploadTask back on the executor. The
 * constructor does not start this loop: it runs only once one of the two tasks is first submitted.
 */
package app.telemetry;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.http.HttpClient;
import app.http.HttpRequest;
import app.http.HttpResponse;
import app.network.PinConfig;

import com.facebook.biddingkit.http.client.HttpRequestException;

import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventUploader
{

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed object.
     */
    public static volatile EventUploader instance;
    public UploadConfig config;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Milliseconds before the next run, set from config after each send. It keeps its earlier
     * value, starting at 0, when no events are pending or an exception is thrown before the send
     * finishes.
     */
    public int retryDelay;
    public final Runnable scheduleTask = new Runnable() {

        @Override
        public final void run()
        {
            // A run is queued only while the queue is empty, so repeated triggers do not stack up
            // uploads. A run that is already executing is no longer in the queue, so one more can
            // still wait behind it.
            if (executor.getQueue().isEmpty())
            {
                executor.execute(uploadTask);
            }
        }
    };
    /**
     * One thread, so two uploads never run at the same time; the queue has no bound.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
    public final Runnable uploadTask = new Runnable() {

        @Override
        public final void run()
        {
            JSONArray jsonarray = new JSONArray();
            JSONObject jsonobject = new JSONObject();
            try
            {
                List list = EventLogDatabase.pendingEvents();
                // With no pending rows nothing is sent and retryDelay is unchanged, so the next
                // run is scheduled after the previous delay.
                if (!list.isEmpty())
                {
                    for (EventRecord eventrecord : (List<EventRecord>) list)
                    {
                        jsonarray.put(eventrecord.toJson());
                    }

                    jsonobject.put("tokens", TokenProvider.getTokens());
                    jsonobject.put("events", jsonarray);
                    String url = config.url;
                    String payload = jsonobject.toString();
                    HashSet pins = PinConfig.pins;
                    HttpClient client = new HttpClient();
                    client.timeout = 30000;
                    client.factory = PinConfig.factory;
                    client.pins = pins;
                    client.retryDelay = 2000;
                    byte body[] = payload.getBytes(Charset.forName("UTF-8"));
                    HttpResponse response = null;
                    HttpRequest request = new HttpRequest(url, null, "application/json", body);
                    try
                    {
                        // A failed send is only logged and leaves response null, which is treated
                        // like any non-200 status.
                        response = client.send(request);
                    }
                    catch (HttpRequestException httprequestexception)
                    {
                        Log.e("AndroidHttpClient", "Unable to send request and got a HttpRequestException: ", httprequestexception);
                    }
                    catch (Exception exception)
                    {
                        Log.e("AndroidHttpClient", "Unable to send request and got a RuntimeException: ", new HttpRequestException(exception, null));
                    }
                    // For example, a 500 status or a null response selects config.failureDelay,
                    // and the rows stay stored.
                    if (response != null && response.status == 200)
                    {
                        retryDelay = config.successDelay;
                    } else
                    {
                        retryDelay = config.failureDelay;
                    }
                    // Only a 200 response removes the sent rows; otherwise they are sent again next run.
                    if (response != null && response.status == 200)
                    for (EventRecord eventrecord1 : (List<EventRecord>) list)
                    {
                        // Rows are deleted one at a time by ID; a failed delete skips only that
                        // row, which is sent again on the next run.
                        String id = eventrecord1.id;
                        try
                        {
                            EventLogDatabase.dbHelper.getWritableDatabase().delete("EVENT_LOGS", "ID=?", new String[] {
                                id
                            });
                        }
                        catch (Throwable throwable)
                        {
                            synchronized (LogLock.class)
                            {
                            }
                        }
                    }

                }
            }
            catch (Throwable throwable1)
            {
                synchronized (LogLock.class)
                {
                }
            }
            // Posted whether the run succeeded or threw, which keeps the loop alive; the
            // main-thread Handler then passes the next run back to the executor through
            // scheduleTask.
            mainHandler.postDelayed(scheduleTask, retryDelay);
        }
    };

    private EventUploader()
    {
        // Config is read once here; each run takes the URL and both delays from this object.
        config = UploadConfig.fromSettings();
    }

    /**
     * The unlocked check avoids synchronizing once the instance exists, and the second check stops
     * two racing threads from both constructing one.
     */
    public static EventUploader getInstance()
    {
        if (instance == null)
        {
            synchronized (EventUploader.class)
            {
                if (instance == null)
                {
                    instance = new EventUploader();
                }
            }
        }
        return instance;
    }
}
