/*
 * Drives SettingsActivity and SelectLanguageActivity under Robolectric and checks what each tap
 * starts, shows or stores. Clicks go through a helper that idles the main looper, so work the
 * listeners post has run before any assertion. Started intents are then popped in order from the
 * application shadow, so each check reads the intent of the click just before it. The language
 * tests seed the "code" entry in the app's SharedPreferences before building the activity. They
 * force a RecyclerView layout to read the rows, then check that confirming a pick writes the code,
 * restarts MainActivity and sets the locale of activities created later.
 */
package com.example.statussaver.view

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.statussaver.R
import com.example.statussaver.view.activity.SelectLanguageActivity
import com.example.statussaver.view.activity.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Settings rows (SettingsClickListener) and the language screen (LanguageAdapter, LanguageSearchWatcher). */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * Idling after the click runs anything the listener posted to the main looper, so started
     * activities and dialogs exist before the caller asserts; the !! fails the test at once if the
     * id is not in the layout.
     */
    private fun click(a: android.app.Activity, id: Int) { a.findViewById<View>(id)!!.performClick(); looper.idle() }
    /**
     * Pops the oldest started intent, so consecutive calls walk the starts in order; Robolectric
     * returns null once none are left.
     */
    private fun next(): Intent = shadowOf(app).nextStartedActivity
    /**
     * setup() runs create, start, postCreate, resume and visible, so every row listener is wired
     * before the first click.
     */
    private fun settings() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    @Test
    fun eachRowDoesWhatItsListenerSays() {
        val s = settings()
        click(s, R.id.fourth_item)
        assertEquals("market://details?id=com.example.statussaver", next().dataString)
        click(s, R.id.fifth_item)
        // The share row starts a chooser, and the actual send intent is carried inside it as
        // EXTRA_INTENT.
        val share = next().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id="))
        click(s, R.id.sixth_item)
        assertEquals("https://www.publisher.example/statussaver-privacy-policy", next().dataString)
        click(s, R.id.third_item)
        // The info row starts nothing; it only shows a dialog, and that dialog's ok_button must
        // dismiss it.
        val info = ShadowDialog.getLatestDialog()
        assertTrue(info.isShowing)
        info.findViewById<View>(R.id.ok_button)!!.performClick()
        assertFalse(info.isShowing)
        // The language row both starts SelectLanguageActivity and finishes the settings screen.
        click(s, R.id.first_item)
        assertEquals(SelectLanguageActivity::class.java.name, next().component!!.className)
        assertTrue(s.isFinishing)
    }

    @Test
    fun rateUsFallsBackToTheStoreWebPageWithoutAStoreApp() {
        val browser = ComponentName("host.browser", "host.browser.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        // With checkActivities on, startActivity throws ActivityNotFoundException for any intent
        // nothing resolves. The store-scheme intent therefore fails, and the row must fall back to
        // the http page that only the registered browser component can handle.
        shadowOf(app).checkActivities(true)
        click(settings(), R.id.fourth_item)
        assertEquals("http://play.google.com/store/apps/details?id=com.example.statussaver", next().dataString)
    }

    @Test
    fun backRowShowsTheLoadingDialogThenReturnsToMain() {
        val s = settings()
        click(s, R.id.second_item)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The back row first only shows the dialog and starts nothing; moving the looper clock
        // 1500 ms must dismiss the dialog, start MainActivity and finish settings.
        assertNull(shadowOf(app).peekNextStartedActivity())
        looper.idleFor(Duration.ofMillis(1500))
        assertFalse(dialog.isShowing)
        assertEquals(MainActivity::class.java.name, next().component!!.className)
        assertTrue(s.isFinishing)
    }

    /**
     * Measures and lays out the list at 1080 by 20000 px, so the RecyclerView binds a child for
     * every row and not just one screen's worth. It returns each row's label and radio state in
     * adapter order, and is called again after each text change to read the filtered data.
     */
    private fun rows(l: SelectLanguageActivity): List<Pair<String, Boolean>> {
        val list = l.findViewById<RecyclerView>(R.id.suggestion_recycler)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.label_text)!!.text.toString() to it.findViewById<RadioButton>(R.id.radio_button)!!.isChecked
        }
    }

    private fun prefs() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    @Test
    fun languageListMarksTheCurrentOneAndTypingFiltersIt() {
        // commit() writes synchronously, unlike apply(), so the activity reads "fr" when it builds
        // its list.
        prefs().edit().putString("code", "fr").commit()
        val l = Robolectric.buildActivity(SelectLanguageActivity::class.java).setup().get()
        val all = rows(l)
        // 43 rows with exactly one checked: the one whose language matches the stored code.
        assertEquals(43, all.size)
        assertEquals(listOf("French"), all.filter { it.second }.map { it.first })
        val search = l.findViewById<TextView>(R.id.search_edit)!!
        // Setting the text fires the search watcher synchronously; lowercase "ger" matching
        // "German" shows that the filter ignores case.
        search.text = "ger"
        assertEquals(listOf("German" to false), rows(l))
        // A query with no match shows the not-found toast and leaves the previous filtered list in
        // place instead of emptying it.
        search.text = "xyz"
        assertEquals(app.getString(R.string.not_found_text), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("German" to false), rows(l))
    }

    @Test
    fun pickingALanguageStoresItsCodeOnlyWhenConfirmed() {
        prefs().edit().putString("code", "en").commit()
        val l = Robolectric.buildActivity(SelectLanguageActivity::class.java).setup().get()
        l.findViewById<TextView>(R.id.search_edit)!!.text = "Turkish"
        val list = l.findViewById<RecyclerView>(R.id.suggestion_recycler)!!
        // Called only for its layout pass, which creates the single filtered child, the Turkish
        // row clicked next.
        rows(l)
        list.getChildAt(0).performClick()
        var ask = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // Cancelling the confirm dialog must leave the stored code unchanged and start nothing.
        ask.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick(); looper.idle()
        assertEquals("en", prefs().getString("code", null))
        assertNull(shadowOf(app).peekNextStartedActivity())

        list.getChildAt(0).performClick()
        ask = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // Confirming stores "tr", restarts MainActivity and finishes the picker.
        ask.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick(); looper.idle()
        assertEquals("tr", prefs().getString("code", null))
        assertEquals(MainActivity::class.java.name, next().component!!.className)
        assertTrue(l.isFinishing)
        // A freshly created activity's configuration shows that the stored code is applied as the
        // locale at creation.
        val later = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals("tr", later.resources.configuration.locales[0].language)
    }
}
