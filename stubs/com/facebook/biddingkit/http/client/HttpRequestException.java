// Stand-in for Facebook BiddingKit's HttpRequestException (not served): an HTTP failure with its cause and the response, if any.
package com.facebook.biddingkit.http.client;

import app.http.HttpResponse;

public class HttpRequestException extends Exception {
    private final HttpResponse response;

    public HttpRequestException(Exception cause, HttpResponse response) {
        super(cause);
        this.response = response;
    }

    public HttpResponse getResponse() {
        return response;
    }
}
