package media

/**
 * One file already saved by the app (image or video), as listed on the Saved tab: its absolute
 * path and its file name.
 */
class MediaItem(
    @JvmField val path: String,
    @JvmField val name: String,
)
