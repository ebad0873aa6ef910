/*
 * Base for the ride tests. Before each test it starts the stub server, grants location and audio
 * permissions, enables the GPS provider, logs driver 1 in and cancels any order left active. It
 * also sets the city polygon, seeds the service's last location, and builds MainService and
 * registers its binder, so that the activity's bindService reaches the same instance the tests
 * call. The helpers then make orders on the server, launch TaxiMeterActivity, feed GPS positions
 * through LocationManager and drive the swipe buttons. After each test the activity, if launched,
 * is torn down before the service's socket is closed.
 */
package me.bralalix.minuttaxiuz.ride

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import me.bralalix.minuttaxiuz.App
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.SharedPref
import me.bralalix.minuttaxiuz.StubServer
import me.bralalix.minuttaxiuz.api
import me.bralalix.minuttaxiuz.closeSocket
import me.bralalix.minuttaxiuz.domain.model.OrderNew
import me.bralalix.minuttaxiuz.driverState
import me.bralalix.minuttaxiuz.presentation.taximeter.TaxiMeterActivity
import me.bralalix.minuttaxiuz.services.MainService
import me.bralalix.minuttaxiuz.state
import me.bralalix.minuttaxiuz.utils.Polygons
import me.bralalix.minuttaxiuz.waitUntil
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * A logged-in driver (seed 901234567) with the real MainService bound, fixes fed to the GPS
 * provider, orders made on the stub server by its dispatcher and taken through its API.
 */
abstract class RideFixture {
    protected val app: App get() = ApplicationProvider.getApplicationContext()
    protected lateinit var sharedPref: SharedPref
    protected lateinit var service: MainService
    protected lateinit var controller: ActivityController<TaxiMeterActivity>
    private val locationManager get() = app.getSystemService(LocationManager::class.java)
    /**
     * Every fix() call adds 5 s to this value, so positions carry strictly rising timestamps. The
     * first is 5 s after construction, the next 10 s, and so on.
     */
    private var fixTime = SystemClock.elapsedRealtimeNanos()

    @Before
    fun startService() {
        StubServer.start()
        // Media is given a 200 ms duration and no preparation delay, so any sound the app prepares
        // is ready at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // driverId 1 matches the driverState(1) and driverId 1 that the helpers use.
        // branchWaitTime is stored as the string "180".
        sharedPref = SharedPref(app).apply {
            token = StubServer.login("901234567", "123456")
            driverId = 1
            branchWaitTime = "180"
        }
        // optInt gives 0 when there is no active order, and takeIf skips the cancel in that case.
        // An order left by an earlier test would otherwise stay on the driver.
        driverState(1).optInt("activeOrderId").takeIf { it > 0 }?.let { api("POST", "driver/orders/cancel/$it") }
        // START and IN_CITY lie inside this polygon (latitude 41.82 to 41.87, longitude 60.35 to
        // 60.43). OUT_A and OUT_B lie south of its 41.82 edge.
        Polygons.gurlanPolygon = CITY
        // Set before the service is created, so a last position already exists when the activity
        // first binds.
        MainService.newLocation.value = location(START)
        service = Robolectric.buildService(MainService::class.java).create().startCommand(0, 1).get()
        // Without this, Robolectric's bindService would not hand the activity this service's
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MainService::class.java), service.onBind(Intent(app, MainService::class.java))
        )
        service.reset()
        idle()
    }

    /** The service's socket off and the activity gone: MainService's LiveData outlive the test. */
    @After
    fun stopService() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        closeSocket(service.socket)
    }

    /** An order for this driver from the dispatcher, made in the app ("app"), taken. */
    protected fun takeOrder(): OrderNew {
        // The dispatcher creates the order for driver 1 with client 501 and tariff 1. Its id is
        // read from data.id, and driver 1 then takes it through the driver API, whose answer is
        // parsed as the returned order.
        val id = JSONObject(StubServer.call("POST", "/dispatcher/orders",
            """{"addresses":[1,2],"tariff":1,"clientId":501,"driverId":1,"via":"app"}"""))
            .getJSONObject("data").getInt("id")
        return order(api("POST", "driver/orders/take/$id"))
    }

    /** A street taximeter order started at START. */
    protected fun startTaximeter() =
        order(api("POST", "driver/taximeter/start", """{"lat":${START.latitude},"lon":${START.longitude}}"""))

    /**
     * Gson maps the JSON under "data" onto OrderNew by field name.
     */
    private fun order(answer: JSONObject) =
        Gson().fromJson(answer.getJSONObject("data").toString(), OrderNew::class.java)

    /** A taken order's ride screen, the ride started by the start swipe at the pickup. */
    protected fun startedRide(): Pair<OrderNew, TaxiMeterActivity> {
        val order = takeOrder()
        val activity = launch(order)
        // A position at START is sent before the swipe, so the service has a current location when
        // the ride starts.
        fix(START)
        swipe(activity.binding.startSwipe)
        waitUntil { MainService.isRunning.value == true }
        return order to activity
    }

    /**
     * setup() runs the activity through create, start and resume. Keeping the controller lets
     * stopService and the tests destroy or pause this same activity.
     */
    protected fun launch(order: OrderNew, fromStart: Boolean = false): TaxiMeterActivity {
        controller = Robolectric.buildActivity(TaxiMeterActivity::class.java,
            Intent(app, TaxiMeterActivity::class.java).putExtra("order", order).putExtra("fromStart", fromStart)).setup()
        idle()
        return controller.get()
    }

    protected fun fix(point: LatLng) {
        fixTime += 5_000_000_000
        // Accuracy 5 m and the rising timestamp go with every position. idle() then delivers it to
        // listeners on the main looper.
        shadowOf(locationManager).simulateLocation(location(point).apply { accuracy = 5f; elapsedRealtimeNanos = fixTime })
        idle()
    }

    private fun location(point: LatLng) =
        Location(LocationManager.GPS_PROVIDER).apply { latitude = point.latitude; longitude = point.longitude }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    protected fun TaxiMeterActivity.map(): GoogleMap {
        var map: GoogleMap? = null
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        idle()
        return map!!
    }

    /** Drags the SwipeButton's thumb to its end. */
    protected fun swipe(button: View) {
        val thumb = button.findViewById<View>(R.id.cardView)!!
        // The 10000-pixel move is far past any button width, so the thumb reaches its end whatever
        // the layout size.
        thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10000f, 0f, 0))
        thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10000f, 0f, 0))
        idle()
    }

    /**
     * first throws NoSuchElementException if the server has no order with that id.
     */
    protected fun serverOrder(id: Int): JSONObject = state().getJSONArray("orders").let { orders ->
        (0 until orders.length()).map { orders.getJSONObject(it) }.first { it.getInt("id") == id }
    }

    companion object {
        /** The seed branch's city border. */
        val CITY = listOf(LatLng(41.87, 60.35), LatLng(41.87, 60.43), LatLng(41.82, 60.43), LatLng(41.82, 60.35), LatLng(41.845, 60.34))
        val START = LatLng(41.8400, 60.3850)
        /**
         * IN_CITY is 0.002° of latitude north of START, about 222 m. OUT_B is the same step north
         * of OUT_A.
         */
        val IN_CITY = LatLng(41.8420, 60.3850)
        val OUT_A = LatLng(41.8000, 60.3850)
        val OUT_B = LatLng(41.8020, 60.3850)
    }
}
