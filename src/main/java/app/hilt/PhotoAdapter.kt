/*
 * Binds each ImageStatus in items to a grid cell. onCreateViewHolder inflates a PhotoItemBinding,
 * and onBindViewHolder checks the item's file name against ActionConfig.savedNames to choose
 * between the save button and the saved icon. It then loads the image with Glide and attaches
 * click listeners that carry this adapter and the row position.
 */
package app.hilt

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PhotoItemBinding
import app.statussaver.ActionConfig
import com.bumptech.glide.Glide
import items.ImageStatus
import G2.ClickListener
import statuses.MainViewModel

class PhotoAdapter(
    @JvmField val context: Activity,
    @JvmField val items: ArrayList<ImageStatus>,
    @JvmField val from: String,
    @JvmField val model: MainViewModel
) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    inner class PhotoViewHolder(@JvmField val binding: PhotoItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }
    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        with(holder.binding) {

            // Both branches set both views so that exactly one of them shows, because a recycled
            // holder keeps the visibility left by the row it showed before.
            if (ActionConfig.savedNames.contains(items[position].fileName))
            {
                saveButton.visibility = View.GONE
                savedIcon.visibility = View.VISIBLE
            } else{
                saveButton.visibility = View.VISIBLE
                savedIcon.visibility = View.GONE
            }

            // Glide is given the application context rather than the activity, so the request does
            // not follow the activity's lifecycle.
            val request =
                Glide
                    .with(context.applicationContext)
                    .load(items[position].uri)

            request.centerCrop().into(
                image
            )

            image.setOnClickListener(
                ClickListener(this@PhotoAdapter, position, 2)
            )

            saveButton.setOnClickListener(AdItemClickListener(holder, this@PhotoAdapter, position))

        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        return PhotoViewHolder(
            PhotoItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }

}
