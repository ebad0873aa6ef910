package me.bralalix.minuttaxiuz

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.socket.client.Socket
import io.socket.thread.EventThread
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.time.Duration
import java.util.concurrent.CountDownLatch
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/**
 * stubs/server, started once per test JVM on a free port; the app is pointed at it through the
 * minuttaxi.server setting. call() is the dispatcher's side of a test.
 */
object StubServer {
    val url: String by lazy {
        val port = ServerSocket(0).use { it.localPort }
        val process = ProcessBuilder("node", "server.js").directory(File("stubs/server"))
            .redirectErrorStream(true).redirectOutput(File("target/stub-server.log"))
            .apply { environment()["PORT"] = port.toString(); environment()["QUIET"] = "1" }.start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val url = "http://127.0.0.1:$port"
        repeat(100) {
            if (runCatching { request("GET", "$url/dispatcher/state", null) }.isSuccess) {
                System.setProperty("minuttaxi.server", url)
                return@lazy url
            }
            Thread.sleep(100)
        }
        error("stub server did not start: see target/stub-server.log")
    }

    fun start() = url

    /** A plain HTTP call to the server (the dispatcher's side, or a driver's with its token); answers the body. */
    fun call(method: String, path: String, body: String? = null, token: String? = null) = request(method, url + path, body, token)

    /** A token from driver/login. */
    fun login(phone: String, password: String): String = JSONObject(
        call("POST", "/api/driver/login", """{"phone_number":"998$phone","password":"$password"}""")
    ).getJSONObject("data").getString("token")

    private fun request(method: String, url: String, body: String?, token: String? = null): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (token != null) connection.setRequestProperty("Authorization", "Bearer $token")
        connection.setRequestProperty("Content-Type", "application/json")
        if (body != null) connection.apply { doOutput = true }.outputStream.use { it.write(body.toByteArray()) }
        return (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
    }
}

/** A driver API call with the signed-in driver's token (the app's prefs), as the app makes it. */
fun api(method: String, path: String, body: String? = null) =
    JSONObject(StubServer.call(method, "/api/$path", body, SharedPref(ApplicationProvider.getApplicationContext()).token))

/** The server's state as the dispatcher sees it. */
fun state() = JSONObject(StubServer.call("GET", "/dispatcher/state"))

/** One driver as the dispatcher sees it. */
fun driverState(id: Int): JSONObject {
    val drivers = state().getJSONArray("drivers")
    return (0 until drivers.length()).map { drivers.getJSONObject(it) }.first { it.getInt("id") == id }
}

/**
 * The app's socket off and closed, then the main looper idled once the listeners already running
 * on the socket's event thread are done: MainService's LiveData outlive the test, and a value
 * posted but not yet set would hold back every later post of that LiveData.
 */
fun closeSocket(socket: Socket) {
    socket.off()
    socket.disconnect()
    CountDownLatch(1).also { done -> EventThread.exec { done.countDown() } }.await()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Runs the main looper (its clock too, 20 ms a turn) until the condition holds: requests answer on
 * other threads.
 */
fun waitUntil(seconds: Int = 10, condition: () -> Boolean) {
    repeat(seconds * 50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (runCatching(condition).getOrDefault(false)) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not met in $seconds s")
}
