// Stand-in for Firebase Remote Config's ConfigRealtimeHttpClient (Firebase is not served): no network.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Date;

public class e_2 {
    /** Stand-in for ConfigAutoFetch: reads the stream until it ends. */
    public static final class AutoFetch {
        public final HttpURLConnection connection;

        public AutoFetch(HttpURLConnection connection) {
            this.connection = connection;
        }

        public void c() {
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[1024];
                while (in.read(buffer) != -1) {
                    // the stream is only drained; the stand-in applies no update
                }
            } catch (IOException ignored) {
            }
        }
    }

    public boolean b;
    public int c;
    public d_2 o;
    public Clock n = DefaultClock.getInstance();
    public Date backoffEnd;
    public Exception lastError;
    public int retries;

    public e_2(d_2 metadata) {
        this.o = metadata;
    }

    public AutoFetch j(HttpURLConnection connection) {
        return new AutoFetch(connection);
    }

    /** Backs off until the given time. */
    public void k(Date now) {
        // Only records the time; nothing here waits on it.
        backoffEnd = now;
    }

    public void g(FirebaseRemoteConfigException error) {
        lastError = error;
    }

    /** Retries the stream later. */
    public void h() {
        // Only counts the call; unlike the real client, no new stream is started later.
        retries++;
    }

    public static void b(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /** Status codes that count as a failed connection and are retried. */
    public static boolean d(int responseCode) {
        return responseCode == 408 || responseCode == 429 || responseCode == 502 || responseCode == 503 || responseCode == 504;
    }

    public static String f(InputStream stream) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line);
            }
        } catch (IOException e) {
            if (text.length() == 0) {
                return "Unable to connect to the server, access is forbidden. HTTP status code: 403";
            }
        }
        return text.toString();
    }
}
