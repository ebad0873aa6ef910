/*
 * Gates the driver's entry into the app: it requires GPS to be on, then checks for a Play in-app
 * update, and only then asks StartViewModel to load data. checkAll starts this chain. It is called
 * from onViewCreated, from the start button and from the update-flow result, and it calls
 * checkForAppUpdates, which calls viewModel.getLocations on every path that does not start an
 * update flow. The collected state then does one of several things: it finishes into
 * TaxiMeterActivity or MainActivity, sends the user to login, or shows a block dialog with a
 * countdown. The binding, the update launcher and blockTimer are shared between the lifecycle
 * callbacks and these steps.
 */
package me.bralalix.minuttaxiuz.presentation.auth.start

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.premsinghdaksha.spots_progress_dialog.SpotsProgressDialog
import com.robinhood.ticker.TickerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.bralalix.minuttaxiuz.App
import me.bralalix.minuttaxiuz.MainActivity
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.SharedPref
import me.bralalix.minuttaxiuz.databinding.FragmentStartBinding
import me.bralalix.minuttaxiuz.domain.model.OrderNew
import me.bralalix.minuttaxiuz.presentation.base.BaseFragment
import me.bralalix.minuttaxiuz.presentation.taximeter.TaxiMeterActivity
import me.bralalix.minuttaxiuz.services.MainService
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.dialogs.BlockDialog
import me.bralalix.minuttaxiuz.utils.dialogs.BlockTimerDialog
import me.bralalix.minuttaxiuz.utils.dialogs.GpsDialog
import me.bralalix.minuttaxiuz.utils.extensions.millisUntil

@AndroidEntryPoint(BaseFragment::class)
class StartFragment : Hilt_StartFragment(R.layout.fragment_start) {

    @Inject
    lateinit var sharedPref: SharedPref

    private val viewModel by viewModels<StartViewModel>()
    /**
     * Lazy, so requireContext is only called on first use, after the fragment is attached. The
     * same holds for blockTimerDialog and gpsDialog.
     */
    private val blockDialog by lazy { BlockDialog(requireContext()) }
    private val blockTimerDialog by lazy { BlockTimerDialog(requireContext()) }
    private lateinit var binding: FragmentStartBinding
    private var progressDialog: AlertDialog? = null
    /**
     * Holds the countdown currently running so a later block or onDestroyView can cancel it.
     */
    private var blockTimer: CountDownTimer? = null
    /**
     * Registered in onViewCreated. It stays null until then, and both update-flow calls check it
     * before use.
     */
    private var updateFlowResultLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    /**
     * Resolved when the fragment object is constructed, through the application context rather
     * than requireContext.
     */
    private val locationManager = App.instance.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val gpsDialog by lazy { GpsDialog(requireContext(), true) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStartBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Nothing in this class reassigns this, so the FLEXIBLE branch in checkForAppUpdates is not
     * reached from here.
     */
    private var updateType = AppUpdateType.IMMEDIATE
    private var isUpdateAvailable: Boolean = false
    private var isUpdateAllowed: Boolean = false
    private lateinit var appUpdateManager: AppUpdateManager

    @SuppressLint("VisibleForTests")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so that it exists before onResume and checkAll query it.
        appUpdateManager = AppUpdateManagerFactory.create(App.instance.applicationContext)

        // Marks the driver online each time the fragment is created, before any server state
        // arrives.
        sharedPref.isOnline = true
        // Built once here and only shown or hidden later. requireContext is valid because onCreate
        // runs after attach.
        loadDialog()
    }

    override fun onStart() {
        super.onStart()
        // Any value other than 1 counts as automatic time being off. Because this runs on every
        // onStart, coming back from settings with it still off shows the toast again.
        if (Settings.Global.getInt(App.instance.contentResolver, Settings.Global.AUTO_TIME) != 1) {
            showToast(getString(R.string.time_changed))
            startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
        }
    }

    @SuppressLint("VisibleForTests")
    override fun onResume() {
        super.onResume()
        // Only immediate updates are resumed. The listener runs asynchronously, after onResume has
        // returned.
        if (updateType == AppUpdateType.IMMEDIATE) {
            appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->

                val launcher = updateFlowResultLauncher
                // A missing launcher skips the resume. Any exception from starting the flow is
                // swallowed, and the screen stays as it is.
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS && launcher != null) {
                    // If an in-app update is already running, resume the update.
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                            info,
                            launcher,
                            AppUpdateOptions.newBuilder(updateType).build()
                        )
                    } catch (e: Exception) {
                    }

                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // checkAll runs before the launcher is registered on the next line. The update info
        // arrives in a later listener, and if the launcher is still null then, the exception
        // thrown inside is caught and getLocations is called instead.
        checkAll()
        inAppUpdateResult()
        setupUI()
        setupAddressObserver()
        onBackPressed()
    }

    private fun inAppUpdateResult() {
        // A successful update result reruns the whole check, GPS included. A cancelled or failed
        // result shows the start button so the driver can retry; isAdded guards against a result
        // arriving after the fragment is detached.
        updateFlowResultLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult ->
            when (result.resultCode) {
                Activity.RESULT_OK -> checkAll()
                else -> {
                    if (isAdded) binding.startWorkBtn.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun loadDialog() {
        progressDialog = SpotsProgressDialog.Builder()
            .setContext(requireContext())
            .setTheme(R.style.SpotsDialogTheme)
            .setMessage(getString(R.string.downloading))
            .setCancelable(false)
            .build()
    }

    private fun setupAddressObserver() {
        // Collection is tied to the view lifecycle. It stops below STARTED and restarts when the
        // view is started again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // LOADING shows the progress dialog, and SUCCESS hands the order, which may be
                // null, to openApp.
                viewModel.getAllState.collect { state ->
                    when (state) {
                        is UiStateObject.LOADING -> showProgressLoading()
                        is UiStateObject.SUCCESS -> openApp(state.data)
                        is UiStateObject.ERROR -> {
                            // Every error first hides the progress dialog, shows the message and
                            // re-shows the start button so the check can be repeated.
                            hideProgressLoading()
                            showMessage(state.message)
                            binding.startWorkBtn.visibility = View.VISIBLE
                            // The exact server messages are checked before the timestamp pattern.
                            // A message that is neither has been shown above and needs nothing more.
                            when {
                                state.message == "Unauthenticated." -> {
                                    // Clears the stored login before navigating, so the next start
                                    // does not reuse the rejected token.
                                    sharedPref.isEntered = false
                                    sharedPref.token = ""
                                    findNavController().navigate(R.id.action_startFragment_to_loginFragment)
                                }
                                state.message == "User blocked" -> {
                                    blockDialog.show()
                                }
                                // Only a message that is exactly a timestamp counts as a timed
                                // block. The dialog is shown before the timer starts, so its
                                // ticker view exists on the first tick.
                                isBlocked(state.message) -> {
                                    blockTimerDialog.show()
                                    // The result is the countdown length. The timer then ticks
                                    // once every 1000 ms until it reaches zero.
                                    val dialogShowTime = millisUntil(state.message)
                                    val countDownTimer = object : CountDownTimer(dialogShowTime, 1000) {
                                        override fun onTick(millisUntilFinished: Long) {
                                            // Splits the remaining time into days, hours, minutes
                                            // and seconds. For example, millisUntilFinished =
                                            // 90061000 gives 90061 s, 25 total hours, 1 day, 1
                                            // hour, (90061 − 86400 − 3600) / 60 = 1 minute and 1
                                            // second, shown as "01:01:01:01".
                                            val totalSeconds = millisUntilFinished / 1000
                                            val totalHours = totalSeconds / 60 / 60
                                            val days = totalHours / 24
                                            val hours = totalHours % 24
                                            val minutes = (totalSeconds - days * 24 * 60 * 60 - hours * 60 * 60) / 60
                                            val seconds = totalSeconds % 60
                                            // The !! assumes the block timer dialog's layout
                                            // contains R.id.ticker. Without it, the first tick
                                            // throws.
                                            blockTimerDialog.findViewById<TickerView>(R.id.ticker)!!.text = String.format("%02d:%02d:%02d:%02d", days, hours, minutes, seconds)
                                        }

                                        override fun onFinish() {
                                            blockTimerDialog.dismiss()
                                            // Uses the fragment's lifecycleScope, not the view's.
                                            // After a one-second pause the activity is recreated,
                                            // which runs the start checks again.
                                            lifecycleScope.launch {
                                                delay(1000)
                                                requireActivity().recreate()
                                            }
                                        }
                                    }
                                    // A block answered again replaces the running countdown.
                                    blockTimer?.cancel()
                                    blockTimer = countDownTimer
                                    countDownTimer.start()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * matches requires the whole string to fit: four digits, dash, two, dash, two, a space, then
     * three colon-separated pairs. Any text before or after means it is not a block.
     */
    private fun isBlocked(message: String): Boolean {
        val regex = Regex("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")
        return regex.matches(message)
    }

    /**
     * The button retries the full chain from the GPS check.
     */
    private fun setupUI() = binding.startWorkBtn.setOnClickListener {
        checkAll()
    }

    private fun checkAll() {
        // With GPS off, the update check is not started and the button stays visible for a retry.
        // With GPS on, the button is hidden until an error or a cancelled update shows it again.
        // The isInitialized guards keep this from throwing if binding has not been assigned.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            gpsDialog.show()
            if (::binding.isInitialized) binding.startWorkBtn.visibility = View.VISIBLE
        } else {
            checkForAppUpdates()
            if (::binding.isInitialized) binding.startWorkBtn.visibility = View.GONE
            gpsDialog.dismiss()
        }
    }

    /**
     * Both branches make sure MainService is running and then finish this activity, so Back cannot
     * return to the start screen. A non-null order opens the taximeter with the order and a
     * fromStart flag.
     */
    private fun openApp(order: OrderNew?) {
        if (order != null) {
            checkServiceAndStart()
            val intent = Intent(requireActivity(), TaxiMeterActivity::class.java)
            intent.putExtra("order", order)
            intent.putExtra("fromStart", true)
            startActivity(intent)
            requireActivity().finish()
        } else {
            checkServiceAndStart()
            startActivity(Intent(requireActivity(), MainActivity::class.java))
            requireActivity().finish()
        }
    }

    private fun checkServiceAndStart() {
        // Starts the service only when no running service with the same class name is found, so it
        // is not started twice.
        if (!isMyServiceRunning(MainService::class.java)) requireContext().startForegroundService(
            Intent(
                requireActivity(),
                MainService::class.java
            )
        )
    }

    @SuppressLint("VisibleForTests")
    private fun checkForAppUpdates() {
        try {
            // There are four fallbacks to getLocations: no update available or allowed, a failing
            // startUpdateFlowForResult, a failed task, or a synchronous exception. When the flow
            // does start, loading waits for the launcher result instead.
            appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
                isUpdateAvailable = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                // Both flags are stored in fields but are only read inside this listener.
                isUpdateAllowed = when (updateType) {
                    AppUpdateType.FLEXIBLE -> info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                    AppUpdateType.IMMEDIATE -> info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                    else -> false
                }
                if (isUpdateAvailable && isUpdateAllowed) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                            /* appUpdateInfo = */ info,
                            /* activityResultLauncher = */ updateFlowResultLauncher
                                ?: throw UninitializedPropertyAccessException("updateFlowResultLauncher"),
                            /* options = */
                            AppUpdateOptions.newBuilder(updateType).build()
                        )
                    } catch (e: Exception) {
                        viewModel.getLocations()
                    }
                } else {
                    viewModel.getLocations()
                }
            }.addOnFailureListener {
                viewModel.getLocations()
            }
        } catch (e: Exception) {
            viewModel.getLocations()
        }
    }

    private fun isMyServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE asks for all running services. Services are matched by fully qualified
        // class name.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    private fun onBackPressed() {
        // Registered with the view lifecycle owner, so it is removed when the view is destroyed.
        // Back finishes the activity instead of popping the navigation stack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        })
    }

    /**
     * The isShowing checks make repeated LOADING states or repeated hides harmless. Both functions
     * do nothing when the dialog was never built.
     */
    private fun showProgressLoading() = progressDialog?.let { if (!it.isShowing) it.show() }

    private fun hideProgressLoading() = progressDialog?.let { if (it.isShowing) it.dismiss() }

    /**
     * Hides the dialog and stops the countdown so that no tick touches the block dialog after the
     * view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        hideProgressLoading()
        blockTimer?.cancel()
    }
}
