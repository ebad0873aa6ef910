/*
 * Fills the settings screen from SharedPref, applies the stored night mode and sends taps to the
 * sounds, language and theme destinations. The vibration switch writes its state straight back to
 * SharedPref. Logout opens a custom dialog whose confirm button calls ProfileViewModel.logOut(). A
 * collector tied to the view lifecycle then handles the resulting states, and on success it clears
 * the stored session and replaces this activity with AuthActivity.
 */
package me.bralalix.minuttaxiuz.presentation.profile.settings

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.SharedPref
import me.bralalix.minuttaxiuz.databinding.FragmentSettingsBinding
import me.bralalix.minuttaxiuz.presentation.auth.AuthActivity
import me.bralalix.minuttaxiuz.presentation.base.BaseFragment
import me.bralalix.minuttaxiuz.presentation.profile.ProfileViewModel
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.extensions.navigateSafe
import me.bralalix.minuttaxiuz.utils.viewBinding

@AndroidEntryPoint(BaseFragment::class)
class SettingsFragment : Hilt_SettingsFragment(R.layout.fragment_settings) {
    private val binding by viewBinding { FragmentSettingsBinding.bind(it) }

    @Inject
    lateinit var sharedPref: SharedPref

    /**
     * Each tap on logout builds a new dialog and overwrites this field, so the no button and the
     * success handler act on the dialog from the latest tap.
     */
    private lateinit var logoutDialog: AlertDialog

    private val viewModel: ProfileViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        logOutObserver()
        setDefaultData()
        // setDefaultNightMode can recreate the activity when the stored mode differs from the
        // current one, so this runs last, after the screen has been filled.
        setTheme()
    }

    private fun setupUI() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.sounds.setOnClickListener {
            findNavController().navigateSafe(R.id.action_settingsFragment_to_soundsFragment)
        }
        binding.languange.setOnClickListener {
            findNavController().navigateSafe(R.id.action_settingsFragment_to_languageBottomSheet)
        }
        // This listener is registered before setDefaultData sets isChecked, so that programmatic
        // change also fires it and writes back the value it was just read from.
        binding.vibrationSwitch.setOnCheckedChangeListener { compoundButton, isChecked ->
            sharedPref.vibration = isChecked
        }

        binding.theme.setOnClickListener {
            findNavController().navigateSafe(R.id.action_settingsFragment_to_modeBottomSheet)
        }
        binding.logout.setOnClickListener {
            val builder = AlertDialog.Builder(requireContext(), R.style.DialogTheme)
            val dialogView = layoutInflater.inflate(R.layout.start_taximetr_dialog, null)
            builder.setView(dialogView)
            logoutDialog = builder.create()
            // The window background is made transparent so only the inflated layout's own
            // background is visible.
            logoutDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialogView.findViewById<TextView>(R.id.dialog_message)!!.text = resources.getString(R.string.logout_txt)

            dialogView.findViewById<Button>(R.id.confirm_button)!!.setOnClickListener {
                // Confirm does not close the dialog. The SUCCESS branch dismisses it, and on ERROR
                // the dialog stays open while the message is shown.
                viewModel.logOut()
            }
            dialogView.findViewById<Button>(R.id.no_btn)!!.setOnClickListener {
                logoutDialog.dismiss()
            }

            logoutDialog.show()
        }
    }

    private fun logOutObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled whenever the view drops below STARTED and starts again when
            // it returns, so no UI work runs while the screen is stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.logOut.collect {
                    when (it) {
                        is UiStateObject.LOADING -> {
                            showProgress()
                        }
                        is UiStateObject.SUCCESS -> {
                            hideProgress()
                            // logoutDialog is only assigned when logout is tapped, so this relies on SUCCESS
                            // arriving after that dialog was created.
                            logoutDialog.dismiss()
                            // The entered flag and the token are cleared before AuthActivity
                            // starts, so the next screen already sees a logged-out state.
                            sharedPref.isEntered = false
                            sharedPref.token = ""
                            val intent = Intent(requireActivity(), AuthActivity::class.java)
                            startActivity(intent)
                            // Finishing the current activity removes this screen from the back
                            // stack, so pressing back from AuthActivity cannot return to settings.
                            requireActivity().finish()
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

    private fun setDefaultData() {
        // A missing or unknown mode, for example "dark", falls back to the auto title, which
        // matches setTheme's fallback to following the system.
        binding.currentMode.text = when (sharedPref.mode) {
            "night" -> getString(R.string.night_mode_title)
            "light" -> getString(R.string.light_mode_title)
            "auto" -> getString(R.string.auto_mode_title)
            else -> getString(R.string.auto_mode_title)
        }

        // Any code other than "en" or "ru", for example "de", shows the same string as "me".
        binding.currentLang.text = when (sharedPref.language) {
            "en" -> getString(R.string.krill)
            "ru" -> getString(R.string.russian)
            "me" -> getString(R.string.uzbek)
            else -> getString(R.string.uzbek)
        }

        binding.vibrationSwitch.isChecked = sharedPref.vibration
    }

    private fun setTheme() {
        // "auto" has no branch of its own and, like any unknown value, follows the system setting.
        when (sharedPref.mode) {
            "night" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            "light" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            else -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }
    }
}
