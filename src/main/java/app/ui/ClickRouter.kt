/*
 * Routes clicks to one of several actions chosen by kind, with first and second holding that
 * action's inputs. Each branch casts them to the types it expects, so a kind paired with other
 * types throws ClassCastException when the view is clicked.
 */
package app.ui

import android.app.Dialog
import android.content.Intent
import android.view.View
import app.ads.CloseAction
import items.VideoStatus
import com.zalbeto.utils.dialogs.RatingDialog
import com.criteo.publisher.CloseButton
import com.criteo.publisher.s_2
import com.example.statussaver.view.activity.VideoShowActivity
import com.inmobi.media.W6
import com.inmobi.media.x7
import com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView

class ClickRouter(val kind: Int, val first: Any, val second: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any kind other than 0 to 3 falls to the last branch.
        when (kind) {
            0 -> {
                val adapter = first as VideoGridAdapter
                val model = second as VideoStatus
                // Kind 0 comes from the video grid and opens the video screen, passing the item's
                // path, its name and the adapter's source label as extras.
                val intent = Intent(adapter.activity, VideoShowActivity::class.java)
                intent.putExtra("KeyPath", model.path.toString())
                intent.putExtra("KeyName", model.name)
                intent.putExtra("KeyFrom", adapter.from)
                adapter.activity.startActivity(intent)
            }
            1 -> {
                val analytics = first as com.zalbeto.utils.Analytics
                val dialog = second as Dialog
                RatingDialog.onCloseClicked(analytics, dialog, v)
            }
            2 -> x7.a(first as x7, second as W6, v)
            3 -> {
                // Close button: clear its listener, then pass the slot on.
                val btn = first as CloseButton
                val slot = second as s_2
                // Once the listener is cleared, later taps on this button do nothing.
                btn.setOnClickListener(null)
                slot.f(CloseAction(slot))
            }
            else -> ImageAdContentView.b(first as ImageAdContentView, second as View.OnClickListener, v)
        }
    }
}
