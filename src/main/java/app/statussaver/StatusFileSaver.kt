/*
 * Copies a status image or video from a content Uri into a Pictures subfolder whose name depends
 * on StatusPrefs.getSelectedApp. Images are decoded to a Bitmap and written as JPEG, either
 * through a MediaStore insert on Android 11 and above or by direct file write below it. Videos are
 * byte-copied either to a plain file followed by a media scan, or into a MediaStore row kept
 * pending until the copy ends. Each path reports success with a Toast, so callers need a thread
 * that can show one.
 */
package app.statussaver

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object StatusFileSaver {
    /**
     * The result starts with a slash and is appended straight to DIRECTORY_PICTURES, giving
     * "Pictures/StatusSaver/Wa Saved Statuses". Any selected value other than "WA", including
     * null, picks the business folder.
     */
    fun getSaveFolder(context: Context): String {
        return if (StatusPrefs.getSelectedApp(context) == "WA")
            "/StatusSaver/Wa Saved Statuses" else "/StatusSaver/Wa Business Saved Statuses"
    }

    /**
     * The whole image is decoded before a destination is chosen, and it is always re-encoded as
     * JPEG at quality 100, whatever the source format. A failure anywhere ends silently in the
     * empty catch, with no Toast.
     */
    @JvmStatic
    fun saveImage(context: Context, uri: Uri, fileName: String?) {
        try {
            val imageBitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
            var fos: OutputStream? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val resolver = context.contentResolver
                if (resolver != null) {
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                        put(
                            MediaStore.MediaColumns.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES + getSaveFolder(context)
                        )
                    }
                    resolver.run {
                        // insert returns null when no row can be created; fos then stays null and
                        // the method returns below.
                        val imageUri = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                        fos = imageUri?.let { openOutputStream(it) }
                    }
                }
            } else {
                val imagesDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES + getSaveFolder(context)
                )
                // If the folder cannot be created, FileOutputStream throws and the catch ends the
                // save.
                if (!imagesDir.exists()) {
                    imagesDir.mkdirs()
                }
                val image = File(imagesDir, fileName)
                fos = FileOutputStream(image)
            }
            // Returning here when no stream was opened skips both the write and the Toast.
            val saveStream = fos ?: return
            // use closes the stream even if compress throws.
            saveStream.use { outputStream ->
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                Toast.makeText(context, "Saved Image Status ", Toast.LENGTH_SHORT).show()
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Uses File APIs under the same Pictures subfolder. Only IOException is caught, so other
     * exceptions reach the caller.
     */
    @JvmStatic
    fun saveVideoFile(context: Context, uri: Uri, fileName: String?) {
        val downloadDirectory =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getSaveFolder(context))
        downloadDirectory.mkdirs()
        val outputFile = File(downloadDirectory.path, fileName)
        var success = false

        try {
            val inputStream = context.contentResolver.openInputStream(uri)
            val outputStream = FileOutputStream(outputFile)
            val buffer = ByteArray(1024)
            var bytesRead: Int
            if (inputStream != null) {
                // The also block stores the count before the comparison, so each pass writes
                // exactly the bytes just read; a 2,500-byte source is written as 1024, 1024 and
                // 452.
                while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                    outputStream.write(buffer, 0, bytesRead)
                }
            }
            inputStream?.close()
            outputStream.close()
            success = true
            // The scan makes the new file visible to media queries; MediaScanCallback ignores its
            // outcome, and success is already set.
            MediaScannerConnection.scanFile(
                context,
                arrayOf(outputFile.absolutePath),
                null,
                MediaScanCallback()
            )
        } catch (e: IOException) {
            Log.e("Video", "saveVideo: $e")
        }
        if (success) {
            Toast.makeText(context, "Status Saved ", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, "Error during video saving", Toast.LENGTH_LONG).show()
        }
    }


/**
 * Inserts a pending video row, then streams the source into it with an 8 KB buffer. A null from
 * insert, openFileDescriptor or openInputStream hits a !! inside the try, so it surfaces as the
 * failure Toast.
 */
@JvmStatic
fun saveVideoToMediaStore(context: Context, sourceUri: Uri, fileName: String?) {
    val values = ContentValues().apply {
        // The relative path to store the video in
        put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES +getSaveFolder(context))

        put(MediaStore.Video.Media.TITLE, fileName)
        put(MediaStore.Video.Media.DISPLAY_NAME, fileName)
        put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, so only the first is
        // divided; 5,250 ms becomes 5.
        put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
        put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis())

        // Mark the video as pending until its data has been written
        put(MediaStore.Video.Media.IS_PENDING, 1)
    }

    // Insert an empty entry in the MediaStore
    val videoUri = context.contentResolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values)

    try {
        // Open a file descriptor for the output stream
        val outputDescriptor = context.contentResolver.openFileDescriptor(videoUri!!, "w")
        val outputStream = FileOutputStream(outputDescriptor!!.fileDescriptor)

        // Open the input stream for the source video
        val inputStream = context.contentResolver.openInputStream(sourceUri)!!

        // Copy the video data from the source to the destination
        val buffer = ByteArray(8192)
        var bytesRead: Int
        while (inputStream.read(buffer).also { bytesRead = it } > 0) {
            outputStream.write(buffer, 0, bytesRead)
        }

        // Close the streams
        outputStream.close()
        inputStream.close()

        // Close the file descriptor
        outputDescriptor.close()

        // Once the video is written, we can mark it as not pending anymore
        values.clear()
        values.put(MediaStore.Video.Media.IS_PENDING, 0)
        values.put(MediaStore.Video.Media.IS_PENDING, 0)
        context.contentResolver.update(videoUri, values, null, null)
        Toast.makeText(context, "Status Saved ", Toast.LENGTH_SHORT).show()

    } catch (e: Exception) {
        Toast.makeText(context, "Status not saved due to some issue: "+e.message, Toast.LENGTH_SHORT).show()
        e.printStackTrace()
    }
}
}
