/*
 * Tests saving from the image and video grids. A save copies the file into the save folder under
 * public Pictures, records the name in ActionConfig, and after the reload shows a saved icon in
 * place of the save button. A reload is detected when the fragment's adapter instance changes, so
 * item holders are fetched again after it. The last test checks the save pacing: the third save
 * waits behind a dialog until 1500 ms of main-looper time pass, while the saves before and after
 * it write at once.
 */
package statuses

import android.os.Environment
import android.os.Looper
import android.view.View
import app.hilt.PhotoAdapter
import app.hilt.PhotoFragment
import app.statussaver.ActionConfig
import app.statussaver.StatusPrefs
import app.ui.VideoFragment
import app.ui.VideoGridAdapter
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import statuses.StatusHost.WA
import statuses.StatusHost.holderAt
import statuses.StatusHost.tab
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** Job 4: saving a status from the Images and Videos grids. */
@RunWith(RobolectricTestRunner::class)
class SaveStatusTest {
    /**
     * A getter, so the folder is resolved from Environment on every read.
     */
    private val saved get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "StatusSaver/Wa Saved Statuses")

    @Before
    fun host() = StatusHost.setUp()

    @After
    fun settle() = StatusHost.settle()

    private fun jpegs(vararg names: String) {
        val dir = StatusHost.statuses(WA)
        // Unlike StatusHost.statuses, which writes text bytes, these are real 8 by 8 JPEG images.
        for (n in names) ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", File(dir, n))
        // Stored after the files are written, so the first load of the screen already sees them.
        StatusHost.granted(StatusPrefs.whatsAppKey, WA)
    }

    private fun PhotoFragment.photoItem(position: Int) =
        (binding.recyclerView.holderAt(position) as PhotoAdapter.PhotoViewHolder).binding

    @Test
    fun savingAnImageWritesItToTheSaveFolderAndMarksItSaved() {
        jpegs("a.jpg")
        val photo = StatusHost.start().tab<PhotoFragment>(0)
        assertTrue(StatusHost.idleUntil { photo.adapter?.itemCount == 1 })
        // Saving replaces the adapter, so keeping the old instance lets the wait below detect the
        // reload.
        val before = photo.adapter
        assertEquals(View.GONE, photo.photoItem(0).savedIcon.visibility)
        photo.photoItem(0).saveButton.performClick()

        // The copy is already on disk when the click returns, before any idling.
        assertTrue(File(saved, "a.jpg").length() > 0)
        assertTrue(StatusHost.idleUntil { "a.jpg" in ActionConfig.savedNames && photo.adapter !== before })
        assertEquals(listOf("a.jpg"), ActionConfig.savedItems.map { it.name })
        // The holder is taken again from the new adapter, which marks the item saved.
        assertEquals(View.VISIBLE, photo.photoItem(0).savedIcon.visibility)
        assertEquals(View.GONE, photo.photoItem(0).saveButton.visibility)
    }

    @Test
    fun savingAVideoCopiesItsBytesAndMarksItSaved() {
        // statuses returns the folder, so this is the file it has just written.
        val source = File(StatusHost.statuses(WA, "c.mp4"), "c.mp4")
        StatusHost.granted(StatusPrefs.whatsAppKey, WA)
        val video = StatusHost.start().tab<VideoFragment>(1)
        assertTrue(StatusHost.idleUntil { video.adapter?.itemCount == 1 })
        val before = video.adapter
        (video.binding.recyclerView.holderAt(0) as VideoGridAdapter.VideoViewHolder).binding.actionButton.performClick()

        // The toast text, trailing space included, as the app shows it.
        assertEquals("Status Saved ", ShadowToast.getTextOfLatestToast())
        // The saved copy must match the source byte for byte.
        assertArrayEquals(source.readBytes(), File(saved, "c.mp4").readBytes())
        assertTrue(StatusHost.idleUntil { "c.mp4" in ActionConfig.savedNames && video.adapter !== before })
        // Fetched again because the adapter was replaced after the save.
        val item = (video.binding.recyclerView.holderAt(0) as VideoGridAdapter.VideoViewHolder).binding
        assertEquals(View.GONE, item.actionButton.visibility)
        assertEquals(View.VISIBLE, item.savedIcon.visibility)
    }

    @Test
    fun everyOtherSaveFromTheThirdWaitsForTheInterstitial() {
        jpegs("a.jpg", "b.jpg", "c.jpg", "d.jpg")
        val photo = StatusHost.start().tab<PhotoFragment>(0)
        assertTrue(StatusHost.idleUntil { photo.adapter?.itemCount == 4 })
        // The first two saves write at once, with no dialog.
        for (i in 0..1) photo.photoItem(i).saveButton.performClick()
        assertTrue(File(saved, "b.jpg").exists())

        photo.photoItem(2).saveButton.performClick()
        val wait = ShadowDialog.getLatestDialog()
        assertTrue(wait.isShowing)
        // The third save shows the waiting dialog, and the file is not written while the dialog is
        // up.
        assertFalse(File(saved, "c.jpg").exists())
        // Moves the main looper clock on by 1500 ms, which runs the delayed save and dismisses the
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertFalse(wait.isShowing)
        assertTrue(File(saved, "c.jpg").exists())

        photo.photoItem(3).saveButton.performClick()
        // The fourth save writes at once again.
        assertTrue(File(saved, "d.jpg").exists())
    }
}
