/*
 * Supplies objects to the DI container on demand. Each instance pairs a source object with a type
 * code, and get does one of three things: it delegates to a module's factory helper with the
 * source and the DiConstructor, returns the source itself, or builds an AppConfigChecker around
 * it.
 */
package factories;

import android.app.Application;

import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.appconfigcheck.ExpectedManifestEntries;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.AppMetaData;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;

public final class ConfiguredClassFactory
        implements ClassFactory {
    /**
     * Types 0 to 4 select a branch; any other value uses the interstitial module.
     */
    public final int type;
    public final Object source;

    public ConfiguredClassFactory(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (type) {
            case 0:
                return NativeModuleInterface.f((NativeModuleInterface) this.source, diConstructor);
            case 1:
                return RewardedAdsModuleInterface.e((RewardedAdsModuleInterface) this.source, diConstructor);
            case 2:
                return BannerModuleInterface.c((BannerModuleInterface) this.source, diConstructor);
            case 3:
                // Returns the stored Application without consulting the DI constructor, so every
                // call yields the same instance.
                return (Application) this.source;
            case 4: {
                // Logger and AppMetaData are resolved from the container on each call, and the
                // source serves as the expected manifest entries.
                Logger logger = DiLogLayer.getLoggerFrom(diConstructor);
                AppMetaData appMetaData = diConstructor.get(AppMetaData.class);
                return new AppConfigChecker(logger, (ExpectedManifestEntries) this.source, appMetaData);
            }
            default:
                return InterstitialModuleInterface.a((InterstitialModuleInterface) this.source, diConstructor);
        }
    }
}
