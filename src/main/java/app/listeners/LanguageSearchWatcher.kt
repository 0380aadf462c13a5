/*
 * Filters the language list as the user types and pushes the matches into the activity's adapter.
 * Only onTextChanged does any work.
 */
package app.listeners

import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import model.LanguageItem
import com.example.statussaver.R
import com.example.statussaver.view.activity.SelectLanguageActivity
import java.util.Locale

class LanguageSearchWatcher(private val activity: SelectLanguageActivity):TextWatcher {

    override fun afterTextChanged(s: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Queries of one or two characters do nothing, so the adapter keeps whatever it showed
        // last, even after the text is cleared.
        if(s.length>2){
            val searchText = s.toString()
            var mutableList: ArrayList<LanguageItem> = ArrayList()

            // Filter the list based on title containing searchText
            activity.languageList.forEach {
                // Matching is a case-insensitive substring test in the default locale, so "ngl"
                // matches "English".
                if(it.title.lowercase(Locale.getDefault()).contains(searchText.lowercase(Locale.getDefault()))){
                    mutableList.add(it)
                }
            }

            if(mutableList.isEmpty()){
                // When nothing matches, a toast appears and the adapter keeps its previous list.
                Toast.makeText(activity,activity.getText(R.string.not_found_text), Toast.LENGTH_SHORT).show()
            }
            else {
                activity.languageAdapter.apply {
                    // A new list is handed to the adapter, so activity.languageList stays the full
                    // source for later searches.
                    languageList = mutableList
                    notifyDataSetChanged()
                }
            }


        }
    }

}
