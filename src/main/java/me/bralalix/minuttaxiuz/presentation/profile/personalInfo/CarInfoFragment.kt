/*
 * Asks ProfileViewModel for the car once per fragment and, for each view, collects its carInfo
 * state while the view is at least started, switching the progress and filling the fields or
 * showing the message by state. Back on the toolbar goes up the navigation stack.
 */
package me.bralalix.minuttaxiuz.presentation.profile.personalInfo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.databinding.FragmentCarInfoBinding
import me.bralalix.minuttaxiuz.presentation.base.BaseFragment
import me.bralalix.minuttaxiuz.presentation.profile.ProfileViewModel
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.viewBinding

/**
 * Shows the driver's car: brand, model, number, colour and year.
 */
@AndroidEntryPoint(BaseFragment::class)
class CarInfoFragment : Hilt_CarInfoFragment(R.layout.fragment_car_info) {

    private val binding by viewBinding { FragmentCarInfoBinding.bind(it) }
    private val viewModel: ProfileViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request is made here rather than in onViewCreated, so coming back to a recreated
        // view does not request the car again.
        viewModel.carInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        setupCarObserver()
    }

    private fun setupCarObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so the views are updated only
            // while visible and the loop ends with the view.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carInfo.collect {
                    // EMPTY and any other state match no branch and leave the screen as it is.
                    if (it is UiStateObject.LOADING)
                        showProgress()
                    else if (it is UiStateObject.SUCCESS) {
                        hideProgress()
                        binding.carBrand.setText(it.data.brand)
                        binding.carModel.setText(it.data.carModel)
                        binding.carNumber.setText(it.data.carNumber)
                        binding.carColor.setText(it.data.color)
                        // year is nullable; without it the field shows the car_year_not_found text
                        // rather than "null".
                        binding.carYear.setText(
                            it.data.year?.toString() ?: getString(R.string.car_year_not_found)
                        )
                    }
                    else if (it is UiStateObject.ERROR) {
                        hideProgress()
                        showMessage(it.message)
                    }
                }
            }
        }
    }
}
