// Stand-in for AndroidX WebKit's internal WebViewFeatureInternal (androidx.webkit is not on the class path): the
// features the tree names.
package webkit.internal;

public final class FeatureRegistry {
    private FeatureRegistry() {
    }

    public static final ApiFeature.Variant WEB_MESSAGE_LISTENER = new ApiFeature.Variant("WEB_MESSAGE_LISTENER");
    public static final ApiFeature.Variant BACK_FORWARD_CACHE = new ApiFeature.Variant("BACK_FORWARD_CACHE");
}
