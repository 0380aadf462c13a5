/*
 * Shows the video statuses from the activity-scoped MainViewModel and reloads them on each resume
 * and on pull-to-refresh. VideoListObserver does the UI work for both paths.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding.RefreshBinding
import items.VideoStatus
import utils.ActivityUtils
import statuses.MainViewModel

class VideoFragment : HiltBaseFragment() {
    /**
     * Set in onViewCreated, which runs before onResume, so the loadStatuses call there finds it
     * assigned.
     */
    lateinit var viewmodel: MainViewModel
    var videos: ArrayList<VideoStatus>? = null
    lateinit var binding:RefreshBinding
    var adapter: VideoGridAdapter? = null
    /**
     * VideoListObserver refills this list on every change, and videos then points at this same
     * list.
     */
    val cachedVideos: ArrayList<VideoStatus> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding must be set here, because onViewCreated and both observers read it.
        binding = RefreshBinding.inflate(inflater,container)
        ActivityUtils.log("onCreateView Videos")
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        ActivityUtils.log("onResume Videos")
        viewmodel.loadStatuses()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

            // Scoped to the activity, so fragments of the same activity share this instance and
            // its videos data.
            viewmodel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
            binding.refreshLayout.setOnRefreshListener(VideoListObserver(this))
            // The view is the lifecycle owner, so this observer goes away with the view.
            viewmodel.videos.observe(viewLifecycleOwner, VideoListObserver(this))

    }



}
