/*
 * Answers whether a feature, looked up by name among all known API features, is available. The
 * name must match at least one feature, and the answer is true when any match is supported by
 * either the Android framework or the WebView.
 */
package webkit.messaging;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import webkit.internal.ApiFeature;
import webkit.internal.ConditionalFeature;
import webkit.internal.FeatureRegistry;

public class FeatureFlags {

    private FeatureFlags() {
    }

    /**
     * Returns whether any known feature with the given name is supported by the framework or the WebView.
     *
     * @throws RuntimeException if no known feature has the given name
     */
    public static boolean isFeatureSupported(final java.lang.String featureName) {
        final ApiFeature.Variant backForwardCacheFeature = FeatureRegistry.BACK_FORWARD_CACHE;
        final Collection features = Collections.unmodifiableSet(ApiFeature.VALUES);
        // Several features may share one name, so every match is gathered before deciding.
        final HashSet matchingFeatures = new HashSet();
        final Iterator featureIterator = features.iterator();
        while (featureIterator.hasNext()) {
            final ConditionalFeature knownFeature = (ConditionalFeature) featureIterator.next();
            if (((ApiFeature) knownFeature).featureName.equals(featureName)) {
                matchingFeatures.add(knownFeature);
            }
        }
        // A name that matches no feature is an error, not a false result.
        if (matchingFeatures.isEmpty()) {
            throw new RuntimeException("Unknown feature ".concat(featureName));
        } else {
            final Iterator matchIterator = matchingFeatures.iterator();
            boolean supported = false;
            // Stops at the first match supported either way and is false only when every match
            // fails both checks, so set order cannot change the result.
            while (matchIterator.hasNext()) {
                ApiFeature f = (ApiFeature) matchIterator.next();
                if (!f.isSupportedByFramework() && !f.isSupportedByWebView()) {
                    supported = false;
                } else {
                    supported = true;
                    break;
                }
            }
            return supported;
        }
    }
}
