package items

import android.net.Uri

/**
 * One video status of the chosen chat app: its file name and the Uri it is played and saved from.
 * The Videos tab lists these.
 */
class VideoStatus(
    @JvmField val name: String,
    @JvmField val path: Uri,
)
