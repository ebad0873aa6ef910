/*
 * Shows a driver's profile screen. It requests driver info from the view model, fills in name,
 * phone, balance, activity and rating when the info arrives, and swaps the shimmer placeholders
 * for the real views. Three collectors, launched in onViewCreated, handle the driver info, avatar
 * changes and debt requests, and each one restarts whenever the view lifecycle reaches STARTED. A
 * successful profile load also fills a shared bundle that the personal info and P2P screens
 * receive. Both the system back press and the back button finish the activity, after first opening
 * AuthActivity when the launching intent carried "fromStart".
 */
package me.bralalix.minuttaxiuz.presentation.profile

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import com.squareup.picasso.Picasso

import dagger.hilt.android.AndroidEntryPoint

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.launch

import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.SharedPref
import me.bralalix.minuttaxiuz.databinding.FragmentProfileBinding
import me.bralalix.minuttaxiuz.presentation.auth.AuthActivity
import me.bralalix.minuttaxiuz.presentation.base.BaseFragment
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.extensions.navigateSafe
import me.bralalix.minuttaxiuz.utils.extensions.price
import me.bralalix.minuttaxiuz.utils.viewBinding

/**
 * The generated Hilt_ProfileFragment has BaseFragment as its superclass, so this class extends it
 * and passes the layout id up through it.
 */
@AndroidEntryPoint(BaseFragment::class)
class ProfileFragment : Hilt_ProfileFragment(R.layout.fragment_profile) {
    /**
     * Hilt injects this before the view exists. Each successful profile load overwrites the stored
     * phone with the raw number, which has no "+".
     */
    @Inject
    lateinit var sharedPref: SharedPref
    private val binding by viewBinding { FragmentProfileBinding.bind(it) }
    private val viewModel: ProfileViewModel by viewModels()
    private var image = File("")
    /**
     * A single bundle lives for the whole fragment and is changed in place by each successful
     * load. Until the first success it is empty, and tapping personal info or P2P then hands the
     * destination no data.
     */
    private val bundle = bundleOf()
    /**
     * Assigned only inside the debt click listener, and read only by that dialog's own buttons, so
     * it is always initialized when read.
     */
    private lateinit var debtDialog: AlertDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so coming back to this screen from the back stack
        // fetches the profile again.
        viewModel.driverInfo()
        setupUI()
        setupProfileObserver()
        setupAvatarObserver()
        setupDebtObserver()

        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and added again when the view is recreated. Passing true means it takes every back press
        // while it is registered.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val comingFromOnboarding =
                        requireActivity().intent.getBooleanExtra("fromStart", false)
                    // For example, if the activity was started with fromStart=true, AuthActivity
                    // opens with toStart=true before this activity finishes. With the extra
                    // missing or false, the activity only finishes.
                    if (comingFromOnboarding) {
                        val intent = Intent(requireActivity(), AuthActivity::class.java)
                        intent.putExtra("toStart", true)
                        startActivity(intent)
                        requireActivity().finish()
                    } else {
                        requireActivity().finish()
                    }
                }
            })

    }

    /**
     * Called only on a profile SUCCESS. An error leaves the shimmer placeholders on screen and the
     * content views hidden.
     */
    private fun stopShimmer() {
        binding.apply {
            ratingShimmer.visibility = View.GONE
            activityShimmer.visibility = View.GONE
            balanceShimmer.visibility = View.GONE
            balance.visibility = View.VISIBLE
            rating.visibility = View.VISIBLE
            activity.visibility = View.VISIBLE

            avatarShimmer.visibility = View.GONE
            balanceShimmer.visibility = View.GONE
            username.visibility = View.VISIBLE
            phone.visibility = View.VISIBLE
            avatar.visibility = View.VISIBLE
        }
    }

    private fun setupAvatarObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and begins again when it
            // returns, so a collector can receive the current state again and redraw.
            this@ProfileFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.changeAvatar.collect { uiState ->
                    when (uiState) {
                        is UiStateObject.SUCCESS -> {
                            // A null or empty URL skips the load, and the avatar view keeps
                            // whatever image it already shows.
                            uiState.data.avatar?.urlPath?.let {
                                if (it.isNotEmpty()) {
                                    Picasso.get().load(it).into(binding.avatar)
                                }
                            }
                        }
                        is UiStateObject.ERROR -> showMessage(uiState.message)
                        else -> {}
                    }
                }
            }
        }
    }

    private fun setupProfileObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            this@ProfileFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.driverInfo.collect { uiState ->
                    when (uiState) {
                        is UiStateObject.SUCCESS -> {
                            stopShimmer()
                            uiState.data.avatar?.urlPath?.let {
                                if (it.isNotEmpty()) {
                                    Picasso.get().load(it).into(binding.avatar)
                                }
                            }
                            // The initial is set only when there is no avatar object at all. An
                            // avatar with an empty URL leaves nameChar unchanged. fullName must
                            // not be empty here, because first() throws on an empty string. For
                            // example, "Ali Valiyev" gives "A".
                            if (uiState.data.avatar == null)
                                binding.nameChar.text = uiState.data.fullName.first().toString()
                            binding.username.text = uiState.data.fullName
                            // The "+" is added only for display. For example, "998901234567" is
                            // shown as "+998901234567", while the bundle and sharedPref keep the
                            // digits without it.
                            binding.phone.text = "+" + uiState.data.phoneNumber
                            binding.balance.text = price(uiState.data.balance)
                            binding.activity.text = uiState.data.activity.toString()
                            binding.rating.text = uiState.data.rating.toString()

                            // These are the keys the personal info and P2P destinations receive.
                            // Balance goes in as an Int, not as the formatted price text.
                            bundle.putString("name", uiState.data.fullName)
                            bundle.putString("phone", uiState.data.phoneNumber)
                            bundle.putString("car_type", uiState.data.carModel)
                            bundle.putInt("balance", uiState.data.balance)
                            sharedPref.phone = uiState.data.phoneNumber

                        }
                        is UiStateObject.ERROR -> showMessage(uiState.message)
                        else -> {}
                    }
                }
            }
        }
    }

    private fun setupDebtObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            this@ProfileFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // LOADING shows progress. SUCCESS and ERROR both hide it again, so each request
                // ends with the progress indicator hidden.
                viewModel.getDebtState.collect { uiState ->
                    when (uiState) {
                        is UiStateObject.LOADING -> showProgress()
                        is UiStateObject.SUCCESS -> {
                            hideProgress()
                            // Fetching the driver info again makes the profile collector get a new
                            // SUCCESS, which rewrites the balance and the shared bundle after the
                            // debt is taken.
                            viewModel.driverInfo()
                            showMessage(uiState.data)
                        }
                        is UiStateObject.ERROR -> {
                            hideProgress()
                            showMessage(uiState.message)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun setupUI() {
        binding.apply {
            // navigations
            back.setOnClickListener {
                // Same branching as the system back callback, so the back button and the hardware
                // back act the same way.
                val comingFromOnboarding =
                    requireActivity().intent.getBooleanExtra("fromStart", false)
                if (comingFromOnboarding) {
                    val intent = Intent(requireActivity(), AuthActivity::class.java)
                    intent.putExtra("toStart", true)
                    startActivity(intent)
                    requireActivity().finish()
                } else {
                    requireActivity().finish()
                }

            }
            settings.setOnClickListener {
                findNavController().navigateSafe(R.id.action_profileFragment_to_settingsFragment)
            }
            scan.setOnClickListener {
                findNavController().navigateSafe(R.id.action_profileFragment_to_qrCodeBottomSheet)
            }
            personalInfo.setOnClickListener {
                findNavController().navigateSafe(
                    R.id.action_profileFragment_to_profileInfoFragment,
                    bundle
                )
            }
            p2p.setOnClickListener {
                findNavController().navigateSafe(R.id.action_profileFragment_to_p2PFragment, bundle)
            }
            transactions.setOnClickListener {
                findNavController().navigateSafe(R.id.action_profileFragment_to_historyFragment)
            }
            tariffs.setOnClickListener {
                findNavController().navigateSafe(R.id.action_profileFragment_to_tariffBottomSheet)

            }
            ordersHistory.setOnClickListener {
                // Navigates straight to a destination id with plain navigate, unlike the other
                // buttons, which use navigateSafe with actions.
                findNavController().navigate(R.id.ordersFragment)
            }
            topUp.setOnClickListener {
                findNavController().navigateSafe(R.id.action_profileFragment_to_paymentFragment)
            }

            debt.setOnClickListener {
                // A new dialog is built on every tap and debtDialog is reassigned, so the buttons dismiss
                // the instance just shown.
                val dialogBuilder = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
                val dialogView = layoutInflater.inflate(R.layout.start_taximetr_dialog, null)
                dialogBuilder.setView(dialogView)
                debtDialog = dialogBuilder.create()
                // A transparent window background lets the inflated layout's own background show
                // instead of the default dialog frame.
                debtDialog.window?.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT))

                // The !! calls throw if start_taximetr_dialog lacks any of these ids.
                dialogView.findViewById<TextView>(R.id.dialog_message)!!.text = resources.getString(R.string.dept_txt)
                dialogView.findViewById<Button>(R.id.confirm_button)!!.setOnClickListener {
                    // getDebt drives the getDebtState flow handled in setupDebtObserver. The
                    // dialog closes at once, and its LOADING state shows progress.
                    viewModel.getDebt()
                    debtDialog.dismiss()
                }

                dialogView.findViewById<Button>(R.id.no_btn)!!.setOnClickListener {
                    debtDialog.dismiss()
                }
                debtDialog.show()
            }

            // The version label is a fixed string set here on every view setup.
            version.text = "1.0.21"

        }
    }
}
