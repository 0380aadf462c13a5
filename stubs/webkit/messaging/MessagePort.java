// Stand-in for AndroidX WebKit's WebMessagePortCompat (androidx.webkit is not on the class path): a message port
// passed along with a web message.
package webkit.messaging;

public interface MessagePort {
    void close();
}
