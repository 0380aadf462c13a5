/*
 * Stateless helpers called from Java and Kotlin. Sharing runs shareFile or shareToApp, then
 * shareIntent, which picks the MIME type and converts the Uri in shareableUri. shareableUri asks
 * findMediaRow for a MediaStore row before falling back to FileProvider. Null contexts and failed
 * system calls end in a toast, false or null, never in an exception to the caller.
 */
package utils

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import app.statussaver.ActionConfig
import java.io.File

/**
 * Small helpers shared by the screens: toasts, logging, installed-app and network checks, sharing
 * a status file and finding the MediaStore row of a saved file.
 */
object ActivityUtils {

    @JvmStatic
    fun log(message: String) {
        Log.d(ActionConfig.TAG, message)
    }

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        if (context == null) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** True when the package (for example "com.whatsapp") is installed on the device. */
    @JvmStatic
    fun isPackageExist(context: Context?, packageName: String): Boolean {
        if (context == null) return false
        return try {
            // NameNotFoundException is the only failure turned into false.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * True when the activity is still usable and the device has a connected network, the
     * condition for trying an interstitial before a save.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context?, activity: Activity?): Boolean {
        // A finishing activity counts as offline, so no ad is started on a closing screen.
        if (context == null || activity == null || activity.isFinishing) return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = manager.activeNetwork
        if (network != null) {
            val capabilities = manager.getNetworkCapabilities(network)
            if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return true
        }
        // Reached when there is no active network or it lacks the internet capability. The older
        // connected flag then decides, so either check alone can return true.
        @Suppress("DEPRECATION")
        val info = manager.activeNetworkInfo
        @Suppress("DEPRECATION")
        return info != null && info.isConnected
    }

    /** Hands the file to the system share sheet. */
    @JvmStatic
    fun shareFile(activity: Activity, uri: Uri) {
        val intent = shareIntent(activity, uri)
        try {
            // Failures such as no matching activity are turned into a toast.
            activity.startActivity(Intent.createChooser(intent, "Share via"))
        } catch (e: Exception) {
            showToast(activity, "No app can share this file")
        }
    }

    /** Hands the file straight to one app (the chosen chat app), or toasts if it is missing. */
    @JvmStatic
    fun shareToApp(activity: Activity, uri: Uri, packageName: String) {
        if (!isPackageExist(activity, packageName)) {
            showToast(activity, "App not installed")
            return
        }
        // setPackage restricts delivery to that one app; a missing handler still lands in the
        // catch.
        val intent = shareIntent(activity, uri).setPackage(packageName)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            showToast(activity, "App not installed")
        }
    }

    private fun shareIntent(context: Context, uri: Uri): Intent {
        val type = if (uri.toString().endsWith(".mp4")) "video/*" else "image/*"
        return Intent(Intent.ACTION_SEND)
            .setType(type)
            .putExtra(Intent.EXTRA_STREAM, shareableUri(context, uri))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /**
     * A plain path of a saved file is shared through its MediaStore row when it has one, else
     * through the app's FileProvider ("<package>.provider").
     */
    private fun shareableUri(context: Context, uri: Uri): Uri {
        val path = uri.path
        // Only scheme-less Uris, such as one parsed from "/storage/.../a.jpg", are converted;
        // content: and file: Uris are returned unchanged.
        if (uri.scheme == null && path != null) {
            val row = if (path.endsWith(".mp4")) getVideoContentUri(context, path) else getImageContentUri(context, path)
            if (row != null) return row
            return try {
                // getUriForFile throws IllegalArgumentException for a path outside the provider's
                // configured roots, and that falls back to a file: Uri.
                FileProvider.getUriForFile(context, context.packageName + ".provider", File(path))
            } catch (e: IllegalArgumentException) {
                Uri.fromFile(File(path))
            }
        }
        return uri
    }

    /** MediaStore row of an image file given by absolute path, or null when it is not indexed. */
    @JvmStatic
    fun getImageContentUri(context: Context, filePath: String): Uri? =
        findMediaRow(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, filePath)

    /** MediaStore row of a video file given by absolute path, or null when it is not indexed. */
    @JvmStatic
    fun getVideoContentUri(context: Context, filePath: String): Uri? =
        findMediaRow(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, filePath)

    @Suppress("DEPRECATION")
    private fun findMediaRow(context: Context, table: Uri, filePath: String): Uri? {
        return try {
            // Looks up the DATA column for an exact path match. If the first row has _ID 42, the
            // result is the table Uri with 42 appended. Errors and unindexed files give null.
            context.contentResolver.query(
                table, arrayOf(MediaStore.MediaColumns._ID),
                MediaStore.MediaColumns.DATA + "=?", arrayOf(filePath), null
            )?.use { cursor ->
                if (cursor.moveToFirst()) ContentUris.withAppendedId(table, cursor.getLong(0)) else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
