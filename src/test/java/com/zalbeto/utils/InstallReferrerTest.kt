/*
 * Sets up a Play Store referrer service on the shadow package manager, binds a stub that records
 * each request and replies with a URL-encoded referrer, and runs the client twice. The first run
 * must ask once for this package, log the decoded referrer and set the handled flag in the
 * TOP_APPS preferences. The second run must find that flag and send no request.
 */
package com.zalbeto.utils

import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.zalbeto.utils.receiver.InstallReferrerClientImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The install referrer report: the Play Store's referrer service (the phone's part) answers once. */
@RunWith(RobolectricTestRunner::class)
class InstallReferrerTest {
    @Test
    fun playStoreReferrerIsDecodedReportedAndMarkedHandled() {
        val app = RuntimeEnvironment.getApplication()
        val action = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"
        val service = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val pm = shadowOf(app.packageManager)
        // Installing the store package, its service and an intent filter for the bind action lets
        // the client's bind intent resolve to the stub.
        pm.installPackage(PackageInfo().apply {
            packageName = service.packageName
            @Suppress("DEPRECATION")
            versionCode = 90000000
            longVersionCode = 90000000
            applicationInfo = ApplicationInfo().apply { packageName = service.packageName }
        })
        pm.addServiceIfNotPresent(service)
        pm.addIntentFilterForService(service, IntentFilter(action))
        val asked = ArrayList<String?>()
        val binder = object : IGetInstallReferrerService.Stub() {
            // This override records the package name the client sends and returns a referrer with
            // %3D and %26, which the client must decode to = and &.
            override fun c(request: Bundle): Bundle {
                asked += request.getString("package_name")
                return Bundle().apply { putString("install_referrer", "utm_source%3Dtest%26utm_medium%3Dcpc") }
            }
        }
        shadowOf(app).setComponentNameAndServiceForBindService(service, binder)
        // Clears the log so that only this run's referrer line can match.
        ShadowLog.clear()

        InstallReferrerClientImpl.getReferrerFromInstallReferrerClient(app)
        // The bind and the reply come through the main looper, so it is idled before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(app.packageName), asked)
        assertTrue(ShadowLog.getLogsForTag("InstallReferrerClientImpl").any { it.msg == "referrer = utm_source=test&utm_medium=cpc" })
        assertTrue(app.getSharedPreferences("TOP_APPS", Context.MODE_PRIVATE).getBoolean("INSTALL_REFERRER_CLIENT_HANDLED", false))

        // Once handled, a later start does not ask again.
        InstallReferrerClientImpl.getReferrerFromInstallReferrerClient(app)
        shadowOf(Looper.getMainLooper()).idle()
        // Still one request, because the stored flag stops the second run before it asks.
        assertEquals(1, asked.size)
    }
}
