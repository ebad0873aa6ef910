/*
 * Shows a credited amount, card and date read from the navigation arguments. setupUI fills them in
 * after the view is created, and the button goes back to the previous screen.
 */
package me.bralalix.minuttaxiuz.presentation.profile.payment

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.databinding.FragmentResultBinding
import me.bralalix.minuttaxiuz.presentation.base.BaseFragment
import me.bralalix.minuttaxiuz.utils.viewBinding
import me.bralalix.minuttaxiuz.utils.extensions.price

class ResultFragment : BaseFragment(R.layout.fragment_result) {
    private val binding by viewBinding { FragmentResultBinding.bind(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        binding.apply {
            // The fragment needs an arguments bundle, or the !! throws. A missing amount key reads
            // as 0 and is then formatted.
            amount.text = "+ ${arguments?.getInt("amount")!!.price()} ${getString(R.string.uzs)}"
            // A missing card or date key leaves its text empty, since getString returns null here.
            cardNumber.text = arguments?.getString("card")
            date.text = arguments?.getString("date")

            backToMain.setOnClickListener {
                // This goes back one destination, not to a fixed screen.
                findNavController().navigateUp()
            }
        }
    }
}
