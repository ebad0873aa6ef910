package me.bralalix.minuttaxiuz.profile

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.StubServer
import me.bralalix.minuttaxiuz.presentation.profile.ProfileActivity
import me.bralalix.minuttaxiuz.utils.dialogs.ErrorDialog
import me.bralalix.minuttaxiuz.waitUntil

/** Logs the driver in on the stub server and stores the token as the login screen does. */
fun signIn(phone: String, password: String) {
    ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("filename", Context.MODE_PRIVATE)
        .edit().putString("token", StubServer.login(phone, password)).putBoolean("entered", true).commit()
}

val AppCompatActivity.navHost
    get() = supportFragmentManager.findFragmentById(R.id.profile_container) as NavHostFragment

/** The screen (or sheet) the profile's nav graph shows now. */
val AppCompatActivity.current: Fragment?
    get() = navHost.childFragmentManager.fragments.lastOrNull()

/** The text of the last ErrorDialog the screen showed (BaseFragment.showMessage). */
val Fragment.message: String?
    get() = childFragmentManager.fragments.filterIsInstance<ErrorDialog>().lastOrNull()?.arguments?.getString("key")

/** Opens the profile activity for the driver and waits for its driver/getMe. */
fun openProfile(phone: String, password: String): AppCompatActivity {
    StubServer.start()
    // the provider the picasso AAR's manifest adds (a merged manifest would hold it): Picasso.get() reads it
    org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
    signIn(phone, password)
    val activity = org.robolectric.Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
    waitUntil { activity.current!!.requireView().requireViewById<android.widget.TextView>(R.id.username).text.isNotEmpty() }
    return activity
}

/** Taps an item of the profile home and waits for the screen it opens. */
fun AppCompatActivity.openFromProfile(item: Int, screen: Int): Fragment {
    current!!.requireView().requireViewById<android.view.View>(item).performClick()
    waitFor(screen)
    return current!!
}

/** Waits until the nav graph shows the screen, resumed. */
fun AppCompatActivity.waitFor(screen: Int) = waitUntil {
    val destination = navHost.navController.currentDestination!!
    destination.id == screen && current!!.isResumed && current!!.javaClass.name ==
        ((destination as? FragmentNavigator.Destination)?.className ?: (destination as DialogFragmentNavigator.Destination).className)
}
