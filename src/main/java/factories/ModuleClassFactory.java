/*
 * Maps an integer index to one static provider method of the native, rewarded, rich media, unified
 * bidding or prebid modules, so a single ClassFactory class can stand in for many. get passes the
 * DiConstructor straight through and returns whatever the chosen provider builds. The factory
 * keeps no state beyond its index.
 */
package factories;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.ub.DiUnifiedBidding;
import com.smaato.sdk.ub.prebid.DiPrebidProvider;

public final class ModuleClassFactory
        implements ClassFactory {
    /**
     * Indexes 0 to 3 reach NativeModuleInterface, 4 to 6 RewardedAdsModuleInterface, 7 to 20
     * RichMediaLightModuleInterface, 21 and 22 DiUnifiedBidding, and 23 to 28 DiPrebidProvider.
     */
    public final int index;

    public ModuleClassFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object get(DiConstructor top) {
        // Whether a call returns a new or a shared object is decided by the provider method, not
        // here; index 5, for example, always calls RewardedAdsModuleInterface.b with the given
        // constructor.
        switch (index) {
            case 0:
                return NativeModuleInterface.d(top);
            case 1:
                return NativeModuleInterface.e(top);
            case 2:
                return NativeModuleInterface.a(top);
            case 3:
                return NativeModuleInterface.c(top);
            case 4:
                return RewardedAdsModuleInterface.a(top);
            case 5:
                return RewardedAdsModuleInterface.b(top);
            case 6:
                return RewardedAdsModuleInterface.d(top);
            case 7:
                return RichMediaLightModuleInterface.n(top);
            case 8:
                return RichMediaLightModuleInterface.g(top);
            case 9:
                return RichMediaLightModuleInterface.j(top);
            case 10:
                return RichMediaLightModuleInterface.p(top);
            case 11:
                return RichMediaLightModuleInterface.t(top);
            case 12:
                return RichMediaLightModuleInterface.b(top);
            case 13:
                return RichMediaLightModuleInterface.c(top);
            case 14:
                return RichMediaLightModuleInterface.k(top);
            case 15:
                return RichMediaLightModuleInterface.h(top);
            case 16:
                return RichMediaLightModuleInterface.a(top);
            case 17:
                return RichMediaLightModuleInterface.f(top);
            case 18:
                return RichMediaLightModuleInterface.q(top);
            case 19:
                return RichMediaLightModuleInterface.e(top);
            case 20:
                return RichMediaLightModuleInterface.v(top);
            case 21:
                return DiUnifiedBidding.c(top);
            case 22:
                return DiUnifiedBidding.b(top);
            case 23:
                return DiPrebidProvider.d(top);
            case 24:
                return DiPrebidProvider.i(top);
            case 25:
                return DiPrebidProvider.c(top);
            case 26:
                return DiPrebidProvider.b(top);
            case 27:
                return DiPrebidProvider.f(top);
            case 28:
                return DiPrebidProvider.h(top);
            // The default covers every index above 28 and every negative index, so the switch
            // itself never rejects an index.
            default:
                return DiPrebidProvider.a(top);
        }
    }
}
