/*
 * Keeps one non-cancelable permission dialog in the shared dialog field and gives activities a way
 * to open the system folder picker at a given external-storage path. The allow button is wired to
 * ClickRouter kind 0, which calls openDocumentTree and then dismisses the dialog through this same
 * field.
 */
package app.statussaver

import app.databinding.LayoutpermissionBinding
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.DocumentsContract
import android.view.Gravity
import android.view.WindowManager

object StatusPermissionHelper {
    var dialog: Dialog? = null

    fun showPermissionDialog(activity: Activity) = with(activity) {
        try {
            // A hidden or missing dialog is rebuilt for the passed activity; a showing one is kept
            // as is.
            if (dialog == null || !dialog!!.isShowing) {
                val inflater = layoutInflater
                val binding = LayoutpermissionBinding.inflate(inflater)

                dialog = Dialog(activity).apply {
                    setCancelable(false)
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    setContentView(binding.root)
                }

                val percentage = 0.8
                val screenWidth = resources.displayMetrics.widthPixels
                // 80% of the screen width in pixels, so 1080 px gives 864 px; height wraps the
                // content.
                val dialogWidth = (screenWidth * percentage).toInt()
                dialog?.window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
                dialog?.window?.setGravity(Gravity.CENTER)
                binding.allowButton.setOnClickListener(ClickRouter(activity, 0))
            }
            dialog?.takeUnless { it.isShowing }?.apply {
                show()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The picker's result comes back to the activity with request code 2233; a launch failure is
     * swallowed.
     */
    fun Activity.openDocumentTree(uriString: String?) {
        try {
            startActivityForResult(
                Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                    .putExtra(
                        "android.provider.extra.INITIAL_URI",
                        DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", uriString)
                    ),
                2233
            )
        } catch (e: Exception) {
        }
    }
}
