/*
 * Helpers imported by the auth tests, all built on the Robolectric application. Each access to app
 * or sharedPref looks it up again, launches go through the manifest's launcher intent, and the two
 * extensions read the nav host in main_container for the current destination or fragment.
 */
package me.bralalix.minuttaxiuz.auth

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.provider.Settings
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import me.bralalix.minuttaxiuz.App
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.SharedPref
import me.bralalix.minuttaxiuz.presentation.auth.AuthActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSettings

/** What the auth tests share: the app's prefs, the launcher start, the screen reached. */
object AuthScreens {
    val app: App get() = ApplicationProvider.getApplicationContext()
    val sharedPref get() = SharedPref(app)

    /** AuthActivity started as the launcher starts it. */
    fun launch(toStart: Boolean = false): ActivityController<AuthActivity> {
        // Throws if the manifest declares no launcher entry for the package.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        if (toStart) intent.putExtra("toStart", true)
        return Robolectric.buildActivity(AuthActivity::class.java, intent).setup()
    }

    /**
     * Null until the nav graph has a destination; the tests compare it inside waitUntil.
     */
    fun AuthActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment).navController.currentDestination?.id

    /**
     * The fragment the nav host is showing; throws while there is none.
     */
    fun AuthActivity.screen() =
        (supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /** Every permission SplashFragment checks, overlay included. */
    fun grantAll() {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA
        )
        // Drawing over other apps is not a runtime permission, so it is set through the settings
        // shadow.
        ShadowSettings.setCanDrawOverlays(true)
    }

    /** The device as start work needs it: automatic time and GPS on. */
    fun deviceReady() {
        // Both values are written straight into Robolectric's settings and location state, with no
        // prompts.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }
}
