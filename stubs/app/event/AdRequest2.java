// Stand-in for Google DataTransport's TransportContext (not served): the backend an event goes to.
package app.event;

public class AdRequest2 {
    public final String backendName;

    public AdRequest2(String backendName) {
        this.backendName = backendName;
    }

    public String getBackendName() {
        return backendName;
    }
}
