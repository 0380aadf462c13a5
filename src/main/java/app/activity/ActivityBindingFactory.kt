/*
 * Builds a value on demand for one target object, picked by an integer kind fixed at construction.
 * Calling the function runs bind and casts the result to T. Kinds 0 to 5 cast the target to a
 * specific activity, apply the language code saved in the app's private preferences, and return
 * that screen's inflated view binding. Kind 6 inflates a fragment binding without touching the
 * locale. Kinds 7 and 8 run a side effect and return null, and every other kind returns the result
 * of a call on the cast target. Each branch casts blindly, so target and kind must be paired
 * correctly.
 */
package app.activity

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.activity.ComponentActivity
import app.databinding.CountryPickerBinding
import app.databinding.ListItemBinding
import app.databinding.LoadingBinding
import app.databinding.PlayerItemBinding
import app.databinding.SearchBinding
import app.databinding.SettingsActivityBinding
import app.databinding.TabbedPagerBinding
import com.criteo.publisher.CriteoInterstitialActivity
import com.criteo.publisher.F_2
import com.example.statussaver.view.MainActivity
import com.example.statussaver.view.StartActivity
import com.example.statussaver.view.activity.ImageShowActivity
import com.example.statussaver.view.activity.SelectLanguageActivity
import com.example.statussaver.view.activity.SettingsActivity
import com.example.statussaver.view.activity.VideoShowActivity
import com.renlarix.sdk.RenlaRixBannerAd
import com.renlarix.sdk.RenlaRixInterstitialAd
import com.renlarix.sdk.RenlaRixOmniAd
import com.renlarix.sdk.RenlaRixRewardedAd
import com.renlarix.sdk.vast.VastAdRenderer
import java.util.Locale
import whatsapp.WhatsAppFragment

/**
 * Implements a zero-argument function type, so an instance fits wherever a lazy initializer or
 * supplier is expected. T must match what the chosen kind returns, and the kinds that return null
 * only suit a nullable T.
 */
class ActivityBindingFactory<T>(private val target: Any, private val kind: Int) : () -> T {

    /**
     * Language code used when no "code" entry is stored, so a fresh install resolves to
     * Locale("en").
     */
    private val defaultValue = "en"

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = bind() as T

    /**
     * Each locale branch repeats the same sequence: read code, set the process default, change the
     * activity's configuration, push it to resources, then inflate.
     */
    private fun bind(): Any? =
        when (kind) {
            0 -> {
                target as MainActivity
                // The preferences file is named after the package, so every locale branch reads
                // the same "code" entry.
                val prefs: SharedPreferences = target.getSharedPreferences(target.packageName, Context.MODE_PRIVATE)
                val configuration: Configuration = target.resources.configuration
                // The stored string becomes the locale's language, for example "fr" gives
                // Locale("fr"); with nothing stored the default makes it Locale("en").
                val locale = Locale(prefs.getString("code", defaultValue)) //get language from SharedPrefs here
                Locale.setDefault(locale)
                configuration.setLocale(locale)
                target.createConfigurationContext(configuration)
                // Inflation comes only after updateConfiguration, so strings resolved while
                // inflating come from the stored language; inflating first would show the previous
                // locale's text.
                target.resources.updateConfiguration(configuration, target.resources.displayMetrics)

                TabbedPagerBinding.inflate(target.layoutInflater)
            }
            // Same locale steps as kind 0, then returns the loading layout's binding.
            1 -> {
                target as StartActivity
                val prefs: SharedPreferences = target.getSharedPreferences(
                    target.packageName, Context.MODE_PRIVATE
                )
                val configuration: Configuration = target.resources.configuration
                val locale = Locale(
                    prefs.getString("code", defaultValue)
                ) //get language from SharedPrefs here
                Locale.setDefault(locale)
                configuration.setLocale(locale)
                target.createConfigurationContext(configuration)
                target.resources.updateConfiguration(configuration, target.resources.displayMetrics)

                LoadingBinding.inflate(target.layoutInflater)
            }
            // Same locale steps, then returns ListItemBinding for the image viewer.
            2 -> {
                target as ImageShowActivity
                val prefs: SharedPreferences =
                    target.getSharedPreferences(target.packageName, Context.MODE_PRIVATE)
                val configuration: Configuration = target.resources.configuration
                val locale = Locale(
                    prefs.getString("code", defaultValue)
                ) //get language from SharedPrefs here
                Locale.setDefault(locale)
                configuration.setLocale(locale)
                target.createConfigurationContext(configuration)
                target.resources.updateConfiguration(configuration, target.resources.displayMetrics)

                ListItemBinding.inflate(target.layoutInflater)
            }
            // Same locale steps, and it also records the resolved language on the activity.
            3 -> {
                target as SelectLanguageActivity
                val prefs: SharedPreferences = target.getSharedPreferences(
                    target.packageName, Context.MODE_PRIVATE
                )
                val configuration: Configuration = target.resources.configuration
                val locale = Locale(
                    prefs.getString("code", defaultValue)
                ) //get language from SharedPrefs here
                // Taken from the Locale rather than the raw preference, so with nothing stored it
                // is "en".
                target.currentLanguage = locale.language
                Locale.setDefault(locale)
                configuration.setLocale(locale)
                target.createConfigurationContext(configuration)
                target.resources.updateConfiguration(configuration, target.resources.displayMetrics)

                SearchBinding.inflate(target.layoutInflater)
            }
            // Same locale steps, then returns the settings binding.
            4 -> {
                target as SettingsActivity
                val prefs: SharedPreferences = target.getSharedPreferences(
                    target.packageName, Context.MODE_PRIVATE
                )
                val configuration: Configuration = target.resources.configuration
                val locale = Locale(
                    prefs.getString("code", defaultValue)
                ) //get language from SharedPrefs here
                Locale.setDefault(locale)
                configuration.setLocale(locale)
                target.createConfigurationContext(configuration)
                target.resources.updateConfiguration(configuration, target.resources.displayMetrics)

                SettingsActivityBinding.inflate(target.layoutInflater)
            }
            // Same locale steps, then returns PlayerItemBinding for the video viewer.
            5 -> {
                target as VideoShowActivity
                val prefs: SharedPreferences =
                    target.getSharedPreferences(target.packageName, Context.MODE_PRIVATE)
                val configuration: Configuration = target.resources.configuration
                val locale = Locale(
                    prefs.getString("code", defaultValue)
                ) //get language from SharedPrefs here
                Locale.setDefault(locale)
                configuration.setLocale(locale)
                target.createConfigurationContext(configuration)
                target.resources.updateConfiguration(configuration, target.resources.displayMetrics)

                PlayerItemBinding.inflate(target.layoutInflater)
            }
            // No locale change here; the fragment's own layout inflater is used.
            6 -> {
                target as WhatsAppFragment
                CountryPickerBinding.inflate(target.layoutInflater)
            }
            // reportFullyDrawn tells the system the activity has finished drawing its content; the
            // branch then yields null.
            7 -> {
                (target as ComponentActivity).reportFullyDrawn()
                null
            }
            // Calls a(false) on the target and yields null.
            8 -> {
                (target as CriteoInterstitialActivity).a(false)
                null
            }
            // From here each branch returns whatever the target's call gives. Any kind above 13,
            // and any negative kind, falls to else, so a mismatched target there throws
            // ClassCastException.
            9 -> (target as F_2).a()
            10 -> RenlaRixBannerAd.c(target as RenlaRixBannerAd)
            11 -> RenlaRixInterstitialAd.d(target as RenlaRixInterstitialAd)
            12 -> RenlaRixOmniAd.f(target as RenlaRixOmniAd)
            13 -> RenlaRixRewardedAd.c(target as RenlaRixRewardedAd)
            else -> VastAdRenderer.a(target as VastAdRenderer)
        }
}
