/*
 * Answers Android platform version checks, including whether a preview build counts as Android 12.
 */
package app.sdk.version

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object BuildVersions {
    val MIN_VERSION: Int = 0
    /**
     * SdkExtensions exists only from API level R on, so every extension query is guarded by
     * SDK_INT >= R.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionVersionHelper.queryExtensionVersion(Build.VERSION_CODES.R)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionVersionHelper.queryExtensionVersion(Build.VERSION_CODES.S)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionVersionHelper.queryExtensionVersion(Build.VERSION_CODES.TIRAMISU)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionVersionHelper.queryExtensionVersion(SdkExtensions.AD_SERVICES)
        }
    }

    internal object ExtensionVersionHelper {
        fun queryExtensionVersion(extension: Int): Int {
            return SdkExtensions.getExtensionVersion(extension)
        }
    }

    /**
     * Returns false on release builds, whose codename is REL. Otherwise it compares the codenames
     * case-insensitively by string order, so build codename Tiramisu against S gives true because
     * T sorts after S.
     */
    fun isPreReleaseAtLeast(codename: String, buildCodename: String): Boolean {
        if ("REL" == buildCodename) {
            // This is a release build.
            return false
        }
        return buildCodename.uppercase(Locale.ROOT).compareTo(codename.uppercase(Locale.ROOT)) >= 0
    }

    /**
     * True on S or later. On R it is true only if the preview codename sorts at or after S, so
     * CODENAME S gives true and REL gives false. Below R it is false.
     */
    val isAtLeastAndroid12: Boolean
        get() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return true
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return isPreReleaseAtLeast("S", Build.VERSION.CODENAME)
            }
            return false
        }
}
