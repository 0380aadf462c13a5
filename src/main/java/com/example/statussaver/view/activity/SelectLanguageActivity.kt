package com.example.statussaver.view.activity

import app.activity.ActivityBindingFactory
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.SearchBinding
import language.LanguageAdapter
import app.listeners.LanguageSearchWatcher
import model.LanguageItem

class SelectLanguageActivity : AppCompatActivity() {

    lateinit var languageAdapter: LanguageAdapter
    lateinit var languageModel: ArrayList<LanguageItem>
    private val binding: SearchBinding by lazy(ActivityBindingFactory(this, 0x3))

    /**
     * Fixed at "en" here and handed to the adapter as the current choice.
     */
    var currentLanguage: String = "en"

    /**
     * Back starts a fresh SettingsActivity and then finishes this one after its exit transition.
     */
    override fun onBackPressed() {
        val i = Intent(this, SettingsActivity::class.java)
        startActivity(i)
        this.finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        // Set up language list
        languageModel = ArrayList()
        languageModel.clear()
        // Insertion order is display order, with English kept first. Several entries share one
        // drawable id: Bhojpuri, Hindi, Marathi, Tamil and Telugu. "iw" and "in" are the legacy
        // Java locale codes for Hebrew and Indonesian.
        languageModel.add(LanguageItem("English", "en", 2131231416))
        languageModel.add(LanguageItem("Africians", "af", 2131231383))
        languageModel.add(LanguageItem("Arabic", "ar", 2131231371))
        languageModel.add(LanguageItem("Bengali", "bn", 2131231199))
        languageModel.add(LanguageItem("Bhojpuri", "bh", 2131231278))
        languageModel.add(LanguageItem("Bulgarian", "bg", 2131231214))
        languageModel.add(LanguageItem("Chineese", "zh", 2131231225))
        languageModel.add(LanguageItem("Czech", "cs", 2131231237))
        languageModel.add(LanguageItem("Danish", "da", 2131231239))
        languageModel.add(LanguageItem("Dutch", "nl", 2131231330))
        languageModel.add(LanguageItem("Filpino", "fil", 2131231351))
        languageModel.add(LanguageItem("Finnish", "fi", 2131231253))
        languageModel.add(LanguageItem("French", "fr", 2131231254))
        languageModel.add(LanguageItem("German", "de", 2131231259))
        languageModel.add(LanguageItem("Greek", "el", 2131231262))
        languageModel.add(LanguageItem("Guarani", "gn", 2131231349))
        languageModel.add(LanguageItem("Hausa", "ha", 2131231390))
        languageModel.add(LanguageItem("Hebrew", "iw", 2131231285))
        languageModel.add(LanguageItem("Hindi", "hi", 2131231278))
        languageModel.add(LanguageItem("Hungarian", "hu", 2131231276))
        languageModel.add(LanguageItem("Indonesian", "in", 2131231279))
        languageModel.add(LanguageItem("Italian", "it", 2131231286))
        languageModel.add(LanguageItem("Japanese", "ja", 2131231288))
        languageModel.add(LanguageItem("Korean", "ko", 2131231385))
        languageModel.add(LanguageItem("Malay", "ms", 2131231310))
        languageModel.add(LanguageItem("Marathi", "mr", 2131231278))
        languageModel.add(LanguageItem("Myanmar (Burmese)", "my", 2131231216))
        languageModel.add(LanguageItem("Persian", "fa", 2131231280))
        languageModel.add(LanguageItem("Polish", "pl", 2131231353))
        languageModel.add(LanguageItem("Portuguese", "pt", 2131231354))
        languageModel.add(LanguageItem("Romanian", "ro", 2131231358))
        languageModel.add(LanguageItem("Russian", "ru", 2131231359))
        languageModel.add(LanguageItem("Serbian", "sr", 2131231373))
        languageModel.add(LanguageItem("Spanish", "es", 2131231388))
        languageModel.add(LanguageItem("Swedish", "sv", 2131231393))
        languageModel.add(LanguageItem("Tamil", "ta", 2131231278))
        languageModel.add(LanguageItem("Telugu", "te", 2131231278))
        languageModel.add(LanguageItem("Thai", "th", 2131231399))
        languageModel.add(LanguageItem("Turkish", "tr", 2131231408))
        languageModel.add(LanguageItem("Ukrainian", "uk", 2131231414))
        languageModel.add(LanguageItem("Urdu", "ur", 2131231344))
        languageModel.add(LanguageItem("Vietnamese", "vi", 2131231423))
        languageModel.add(LanguageItem("Zulu", "zu", 2131231422))

        // Built only after the list is filled, so the adapter starts with all entries.
        languageAdapter = LanguageAdapter(this, languageModel, currentLanguage)

        // Set the layout manager and adapter for the RecyclerView
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        binding.recyclerView.let {
            // Item changes will not change the RecyclerView's own size, so it can skip
            // re-measuring itself.
            it.setHasFixedSize(true)
            it.setAdapter(languageAdapter)
        }

        // TextWatcher for search functionality
        binding.searchInput.addTextChangedListener(LanguageSearchWatcher(this))
    }

    companion object {}
}
