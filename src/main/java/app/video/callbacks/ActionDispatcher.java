/*
 * Runs one argument-free action on the object a Consumer callback receives, selected by the kind
 * code given at construction. Each kind casts o to its own type, and the caller must pass the
 * matching one. The actions cover player volume, banner and ad-content teardown, static helpers
 * fed a DiRegistry, process lifecycle notifications, repository and view-model helpers fed a
 * Consumer, and interstitial activity events. No flag is carried, so everything an action needs
 * comes from o.
 */
package app.video.callbacks;

import android.view.View;
import android.widget.ImageButton;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity$a;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.b_2;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class ActionDispatcher implements Consumer {
    /**
     * Values 0 to 28 each select their own branch, and any other value, including negatives, runs
     * the InterstitialAdBaseDelegate.k branch.
     */
    public final int kind;

    public ActionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                {
                    // Toggle between muted and full volume
                    VideoPlayer player = ((b_2) o).a;
                    // The comparison is exact, so any nonzero volume becomes 0.0, even 0.3. Only
                    // exactly 0.0 goes back to 1.0, which means a partial level is never restored
                    // after unmuting.
                    player.setVolume(player.getCurrentVolume() == 0.0F ? 1.0F : 0.0F);
                    return;
                }
            case 1:
                ((b_2) o).g.clear();
                return;
            case 2:
                VastVideoAdPlayerView.a((VideoPlayerView) o);
                return;
            case 3:
                ((BannerView) o).removeAllViews();
                return;
            case 4:
                // Cases 4, 5, 9, 17 and 18 each hand a DiRegistry to a different module's static
                // helper, so covering them all takes one dispatcher per kind.
                DiDataCollectorLayer.a((DiRegistry) o);
                return;
            case 5:
                DiDns.c((DiRegistry) o);
                return;
            case 6:
                ((ProcessLifecycleOwner.Listener) o).onLastActivityStopped();
                return;
            case 7:
                ((ProcessLifecycleOwner.Listener) o).onFirstActivityStarted();
                return;
            case 8:
                ((Runnable) o).run();
                return;
            case 9:
                DiLocationAware.b((DiRegistry) o);
                return;
            case 10:
                // In cases 10 to 12, 15, 16, 24 to 28 and the default, o is itself a Consumer
                // passed on to a static helper rather than a target object.
                SmaatoSdkRepository.a((Consumer) o);
                return;
            case 11:
                SmaatoSdkRepository.f((Consumer) o);
                return;
            case 12:
                SmaatoSdkRepository.j((Consumer) o);
                return;
            case 13:
                ((AdContentView) o).destroy();
                return;
            case 14:
                ((ViewVisibilityObserver) o).finishObserving();
                return;
            case 15:
                SmaatoSdkViewModel.f((Consumer) o);
                return;
            case 16:
                SmaatoSdkViewModel.d((Consumer) o);
                return;
            case 17:
                OMViewabilityPlugin.c((DiRegistry) o);
                return;
            case 18:
                UbCommonInterface.b((DiRegistry) o);
                return;
            case 19:
                ((InterstitialAdBaseDelegate) o).onActivityResume();
                return;
            case 20:
                ((InterstitialAdBaseDelegate) o).onCloseClicked();
                return;
            case 21:
                ((InterstitialAdBaseDelegate) o).onActivityFinishing();
                return;
            case 22:
                ((InterstitialAdBaseDelegate) o).onActivityPause();
                return;
            case 23:
                {
                    // o must be an ImageButton here, and the cast fails for any other View.
                    View view = (ImageButton) o;
                    int value = InterstitialAdActivity$a.b;
                    view.setVisibility(View.VISIBLE);
                    return;
                }
            case 24:
                InterstitialAdBaseDelegate.h((Consumer) o);
                return;
            case 25:
                InterstitialAdBaseDelegate.f((Consumer) o);
                return;
            case 26:
                InterstitialAdBaseDelegate.j((Consumer) o);
                return;
            case 27:
                InterstitialAdBaseDelegate.i((Consumer) o);
                return;
            case 28:
                InterstitialAdBaseDelegate.e((Consumer) o);
                return;
            default:
                // Reached by every unmatched kind, not only 29.
                InterstitialAdBaseDelegate.k((Consumer) o);
                return;
        }
    }
}
