/*
 * Runs the login screen: the login button checks that the phone number has exactly 9 unmasked
 * characters, builds a LoginRequest from the phone number, the password and the device's Android
 * ID, and passes it to the view model. Two collectors, one for login state and one for policy
 * state, run only while the view is at least STARTED. Both use the same showProgress and
 * hideProgress calls. A successful login stores the token and navigates on, and a successful
 * policy load opens a bottom sheet. Back presses are intercepted so that leaving the app takes two
 * presses.
 */
package me.bralalix.minuttaxiuz.presentation.auth.login

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.firebase.messaging.FirebaseMessaging
import com.vicmikhailau.maskededittext.MaskedEditText
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.SharedPref
import me.bralalix.minuttaxiuz.databinding.FragmentLoginBinding
import me.bralalix.minuttaxiuz.domain.model.Policy
import me.bralalix.minuttaxiuz.domain.model.auth.LoginRequest
import me.bralalix.minuttaxiuz.domain.model.auth.Result
import me.bralalix.minuttaxiuz.presentation.base.BaseFragment
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.extensions.makeLinks
import me.bralalix.minuttaxiuz.utils.viewBinding

@AndroidEntryPoint(BaseFragment::class)
class LoginFragment : Hilt_LoginFragment(R.layout.fragment_login) {
    internal val viewModel by viewModels<LoginViewModel>()
    private val binding by viewBinding { FragmentLoginBinding.bind(it) }
    /**
     * Starting at 0 makes the first back press always show the toast, because the gap from 0 is
     * far above 2000 ms.
     */
    private var lastBackPressedTime: Long = 0
    /**
     * Filled synchronously in onViewCreated, before the user can tap the login button.
     */
    private var deviceId: String? = null
    private var firebaseToken: String? = null

    @Inject
    lateinit var sharedPref: SharedPref

    /**
     * The lint suppression covers reading Settings.Secure.ANDROID_ID in getDeviceId.
     */
    @SuppressLint("HardwareIds")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
        setupObserver()
        getDeviceId()
        getFirebaseToken()
        setupObserverPolicy()
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, onBackPressedCallback
        )
    }

    private fun setupObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and begins again when it
            // returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loginState.collect {
                    when (it) {
                        is UiStateObject.LOADING -> showProgress()
                        is UiStateObject.SUCCESS<Result> -> {
                            hideProgress()
                            // The flag and token are saved before navigating, so the next screen
                            // can read them.
                            sharedPref.isEntered = true
                            sharedPref.token = it.data.token

                            // The stored permissions flag picks the destination: start screen if
                            // all permissions are granted, otherwise the access screen.
                            if (sharedPref.allPermissionsGranted) {
                                findNavController().navigate(R.id.action_loginFragment_to_startFragment)
                            } else {
                                findNavController().navigate(R.id.action_loginFragment_to_accessFragment)
                            }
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

    private fun setupObserverPolicy() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.policyState.collect {
                    when (it) {
                        is UiStateObject.LOADING -> showProgress()
                        is UiStateObject.SUCCESS<Policy> -> {
                            hideProgress()
                            // A new sheet is created for each successful policy result, using the
                            // URL path from the response.
                            val privacyPolicyBottomSheetDialog =
                                PrivacyPolicyBottomSheetDialog(it.data.urlPath)
                            privacyPolicyBottomSheetDialog.show(
                                parentFragmentManager,
                                privacyPolicyBottomSheetDialog.tag
                            )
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
        binding.privacyPolicy.apply {
            // The transparent highlight keeps the link text from being tinted when tapped.
            highlightColor = Color.TRANSPARENT
            makeLinks(
                Pair(
                    getString(R.string.privacyPolicy),
                    View.OnClickListener { viewModel.getPrivacyPolicy() }
                ),
            )
        }
        binding.loginBtn.setOnClickListener {
            if (checkFields()) {
                // The first character of the prefix resource is dropped, and the remaining
                // characters are placed in front of the 9 unmasked digits.
                val phoneNumber = getString(R.string.phone_prefix).substring(1) + binding.phoneInput.unMaskedText
                val password = binding.passwordEdt.text.toString()

                val loginRequest = LoginRequest(phoneNumber, password, deviceId.toString())
                viewModel.login(loginRequest)
            }
        }
        binding.phoneInput.onFocusChangeListener = onFocusListener()
    }

    private fun onFocusListener(): View.OnFocusChangeListener {
        return View.OnFocusChangeListener { view, focused ->
            val phoneInputText = (view as MaskedEditText).text.toString()
            // Focusing a field that holds less than the full prefix fills the prefix back in, so
            // the mask always starts with it.
            if (focused && phoneInputText.length < getString(R.string.phone_prefix).length) {
                binding.phoneInput.setText(getString(R.string.phone_prefix))
            }
        }
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val currentTime = System.currentTimeMillis()
            // Example: a first press at 10000 ms stores that time. A second press at 11500 gives a
            // gap of 1500, so the activity finishes. A press at 12500 instead gives a gap of 2500,
            // which shows the toast again and resets the time.
            if (currentTime - lastBackPressedTime < 2000) {
                activity?.finish() // Exit the activity
            } else {
                lastBackPressedTime = currentTime
                showToast(getString(R.string.exit_app))
            }
        }
    }

    private fun checkFields(): Boolean {
        var fieldsValid = true
        // Only the phone length is checked: a null unmasked text fails too, because null is not
        // equal to 9. The password is not validated here.
        if (binding.phoneInput.unMaskedText?.length != 9) {
            binding.phoneInput.requestFocus()
            Toast.makeText(requireContext(), getString(R.string.phone_format_error), Toast.LENGTH_SHORT).show()
            fieldsValid = false
        }
        return fieldsValid
    }

    private fun getDeviceId() {
        deviceId = Settings.Secure.getString(
            requireContext().contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    private fun getFirebaseToken() {
        // The token arrives asynchronously and is stored only when the task succeeds; failure
        // leaves it null.
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            firebaseToken = it.toString()
        }
    }
}
