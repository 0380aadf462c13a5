// Stand-in for AndroidX WebKit's internal ApiFeature (androidx.webkit is not on the class path): a named feature,
// supported by the framework from its minimum API level (if it has one) or by the WebView APK through the glue.
package webkit.internal;

import android.os.Build;

import java.util.HashSet;
import java.util.Set;

public class ApiFeature implements ConditionalFeature {
    /** Every feature built so far, as AndroidX keeps them. */
    public static final Set<ApiFeature> VALUES = new HashSet<>();

    public final String featureName;
    /** -1 when the framework has no API for the feature. */
    public final int frameworkMinSdk;

    ApiFeature(String featureName, int frameworkMinSdk) {
        this.featureName = featureName;
        this.frameworkMinSdk = frameworkMinSdk;
        VALUES.add(this);
    }

    public boolean isSupportedByFramework() {
        return frameworkMinSdk >= 0 && Build.VERSION.SDK_INT >= frameworkMinSdk;
    }

    public boolean isSupportedByWebView() {
        return GlueCommunicator.Holder.INSTANCE.supportsFeature(featureName);
    }

    @Override
    public boolean isSupported() {
        return isSupportedByFramework() || isSupportedByWebView();
    }

    /** A feature with no framework API: only the WebView APK can support it. */
    public static class Variant extends ApiFeature {
        Variant(String featureName) {
            super(featureName, -1);
        }
    }
}
