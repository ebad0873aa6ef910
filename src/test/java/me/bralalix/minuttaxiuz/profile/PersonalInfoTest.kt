/*
 * Checks the personal-info and car-info screens against the stub server's driver/getMe and
 * driver/cars/my-car answers, and checks the avatar pick and save. Each test signs in through
 * openProfile, opens the screen from the profile home and waits for car_model to get text, which
 * marks the loaded data. The avatar pick is answered through the activity's shadow, in reply to
 * the ACTION_GET_CONTENT request the avatar tap starts. An upload is judged on the server, by
 * whether getMe's avatar is still null.
 */
package me.bralalix.minuttaxiuz.profile

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.net.Uri
import android.provider.DocumentsContract
import android.view.View
import android.widget.TextView
import java.io.File
import java.util.Base64
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.api
import me.bralalix.minuttaxiuz.presentation.profile.personalInfo.ProfileInfoFragment
import me.bralalix.minuttaxiuz.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Personal info (with the avatar upload) and car info, for the driver whose car has no year. */
@RunWith(RobolectricTestRunner::class)
class PersonalInfoTest {

    /**
     * Reads a TextView under this view as a plain String, so it can be compared with JSON string
     * values.
     */
    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun personalInfoShowsTheDriverAndUploadsThePickedAvatar() {
        val activity = openProfile("935551122", "111222")
        val info = activity.openFromProfile(R.id.personal_info, R.id.profileInfoFragment) as ProfileInfoFragment
        // Text in car_model shows the driver data has arrived before the other fields are
        // compared.
        waitUntil { info.requireView().text(R.id.car_model).isNotEmpty() }
        val me = api("GET", "driver/getMe").getJSONObject("data")
        // This driver's avatar starts out null, so a non-null avatar later can only come from this
        // upload.
        assertTrue(me.isNull("avatar"))
        with(info.requireView()) {
            assertEquals(me.getString("fullName"), text(R.id.username))
            assertEquals(me.getString("phoneNumber"), text(R.id.phone))
            assertEquals(me.getString("carModel"), text(R.id.car_model))
            assertEquals(me.getString("carNumber"), text(R.id.car_number))
        }

        // The gallery answers with a file that is written after the pick: under this JVM Robolectric
        // cannot close the descriptor of a decoded picture (java.io is not opened to it), so the
        // preview is left to fail quietly on the missing file.
        val picture = File(File.createTempFile("avatar", "").apply { delete() }.path + ".png")
        info.requireView().requireViewById<View>(R.id.avatar).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The returned Uri points at a file that does not exist yet; the fragment still counts a
        // picture as chosen, which isImageHave shows.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitUntil { info.isImageHave }
        // The file gets its bytes only now, after the pick and before save, so the upload reads a
        // real picture.
        picture.writeBytes(Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="))

        info.requireView().requireViewById<View>(R.id.save).performClick()
        // The upload is confirmed by polling getMe until its avatar is set.
        waitUntil { !api("GET", "driver/getMe").getJSONObject("data").isNull("avatar") }
    }

    @Test
    fun saveWithoutAPictureOrAfterAnUnresolvedDownloadSendsNothing() {
        val activity = openProfile("907654321", "654321")
        val info = activity.openFromProfile(R.id.personal_info, R.id.profileInfoFragment) as ProfileInfoFragment
        waitUntil { info.requireView().text(R.id.car_model).isNotEmpty() }
        // Save with no picture chosen; the final check shows this sent nothing.
        info.requireView().requireViewById<View>(R.id.save).performClick()

        // Newer Downloads ids are not plain numbers.
        val downloads = "com.android.providers.downloads.documents"
        // A provider under the Downloads documents authority, with the documents-provider intent
        // filter, lets DocumentsContract recognise the picked Uri as a document of that authority.
        val provider = ComponentName(activity.packageName, "Downloads")
        shadowOf(activity.packageManager).addOrUpdateProvider(ProviderInfo().apply {
            packageName = provider.packageName; name = provider.className; authority = downloads })
        shadowOf(activity.packageManager).addIntentFilterForProvider(provider, IntentFilter(DocumentsContract.PROVIDER_INTERFACE))
        info.requireView().requireViewById<View>(R.id.avatar).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        // The id msf:42 is of the kind the comment above means; the fragment must give up on it.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(DocumentsContract.buildDocumentUri(downloads, "msf:42")))
        // The pick was not accepted, so no picture counts as chosen.
        assertFalse(info.isImageHave)
        info.requireView().requireViewById<View>(R.id.save).performClick()
        // Right after the second save the avatar is still null on the server.
        assertTrue(api("GET", "driver/getMe").getJSONObject("data").isNull("avatar"))
    }

    @Test
    fun carInfoIsReachedFromPersonalInfo() {
        val activity = openProfile("935551122", "111222")
        val info = activity.openFromProfile(R.id.personal_info, R.id.profileInfoFragment)
        // Tapping the car model row on personal info is the way into car info.
        info.requireView().requireViewById<View>(R.id.car_model).performClick()
        waitUntil { activity.navHost.navController.currentDestination?.id == R.id.carInfoFragment }
        val car = api("GET", "driver/cars/my-car").getJSONObject("data")
        // This car has no year, so the screen must fall back to the car_year_not_found text.
        assertTrue(car.isNull("year"))
        // Text in car_brand shows the car data has loaded before the fields are compared.
        waitUntil { activity.current!!.requireView().text(R.id.car_brand).isNotEmpty() }
        with(activity.current!!.requireView()) {
            assertEquals(car.getString("brand"), text(R.id.car_brand))
            assertEquals(car.getString("carModel"), text(R.id.car_model))
            assertEquals(car.getString("carNumber"), text(R.id.car_number))
            assertEquals(car.getString("color"), text(R.id.car_color))
            assertEquals(activity.getString(R.string.car_year_not_found), text(R.id.car_year))
        }
    }
}
