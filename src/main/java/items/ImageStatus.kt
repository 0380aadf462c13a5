package items

import android.net.Uri

/**
 * One image status of the chosen chat app: its file name (as shown in the `.Statuses` folder) and
 * the Uri it is read from. The Images tab lists these, and saving copies [uri] under [fileName].
 */
class ImageStatus(
    @JvmField val fileName: String,
    @JvmField val uri: Uri,
)
