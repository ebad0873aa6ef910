/*
 * Collects a bank card number and expiry date, asks the payment view model to add the card, and
 * reacts to the state that comes back. setupUI formats the two inputs, moves focus from one field
 * to the next, and checks their lengths when next is tapped. setupObserver collects addCardState
 * and does one of three things: shows progress, shows an error, or, when a verification message
 * was sent, opens the confirmation screen with the card id, phone and stripped inputs.
 * onViewCreated calls both, so each new view gets its own listeners and collector.
 */
package me.bralalix.minuttaxiuz.presentation.profile.payment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.databinding.FragmentAddCardBinding
import me.bralalix.minuttaxiuz.domain.model.payment.AddCardRequest
import me.bralalix.minuttaxiuz.presentation.base.BaseFragment
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.extensions.cardDateFormat
import me.bralalix.minuttaxiuz.utils.extensions.cardFormat
import me.bralalix.minuttaxiuz.utils.viewBinding

@AndroidEntryPoint(BaseFragment::class)
class AddCardFragment : Hilt_AddCardFragment(R.layout.fragment_add_card) {

    /**
     * Bound through the viewBinding delegate, so views are reached only while the fragment's view
     * exists.
     */
    private val binding by viewBinding(FragmentAddCardBinding::bind)
    /**
     * Scoped to this fragment, so addCardState and any running request survive configuration
     * changes.
     */
    private val viewModel by viewModels<PaymentViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
        setupObserver()
    }

    private fun setupUI() {
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.inputCardNumber.cardFormat(binding.error)
        binding.inputExpiredDate.cardDateFormat()

        // Once the card number is complete, move on to the expiry date unless it is already filled
        binding.inputCardNumber.doAfterTextChanged {
            // Nineteen characters fits 16 digits in four groups with three spaces, which is the
            // shape the next button strips back to 16 digits.
            if (it.toString().length == 19) {
                if (binding.inputExpiredDate.text!!.length != 5) {
                    binding.inputExpiredDate.requestFocus()
                }else{
                    // With both fields complete, focus simply leaves the number field.
                    binding.inputCardNumber.clearFocus()
                }
            }
        }

        binding.inputExpiredDate.doAfterTextChanged {
            // Five characters is the MM/YY shape, and removing the slash in the click handler
            // leaves the 4 characters it requires.
            if (it.toString().length == 5){
                binding.inputExpiredDate.clearFocus()
            }
        }

        binding.next.setOnClickListener {
            // Separators are stripped so the number becomes 16 bare digits and MM/YY becomes 4
            // characters before the length check and the request.
            val cardNumber = binding.inputCardNumber.text.toString().replace(" ", "")
            val expiredDate = binding.inputExpiredDate.text.toString().replace("/", "")

            // Only lengths are checked here, so a partial entry such as 15 digits shows the error
            // instead of calling the view model.
            if (cardNumber.length == 16 && expiredDate.length == 4) {

                viewModel.addCard(AddCardRequest(cardNumber, expiredDate))
            } else {
                // Nothing in this file hides the error again, and cardFormat receives the same
                // view.
                binding.error.isVisible = true
            }
        }
    }

    private fun setupObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each return
            // to STARTED. It is tied to the view lifecycle, so it ends when the view is destroyed.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.addCardState.collect {
                    when (it) {
                        is UiStateObject.LOADING -> {
                            showProgress()
                        }
                        is UiStateObject.SUCCESS -> {
                            hideProgress()

                            // The confirmation screen opens only when the response reports the
                            // verification message as sent; otherwise the user stays here and sees
                            // a toast.
                            if (it.data.verify.sent) {
                                val sendBundle = Bundle()
                                Log.d("TAG", "setupObserver: ${it.data.cardId}")
                                // The keys "cardId" and "phone" must match what the confirmation
                                // screen reads; it sends "number" and "expire" again for a new code.
                                sendBundle.putString(
                                    "cardId",
                                    it.data.cardId
                                )
                                sendBundle.putString(
                                    "phone",
                                    it.data.verify.phone
                                )
                                // The number and expiry are read from the inputs again at success
                                // time and stripped the same way as in the request.
                                sendBundle.putString(
                                    "number",
                                    binding.inputCardNumber.text.toString().replace(" ", "")
                                )
                                sendBundle.putString(
                                    "expire",
                                    binding.inputExpiredDate.text.toString().replace("/", "")
                                )

                                findNavController().navigate(
                                    R.id.action_addCardFragment_to_confirmCardFragment,
                                    sendBundle
                                )
                            } else {
                                showToast("SMS xabarnoma ulanmagan yoki telefon raqam aktiv emas!")
                            }
                        }
                        is UiStateObject.ERROR -> {
                            hideProgress()
                            // Progress is hidden before the message so the indicator shown for
                            // LOADING does not stay visible after a failure.
                            showMessage(it.message)
                        }
                    }
                }
            }
        }
    }
}
