/*
 * An Activity built directly around a given context that is never shown itself. It sends activity
 * starts through DisplayUtils.launch with the SDK application, and it takes system services and
 * the window manager from that application.
 */
package com.zalbeto.ads.api.views.dummyactivities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.zalbeto.ads.AdSdk
import com.zalbeto.ads.DisplayUtils

open class DummyInterstitialActivity(context: Context) : Activity() {

    init {
        // The activity is created through its constructor, so the given context is attached directly
        attachBaseContext(context)
    }

    override fun startActivity(intent: Intent) {
        DisplayUtils.launch(AdSdk.application, intent, null)
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        DisplayUtils.launch(AdSdk.application, intent, options)
    }

    /**
     * Always returns null, so any view lookup on this activity finds nothing.
     */
    override fun <T : View?> findViewById(id: Int): T? {
        return null
    }

    override fun getSystemService(name: String): Any? {
        // The !! throws if AdSdk.application has not been set yet, and the same holds for
        // getWindowManager.
        return AdSdk.application!!.getSystemService(name)
    }

    override fun getWindowManager(): WindowManager {
        return AdSdk.application!!.getSystemService(WINDOW_SERVICE) as WindowManager
    }
}
