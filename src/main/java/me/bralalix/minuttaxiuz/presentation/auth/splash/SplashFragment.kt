/*
 * Plays a splash animation chosen from a stored theme mode or the system night setting, checks
 * connectivity, and then, after a fixed delay, routes to the start, login or access screen.
 * Runtime permission state is read into SharedPref as separate flags plus a combined
 * allPermissionsGranted flag, which the routing step reads. checkPermissions runs from
 * onCreateView, from the online branch of the connectivity check and again inside the routing
 * coroutine, so the combined flag is recomputed just before the decision. A launch intent carrying
 * the "toStart" extra goes straight to the start screen from onCreate.
 */
package me.bralalix.minuttaxiuz.presentation.auth.splash

import android.Manifest
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.vmadalin.easypermissions.EasyPermissions
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.SharedPref
import me.bralalix.minuttaxiuz.databinding.FragmentSplashBinding
import me.bralalix.minuttaxiuz.utils.CheckInternet
import me.bralalix.minuttaxiuz.utils.viewBinding
import me.bralalix.minuttaxiuz.utils.extensions.navigateSafe
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class SplashFragment : Hilt_SplashFragment(R.layout.fragment_splash), EasyPermissions.PermissionCallbacks {
    /**
     * Injected by Hilt before onCreate; supplies the theme mode and token and stores every
     * permission flag written by checkPermissions.
     */
    @Inject
    lateinit var sharedPref: SharedPref
    /**
     * Bound from the fragment's own layout view, so it is only usable between onViewCreated and
     * view destruction.
     */
    private val binding by viewBinding { FragmentSplashBinding.bind(it) }
    /**
     * Created on the first connectivity check and reused by every retry.
     */
    private val checkInternet by lazy { CheckInternet() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAnimation()
        checkInternetConnection()
    }

    /**
     * "night" forces the dark animation and "light" forces splash_anim. Any other value follows
     * the system: dark only when the night mask equals UI_MODE_NIGHT_YES, otherwise the animation
     * stays as the layout defines it.
     */
    private fun setAnimation() {
        val mode = sharedPref.mode
        if (mode == "night") {
            binding.animation.setAnimation(R.raw.splash_dark)
        } else if (mode == "light") {
            binding.animation.setAnimation(R.raw.splash_anim)
        } else {
            if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                binding.animation.setAnimation(R.raw.splash_dark)
            }
        }
        binding.animation.playAnimation()
    }

    private fun checkInternetConnection() {
        // Scoped to the view lifecycle, so the check and the visibility changes stop once the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            if (checkInternet.check()) {
                // Online path starts the delayed routing and shows the main content in place of
                // the offline panel.
                setupUI()
                checkPermissions()

                binding.connectionLayout.visibility = View.GONE
                binding.ll1.visibility = View.VISIBLE
            } else {
                binding.connectionLayout.visibility = View.VISIBLE
                binding.ll1.visibility = View.GONE
                // Retry reruns this whole method; each offline result sets the same listener again
                // rather than adding another.
                binding.btnRetry.setOnClickListener { checkInternetConnection() }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the view exists; checkPermissions only needs the context and sharedPref, not
        // the binding.
        checkPermissions()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra defaults to false, so a normal launch stays on the splash.
        if (requireActivity().intent.getBooleanExtra("toStart", false)) {
            findNavController().navigateSafe(R.id.action_splashFragment_to_startFragment)
        }
    }

    private fun setupUI() = with(binding) {
        lifecycleScope.launch {
            checkPermissions()
            // Gives the animation 3400 ms before leaving, and the routing below reads the
            // permission flags recomputed just before this delay.
            delay(3400)
            // Token present and all granted goes to start; an empty token goes to login whatever
            // the permissions; a token with any permission missing goes to access. Example: token
            // "abc" with camera denied leads to the access screen.
            if (sharedPref.token.isNotEmpty() && sharedPref.allPermissionsGranted) {
                findNavController().navigate(R.id.action_splashFragment_to_startFragment)
            } else if (sharedPref.token.isEmpty()) {
                findNavController().navigate(R.id.action_splashFragment_to_loginFragment)
            } else {
                findNavController().navigate(R.id.action_splashFragment_to_accessFragment)
            }
        }
    }

    private fun hasLocationPermission(): Boolean {
        return EasyPermissions.hasPermissions(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    private fun hasLocationPermissionFine(): Boolean {
        return EasyPermissions.hasPermissions(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    private fun hasMicrophonePermission(): Boolean {
        return EasyPermissions.hasPermissions(
            requireContext(),
            Manifest.permission.RECORD_AUDIO
        )
    }

    private fun hasPhoneCallPermission(): Boolean {
        return EasyPermissions.hasPermissions(
            requireContext(),
            Manifest.permission.CALL_PHONE
        )
    }

    private fun hasReadExternalStoragePermission(): Boolean {
        return EasyPermissions.hasPermissions(
            requireContext(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    private fun hasReadExternalStoragePermission33(): Boolean {
        return EasyPermissions.hasPermissions(
            requireContext(),
            Manifest.permission.READ_MEDIA_IMAGES
        )
    }

    private fun hasWriteExternalStoragePermission(): Boolean {
        return EasyPermissions.hasPermissions(
            requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    private fun hasNotificationPermission(): Boolean {
        return EasyPermissions.hasPermissions(
            requireContext(),
            Manifest.permission.POST_NOTIFICATIONS
        )
    }

    /**
     * Overlay access is granted from system settings rather than as a runtime permission, so it is
     * queried through Settings instead of EasyPermissions.
     */
    private fun hasOverlayPermission(): Boolean {
        return Settings.canDrawOverlays(requireContext())
    }

    private fun hasCameraPermission(): Boolean {
        return EasyPermissions.hasPermissions(
            requireContext(),
            Manifest.permission.CAMERA
        )
    }

    private fun checkPermissions() {
        // Android 13+ checks media images and notifications; older versions check external storage
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            sharedPref.locationPermissionCoarse = hasLocationPermission()
            sharedPref.locationPermissionFine = hasLocationPermissionFine()
            sharedPref.audioPermission = hasMicrophonePermission()
            sharedPref.phoneCallPermission = hasPhoneCallPermission()
            sharedPref.overlayPermission = hasOverlayPermission()
            sharedPref.readExternalStoragePermission = hasReadExternalStoragePermission33()
            // From API 33 on, write access is stored as granted so it cannot block the combined
            // flag.
            sharedPref.writeExternalStoragePermission = true
            sharedPref.notificationPermission = hasNotificationPermission()
            sharedPref.cameraPermission = hasCameraPermission()
        } else {
            sharedPref.locationPermissionCoarse = hasLocationPermission()
            sharedPref.locationPermissionFine = hasLocationPermissionFine()
            sharedPref.audioPermission = hasMicrophonePermission()
            sharedPref.phoneCallPermission = hasPhoneCallPermission()
            sharedPref.overlayPermission = hasOverlayPermission()
            sharedPref.readExternalStoragePermission = hasReadExternalStoragePermission()
            sharedPref.writeExternalStoragePermission = hasWriteExternalStoragePermission()
            // Below API 33 there is no runtime notification permission to check, so it is stored
            // as granted.
            sharedPref.notificationPermission = true
            sharedPref.cameraPermission = hasCameraPermission()
        }

        // True only when overlay, fine location, phone call, microphone and camera are granted and
        // the stored read, write and notification flags are all true. Coarse location is stored
        // above but not included. Example: on API 33 with everything granted except notifications,
        // the result is false.
        sharedPref.allPermissionsGranted = !(!hasOverlayPermission() ||
                !hasLocationPermissionFine() || !hasPhoneCallPermission() || !hasOverlayPermission() ||
                !hasMicrophonePermission() || !sharedPref.readExternalStoragePermission || !sharedPref.writeExternalStoragePermission ||
                !sharedPref.notificationPermission || !hasCameraPermission())
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Clears the combined flag right away; the next checkPermissions call recomputes it from
        // the actual grants.
        sharedPref.allPermissionsGranted = false
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }
}
