/*
 * Holds the LiveData for the Images, Videos and Saved tabs and the coroutine scope that refresh
 * work runs in. notifySaved ends in refreshAllMedia, which lists the saved folder off the main
 * thread and updates the shared ActionConfig saved list and names. It then publishes the list and
 * refreshes images and videos, in that order. loadStatuses refreshes only videos. Clearing the
 * view model cancels every refresh still running.
 */
package statuses

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.statussaver.ActionConfig
import comparator.FileComparator
import items.ImageStatus
import items.VideoStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.MediaItem
import java.util.Arrays

/**
 * Activity-scoped state of the three tabs (Images, Videos, Saved). The loaders in this package
 * fill [images] and [videos]; [liveData] carries the saved files. The repository comes from the
 * application's [StatusModule] when there is one.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * A StatusRepository is built directly when the application is not a BaseApplication or its
     * provider hands back something else.
     */
    @JvmField
    val repository: StatusRepository =
        (application as? BaseApplication)?.component?.repositoryProvider?.get() as? StatusRepository
            ?: StatusRepository(application)

    /** Runs the loaders; cancelled when the view model is cleared. */
    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** Image statuses of the chosen app (Images tab). */
    val images = MutableLiveData<ArrayList<ImageStatus>>()

    /** Video statuses of the chosen app (Videos tab). */
    val videos = MutableLiveData<ArrayList<VideoStatus?>?>()

    /** Saved files (Saved tab); the same list is kept in ActionConfig.savedItems. */
    val liveData = MutableLiveData<ArrayList<MediaItem>>()

    /** Lists the video statuses again. */
    fun loadStatuses() {
        coroutineScope.launch { RefreshVideosCoroutine() }
    }

    /**
     * After a save (and whenever the Saved tab shows): lists the saved files again and re-lists
     * the statuses so their saved marks follow.
     */
    fun notifySaved() {
        coroutineScope.launch { RefreshAllCoroutine(this@MainViewModel) }
    }

    override fun onCleared() {
        coroutineScope.cancel()
        super.onCleared()
    }

    suspend fun refreshAllMedia() {
        val saved = withContext(Dispatchers.IO) {
            val list = ArrayList<MediaItem>()
            // Any error while listing, or an unreadable folder returning null, leaves the list
            // empty instead of failing. Directories and dot-files are skipped.
            try {
                val files = repository.savedDir().listFiles()
                if (files != null) {
                    Arrays.sort(files, FileComparator)
                    for (file in files) {
                        if (file.isFile && !file.name.startsWith(".")) list.add(MediaItem(file.absolutePath, file.name))
                    }
                }
            } catch (e: Exception) {
            }
            list
        }
        // Kept as the same list object: the Saved grid's "All" adapter holds it.
        ActionConfig.savedItems.clear()
        ActionConfig.savedItems.addAll(saved)
        // The names are replaced by a new set, not edited in place.
        ActionConfig.savedNames = saved.mapTo(HashSet()) { it.name }
        liveData.postValue(ActionConfig.savedItems)
        // These run only after the saved list and names have been replaced.
        RefreshImagesCoroutine()
        RefreshVideosCoroutine()
    }
}
