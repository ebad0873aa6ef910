/*
 * Both tests open the sounds list the same way: profile, then settings, then the sounds row. They
 * poll with waitUntil until the sounds destination and its four rows exist, and only then read the
 * SoundsAdapter. The first test follows a tap's index into the "filename" preferences and back
 * into a newly built adapter. The second tracks ShadowMediaPlayer states across repeated taps on
 * one row.
 */
package me.bralalix.minuttaxiuz.profile

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.bralalix.minuttaxiuz.R
import me.bralalix.minuttaxiuz.presentation.profile.settings.SettingsFragment
import me.bralalix.minuttaxiuz.presentation.profile.sounds.SoundsAdapter
import me.bralalix.minuttaxiuz.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The order sounds: listed from R.raw, the choice kept and shown as selected next time; a tap
 * plays a preview.
 */
@RunWith(RobolectricTestRunner::class)
class SoundsTest {

    @Test
    fun theChosenSoundIsKept() {
        val activity = openProfile("901234567", "123456")
        activity.openFromProfile(R.id.settings, R.id.settingsFragment)
        activity.current!!.requireView().requireViewById<View>(R.id.sounds).performClick()
        waitUntil { activity.navHost.navController.currentDestination?.id == R.id.soundsFragment }
        var recycler = activity.current!!.requireView().requireViewById<RecyclerView>(R.id.sounds_recycler)
        waitUntil { recycler.childCount == 4 }
        // Before any tap the selection is 0, which is also the default getInt returns for a
        // missing key. So only the later check against 2 proves a write happened.
        assertEquals(0, (recycler.adapter as SoundsAdapter).selectedSoundPosition)

        recycler.getChildAt(2).performClick()
        assertEquals(2, activity.getSharedPreferences("filename", Context.MODE_PRIVATE).getInt("sound", 0))

        // Going up and coming back builds a new fragment. The RecyclerView is therefore looked up
        // again, and the wait also requires the new fragment's view to exist.
        activity.navHost.navController.navigateUp()
        waitUntil { activity.current is SettingsFragment && activity.current!!.isResumed }
        activity.current!!.requireView().requireViewById<View>(R.id.sounds).performClick()
        waitUntil { activity.navHost.navController.currentDestination?.id == R.id.soundsFragment && activity.current?.view != null }
        recycler = activity.current!!.requireView().requireViewById(R.id.sounds_recycler)
        assertEquals(2, (recycler.adapter as SoundsAdapter).selectedSoundPosition)
    }

    @Test
    fun aPausedPreviewIsReleasedWhenTheNextStarts() {
        // Every data source is given a default MediaInfo, so the shadow players can be prepared
        // and started on whatever sound the adapter loads.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val activity = openProfile("901234567", "123456")
        activity.openFromProfile(R.id.settings, R.id.settingsFragment)
        activity.current!!.requireView().requireViewById<View>(R.id.sounds).performClick()
        waitUntil { activity.navHost.navController.currentDestination?.id == R.id.soundsFragment }
        val recycler = activity.current!!.requireView().requireViewById<RecyclerView>(R.id.sounds_recycler)
        waitUntil { recycler.childCount == 4 }
        val adapter = recycler.adapter as SoundsAdapter

        recycler.getChildAt(1).performClick()
        // This is the player from the first tap. After two more taps on row 1 it must be in END
        // while adapter.mediaPlayer is STARTED, so by then the adapter holds a different player.
        val first = adapter.mediaPlayer!!
        recycler.getChildAt(1).performClick()
        recycler.getChildAt(1).performClick()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(adapter.mediaPlayer!!).state)
    }
}
