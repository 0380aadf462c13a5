/*
 * Reads keyword and selected-app strings from one private SharedPreferences file, created on first
 * use and cached in the preferences field.
 */
package app.statussaver

import android.content.Context
import android.content.SharedPreferences
import utils.ActivityUtils

object StatusPrefs {
    val whatsAppKey: String = "keywhats"
    val businessKey: String = "keywsbusiness"
    val KEY_SELECTED_APP: String = "selects"
    var preferences: SharedPreferences? = null

        /**
         * Caches the application context's preferences, so later calls ignore which context is
         * passed.
         */
        fun getPreferences(context: Context): SharedPreferences {
            if (preferences == null) {
                preferences = context.applicationContext.getSharedPreferences("WhatsAppData", Context.MODE_PRIVATE)
            }
            return preferences!!
        }

        /**
         * A missing key yields the empty string, which ClickRouter kind 0 treats as unset.
         */
        fun getWhatsAppKeyword(context: Context): String? {
            val preferences = getPreferences(context)
            return preferences.getString(whatsAppKey, "")
        }
        fun getBusinessKeyword(context: Context): String? {
            val preferences = getPreferences(context)
            return preferences.getString(businessKey, "")
        }
        /**
         * The default for a missing key is chosen at call time: "WA" when the non-business package
         * is installed, otherwise "WsBusiness". A stored value always wins.
         */
        fun getSelectedApp(context: Context): String? {
            val preferences = getPreferences(context)
            val app = if (ActivityUtils.isPackageExist(context, "com.whatsapp")) "WA" else "WsBusiness"
            return preferences.getString(KEY_SELECTED_APP, app)

        }

}
