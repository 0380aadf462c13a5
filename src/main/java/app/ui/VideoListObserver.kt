/*
 * Reacts to pull-to-refresh and to changes in the fragment's videos LiveData. onRefresh asks the
 * view model to reload. onChanged copies the new list into the fragment's cache, then shows either
 * a three-column grid built from it or the empty-content container. Both methods read the
 * fragment's viewmodel and binding, so they must run only after onViewCreated has set them.
 */
package app.ui

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import items.VideoStatus
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener as RefreshListener
import app.statussaver.ActionConfig
import utils.ActivityUtils

/**
 * One instance can serve as both the pull-to-refresh listener and the videos observer.
 */
class VideoListObserver ( val fragment: VideoFragment):  RefreshListener, Observer<ArrayList<VideoStatus?>?> {
    override fun onRefresh() {
        fragment.viewmodel.loadStatuses()
        // The spinner is cleared as soon as loadStatuses returns, not when onChanged later
        // receives the new list.
        fragment.binding.refreshLayout.isRefreshing = false
    }

    override fun onChanged(value1: ArrayList<VideoStatus?>?) {
        val value=value1 as ArrayList<VideoStatus>
        if (fragment.viewmodel.videos.hasObservers()) {
            ActivityUtils.log("Observe Videos")
            // The adapter is handed cachedVideos itself, so clearing it here also empties the list
            // that an earlier adapter shows until the list is refilled.
            fragment.cachedVideos.clear()
            fragment.cachedVideos.addAll(value)
            fragment.videos = fragment.cachedVideos
            try {
                val contentContainer =fragment. binding.contentContainer
                val recyclerView = fragment.binding.recyclerView
                // Visibility depends on ActionConfig.videos, not on the list just received.
                if (ActionConfig.videos.isNotEmpty()) {
                    contentContainer.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE

                    // A new adapter and layout manager are built on every change, instead of the
                    // current ones being updated.
                    fragment.adapter = VideoGridAdapter(
                        fragment.requireActivity(),
                        fragment.videos!!,
                        "Video",
                        fragment.viewmodel
                    )
                    // The 3 is the grid's column count.
                    recyclerView.layoutManager = GridLayoutManager(fragment.requireActivity(), 3)
                    recyclerView.setHasFixedSize(true)
                    recyclerView.adapter = fragment.adapter
                    contentContainer.visibility = View.GONE
                } else {
                    fragment.binding.contentContainer.visibility=View.VISIBLE
                    fragment.binding.recyclerView.visibility=View.GONE
                    Log.d(ActionConfig.TAG, "status list is empty")
                }
            } catch (e: Exception) {
                // Any exception while the views are updated is printed and logged, which leaves
                // the views as they were when it was thrown.
                e.printStackTrace()
                Log.d("expdfd", "Exception :" + e)
            }
        }

    }

}
