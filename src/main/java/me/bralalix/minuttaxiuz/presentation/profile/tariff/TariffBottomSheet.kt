/*
 * Shows the driver's branch tariffs in a bottom sheet and lets the driver pick one. Loading starts
 * in onCreate through ProfileViewModel. The view then collects branchTariffs and switches between
 * a progress frame and the tariff list. A tap in TariffAdapter calls back into updateTariff, which
 * passes the chosen id to the view model.
 */
package me.bralalix.minuttaxiuz.presentation.profile.tariff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.SharedPref
import me.bralalix.minuttaxiuz.presentation.profile.ProfileViewModel
import me.bralalix.minuttaxiuz.presentation.profile.tariff.components.TariffAdapter
import me.bralalix.minuttaxiuz.utils.UiStateList

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class TariffBottomSheet : Hilt_TariffBottomSheet() {

    @Inject
    lateinit var sharedPref: SharedPref

    /**
     * The view model is scoped to this fragment by viewModels(), not shared with the hosting
     * activity.
     */
    private val viewModel: ProfileViewModel by viewModels()
    /**
     * Lazy, so one adapter is kept for the fragment's life and reused if the view is recreated;
     * the method reference routes each tapped tariff id to updateTariff.
     */
    private val adapter by lazy { TariffAdapter(this::updateTariff) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requested in onCreate rather than onCreateView, so recreating only the view does not
        // fetch the tariffs again.
        viewModel.getDriverTariffs()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_tariff_bottom_sheet, container, false)

        setupObserver(view)

        val recyclerView = view.findViewById<RecyclerView>(R.id.tariff_recycler)!!
        recyclerView.adapter = adapter

        return view
    }

    private fun updateTariff(tariffId: Int) {
        viewModel.updateDriverTariffs(tariffId)
    }

    private fun setupObserver(view: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each return
            // to that state, so the current state is drawn again after the sheet resumes.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                viewModel.branchTariffs.collect {
                    if (it is UiStateList.LOADING) {
                        view.findViewById<FrameLayout>(R.id.progress)!!.visibility = View.VISIBLE
                        view.findViewById<RecyclerView>(R.id.tariff_recycler)!!.visibility = View.GONE
                    } else if (it is UiStateList.SUCCESS) {
                        view.findViewById<FrameLayout>(R.id.progress)!!.visibility = View.GONE
                        view.findViewById<RecyclerView>(R.id.tariff_recycler)!!.visibility =
                            View.VISIBLE

                        adapter.submitList(it.data)
                    } else if (it is UiStateList.ERROR) {
                        // On ERROR the progress and list visibility are left as they were, so a
                        // spinner shown by an earlier LOADING stays visible.
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    }
                }

            }
        }
    }

}
