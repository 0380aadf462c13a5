package app.statussaver

import android.media.MediaScannerConnection
import android.net.Uri

/**
 * Both callbacks ignore their arguments, so the outcome of a scan is never reported.
 */
class MediaScanCallback : MediaScannerConnection.MediaScannerConnectionClient {

    override fun onMediaScannerConnected() {}

    // The uri is null when the scan failed
    override fun onScanCompleted(s: String, uri: Uri?) {}
}
