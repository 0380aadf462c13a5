/*
 * Holds up to four values and, when accept runs, passes them with the accepted value to a static
 * helper chosen by kind; the accepted value is always the last argument. Cases 0 and the default
 * report rewarded and interstitial errors. Cases 1 and 2 fill prebid request builders, and cases 3
 * to 6 handle XML tags during VAST parsing. The four fields are reused with different types in
 * each case, so the kind and the constructor arguments must agree.
 */
package app.ads.callbacks;

import com.smaato.sdk.core.remoteconfig.publisher.Configuration;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedError;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.ub.prebid.PrebidRequest;
import com.smaato.sdk.ub.prebid.api.model.request.Imp;
import com.smaato.sdk.ub.prebid.api.model.request.ImpMapper;
import com.smaato.sdk.ub.prebid.api.model.request.PrebidRequestData;
import com.smaato.sdk.ub.prebid.api.model.request.PrebidRequestMapper;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.parser.ArrayXmlClassParser;
import com.smaato.sdk.video.vast.parser.IconClicksParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.VastTreeParser;
import com.smaato.sdk.video.vast.parser.VerificationParser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Captures up to four values and forwards them, together with the accepted
 * value, to the handler selected by {@code kind}.
 */
public final class ParserCallbackConsumer implements Consumer {
    /**
     * Values 0 to 6 have their own case. Any other value goes to the interstitial error
     * notification in the default branch.
     */
    public final int kind;
    /**
     * For cases 0 to 3 and the default, this is the object whose class helper is called. For cases
     * 4 to 6 it is a RegistryXmlParser passed first.
     */
    public final Object owner;
    /**
     * Holds a String in cases 0, 1 and the default, a PrebidRequest in case 2, and an ArrayList in
     * cases 3 to 6.
     */
    public final Object label;
    /**
     * Holds an error in case 0 and the default, a PrebidRequest in case 1, a Configuration in case
     * 2, a RegistryXmlParser in case 3, an IconClicks.Builder in case 4, and an ArrayList in cases
     * 5 and 6.
     */
    public final Object request;
    /**
     * Holds a String in case 0 and the default, a HashMap in cases 1 and 2, an ArrayList in cases
     * 3 to 5, and a Verification.Builder in case 6.
     */
    public final Object extras;

    /**
     * Fixes kind at 1, so accept maps the accepted Imp.Builder through ImpMapper.a using these
     * typed values.
     */
    public ParserCallbackConsumer(ImpMapper owner, String label, PrebidRequest request, HashMap extras) {
        this.kind = 1;
        this.owner = owner;
        this.label = label;
        this.request = request;
        this.extras = extras;
    }

    /**
     * The parameter order is owner, request, label, extras, which differs from the field order.
     * For example, passing (mapper, config, prebidRequest, extras, 2) puts config in request and
     * prebidRequest in label, which is how case 2 reads them back.
     */
    public ParserCallbackConsumer(Object owner, Object request, Object label, Object extras, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
        this.label = label;
        this.extras = extras;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0:
                EventListener eventListener = (EventListener) object;
                RewardedError rewardedError = (RewardedError) this.request;
                String rewardedLabel = (String) this.label;
                // The label and extras are both passed as strings, ahead of the accepted listener,
                // which comes last.
                RewardedAdEventListenerNotifications.f((RewardedAdEventListenerNotifications) this.owner, rewardedError, rewardedLabel, (String) this.extras, eventListener);
                return;
            case 1:
                HashMap impExtras = (HashMap) this.extras;
                Imp.Builder impBuilder = (Imp.Builder) object;
                String impLabel = (String) this.label;
                PrebidRequest impRequest = (PrebidRequest) this.request;
                ImpMapper.a((ImpMapper) this.owner, impLabel, impRequest, impExtras, impBuilder);
                return;
            case 2:
                HashMap requestExtras = (HashMap) this.extras;
                PrebidRequestData.Builder requestDataBuilder = (PrebidRequestData.Builder) object;
                Configuration configuration = (Configuration) this.request;
                PrebidRequest prebidRequest = (PrebidRequest) this.label;
                // Here request carries the Configuration and label the PrebidRequest, the reverse
                // of the types case 1 keeps in those fields.
                PrebidRequestMapper.a((PrebidRequestMapper) this.owner, configuration, prebidRequest, requestExtras, requestDataBuilder);
                return;
            case 3:
                ArrayList arrayExtras = (ArrayList) this.extras;
                String arrayTag = (String) object;
                ArrayList arrayLabels = (ArrayList) this.label;
                // The array parser is the receiver, while the registry parser travels in request.
                // The accepted tag name comes last, after both lists.
                ArrayXmlClassParser.b((ArrayXmlClassParser) this.owner, (RegistryXmlParser) this.request, arrayLabels, arrayExtras, arrayTag);
                return;
            case 4:
                ArrayList iconExtras = (ArrayList) this.extras;
                String iconTag = (String) object;
                IconClicks.Builder iconClicksBuilder = (IconClicks.Builder) this.request;
                ArrayList iconLabels = (ArrayList) this.label;
                IconClicksParser.a((RegistryXmlParser) this.owner, iconClicksBuilder, iconLabels, iconExtras, iconTag);
                return;
            case 5:
                ArrayList treeExtras = (ArrayList) this.extras;
                String treeTag = (String) object;
                ArrayList treeRequests = (ArrayList) this.request;
                ArrayList treeLabels = (ArrayList) this.label;
                // Cases 4 to 6 share one shape: the registry parser from owner first, then the
                // stored builder or lists, then the accepted tag.
                VastTreeParser.a((RegistryXmlParser) this.owner, treeRequests, treeLabels, treeExtras, treeTag);
                return;
            case 6:
                Verification.Builder verificationBuilder = (Verification.Builder) this.extras;
                String verificationTag = (String) object;
                ArrayList verificationRequests = (ArrayList) this.request;
                ArrayList verificationLabels = (ArrayList) this.label;
                VerificationParser.e((RegistryXmlParser) this.owner, verificationRequests, verificationLabels, verificationBuilder, verificationTag);
                return;
            default:
                com.smaato.sdk.interstitial.EventListener interstitialListener = (com.smaato.sdk.interstitial.EventListener) object;
                InterstitialError interstitialError = (InterstitialError) this.request;
                String interstitialLabel = (String) this.label;
                // Interstitial counterpart of case 0, with the same field roles.
                EventListenerNotifications.j((EventListenerNotifications) this.owner, interstitialError, interstitialLabel, (String) this.extras, interstitialListener);
                return;
        }
    }


}
