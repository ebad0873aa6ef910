package me.bralalix.minuttaxiuz.profile

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.StubServer
import me.bralalix.minuttaxiuz.presentation.profile.ProfileActivity
import me.bralalix.minuttaxiuz.utils.dialogs.ErrorDialog
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/** Logs the driver in on the stub server and stores the token as the login screen does. */
fun signIn(phone: String, password: String) {
    val token = JSONObject(StubServer.call("POST", "/api/driver/login",
        """{"phone_number":"998$phone","password":"$password"}""")).getJSONObject("data").getString("token")
    ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("filename", Context.MODE_PRIVATE)
        .edit().putString("token", token).putBoolean("entered", true).commit()
}

/**
 * Runs the main looper (its clock too, 20 ms a turn) until the condition holds: requests answer on
 * other threads.
 */
fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        if (runCatching(condition).getOrDefault(false)) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not met in $timeoutMs ms")
}

val AppCompatActivity.navHost
    get() = supportFragmentManager.findFragmentById(R.id.profile_container) as NavHostFragment

/** The screen (or sheet) the profile's nav graph shows now. */
val AppCompatActivity.current: Fragment?
    get() = navHost.childFragmentManager.fragments.lastOrNull()

/** One driver as the dispatcher sees it. */
fun driverState(id: Int): JSONObject {
    val drivers = JSONObject(StubServer.call("GET", "/dispatcher/state")).getJSONArray("drivers")
    return (0 until drivers.length()).map { drivers.getJSONObject(it) }.first { it.getInt("id") == id }
}

/** The text of the last ErrorDialog the screen showed (BaseFragment.showMessage). */
val Fragment.message: String?
    get() = childFragmentManager.fragments.filterIsInstance<ErrorDialog>().lastOrNull()?.arguments?.getString("key")

/** A driver API call with the signed-in driver's token, as the app makes it. */
fun api(path: String): JSONObject {
    val token = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("filename", Context.MODE_PRIVATE).getString("token", "")
    val connection = java.net.URL(StubServer.url + "/api/" + path).openConnection()
    connection.setRequestProperty("Authorization", "Bearer $token")
    return JSONObject(connection.getInputStream().bufferedReader().readText())
}

/** Opens the profile activity for the driver and waits for its driver/getMe. */
fun openProfile(phone: String, password: String): AppCompatActivity {
    StubServer.start()
    signIn(phone, password)
    val activity = org.robolectric.Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
    waitUntil { activity.current!!.requireView().requireViewById<android.widget.TextView>(R.id.username).text.isNotEmpty() }
    return activity
}

/** Taps an item of the profile home and waits for the screen it opens. */
fun AppCompatActivity.openFromProfile(item: Int, screen: Int): Fragment {
    current!!.requireView().requireViewById<android.view.View>(item).performClick()
    waitUntil { navHost.navController.currentDestination?.id == screen && current?.isResumed == true }
    return current!!
}

/** A driver API POST with the signed-in driver's token. */
fun apiPost(path: String, body: String = "{}"): JSONObject {
    val token = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("filename", Context.MODE_PRIVATE).getString("token", "")
    val connection = java.net.URL(StubServer.url + "/api/" + path).openConnection() as java.net.HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Authorization", "Bearer $token")
    connection.setRequestProperty("Content-Type", "application/json")
    connection.outputStream.use { it.write(body.toByteArray()) }
    return JSONObject(connection.inputStream.bufferedReader().readText())
}
