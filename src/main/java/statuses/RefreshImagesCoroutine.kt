package statuses

import android.net.Uri
import android.os.Build
import comparator.FileComparator
import app.statussaver.ActionConfig
import items.ImageStatus
import java.io.File
import java.util.ArrayList
import java.util.Arrays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainViewModel.RefreshImagesCoroutine() = withContext(Dispatchers.IO) {

        val imageList = ArrayList<ImageStatus>()

        // Android 11+ lists the statuses through the document tree, older versions read the directory directly
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                for (document in repository.tree.listFiles()) {
                    val file_uri = document.uri.toString()
                    // Takes the text after the URI's last dot, or the whole URI if there is no
                    // dot. Only a lowercase "jpg" matches.
                    val extension = file_uri.substringAfterLast(".")
                    // If the URI has no ".Statuses%2", parts[1] throws. The catch below then ends
                    // the scan, and images found so far are still published.
                    val parts = document.uri.toString().split(".Statuses%2F")
                    if (extension == "jpg") imageList.add(ImageStatus(parts[1], document.uri))
                }
            } catch (e: Exception) {
            }
        } else {
            try {
                val directory = repository.statusesDir()
                val statusFiles = directory.listFiles()
                if (statusFiles != null && statusFiles.isNotEmpty()) {
                    Arrays.sort(statusFiles, FileComparator)
                    for (file in statusFiles) {
                        // Anything that is neither .nomedia nor .mp4 counts as an image here, a
                        // wider rule than the jpg-only check above.
                        if (!file.absolutePath.endsWith(".nomedia") && !file.absolutePath.endsWith(".mp4")) {
                            imageList.add(ImageStatus(file.name, Uri.fromFile(File(file.absolutePath))))
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
        // Emptying the old list also empties it for anyone still holding that reference.
        ActionConfig.images.clear()
        ActionConfig.images = imageList
        // postValue because this runs on an IO thread.
        images.postValue(imageList)
    }
