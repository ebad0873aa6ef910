/*
 * Runs as a foreground, wake-locked service that streams the driver's position over a socket,
 * meters a trip's fare from GPS fixes and waiting time, and alerts the driver to incoming orders
 * with sound, vibration and a screen overlay. Each fix from the fused location provider goes
 * through locationCallback, which publishes it, reports it with the nearest stored address, adds
 * in-city or out-of-city metres while the taximeter is started, and recomputes the fare. Socket
 * handlers are registered once in listenEvents and turn server events into posts on the companion
 * LiveData, which screens observe and which outlive any one service instance. Bound clients reach
 * the service through MainBinder to start the taximeter, toggle waiting, open the fare window or
 * reset after a trip, and every new fare is emitted back to the server.
 */
package me.bralalix.minuttaxiuz.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.PixelFormat
import android.graphics.Shader
import android.location.Location
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.os.Process
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.maps.android.PolyUtil

import dagger.hilt.android.AndroidEntryPoint

import io.socket.client.Socket

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.bralalix.minuttaxiuz.App
import me.bralalix.minuttaxiuz.MainActivity
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.SharedPref
import me.bralalix.minuttaxiuz.data.local.AddressDao
import me.bralalix.minuttaxiuz.data.local.BranchDao
import me.bralalix.minuttaxiuz.domain.model.Address
import me.bralalix.minuttaxiuz.domain.model.AudioData
import me.bralalix.minuttaxiuz.domain.model.Category
import me.bralalix.minuttaxiuz.domain.model.Fare
import me.bralalix.minuttaxiuz.domain.model.LocationSocket
import me.bralalix.minuttaxiuz.domain.model.SocketData
import me.bralalix.minuttaxiuz.domain.model.SocketResponse
import me.bralalix.minuttaxiuz.domain.repository.ServiceRepository
import me.bralalix.minuttaxiuz.presentation.profile.sounds.orderSounds
import me.bralalix.minuttaxiuz.utils.Polygons
import me.bralalix.minuttaxiuz.utils.SwipeButton
import me.bralalix.minuttaxiuz.utils.extensions.price
import me.bralalix.minuttaxiuz.utils.ratsiya.QueueMediaPlayer
import me.bralalix.minuttaxiuz.utils.window.Window

@AndroidEntryPoint(LifecycleService::class)
class MainService : Hilt_MainService(), AudioManager.OnAudioFocusChangeListener {
    @Inject
    lateinit var locationProvider: FusedLocationProviderClient

    @Inject
    lateinit var socket: Socket

    @Inject
    lateinit var sharedPref: SharedPref

    @Inject
    lateinit var serviceRepository: ServiceRepository

    @Inject
    lateinit var dao: AddressDao

    @Inject
    lateinit var cityDao: BranchDao

    private val binder = MainBinder()
    /**
     * Plays the audio clips that arrive in "receiveAudio" socket events, in the order they are
     * added.
     */
    val queueMediaPlayer by lazy { QueueMediaPlayer() }
    private val windowManager by lazy { getSystemService(WINDOW_SERVICE) as WindowManager }
    private val notificationManager by lazy { getSystemService(NotificationManager::class.java)!! }
    private val vibrator by lazy { getSystemService(VIBRATOR_SERVICE) as Vibrator }
    /**
     * The order overlay currently attached to the window manager, or null when none is shown;
     * removeNotification clears it only after removeView succeeds.
     */
    private var notificationLayout: CardView? = null
    private lateinit var notificationBuilder: NotificationCompat.Builder
    private var job: Job? = null
    /**
     * True while the fare window opened by createWindow is showing, so calculateFare pushes each
     * new fare into it only then.
     */
    private var overlayVisible = false
    private var wakeLock: PowerManager.WakeLock? = null
    private var audioManager: AudioManager? = null
    private var focusRequest: AudioFocusRequest? = null
    private lateinit var media: MediaPlayer
    private var inflater: LayoutInflater =
        App.instance.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private var isOnline = false
    /**
     * The previous fix; every metered step is the distance from this point to the new fix.
     */
    var lastLocation: Location? = null
    /**
     * A flat amount added to every fare calculateFare produces, until reset sets it back to 0.
     */
    var addedPrice = 0
    /**
     * Metres moved while waiting; crossing 50 m ends the waiting state.
     */
    private var distance = 0f
    /**
     * Counts mocked fixes since the last reset; findNearLocationForSendLocation acts on it at 10
     * and 11.
     */
    var isMocked = 0
    private var waitingStartedTimeInMillis: Long = 0
    /**
     * The order whose overlay is showing, so a "cancelOrder" event for the same id can remove the
     * overlay.
     */
    private var currentOrderId = 0
    private var progressJob: Job? = null
    private lateinit var price: TextView
    private var cityJob: Job? = null
    private val window by lazy {
        Window()
    }

    /**
     * Loaded from the address table on the first fix and reused for every later nearest-address
     * search.
     */
    private var addresses: MutableList<Address>? = null

    private var mediaAds = MediaPlayer()
    /**
     * Counts down once per fix; see locationCallback for when each clip plays.
     */
    private var mediaTime = 175

    /**
     * Shared trip and order state held in LiveData that screens observe; reset zeroes the trip
     * values between orders.
     */
    companion object {
        var category: Category? = null
        var isStarted = false
        val fare = MutableLiveData<Int>(0)
        val inCityInMetres = MutableLiveData<Double>(0.0)
        val outCityInMetres = MutableLiveData<Double>(0.0)
        val waitingTimeInSeconds = MutableLiveData<Int>(0)
        val newOrder = MutableLiveData<SocketResponse>(null)
        val cancelledOrder = MutableLiveData<SocketResponse>()
        val takeOrder = MutableLiveData<SocketResponse>()
        val balance = MutableLiveData<Int>()
        val block = MutableLiveData<Int>()
        val address = MutableLiveData<Address>()
        val newLocation = MutableLiveData<Location>()
        var isRunning = MutableLiveData<Boolean>(false)
        val isWaiting = MutableLiveData<Boolean>(false)
        val isInsideCity = MutableLiveData<Boolean>(false)
        val fakeBlock = MutableLiveData<Boolean>(false)
        var backToOrders: MutableLiveData<Boolean> = MutableLiveData(false)
        var dispatcherOnline = MutableLiveData(true)
    }

    /**
     * Runs on the main looper (see startForeground), so setting .value directly on the LiveData is
     * allowed here.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            for (location in result.locations) {
                // Starting from 175, the 88th fix brings mediaTime to 87 and starts minut1, and
                // the 175th brings it to 0, starts minut2 and restarts the count. At the requested
                // 4 s interval this is roughly every 350 s. Each clip releases the player before
                // it.
                mediaTime --
                if (mediaTime == 87) {
                    mediaAds.release()
                    mediaAds = MediaPlayer.create(this@MainService, R.raw.minut1)
                    mediaAds.start()
                } else if (mediaTime == 0){
                    mediaTime = 175
                    mediaAds.release()
                    mediaAds = MediaPlayer.create(this@MainService, R.raw.minut2)
                    mediaAds.start()
                }
                newLocation.postValue(location)

                findNearLocationForSendLocation(location)

                // Until the city polygon has at least 5 points, each fix launches a fresh load of
                // branch coordinates from the database; once it is big enough, the last load job
                // is cancelled.
                if (Polygons.gurlanPolygon.size < 5) {
                    cityJob = lifecycleScope.launch {
                        Polygons.gurlanPolygon = cityDao.getBranches().map {
                            LatLng(it.lat.toDouble(), it.lon.toDouble())
                        }
                    }
                } else {
                    cityJob?.cancel()
                }

                // A jump of 330 m or more between two fixes adds nothing to either waiting or trip
                // distance.
                lastLocation?.let { last ->
                    if (last.distanceTo(location) < 330) {
                        // calculate distance
                        if (isWaiting.value == true && location.accuracy < 25) {
                            distance += last.distanceTo(location)

                            // While waiting, accurate steps of 20, 20 and 20 m sum to 60 m, which
                            // passes 50, so waiting pauses and the counter restarts from 0.
                            if (distance > 50) {
                                distance = 0f
                                pauseWaitingTaximeter()
                            }
                        }

                        // Trip metres count only while the taximeter is started, waiting is off
                        // and the fix is accurate to under 25 m. The local distance here is this
                        // single step, not the waiting counter field.
                        if (isWaiting.value != true && isStarted && location.accuracy < 25) {
                            val distance = last.distanceTo(location)

                            if (isInsideCity(location)) {
                                isInsideCity.value = true
                                inCityInMetres.value = (inCityInMetres.value ?: 0.0) + distance
                            } else {
                                isInsideCity.value = false
                                outCityInMetres.value = (outCityInMetres.value ?: 0.0) + distance
                            }

                            calculateFare()
                        }
                    }
                }

                // Updated even for fixes that were skipped, so after a large jump metering resumes
                // from the new point.
                lastLocation = location
            }
        }
    }

    /**
     * Inside the initializer, fare still refers to the companion LiveData. If no fare has been
     * computed yet (0), the category's starting price is sent in its place.
     */
    fun sendCalculationFare() {
        val fare =
            Fare(category?.orderId ?: 0,
                inCityInMetres.value?.toInt() ?: 0,
                outCityInMetres.value?.toInt() ?: 0,
                waitingTimeInSeconds.value ?: 0,
                if (fare.value == 0) category!!.startingPrice
                else fare.value ?: 0,
                category?.clientId ?: 0)

        socket.emit("sendFare", Gson().toJson(fare))
    }

    /**
     * A new player for the default order sound is created on each service creation. The partial
     * wake lock keeps the CPU running while the screen is off so fixes and socket events keep
     * arriving.
     */
    override fun onCreate() {
        super.onCreate()

        Log.d("TAG", "onCreate: ${!::media.isInitialized}")
        media = MediaPlayer.create(this, R.raw.yanorder)

        if (wakeLock == null) {
            wakeLock =
                (App.instance.getSystemService(Context.POWER_SERVICE) as PowerManager).run {
                    newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK,
                        "Minute::MyWakelockTag"
                    ).apply {
                        acquire()
                    }
                }
        } else {
            wakeLock!!.acquire()
        }
    }

    /**
     * Every start reconnects the socket if needed and renews the foreground notification and
     * location request. The audio focus request built here is used later when an order sound
     * plays.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!socket.connected()) {
            socket.connect()
        }

        startForeground()

        // The socket is an app-wide singleton that keeps its handlers, so they are added only once.
        if (!socket.hasListeners("newOrder")) listenEvents()

        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        focusRequest =
            AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK).run {
                setAudioAttributes(audioAttributes)
                setAcceptsDelayedFocusGain(true)
                setOnAudioFocusChangeListener(this@MainService)
                build()
            }

        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)

        return binder
    }

    /**
     * Socket handlers use postValue because it lets them update LiveData from whatever thread the
     * socket delivers on.
     */
    private fun listenEvents() {
        socket.on("newOrder") {
            Gson().fromJson(it[0].toString(), SocketResponse::class.java).also { order ->

                if (order.driverId == sharedPref.driverId) {
                    // An order addressed to this driver clears any earlier overlay, sound and
                    // timer first, then plays the chosen sound, vibrates if enabled, takes audio
                    // focus and shows the overlay.
                    newOrder.postValue(order.copy(forMe = true))
                    removeNotification()
                    currentOrderId = order.orderId

                    // The order sound the driver chose in the sounds screen
                    media.release()
                    media = MediaPlayer.create(this, orderSounds[sharedPref.sound])

                    media.start()

                    if (sharedPref.vibration) vibrateDevice()

                    focusRequest?.let {
                        audioManager?.requestAudioFocus(it)
                    }

                    showNotification(order)

                    // Dismisses the overlay after the order's waiting time in seconds, or 15 s if
                    // the server sent none. For example, a waitingTime of 20 gives a delay of 20
                    // 000 ms.
                    job = lifecycleScope.launch {
                        delay((order.waitingTime ?: 15) * 1000)
                        removeNotification()
                    }
                } else {
                    newOrder.postValue(order.copy(forMe = false))
                }
            }
        }

        // Every client sees cancellations; the overlay is removed only when the cancelled order is
        // the one on screen, and the trip is reset only when the order was assigned to this
        // driver.
        socket.on("cancelOrder") {
            val order = Gson().fromJson(it[0].toString(), SocketResponse::class.java)

            cancelledOrder.postValue(order)

            if (order.orderId == currentOrderId) {
                removeNotification()
            }

            if (order.driverId != null && order.driverId == sharedPref.driverId) {
                orderCanceled()
            }
        }

        socket.on("takeOrder") {
            val order = Gson().fromJson(it[0].toString(), SocketResponse::class.java)
            takeOrder.postValue(order)
        }

        socket.on("receiveAudio") {
            val audioData = Gson().fromJson(it[0].toString(), AudioData::class.java)

            queueMediaPlayer.add(audioData.data)
        }

        socket.on("driverBalance") {
            val driverBalance = Gson().fromJson(it[0].toString(), SocketResponse::class.java)
            Log.d("TAG", "listenEvents: ${driverBalance.balance}")

            balance.postValue(driverBalance.balance)
            // Also stored in preferences, so the last known balance is available without a socket
            // event.
            sharedPref.balance = driverBalance.balance
        }

        socket.on("driverBlock") {
            val driverBlock = Gson().fromJson(it[0].toString(), SocketResponse::class.java)

            block.postValue(driverBlock.driverId!!)
        }

        // Screens observe dispatcherOnline; it starts as true until an offline event arrives.
        socket.on("dispatcherOnline") {
            dispatcherOnline.postValue(true)
        }

        socket.on("dispatcherOffline") {
            dispatcherOnline.postValue(false)
        }
    }

    /**
     * Timings alternate off and on, starting with 0 ms off, so the motor runs for 400, 600, 800
     * and 1000 ms with 800 ms gaps. Repeat index 0 loops the 5200 ms cycle until
     * removeNotification cancels the vibrator.
     */
    private fun vibrateDevice() {
        val pattern = longArrayOf(0, 400, 800, 600, 800, 800, 800, 1000)
        val amplitude = intArrayOf(0, 255, 0, 255, 0, 255, 0, 255)

        vibrator.vibrate(VibrationEffect.createWaveform(pattern, amplitude, 0))
    }

    private fun orderCanceled() {
        reset()
        backToOrders.postValue(true)
    }

    /**
     * Sends only while the driver is online in preferences. The address id is whatever the
     * nearest-address search set on an earlier fix, because that search finishes after this emit.
     */
    private fun sendLocationInterval(location: Location) {
        if (sharedPref.isOnline) {
            socket.emit("sendLocation",
                Gson().toJson(LocationSocket(
                    location.latitude,
                    location.longitude,
                    location.bearing,
                    address.value?.id
                )))
        }
    }

    fun send(data: SocketData) {
        socket.emit("sendAudio", Gson().toJson(data))
    }

    /**
     * The final true makes PolyUtil test polygon edges as geodesic lines.
     */
    private fun isInsideCity(location: Location): Boolean {
        return PolyUtil.containsLocation(location.latitude,
            location.longitude,
            Polygons.gurlanPolygon,
            true)
    }

    /**
     * Uses postValue, so the running timer loop can still read true once, but the cancel stops it.
     */
    private fun pauseWaitingTaximeter() {
        isWaiting.postValue(false)
        timerJob?.cancel()
    }

    fun startTaximeter() {
        // isStarted gates trip-distance metering in locationCallback.
        isStarted = true
        isRunning.postValue(true)
    }

    private fun stopTaximeter() {
        isStarted = false
        isRunning.postValue(false)
    }

    /**
     * Clears the per-order state held by the service and the shared LiveData and stops both
     * timers. lastLocation is kept, so metering on the next trip starts from the current position.
     */
    fun reset() {
        with(sharedPref) {
            hasOrder = false
        }

        addedPrice = 0
        currentOrderId = 0
        isMocked = 0

        fare.postValue(0)
        inCityInMetres.postValue(0.0)
        outCityInMetres.postValue(0.0)
        waitingTimeInSeconds.postValue(0)

        isWaiting.postValue(false)
        timerJob?.cancel()

        overlayVisible = false

        distance = 0f

        stopTaximeter()
    }

    private var timerJob: Job? = null

    /**
     * Starting waiting keeps the seconds already recorded and adds to them; stopping cancels the
     * loop and keeps the total.
     */
    fun toggleWaiting() {
        if (isWaiting.value == null || isWaiting.value == false) {
            waitingStartedTimeInMillis = System.currentTimeMillis()
            isWaiting.value = true
            distance = 0f

            // used for continually data sync
            val initialTime = waitingTimeInSeconds.value ?: 0
            timerJob = lifecycleScope.launch {
                while (true) {
                    if (isWaiting.value!!) {
                        delay(1000)
                    } else break

                    // Elapsed time comes from the clock, not from counting loop ticks, so delay
                    // drift never adds up. With 120 s stored earlier and 30 s since waiting
                    // restarted, the total becomes 150.
                    val currentTimeInSeconds = (System.currentTimeMillis() - waitingStartedTimeInMillis) / 1000
                    waitingTimeInSeconds.value = initialTime + currentTimeInSeconds.toInt()

                    calculateFare()
                }
            }
        } else {
            timerJob?.cancel()
            isWaiting.value = false
        }
    }

    /**
     * Prices per kilometre are divided by 1000 to get a price per metre. Waiting is billed only
     * past the branch's free wait time, and a fare is computed only when a category is set.
     */
    fun calculateFare() {
        category?.let {
            val inCityPrice = it.inCityPrice / 1000.0
            val outCityPrice = it.outCityPrice / 1000.0

            val waitPrice = (it.waitPrice)
            val waitingTime = (waitingTimeInSeconds.value ?: 0) - sharedPref.branchWaitTime.toInt()
            // Waiting 100 s with branchWaitTime 180 gives -80 s, which the lower bound turns into
            // 0 billed minutes.
            val waitingTimeInMinutes = (waitingTime / 60.0).coerceAtLeast(0.0)

            val inCityDistance = inCityInMetres.value ?: 0.0
            val outCityDistance = outCityInMetres.value ?: 0.0

            val beginPrice = it.startingPrice

            val fare = inCityPrice * inCityDistance.toInt() +
                    outCityPrice * outCityDistance.toInt() +
                    waitingTimeInMinutes * waitPrice +
                    beginPrice + addedPrice

            // Rounds the fare down to a multiple of 10. With inCityPrice 2000, 3500 m in the city,
            // 400 s waited, branchWaitTime 180, waitPrice 500, startingPrice 5000 and addedPrice
            // 0: 2.0 * 3500 + (220 / 60.0) * 500 + 5000 = 13833.3, set as 13830 at once, so the fare
            // sent and the window below see it.
            MainService.fare.value = fare.toInt() / 10 * 10

            sendCalculationFare()

            if (overlayVisible) window.updateWindow(MainService.fare.value!!)
        }
    }

    /**
     * Reports the fix first, then on the main-thread lifecycle scope finds the stored address
     * closest to it and counts mocked fixes.
     */
    private fun findNearLocationForSendLocation(location: Location) {
        sendLocationInterval(location)

        var minimum = Int.MAX_VALUE
        var nearLocation: Address? = null

        // find nearest city for send socket
        lifecycleScope.launch {
            if (addresses == null) {
                addresses = withContext(Dispatchers.Default) {
                    dao.getAddress()
                } as MutableList<Address>
            }
            // Plain linear search. The first address with the smallest whole-metre distance wins
            // ties, because the comparison is strict.
            for (i in 0 until addresses!!.size) {
                Location("gps").apply {
                    latitude = addresses!![i].lat!!.toDouble()
                    longitude = addresses!![i].lon!!.toDouble()

                    val length = location.distanceTo(this).toInt()
                    if (minimum > length) {
                        minimum = length
                        nearLocation = addresses!![i]
                    }
                }
            }

            // Posts only when the nearest address name changes, so observers are not notified on
            // every fix.
            if (address.value?.name != nearLocation?.name) {
                address.postValue(nearLocation!!)
            }

            // Location.isMock exists from API 31; older versions use isFromMockProvider.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (location.isMock) isMocked++
            } else if (location.isFromMockProvider) {
                isMocked++
            }

            // ban fake locations
            if ((10..11).contains(isMocked)) {
                // The ban request runs when the count reaches 10 or 11. After a 2 s delay,
                // fakeBlock tells observers that the driver was blocked. Counts above 11 do not
                // repeat it unless reset returns the count to 0.
                serviceRepository.driverBan()
                delay(2000L)
                fakeBlock.postValue(true)
            }
        }
    }

    /**
     * Fills the bar from 0 to 1000 over progressDuration milliseconds of clock time. The job runs
     * in its own main-thread scope, not the lifecycle scope, so removeNotification cancels it
     * through progressJob.
     */
    private fun animateProgressBar(progressBar: ProgressBar, progressDuration: Long) {
        // Initialize progress
        progressBar.progress = 0
        val maxProgress = 1000
        val progressInterval = 1L // Update interval in milliseconds

        // Create a coroutine to update progress
        progressJob = CoroutineScope(Dispatchers.Main).launch {
            val startTime = System.currentTimeMillis()

            while (isActive) {
                val elapsedTime = System.currentTimeMillis() - startTime
                // With progressDuration 15 000 ms and 7 500 ms elapsed, progress is 7500 / 15000 ×
                // 1000 = 500.
                val progress = (elapsedTime.toFloat() / progressDuration * maxProgress).toInt()

                progressBar.max = maxProgress
                progressBar.progress = progress.coerceIn(0, maxProgress)

                if (progress >= maxProgress) {
                    break
                }

                delay(progressInterval) // Update interval
            }
        }

        // Set a LinearInterpolator for a smoother animation
        progressBar.interpolator = LinearInterpolator()
    }

    /**
     * Launched on the lifecycle scope so inflating and adding views happen on the main thread even
     * when called from a socket handler.
     */
    private fun showNotification(order: SocketResponse) = lifecycleScope.launch {
        notificationLayout =
            inflater.inflate(R.layout.item_notification, null)
                    as CardView

        notificationLayout!!.findViewById<TextView>(R.id.tariffName)!!.text =
            order.tariffName

        val orderSkipTextView = notificationLayout!!.findViewById<TextView>(R.id.skipTV)!!
        val width = orderSkipTextView.paint.measureText(orderSkipTextView.text.toString())

        // The gradient spans the measured width of the skip text, so its two colours cover exactly
        // that label.
        orderSkipTextView.paint.shader = LinearGradient(
            0f, 0f, width, orderSkipTextView.textSize,
            intArrayOf(
                Color.parseColor("#B181FF"),
                Color.parseColor("#49D393"),
            ), null, Shader.TileMode.REPEAT
        )

        notificationLayout!!.findViewById<TextView>(R.id.startAddress)!!.text =
            order.startAddressName.toString()
        notificationLayout!!.findViewById<TextView>(R.id.minusActivity)!!.text =
            "-" + order.minusActivity
        notificationLayout!!.findViewById<TextView>(R.id.beginPrice)!!.text =
            order.beginPrice.toInt().toString() + " sum"
        notificationLayout!!.findViewById<LinearLayout>(R.id.skip_layout)!!.apply {
            setOnClickListener {
                removeNotification()
            }
        }

        if (!order.name.isNullOrEmpty()) {
            notificationLayout!!.findViewById<TextView>(R.id.orderName)!!.apply {
                text = order.name.toString()
                visibility = View.VISIBLE
            }
            notificationLayout!!.findViewById<View>(R.id.commentText)!!.visibility = View.VISIBLE
        }

        // The accept label shows the activity points the driver gains. A completed swipe hides the
        // overlay and opens MainActivity with the order id.
        notificationLayout!!.findViewById<SwipeButton>(R.id.swipe)!!.apply {
            setText(
                "${getString(R.string.accept)}  +${order.plusActivity}")

            setListener(object : SwipeButton.OnSwipeButtonListener {
                override fun onSwiped() {
                    removeNotification()
                    startActivity(Intent(App.instance.applicationContext,
                        MainActivity::class.java).apply {
                        putExtra("orderId", order.orderId)
                        // NEW_TASK is required to start an activity from a service context;
                        // SINGLE_TOP reuses a MainActivity already on top instead of stacking a
                        // second one.
                        addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    })
                }
            })
        }

        // A full-width overlay pinned to the bottom of the screen over other apps.
        // FLAG_NOT_FOCUSABLE leaves key input with the app underneath.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.BOTTOM

        params.x = 0
        params.y = 0

        // Adding an overlay of this type fails without the draw-over-apps permission. The failure
        // is reported to the server, and notificationLayout stays set to the unattached view.
        try {
            windowManager.addView(notificationLayout, params)
        } catch (ex: Exception) {
            serviceRepository.sendLogMessage("catch from notification")
        }
    }

    private fun updateWindow() {
        price.text = price(fare.value!!)
    }

    /**
     * Can be called repeatedly: it stops sound, vibration, the progress bar and the auto-dismiss
     * timer each time, and removes the overlay only if one is attached.
     */
    fun removeNotification() {
        stopAudio()
        vibrator.cancel()

        progressJob?.cancel()

        job?.cancel()
        if (notificationLayout != null) {
            try {
                windowManager.removeView(notificationLayout)
                notificationLayout = null
            } catch (_: Exception) {
            }
        }
    }

    /**
     * The player is paused and rewound, not released, so the next order can replace or replay it.
     */
    private fun stopAudio() {
        if (focusRequest != null) {
            audioManager?.abandonAudioFocusRequest(focusRequest!!)
        }

        if (media.isPlaying)
            media.pause()
        media.seekTo(0)
    }

    /**
     * Closes any open fare window first, then computes a fresh fare before opening a new one so it
     * starts with a current value.
     */
    fun createWindow() {
        removeOrderDetailNotification()
        calculateFare()
        window.open()
        overlayVisible = true
    }

    fun removeOrderDetailNotification() {
        window.close()
        overlayVisible = false
    }

    /**
     * Calling this on every start is harmless, because creating a channel with an existing id does
     * not add a second channel.
     */
    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            "App_channel",
            "App channel", NotificationManager.IMPORTANCE_HIGH)
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Requests high-accuracy fixes about every 4 s and waits for an accurate first fix. The
     * service becomes foreground with an ongoing notification that cannot be swiped away.
     */
    private fun startForeground() {
        // location updates
        val req = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 4000L)
            .setWaitForAccurateLocation(true)
            .build()
        // Callbacks are delivered on the main looper, which locationCallback relies on for its
        // direct LiveData writes.
        locationProvider.requestLocationUpdates(
            req, locationCallback, Looper.getMainLooper()
        )

        createNotificationChannel()
        notificationBuilder =
            NotificationCompat.Builder(
                applicationContext,
                "App_channel")
                .setAutoCancel(false)
                .setOngoing(true)
                .setContentTitle(getString(R.string.app_ready))
                .setOnlyAlertOnce(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(R.drawable.logo)
                .setPriority(NotificationCompat.PRIORITY_HIGH)

        startForeground(1, notificationBuilder.build())
    }

    /**
     * When the app's task is swiped away, the fare window is closed and the service stops itself,
     * which leads to onDestroy.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)

        removeOrderDetailNotification()
        stopSelf()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            wakeLock?.release()
        } catch (_: Exception) {
        }
        // Ends the whole app process, including any activities still running in it, right after
        // the wake lock is released.
        Process.killProcess(Process.myPid())
    }

    override fun onAudioFocusChange(focusChange: Int) {
    }

    /**
     * Bound clients call getService() to reach this instance and use its public methods.
     */
    inner class MainBinder : Binder() {
        fun getService() = this@MainService
    }
}
