/*
 * Links PhotoFragment to its data. As a refresh listener, it reruns checkStoragePermission and
 * hides the spinner at once rather than waiting for the load. As an observer, it copies each
 * delivered image list into the fragment's photoList, then either rebuilds the grid or shows the
 * empty view.
 */
package app.hilt

import items.ImageStatus
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener as RefreshListener
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.statussaver.ActionConfig
import utils.ActivityUtils

class PhotoListCallback(val fragment: PhotoFragment) : RefreshListener, Observer<Any?> {
    override fun onRefresh() {
        fragment.checkStoragePermission()
        fragment.binding.swipeRefresh.isRefreshing = false
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(o: Any?) {
        val photoItems = o as ArrayList<ImageStatus>
        if (fragment.viewmodel.images.hasObservers()) {
            ActivityUtils.log("Observe Photo")
            val list = fragment.photoList
            list.clear()
            list.addAll(photoItems)
            fragment.photos = list
            val binding = fragment.binding
            // Whether the grid or the empty view shows depends on ActionConfig.images, not
            // on the delivered list.
            if (ActionConfig.images.isNotEmpty()) {
                binding.recyclerView.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
                val activity = fragment.requireActivity()
                val arrayList = fragment.photos!!
                // Each change builds a new adapter instead of notifying the old one, and that
                // adapter wraps photoList itself, which the next change clears and refills in
                // place.
                fragment.adapter = PhotoAdapter(activity, arrayList, "Image", fragment.viewmodel)
                // The grid has three columns, so 7 photos, for example, fill three rows with one
                // photo in the last.
                binding.recyclerView.layoutManager = GridLayoutManager(fragment.requireActivity(), 3)
                binding.recyclerView.setHasFixedSize(true)
                binding.recyclerView.adapter = fragment.adapter
            } else {
                binding.emptyView.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                ActivityUtils.log("Photo list is empty")
            }
        }
    }
}
