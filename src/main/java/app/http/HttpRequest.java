/*
 * Describes one request for HttpClient. The field references are final, but the headers map and
 * body array can still be changed by whoever holds them, and execute uses contentType only when a
 * body is present.
 */
package app.http;

import java.util.Map;

/**
 * A request for HttpClient: POST when there is a body, GET otherwise.
 */
public class HttpRequest
{

    public final String url;
    /**
     * May be null, in which case execute adds no extra headers.
     */
    public final Map<String, String> headers;
    public final String contentType;
    public final byte[] body;

    public HttpRequest(String url, Map<String, String> headers, String contentType, byte[] body)
    {
        this.url = url;
        this.headers = headers;
        this.contentType = contentType;
        this.body = body;
    }
}
