/*
 * Dismisses its dialog on any click after logging the source number. The clicked view is ignored,
 * so one class serves every dismiss button.
 */
package app.statussaver

import android.app.Dialog
import android.util.Log
import android.view.View

/**
 * Closes a dialog from one of its buttons: the settings info dialog's OK (source 0) and the
 * rating dialog's first text (source 1).
 */
class DialogDismissListener(private val dialog: Dialog, private val source: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        Log.d(ActionConfig.TAG, "dialog dismissed by source $source")
        dialog.dismiss()
    }
}
