/*
 * Runs a transfer screen where the user enters or scans a receiver's phone number, has the view
 * model look up that driver, and then sends an amount to them once a fee has been worked out. Each
 * edit to the phone field runs checkUser, which resets isUserFound and starts a lookup. The lookup
 * result sets the shared fields isUserFound, commission, byPercent and phone. calculateCommission
 * reads those fields to enable the send button and fill the total. Sending needs a found receiver
 * and a non-empty amount, and a successful send closes the screen.
 */
package me.bralalix.minuttaxiuz.presentation.profile.p2p

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.zxing.integration.android.IntentIntegrator
import com.vicmikhailau.maskededittext.MaskedEditText
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.databinding.FragmentP2PBinding
import me.bralalix.minuttaxiuz.presentation.base.BaseFragment
import me.bralalix.minuttaxiuz.presentation.profile.ProfileViewModel
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.extensions.price
import me.bralalix.minuttaxiuz.utils.viewBinding

@AndroidEntryPoint(BaseFragment::class)
class P2PFragment : Hilt_P2PFragment(R.layout.fragment_p2_p) {
    private val binding by viewBinding(FragmentP2PBinding::bind)

    /**
     * Scoped to this fragment, so both collectors in setupObserver and every call from the
     * listeners share one instance and its checkDriver and sendPayment flows.
     */
    internal val viewModel by viewModels<ProfileViewModel>()

    /**
     * Set only by a successful lookup. checkUser clears it when the typed number differs from
     * phone, and the one not-found error message also clears it.
     */
    var isUserFound = false
    /**
     * Holds either a percentage or a fixed fee amount, depending on byPercent.
     */
    var commission = 0F
    var byPercent = false
    /**
     * The 998-prefixed number of the last found receiver; it is the value sent as phoneNumber.
     */
    var phone = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupObserver()
    }

    private fun setupObserver() {
        with(binding) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection runs only while the view is at least STARTED and restarts on each
                // return to it, so results never touch a destroyed binding.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.checkDriver.collect {
                        when (it) {
                            is UiStateObject.LOADING -> {
                                showProgress()
                            }

                            is UiStateObject.SUCCESS -> {
                                hideProgress()
                                isUserFound = true
                                // Taken from the field as it is when the answer arrives, not from
                                // the request. checkUser compares later edits against this value.
                                phone = "998${phoneInput.unMaskedText}"
                                receiverName.text = it.data.fullName
                                receiverName.visibility = View.VISIBLE
                                receiverName.setTextColor(Color.parseColor("#A2A2A2"))

                                // A zero percentage means the fee is the fixed servicePrice; any
                                // other value is applied as a percent of the amount.
                                if (it.data.paymentPercentage == 0F) {
                                    byPercent = false
                                    this@P2PFragment.commission = it.data.servicePrice.toFloat()
                                } else {
                                    byPercent = true
                                    this@P2PFragment.commission = it.data.paymentPercentage
                                }

                                // Recomputed because the amount may have been typed before the
                                // receiver was known, while the button stayed disabled.
                                calculateCommission(amount = summa.text.toString())
                            }

                            is UiStateObject.ERROR -> {
                                hideProgress()
                                // Only that exact message text is treated as "no such receiver"
                                // and shown inline. Any other error goes to showMessage, and
                                // isUserFound keeps its last value.
                                when (it.message) {
                                    "Haydovchi topilmadi" -> {
                                        isUserFound = false
                                        receiverName.visibility = View.VISIBLE
                                        receiverName.text = getString(R.string.user_not_found)
                                        receiverName.setTextColor(Color.parseColor("#FF3227"))
                                    }

                                    else -> showMessage(it.message)
                                }
                            }
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.sendPayment.collect {
                    when (it) {
                        is UiStateObject.LOADING -> showProgress()

                        is UiStateObject.SUCCESS -> {
                            hideProgress()
                            // A successful send leaves this screen; a failure keeps the entered
                            // data so the user can retry.
                            findNavController().navigateUp()
                        }

                        is UiStateObject.ERROR -> {
                            hideProgress()
                            showMessage(it.message)
                        }
                    }
                }
            }
        }
    }

    private fun setupUI() {
        with(binding) {
            // Falls back to 0 when the "balance" argument is absent, then formats it with price().
            driverBalance.text = arguments?.getInt("balance", 0)!!.price()
            // Stays disabled until calculateCommission finds a valid amount for a found receiver.
            send.isEnabled = false

            phoneInput.onFocusChangeListener = onFocusListener()
            phoneInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    checkUser(phone = s.toString())
                }
            })

            send.setOnClickListener {
                // 19 is the length of the masked text, not of the digits. The field must be
                // complete and looked up before the amount is checked.
                if (phoneInput.text?.length != 19 || !isUserFound) {
                    phoneInput.requestFocus()
                } else if (summa.text!!.isNotEmpty()) {
                    // Sends the stored receiver number and the raw typed amount; the fee is not
                    // subtracted here.
                    viewModel.sendPayment(
                        hashMapOf<String, Any>(
                            "phoneNumber" to phone,
                            "amount" to summa.text.toString().toInt()
                        )
                    )
                } else summa.requestFocus()
            }

            summa.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    calculateCommission(s.toString())
                }
            })

            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }

            scan.setOnClickListener {
                IntentIntegrator.forSupportFragment(this@P2PFragment).apply {
                    setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                    setBeepEnabled(false)
                    setOrientationLocked(false)
                    // The scan intent goes through scanLauncher rather than IntentIntegrator's own
                    // start, so the result arrives in the callback below.
                    scanLauncher.launch(createScanIntent())
                }
            }
        }
    }

    /**
     * Texts are built from numbers with toString, which this lint check would flag.
     */
    @SuppressLint("SetTextI18n")
    fun calculateCommission(amount: String) {
        with(binding) {
            // The minimum amount is 2000. With a percent fee of 2 and an amount of 10000, the fee
            // is 200.0 and the total is 9800.0. With a fixed fee of 500 the total is 9500.0. Float
            // results keep the ".0" in the text.
            if (amount.isNotEmpty() && amount.toInt() >= 2000 && isUserFound) {
                send.isEnabled = true
                if (byPercent) {
                    total.text =
                        (amount.toInt() - (amount.toInt() * this@P2PFragment.commission / 100)).toString()
                    this.commission.text = (amount.toInt() * this@P2PFragment.commission / 100).toString()
                } else {
                    total.text = (amount.toInt() - this@P2PFragment.commission).toString()
                    this.commission.text = this@P2PFragment.commission.toString()
                }
            } else {
                // Any invalid state zeroes both figures and disables sending, so a stale total
                // never stays visible.
                summa.requestFocus()
                send.isEnabled = false
                total.text = "0"
                this.commission.text = "0"
            }
        }
    }

    private fun checkUser(phone: String) {
        with(binding) {
            // A number other than the receiver found before waits for its own lookup before it can be
            // sent to. Any shorter input hides the receiver and blocks sending until the number is
            // complete again.
            if ("998${phoneInput.unMaskedText}" != this@P2PFragment.phone) isUserFound = false
            if (phone.isNotEmpty() && phone.length == 19) {
                // The masked string is checked for length, but the lookup gets the unmasked digits
                // with the prefix added.
                viewModel.checkDriver(phone = "998${phoneInput.unMaskedText}")
            } else {
                // Any shorter number hides the receiver and blocks sending until the number is
                // complete again.
                receiverName.visibility = View.GONE

                send.isEnabled = false
                total.text = "0"
                commission.text = "0"
            }
        }
    }

    /**
     * Registered as a property initializer so it exists before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val scanLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                // The scanner puts the decoded text in the "SCAN_RESULT" extra; a cancelled or
                // empty scan changes nothing.
                data?.getStringExtra("SCAN_RESULT")?.let {
                    // setText fires the phone text watcher, which looks the driver up if the
                    // masked text is 19 characters. The direct call below asks for the same
                    // 998-prefixed number, so both lookups answer alike.
                    binding.phoneInput.setText(it)
                    viewModel.checkDriver(phone = "998${binding.phoneInput.unMaskedText}")
                }
            }
        }

    private fun onFocusListener(): View.OnFocusChangeListener {
        return View.OnFocusChangeListener { view, hasFocus ->
            val text = (view as MaskedEditText).text.toString()
            // Focusing a field shorter than the phone_prefix resource text fills in that prefix,
            // so the user types only what follows it.
            if (hasFocus && text.length < getString(R.string.phone_prefix).length) {
                binding.phoneInput.setText(getString(R.string.phone_prefix))
            }
        }
    }
}
