package me.bralalix.minuttaxiuz.orders

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import me.bralalix.minuttaxiuz.App
import me.bralalix.minuttaxiuz.MainActivity
import me.bralalix.minuttaxiuz.SharedPref
import me.bralalix.minuttaxiuz.StubServer
import me.bralalix.minuttaxiuz.closeSocket
import me.bralalix.minuttaxiuz.driverState
import me.bralalix.minuttaxiuz.services.MainService
import me.bralalix.minuttaxiuz.waitUntil
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings

/**
 * Driver 901234567 at work against the stub server: the real MainService started and bound to
 * MainActivity, fixes fed to LocationManager's GPS provider, sounds seen at MediaPlayer.
 */
abstract class AtWork {
    val app: App = ApplicationProvider.getApplicationContext()
    val sharedPref by lazy { SharedPref(app) }
    lateinit var service: MainService
    var controller: ActivityController<MainActivity>? = null
    val activity: MainActivity get() = controller!!.get()
    private val players = mutableListOf<ShadowMediaPlayer>()
    /** The bytes of every clip file handed to a MediaPlayer, in order. */
    val heard = mutableListOf<List<Byte>>()
    private var fixes = 0L

    @Before
    fun startWork() {
        StubServer.start()
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE
        )
        ShadowSettings.setCanDrawOverlays(true)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            val path = source.javaClass.getDeclaredField("dataSource").apply { isAccessible = true }.get(source)
            val clip = File(path as String).takeIf { it.isFile }?.readBytes()?.also { heard += it.toList() }
            // a clip of zeros is no audio: the player does not take it
            ShadowMediaPlayer.MediaInfo(200, 0).takeIf { clip == null || clip.any { it != 0.toByte() } }
        }
        sharedPref.token = StubServer.login("901234567", "123456")
        sharedPref.driverId = 1
        sharedPref.isOnline = true
        sharedPref.hasOrder = false
        dispatch("/dispatcher/drivers/1/balance", """{"balance":50000}""")
        service = Robolectric.buildService(MainService::class.java).create().startCommand(0, 1).get()
        val intent = Intent(app, MainService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, MainService::class.java), service.onBind(intent)
        )
        waitUntil { service.socket.connected() }
    }

    @After
    fun stopWork() {
        controller?.pause()?.stop()?.destroy()
        closeSocket(service.socket)
        // the companion's LiveData outlive the test; a block must not reach the next one
        LiveData::class.java.getDeclaredField("mVersion").apply { isAccessible = true }.setInt(MainService.block, -1)
        MainService.fakeBlock.value = false
        MainService.dispatcherOnline.value = true
        // the server outlives the test too: the dispatcher puts things back
        dispatch("/dispatcher/online")
        dispatch("/dispatcher/drivers/1/unblock")
        driverState(1).optInt("activeOrderId").takeIf { it > 0 }?.let { dispatch("/dispatcher/orders/$it/cancel") }
    }

    fun openMain(intent: Intent? = null): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        waitUntil { activity.mService != null }
        return activity
    }

    /** An intent to the MainActivity on top (SINGLE_TOP). */
    fun deliver(intent: Intent) {
        controller!!.newIntent(intent)
    }

    fun fix(lat: Double, lon: Double, mock: Boolean = false) {
        fixes++
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = lat; longitude = lon; accuracy = 5f; time = System.currentTimeMillis()
                elapsedRealtimeNanos = fixes * 5_000_000_000L; isMock = mock
            })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** How many players were started on the raw sound. */
    fun started(raw: Int) = players.count {
        it.sourceResId == raw && it.state in setOf(ShadowMediaPlayer.State.STARTED,
            ShadowMediaPlayer.State.PAUSED, ShadowMediaPlayer.State.PLAYBACK_COMPLETED)
    }

    fun post(path: String, body: String = "{}"): JsonObject =
        JsonParser().parse(StubServer.call("POST", path, body)).asJsonObject

    fun dispatch(path: String, body: String = "{}") = post(path, body)

    /** A new order from the dispatcher (to every driver with tariff 1 unless "driverId" is given). */
    fun newOrder(extra: String = ""): Int =
        dispatch("/dispatcher/orders", """{"addresses":[1,3],"tariff":1$extra}""")["data"].asJsonObject["id"].asInt

    /** The next activity started of the class, skipping others. */
    fun startedActivity(cls: Class<*>): Intent {
        var found: Intent? = null
        waitUntil {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
                ?.also { found = it } != null
        }
        return found!!
    }
}
