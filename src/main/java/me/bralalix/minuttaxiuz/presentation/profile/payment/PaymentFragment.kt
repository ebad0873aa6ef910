/*
 * Shows the user's saved payment card and lets them top up their balance from it, delete it, or go
 * add one. onViewCreated asks the view model for cards, wires the clicks, then starts three
 * collectors over the view model's card, top-up and delete states; each collector turns LOADING,
 * SUCCESS and ERROR into progress, view visibility or a message. Only the first card returned is
 * shown. Its id is kept in cardId, which the delete and pay clicks later send. The amount field is
 * reformatted on each edit by PriceTextWatcher, and spaces are stripped again before the amount
 * goes into the top-up request.
 */
package me.bralalix.minuttaxiuz.presentation.profile.payment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.databinding.FragmentPaymentBinding
import me.bralalix.minuttaxiuz.presentation.base.BaseFragment
import me.bralalix.minuttaxiuz.utils.UiStateList
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.extensions.getCardType
import me.bralalix.minuttaxiuz.utils.extensions.price
import me.bralalix.minuttaxiuz.utils.viewBinding

/**
 * Hilt injects this fragment through Hilt_PaymentFragment, whose superclass is BaseFragment;
 * viewModels() below relies on that injection to obtain PaymentViewModel.
 */
@AndroidEntryPoint(BaseFragment::class)
class PaymentFragment : Hilt_PaymentFragment(R.layout.fragment_payment) {
    private val binding by viewBinding { FragmentPaymentBinding.bind(it) }
    private val viewModel: PaymentViewModel by viewModels()
    /**
     * Stays empty until a card list with at least one entry arrives, then holds the first card's
     * id; delete and pay send whatever value it has at click time.
     */
    var cardId = ""
    /**
     * Created in onViewCreated and released in onDestroyView, so it lives exactly as long as the
     * fragment's view.
     */
    private lateinit var keyboardVisibilityDetector: KeyboardVisibilityDetector
    private var comission = 0.0
    private var priceText = ""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must exist before setupUI, which registers the keyboard listener on it.
        keyboardVisibilityDetector = KeyboardVisibilityDetector(requireActivity())
        viewModel.getCards()
        setupUI()
        setupObserver()
        setupPaymentObserver()
        setupCardDeleteObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener writes to binding.payMeView, so it is removed together with the view it
        // touches.
        keyboardVisibilityDetector.removeListener()
    }

    private fun setupUI() {
        binding.apply {
            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
            // Without LinkMovementMethod, links in the terms text would not respond to taps.
            termsOfUse.movementMethod = LinkMovementMethod.getInstance()
            deleteCard.setOnClickListener {
                viewModel.deleteCard(cardId)
            }
            addCard.setOnClickListener {
                findNavController().navigate(R.id.action_paymentFragment_to_addCardFragment)
            }

            price.addTextChangedListener(PriceTextWatcher(price))
            pay.setOnClickListener {
                // An empty field sends no request; it shows a toast and moves focus back to the
                // field instead.
                if (price.text!!.isNotEmpty()) {
                    val map = hashMapOf<String, Any>()
                    map["card_id"] = cardId
                    // Spaces are stripped so the server gets plain digits, e.g. "50 000" is sent
                    // as "50000".
                    map["amount"] = price.text.toString().replace(" ", "")
                    priceText = price.text.toString()
                    // Hiding the keyboard also fires the visibility listener below, which brings
                    // payMeView back.
                    hideKeyboard()
                    viewModel.topUpBalance(map)
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.enter_price),
                        Toast.LENGTH_SHORT
                    ).show()
                    price.requestFocus()
                }
            }
        }
        // payMeView is hidden while the soft keyboard is open and shown again once it closes.
        keyboardVisibilityDetector.setListener { isVisible ->
            if (isVisible) {
                binding.payMeView.visibility = View.GONE
            } else {
                binding.payMeView.visibility = View.VISIBLE
            }
        }
    }

    private fun setupPaymentObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, is cancelled when it drops
            // below that, and starts again on return; it ends with the view lifecycle.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.topUpBalanceState.collect {
                    if (it is UiStateObject.LOADING) {
                        showProgress()
                    } else if (it is UiStateObject.SUCCESS) {
                        hideProgress()
                        // A successful top-up shows its result: the amount, the card and the date.
                        findNavController().navigate(
                            R.id.action_paymentFragment_to_resultFragment,
                            bundleOf("amount" to it.data.amount, "card" to it.data.card, "date" to it.data.createdAt)
                        )
                    } else if (it is UiStateObject.ERROR) {
                        hideProgress()
                        // On error, only the progress indicator is cleared; the entered amount and
                        // card stay on screen.
                        showMessage(it.message)
                    }
                }
            }
        }
    }

    private fun setupCardDeleteObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.deleteCardState.collect {
                    if (it is UiStateList.LOADING) {
                        showProgress()
                    } else if (it is UiStateList.SUCCESS) {
                        hideProgress()
                        // After a delete the screen goes back to its no-card layout, with only
                        // addCard shown. The INVISIBLE views keep their space, and the GONE ones
                        // collapse.
                        binding.addCard.visibility = View.VISIBLE
                        binding.payMeView.visibility = View.GONE
                        binding.pay.visibility = View.GONE
                        binding.cardInfo.visibility = View.GONE
                        binding.deleteCard.visibility = View.GONE
                        binding.inputView.visibility = View.INVISIBLE
                        binding.cardImage.visibility = View.INVISIBLE
                    } else if (it is UiStateList.ERROR) {
                        hideProgress()
                        showMessage(it.message)
                    }
                }
            }
        }
    }

    private fun setupObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getCardState.collect {
                    if (it is UiStateList.LOADING) {
                        showProgress()
                    } else if (it is UiStateList.SUCCESS) {
                        hideProgress()
                        // An empty list leaves the layout untouched apart from hiding progress.
                        if (it.data.isNotEmpty()) {
                            binding.addCard.visibility = View.GONE
                            binding.pay.visibility = View.VISIBLE
                            binding.payMeView.visibility = View.VISIBLE
                            binding.deleteCard.visibility = View.VISIBLE
                            binding.inputView.visibility = View.VISIBLE
                            binding.cardImage.visibility = View.VISIBLE
                            binding.cardInfo.visibility = View.VISIBLE
                            val card = it.data[0]
                            binding.cardNumber.setText(card.number)
                            binding.expiredDate.setText(card.expire)
                            // The card number's type is compared to two names; any other result
                            // hides the type image instead of setting one.
                            if (card.number.getCardType() == "uzcard") {
                                binding.cardTypeImage.setImageResource(R.drawable.im_uzcard)
                            } else if (card.number.getCardType() == "humo") {
                                binding.cardTypeImage.setImageResource(R.drawable.im_humo)
                            } else {
                                binding.cardTypeImage.visibility = View.INVISIBLE
                            }
                            // Recorded last, so cardId changes only when a card has actually been
                            // shown.
                            cardId = card.id
                        }
                    } else if (it is UiStateList.ERROR) {
                        hideProgress()
                        showMessage(it.message)
                    }
                }
            }
        }
    }

    private fun getRealBalance(summa: String): String =
        price((summa.replace(" ", "").toInt() * (1 - comission / 100)).toInt())

    private fun hideKeyboard() {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Flag 0 requests no special hide behaviour. view is read nullably because the click can
        // run while the view is being torn down.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Rewrites the bound EditText into the price format after every change; the other two
     * callbacks are deliberately empty.
     */
    class PriceTextWatcher(
        private val editText: EditText
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Null or empty text is left alone, so clearing the field does not try to parse an
            // empty string.
            if (s != null && s.toString().isNotEmpty()) {
                // Existing spaces are removed before parsing. For example, typing 5 after "1 000"
                // gives "1 0005", which becomes 10005 and is then formatted again by price.
                val formattedPrice = price(s.toString().replace(" ", "").toInt())
                // Reformat the amount without re-triggering this watcher
                editText.removeTextChangedListener(this)
                editText.setText(formattedPrice)
                // setText moves the cursor, so it is placed back at the end of the formatted text.
                editText.setSelection(formattedPrice.length)
                editText.addTextChangedListener(this)
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    }
}
