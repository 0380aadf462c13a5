/*
 * Shows a searchable vertical list of languages, where each entry has a display name, a language
 * code and a flag drawable, and rebuilds the list in every onCreate. The list and currentLanguage
 * go to LanguageAdapter, and a text watcher given this activity is attached to the search field.
 * languageList and languageAdapter are public lateinit fields, so code holding the activity can
 * reach them, but reading either before onCreate assigns it throws
 * UninitializedPropertyAccessException. Back press always leads to SettingsActivity rather than to
 * the previous back-stack entry.
 */
package com.example.statussaver.view.activity

import app.activity.ActivityBindingFactory
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.statussaver.R
import app.databinding.SearchBinding
import language.LanguageAdapter
import app.listeners.LanguageSearchWatcher
import model.LanguageItem

class SelectLanguageActivity : AppCompatActivity() {

    lateinit var languageAdapter: LanguageAdapter
    lateinit var languageList: ArrayList<LanguageItem>
    private val binding: SearchBinding by lazy(ActivityBindingFactory(this, 0x3))

    /**
     * Nothing in this class reassigns it, so the adapter is always constructed with "en".
     */
    var currentLanguage: String = "en"

    override fun onBackPressed() {
        // Starts SettingsActivity with no intent flags instead of calling super, so back lands on
        // Settings even if this screen was opened from somewhere else. finishAfterTransition lets
        // an exit transition play before closing.
        val i = Intent(this, SettingsActivity::class.java)
        startActivity(i)
        this.finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        // Set up language list
        languageList = ArrayList()
        languageList.clear()
        // English comes first and the rest follow in alphabetical order of display name. The
        // second value is the language code; iw and in are the legacy codes that java.util.Locale
        // has long used for Hebrew and Indonesian. The third value is a flag drawable resource.
        languageList.add(LanguageItem("English", "en", R.drawable.flag_en))
        languageList.add(LanguageItem("Africians", "af", R.drawable.flag_af))
        languageList.add(LanguageItem("Arabic", "ar", R.drawable.flag_ar))
        languageList.add(LanguageItem("Bengali", "bn", R.drawable.flag_bn))
        languageList.add(LanguageItem("Bhojpuri", "bh", R.drawable.flag_bh))
        languageList.add(LanguageItem("Bulgarian", "bg", R.drawable.flag_bg))
        languageList.add(LanguageItem("Chineese", "zh", R.drawable.flag_zh))
        languageList.add(LanguageItem("Czech", "cs", R.drawable.flag_cs))
        languageList.add(LanguageItem("Danish", "da", R.drawable.flag_da))
        languageList.add(LanguageItem("Dutch", "nl", R.drawable.flag_nl))
        languageList.add(LanguageItem("Filpino", "fil", R.drawable.flag_fil))
        languageList.add(LanguageItem("Finnish", "fi", R.drawable.flag_fi))
        languageList.add(LanguageItem("French", "fr", R.drawable.flag_fr))
        languageList.add(LanguageItem("German", "de", R.drawable.flag_de))
        languageList.add(LanguageItem("Greek", "el", R.drawable.flag_el))
        languageList.add(LanguageItem("Guarani", "gn", R.drawable.flag_gn))
        languageList.add(LanguageItem("Hausa", "ha", R.drawable.flag_ha))
        languageList.add(LanguageItem("Hebrew", "iw", R.drawable.flag_iw))
        languageList.add(LanguageItem("Hindi", "hi", R.drawable.flag_bh))
        languageList.add(LanguageItem("Hungarian", "hu", R.drawable.flag_hu))
        languageList.add(LanguageItem("Indonesian", "in", R.drawable.flag_in))
        languageList.add(LanguageItem("Italian", "it", R.drawable.flag_it))
        languageList.add(LanguageItem("Japanese", "ja", R.drawable.flag_ja))
        languageList.add(LanguageItem("Korean", "ko", R.drawable.flag_ko))
        languageList.add(LanguageItem("Malay", "ms", R.drawable.flag_ms))
        languageList.add(LanguageItem("Marathi", "mr", R.drawable.flag_bh))
        languageList.add(LanguageItem("Myanmar (Burmese)", "my", R.drawable.flag_my))
        languageList.add(LanguageItem("Persian", "fa", R.drawable.flag_fa))
        languageList.add(LanguageItem("Polish", "pl", R.drawable.flag_pl))
        languageList.add(LanguageItem("Portuguese", "pt", R.drawable.flag_pt))
        languageList.add(LanguageItem("Romanian", "ro", R.drawable.flag_ro))
        languageList.add(LanguageItem("Russian", "ru", R.drawable.flag_ru))
        languageList.add(LanguageItem("Serbian", "sr", R.drawable.flag_sr))
        languageList.add(LanguageItem("Spanish", "es", R.drawable.flag_es))
        languageList.add(LanguageItem("Swedish", "sv", R.drawable.flag_sv))
        languageList.add(LanguageItem("Tamil", "ta", R.drawable.flag_bh))
        languageList.add(LanguageItem("Telugu", "te", R.drawable.flag_bh))
        languageList.add(LanguageItem("Thai", "th", R.drawable.flag_th))
        languageList.add(LanguageItem("Turkish", "tr", R.drawable.flag_tr))
        languageList.add(LanguageItem("Ukrainian", "uk", R.drawable.flag_uk))
        languageList.add(LanguageItem("Urdu", "ur", R.drawable.flag_ur))
        languageList.add(LanguageItem("Vietnamese", "vi", R.drawable.flag_vi))
        languageList.add(LanguageItem("Zulu", "zu", R.drawable.flag_zu))

        // Built only after every entry is added. The adapter receives this activity, the complete
        // list and currentLanguage.
        languageAdapter = LanguageAdapter(this, languageList, currentLanguage)

        // Set the layout manager and adapter for the RecyclerView
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        binding.recyclerView.let {
            it.setHasFixedSize(true)
            it.setAdapter(languageAdapter)
        }

        // TextWatcher for search functionality
        binding.searchInput.addTextChangedListener(LanguageSearchWatcher(this))
    }

    companion object {}
}
