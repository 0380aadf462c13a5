package com.zalbeto.utils

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.telephony.TelephonyManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zalbeto.ResourceIds
import com.zalbeto.utils.dialogs.SelectLanguageDialog
import java.util.HashSet
import java.util.Locale
import android.preference.PreferenceManager

class LocaleUtils
{
    companion object
    {
        private const val DEFAULT_LANG = "en"
        private const val SELECTED_LANGUAGE = "LocaleUtils.menuLangauge"
        private const val SYSTEM_LOCALE = "system_locale"

        /**
         * select by user default language
         */
        fun setLocale(context: Context): Context?
        {
            return updateContextWithLocale(context, getAppLanguage(context, getPersistedData(context)))
        }

        /**
         * Set app language
         *
         * @param lang language code
         * @param force change the language even if it is already in use
         */
        fun setLocale(context: Context, lang: String, force: Boolean)
        {
            val langCode = getLocaleLang(context, lang, force)
            val toLang = getAppLanguage(context, langCode)
            // Choosing SYSTEM_LOCALE is stored even when the device language is already in use,
            // so the app goes on following the device.
            if (shouldChangeLang(force, toLang) || StringUtils.equalsIgnoreCase(langCode, SYSTEM_LOCALE))
            {
                // Storing SYSTEM_LOCALE when it was selected keeps the language following the
                // device. toLang is non-null here because langCode is non-null and getAppLanguage
                // returns either it or a resolved system language.
                persist(context, if (StringUtils.equalsIgnoreCase(langCode, SYSTEM_LOCALE)) SYSTEM_LOCALE else toLang!!)
            }
        }

        // Entries of languageValues are "lang" or "lang_COUNTRY". A language listed once maps to
        // the bare language. A language listed several times needs the system country to match one
        // of its entries, otherwise DEFAULT_LANG is used. E.g. with "en", "pt_BR", "pt_PT": system
        // pt-BR gives "pt_BR", pt-AO gives "en".
        private fun getAppLangBySystemLocale(context: Context, sysLocale: Locale): String
        {
            val resources = context.resources

            //Get supported languages
            val languages = resources.getStringArray(ResourceIds.array.languageValues)
            val langMap = mutableMapOf<String, MutableSet<String>>()

            for (language in languages)
            {
                language.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let {
                    val countries = langMap[it[0]] ?: HashSet()
                    // An entry without a country adds "" so it still counts as one variant of the
                    // language.
                    countries.add(if (it.size > 1) it[1] else "")
                    langMap[it[0]] = countries
                }
            }

            var sysLang = DEFAULT_LANG

            if (langMap.containsKey(sysLocale.language))
            {
                if (langMap[sysLocale.language]!!.isNotEmpty())
                {
                    if (langMap[sysLocale.language]!!.size > 1)
                    {
                        if (langMap[sysLocale.language]!!.contains(sysLocale.country))
                        {
                            sysLang = sysLocale.language + "_" + sysLocale.country
                        }
                    }
                    else
                    {
                        sysLang = sysLocale.language
                    }
                }
            }

            return sysLang
        }

        /**
         * Check if selected language is default and transform to device language
         *
         * @param context
         * @param languageFromPref
         */
        private fun getAppLanguage(context: Context, languageFromPref: String?): String?
        {
            // This comparison is case-sensitive, unlike the other SYSTEM_LOCALE checks, which
            // ignore case.
            return if (languageFromPref.equals(SYSTEM_LOCALE, ignoreCase = false)) getAppLangBySystemLocale(context, getSystemLocale()) else languageFromPref
        }

        /**
         * select the local by language name
         *
         * @param language
         * @return
         */
        private fun getLocaleByLanguage(language: String?): Locale
        {
            // The "_" form becomes language and country, e.g. "pt_BR" gives Locale("pt", "BR").
            return if (language!!.contains("_"))
            {
                val countryLang = language.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                Locale(countryLang[0], countryLang[1])
            }
            else
            {
                Locale(language)
            }
        }

        /**
         * Select user language
         *
         * @param context
         * @param langCode
         * @param force take langCode even when the stored choice is the system locale
         * @return selected lang
         */
        private fun getLocaleLang(context: Context, langCode: String, force: Boolean): String
        {
            // Unless forced, a stored system-locale choice is kept and langCode is ignored.
            return if (force || !StringUtils.equalsIgnoreCase(getPersistedData(context), SYSTEM_LOCALE)) langCode else SYSTEM_LOCALE
        }

        /**
         * get persisted language
         *
         * @param context
         * @return language
         */
        private fun getPersistedData(context: Context): String?
        {
            return PreferenceManager.getDefaultSharedPreferences(if (context.applicationContext != null) context.applicationContext else context).getString(SELECTED_LANGUAGE, SYSTEM_LOCALE)
        }

        /**
         * save the lang in prefs
         */
        private fun persist(context: Context, language: String)
        {
            val preferences = PreferenceManager.getDefaultSharedPreferences(if (context.applicationContext != null) context.applicationContext else context)
            preferences.edit().apply {
                putString(SELECTED_LANGUAGE, language)
                // commit writes synchronously, so the value is stored before setLocale returns.
                commit()
            }
        }

        /**
         * Check if should change the app language
         *
         * @param force change the language even if it is already in use
         * @param toLang
         *
         * @return
         */
        private fun shouldChangeLang(force: Boolean, toLang: String?): Boolean
        {
            // Matches both stored forms against the default locale, e.g. "pt" and "pt_BR" for
            // pt-BR. Forcing skips the check.
            return force || (!StringUtils.equalsIgnoreCase(Locale.getDefault().language, toLang) && !StringUtils.equalsIgnoreCase(Locale.getDefault().language + "_" + Locale.getDefault().country, toLang))
        }

        /**
         * change the context lang
         *
         * @param ctx context
         * @param lang language code
         * @return updated context
         */
        private fun updateContextWithLocale(ctx: Context, lang: String?): Context?
        {
            var context: Context? = ctx

            //Check for device and app language
            if (shouldChangeLang(false, lang))
            {
                context = updateResources(ctx, lang)
            }

            return context
        }

        /**
         * Updates context resources for api >= 24
         *
         * @param context
         * @param language
         * @return
         */
        @TargetApi(Build.VERSION_CODES.N)
        private fun updateResources(context: Context, language: String?): Context?
        {
            val locale = getLocaleByLanguage(language)
            // This also changes the process-wide default locale, which shouldChangeLang compares
            // against afterwards.
            Locale.setDefault(locale)
            val configuration = context.resources.configuration
            configuration.setLocale(locale)
            configuration.setLayoutDirection(locale)
            return context.createConfigurationContext(configuration)
        }

        /**
         * Updates context resources for api < 24
         *
         * @param context
         * @param language
         * @return
         */
        private fun updateResourcesLegacy(context: Context, language: String?): Context
        {
            val locale = getLocaleByLanguage(language)
            Locale.setDefault(locale)
            val resources = context.resources
            val configuration = resources.configuration
            configuration.locale = locale
            configuration.setLayoutDirection(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
            return context
        }

        fun getLocale(context: Context): Locale
        {
            return getLocaleByLanguage(getAppLanguage(context, getPersistedData(context)))
        }

        /**
         *
         * @param context
         * @return get current user country
         */
        fun getUserCountry(context: Context): String?
        {
            try
            {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val simCountry = tm.simCountryIso
                // SIM country comes first, then the network country except on CDMA, then the
                // configured locale's country, which may be empty.
                if (simCountry != null && simCountry.length == 2)
                { // SIM country code is available
                    // Locale.ROOT keeps the lower-casing independent of the user's locale.
                    return simCountry.lowercase(Locale.ROOT)
                } else if (tm.phoneType != TelephonyManager.PHONE_TYPE_CDMA)
                { // the network country is not used on CDMA phones
                    val networkCountry = tm.networkCountryIso
                    if (networkCountry != null && networkCountry.length == 2)
                    {
                        return networkCountry.lowercase(Locale.ROOT)
                    }

                }
            }
            catch (ignored: Exception)
            {
            }

            return context.resources.configuration.locale.country
        }

        fun isRTL(context: Context): Boolean
        {
            return context.applicationContext.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        }

        fun getSystemLocale(): Locale
        {
            // Resources.getSystem() reflects the device configuration, not locale overrides
            // applied to app contexts.
            val config = Resources.getSystem().configuration
            // Configuration.locales requires API 24.
            return config.locales.get(0)!!
        }

        fun isSystemLocale(context: Context): Boolean
        {
            return StringUtils.equalsIgnoreCase(getPersistedData(context), SYSTEM_LOCALE)
        }

        fun showSelectLanguageDialog(activity: FragmentActivity)
        {
            SelectLanguageDialog().show(activity.supportFragmentManager, "selectLanguageDialog")
        }
    }
}
