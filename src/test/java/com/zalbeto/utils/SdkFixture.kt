/*
 * Holds test helpers. freshSdk clears UtilsSdk's once-per-process initialized flag and seeds the
 * stored open count before building, so every build runs its setup again. idleUntil polls a
 * condition, idling the main looper and sleeping 10 ms between checks, until the condition holds
 * or the timeout passes.
 */
package com.zalbeto.utils

import android.app.Application
import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** UtilsSdk sets itself up once per process; each test starts it as a fresh process would. */
object SdkFixture {
    fun freshSdk(app: Application, defaults: Map<String, Any>, storedOpens: Int = 0): UtilsSdk {
        UtilsSdk::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(null, false)
        app.getSharedPreferences("TOP_APPS", 0).edit().putInt("open_counter", storedOpens).commit()
        return UtilsSdk.Builder(app).setDefaults(defaults).build()
    }

    fun idleUntil(timeoutMs: Long = 20_000, what: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + timeoutMs
        while (!what() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Read once more after the loop, so a condition met on the final pass still counts as
        // true.
        return what()
    }
}
