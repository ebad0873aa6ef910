package me.bralalix.minuttaxiuz.money

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import java.net.HttpURLConnection
import java.net.URL
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.StubServer
import me.bralalix.minuttaxiuz.presentation.profile.ProfileActivity
import me.bralalix.minuttaxiuz.utils.dialogs.ErrorDialog
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Logs the driver in on the stub server and keeps the token as the login screen does. */
fun signIn(phone: String, password: String) {
    StubServer.start()
    val token = JSONObject(StubServer.call("POST", "/api/driver/login",
        """{"phone_number":"998$phone","password":"$password"}""")).getJSONObject("data").getString("token")
    ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("filename", Context.MODE_PRIVATE)
        .edit().putString("token", token).commit()
}

/** Runs the main looper until the condition holds (the server answers on other threads). */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (!runCatching(condition).getOrDefault(false)) {
        check(System.currentTimeMillis() < end) { "condition not met in 10 s" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** A driver API call with the signed-in driver's token; answers the "data" of the reply. */
fun api(method: String, path: String, body: String? = null): Any? {
    val connection = URL("${StubServer.url}/api/$path").openConnection() as HttpURLConnection
    connection.requestMethod = method
    connection.setRequestProperty("Authorization", "Bearer " + ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("filename", Context.MODE_PRIVATE).getString("token", ""))
    connection.setRequestProperty("Content-Type", "application/json")
    if (body != null) connection.apply { doOutput = true }.outputStream.use { it.write(body.toByteArray()) }
    return JSONObject(connection.inputStream.bufferedReader().readText()).get("data")
}

/** The driver's verified card (added and confirmed with its code when there is none). */
fun verifiedCard(): String {
    (api("GET", "driver/cards") as org.json.JSONArray).optJSONObject(0)?.let { return it.getString("id") }
    val cardId = (api("POST", "driver/cards", """{"number":"8600111122223333","expire":"1129"}""") as JSONObject).getString("cardId")
    val code = JSONObject(StubServer.call("GET", "/dispatcher/cards/$cardId/code")).getJSONObject("data").getString("code")
    api("POST", "driver/cards/verify", """{"cardId":"$cardId","code":"$code"}""")
    return cardId
}

val AppCompatActivity.navController
    get() = (supportFragmentManager.findFragmentById(R.id.profile_container) as NavHostFragment).navController

/** The screen (or sheet) the profile's nav graph shows. */
val AppCompatActivity.current: Fragment
    get() = supportFragmentManager.findFragmentById(R.id.profile_container)!!.childFragmentManager.fragments.last()

/** The last message the screen showed (BaseFragment.showMessage). */
val Fragment.message: String?
    get() = childFragmentManager.fragments.filterIsInstance<ErrorDialog>().lastOrNull()?.arguments?.getString("key")

/** The profile of the driver (once driver/getMe has filled it), then the screen its item opens. */
fun openFromProfile(phone: String, password: String, item: Int, screen: Int): AppCompatActivity {
    signIn(phone, password)
    val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
    waitUntil { activity.current.requireView().findViewById<TextView>(R.id.username)!!.text.isNotEmpty() }
    activity.current.requireView().findViewById<View>(item)!!.performClick()
    activity.waitFor(screen)
    return activity
}

/** Waits until the nav graph shows the screen, resumed. */
fun AppCompatActivity.waitFor(screen: Int) = waitUntil {
    val destination = navController.currentDestination!!
    destination.id == screen && current.isResumed && current.javaClass.name ==
        ((destination as? FragmentNavigator.Destination)?.className ?: (destination as DialogFragmentNavigator.Destination).className)
}
