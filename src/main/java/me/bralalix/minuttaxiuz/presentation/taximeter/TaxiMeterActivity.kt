/*
 * Runs the driver's ride screen for one order: a map with the driver's marker and route line, a
 * fare widget, start and finish swipes, a push-to-talk radio button and a summary view for
 * finishing. The order arrives as an intent extra. Fare, distances, waiting time and the running
 * flag live as static LiveData on MainService, which this screen both seeds and observes. The
 * service is bound from onStart to onStop, so calls through mService only act while bound. Route
 * requests go through the view model, and its route, bonus and finish flows come back through
 * collectors that draw lines, show dialogs or leave the screen.
 */
package me.bralalix.minuttaxiuz.presentation.taximeter

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import me.bralalix.minuttaxiuz.LocaleManager
import me.bralalix.minuttaxiuz.App
import me.bralalix.minuttaxiuz.MainActivity
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.SharedPref
import me.bralalix.minuttaxiuz.databinding.ActivityTaxiMeterBinding
import me.bralalix.minuttaxiuz.domain.model.Category
import me.bralalix.minuttaxiuz.domain.model.LatLong
import me.bralalix.minuttaxiuz.domain.model.OrderNew
import me.bralalix.minuttaxiuz.domain.model.SocketData
import me.bralalix.minuttaxiuz.domain.model.Steps
import me.bralalix.minuttaxiuz.services.MainService
import me.bralalix.minuttaxiuz.utils.SwipeButton
import me.bralalix.minuttaxiuz.utils.dialogs.GpsDialog
import me.bralalix.minuttaxiuz.utils.extensions.*
import me.bralalix.minuttaxiuz.utils.helper.CheckGps
import me.bralalix.minuttaxiuz.utils.ratsiya.AudioRecorder
import me.bralalix.minuttaxiuz.utils.ratsiya.QueueMediaPlayer

import javax.inject.Inject
import androidx.appcompat.app.AppCompatActivity

/**
 * Hilt injects sharedPref before onCreate's body runs, so the locale and theme can be read from it
 * right away.
 */
@SuppressLint("SetTextI18n")
@AndroidEntryPoint(AppCompatActivity::class)
class TaxiMeterActivity : Hilt_TaxiMeterActivity() {
    /**
     * Inflated on first access with no locking, so it must only be touched from the main thread;
     * setContentView in onCreate is the first access.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTaxiMeterBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var sharedPref: SharedPref

    private var isNightMode = false
    internal val viewModel: TaximeterViewModel by viewModels()
    private val checkGps by lazy { CheckGps() }
    // The service plays received radio: the recorder pauses its player, once bound.
    private val queueMediaPlayer get() = mService?.queueMediaPlayer
    /**
     * The player is read once, when the recorder is first used; if the service is not bound by
     * then, the recorder receives null.
     */
    internal val audioRecorder by lazy {
        AudioRecorder(queueMediaPlayer)
    }
    private val gpsDialog by lazy {
        GpsDialog(this)
    }
    /**
     * The Lazy is kept apart from the delegate so onDestroy can check isInitialized and release
     * the player without creating one.
     */
    private val orderMediaLazy = lazy {
        MediaPlayer.create(this, R.raw.orderstarted)
    }
    private val orderMedia by orderMediaLazy
    private var googleMap: GoogleMap? = null

    /**
     * True once the ride is under way; it decides whether routes lead to the finish point or the
     * pickup point and is saved into each order snapshot.
     */
    internal var isStarted = false
    /**
     * Read by the back handler: while true, back closes the finish view instead of leaving the
     * app.
     */
    internal var isFinishViewVisible = false

    /**
     * One options object is shared by both line-drawing methods, which clear its points before
     * each redraw.
     */
    private val polyOptions: PolylineOptions by lazy {
        PolylineOptions()
    }
    /**
     * Reused for every camera move; each call sets all four values again before build().
     */
    private val cameraBuilder = CameraPosition.builder()
    private var userLocationMarker: Marker? = null
    private var lastLocation: Location? = null
    private var polyLines: Polyline? = null
    private var finishMarker: Marker? = null
    private var finishLatLng: LatLng? = null
    internal var order: OrderNew? = null
    internal var handler: Handler? = null
    internal var builderDialog: AlertDialog? = null
    /**
     * Shown in the finish view as the client's bonus.
     */
    internal var clientBalance: Int = 0

    /**
     * The remaining route points. Empty means no route is known yet, which makes the next location
     * fix request one; fixes close to the route trim the points already passed.
     */
    internal var stepsCoordinates: ArrayList<Steps> = arrayListOf()
    internal var mService: MainService? = null
    private var fromStart = false
    internal var recordingStarted = false
    internal var audioJob: Job? = null
    /**
     * Kept so onDestroy can remove this exact observer from the static fare LiveData.
     */
    private var fareObserver: Observer<Int>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView, so the layout is inflated with the chosen locale.
        LocaleManager().setNewLocale(this, sharedPref.language)
        setContentView(binding.root)
        intent?.apply {
            // From API 33 the typed overload is used; older versions read the extra untyped and
            // cast it.
            order = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializableExtra("order", OrderNew::class.java)
            } else getSerializableExtra("order") as OrderNew
            fromStart = getBooleanExtra("fromStart", false)
        }
        binding.taximeterWidget.addressTxt.text = order?.startAddressName
        binding.taximeterWidget.tariff.text = order?.tariffName
        // Only starts the service; binding to it happens in onStart.
        if (!isMyServiceRunning(this, MainService::class.java)) {
            startForegroundService(Intent(this, MainService::class.java))
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The no-argument Handler uses the looper of the calling thread, here the main thread, so
        // marker animations run on the UI thread.
        handler = Handler()
        setTheme()
        backPressed()

        MainService.newLocation.observe(this) { location ->
            if (order?.orderVia.equals("bot") || order?.orderVia.equals("app")) {
                // For bot and app orders with no route yet: if started and the order has a finish
                // point, mark it and route there; if started with no finish point, clear any line
                // and finish marker; if not started, mark the pickup point and route there.
                if (stepsCoordinates.isEmpty())
                    if (isStarted && order!!.hasFinishLocation()) {
                        setFinishMarker(LatLng(order!!.finishLat!!, order!!.finishLon!!))
                        makeRequestToGetRouteOSM(
                            LatLong(location.latitude, location.longitude),
                            LatLong(order!!.finishLat, order!!.finishLon)
                        )
                    } else if (isStarted && !order!!.hasFinishLocation()) {
                        // The line is only removed when one exists and still has points.
                        if (polyLines != null && polyOptions.points.isNotEmpty()) {
                            polyLines?.remove()
                            polyOptions.points.clear()
                        }
                        if (finishMarker != null) {
                            finishMarker?.remove()
                        }
                    } else {
                        setFinishMarker(LatLng(order!!.startLat, order!!.startLon))
                        makeRequestToGetRouteOSM(
                            LatLong(location.latitude, location.longitude),
                            LatLong(order!!.startLat, order!!.startLon)
                        )
                    }
                else {
                    // With a route, the nearest step decides: within 50 m the steps before it are
                    // dropped and the line redrawn; beyond 130 m a fresh route is requested;
                    // between those values nothing changes.
                    if (findNearestLocation(stepsCoordinates, location).second < 50) {
                        val stepsOfNearestLocation =
                            findNearestLocation(stepsCoordinates, location).first
                        val indexOfStepsOfNearestLocation =
                            stepsCoordinates.indexOf(stepsOfNearestLocation)
                        // Removes every step before the nearest one. With 10 steps and the nearest
                        // at index 3, indices 0 to 2 go and 7 remain; an index of 0 removes
                        // nothing.
                        stepsCoordinates.subList(0, indexOfStepsOfNearestLocation).clear()
                        reDrawPolyLine(stepsCoordinates)
                    } else if (findNearestLocation(stepsCoordinates, location).second > 130) {
                        // Once started with no finish point, a driver far off the route gets no
                        // new request.
                        if (isStarted && order!!.hasFinishLocation())
                            makeRequestToGetRouteOSM(
                                LatLong(location.latitude, location.longitude),
                                LatLong(order!!.finishLat, order!!.finishLon)
                            )
                        else if (!isStarted)
                            makeRequestToGetRouteOSM(
                                LatLong(location.latitude, location.longitude),
                                LatLong(order!!.startLat, order!!.startLon)
                            )
                    }
                }
            }
            // Runs for every fix and every order source, after any route work.
            setUserLocationMarker(location)
        }
        // The service reads its tariff from this static value; any of the four prices missing from
        // the order is sent as 0.
        MainService.category = Category(
            startingPrice = order?.tariffBeginPrice ?: 0,
            inCityPrice = order?.tariffInCityPrice ?: 0,
            outCityPrice = order?.tariffOutCityPrice ?: 0,
            waitPrice = order?.tariffWaitPrice ?: 0,
            status = 1,
            clientId = order?.clientId ?: 0,
            orderId = order!!.id
        )
        // Restoring a saved order: the meter values are copied back into the service, and a
        // started order sets isRunning, which later switches the UI to ride mode through the
        // observer in setupObservers.
        if (fromStart) {
            if (order!!.isStarted) {
                isStarted = order!!.isStarted
                MainService.isStarted = true
                MainService.isRunning.postValue(true)
            }
            // The order stores whole metres, while the service LiveData holds Doubles.
            MainService.outCityInMetres.value = order!!.outCityMeter?.toDouble()
            MainService.inCityInMetres.value = order!!.inCityMeter?.toDouble()
            MainService.waitingTimeInSeconds.value = order!!.waitTime
            // The fare is reset to the start price here; the bound service's calculateFare
            // produces the running value afterwards.
            MainService.fare.value = order!!.tariffBeginPrice
            binding.taximeterWidget.price.text = MainService.fare.value.toString()
        } else binding.taximeterWidget.price.text = order?.tariffBeginPrice.toString()
        // checkGps registers a receiver that onDestroy unregisters. The map is requested before
        // the observers are set, but it loads asynchronously, so early calls find googleMap still
        // null.
        checkGps()
        installLocation()
        setupObservers()
        polyLineObserver()
        setupUI()
        finishObserver()
    }

    private fun installLocation() {
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(callback)
    }

    private val connection = object : ServiceConnection {
        // During onCreate mService is still null because binding starts in onStart, so this
        // callback repeats the fare calculation and, for taximeter orders, the taximeter start
        // once the service is bound.
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val binder = service as MainService.MainBinder
            mService = binder.getService()
            mService?.calculateFare()
            if (order!!.isTaximeter) mService?.startTaximeter()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            mService = null
        }
    }

    /**
     * Scans every step and keeps the one with the smallest whole-metre distance; ties keep the
     * earlier step. An empty list returns null and Int.MAX_VALUE, which the caller treats as far
     * off the route.
     */
    private fun findNearestLocation(list: List<Steps>, location: Location): Pair<Steps?, Int> {
        var minDistance = Int.MAX_VALUE
        var nearestSteps: Steps? = null
        for (i in list.indices) {
            // Each step's coordinates are wrapped in a Location only so distanceTo can be used.
            val requiredLoc = Location(LocationManager.GPS_PROVIDER)
            requiredLoc.latitude = list[i].stepsCoordinates.latitude
            requiredLoc.longitude = list[i].stepsCoordinates.longitude
            val distance = location.distanceTo(requiredLoc).toInt()
            if (minDistance > distance) {
                nearestSteps = list[i]
                minDistance = distance
            }
        }
        return Pair(nearestSteps, minDistance)
    }

    /**
     * googleMap stays null until this callback runs, so marker and polyline calls made before then
     * are silently skipped. The camera starts at a fixed point and zoom 12.5 until the first
     * location fix. The last finish marker asked for before then is placed here.
     */
    private val callback = OnMapReadyCallback { map ->
        map.mapType = GoogleMap.MAP_TYPE_NORMAL
        map.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(41.311743965536834, 61.08891861615943), 12.5f
            )
        )
        map.uiSettings.isZoomControlsEnabled = false
        map.uiSettings.isCompassEnabled = false
        map.uiSettings.isTiltGesturesEnabled = false
        if (isNightMode) map.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                this, R.raw.dark_map
            )
        )
        map.isMyLocationEnabled = false
        map.uiSettings.isRotateGesturesEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
        googleMap = map
        // Places the finish marker requested before the map existed, now that markers can be
        // added.
        finishLatLng?.let(::setFinishMarker)
    }

    /**
     * finishLatLng is saved first so the map callback can place the marker later. The new marker
     * is added before the old one is removed; if the map is not ready, the old marker is removed
     * and finishMarker becomes null.
     */
    private fun setFinishMarker(latLng: LatLng) {
        finishLatLng = latLng
        val marker: Marker? = googleMap?.addMarker(
            MarkerOptions()
                .position(LatLng(latLng.latitude, latLng.longitude))
                .icon(bitmapDescriptorFromVector(this, R.drawable.finish))
        )
        finishMarker?.remove()
        finishMarker = marker
    }

    private fun setUserLocationMarker(location: Location) {
        val newLatLng = LatLng(location.latitude, location.longitude)
        // The first fix creates the marker and stores lastLocation. Later fixes animate the marker
        // from lastLocation, store the new fix there and move the camera to follow the driver's
        // heading.
        if (userLocationMarker == null) {
            //Create a new marker
            val markerOptions = MarkerOptions()
            markerOptions.position(newLatLng)
            markerOptions.icon(bitmapDescriptorFromVector(this, R.drawable.loc_pin))
            markerOptions.anchor(0.5f, 0.5f)
            // If the map is not ready, addMarker yields null, so the next fix tries to create the
            // marker again.
            userLocationMarker = googleMap?.addMarker(markerOptions)
            lastLocation = location
        } else {
            //use the previously created marker
            changePositionSmoothly(userLocationMarker!!, newLatLng)
            lastLocation = location
            // Every fix after the first points the camera at the driver, zoomed to 17.5, tilted 30
            // degrees and turned to the fix's bearing.
            cameraBuilder.zoom(17.5f)
            cameraBuilder.bearing(location.bearing)
            cameraBuilder.target(newLatLng)
            cameraBuilder.tilt(30f)
            googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraBuilder.build()))
        }
    }

    /**
     * Wires the swipes, radio, call and waiting buttons, and plays the order sound for taximeter
     * orders.
     */
    private fun setupUI() = binding.apply {
        if (order!!.isTaximeter) {
            orderMedia.start()
            // On first creation mService is still null here, so the connection callback is what
            // actually starts the taximeter.
            mService?.startTaximeter()
        }
        startSwipe.setListener(object : SwipeButton.OnSwipeButtonListener {
            // Sends the last known position to getClientsBonus only while the service is bound and
            // a fix exists; otherwise the swipe does nothing. The result comes back through the
            // bonusState collector.
            override fun onSwiped() {
                val body = HashMap<String, Any>()
                mService?.apply {
                    if (lastLocation != null) {
                        body["lat"] = lastLocation?.latitude!!
                        body["lon"] = lastLocation?.longitude!!
                        viewModel.getClientsBonus(body)
                    }
                }
            }
        })
        finishSwipe.setListener(object : SwipeButton.OnSwipeButtonListener {
            override fun onSwiped() {
                showEndDialog()
                // Reset so the swipe can be used again if the finish view is closed.
                finishSwipe.reload()
            }
        })

        ratsiya.setOnClickListener {
            sendAudio()
        }

        callBtn.setOnClickListener {
            progressCall.progress = 0
            callToClient(order?.clientPhoneNumber)
        }

        minuteText.setOnClickListener {
            // Tapping the waiting timer asks the service to switch waiting on or off.
            mService?.toggleWaiting()
        }
        // deleteOrder runs on every value, true or false. On true the screen returns to the main
        // activity and the flag is reset to false so a later observer does not act on it again.
        MainService.backToOrders.observe(this@TaxiMeterActivity) {
            viewModel.deleteOrder()
            if (it) {
                startActivity(Intent(this@TaxiMeterActivity, MainActivity::class.java))
                finish()
                MainService.backToOrders.postValue(false)
            }
        }
    }

    /**
     * A toggle: the first tap disables the button, starts recording and launches sendAudioLoop;
     * the second tap stops the loop and recorder and sends the recording with the driver's id, car
     * number and name.
     */
    private fun sendAudio() = binding.apply {
        ratsiya.isEnabled = false
        if (!recordingStarted) {
            if (!audioRecorder.isRecording()) {
                audioRecorder.start()
            }
            animation.visibility = View.VISIBLE
            recordingStarted = true

            progressBar.isIndeterminate = true
            audioJob = lifecycleScope.launch {
                sendAudioLoop(binding, this@TaxiMeterActivity)
            }
        } else {
            animation.visibility = View.GONE
            ratsiya.isEnabled = true
            audioJob?.cancel()
            progressBar.isIndeterminate = false
            val byteArray = audioRecorder.stop()
            // With no bound service the recording is stopped but not sent.
            mService?.send(
                SocketData(
                    sharedPref.driverId, sharedPref.carNumber, sharedPref.fullName, byteArray
                )
            )
            recordingStarted = false
        }
    }

    /**
     * Both flows are collected in lifecycleScope until the activity is destroyed.
     */
    private fun finishObserver() = binding.apply {
        lifecycleScope.launch {
            viewModel.bonusState.collect(bonusCollector(this@TaxiMeterActivity))
        }
        lifecycleScope.launch {
            viewModel.finishState.collect(
                finishCollector(this@TaxiMeterActivity)
            )
        }
    }

    internal fun showDrawnBonusAmountDialog(withdrawnBonus: Int) {
        val builder = AlertDialog.Builder(this)
        val view = layoutInflater.inflate(R.layout.withdrawn_bonus_dialog, null)
        builder.setView(view)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        view.findViewById<TextView>(R.id.drawnBonusAmount)!!.text = withdrawnBonus.toString()
        // Leaving through the bonus dialog closes the finish view and ends this screen.
        view.findViewById<Button>(R.id.okay_button)!!.setOnClickListener {
            binding.finishView.visibility = View.GONE
            isFinishViewVisible = false
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Opens the finish view and fills its summary from the service's current values; the toolbar's
     * navigation button only hides the view again.
     */
    private fun showEndDialog() = binding.apply {
        finishView.visibility = View.VISIBLE
        isFinishViewVisible = true
        toolbar.setNavigationOnClickListener {
            finishView.visibility = View.GONE
            isFinishViewVisible = false
        }
        // Taximeter orders hide the bonus and repayment rows.
        if (order!!.isTaximeter) {
            bonusItem.visibility = View.GONE
            repaymentItem.visibility = View.GONE
        }
        repaymentSwitch.setOnCheckedChangeListener { _, isChecked ->
            repaymentSwitch.isChecked = isChecked
            repaymentInputView.visibility = if (isChecked) View.VISIBLE else View.GONE
            repaymentPrice.setText(calculateReturnMoney(MainService.fare.value!!).toString())
        }
        // Splits waiting seconds into parts. For 3725 s: hour 1, min 2, sec 5, shown as 01:02:05;
        // for 125 s the hour is dropped and it shows 02:05.
        val sec = MainService.waitingTimeInSeconds.value!! % 60 / 1
        val min = MainService.waitingTimeInSeconds.value!! / 60 % 60
        val hour = MainService.waitingTimeInSeconds.value!! / 3600
        // Metres are divided by 1000 as Doubles, so 2500.0 m becomes 2.5 km.
        inCityKm.text =
            getString(R.string.kmPercent, MainService.inCityInMetres.value!!.div(1000))
        outOfCityKm.text =
            getString(R.string.kmPercent, MainService.outCityInMetres.value!!.div(1000))

        waitingTime.text = "${if (hour > 0) "${String.format("%02d", hour)}:" else ""}${
            String.format(
                "%02d:%02d", min, sec
            )
        }"
        // Only waiting beyond the branch's allowance is charged. The allowance uses integer
        // division: 300 s of waiting with an allowance of 120 gives 5.0 - 2 = 3.0 minutes, times a
        // wait price of 500 = 1500.0. Results below 0 are shown as 0.
        val price = (MainService.waitingTimeInSeconds.value!! / 60.00
                - sharedPref.branchWaitTime.toInt() / 60) * order!!.tariffWaitPrice
        waitingPrice.text = if (price >= 0) "${formattedMoney(price.toString())} " +
                getString(
                    R.string.uzs
                )
        else getString(R.string._0) + " " + getString(R.string.uzs)
        // A fare of 0 falls back to the tariff's start price.
        overallPrice.text = if (MainService.fare.value != 0) {
            formattedMoney(MainService.fare.value.toString())
        } else {
            formattedMoney(order!!.tariffBeginPrice.toString())
        }
        clientsBonus.text = "${formattedMoney(clientBalance.toString())} ${
            getString(
                R.string.uzs
            )
        }"
        // Price per kilometre times distance: 2500.0 m at an in-city price of 1000 gives 2500.0.
        inCityPrice.text = "${
            formattedMoney(
                (MainService.inCityInMetres.value!! / 1000 * order!!.tariffInCityPrice).toString()
            )
        } ${getString(R.string.uzs)}"
        outOfCityPrice.text = "${
            formattedMoney(
                (MainService.outCityInMetres.value!! / 1000 * order!!.tariffOutCityPrice).toString()
            )
        } ${getString(R.string.uzs)}"
        bonusCode.addTextChangedListener(bonusCodeWatcher(binding, this@TaxiMeterActivity))
        endBtn.setOnClickListener {
            // Finishing needs both the service's last fix and the order, else a location toast is
            // shown. A zero fare is sent as the start price, an empty bonus code as null, and
            // isMocked is true only when the service's value is 8 or more, otherwise null.
            if (mService?.lastLocation != null && order != null) viewModel.finishOrder(
                fare = if (MainService.fare.value == 0) order!!.tariffBeginPrice else MainService.fare.value
                    ?: 0,
                inCityKm = MainService.inCityInMetres.value!!.toInt(),
                outCityKm = MainService.outCityInMetres.value!!.toInt(),
                waitingTime = MainService.waitingTimeInSeconds.value!!,
                clientCode = if (bonusCode.text.isNullOrEmpty()) null else bonusCode.text.toString()
                    .toInt(),
                lat = mService?.lastLocation!!.latitude,
                lon = mService?.lastLocation!!.longitude,
                isMocked = if (mService?.isMocked!! >= 8) true else null,
            ) else {
                Toast.makeText(
                    this@TaxiMeterActivity, getString(R.string.location_problem), Toast.LENGTH_SHORT
                ).show()
            }
        }

        // If a dialog was stored in builderDialog, it is shown again each time the finish view
        // opens; onStop dismisses it.
        builderDialog?.apply {
            if (!isShowing) show()
        }
    }

    private fun setupObservers() {
        // On first creation the service is not bound yet, so this call does nothing; the
        // connection callback runs it instead.
        mService?.calculateFare()
        // This observer is not tied to the activity lifecycle, so it keeps saving order snapshots
        // while the activity is stopped; it is removed in onDestroy. A zero fare leaves the
        // displayed price unchanged.
        MainService.fare.observeForever(Observer<Int> {
            if (it != 0) binding.taximeterWidget.price.text = price(it)
            // Each fare change saves a snapshot of the order with the current isStarted and the
            // service's distances and waiting time, so a later fromStart launch can restore them.
            if (order != null) viewModel.addOrder(
                OrderNew(
                    id = order!!.id,
                    driverId = order!!.driverId,
                    name = order!!.name ?: "ok",
                    startLat = order!!.startLat,
                    startLon = order!!.startLon,
                    finishLat = order!!.finishLat,
                    finishLon = order!!.finishLon,
                    orderVia = order!!.orderVia,
                    isStarted = isStarted,
                    tariffName = order!!.tariffName,
                    tariffBeginPrice = order!!.tariffBeginPrice,
                    tariffInCityPrice = order!!.tariffInCityPrice,
                    tariffOutCityPrice = order!!.tariffOutCityPrice,
                    tariffWaitPrice = order!!.tariffWaitPrice,
                    clientId = order!!.clientId,
                    clientPhoneNumber = order!!.clientPhoneNumber ?: "",
                    startAddressName = order!!.startAddressName,
                    finishAddressName = order!!.finishAddressName ?: "",
                    inCityMeter = MainService.inCityInMetres.value?.toInt() ?: 0,
                    outCityMeter = MainService.outCityInMetres.value?.toInt() ?: 0,
                    waitTime = MainService.waitingTimeInSeconds.value,
                    waitingTime = order!!.waitingTime,
                    additiveActivity = order!!.additiveActivity,
                    decreasedActivity = order!!.decreasedActivity,
                    isTaximeter = order!!.isTaximeter,
                    additionalPrice = order!!.additionalPrice,
                )
            )

        }.also { fareObserver = it })
        // Same hour, minute and second split as the finish view.
        MainService.waitingTimeInSeconds.observe(this) {
            val sec = it % 60 / 1
            val min = it / 60 % 60
            val hour = it / 3600
            binding.minuteText.text = "${if (hour > 0) "${String.format("%02d", hour)}:" else ""}${
                String.format(
                    "%02d:%02d", min, sec
                )
            }"
        }
        // True switches the screen to ride mode: the address shows the finish address if there is
        // one, else the start address, the start swipe is swapped for the finish swipe, and the
        // waiting timer is shown. False changes nothing.
        MainService.isRunning.observe(this@TaxiMeterActivity) {
            if (it) {
                binding.apply {
                    taximeterWidget.addressTxt.text =
                        order?.finishAddressName ?: order?.startAddressName
                    startSwipe.visibility = View.GONE
                    finishSwipe.visibility = View.VISIBLE
                    finishSwipe.setShimmerBaseColor(getMyColor(this@TaxiMeterActivity, R.color.greenTextColor))
                    finishSwipe.setTextColor(getMyColor(this@TaxiMeterActivity, R.color.white_only))
                    waitingTime.visibility = View.VISIBLE
                    minuteText.visibility = View.VISIBLE
                }
            }
        }

        MainService.isWaiting.observe(this@TaxiMeterActivity) {
            binding.apply {
            }
        }
    }

    private fun callToClient(phoneNumber: String?) {
        // Null or empty numbers are ignored.
        if (phoneNumber.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL only opens the dialer with the number filled in. A plus is prefixed and the
        // whole number is encoded, so the plus is escaped in the URI.
        intent.data = Uri.parse("tel:" + Uri.encode("+$phoneNumber"))
        startActivity(intent)
    }

    /**
     * Runs before installLocation so isNightMode is already set when the map callback picks its
     * style. Any stored mode other than night or light follows the system and uses the dark map
     * only when the system is in night mode.
     */
    private fun setTheme() {
        when (sharedPref.mode) {
            "night" -> {
                isNightMode = true
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }

            "light" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

            else -> {
                when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES -> {
                        isNightMode = true
                    }
                }
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The service creates its window only while a ride is running.
        if (MainService.isRunning.value == true) {
            mService?.createWindow()
        }
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the binding may not have completed, so these calls can be skipped
        // until the next resume.
        mService?.removeOrderDetailNotification()
        mService?.sendCalculationFare()
    }

    /**
     * The service is bound on each start and unbound on each stop. The ride screen requires
     * automatic time, so if it is off the user is sent to the date settings.
     */
    override fun onStart() {
        super.onStart()
        val serviceIntent = Intent(this, MainService::class.java)
        bindService(serviceIntent, connection, BIND_AUTO_CREATE)
        if (Settings.Global.getInt(
                App.instance.contentResolver, Settings.Global.AUTO_TIME
            ) != 1
        ) {
            showToast(getString(R.string.time_changed))
            startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
        }
    }

    override fun onStop() {
        super.onStop()
        // Matches the bindService in onStart.
        unbindService(connection)
        builderDialog?.apply {
            // The stored dialog is closed so it is not left attached to a stopped activity.
            if (isShowing) dismiss()
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun checkGps() {
        // Listens for location provider changes plus one more action given as a literal string;
        // from API 33 the receiver is registered as not exported.
        val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        filter.addAction("android.intent.action.PROVIDER_CHANGED")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(checkGps.gpsSwitchStateReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(checkGps.gpsSwitchStateReceiver, filter)
        }

        // The GPS dialog follows the receiver's state: shown while location is off, dismissed when
        // it comes back.
        checkGps.observe(this@TaxiMeterActivity) {
            if (it) {
                gpsDialog.dismiss()
            } else {
                gpsDialog.show()
            }
        }
    }

    private fun makeRequestToGetRouteOSM(originPoint: LatLong, destination: LatLong) {
        // Both points must have non-null coordinates.
        viewModel.getRoute(
            originPoint.lat!!, originPoint.lon!!, destination.lat!!, destination.lon!!
        )
    }

    private fun polyLineObserver() {
        lifecycleScope.launch {
            // Route results from getRoute arrive here for as long as the activity's lifecycle
            // scope is active.
            viewModel.routeState.collect(routeCollector(this@TaxiMeterActivity))
        }
    }

    /**
     * Each point arrives as [longitude, latitude], so a point [x, y] becomes LatLng(y, x). Any
     * previous line is removed first; if the map is not ready, polyLines stays null.
     */
    internal fun drawPolyLine(routes: List<List<Double>>) {
        if (polyLines != null) {
            polyLines!!.remove()
            polyOptions.points.clear()
        }
        polyOptions.color(ContextCompat.getColor(this, R.color.blue))
        polyOptions.width(36f)
        routes.forEach {
            polyOptions.add(LatLng(it[1], it[0]))
        }
        polyLines = googleMap?.addPolyline(polyOptions)
    }

    /**
     * Same as drawPolyLine, but built from the remaining steps, which already hold LatLng values.
     */
    private fun reDrawPolyLine(routes: List<Steps>) {
        if (polyLines != null) {
            polyLines!!.remove()
            polyOptions.points.clear()
        }
        polyOptions.color(ContextCompat.getColor(this, R.color.blue))
        polyOptions.width(36f)
        routes.forEach {
            polyOptions.add(it.stepsCoordinates)
        }
        polyLines = googleMap?.addPolyline(polyOptions)
    }

    private fun changePositionSmoothly(myMarker: Marker, newLatLng: LatLng) {
        // Without a previous fix there is nothing to animate from, so nothing is posted. The
        // marker is moved over 4040 ms with easing at both ends.
        lastLocation?.let { last ->
            val startPosition = LatLng(last.latitude, last.longitude)
            handler?.post(
                markerAnimation(
                    startTime = SystemClock.uptimeMillis(),
                    durationInMs = 4040f,
                    interpolator = AccelerateDecelerateInterpolator(),
                    position = startPosition,
                    endPosition = newLatLng,
                    myMarker = myMarker,
                    context = this,
                    hideMarker = false,
                    lastLocation = last
                )
            )
        }
    }


    private fun backPressed() {
        // Back never finishes this screen: it closes the finish view if open, otherwise sends the
        // user to the home screen and leaves the ride screen running.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isFinishViewVisible) {
                    binding.finishView.visibility = View.GONE
                    isFinishViewVisible = false
                } else {
                    val startMain = Intent(Intent.ACTION_MAIN)
                    startMain.addCategory(Intent.CATEGORY_HOME)
                    startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(startMain)
                }
            }
        })
    }

    /**
     * Releases the map and handler references, the GPS receiver, the fare observer and the order
     * sound, and passes this activity's intent to the service's onTaskRemoved.
     */
    override fun onDestroy() {
        super.onDestroy()
        googleMap = null
        handler = null
        unregisterReceiver(checkGps.gpsSwitchStateReceiver)
        // Runs before the fare observer is removed and the sound is released.
        mService?.onTaskRemoved(intent)
        audioJob?.cancel()
        fareObserver?.let(MainService.fare::removeObserver)
        if (orderMediaLazy.isInitialized()) orderMedia.release()
    }
}
