package statuses

import android.net.Uri
import android.os.Build
import comparator.FileComparator
import app.statussaver.ActionConfig
import items.VideoStatus
import java.io.File
import java.util.ArrayList
import java.util.Arrays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainViewModel.RefreshVideosCoroutine() = withContext(Dispatchers.IO) {


        val videoList = ArrayList<VideoStatus?>()

        // Android 11+ lists the statuses through the document tree, older versions read the directory directly
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                for (document in repository.tree.listFiles()) {
                    val file_uri = document.uri.toString()
                    // Takes the text after the URI's last dot. Only a lowercase "mp4" counts as a
                    // video.
                    val extension = file_uri.substringAfterLast(".")
                    // If the URI has no ".Statuses%2", parts[1] throws. The catch then stops the
                    // scan, and the videos collected so far are still published.
                    val parts = document.uri.toString().split(".Statuses%2F")
                    if (extension == "mp4") videoList.add(VideoStatus(parts[1], document.uri))
                }
            } catch (e: Exception) {
            }
        } else {
            try {
                val statusFiles = repository.statusesDir().listFiles()
                if (statusFiles != null && statusFiles.isNotEmpty()) {
                    Arrays.sort(statusFiles, FileComparator)
                    for (file in statusFiles) {
                        // Keeps only .mp4 files, in FileComparator order.
                        if (!file.absolutePath.endsWith(".nomedia") && file.absolutePath.endsWith(".mp4")) {
                            videoList.add(VideoStatus(file.name, Uri.fromFile(File(file.absolutePath))))
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
        // Emptying the old list also empties it for anyone still holding that reference.
        ActionConfig.videos.clear()
        ActionConfig.videos = videoList
        // postValue because this runs on an IO thread.
        videos.postValue(videoList)

    }
