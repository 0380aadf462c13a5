// Stand-in for a Retrofit-style Response, a renamed library internal (BidMachine's repackaged media3/Guava; not served): called members only.
package http;

public class HttpResponse {
}
