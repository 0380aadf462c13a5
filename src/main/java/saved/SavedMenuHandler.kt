/*
 * Keeps the saved-media grid in step with ActionConfig.savedItems and applies the All, Photo and
 * Video filter menu. On each liveData change it shows either the grid or the empty-state
 * container, building the adapter on the first fill and otherwise refreshing it. A menu choice
 * records the filter in ClickCounter.selectedFilter and swaps in a new adapter over the matching
 * items.
 */
package saved

import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.statussaver.ActionConfig
import app.statussaver.ClickCounter
import media.MediaItem
import utils.ActivityUtils

class SavedMenuHandler(val fragment: SavedFragment) : Observer<Any?>, PopupMenu.OnMenuItemClickListener {
    /**
     * The posted value is ignored; the list is read from ActionConfig.savedItems instead.
     */
    override fun onChanged(value: Any?) {
        if (fragment.viewModel.liveData.hasObservers()) {
            Log.d(ActionConfig.logTag, "Observed Saved")
            val savedItems = ActionConfig.savedItems
            if (savedItems.size > 0) {
                fragment.binding.recyclerView.visibility = View.VISIBLE

                // No laid-out children is taken to mean the grid has not been set up yet, so the
                // adapter and a three-column layout are built; otherwise the existing adapter,
                // which holds the same list, is just told to redraw.
                if (fragment.binding.recyclerView.childCount == 0) {
                    if (!savedItems.isEmpty()) {
                        fragment.adapter = SavedMediaAdapter(fragment.requireActivity(), savedItems, "Saved")
                        fragment.binding.recyclerView.layoutManager = GridLayoutManager(
                            fragment.requireContext(), 3
                        )
                        fragment.binding.recyclerView.adapter = fragment.adapter
                    }
                } else
                    fragment.adapter?.notifyDataSetChanged()

                // With items present the empty-state container is hidden, and the else branch
                // below does the opposite.
                fragment.binding.secondContainer.visibility = View.GONE

            } else {
                fragment.binding.recyclerView.visibility = View.GONE
                fragment.binding.secondContainer.visibility = View.VISIBLE
                Log.d(ActionConfig.logTag, "status saved list is empty")
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        ActivityUtils.showToast(fragment.requireContext(),"File size ${item.title}")
        // Titles are matched as exact strings; any other title changes nothing but still shows the
        // toast and returns true.
        when (item.title) {
            "All" -> {
                ClickCounter.selectedFilter = 0
                item.isChecked = true;
                val mediaItems = ActionConfig.savedItems
                val videoItems = ArrayList<MediaItem>()
                for (m in mediaItems) {
                    if (m.path.endsWith(".mp4"))
                        videoItems.add(m)
                }
                // All gives the adapter the shared savedItems list itself, while Photo and Video
                // copy the matching items into new lists.
                fragment.adapter =
                    SavedMediaAdapter(fragment.requireActivity(), ActionConfig.savedItems, "Saved")
                fragment.binding.recyclerView.layoutManager = GridLayoutManager(
                    fragment.requireContext(), 3
                )
                fragment.binding.recyclerView.adapter = fragment.adapter
            }

            "Photo" -> {
                ClickCounter.selectedFilter = 1
                item.isChecked = true;
                val mediaItems = ActionConfig.savedItems
                val photoItems = ArrayList<MediaItem>()
                for (m in mediaItems) {
                    // Only .jpg counts as a photo here, so a .png file, for example, appears under
                    // All but under neither filter.
                    if (m.path.endsWith(".jpg"))
                        photoItems.add(m)
                }
                fragment.adapter = SavedMediaAdapter(fragment.requireActivity(), photoItems, "Saved")
                fragment.binding.recyclerView.layoutManager = GridLayoutManager(
                    fragment.requireContext(), 3
                )
                fragment.binding.recyclerView.adapter = fragment.adapter
            }

            "Video" -> {
                ClickCounter.selectedFilter = 2
                item.isChecked = true;
                val mediaItems = ActionConfig.savedItems
                val videoItems = ArrayList<MediaItem>()
                for (m in mediaItems) {
                    if (m.path.endsWith(".mp4"))
                        videoItems.add(m)
                }

                fragment.adapter = SavedMediaAdapter(fragment.requireActivity(), videoItems, "Saved")
                fragment.binding.recyclerView.layoutManager = GridLayoutManager(
                    fragment.requireContext(), 3
                )
                fragment.binding.recyclerView.adapter = fragment.adapter
            }
        }
        // True marks the click as handled by this listener.
        return true
    }

}
