/*
 * Sends one request per call, blocking the calling thread. send makes at most two attempts, each
 * through execute, which opens a fresh connection and applies the timeouts, the optional socket
 * factory and the headers. execute then connects, checks certificate pins before any body is
 * written, and reads the whole response into memory. A pin failure ends send without a retry, and
 * every connection is disconnected whatever the outcome.
 */
package app.http;

import android.util.Base64;

import com.facebook.biddingkit.http.client.HttpRequestException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

/**
 * A small blocking HTTP client over HttpURLConnection. A failed connection is tried once more
 * after retryDelay milliseconds; a second failure throws HttpRequestException. Any HTTP status is
 * returned as a response.
 */
public class HttpClient
{

    /**
     * Milliseconds, applied alike to connecting and to each read; 30000 lets one stalled stage
     * wait 30 seconds before that attempt fails.
     */
    public int timeout = 30000;
    /**
     * Used only for https connections, and only when not null; otherwise the connection keeps its
     * default factory.
     */
    public SSLSocketFactory factory;
    /**
     * Base64 SHA-256 hashes of public keys, with or without a sha256/ prefix; null or empty turns
     * pinning off.
     */
    public Set<String> pins;
    /**
     * Zero or less means the second attempt starts at once.
     */
    public int retryDelay;

    public HttpClient()
    {
    }

    public HttpResponse send(HttpRequest request) throws HttpRequestException
    {
        IOException last = null;
        for (int attempt = 0; attempt < 2; attempt++)
        {
            // The pause comes only between attempts, never before the first.
            if (attempt > 0 && retryDelay > 0)
            {
                try
                {
                    Thread.sleep(retryDelay);
                }
                catch (InterruptedException e)
                {
                    // Restores the interrupt flag for the caller and stops retrying; the throw
                    // below then reports the first attempt's IOException.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            try
            {
                return execute(request);
            }
            catch (SSLPeerUnverifiedException e)
            {
                // A pin mismatch does not get better on a retry.
                throw new HttpRequestException(e, null);
            }
            catch (IOException e)
            {
                // Any other IOException, such as a connect timeout, is kept, and the loop tries
                // once more.
                last = e;
            }
        }
        throw new HttpRequestException(last != null ? last : new IOException("interrupted"), null);
    }

    private HttpResponse execute(HttpRequest request) throws IOException
    {
        // openConnection does not connect yet, so the settings below still take effect.
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try
        {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            if (connection instanceof HttpsURLConnection && factory != null)
            {
                ((HttpsURLConnection) connection).setSSLSocketFactory(factory);
            }
            if (request.headers != null)
            {
                for (Map.Entry<String, String> header : request.headers.entrySet())
                {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (request.body != null)
            {
                // A non-null body makes the request a POST, even an empty one; for an empty body,
                // fixed-length mode sends a length of 0.
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                if (request.contentType != null)
                {
                    connection.setRequestProperty("Content-Type", request.contentType);
                }
                // Fixed-length streaming sends Content-Length up front without buffering the body;
                // writing more or fewer than body.length bytes fails.
                connection.setFixedLengthStreamingMode(request.body.length);
                // Connecting here runs the TLS handshake, so checkPins sees the server
                // certificates before any body byte is written.
                connection.connect();
                checkPins(connection);
                OutputStream out = connection.getOutputStream();
                try
                {
                    out.write(request.body);
                }
                finally
                {
                    out.close();
                }
            } else
            {
                connection.setRequestMethod("GET");
                connection.connect();
                checkPins(connection);
            }
            int status = connection.getResponseCode();
            // Statuses of 400 and above read the error stream, which can be null; readAll turns
            // that into an empty body, so a 404 with no body gives HttpResponse(404, empty array).
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new HttpResponse(status, readAll(in));
        }
        finally
        {
            // Runs on success and on failure alike, after the body has been read fully into
            // memory.
            connection.disconnect();
        }
    }

    /**
     * With pins set, an https server must show a certificate whose public key hash is one of them.
     */
    private void checkPins(HttpURLConnection connection) throws IOException
    {
        // Plain http connections are never pinned, even when pins are set.
        if (pins == null || pins.isEmpty() || !(connection instanceof HttpsURLConnection))
        {
            return;
        }
        MessageDigest digest;
        try
        {
            digest = MessageDigest.getInstance("SHA-256");
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IOException(e);
        }
        // Any certificate in the server's chain may match, not only the leaf; the first match ends
        // the check.
        for (Certificate certificate : ((HttpsURLConnection) connection).getServerCertificates())
        {
            // The hash covers the encoded public key, not the whole certificate, so a reissued
            // certificate with the same key still matches; digest() also resets the MessageDigest
            // for the next certificate.
            String pin = Base64.encodeToString(digest.digest(certificate.getPublicKey().getEncoded()), Base64.NO_WRAP);
            if (pins.contains(pin) || pins.contains("sha256/" + pin))
            {
                return;
            }
        }
        // An IOException subtype, which send catches separately so that it is not retried.
        throw new SSLPeerUnverifiedException("Certificate pinning failure for " + connection.getURL().getHost());
    }

    private static byte[] readAll(InputStream in) throws IOException
    {
        // A null stream, as getErrorStream gives when there is no body, reads as zero bytes.
        if (in == null)
        {
            return new byte[0];
        }
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Reads in 4096-byte chunks until read returns -1 at end of stream.
            while ((n = in.read(buffer)) != -1)
            {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
        finally
        {
            // Closes the stream even when a read fails.
            in.close();
        }
    }
}
