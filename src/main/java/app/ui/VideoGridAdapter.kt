/*
 * Binds each video status to a grid cell. A cell shows a thumbnail loaded through Glide, plus
 * either an action button or a saved icon, depending on whether the name is in
 * ActionConfig.savedNames. Thumbnail taps go through ClickRouter kind 0, which reads activity and
 * from, and action-button taps go to ActionClickListener.
 */
package app.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.VideoItemBinding
import items.VideoStatus
import app.statussaver.ActionConfig
import com.bumptech.glide.Glide
import statuses.MainViewModel

/**
 * The list is used by reference, not copied, so item count and binding always read it as it
 * currently stands.
 */
class VideoGridAdapter(
     @JvmField val activity: Activity,
     val list: java.util.ArrayList<VideoStatus>,
     val from: String,
     @JvmField val model: MainViewModel
) : RecyclerView.Adapter<VideoGridAdapter.VideoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding=VideoItemBinding.inflate(LayoutInflater.from(parent.context),parent)
        return VideoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return    list.size
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = list[position]

        // Both branches set both views because holders are recycled. Setting only one would let a
        // cell keep the previous item's button state.
        if (ActionConfig.savedNames.contains(list[position].name)) {
            holder.binding.actionButton.visibility=View.GONE
            holder.binding.savedIcon.visibility=View.VISIBLE
        } else {
            holder.binding.actionButton.visibility=View.VISIBLE
            holder.binding.savedIcon.visibility=View.GONE
        }

        holder.binding.thumbnail.let {
            // Loading with the application context keeps the request from being tied to the
            // activity's lifecycle.
            Glide.with(activity.applicationContext)
                .load(video.path)
                .centerCrop()
                .into(it)
        }

        holder.binding.thumbnail.setOnClickListener(ClickRouter(0, this, video))


        holder.binding.actionButton.setOnClickListener(
            ActionClickListener(holder, this, video)
        )

    }
    inner class VideoViewHolder(@JvmField val binding: VideoItemBinding) : RecyclerView.ViewHolder(binding.root)
}
