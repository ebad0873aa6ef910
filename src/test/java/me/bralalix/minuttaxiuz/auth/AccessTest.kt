/*
 * One test walks the access screen as a signed-in driver. It checks the request each card's click
 * makes, feeds the results back by hand, and uses a final resume to confirm that the app rereads
 * the grants and moves on to the start screen.
 */
package me.bralalix.minuttaxiuz.auth

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.StubServer
import me.bralalix.minuttaxiuz.auth.AuthScreens.app
import me.bralalix.minuttaxiuz.auth.AuthScreens.destination
import me.bralalix.minuttaxiuz.auth.AuthScreens.launch
import me.bralalix.minuttaxiuz.auth.AuthScreens.sharedPref
import me.bralalix.minuttaxiuz.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccessTest {

    @Test
    fun cardsAskForPermissionsAndAllGrantedGoesToStart() {
        StubServer.start()
        AuthScreens.deviceReady()
        // A stored token makes splash route to access instead of login while permissions are
        // missing.
        sharedPref.token = StubServer.login("901234567", "123456")
        val controller = launch()
        val activity = controller.get()
        waitUntil { activity.destination() == R.id.accessFragment }

        // The microphone card asks; granted, its mark shows and its flag is set.
        activity.requireViewById<View>(R.id.microphone).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // Robolectric records the request but shows no dialog and calls nothing back, so the test
        // grants the permission in the shadow app and then delivers the result to the activity
        // itself.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.selectedIV3).visibility)
        assertTrue(sharedPref.audioPermission && !sharedPref.allPermissionsGranted)

        // The phone card asks for calls and the phone state (the radio pauses on a call).
        activity.requireViewById<View>(R.id.phoneCV).performClick()
        assertEquals(listOf(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())

        // The overlay card opens its settings; the rest granted, coming back goes on to start.
        activity.requireViewById<View>(R.id.overlay).performClick()
        // The shadow records started intents instead of opening settings, so the action is all
        // that can be checked.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivity.action)
        AuthScreens.grantAll()
        // Pausing and resuming stands in for coming back from settings. The grants are reread on
        // that resume, as the assertion right after shows.
        controller.pause().resume()
        assertTrue(sharedPref.allPermissionsGranted)
        waitUntil { activity.destination() == R.id.startFragment }
    }
}
