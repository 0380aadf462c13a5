/*
 * Shows image statuses taken from the activity-scoped MainViewModel. onViewCreated gets the view
 * model and registers one PhotoListCallback for pull-to-refresh and another as the observer of
 * viewmodel.images. onResume and every refresh call checkStoragePermission, which starts
 * RefreshImagesCoroutine on the model's coroutine scope and may show the permission dialog.
 * checkStoragePermission reads viewmodel, so it depends on onViewCreated having run first.
 */
package app.hilt

import items.ImageStatus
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
import utils.ActivityUtils
import kotlinx.coroutines.launch

class PhotoFragment : BaseHiltFragment() {

    lateinit var binding: PhotoFragmentBinding
    var adapter: PhotoAdapter? = null
    lateinit var viewmodel: MainViewModel
    var photos: ArrayList<ImageStatus>? = null

    /**
     * PhotoListCallback clears and refills this single list on each update, and photos and the
     * adapter end up pointing at this same instance.
     */
    val photoList = ArrayList<ImageStatus>()

    fun checkStoragePermission() {
        val model = viewmodel
        try {
            model.coroutineScope.launch { model.RefreshImagesCoroutine() }
        } catch (e: Exception) {}
        // The dialog only appears on API 30+ when no folder is stored for the chosen app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            (if (StatusPrefs.getSelectedApp(requireContext()) == "WA") StatusPrefs.getWhatsAppKeyword(requireContext())
            else StatusPrefs.getBusinessKeyword(requireContext())).equals("", ignoreCase = false)) {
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
        // Scoping to the activity means this fragment shares its MainViewModel instance with the
        // activity and that activity's other fragments.
        viewmodel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        binding.swipeRefresh.setOnRefreshListener(PhotoListCallback(this))
        // Observes with the view's lifecycle, so a destroyed view stops receiving updates.
        viewmodel.images.observe(viewLifecycleOwner, PhotoListCallback(this))
    }

}
