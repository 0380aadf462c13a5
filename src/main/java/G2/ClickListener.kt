/*
 * Opens the image viewer for one grid item: on a click it reads the item at the captured position
 * and starts ImageShowActivity with its Uri string, file name and source as extras.
 */
package G2

import android.content.Intent
import android.view.View
import app.hilt.PhotoAdapter
import com.example.statussaver.view.activity.ImageShowActivity

/**
 * Click on an image status of the grid: opens the image viewer with the item's Uri, name and the
 * adapter's source label ("Image"). [kind] records which grid view was clicked (2 = thumbnail).
 */
class ClickListener(
    private val adapter: PhotoAdapter,
    private val position: Int,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The item is looked up at click time, so position must still index adapter.items when the
        // click arrives.
        val item = adapter.items[position]
        val intent = Intent(adapter.context, ImageShowActivity::class.java)
        intent.putExtra("KeyPath", item.uri.toString())
        intent.putExtra("KeyName", item.fileName)
        intent.putExtra("KeyFrom", adapter.from)
        adapter.context.startActivity(intent)
    }
}
