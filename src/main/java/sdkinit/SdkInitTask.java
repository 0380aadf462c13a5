/*
 * Each instance holds one id and, when run, makes the single static call mapped to that id. Ids 0
 * through 23 each call one method on a library class, except 16, which does nothing. Id 24 only
 * reads a static int field. Every other id, including negative ones, calls FunctionUtils.a.
 */
package sdkinit;

import com.amazon.device.ads.DtbDeviceRegistration;
import com.appsflyer.internal.AFj1sSDK;
import com.zalbeto.ads.loaders.AdPreLoader.Companion.InterstitialEventForwarder;
import com.fyber.fairbid.cp;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.inmobi.media.Db;
import com.inmobi.media.E4_2;
import com.inmobi.media.E9_2;
import com.inmobi.media.Hb;
import com.inmobi.media.Lc;
import com.inmobi.media.Y1_2;
import com.inmobi.media.b3_2;
import com.inmobi.media.n2_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.smaato.sdk.core.util.fi.FunctionUtils;
import com.smaato.sdk.nativead.model.NativeSomaAdRequest;

import io.bidmachine.w_2;

/**
 * Runs one of several static SDK routines, chosen by the id given at construction.
 */
public final class SdkInitTask implements Runnable {

    /**
     * Final and set once, so every run of an instance takes the same branch.
     */
    public final int taskId;

    public SdkInitTask(int taskId) {
        this.taskId = taskId;
    }

    private final void doNothing() {}

    @Override
    public final void run() {
        // For example, taskId 9 calls b3_2.K() and taskId 25 falls through to the default branch.
        switch (taskId) {
            case 0:  NativeSomaAdRequest.b();                                      break;
            case 1:  NativeSomaAdRequest.a();                                      break;
            case 2:  Db.b();                                                  break;
            case 3:  E4_2.c();                                break;
            case 4:  E9_2.c();                            break;
            case 5:  E9_2.a();                                 break;
            case 6:  Hb.f();                                break;
            case 7:  Lc.b();                            break;
            case 8:  Y1_2.a();                                   break;
            case 9:  b3_2.K();                                 break;
            case 10: b3_2.M();                                  break;
            case 11: b3_2.O(); break;
            case 12: b3_2.I();                                  break;
            case 13: n2_2.a();                                  break;
            case 14: InMobiSdk.b();                                 break;
            case 15: InMobiUnifiedIdService.a();              break;
            // Id 16 is accepted but runs nothing.
            case 16:                                                 break;
            case 17: DtbDeviceRegistration.a();      break;
            case 18: AFj1sSDK.f();                                       break;
            case 19: InterstitialEventForwarder.logInterstitialExpired();                    break;
            case 20: cp.a();             break;
            case 21: CrashlyticsWorker.c();    break;
            case 22: w_2.a_2.a();         break;
            case 23: w_2.a_2.b();    break;
            // Only reads the static field
            case 24: { int idx = AlarmManagerSchedulerBroadcastReceiver.a; } break;
            // Reached by any id outside 0 to 24.
            default: FunctionUtils.a();    break;
        }
    }
}
