/*
 * Receives media scanner callbacks for a deleted video and ignores both, so the scan has no
 * follow-up work.
 */
package app.listeners

import android.media.MediaScannerConnection
import android.net.Uri

class VideoMediaScanListener: MediaScannerConnection.MediaScannerConnectionClient {

    override fun onScanCompleted(str: String, uri: Uri) {

    }

    override fun onMediaScannerConnected() {

    }

}
