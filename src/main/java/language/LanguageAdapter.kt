/*
 * Binds LanguageItem rows to radio-style list items and drives the language switch. A row click
 * goes to confirm, and its OK button goes to select. select persists the code, rebinds the list
 * and restarts the main screen in a fresh task. currentLanguage is the only selection state and
 * decides which radio button is checked.
 */
package language

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioItemBinding
import com.example.statussaver.view.MainActivity
import model.LanguageItem

/**
 * The language list: each row shows a flag, a name and a radio button checked for the current
 * language. Picking a row asks for confirmation; confirming stores the code under "code" in the
 * preferences file named after the package (where ActivityBindingFactory reads it) and reopens the
 * main screen in that language. Cancelling keeps the current one.
 */
class LanguageAdapter(
    private val activity: Activity,
    var languageList: ArrayList<LanguageItem>,
    var currentLanguage: String,
) : RecyclerView.Adapter<LanguageAdapter.LanguageHolder>() {

    class LanguageHolder(val binding: RadioItemBinding) : RecyclerView.ViewHolder(binding.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder =
        LanguageHolder(RadioItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun getItemCount(): Int = languageList.size

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        val item = languageList[position]
        holder.binding.radioText.text = item.title
        holder.binding.radioImage.setImageResource(item.drawable)
        // Only the row whose code equals currentLanguage is checked. A code not in the list leaves
        // every row unchecked.
        holder.binding.radioButton.isChecked = item.code == currentLanguage
        // Set on every bind so a recycled row confirms its current item, not an earlier one.
        holder.binding.rootView.setOnClickListener { confirm(item) }
    }

    fun confirm(item: LanguageItem) {
        // A dialog shown on a finishing activity cannot attach to its window, so the click is
        // dropped instead.
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(item.title)
            .setMessage("Use ${item.title} in the app?")
            .setPositiveButton(android.R.string.ok) { _, _ -> select(item) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun select(item: LanguageItem) {
        activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
            .edit().putString("code", item.code).apply()
        currentLanguage = item.code
        notifyDataSetChanged()
        // Clearing the task recreates every screen, so none is left in the old language. Finishing
        // this activity ends it too.
        activity.startActivity(
            Intent(activity, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        activity.finish()
    }
}
