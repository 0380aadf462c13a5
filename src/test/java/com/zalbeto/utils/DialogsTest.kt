/*
 * Drives the rating dialog and the language dialog under Robolectric by clicking their views, then
 * idling the main looper so that posted work and dismissals finish before each check. The rating
 * test takes one SDK through three prompts in order (close, thumbs up, thumbs down), reading each
 * new prompt back as the latest dialog. The language tests store a locale through LocaleUtils and
 * read it back through getLocale and setLocale. They switch the device qualifiers to see which
 * stored choice follows the device.
 */
package com.zalbeto.utils

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zalbeto.R
import com.zalbeto.utils.dialogs.RatingDialog
import com.zalbeto.utils.SdkFixture.freshSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** The rating dialog and the language dialog. */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * The Robolectric application that the SDK and LocaleUtils are built on, and whose preferences
     * they read and write.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun ratingDialogButtons() {
        val sdk = freshSdk(app, mapOf())
        RatingDialog.onRatingDialogDismissed(null) // a dialog left open by an earlier test in this process
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        sdk.showRatingDialogIfNeeded(activity)
        val first = ShadowDialog.getLatestDialog()
        first.findViewById<View>(R.id.btn_close_dialog)!!.performClick()
        // Idling runs the dismissal that the click posted; without it, isShowing could still read
        // true.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(first.isShowing)

        sdk.showRatingDialogIfNeeded(activity)
        val second = ShadowDialog.getLatestDialog()
        // A closed prompt does not stop the next call from opening a new dialog object.
        assertNotSame(first, second)
        second.findViewById<View>(R.id.btn_thumbs_up)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The in-app review of the Play library is asked for; the dialog waits for it to end.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").any { it.msg.contains("requestInAppReview") })
        assertTrue(second.isShowing)
        // Dismissing here ends the second prompt, so the third call has to open a fresh one.
        second.dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        sdk.showRatingDialogIfNeeded(activity)
        val third = ShadowDialog.getLatestDialog()
        third.findViewById<View>(R.id.btn_thumbs_down)!!.performClick()
        // Thumbs down closes the dialog at once, with no looper idle, and records the user as
        // rated, which ends all later prompts.
        assertFalse(third.isShowing)
        assertTrue(sdk.getPrefBooleanValue("is_user_rated", false))
        assertFalse(sdk.getPrefBooleanValue("should_show_rating_dialog", true))
        // No more prompts.
        sdk.showRatingDialogIfNeeded(activity)
        assertSame(third, ShadowDialog.getLatestDialog())
    }

    @Test
    fun languagePickIsStoredAndSystemLocaleFollowsTheDevice() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        LocaleUtils.showSelectLanguageDialog(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val entries = app.resources.getStringArray(R.array.languageEntries)
        val values = app.resources.getStringArray(R.array.languageValues)
        assertEquals(entries.size, dialog.listView.adapter.count)
        shadowOf(dialog).clickOnItem(values.indexOf("fr"))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertEquals("fr", LocaleUtils.getLocale(app).language)
        // setLocale without a language returns a context whose configuration carries the stored
        // pick, fr here; the !! asserts that it is not null.
        assertEquals("fr", LocaleUtils.setLocale(app)!!.resources.configuration.locales[0].language)

        // Storing system_locale makes getLocale follow the device, so switching the qualifiers to
        // de-rDE changes the answer without storing anything new.
        LocaleUtils.setLocale(app, "system_locale", true)
        assertTrue(LocaleUtils.isSystemLocale(app))
        assertEquals(LocaleUtils.getSystemLocale().language, LocaleUtils.getLocale(app).language)
        RuntimeEnvironment.setQualifiers("de-rDE")
        assertEquals("de", LocaleUtils.getLocale(app).language)
    }

    @Test
    fun choosingSystemLocaleIsStoredWhenTheDeviceLanguageIsAlreadyInUse() {
        // The device is French and French is stored and applied, so the system_locale pick below
        // asks for a language already in use.
        RuntimeEnvironment.setQualifiers("fr-rFR")
        LocaleUtils.setLocale(app, "fr", true)
        LocaleUtils.setLocale(app)
        // With false as the third argument the choice is still stored, as the switch to German
        // then shows.
        LocaleUtils.setLocale(app, "system_locale", false)
        assertTrue(LocaleUtils.isSystemLocale(app))
        RuntimeEnvironment.setQualifiers("de-rDE")
        assertEquals("de", LocaleUtils.getLocale(app).language)
    }
}
