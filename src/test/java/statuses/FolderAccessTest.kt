/*
 * Tests folder access from the main screen. With no stored folder the app shows a permission
 * dialog, and its open button starts a document-tree picker. The picked tree is stored under the
 * key of the app whose status folder it is, and any other folder only raises a toast. FolderPicker
 * builds the picker's answer, StatusPrefs is read back to see what was kept, and StatusHost resets
 * shared state before each test and waits out loaders after it.
 */
package statuses

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import android.view.View
import app.statussaver.StatusPermissionHelper
import app.statussaver.StatusPrefs
import host.FolderPicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import statuses.StatusHost.BUSINESS
import statuses.StatusHost.WA

/** Job 1: folder access on API 30+ (permission dialog, tree picker, request 2233 in BaseActivity). */
@RunWith(RobolectricTestRunner::class)
class FolderAccessTest {
    @Before
    fun host() = StatusHost.setUp()

    @After
    fun settle() = StatusHost.settle()

    @Test
    fun withNoFolderTheImagesTabAsksAndAllowKeepsThePickedStatusesTree() {
        val main = StatusHost.start()
        // The dialog appears after the screen's loading runs, so the main looper is idled until
        // then. idleUntil returns false on timeout, so the assert fails instead of hanging.
        assertTrue(StatusHost.idleUntil { StatusPermissionHelper.dialog?.isShowing == true })
        StatusPermissionHelper.dialog!!.findViewById<View>(app.R.id.btnopen)!!.performClick()
        assertFalse(StatusPermissionHelper.dialog!!.isShowing)
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(2233, pick.requestCode)
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.action)
        // The picker is pointed at the WA status folder on the primary volume.
        val initial = pick.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri::class.java)!!
        assertEquals("primary:$WA", DocumentsContract.getDocumentId(initial))

        // Delivers the picker's answer as an OK result to the same intent, which is how the
        // activity's result handler receives the chosen tree.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, FolderPicker.answer(pick.intent))
        assertEquals(FolderPicker.treeUri(WA).toString(), StatusPrefs.getWhatsAppKeyword(main))
        // Only the key of the picked app is written; the business key stays empty.
        assertEquals("", StatusPrefs.getBusinessKeyword(main))
    }

    @Test
    fun aBusinessTreeIsKeptUnderItsKeyAndAnyOtherFolderOnlyToasts() {
        val main = StatusHost.start()
        // Starts a picker request directly, skipping the dialog, with the request code the
        // activity's result handler checks, then answers it with the tree for path.
        fun pick(path: String) {
            main.startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 2233)
            val request = shadowOf(main).nextStartedActivityForResult.intent
            shadowOf(main).receiveResult(request, Activity.RESULT_OK, FolderPicker.answer(request, path))
        }
        pick(BUSINESS)
        assertEquals(FolderPicker.treeUri(BUSINESS).toString(), StatusPrefs.getBusinessKeyword(main))
        assertEquals("", StatusPrefs.getWhatsAppKeyword(main))

        // A folder that is not a status folder raises the toast and leaves both stored keys as
        // they were.
        pick("DCIM/Camera")
        assertEquals("Please Allow .Statuses Folder", ShadowToast.getTextOfLatestToast())
        assertEquals("", StatusPrefs.getWhatsAppKeyword(main))
        assertEquals(FolderPicker.treeUri(BUSINESS).toString(), StatusPrefs.getBusinessKeyword(main))
    }
}
