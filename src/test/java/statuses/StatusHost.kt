/*
 * Shared fixture for the status-screen tests. It is an object, so its state outlives a single
 * test. setUp clears the app's static lists, counters, cached preferences and dialog, empties the
 * save folder, installs both chat packages and registers the document and media providers. Tests
 * then seed folders with statuses and granted, call start, reach tabs and item holders, and wait
 * with idleUntil. settle must run after each test: it waits for the coroutine jobs of every view
 * model that start recorded, then forgets them.
 */
package statuses

import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.statussaver.ActionConfig
import app.statussaver.ClickCounter
import app.statussaver.StatusPermissionHelper
import app.statussaver.StatusPrefs
import com.example.statussaver.view.MainActivity
import host.FolderPicker
import host.MediaStoreProvider
import host.StorageDocumentsProvider
import kotlinx.coroutines.Job
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Test fixture: the host's part (both chat apps installed, the storage and media providers) and app state reset. */
object StatusHost {
    /**
     * Paths below shared storage, used by statuses, by granted and by FolderPicker to build tree
     * URIs.
     */
    const val WA = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
    const val BUSINESS = "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"

    fun setUp() {
        // Drops the preferences object cached by an earlier test.
        StatusPrefs.preferences = null
        StatusPermissionHelper.dialog = null
        // Fresh collections replace the static ones, so nothing from an earlier test is listed or
        // counted.
        ActionConfig.images = ArrayList(); ActionConfig.videos = ArrayList()
        ActionConfig.savedItems = ArrayList(); ActionConfig.savedNames = HashSet()
        ClickCounter.clickCount = 0; ClickCounter.selectedFilter = 0
        // Robolectric keeps the public folders of the first test's storage: start with no saved files.
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "StatusSaver").deleteRecursively()
        val app = RuntimeEnvironment.getApplication()
        for (p in listOf("com.whatsapp", "com.whatsapp.w4b")) {
            // Both packages are installed so the app finds both chat apps present.
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = p })
        }
        // The storage documents and media providers are registered under their real authorities,
        // so the app's content queries reach them.
        Robolectric.setupContentProvider(StorageDocumentsProvider::class.java, StorageDocumentsProvider.AUTHORITY)
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
    }

    /** Writes made-up status files into [path] below shared storage. */
    fun statuses(path: String, vararg names: String): File {
        val dir = File(Environment.getExternalStorageDirectory(), path).apply { mkdirs() }
        // Each file gets distinct, non-empty content ("status " plus its name), which the save
        // test compares byte for byte.
        for (n in names) File(dir, n).writeBytes("status $n".toByteArray())
        return dir
    }

    /** Stores the granted tree of [path] under [key], as an earlier "allow" did. */
    fun granted(key: String, path: String) {
        // commit writes synchronously, so the granted tree is in place before the screen starts
        // and reads it.
        StatusPrefs.getPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString(key, FolderPicker.treeUri(path).toString()).commit()
    }

    /**
     * Runs the main looper's pending tasks, then tests the condition, sleeping 10 ms between
     * rounds so background loaders can progress. After 15 s of wall-clock time it returns false
     * instead of throwing, so callers assert on the result.
     */
    fun idleUntil(check: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(10)
        }
        return false
    }

    /**
     * View models of the screens started in this test, for settle to wait on.
     */
    private val started = ArrayList<MainViewModel>()

    /**
     * setup drives the activity through create, start and resume, and its view model is recorded
     * for settle.
     */
    fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { started += it.viewModel }

    /**
     * Lets the loaders of the screens this test started finish: one still running in the next test would
     * write the shared lists and the cached preferences of that test.
     */
    fun settle() {
        // Waits on both the model's own coroutineScope and its viewModelScope until neither root
        // Job has children. A wait that times out is ignored, and the loop moves on to the next
        // scope.
        for (model in started) for (scope in listOf(model.coroutineScope, model.viewModelScope)) {
            idleUntil { scope.coroutineContext[Job]!!.children.none() }
        }
        started.clear()
    }

    inline fun <reified F : Fragment> MainActivity.tab(position: Int): F {
        // Switches pages without animation, then waits until a fragment of type F has a view. The
        // first call throws if none appeared before the timeout.
        binding.viewPager.setCurrentItem(position, false)
        idleUntil { supportFragmentManager.fragments.any { it is F && it.view != null } }
        return supportFragmentManager.fragments.first { it is F } as F
    }

    /** Lays the grid out so its item views exist, and gives the holder at [position]. */
    fun RecyclerView.holderAt(position: Int): RecyclerView.ViewHolder {
        // Measures the list at an exact 1080 by 1920 and lays it out, so holders exist for the
        // visible positions. A position that does not fit on screen has no holder, and the !!
        // fails.
        measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!
    }
}
