/*
 * Routes view clicks through one View.OnClickListener: each instance holds a target object and an
 * integer kind, and onClick casts the target to the type that kind expects and runs that branch.
 * StatusPermissionHelper uses kind 0 for its allow button; it opens the system folder picker at a
 * statuses folder, chosen from stored keywords and installed packages, then dismisses the shared
 * permission dialog. Other low kinds clear or toggle text fields, check connectivity before
 * starting network tasks, or show a filter popup. The higher kinds hand the click to library
 * classes.
 */
package app.statussaver

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.PopupMenu
import com.example.statussaver.R
import com.criteo.publisher.CriteoInterstitialActivity
import com.criteo.publisher.s_2
import com.fyber.fairbid.am
import com.google.android.material.datepicker.r_2
import com.inmobi.media.Y7_2
import com.inmobi.media.b2_2
import com.inmobi.media.z6_2
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate
import com.smaato.sdk.core.ui.WatermarkImageButton
import com.smaato.sdk.nativead.view.NativeAdRendererImpl
import com.smaato.sdk.nativead.view.RendererHelper
import com.smaato.sdk.richmedia.widget.ClosableView
import criteo.ClickTask
import io.bidmachine.media3.ui.PlayerControlView
import io.bidmachine.media3.ui.j_2
import net.pubnative.lite.sdk.models.NativeAd
import net.pubnative.lite.sdk.views.CloseableContainer
import network.ConnectionTasks
import saved.SavedFragment
import saved.SavedMenuHandler
import textfield.AccessibilityHolder
import textfield.InputField
import textfield.PasswordField
import utils.ActivityUtils
import whatsapp.WhatsAppFragment

/**
 * The target must be the type cast in its kind's branch, or onClick throws ClassCastException; any
 * kind above 23, or below 0, falls through to the last branch.
 */
class ClickRouter(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as Activity
                // A keyword counts as unset only when it equals the empty string. The non-business
                // package is tried first, so the business folder is offered only when that check
                // fails.
                if (StatusPrefs.getWhatsAppKeyword(activity).equals("", ignoreCase = false) && ActivityUtils.isPackageExist(activity, "com.whatsapp")) {
                    Log.d("StatusSaverInfo", "permissionDailog: WA installed")
                    with(StatusPermissionHelper) { activity.openDocumentTree("primary:Android/media/com.whatsapp/WhatsApp/Media/.Statuses") }
                } else if (StatusPrefs.getBusinessKeyword(activity).equals("", ignoreCase = false) && ActivityUtils.isPackageExist(activity, "com.whatsapp.w4b")) {
                    Log.d("StatusSaverInfo", "permissionDailog: WA business installed")
                    with(StatusPermissionHelper) { activity.openDocumentTree("primary:Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses") }
                }
                // Runs on every allow click, even when neither branch launched a picker.
                StatusPermissionHelper.dialog?.dismiss()
            }
            // Clears the text in place and then calls refresh; nothing happens when editText is
            // null.
            1 -> with(target as InputField) { editText?.let { it.text?.clear(); refresh() } }
            2 -> (target as AccessibilityHolder).update()
            3 -> with(target as PasswordField) {
                // The cursor end is read first because changing the transformation method resets
                // the selection. selectionEnd is -1 when there is no cursor, hence the check
                // before restoring it.
                val pos = textView?.selectionEnd ?: return
                // Any method other than PasswordTransformationMethod, including null, counts as
                // plain text, so the next tap masks the field.
                if (textView?.transformationMethod is PasswordTransformationMethod) textView?.setTransformationMethod(null)
                else textView?.setTransformationMethod(PasswordTransformationMethod.getInstance())
                if (pos >= 0) textView?.setSelection(pos)
                refresh()
            }
            4 -> {
                val fragment = target as WhatsAppFragment
                val connectivityManager = fragment.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // A null activeNetworkInfo means there is no default network and leads to
                // showNoConnection.
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    val context = fragment.context
                    if (context != null) {
                        ConnectionTasks.start(context)
                        val activity = fragment.activity
                        // A Dialog cannot be shown on a finishing or destroyed activity, so the
                        // loading dialog is skipped then, while ConnectionTasks has already
                        // started.
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            val dialog = Dialog(activity)
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.setCancelable(false)
                            dialog.setContentView(R.layout.loading_dialog)
                            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            dialog.show()
                            // Close the waiting dialog after a short delay
                            Handler(Looper.getMainLooper()).postDelayed({
                                // Checked again after the 1500 ms delay, since the activity may
                                // have closed meanwhile.
                                if (!activity.isFinishing && !activity.isDestroyed) {
                                    dialog.dismiss()
                                }
                            }, 1500L)
                        }
                    }
                } else {
                    fragment.showNoConnection()
                }
            }
            5 -> with(target as SavedFragment) {
                // requireContext throws if the fragment is detached.
                val popup = PopupMenu(requireContext(), binding.menuButton)
                popup.menuInflater.inflate(R.menu.home_main_menu, popup.menu)
                // ClickCounter.selectedFilter must be a valid item index of this menu, or getItem
                // throws.
                popup.menu.getItem(ClickCounter.selectedFilter).setChecked(true)
                popup.setOnMenuItemClickListener(SavedMenuHandler(this))
                popup.show()
            }
            // Kinds 6 to 8, 11 and 13 to 22 pass the target and the clicked view to a static
            // method of the cast class; 16 passes the view first and the target as a Runnable.
            6 -> Y7_2.a(target as Y7_2, v)
            7 -> b2_2.a(target as b2_2, v)
            8 -> z6_2.a(target as z6_2, v)
            9 -> {
                val publisher = target as s_2
                publisher.f(ClickTask(publisher))
            }
            // Kinds 9, 10, 12 and 23 call methods on the target itself; only 23 passes it the
            // clicked view.
            10 -> (target as CriteoInterstitialActivity).a(true)
            11 -> am.a(target as am, v)
            12 -> (target as r_2).d()
            13 -> SmaatoSdkViewDelegate.b(target as SmaatoSdkViewDelegate, v)
            14 -> WatermarkImageButton.a(target as WatermarkImageButton, v)
            15 -> NativeAdRendererImpl.b(target as NativeAdRendererImpl, v)
            16 -> RendererHelper.b(v, target as Runnable)
            17 -> ClosableView.a(target as ClosableView, v)
            18 -> PlayerControlView.b(target as PlayerControlView, v)
            19 -> PlayerControlView.a_2.b(target as PlayerControlView.a_2, v)
            20 -> PlayerControlView.d_2.a(target as PlayerControlView.d_2, v)
            21 -> PlayerControlView.g_2.b(target as PlayerControlView.g_2, v)
            22 -> j_2.c(target as j_2, v)
            23 -> (target as NativeAd).onNativeClick(v)
            else -> CloseableContainer.a(target as CloseableContainer, v)
        }
    }
}
