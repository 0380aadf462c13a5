/*
 * Binds saved media files to a grid of thumbnails and opens a tapped file full screen. Each item
 * counts as a video when its path ends in .mp4 and as an image otherwise, and that one test
 * chooses both the play badge and the viewer activity. The list is held by reference, so a caller
 * that changes it and then calls notifyDataSetChanged sees the new items.
 */
package saved

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.statussaver.R
import com.example.statussaver.view.activity.ImageShowActivity
import com.example.statussaver.view.activity.VideoShowActivity
import media.MediaItem

class SavedMediaAdapter(
        val context: Activity, val savedMediaList: ArrayList<MediaItem>,
    val fragmentName: String
) : RecyclerView.Adapter<SavedMediaAdapter.MediaViewHolder>() {
    override fun getItemCount(): Int {
        return if (savedMediaList.isEmpty()) 0 else savedMediaList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        return MediaViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.recycler_status_item_grid,
                parent, false
            )
        )
    }

    /**
     * The bounds check skips binding, rather than throwing, when the position is past the end of
     * the list.
     */
    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        if (savedMediaList.isNotEmpty() && position < savedMediaList.size) {

            // The suffix test is case-sensitive: clip.mp4 shows the play icon, but clip.MP4 does
            // not.
            if (savedMediaList[position].path.endsWith(".mp4"))
                holder.playIcon.visibility = View.VISIBLE
            else
                holder.playIcon.visibility = View.GONE

            Glide.with(context.applicationContext).load(
                savedMediaList[position].path
            )
                .centerCrop()
                .into(holder.thumbnail)
            holder.thumbnail.setOnClickListener {
                openMedia(position)
            }
        }
    }

    /**
     * Sends the file's path and name, plus fragmentName, as the KeyPath, KeyName and KeyFrom
     * extras to the video or image viewer.
     */
    fun openMedia(position: Int) {
        if (savedMediaList[position].path.endsWith(".mp4")) {
            val intent = Intent(context, VideoShowActivity::class.java)
            intent.putExtra("KeyPath", savedMediaList[position].path)
            intent.putExtra("KeyName", savedMediaList[position].name)
            intent.putExtra("KeyFrom", fragmentName)
            context.startActivity(intent)
        } else {
            val intent = Intent(context, ImageShowActivity::class.java)
            intent.putExtra("KeyPath", savedMediaList[position].path)
            intent.putExtra("KeyName", savedMediaList[position].name)
            intent.putExtra("KeyFrom", fragmentName)
            context.startActivity(intent)
        }
    }

    class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView
        val playIcon: ImageView

        /**
         * Both views must exist in recycler_status_item_grid; the !! throws when the holder is
         * created if either id is missing.
         */
        init {
            thumbnail = itemView.findViewById<ImageView>(R.id.img_thumbnail)!!
            playIcon = itemView.findViewById<ImageView>(R.id.play_icon)!!
        }
    }
}
