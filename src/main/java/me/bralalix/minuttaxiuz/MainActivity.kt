/*
 * Runs the driver's main screen. It starts MainService when the service is not running, binds to
 * it from onStart to onStop, and shows what the service publishes through its static LiveData:
 * balance, address, block flags, dispatcher status and order events. New, cancelled and taken
 * orders arrive through observeForever observers, which change orderList and pass a copy to
 * OrderAdapter; they stay registered until onDestroy removes them. The radio button starts
 * AudioRecorder, and the stop branch sends the recording through the bound service. Call-state
 * listeners pause and resume the service's queue player around phone calls, and checkPermissions
 * sends the driver to AuthActivity whenever a required permission is missing.
 */
package me.bralalix.minuttaxiuz

import android.Manifest
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.IBinder
import android.os.Process
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.vmadalin.easypermissions.EasyPermissions
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.bralalix.minuttaxiuz.databinding.ActivityMainBinding
import me.bralalix.minuttaxiuz.domain.model.LatLong
import me.bralalix.minuttaxiuz.domain.model.SocketData
import me.bralalix.minuttaxiuz.domain.model.SocketResponse
import me.bralalix.minuttaxiuz.presentation.auth.AuthActivity
import me.bralalix.minuttaxiuz.presentation.orders.OrderAdapter
import me.bralalix.minuttaxiuz.presentation.orders.OrdersViewModel
import me.bralalix.minuttaxiuz.presentation.profile.ProfileActivity
import me.bralalix.minuttaxiuz.presentation.profile.ProfileViewModel
import me.bralalix.minuttaxiuz.presentation.story.StoryActivity
import me.bralalix.minuttaxiuz.services.MainService
import me.bralalix.minuttaxiuz.utils.UiStateList
import me.bralalix.minuttaxiuz.utils.dialogs.GpsDialog
import me.bralalix.minuttaxiuz.utils.helper.CheckConnection
import me.bralalix.minuttaxiuz.utils.helper.CheckGps
import me.bralalix.minuttaxiuz.utils.ratsiya.AudioRecorder
import me.bralalix.minuttaxiuz.utils.ratsiya.QueueMediaPlayer
import javax.inject.Inject
import me.bralalix.minuttaxiuz.presentation.base.BaseActivity

@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var sharedPref: SharedPref
    lateinit var binding: ActivityMainBinding
    /**
     * Both view models are scoped to this activity; OrdersViewModel takes orders and starts the
     * taximeter, and ProfileViewModel reloads driver info and stories on every resume.
     */
    val viewModel: OrdersViewModel by viewModels()
    val profileViewModel: ProfileViewModel by viewModels()

    /**
     * Each helper is built on first use: the connection monitor in checkNetworkConnection, the GPS
     * receiver in checkGps and the dialog when GPS is reported off.
     */
    private val checkConnection by lazy { CheckConnection(this) }
    private val checkGps by lazy { CheckGps() }
    private val gpsDialog by lazy { GpsDialog(this) }
    // The service plays received radio: a call and the recorder pause its player, once bound.
    private val queueMediaPlayer get() = mService?.queueMediaPlayer
    /**
     * Built lazily on the first radio press, so it keeps the service's player as queueMediaPlayer
     * returns it at that moment.
     */
    val audioRecorder by lazy { AudioRecorder(queueMediaPlayer) }

    /**
     * Chooses the branch of sendAudio; it is true from the start of a recording until the stop
     * branch sends it.
     */
    var recordingStarted = false
    /**
     * The coroutine launched when a recording starts; the stop branch cancels it.
     */
    var audioJob: Job? = null
    /**
     * Set in onServiceConnected and cleared only in onServiceDisconnected, so it is still set
     * after onStop unbinds.
     */
    var mService: MainService? = null
    /**
     * Holds the orders on screen; after each change a fresh copy is submitted, so the adapter
     * never holds the list this activity keeps changing.
     */
    val orderList = mutableListOf<SocketResponse>()
    private val acceptDialog by lazy { Dialog(this@MainActivity) }
    /**
     * The timer from the most recent loss of connection; a reconnection and onDestroy cancel it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * True when any loaded story is unseen; the profile button then opens StoryActivity instead of
     * ProfileActivity.
     */
    private var hasStory = false

    private var isNightMode = false

    /**
     * Keeps registration to a single time and tells onDestroy whether there is a listener to
     * remove.
     */
    private var callStateListenerRegistered = false
    /**
     * The last call state that was handled. It starts at 0, the value of CALL_STATE_IDLE, so a
     * first IDLE report resumes nothing.
     */
    private var previousState: Int = 0

    private var time: Long = 0

    // The observers kept on the service's order events while stopped too; removed in onDestroy.
    private lateinit var cancelledOrderObserver: Observer<SocketResponse>
    private lateinit var takeOrderObserver: Observer<SocketResponse>
    private lateinit var newOrderObserver: Observer<SocketResponse?>
    /**
     * Only one order sound exists at a time: the previous player is released before a new one is
     * created, and the last one in onDestroy.
     */
    private var orderSound: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved language is applied before the layout is inflated below.
        LocaleManager().setNewLocale(this, sharedPref.language)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The service is started as a foreground service only when the system does not list it as
        // running; onStart then binds to it either way.
        if (!isMyServiceRunning(MainService::class.java))
            startForegroundService(Intent(this@MainActivity, MainService::class.java))

        // The screen stays on while this window is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setTheme()
        backPressed()
        // Handles an orderId carried by the launching intent; intents that arrive later go through
        // onNewIntent.
        takeOrder(intent)
        checkGps()
        // It may open AuthActivity and call finish, but the setup calls after it still run in this
        // onCreate.
        checkPermissions()
        setupUI()
        setupObserver()
        checkNetworkConnection()
        cancelOrderListen()
        takeOrderListen()
        listenNewOrder()
        listenBlock()
        listenBalance()
        listenAddress()
        listenFake()

        // On Android S and later this registers only if READ_PHONE_STATE is already granted; no
        // later call retries it.
        registerCallStateListener()
    }

    private fun listenBalance() {
        // Observed with this lifecycle, so values reach the label only while the activity is
        // started.
        MainService.balance.observe(this) {
            binding.balance.text = it.toString()
        }
    }
    private fun listenFake() {
        // A true value finishes the activity, stops the bound service and kills the whole process;
        // a false value does nothing.
        MainService.fakeBlock.observe(this) { onlineBlocked ->
            if (onlineBlocked){
                finish()
                mService?.stopSelf()
                Process.killProcess(Process.myPid())
            }
        }
    }
    private fun listenBlock() {
        // Any emitted value, whatever it contains, stops the service and replaces this screen with
        // AuthActivity.
        MainService.block.observe(this) {
            mService?.stopSelf()
            Intent(this, AuthActivity::class.java).also { startActivity(it) }
            finish()
        }
    }

    private fun listenAddress() {
        MainService.address.observe(this) {
            binding.currentAddress.text = it.name
        }
    }

    private fun cancelOrderListen() {
        // Because it uses observeForever, this observer runs even while the activity is stopped.
        // CancelOrderFilter picks which entries to drop, and the two branches differ only in
        // whether the empty label or the list is shown.
        cancelledOrderObserver = Observer { response ->
            orderList.removeIf(CancelOrderFilter(response))
            if (orderList.isEmpty()) {
                adapter.submitList(orderList.toMutableList())
                binding.noOrder.visibility = View.VISIBLE
                binding.ordersRv.visibility = View.GONE
            } else {
                adapter.submitList(orderList.toMutableList())
                binding.noOrder.visibility = View.GONE
                binding.ordersRv.visibility = View.VISIBLE
            }
        }
        MainService.cancelledOrder.observeForever(cancelledOrderObserver)
    }

    /**
     * lifecycleScope runs on Dispatchers.Main.immediate, so when called from onCreate on the main
     * thread this block runs at once and takeOrderObserver is assigned before onCreate goes on.
     */
    private fun takeOrderListen() {
        lifecycleScope.launch {
            takeOrderObserver = Observer {
                // A new OrderListenHandler is built for each event and invoked with that event.
                OrderListenHandler(this@MainActivity)(it)
            }
            MainService.takeOrder.observeForever(takeOrderObserver)
        }
    }

    private fun listenNewOrder() {
        newOrderObserver = Observer { response ->
            response?.let { order ->
                binding.noOrder.visibility = View.GONE
                binding.ordersRv.visibility = View.VISIBLE
                // The sound plays only while the driver has no active order and the order is not
                // marked forMe.
                if (!sharedPref.hasOrder && !order.forMe) {
                    orderSound?.release()
                    orderSound = MediaPlayer.create(this, R.raw.orderd).apply { start() }
                }
                // Any entry that matches the incoming order is removed first, so an update
                // replaces the entry instead of adding a duplicate; the order then goes to the
                // end.
                orderList.removeIf(NewOrderFilter(response))
                orderList.add(order)
                adapter.submitList(orderList.toMutableList())

                // Posting null marks the event as consumed, so it is not handled again; that null
                // comes back to this observer and the let skips it.
                MainService.newOrder.postValue(null)
            }
        }
        MainService.newOrder.observeForever(newOrderObserver)
    }


    // NOTE network observe
    private fun checkNetworkConnection() {
        // Each loss of connection starts a new NetworkTimeoutTimer; a restored connection cancels
        // the current one.
        checkConnection.observe(this) {
            if (it) {
                binding.noConnection.visibility = View.GONE
                countDownTimer?.cancel()
            } else {
                binding.noConnection.visibility = View.VISIBLE
                // start() returns the timer itself, and it is kept so that a reconnection can
                // cancel it.
                countDownTimer = NetworkTimeoutTimer(this).start()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // While the activity is already running, an intent with an orderId is handled here in the
        // same way as at launch.
        takeOrder(intent)
    }

    private fun takeOrder(intent: Intent?) {

        // An orderId of 0, or no orderId extra at all, means there is no order to take; for
        // example, orderId 57 calls viewModel.takeOrder(57).
        if (intent?.getIntExtra("orderId", 0) == 0) return

        viewModel.takeOrder(intent!!.getIntExtra("orderId", 0))
    }

    override fun onResume() {
        super.onResume()
        // languageState is a one-shot flag: it is cleared first, and then the saved language is
        // applied again when the driver returns to this screen.
        if (sharedPref.languageState) {
            sharedPref.languageState = false
            LocaleManager().setNewLocale(this, sharedPref.language)
        }

        // Reloaded on every resume; the results come back through the flows collected in
        // setupObserver.
        profileViewModel.driverInfo()
        // So are the stories: the profile button opens them while any is unseen.
        profileViewModel.getStories()
        // Checked again on each resume, so a permission revoked in settings while the driver was
        // away sends them back to AuthActivity.
        checkPermissions()
    }

    // NOTE observer
    private fun setupObserver() {

        lifecycleScope.launch {
            // Each collector restarts whenever the activity reaches STARTED and is cancelled when
            // it drops below, so nothing is collected while it is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeOrderState(this@MainActivity)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeTaxiMeterState(this@MainActivity)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeDriverInfo()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                profileViewModel.storyState.collect { state ->
                    if (state is UiStateList.SUCCESS) hasStory = state.data.any { !it.hasSeen }
                }
            }
        }
    }


    /**
     * The first call starts recording, shows the animation and launches the send coroutine. The
     * stop branch runs on the next call while recordingStarted is true. The ratsiya button is
     * disabled on entry, and only the stop branch enables it again.
     */
    private fun sendAudio() {
        binding.apply {
            ratsiya.isEnabled = false
            if (!recordingStarted) {
                // The recorder is started only if it is not already recording.
                if (!audioRecorder.isRecording()) audioRecorder.start()
                animation.playAnimation()
                animation.visibility = View.VISIBLE
                recordingStarted = true
                progressBar.isIndeterminate = true
                //NOTE corout
                audioJob = lifecycleScope.launch {
                    // This calls the two-argument sendAudio, not this method; the stop branch
                    // cancels it through audioJob.
                    sendAudio(binding, this@MainActivity)

                }
            } else {
                animation.visibility = View.GONE
                animation.cancelAnimation()
                ratsiya.isEnabled = true
                audioJob?.cancel()
                progressBar.isIndeterminate = false
                // stop() returns the recording, which goes out with the driver id, car number and
                // full name from sharedPref; with no bound service, the safe call sends nothing.
                val audio = audioRecorder.stop()
                mService?.send(
                    SocketData(
                        sharedPref.driverId,
                        sharedPref.carNumber,
                        sharedPref.fullName,
                        audio
                    )
                )
                recordingStarted = false
            }
        }
    }

    /**
     * setupUI assigns this before onCreate registers the order observers that submit lists to it.
     */
    lateinit var adapter: OrderAdapter
    private fun setupUI() {

        // The adapter reports the tapped order id; -1 is ignored, and any other id opens a confirm
        // dialog that calls takeOrder only when confirmed.
        adapter = OrderAdapter() { orderId ->
            if (orderId != -1) {
                val builder = AlertDialog.Builder(this)
                val dialogView = layoutInflater.inflate(R.layout.order_dialog, null)
                builder.setView(dialogView)
                val dialog = builder.create()
                // The window background is made transparent, so only the inflated layout's own
                // background shows.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                val confirmBtn = dialogView.findViewById<Button>(R.id.confirma_button)!!
                confirmBtn.setOnClickListener {
                    viewModel.takeOrder(orderId)
                    dialog.dismiss()
                }

                val noBtn = dialogView.findViewById<Button>(R.id.noa_btn)!!

                noBtn.setOnClickListener {
                    dialog.dismiss()
                }

                dialog.show()
            }
        }

        binding.ordersRv.adapter = adapter

        binding.profile.setOnClickListener {
            if (hasStory)
                startActivity(Intent(this, StoryActivity::class.java))
            else
                startActivity(Intent(this, ProfileActivity::class.java))
        }
        // A new RadioStatusTint is built for each dispatcher-status value and applied to the
        // binding with that value.
        MainService.dispatcherOnline.observe(this) {
            RadioStatusTint(
                binding,
                this
            )(it)
        }
        binding.ratsiya.setOnClickListener {
            sendAudio()
        }
        binding.taximeter.setOnClickListener {

            val builder = AlertDialog.Builder(this)
            val dialogView = layoutInflater.inflate(R.layout.start_taximetr_dialog, null)
            builder.setView(dialogView)
            val dialog = builder.create()
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val confirmBtn = dialogView.findViewById<Button>(R.id.confirm_button)!!
            confirmBtn.setOnClickListener {
                // lastLocation is read from the service when confirm is pressed; with no bound
                // service or no fix, a message is shown instead, and the dialog closes in both
                // cases.
                if (mService?.lastLocation != null) {
                    viewModel.startTaximeter(
                        LatLong(
                            mService?.lastLocation!!.latitude,
                            mService?.lastLocation!!.longitude
                        )
                    )
                } else {
                    showMessage(getString(R.string.location_problem))
                }
                dialog.dismiss()
            }

            val noBtn = dialogView.findViewById<Button>(R.id.no_btn)!!

            noBtn.setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()
        }
    }

    private fun registerCallStateListener() {
        if (!callStateListenerRegistered) {
            val telephonyManager =
                (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)!!
            // If registration throws, callStateListenerRegistered stays false, so onDestroy has
            // nothing to unregister.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.READ_PHONE_STATE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {

                        // Callbacks run on mainExecutor, so they change previousState and reach
                        // the service's player on the main thread.
                        telephonyManager.registerTelephonyCallback(mainExecutor, callStateListener!!)
                        callStateListenerRegistered = true
                    }
                } else {
                    // Before Android S the older PhoneStateListener with LISTEN_CALL_STATE is
                    // used, and no permission is checked first.
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
                    callStateListenerRegistered = true
                }
            } catch (ex: Exception) {

            }
        }
    }

    /**
     * Joins TelephonyCallback with its CallStateListener interface, so a single object can be
     * passed to registerTelephonyCallback.
     */
    private abstract class CallStateListener : TelephonyCallback(), TelephonyCallback.CallStateListener {
        abstract override fun onCallStateChanged(state: Int)
    }

    /**
     * Created only on Android S and later, where TelephonyCallback exists; on older releases it is
     * null and phoneStateListener is used. Both listeners share previousState and follow the same
     * logic.
     */
    private val callStateListener: CallStateListener? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        object : CallStateListener() {
            override fun onCallStateChanged(state: Int) {
                when (state) {
                    TelephonyManager.CALL_STATE_OFFHOOK -> {
                        // buyerda AudioRecorder ni stop qilish kere!!!
                        stopAudioIfPhoneAnswering()
                    }
                    TelephonyManager.CALL_STATE_IDLE -> {
                        // For example, a sequence of RINGING, OFFHOOK, IDLE pauses on OFFHOOK and
                        // resumes on IDLE. A missed call, RINGING then IDLE, resumes nothing,
                        // because RINGING returns before previousState changes.
                        if (previousState != TelephonyManager.CALL_STATE_IDLE) {
                            // play audio
                            resumeAudioIfCallEnded()
                        }
                    }
                    else -> return
                }
                previousState = state
            }
        }
    } else null

    /**
     * Mirror of callStateListener for releases before S; it is null from S onward.
     */
    private val phoneStateListener: PhoneStateListener? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        object : PhoneStateListener() {
            @Deprecated("Deprecated in Java")
            override fun onCallStateChanged(state: Int, phoneNumber: String) {
                when (state) {
                    TelephonyManager.CALL_STATE_OFFHOOK -> {
                        // buyerda AudioRecorder ni stop qilish kere!!!
                        stopAudioIfPhoneAnswering()
                    }
                    TelephonyManager.CALL_STATE_IDLE -> {
                        if (previousState != TelephonyManager.CALL_STATE_IDLE) {
                            resumeAudioIfCallEnded()
                        }
                    }
                    else -> return
                }
                previousState = state
            }
        }
    } else null

    /**
     * With no bound service, queueMediaPlayer is null and both calls do nothing.
     */
    private fun stopAudioIfPhoneAnswering() {
        queueMediaPlayer?.pauseIfCallAnswering()
    }

    private fun resumeAudioIfCallEnded() {
        queueMediaPlayer?.resumeIfCallEnded()
    }
    /**
     * These permission checks are extensions on MainActivity and are used only by
     * checkPermissions.
     */
    private fun MainActivity.hasLocationPermission() =
        EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)

    private fun MainActivity.hasLocationPermissionFine() =
        EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)
    private fun MainActivity.hasMicrophonePermission() = EasyPermissions.hasPermissions(
        this,
        Manifest.permission.RECORD_AUDIO
    )


    private fun MainActivity.hasPhoneCallPermission() = EasyPermissions.hasPermissions(
        this,
        Manifest.permission.CALL_PHONE
    )


    private fun hasOverlayPermission() = Settings.canDrawOverlays(this)

    /**
     * All five checks must pass, and the result is stored in sharedPref.allPermissionsGranted. If
     * any fails, AuthActivity opens and this activity finishes. READ_PHONE_STATE is not among the
     * checks.
     */
    private fun checkPermissions() {
        if (
            hasOverlayPermission() && hasMicrophonePermission() && hasLocationPermission() &&
            hasLocationPermissionFine() && hasPhoneCallPermission()
        ) {
            sharedPref.allPermissionsGranted = true
        } else {
            sharedPref.allPermissionsGranted = false
            Intent(this, AuthActivity::class.java).apply {
                startActivity(this)
            }
            finish()
        }
    }

    private fun setTheme() {
        // A mode of "night" or "light" forces that mode; any other value follows the system, and
        // isNightMode then comes from the current configuration.
        when (sharedPref.mode) {
            "night" -> {
                isNightMode = true
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }

            "light" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

            else -> {
                if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    isNightMode = true
                }
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        val matchAutomatic = Settings.Global.getInt(
            App.instance.contentResolver,
            Settings.Global.AUTO_TIME
        )
        // A value other than 1 means automatic time is off, so on every start a toast is shown and
        // the date settings open.
        if (matchAutomatic != 1) {
            showToast("Vaqtni Avtomatik topishni yoqing")
            startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
        }

        // Bound on every start and unbound on stop; BIND_AUTO_CREATE creates the service if it is
        // not running.
        bindService(Intent(this, MainService::class.java), connection, BIND_AUTO_CREATE)
    }

    override fun onStop() {
        super.onStop()
        unbindService(connection)
    }

    private val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, binder: IBinder) {
            // The binder is cast to MainService.MainBinder to reach the service, which is reset on
            // the first connection only: mService stays set when the activity unbinds on stop.
            if (mService == null) {
                mService = (binder as MainService.MainBinder).getService()
                mService?.reset()
            }
        }

        override fun onServiceDisconnected(className: ComponentName) {
            // Android calls this only when the service's process dies, not on unbindService.
            mService = null
        }
    }

    private fun checkGps() {

        // Both provider-change actions are watched, so switching location on or off in system
        // settings reaches the receiver.
        val gpsSwitchStateFilter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        gpsSwitchStateFilter.addAction(Intent.ACTION_PROVIDER_CHANGED)
        // On TIRAMISU and later the receiver is registered as not exported; onDestroy unregisters
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            registerReceiver(
                checkGps.gpsSwitchStateReceiver,
                gpsSwitchStateFilter,
                RECEIVER_NOT_EXPORTED
            )
        else
            registerReceiver(checkGps.gpsSwitchStateReceiver, gpsSwitchStateFilter)


        // GPS on hides the dialog and GPS off shows it; this observation is tied to the lifecycle.
        checkGps.observe(this) {
            if (it)
                gpsDialog.dismiss()
            else
                gpsDialog.show()
        }
    }

    private fun isMyServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Since Android O, getRunningServices returns only this app's own services, which is
        // enough to find MainService by class name; Int.MAX_VALUE puts no limit on the count.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    // Touches without a known tool type are ignored
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the first pointer's tool type is checked; returning false drops the whole event
        // before any view sees it.
        if (ev.getToolType(0) == MotionEvent.TOOL_TYPE_UNKNOWN) return false
        return super.dispatchTouchEvent(ev)
    }

    private fun backPressed() {
        // Enabled from the start and tied to this lifecycle, so back never finishes this activity
        // and sends the driver to the home screen instead.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                //Pressing back button will minimise application
                val startMain = Intent(Intent.ACTION_MAIN)
                startMain.addCategory(Intent.CATEGORY_HOME)
                startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(startMain)
            }

        })
    }

    override fun onDestroy() {
        // Undoes what onCreate set up: the network timer, the GPS receiver, the three
        // observeForever observers, the order sound and the call-state listener.
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
        unregisterReceiver(checkGps.gpsSwitchStateReceiver)
        // The order observers and the call-state listener are registered in onCreate too.
        MainService.cancelledOrder.removeObserver(cancelledOrderObserver)
        MainService.takeOrder.removeObserver(takeOrderObserver)
        MainService.newOrder.removeObserver(newOrderObserver)
        orderSound?.release()
        // Only what registerCallStateListener actually registered is removed; on S and later
        // callStateListener is non-null, because it was created under the same SDK check.
        if (callStateListenerRegistered) {
            val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                telephonyManager.unregisterTelephonyCallback(callStateListener!!)
            else
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        }
    }
}
