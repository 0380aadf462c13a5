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
    public static boolean isFeatureOverridden(final java.lang.String featureName) {
        final ApiFeature.Variant backForwardCacheFeature = FeatureRegistry.BACK_FORWARD_CACHE;
        // Read-only view of all known features, used only for iteration.
        final Collection feature = Collections.unmodifiableSet(ApiFeature.VALUES);
        final HashSet backForwardCacheFeatures = new HashSet();
        final Iterator featureIterator = feature.iterator();
        // Several known features may share one name, so every match is collected.
        while (featureIterator.hasNext()) {
            final ConditionalFeature knownFeature = (ConditionalFeature) featureIterator.next();
            if (((ApiFeature) knownFeature).featureName.equals(featureName)) {
                backForwardCacheFeatures.add(knownFeature);
            }
        }
        // A name with no match at all is an error, not a plain false.
        if (backForwardCacheFeatures.isEmpty()) {
            throw new RuntimeException("Unknown feature ".concat(featureName));
        } else {
            final Iterator backForwardCacheFeatureIterator = backForwardCacheFeatures.iterator();
            boolean isEnforcedByRuntime = false;
            // True as soon as one matching feature is supported by the framework or by the
            // WebView; false only when none is.
            while (backForwardCacheFeatureIterator.hasNext()) {
                ApiFeature f = (ApiFeature) backForwardCacheFeatureIterator.next();
                if (!f.isSupportedByFramework() && !f.isSupportedByWebView()) {
                    isEnforcedByRuntime = false;
                } else {
                    isEnforcedByRuntime = true;
                    break;
                }
            }
            return isEnforcedByRuntime;
        }
    }
}
