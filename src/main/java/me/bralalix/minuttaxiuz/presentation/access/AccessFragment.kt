/*
 * Shows one card per runtime permission, and a tap requests only the permissions not yet granted.
 * Every result, and every return to the screen, reruns checkPermissions. That check reads each
 * grant, writes it into SharedPref, shows or hides the matching tick, and moves on to the start
 * screen once the required set is complete. SharedPref thus holds the latest grant state,
 * overwritten in full on every check.
 */
package me.bralalix.minuttaxiuz.presentation.access

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.vmadalin.easypermissions.EasyPermissions
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.SharedPref
import me.bralalix.minuttaxiuz.databinding.FragmentAccessBinding
import me.bralalix.minuttaxiuz.utils.extensions.navigateSafe
import me.bralalix.minuttaxiuz.utils.viewBinding

/**
 * One card per permission SplashFragment checks; a tap asks for it, a granted one is marked, and
 * once all are granted the start screen opens.
 */
@AndroidEntryPoint(Fragment::class)
class AccessFragment : Hilt_AccessFragment(R.layout.fragment_access) {
    /**
     * Injected by Hilt when the fragment attaches, before onResume can call checkPermissions and
     * write to it.
     */
    @Inject
    lateinit var sharedPref: SharedPref
    private val binding by viewBinding(FragmentAccessBinding::bind)
    /**
     * Registered at construction, as the Activity Result API requires before the fragment starts;
     * the callback ignores the granted map and rereads every permission instead.
     */
    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { checkPermissions() }

    // Android 13+ asks for media images; older versions for external storage
    private val storagePermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // With one entry, the read and write flags in checkPermissions both reduce to this single
        // grant.
        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    } else {
        // checkPermissions checks index 0 alone for the read flag and the whole array for the
        // write flag, so write implies read here.
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The first card asks only for coarse location; the second asks for fine together with
            // coarse, the pairing Android 12 and later require for precise location.
            location1.setOnClickListener { request(Manifest.permission.ACCESS_COARSE_LOCATION) }
            location2.setOnClickListener {
                request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            }
            microphone.setOnClickListener { request(Manifest.permission.RECORD_AUDIO) }
            // Both phone permissions are asked for together; the tick and phoneCallPermission
            // follow CALL_PHONE alone.
            phoneCV.setOnClickListener { request(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE) }
            // Overlay is a special access setting, granted on its settings screen.
            overlay.setOnClickListener {
                // Opens the per-app overlay settings page only while drawing over other apps is
                // still denied; the outcome is read in onResume.
                if (!Settings.canDrawOverlays(requireContext())) startActivity(
                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + requireContext().packageName))
                )
            }
            readWrite.setOnClickListener { request(*storagePermissions) }
            notification.setOnClickListener {
                // Below Android 13 notifications need no runtime grant, so the tap does nothing
                // and checkPermissions counts them as granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) request(Manifest.permission.POST_NOTIFICATIONS)
            }
            camera.setOnClickListener { request(Manifest.permission.CAMERA) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Also runs on coming back from the overlay settings.
        checkPermissions()
    }

    /**
     * Launches the system dialog only when some of perms is missing; if all are held, nothing
     * happens and no callback runs.
     */
    private fun request(vararg perms: String) {
        if (!granted(*perms)) permissionsLauncher.launch(arrayOf(*perms))
    }

    /**
     * True only when every permission passed is granted; granted(*storagePermissions) on Android
     * 12 needs both read and write.
     */
    private fun granted(vararg perms: String) = EasyPermissions.hasPermissions(requireContext(), *perms)

    /**
     * Runs from onResume and from the launcher callback, so ticks and stored flags follow the
     * current grants even after a change in system settings.
     */
    private fun checkPermissions() = with(sharedPref) {
        locationPermissionCoarse = granted(Manifest.permission.ACCESS_COARSE_LOCATION)
        locationPermissionFine = granted(Manifest.permission.ACCESS_FINE_LOCATION)
        audioPermission = granted(Manifest.permission.RECORD_AUDIO)
        phoneCallPermission = granted(Manifest.permission.CALL_PHONE)
        overlayPermission = Settings.canDrawOverlays(requireContext())
        readExternalStoragePermission = granted(storagePermissions[0])
        writeExternalStoragePermission = granted(*storagePermissions)
        // Short-circuits below Android 13, where POST_NOTIFICATIONS is not a runtime permission.
        notificationPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                granted(Manifest.permission.POST_NOTIFICATIONS)
        cameraPermission = granted(Manifest.permission.CAMERA)
        // As in SplashFragment, coarse location is not required.
        allPermissionsGranted = locationPermissionFine && audioPermission && phoneCallPermission &&
                overlayPermission && readExternalStoragePermission && writeExternalStoragePermission &&
                notificationPermission && cameraPermission

        with(binding) {
            // Eight ticks cover nine flags: readExternalStoragePermission has none, and
            // selectedIV6 follows the write flag, which already includes the read grant.
            selectedIV.visibility = if (locationPermissionCoarse) View.VISIBLE else View.INVISIBLE
            selectedIV2.visibility = if (locationPermissionFine) View.VISIBLE else View.INVISIBLE
            selectedIV3.visibility = if (audioPermission) View.VISIBLE else View.INVISIBLE
            selectedIV4.visibility = if (phoneCallPermission) View.VISIBLE else View.INVISIBLE
            selectedIV5.visibility = if (overlayPermission) View.VISIBLE else View.INVISIBLE
            selectedIV6.visibility = if (writeExternalStoragePermission) View.VISIBLE else View.INVISIBLE
            selectedIV7.visibility = if (notificationPermission) View.VISIBLE else View.INVISIBLE
            selectedIV8.visibility = if (cameraPermission) View.VISIBLE else View.INVISIBLE
        }
        // Runs on each check while all are held, so returning here with everything granted
        // navigates straight on.
        if (allPermissionsGranted) findNavController().navigateSafe(R.id.action_accessFragment_to_startFragment)
    }
}
