/*
 * Shows the grid of saved media. The view is inflated in onCreateView, then onViewCreated fetches
 * the activity-scoped MainViewModel and hands its liveData to a SavedMenuHandler, which fills or
 * empties the grid; on each resume the fragment calls notifySaved on that model.
 */
package saved

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment as BaseFragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.RecyclerCardBinding
import app.statussaver.ActionConfig
import app.statussaver.ClickRouter
import statuses.MainViewModel

class SavedFragment : BaseFragment()
{

    /**
     * Created by SavedMenuHandler and kept here so that a later change can refresh the same
     * adapter.
     */
    var adapter: SavedMediaAdapter? = null
    lateinit var binding: RecyclerCardBinding

    lateinit var viewModel: MainViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerCardBinding.inflate(inflater, container)
        Log.d(ActionConfig.logTag,"Fragmentdownload onCreateView")
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.notifySaved()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any other fragment that asks this same activity gets the same MainViewModel instance; it
        // must be set here before onResume reads it.
        viewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        // The view is the lifecycle owner, so this observer goes away with the view.
        viewModel.liveData.observe(viewLifecycleOwner, SavedMenuHandler(this))

        binding.firstContainer.setOnClickListener(
            ClickRouter(
                this,
                5
            )
        )
    }
}
