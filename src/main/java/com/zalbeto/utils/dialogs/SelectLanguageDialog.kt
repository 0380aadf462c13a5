/*
 * Shows a language picker as a dialog fragment. Choosing an entry looks up the matching code,
 * applies it through LocaleUtils, dismisses the dialog and tells the host activity; cancel only
 * dismisses and tells the host. The host is found by casting the attached context in onAttach, and
 * the static handlers reach it through the fragment's listener field, using a safe call so nothing
 * is sent when it is unset.
 */
package com.zalbeto.utils.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.zalbeto.R
import com.zalbeto.utils.LocaleUtils

class SelectLanguageDialog : DialogFragment() {

    interface NoticeDialogListener {
        fun onDialogPositiveClick()
        fun onDialogNegativeClick()
    }

    private var listener: SelectLanguageDialog.NoticeDialogListener? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as SelectLanguageDialog.NoticeDialogListener
        } catch (e: ClassCastException) {
            // The host doesn't implement the interface, listener stays unset
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.select_language)
            .setNegativeButton(
                R.string.cancel
            ) { dialogInterface, which -> onNegativeClicked(this, dialogInterface, which) }
            .setItems(
                R.array.languageEntries
            ) { dialogInterface, position -> onLanguageSelected(this, dialogInterface, position) }

        return builder.create()
    }

    companion object {
        @JvmStatic
        fun onNegativeClicked(dialog: SelectLanguageDialog, dialogInterface: DialogInterface?, which: Int) {
            dialog.dismiss()
            // Dismiss runs before the callback, so the host is notified after the dialog has been
            // dismissed.
            dialog.listener?.onDialogNegativeClick()
        }

        @JvmStatic
        fun onLanguageSelected(dialog: SelectLanguageDialog, dialogInterface: DialogInterface?, position: Int) {
            val context: Context = dialog.requireContext()
            val resources = dialog.requireActivity().resources
            val languageValues = resources.getStringArray(R.array.languageValues)
            // The clicked position indexes languageValues directly, so that array must list codes
            // in the same order as languageEntries; if it is shorter, this line throws.
            val langCode = languageValues[position]
            LocaleUtils.setLocale(context, langCode, true)
            // after language change dismiss the dialog
            dialog.dismiss()
            dialog.listener?.onDialogPositiveClick()
        }
    }

}
