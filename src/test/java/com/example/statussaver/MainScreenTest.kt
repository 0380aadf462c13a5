/*
 * Checks the main screen under Robolectric: tab pages and their fragments, the title for the
 * chosen app, banner and interstitial, the header popup that switches apps, the subtitle that
 * opens settings, the rating dialog on back, and the saved language. Each test starts with the
 * cached StatusPrefs instance cleared, and the default locale is put back afterwards. Helpers
 * install packages, store the chosen app and build an idled MainActivity.
 */
package com.example.statussaver

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.MotionEvent
import android.widget.ListView
import android.widget.RatingBar
import android.widget.TextView
import app.openad.ActivityHelper
import app.statussaver.StatusPrefs
import com.example.statussaver.view.MainActivity
import com.example.statussaver.view.StartActivity
import com.example.statussaver.view.activity.SettingsActivity
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

/** The main screen: pages and tabs, title, banner, interstitial, header popup, subtitle, back/rating; saved language. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val locale = Locale.getDefault()

    @Before
    fun freshPrefs() {
        // Nulled so that preference state from one test does not carry into the next.
        StatusPrefs.preferences = null
    }

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Registers bare PackageInfo entries so these package names count as installed.
     */
    private fun install(vararg packages: String) = packages.forEach {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = it })
    }
    private fun choose(app: String) =
        StatusPrefs.getPreferences(this.app).edit().putString(StatusPrefs.KEY_SELECTED_APP, app).commit()
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    @Test
    fun mainShowsTitledPagesSavedTitleBannerAndLoadsTheInterstitial() {
        choose("WsBusiness")
        ActivityHelper.interstitialAd = null
        InterstitialAd.fillNextLoad()
        val main = main()
        val titles = (0 until main.binding.tabs.tabCount).map { main.binding.tabs.getTabAt(it)!!.text.toString() }
        assertEquals(listOf("Images", "Videos", "Saved", "Chat"), titles)
        val adapter = main.binding.viewPager.adapter as adapter.TabPagerAdapter
        assertEquals(listOf("PhotoFragment", "VideoFragment", "SavedFragment", "WhatsAppFragment"),
            (0 until adapter.itemCount).map { adapter.createFragment(it).javaClass.simpleName })
        assertEquals("WA Business", main.binding.titleText.text.toString())
        // The banner is the left container's first child and must carry an ad unit id.
        assertNotNull((main.binding.leftContainer.getChildAt(0) as AdView).adUnitId)
        assertNotNull(ActivityHelper.interstitialAd)
    }

    @Test
    fun headerPopupStoresTheChoiceSetsTheTitleAndToastsAMissingApp() {
        val main = main()
        // With neither package installed, a header click only shows the not-installed toast.
        main.binding.headerContainer.performClick()
        assertEquals(main.getString(R.string.not_installed_whatsapp), ShadowToast.getTextOfLatestToast())

        install("com.whatsapp")
        choose("WA")
        // Opens the popup, checks that the first item is marked (the stored choice), then clicks
        // the given row and idles.
        fun pick(position: Int) {
            main.binding.headerContainer.performClick()
            idle()
            val list = shadowOf(app).latestPopupWindow.contentView as ListView
            val item = list.adapter.getItem(0) as android.view.MenuItem
            assertTrue(item.isChecked)
            list.performItemClick(null, position, 0)
            idle()
        }
        // Row 1 with its package missing toasts and leaves the stored choice unchanged.
        pick(1)
        assertEquals(main.getString(R.string.not_installed_wa_business), ShadowToast.getTextOfLatestToast())
        assertEquals("WA", StatusPrefs.getSelectedApp(main))

        install("com.whatsapp.w4b")
        // The current list objects are kept so the loop below can tell when the switch has
        // replaced both.
        val images = main.viewModel.images.value
        val videos = main.viewModel.videos.value
        pick(1)
        val until = System.currentTimeMillis() + 10_000
        // Polls in real time with looper idles, up to 10 seconds, until both LiveData values are
        // new objects.
        while ((main.viewModel.images.value === images || main.viewModel.videos.value === videos) && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            idle()
        }
        assertNotSame(images, main.viewModel.images.value)
        assertNotSame(videos, main.viewModel.videos.value)
        assertEquals("WsBusiness", StatusPrefs.getSelectedApp(main))
        assertEquals("WA Business", main.binding.titleText.text.toString())
    }

    @Test
    fun subtitleOpensSettings() {
        val main = main()
        main.binding.subtitleText.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // Opening settings also finishes the main screen.
        assertTrue(main.isFinishing)
    }

    @Test
    fun backShowsTheRatingDialogWhoseRatingAndTextsAct() {
        val main = main()
        // Opens the dialog through back, sets the stars, sends an ACTION_UP so the bar treats it
        // as a touch, then lets one second of looper time pass.
        fun rate(stars: Float) {
            main.onBackPressed()
            val bar = ShadowDialog.getLatestDialog().findViewById<RatingBar>(R.id.rating_bar)!!
            bar.rating = stars
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        rate(5f)
        // Five stars open the store page for this package.
        assertEquals("market://details?id=" + main.packageName, shadowOf(app).nextStartedActivity.dataString)
        // Two stars start nothing and show a thank-you toast instead.
        rate(2f)
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("Thank You For Feedback", ShadowToast.getTextOfLatestToast())

        // label_text closes the dialog and keeps the activity, while rating_text in a fresh dialog
        // finishes it.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.label_text)!!.performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(main.isFinishing)
        main.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.rating_text)!!.performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun savedLanguageIsAppliedOnStartAndMain() {
        // The language is stored under key "code" in preferences named after the package.
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putString("code", "fr").commit()
        val start = Robolectric.buildActivity(StartActivity::class.java).create().get()
        assertEquals("fr", start.resources.configuration.locales[0].language)
        // Cancelling the splash timer keeps it from starting an activity later in the test.
        start.timer.cancel()
        assertEquals("fr", main().resources.configuration.locales[0].language)
    }
}
