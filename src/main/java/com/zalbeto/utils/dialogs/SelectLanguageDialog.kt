package com.zalbeto.utils.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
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
            // The host activity must implement the listener. Otherwise no callbacks are made.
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
            ) { _, _ ->
                dismiss()
                listener?.onDialogNegativeClick()
            }
            .setItems(
                R.array.languageEntries
            ) { _, position ->
                val context: Context = requireContext()
                val resources = requireActivity().resources
                // The values array must match languageEntries in order, because the clicked
                // position indexes both.
                val languageValues = resources.getStringArray(R.array.languageValues)
                val langCode = languageValues[position]
                LocaleUtils.setLocale(context, langCode, true)
                // after language change dismiss the dialog
                dismiss()
                // The listener runs after dismiss, so the host reacts once the dialog is already
                // closing.
                listener?.onDialogPositiveClick()
            }

        return builder.create()
    }

}
