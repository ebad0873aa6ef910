/*
 * Runs the timed end of a voice recording. After the delays it stops the recorder and hides the
 * animation. It then sends the audio with the driver's id, car number and name through mService,
 * and clears the recording state.
 */
package me.bralalix.minuttaxiuz

import android.view.View

import kotlinx.coroutines.delay

import me.bralalix.minuttaxiuz.databinding.ActivityMainBinding
import me.bralalix.minuttaxiuz.domain.model.SocketData
import me.bralalix.minuttaxiuz.services.MainService

suspend fun sendAudio(
    withBinding: ActivityMainBinding,
    activity: MainActivity
) {
    // Re-enable the button after one second, stop the recording after ten seconds in total
    delay(1000L)
    withBinding.ratsiya.isEnabled = true
    delay(9000L)
    val bytes = activity.audioRecorder.stop()
    activity.binding.animation.visibility = View.GONE
    activity.binding.animation.cancelAnimation()
    // When mService is null the send is skipped, but the progress bar and recording flags below
    // are still reset.
    activity.mService?.send(
        SocketData(
            activity.sharedPref.driverId,
            activity.sharedPref.carNumber,
            activity.sharedPref.fullName,
            bytes
        )
    )
    withBinding.progressBar.setIndeterminate(false)
    activity.recordingStarted = false
    activity.audioJob?.cancel()
}
