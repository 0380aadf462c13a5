/*
 * Prepares an icon view for a VAST icon scenario. prepare() turns the icon's width and height into
 * pixel sizes clamped to between 12 and 50 dp, then asks the converter for a URI for those sizes.
 * It then either loads that URI into the view and sizes the view, or hands a
 * VastElementLoadingException to the consumer when the URI is empty. The logger is null-checked
 * but not kept.
 */
package vast.element;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.UIUtils;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastIconScenario;
import com.smaato.sdk.video.vast.utils.VastScenarioResourceDataConverter;
import com.smaato.sdk.video.vast.widget.element.VastElementLoadingException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresentationManager;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class IconPresentationManager implements VastElementPresentationManager {

    @NonNull
    public final VastScenarioResourceDataConverter converter;

    @NonNull
    public final VastIconScenario icon;

    public IconPresentationManager(@NonNull Logger logger, @NonNull VastIconScenario vastIconScenario, @NonNull VastScenarioResourceDataConverter vastScenarioResourceDataConverter) {
        Objects.requireNonNull(logger);
        this.icon = Objects.requireNonNull(vastIconScenario);
        this.converter = Objects.requireNonNull(vastScenarioResourceDataConverter);
    }

    @Override // com.smaato.sdk.video.vast.widget.element.VastElementPresentationManager
    public final void prepare(VastElementView vastElementView, Consumer<Exception> consumer) {
        // Density comes from the system resources, not from the view's own context.
        float density = Resources.getSystem().getDisplayMetrics().density;
        VastIconScenario vastIconScenario = this.icon;
        // Clamp example: a normalized size of 80 becomes 50 dp and 5 becomes 12 dp; at density
        // 2.0, 50 dp gives 100 px.
        int widthPx = UIUtils.dpToPx(Math.max(Math.min(UIUtils.getNormalizedSize(vastIconScenario.width), 50.0f), 12.0f), density);
        int heightPx = UIUtils.dpToPx(Math.max(Math.min(UIUtils.getNormalizedSize(vastIconScenario.height), 50.0f), 12.0f), density);
        String uriFromResources = this.converter.getUriFromResources(vastIconScenario.resourceData, widthPx, heightPx);
        // On failure the view is neither loaded nor resized, and the error goes only to the
        // consumer.
        if (TextUtils.isEmpty(uriFromResources)) {
            consumer.accept(new VastElementLoadingException("Error while preparing Icon. Unable to convert Icon resource: " + uriFromResources));
            return;
        }
        vastElementView.load(uriFromResources);
        // The view is sized with the same clamped pixel values that were passed to the converter.
        vastElementView.setSize(widthPx, heightPx);
    }
}
