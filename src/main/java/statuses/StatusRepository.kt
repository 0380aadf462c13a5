/*
 * Resolves the chosen chat app's status source and save folder from StatusPrefs on every call.
 * Newer devices use a granted document tree, older ones a direct File path, and saved files go to
 * a folder under Pictures.
 */
package statuses

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.documentfile.provider.DocumentFile
import app.statussaver.StatusFileSaver
import app.statussaver.StatusPrefs
import java.io.File

/**
 * Where the statuses of the chosen chat app are read from, and where saved ones are kept.
 * The chosen app ("WA" or "WsBusiness") is read on every call, so switching apps switches folders.
 */
class StatusRepository(private val context: Context) {

    /**
     * Only the exact value "WA" selects WhatsApp; any other value, including null, uses the
     * Business locations.
     */
    private fun isWhatsApp(): Boolean = StatusPrefs.getSelectedApp(context) == "WA"

    /**
     * API 30+: the `.Statuses` document tree the user granted for the chosen app (stored by
     * BaseActivity under its key). Throws when no tree is stored for that app.
     */
    val tree: DocumentFile
        get() {
            val stored = if (isWhatsApp()) StatusPrefs.getWhatsAppKeyword(context) else StatusPrefs.getBusinessKeyword(context)
            // Callers must be ready for IllegalStateException when nothing was granted for the
            // chosen app.
            if (stored.isNullOrEmpty()) throw IllegalStateException("No .Statuses folder granted for the chosen app")
            return DocumentFile.fromTreeUri(context, Uri.parse(stored))
                ?: throw IllegalStateException("Cannot open the .Statuses tree $stored")
        }

    /**
     * Below API 30: the chosen app's `.Statuses` folder, read directly. Newer WhatsApp versions
     * keep it under Android/media, older ones at the storage root; the first that exists wins.
     */
    fun statusesDir(): File {
        val root = Environment.getExternalStorageDirectory()
        val candidates = if (isWhatsApp()) listOf(
            "Android/media/com.whatsapp/WhatsApp/Media/.Statuses",
            "WhatsApp/Media/.Statuses",
        ) else listOf(
            "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses",
            "WhatsApp Business/Media/.Statuses",
        )
        val dirs = candidates.map { File(root, it) }
        // When neither folder exists, the last candidate is returned: the path at the storage
        // root. The result may therefore not exist, and callers must check it.
        return dirs.firstOrNull { it.isDirectory } ?: dirs.last()
    }

    /** The folder StatusFileSaver saves the chosen app's statuses into. */
    fun savedDir(): File =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), StatusFileSaver.getSaveFolder(context))
}
