// Stand-in for AndroidX WebKit's internal ConditionalFeature (androidx.webkit is not on the class path).
package webkit.internal;

public interface ConditionalFeature {
    boolean isSupported();
}
