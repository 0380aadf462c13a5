/*
 * Tests the image and video tabs against a granted status folder. Each tab lists only its own file
 * type, reloads when refreshed, and shows its empty view once the folder is empty. Choosing the
 * business app from the header menu reloads both tabs from that app's granted folder and retitles
 * the screen. pullToRefresh invokes the layout's refresh listener directly, so no touch gesture is
 * needed. StatusHost provides seeding, startup and waiting.
 */
package statuses

import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activity.AppSelectMenuListener
import app.hilt.PhotoFragment
import app.statussaver.ActionConfig
import app.statussaver.StatusPermissionHelper
import app.statussaver.StatusPrefs
import app.ui.VideoFragment
import com.example.statussaver.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import statuses.StatusHost.BUSINESS
import statuses.StatusHost.WA
import statuses.StatusHost.tab
import java.io.File

/** Jobs 2, 3 and 6: the Images and Videos tabs list the stored tree of the chosen app. */
@RunWith(RobolectricTestRunner::class)
class StatusListsTest {
    @Before
    fun host() = StatusHost.setUp()

    @After
    fun settle() = StatusHost.settle()

    private fun pullToRefresh(layout: SwipeRefreshLayout) {
        // Reads the private mListener field of SwipeRefreshLayout by reflection and calls
        // onRefresh, the callback a pull gesture would trigger. If the field is absent,
        // getDeclaredField throws NoSuchFieldException.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun imagesTabListsTheJpgStatusesRefreshesAndShowsTheEmptyView() {
        // The mp4 and .nomedia files share the folder, and the images tab must leave them out.
        val dir = StatusHost.statuses(WA, "a.jpg", "b.jpg", "c.mp4", ".nomedia")
        StatusHost.granted(StatusPrefs.whatsAppKey, WA)
        val photo = StatusHost.start().tab<PhotoFragment>(0)
        assertTrue(StatusHost.idleUntil { photo.adapter?.itemCount == 2 })
        // The two JPEGs are listed in name order.
        assertEquals(listOf("a.jpg", "b.jpg"), photo.adapter!!.items.map { it.fileName })
        assertEquals(View.VISIBLE, photo.binding.recyclerView.visibility)
        assertEquals(View.GONE, photo.binding.emptyView.visibility)
        // A granted folder means the permission dialog is never created.
        assertNull(StatusPermissionHelper.dialog)

        // Written after the first load, so it appears only once the tab refreshes.
        File(dir, "d.jpg").writeBytes(byteArrayOf(1))
        pullToRefresh(photo.binding.swipeRefresh)
        assertTrue(StatusHost.idleUntil { photo.adapter?.itemCount == 3 })
        // The refresh indicator is turned off once the reload finishes.
        assertEquals(false, photo.binding.swipeRefresh.isRefreshing)

        dir.listFiles()!!.forEach { it.delete() }
        pullToRefresh(photo.binding.swipeRefresh)
        assertTrue(StatusHost.idleUntil { photo.binding.emptyView.visibility == View.VISIBLE })
        assertEquals(View.GONE, photo.binding.recyclerView.visibility)
    }

    @Test
    fun videosTabListsTheMp4StatusesRefreshesAndShowsTheEmptyView() {
        // The JPEG is in the folder too, and the videos tab must skip it.
        val dir = StatusHost.statuses(WA, "a.jpg", "c.mp4", "d.mp4")
        StatusHost.granted(StatusPrefs.whatsAppKey, WA)
        val video = StatusHost.start().tab<VideoFragment>(1)
        assertTrue(StatusHost.idleUntil { video.adapter?.itemCount == 2 })
        assertEquals(listOf("c.mp4", "d.mp4"), video.adapter!!.list.map { it.name })
        assertEquals(View.VISIBLE, video.binding.recyclerView.visibility)
        // contentContainer is the videos tab's empty view, hidden while files are listed.
        assertEquals(View.GONE, video.binding.contentContainer.visibility)

        dir.listFiles()!!.forEach { it.delete() }
        pullToRefresh(video.binding.refreshLayout)
        assertTrue(StatusHost.idleUntil { video.binding.contentContainer.visibility == View.VISIBLE })
        assertEquals(View.GONE, video.binding.recyclerView.visibility)
    }

    @Test
    fun choosingWaBusinessListsThatAppsStatuses() {
        StatusHost.statuses(WA, "wa.jpg", "wa.mp4")
        StatusHost.statuses(BUSINESS, "biz.jpg", "biz.mp4")
        StatusHost.granted(StatusPrefs.whatsAppKey, WA)
        // Both folders are seeded and granted, but the screen starts on the WA folder.
        StatusHost.granted(StatusPrefs.businessKey, BUSINESS)
        val main = StatusHost.start()
        val photo = main.tab<PhotoFragment>(0)
        // Both tabs are built before the switch, so both must reload.
        val video = main.tab<VideoFragment>(1)
        assertTrue(StatusHost.idleUntil { photo.adapter?.items?.map { it.fileName } == listOf("wa.jpg") })

        // Builds the header's menu from its resource to obtain the business item, then passes that
        // item to the listener directly.
        val menu = PopupMenu(main, main.binding.headerContainer).apply { inflate(R.menu.select_menu) }.menu
        AppSelectMenuListener(main).onMenuItemClick(menu.findItem(R.id.wpbstatus))
        assertTrue(StatusHost.idleUntil { photo.adapter?.items?.map { it.fileName } == listOf("biz.jpg") })
        assertTrue(StatusHost.idleUntil { video.adapter?.list?.map { it.name } == listOf("biz.mp4") })
        // The shared ActionConfig.images list also follows the chosen app.
        assertEquals(listOf("biz.jpg"), ActionConfig.images.map { it.fileName })
        // The header title switches to the business app's name.
        assertEquals(main.getString(R.string.wa_business), main.binding.titleText.text.toString())
    }
}
