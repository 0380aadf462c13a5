package app.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.VideoItemBinding
import app.image.ImageStrategy
import app.image.ImageTransform
import app.model.AdListenerUtil
import app.statussaver.ActionConfig
import com.bumptech.glide.Glide
import statuses.MainViewModel

/**
 * list is held by reference, so changes to it need a notify call before they show.
 */
class VideoGridAdapter(
     val context: Activity,
     val list: java.util.ArrayList<AdListenerUtil>,
     val from: String,
     val model: MainViewModel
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

        // Selection is matched by name, so two items with the same name both show as selected.
        if (ActionConfig.selectedNames.contains(list[position].name)) {
            holder.binding.selectButton.visibility=View.GONE
            holder.binding.selectedIcon.visibility=View.VISIBLE
        } else {
            holder.binding.selectButton.visibility=View.VISIBLE
            holder.binding.selectedIcon.visibility=View.GONE
        }

        holder.binding.thumbnail.let {
            // The application context ties the image request to the application lifecycle instead
            // of the activity's.
            Glide.with(context.applicationContext)
                .load(video.path)
                .transform(ImageStrategy.DEFAULT, ImageTransform())
                .into(it)
        }

        // Holders are reused across positions, so the listeners are replaced on every bind to
        // capture the current item.
        holder.binding.thumbnail.setOnClickListener(ClickRouter(0, this, video))


        holder.binding.selectButton.setOnClickListener(
            ActionClickListener(holder, this, video)
        )

    }
    inner class VideoViewHolder(val binding: VideoItemBinding) : RecyclerView.ViewHolder(binding.root)
}
