/*
 * Runs the image and video status viewers against HostMediaStore, a content provider registered
 * under the "media" authority, so saves, lookups and deletes touch real files in a temporary
 * directory. The provider keeps its rows in a companion-object map shared with the tests. Insert
 * creates a file under root, the relative path and the name; query finds ids by exact path; delete
 * drops the row and the file; call records the URIs of a delete request and answers with a
 * PendingIntent for a confirm action. Each test seeds a JPEG or byte file, opens a viewer with the
 * KeyPath, KeyName and KeyFrom extras, clicks its views, then checks started intents, dialogs,
 * provider rows and saved bytes.
 */
package com.example.statussaver.view

import android.app.Activity
import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import app.openad.ActivityHelper
import app.statussaver.ClickCounter
import com.example.statussaver.R
import com.example.statussaver.view.activity.ImageShowActivity
import com.example.statussaver.view.activity.VideoShowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files
import java.time.Duration

/**
 * The host's MediaStore (authority "media"): rows are files under [root]/RELATIVE_PATH/DISPLAY_NAME;
 * DATA lookups find them; the delete request answers with a PendingIntent (the system's confirm screen).
 */
class HostMediaStore : ContentProvider() {
    /**
     * State lives in the companion, so the provider instance Robolectric creates and the test code
     * see the same map; host() resets root and rows before each test, while deleteAsked keeps the
     * last recorded request.
     */
    companion object { lateinit var root: File; val rows = HashMap<Long, File>(); var deleteAsked: List<Uri> = listOf() }
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Values must carry RELATIVE_PATH and DISPLAY_NAME, or the !! throws. Example:
        // "Pictures/StatusSaver/Wa Saved Statuses" with "a1.jpg" becomes
        // root/Pictures/StatusSaver/Wa Saved Statuses/a1.jpg.
        val file = File(File(root, values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        file.parentFile!!.mkdirs(); file.createNewFile()
        // Ids count up from 1 with the map size, and the returned URI appends the id to the table
        // URI it was given.
        val id = rows.size + 1L; rows[id] = file
        return ContentUris.withAppendedId(uri, id)
    }
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.MediaColumns._ID)).apply { rows.filterValues { it.path == a?.get(0) }.keys.forEach { addRow(arrayOf(it)) } }
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 1
    /**
     * Returns 1 only when the id was a row and its file was removed from disk; an unknown id or a
     * failed file delete gives 0, though the row leaves the map either way.
     */
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = if (rows.remove(ContentUris.parseId(uri))?.delete() == true) 1 else 0
    /**
     * parseMode turns the mode string into ParcelFileDescriptor flags, so the app's save writes
     * straight into the file that insert created.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(rows[ContentUris.parseId(uri)], ParcelFileDescriptor.parseMode(mode))
    /**
     * Answers any method name. It reads the URIs from the "clip_data" ClipData extra and only
     * records them in deleteAsked, deleting nothing. It then returns under "result" a
     * PendingIntent for the "host.DELETE_CONFIRM" action, and the test later performs the deletion
     * itself.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
        val clip = extras!!.getParcelable<android.content.ClipData>("clip_data")!!
        deleteAsked = (0 until clip.itemCount).map { clip.getItemAt(it).uri }
        val confirm = PendingIntent.getActivity(context, 0, Intent("host.DELETE_CONFIRM"), PendingIntent.FLAG_IMMUTABLE)
        return Bundle().apply { putParcelable("result", confirm) }
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance per test, so each test gets its own temporary directory.
     */
    private val tmp: File = Files.createTempDirectory("viewer").toFile()
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun host() {
        // Resets the shared provider state before registering it, so rows from an earlier test
        // can't satisfy savedFile().
        HostMediaStore.root = File(tmp, "media"); HostMediaStore.rows.clear()
        // Registers the provider for the "media" authority that MediaStore URIs use, so the app's
        // content resolver calls reach HostMediaStore.
        Robolectric.setupContentProvider(HostMediaStore::class.java, "media")
        // Makes the package that the repost checks expect known to the package manager.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        // Each test starts with no counted clicks and no loaded interstitial, so the save path
        // that depends on them is predictable.
        ClickCounter.clickCount = 0
        ActivityHelper.interstitialAd = null
    }

    /**
     * Writes a 40x40 solid red JPEG, creating parent folders first; shot() later looks for these
     * red pixels.
     */
    private fun jpeg(file: File): File {
        val bmp = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.parentFile!!.mkdirs(); file.outputStream().use { bmp.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    /**
     * Passes the path, name and source extras the viewer reads, runs it to resumed, then idles the
     * looper so work posted during creation finishes.
     */
    private fun <T : Activity> open(cls: Class<T>, path: String, name: String, from: String): T {
        val i = Intent(app, cls).putExtra("KeyPath", path).putExtra("KeyName", name).putExtra("KeyFrom", from)
        return Robolectric.buildActivity(cls, i).setup().get().also { looper.idle() }
    }

    /**
     * Lays the whole window out at 1080x1920 and draws it into a bitmap, which native graphics
     * mode renders with real pixels. It also writes a PNG under target/screens named after the
     * activity.
     */
    private fun shot(activity: Activity): Bitmap {
        val view = activity.window.decorView
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/${activity.javaClass.simpleName}.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bitmap
    }

    /**
     * Polls with 10 ms sleeps and idles the main looper each round, so results of background
     * loading get delivered; it fails with the given message after 10 s.
     */
    private fun until(what: String, ok: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!ok()) { check(System.currentTimeMillis() < end) { what }; Thread.sleep(10); looper.idle() }
    }

    /** What the share sheet / the chat app received: the stream of an ACTION_SEND. */
    private fun sent(): Intent {
        // The general share goes through a chooser, so its inner EXTRA_INTENT is unwrapped; a
        // direct start aimed at a package is returned as is.
        val next = shadowOf(app).nextStartedActivity
        return if (next.action == Intent.ACTION_CHOOSER) next.getParcelableExtra(Intent.EXTRA_INTENT)!! else next
    }

    /**
     * Loose thresholds absorb the colour shift from JPEG compression and scaling: a pixel of (254,
     * 0, 0) passes, while (200, 0, 0) fails because red must exceed 200.
     */
    private fun red(p: Int) = Color.red(p) > 200 && Color.green(p) < 60 && Color.blue(p) < 60

    /**
     * single() fails if no provider file, or more than one, has the name, so each save must create
     * exactly one row.
     */
    private fun savedFile(name: String) = HostMediaStore.rows.values.single { it.name == name }

    @Test
    fun imageViewerShowsTheStatusSavesSharesAndReposts() {
        val status = jpeg(File(tmp, ".Statuses/a1.jpg"))
        val viewer = open(ImageShowActivity::class.java, Uri.fromFile(status).toString(), "a1.jpg", "Image")
        // The image loads asynchronously, so the test waits for the drawable before drawing.
        until("Glide shows the status") { viewer.binding.notificationImage.drawable != null }
        val png = shot(viewer)
        // (540, 900) lies near the centre of the 1080x1920 window, inside the shown image.
        assertTrue(red(png.getPixel(540, 900)))

        // descriptionText shares to any app with no package set; subtitleText reposts to the chat
        // package with the status file's URI as the stream.
        viewer.binding.descriptionText.performClick()
        sent().let { assertEquals(Intent.ACTION_SEND, it.action); assertEquals(null, it.`package`) }
        viewer.binding.subtitleText.performClick()
        sent().let { assertEquals("com.whatsapp", it.`package`); assertEquals(Uri.fromFile(status), it.getParcelableExtra(Intent.EXTRA_STREAM)) }

        // Saving hides the save button and inserts one provider row whose relative path places it
        // in the saved-statuses folder.
        viewer.binding.saveLayout.performClick()
        assertEquals(View.GONE, viewer.binding.saveLayout.visibility)
        val saved = savedFile("a1.jpg")
        assertTrue(saved.path, saved.path.endsWith("Pictures/StatusSaver/Wa Saved Statuses/a1.jpg"))
        // Robolectric's MediaStore.Images.Media.getBitmap hands back a blank 100x100 bitmap: only the JPEG is checked.
        assertNotNull(saved.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) })
    }

    @Test
    fun everyOtherSaveAfterTheSecondWaitsOnTheLoadingDialogThenSaves() {
        val status = jpeg(File(tmp, ".Statuses/b1.jpg"))
        val viewer = open(ImageShowActivity::class.java, Uri.fromFile(status).toString(), "b1.jpg", "Image")
        // With two clicks counted, the next save is the third, which must show the loading dialog
        // first and write nothing until the delay passes.
        ClickCounter.clickCount = 2
        viewer.binding.saveLayout.performClick() // third save: the interstitial's turn, none loaded
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // findText walks the dialog's content view and returns the first TextView text it meets,
        // here the loading string.
        assertEquals(app.getString(R.string.loading_text), (dialog.findViewById<View>(android.R.id.content) as android.view.ViewGroup).findText())
        assertTrue(HostMediaStore.rows.isEmpty())
        // Moving the looper clock 1500 ms runs the delayed dismissal and then the save.
        looper.idleFor(Duration.ofMillis(1500))
        assertFalse(dialog.isShowing)
        assertTrue(savedFile("b1.jpg").length() > 0)
        assertEquals(View.GONE, viewer.binding.saveLayout.visibility)
    }

    /**
     * Depth-first in child order; returns null when the tree holds no TextView.
     */
    private fun View.findText(): String? = when (this) {
        is TextView -> text.toString()
        is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText() }
        else -> null
    }

    @Test
    fun backShowsTheLoadingDialogThenEachViewerCloses() {
        val image = open(ImageShowActivity::class.java, Uri.fromFile(jpeg(File(tmp, "c.jpg"))).toString(), "c.jpg", "Image")
        // Back doesn't finish at once: the loading dialog shows, and the activity stays open until
        // the looper has advanced 1500 ms.
        image.onBackPressed()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(image.isFinishing)
        looper.idleFor(Duration.ofMillis(1500))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(image.isFinishing)

        // The video viewer gets a plain path rather than a file URI and 64 zero bytes, since only
        // the back flow is checked here.
        val video = open(VideoShowActivity::class.java, File(tmp, "c.mp4").apply { writeBytes(ByteArray(64)) }.path, "c.mp4", "Video")
        video.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        looper.idleFor(Duration.ofMillis(1500))
        assertFalse(dialog.isShowing)
        assertTrue(video.isFinishing)
    }

    @Test
    fun videoViewerPlaysTheStatusSavesSharesAndReposts() {
        // The bytes count 0, 1, 2 and so on, wrapping at 256, so the byte-for-byte comparison
        // after saving catches truncation or reordering.
        val status = File(tmp, ".Statuses/v1.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(3000) { it.toByte() }) }
        val viewer = open(VideoShowActivity::class.java, Uri.fromFile(status).toString(), "v1.mp4", "Video")
        // The player must be attached, hold the status URI as its current item and be set to play
        // when ready.
        val player = viewer.binding.playerView.player!!
        assertEquals(Uri.fromFile(status), player.currentMediaItem!!.localConfiguration!!.uri)
        assertTrue(player.playWhenReady)
        shot(viewer)

        viewer.binding.descriptionText.performClick()
        sent().let { assertEquals("video/*", it.type); assertEquals(null, it.`package`) }
        viewer.binding.subtitleText.performClick()
        assertEquals("com.whatsapp", sent().`package`)

        viewer.binding.saveLayout.performClick()
        assertEquals(View.GONE, viewer.binding.saveLayout.visibility)
        val saved = savedFile("v1.mp4")
        assertTrue(saved.path, saved.path.endsWith("Pictures/StatusSaver/Wa Saved Statuses/v1.mp4"))
        // The save copies the bytes, so the saved file must equal the source exactly.
        assertTrue(status.readBytes().contentEquals(saved.readBytes()))
    }

    @Test
    fun fromSavedDeleteRemovesTheFileAndCloses() {
        for ((cls, name) in listOf(ImageShowActivity::class.java to "d.jpg", VideoShowActivity::class.java to "d.mp4")) {
            val file = jpeg(File(HostMediaStore.root, "Pictures/StatusSaver/Wa Saved Statuses/$name"))
            // Registers the file by hand with the next id so the viewer's path lookup finds it;
            // jpeg() serves the video case too, since only the file's existence matters here.
            HostMediaStore.rows[HostMediaStore.rows.size + 1L] = file
            val viewer: Activity = open(cls, file.path, name, "Saved")
            // Opened from "Saved", the viewer hides the menu and shows the info layout, whose name
            // view starts the delete.
            assertEquals(View.GONE, viewer.findViewById<View>(R.id.menu_image)!!.visibility)
            assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.info_layout)!!.visibility)
            viewer.findViewById<View>(if (cls == ImageShowActivity::class.java) R.id.name_text else R.id.player_name_text)!!.performClick()

            // The viewer starts the delete request's IntentSender with request code 100, and
            // Robolectric turns the PendingIntent into a started activity carrying the confirm
            // action.
            assertEquals(100, shadowOf(viewer).lastIntentSenderRequest.requestCode)
            // The system's confirm screen: the user allows, the rows go, the answer comes back.
            assertEquals("host.DELETE_CONFIRM", shadowOf(app).nextStartedActivity.action)
            // The test grants what the confirm screen would and deletes through the resolver, so
            // the provider drops the rows and files.
            HostMediaStore.deleteAsked.forEach { app.contentResolver.delete(it, null, null) }
            // onActivityResult is protected on Activity, so it is reached by reflection and given
            // the same request code with RESULT_OK.
            val result = Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            result.isAccessible = true
            result.invoke(viewer, 100, Activity.RESULT_OK, null)
            assertFalse(file.exists())
            assertTrue(viewer.isFinishing)
            assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast())
        }
    }
}
