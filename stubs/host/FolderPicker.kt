// Stand-in for the system folder picker (DocumentsUI) that answers ACTION_OPEN_DOCUMENT_TREE: the
// user picks a folder of primary shared storage, and the picker returns its tree URI of
// StorageDocumentsProvider, with read/write and persistable grants.
// Test hook: answer(startedIntent[, path]) gives the result Intent; the test delivers it with
// shadowOf(activity).receiveResult(startedIntent, Activity.RESULT_OK, answer).
package host

import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract

object FolderPicker {

    /** The tree URI of [path] (below primary shared storage), as the picker returns it. */
    @JvmStatic
    fun treeUri(path: String): Uri =
        DocumentsContract.buildTreeDocumentUri(StorageDocumentsProvider.AUTHORITY, "primary:$path")

    /**
     * The result of [request] when the user picks [path]; with no path, the user keeps the folder
     * the picker opened at (the request's initial URI).
     */
    @JvmStatic
    @JvmOverloads
    fun answer(request: Intent, path: String? = null): Intent {
        require(request.action == Intent.ACTION_OPEN_DOCUMENT_TREE) { "not a folder pick: ${request.action}" }
        val picked = path ?: request.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri::class.java)
            ?.let { DocumentsContract.getDocumentId(it).substringAfter(':') } ?: ""
        return Intent().setData(treeUri(picked)).addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
        )
    }
}
