// Stand-in for Android's MediaProvider (authority "media"), which Robolectric lacks (its insert
// returns a made-up URI whose writes are dropped). insert() makes the file MediaStore would make,
// <shared storage>/<RELATIVE_PATH>/<DISPLAY_NAME>, and returns a content URI whose
// openFile/openOutputStream write that file; update (e.g. IS_PENDING) is accepted.
// Test hook: Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY).
package host

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException

class MediaStoreProvider : ContentProvider() {

    private val files = HashMap<Long, File>()

    override fun onCreate(): Boolean = true

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val name = values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: return null
        val path = (values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) ?: Environment.DIRECTORY_PICTURES).trim('/')
        val dir = File(Environment.getExternalStoragePublicDirectory(path.substringBefore('/')), path.substringAfter('/', ""))
        dir.mkdirs()
        val file = File(dir, name)
        file.createNewFile()
        val id = files.size + 1L
        files[id] = file
        return ContentUris.withAppendedId(uri, id)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = files[ContentUris.parseId(uri)] ?: throw FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int =
        if (files.containsKey(ContentUris.parseId(uri))) 1 else 0

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int = 0
}
