package app.hilt

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PhotoItemBinding
import app.statussaver.ActionConfig
import com.bumptech.glide.c_2
import com.bumptech.glide.l_2
import H2.AdItem
import G2.ClickListener
import statuses.MainViewModel
import z1.ImageStrategy
import z1.ImageTransform

class PhotoAdapter(
    val context: Activity,
    val list: ArrayList<AdItem>,
    val from: String,
    val model: MainViewModel
) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    inner class PhotoViewHolder(val binding: PhotoItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return list.size
    }
    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        with(holder.binding) {

            // Both branches set both views, because recycled holders keep their old visibility.
            if (ActionConfig.savedStatuses.contains(list[position].name))
            {
                saveButton.visibility = View.GONE
                savedIcon.visibility = View.VISIBLE
            } else{
                saveButton.visibility = View.VISIBLE
                savedIcon.visibility = View.GONE
            }

            val request =
                c_2
                    .c(context.applicationContext)
                    .j(list[position].path)

            (request.u(
                ImageStrategy.CENTER_OUTSIDE,
                ImageTransform()
            ) as l_2<*>).B(
                image
            )

            // Captures the position at bind time, not at click time.
            image.setOnClickListener(
                ClickListener(this@PhotoAdapter, position, 2)
            )

            saveButton.setOnClickListener(AdItemClickListener(holder, this@PhotoAdapter, position))

        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        // Inflates against the parent so the item gets the parent's layout params.
        return PhotoViewHolder(
            PhotoItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }

}
