/*
 * Shows the one-time code screen for confirming a payment card. onViewCreated starts a 60-second
 * countdown, reads the card id, phone, number and expiry from the arguments, then sets up the
 * views and the collectors. A six-digit code is sent with the card id to the view model's
 * confirmCard; success there navigates up, and an error shows a message. When the countdown
 * reaches zero the reset button is armed, and pressing it restarts the countdown and calls addCard
 * again. A successful addCard replaces the cardId used by later confirmations.
 */
package me.bralalix.minuttaxiuz.presentation.profile.payment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.SharedPref
import me.bralalix.minuttaxiuz.databinding.FragmentConfirmCardBinding
import me.bralalix.minuttaxiuz.domain.model.payment.AddCardRequest
import me.bralalix.minuttaxiuz.domain.model.payment.CardConfirm
import me.bralalix.minuttaxiuz.presentation.base.BaseFragment
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.viewBinding

@AndroidEntryPoint(BaseFragment::class)
class ConfirmCardFragment : Hilt_ConfirmCardFragment(R.layout.fragment_confirm_card) {
    private val binding by viewBinding { FragmentConfirmCardBinding.bind(it) }

    internal val viewModel: PaymentViewModel by viewModels()

    @Inject
    lateinit var sharedPref: SharedPref

    /**
     * Stays null until the arguments are read, and codes are only sent while it is non-null.
     */
    private var cardId: String? = null
    private var phone: String? = null
    private var number: String? = null
    private var expire: String? = null

    /**
     * Seconds left before a resend is allowed; perSecond decrements it before showing it, so the
     * first value shown is 0:59.
     */
    private var sec = 60
    private var countdownJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The job is kept so the reset handler and onDestroyView can cancel it.
        countdownJob = perSecond()

        arguments?.let {
            Log.d("TAG", "onViewCreated: ${it.getString("cardId")}")
            cardId = it.getString("cardId")
            phone = it.getString("phone")
            number = it.getString("number")
            expire = it.getString("expire")
        }

        setupUI()
        setupObserver()
    }

    private fun setupObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts when it returns
            // there.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.confirmCardState.collect {
                    when (it) {
                        is UiStateObject.LOADING -> {
                        }
                        is UiStateObject.SUCCESS -> {
                            findNavController().navigateUp()
                        }
                        is UiStateObject.ERROR -> {
                            showMessage(it.message)
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.addCardState.collect {
                    // The new code is checked against the card id that came with it.
                    if (it is UiStateObject.SUCCESS) cardId = it.data.cardId
                    else if (it is UiStateObject.ERROR) showMessage(it.message)
                }
            }
        }
    }

    private fun setupUI() = with(binding) {
        // The button stays disabled and unfocusable until the countdown's zero branch turns both
        // on; the click handler treats isFocusable as the ready flag.
        btnReset.isEnabled = false

        toolbar.setOnClickListener {
            findNavController().navigateUp()
        }

        phone?.let {
            // Swaps the placeholder number inside the string resource for the phone argument.
            tvNumberInfo.text = getString(R.string.confirm_code_998).
            replace("+998 00 000 00 00", it)
        }
        btnReset.isClickable = false
        btnReset.isFocusable = false

        otpView.setOtpCompletionListener {
            // Partial codes, or codes entered before a card id is known, are ignored.
            if (it.length == 6 && cardId != null) {
                viewModel.confirmCard(CardConfirm(cardId!!, it))
            }
        }
        btnReset.setOnClickListener {
            // Focusable only after the countdown hit zero, so this branch runs just once per
            // countdown.
            if (btnReset.isFocusable) {
                btnReset.isEnabled = false
                countdownJob?.cancel()
                sec = 60
                countdownJob = perSecond()
                btnReset.isFocusable = false
                otpView.setText("")
                // Adding the card again sends a new code.
                viewModel.addCard(AddCardRequest(number!!, expire!!))
            } else {
                // Shows the seconds still remaining on the running countdown.
                showToast("Please wait for $sec seconds")
            }
        }

        toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }


    /**
     * Runs on its own MainScope rather than the view lifecycle, so it lasts until countdownJob is
     * cancelled.
     */
    private fun perSecond() = MainScope().launch {
        while (isActive) {
            sec -= 1
            with(binding) {
                // Formats minutes and zero-padded seconds, for example sec 59 gives 0:59 and sec 5
                // gives 0:05.
                if (sec - (sec / 60) * 60 < 10) tvTime.text =
                    "${sec / 60}:0${sec - (sec / 60) * 60}"
                else tvTime.text =
                    "${sec / 60}:${sec - (sec / 60) * 60}"
            }
            if (sec == 0) {
                binding.btnReset.isEnabled = true
                binding.btnReset.isFocusable = true
                // Cancelling its own job makes the following delay throw, so the loop stops at
                // 0:00.
                this.cancel()
            }
            delay(1000)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, the countdown would keep writing to the binding after the view is gone.
        countdownJob?.cancel()
    }
}
