/*
 * Packs one deferred call into a Consumer: the constructor stores a selector, a receiver and one
 * extra value, and accept later supplies the last operand and runs the call the selector picks.
 * Most branches pass all three values to a static helper on an SDK class. A few branches do the
 * work inline: 1, 2, 3, 16, 20, 23, 24 and 26. The fields are final and only read in accept, so
 * one instance can be accepted several times and repeats the same call each time. Nothing is
 * type-checked at construction, so a value of the wrong type only fails with ClassCastException
 * when accept runs.
 */
package app.ads.callbacks;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.iab.omid.library.smaato.adsession.media.MediaEvents;
import com.smaato.sdk.banner.view.BannerViewDelegate;
import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.browser.BrowserView;
import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.csm.Network;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.OMVideoViewabilityTracker;
import com.smaato.sdk.core.openmeasurement.VideoProps;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmBaseDelegate;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExpandProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a;
import com.smaato.sdk.richmedia.mraid.presenter.ResizeParams;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$b;
import com.smaato.sdk.ub.prebid.PrebidProvider;
import com.smaato.sdk.video.ad.VerificationResourceMapper;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.parser.ArrayXmlClassParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.VastBeaconParser;
import com.smaato.sdk.video.vast.parser.VerificationParser;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import scheduling.DelayedActionHolder;

/**
 * Each consumer captures one method invocation plus its receiver and argument;
 * {@code kind} selects which invocation runs.
 */
public final class CallbackDispatchConsumer implements Consumer {
    /**
     * Picks the branch in accept. Values 0 to 26 have their own case, and any other value,
     * negatives included, runs the default web-client branch.
     */
    public final int kind;
    /**
     * The receiver or first operand. Its required type depends on kind: for example an
     * ArrayXmlClassParser for 5, a pair of Rect values together with argument for 2, or a
     * WebResourceError for the default.
     */
    public final Object target;
    /**
     * The second stored operand. Like target, its type is fixed only by the branch that reads it,
     * so callers must pair each kind with matching values.
     */
    public final Object argument;

    /**
     * Stores the values without checks. A null here only matters if the chosen branch dereferences
     * it inside accept.
     */
    public CallbackDispatchConsumer(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object object) {
        // Each case returns right after its single action, so no case falls through into the next
        // one.
        switch (this.kind) {
            case 0:
                RewardedAdEventListenerNotifications.c((EventListener) object, (RewardedAdEventListenerNotifications) this.target, (Throwable) this.argument);
                return;
            case 1:
                ((MraidPresenterImpl$a) this.target).this$0.orientationManager.applyOrientationProperties(((RichMediaAdContentView) object).getContext(), (MraidOrientationProperties) this.argument);
                return;
            case 2:
                ((Consumer) object).accept(new ResizeParams((Rect) this.target, (Rect) this.argument));
                return;
            case 3:
                MraidPresenterImpl$a presenterCallback = (MraidPresenterImpl$a) this.target;
                String url = (String) this.argument;
                // The expand properties are read when accept runs, not when the consumer is built.
                // The BiConsumer therefore gets the presenter's current MRAID JS properties
                // together with the stored URL.
                MraidExpandProperties expandProperties = presenterCallback.this$0.mraidJsProperties.getExpandProperties();
                ((BiConsumer) object).accept(url, expandProperties);
                return;
            case 4:
                PrebidProvider.c((PrebidProvider) this.target, (PrebidProvider.PrebidListener) this.argument, (com.smaato.sdk.ub.prebid.b_2) object);
                return;
            case 5:
                // Cases 5 to 9 feed the XML parsers. The accepted value is the exception or parse
                // result, and it is always passed last, after the two stored values.
                ArrayXmlClassParser.a((ArrayXmlClassParser) this.target, (ArrayList) this.argument, (Exception) object);
                return;
            case 6:
                RegistryXmlParser.d((String) this.target, (Exception) this.argument, (Consumer) object);
                return;
            case 7:
                VastBeaconParser.a((VastBeaconParser) this.target, (ArrayList) this.argument, (Exception) object);
                return;
            case 8:
                VerificationParser.b((Verification.Builder) this.target, (List) this.argument, (ParseResult) object);
                return;
            case 9:
                VerificationParser.g((List) this.target, (List) this.argument, (ParseResult) object);
                return;
            case 10:
                BannerViewDelegate.e((BannerViewDelegate) this.target, (AdContentView) this.argument, (BannerView) object);
                return;
            case 11:
                BannerViewModel.l((BannerViewModel) this.target, (Consumer) this.argument, (Boolean) object);
                return;
            case 12:
                BannerViewModel.i((BannerViewModel) this.target, (BannerError) this.argument, (BannerView) object);
                return;
            case 13:
                SmaatoSdkViewDelegate.a((SmaatoSdkViewDelegate) this.target, (AdContentView) this.argument, (Boolean) object);
                return;
            case 14:
                SmaatoSdkViewModel.e((SmaatoSdkViewModel) this.target, (Consumer) this.argument, (Boolean) object);
                return;
            case 15:
                OMVideoViewabilityTracker.b((OMVideoViewabilityTracker) this.target, (VideoProps) this.argument, (MediaEvents) object);
                return;
            case 16:
                ((com.smaato.sdk.interstitial.EventListener) object).onAdError((InterstitialAd) this.target, (InterstitialError) this.argument);
                return;
            case 17:
                InterstitialCsmAdLoader.a((InterstitialCsmAdLoader) this.target, (Network) this.argument, (InterstitialCsmBaseDelegate) object);
                return;
            case 18:
                RewardedCsmAdLoader.c((RewardedCsmAdLoader) this.target, (Network) this.argument, (InterstitialCsmBaseDelegate) object);
                return;
            case 19:
                RichMediaAdContentView.b((RichMediaAdContentView) this.target, (RichMediaWebView) this.argument, (ResizeParams) object);
                return;
            case 20:
                ((RichMediaWebView.Callback) object).handleMraidUrl((String) this.argument, ((RichMediaWebView$b) this.target).this$0.clicked);
                return;
            case 21:
                VerificationResourceMapper.a((HashMap) this.target, (Verification) this.argument, (JavaScriptResource) object);
                return;
            case 22:
                VastEventTracker.a((VastEventTracker) this.target, (PlayerState) this.argument, (List) object);
                return;
            case 23:
                a_2$a externalAppCallback = (a_2$a) this.target;
                Intent intent = (Intent) this.argument;
                // Logs the intent's string form under the browser log domain before redirecting,
                // so the log line appears even if the redirect itself fails.
                externalAppCallback.this$0.a.debug(LogDomain.BROWSER, "Redirecting to the external app: %s", intent.toString());
                ((BrowserView) object).redirectToExternalApp(intent);
                return;
            case 24:
                a_2$a redirectCallback = (a_2$a) this.target;
                com.smaato.sdk.core.browser.a_2 browserPresenter = redirectCallback.this$0;
                String redirectUrl = (String) this.argument;
                browserPresenter.a.debug(LogDomain.BROWSER, "Redirecting to other url: %s", redirectUrl);
                BrowserModel browserModel = browserPresenter.b;
                // The URL is checked for null with the SDK's requireNonNull before it is stored in
                // the model's g field and loaded.
                Objects.requireNonNull(redirectUrl, "Parameter url cannot be null for BrowserModel::load");
                browserModel.g = redirectUrl;
                // The same helper guards the model's e field, and its return value is what loadUrl
                // is called on.
                Objects.requireNonNull(browserModel.e).loadUrl(redirectUrl);
                return;
            case 25:
                VastElementPresenterImpl.a((VastElementPresenterImpl) this.target, (VastElementException) this.argument, (VastElementPresenter.Listener) object);
                return;
            case 26:
                DelayedActionHolder delayedActionHolder = (DelayedActionHolder) this.target;
                ((Handler) this.argument).removeCallbacks((Runnable) object);
                delayedActionHolder.pendingRunnable = null;
                return;
            default:
                // Reached for every kind not listed above. The error and request are forwarded to
                // BaseWebViewClient.b together with the accepted callback.
                BaseWebViewClient.b((WebResourceError) this.target, (WebResourceRequest) this.argument, (BaseWebViewClient.WebViewClientCallback) object);
                return;
        }
    }
}
