/*
 * Holds the status code and raw body of one HTTP call; bodyAsString decodes the body as UTF-8 and
 * gives an empty string when the body is null.
 */
package app.http;

import java.nio.charset.StandardCharsets;

/**
 * Status code and body of an HttpClient call.
 */
public class HttpResponse
{

    public final int status;
    public final byte[] body;

    public HttpResponse(int status, byte[] body)
    {
        this.status = status;
        this.body = body;
    }

    public String bodyAsString()
    {
        return body == null ? "" : new String(body, StandardCharsets.UTF_8);
    }
}
