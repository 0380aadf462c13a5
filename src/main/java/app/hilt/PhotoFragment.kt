package app.hilt

import H2.AdItem
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.databinding.PhotoFragmentBinding
import app.statussaver.StatusPermissionHelper
import app.statussaver.StatusPrefs
import statuses.MainViewModel
import statuses.RefreshImagesCoroutine
import xa.ActivityUtils
import xa.CoroutineLauncher

class PhotoFragment : BaseHiltFragment() {

    lateinit var binding: PhotoFragmentBinding
    var adapter: PhotoAdapter? = null
    lateinit var viewmodel: MainViewModel
    var photos: ArrayList<AdItem>? = null

    val photoList = ArrayList<AdItem>()

    /**
     * Runs on every resume and every pull-to-refresh.
     */
    fun checkStoragePermission() {
        val model = viewmodel
        try {
            // Any exception thrown while launching the refresh is ignored.
            CoroutineLauncher.launch(model.scope, null, RefreshImagesCoroutine(model, null), 3)
        } catch (e: Exception) {}
        // The dialog only appears on API 30+ when both the WhatsApp and Business keywords are
        // empty.
        if (Build.VERSION.SDK_INT >= 30 &&
            StatusPrefs.getWhatsAppKeyword(requireContext()).equals("", ignoreCase = false) &&
            StatusPrefs.getBusinessKeyword(requireContext()).equals("", ignoreCase = false)) {
            StatusPermissionHelper.showPermissionDialog(requireActivity())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = PhotoFragmentBinding.inflate(inflater, group)
        ActivityUtils.log("onCreateView Photo")
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        ActivityUtils.log("FragmentPhoto onResume")
        checkStoragePermission()
    }
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Scoped to the activity, so every fragment of that activity shares this view model.
        viewmodel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        binding.swipeRefresh.setOnRefreshListener(PhotoListCallback(this))
        // Observes with the activity's lifecycle, and each onViewCreated adds another callback.
        viewmodel.images.observe(requireActivity(), PhotoListCallback(this))
    }

}
