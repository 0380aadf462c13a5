/*
 * Holds shared constants and the latest media lists in one object, so every screen reads the lists
 * the loaders last replaced. targetPackage is recomputed on every read from the stored app choice.
 * Only the stored value "WsBusiness" selects the business package; any other value, or missing
 * preferences, gives the regular one.
 */
package app.statussaver

import items.ImageStatus
import items.VideoStatus
import media.MediaItem

/**
 * App-wide constants and the last lists the loaders produced. The lists are written by the
 * loaders in `statuses` (and by MainViewModel for the saved files) and read by the tabs and the
 * viewers.
 */
object ActionConfig {
    const val TAG: String = "StatusSaverInfo"
    const val logTag: String = TAG

    /** Request code of the storage permission request below API 30. */
    const val PERMISSION_REQUEST: Int = 1

    const val whatsAppPackage: String = "com.whatsapp"
    const val businessPackage: String = "com.whatsapp.w4b"

    /** Package of the chat app chosen in the toolbar ("WA" or "WsBusiness"); repost goes there. */
    val targetPackage: String
        get() = if (StatusPrefs.preferences?.getString(StatusPrefs.KEY_SELECTED_APP, "WA") == "WsBusiness")
            /**
             * With preferences null, the ?. chain yields null, which never equals "WsBusiness", so
             * whatsAppPackage is returned.
             */
            businessPackage else whatsAppPackage

    /** Image statuses of the chosen app, as last listed by RefreshImagesCoroutine. */
    var images: ArrayList<ImageStatus> = ArrayList()

    /** Video statuses of the chosen app, as last listed by RefreshVideosCoroutine. */
    var videos: ArrayList<VideoStatus?> = ArrayList()

    /** Files in the app's save folders, as last listed by MainViewModel. */
    var savedItems: ArrayList<MediaItem> = ArrayList()

    /** File names of [savedItems]; a status whose name is here shows as already saved. */
    var savedNames: HashSet<String> = HashSet()
}
