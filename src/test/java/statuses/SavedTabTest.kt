/*
 * Tests the saved tab. It lists the files of the save folder, filters them by type through
 * SavedMenuHandler, and opens the image or video viewer with the file's path, name and origin as
 * extras. Once the folder is empty and the view model is told, it shows its empty view. The status
 * folder is seeded and granted so that the main screen loads normally, and the tab's data comes
 * only from the save folder.
 */
package statuses

import android.os.Environment
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.viewpager2.widget.ViewPager2
import com.example.statussaver.R
import com.example.statussaver.view.activity.ImageShowActivity
import com.example.statussaver.view.activity.VideoShowActivity
import app.statussaver.ClickCounter
import app.statussaver.StatusPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import saved.SavedFragment
import saved.SavedMediaAdapter
import saved.SavedMenuHandler
import statuses.StatusHost.WA
import statuses.StatusHost.holderAt
import statuses.StatusHost.tab
import java.io.File

/** Job 5: the Saved tab lists the saved files, filters them and opens the viewers. */
@RunWith(RobolectricTestRunner::class)
class SavedTabTest {
    @Before
    fun host() = StatusHost.setUp()

    @After
    fun settle() = StatusHost.settle()

    @Test
    fun savedTabListsFiltersOpensTheViewerAndShowsTheEmptyView() {
        // The same folder that the save tests write into.
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "StatusSaver/Wa Saved Statuses")
        dir.mkdirs()
        // Each file holds one byte; only the names' extensions set them apart.
        File(dir, "x.jpg").writeBytes(byteArrayOf(1)); File(dir, "y.mp4").writeBytes(byteArrayOf(2))
        StatusHost.statuses(WA)
        StatusHost.granted(StatusPrefs.whatsAppKey, WA)
        val main = StatusHost.start()
        // Keeps the direct-chat page unbuilt: its phone-number library finds no metadata under Robolectric.
        main.binding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        val saved = main.tab<SavedFragment>(2)
        // Both saved files are listed, and the empty view stays hidden.
        assertTrue(StatusHost.idleUntil { saved.adapter?.itemCount == 2 })
        assertEquals(View.GONE, saved.binding.secondContainer.visibility)

        saved.binding.firstContainer.performClick()
        // Builds a standalone menu from the tab's menu resource so its items can be given straight
        // to the handler, without opening a popup.
        val menu = PopupMenu(main, saved.binding.menuButton).apply { inflate(R.menu.home_main_menu) }.menu
        fun filter(id: Int) = SavedMenuHandler(saved).onMenuItemClick(menu.findItem(id))
        fun open(): android.content.Intent {
            // Tapping the first thumbnail starts a viewer, and the started intent is read back
            // from the activity's shadow.
            saved.binding.recyclerView.holderAt(0).let { (it as SavedMediaAdapter.MediaViewHolder).thumbnail.performClick() }
            return shadowOf(main).nextStartedActivity
        }
        filter(R.id.photo)
        // The photo filter is stored as 1 in the shared ClickCounter, which setUp resets to 0.
        assertEquals(1, ClickCounter.selectedFilter)
        assertEquals(listOf("x.jpg"), saved.adapter!!.savedMediaList.map { it.name })
        val image = open()
        assertEquals(ImageShowActivity::class.java.name, image.component!!.className)
        assertEquals(File(dir, "x.jpg").absolutePath, image.getStringExtra("KeyPath"))
        assertEquals("x.jpg", image.getStringExtra("KeyName"))
        // The origin extra tells the viewer that the file came from the saved tab.
        assertEquals("Saved", image.getStringExtra("KeyFrom"))
        filter(R.id.video)
        assertEquals(listOf("y.mp4"), saved.adapter!!.savedMediaList.map { it.name })
        assertEquals(VideoShowActivity::class.java.name, open().component!!.className)
        filter(R.id.all)
        // The all filter brings both files back.
        assertEquals(2, saved.adapter!!.itemCount)

        dir.listFiles()!!.forEach { it.delete() }
        // Deleting the files alone does not refresh the list; notifySaved makes the view model
        // load the folder again.
        saved.viewModel.notifySaved()
        assertTrue(StatusHost.idleUntil { saved.binding.secondContainer.visibility == View.VISIBLE })
        assertEquals(View.GONE, saved.binding.recyclerView.visibility)
    }
}
