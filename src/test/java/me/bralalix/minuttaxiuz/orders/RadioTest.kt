/*
 * Drives the radio through the orders screen and the stub server. Recordings are made by tapping
 * the ratsiya button and are counted by the server's audioRelayed total. Clips that a second
 * socket client sends land in the service's QueueMediaPlayer and show up in heard. Tests that tap
 * the radio or change the call state open the orders screen first, while receivedAudioPlaysInTurn
 * needs only the service. The main looper is idled or moved on by hand so that posted work runs,
 * and Thread.sleep gives socket deliveries time to arrive before idling.
 */
package me.bralalix.minuttaxiuz.orders

import android.media.MediaPlayer
import android.os.Looper
import android.telephony.TelephonyManager
import io.socket.client.IO
import java.io.File
import java.time.Duration
import me.bralalix.minuttaxiuz.StubServer
import me.bralalix.minuttaxiuz.state
import me.bralalix.minuttaxiuz.utils.ratsiya.QueueMediaPlayer
import me.bralalix.minuttaxiuz.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** The radio: a recording goes out on the second tap or after ten seconds; what comes in plays in turn. */
@RunWith(RobolectricTestRunner::class)
class RadioTest : AtWork() {

    /**
     * Lists the audio*.3gp files in the JVM temp directory, so talk can compare snapshots from
     * before and after a tap.
     */
    private fun recordings() = File(System.getProperty("java.io.tmpdir"))
        .listFiles { f -> f.name.startsWith("audio") && f.name.endsWith(".3gp") }!!.toSet()

    /** Taps the radio and says something into the new recording. */
    private fun talk(vararg bytes: Byte) {
        val before = recordings()
        // The tap starts a recording, so exactly one new file must appear; single() fails the test
        // if none or several do.
        activity.binding.ratsiya.performClick()
        (recordings() - before).single().writeBytes(bytes)
    }

    /**
     * The relayed count may not start at zero, so tests compare it with a value read before they
     * act, not with a fixed number.
     */
    private fun relayed() = state().getInt("audioRelayed")

    /** The service's player of what comes in. */
    private fun player() = QueueMediaPlayer::class.java.getDeclaredField("player").apply { isAccessible = true }
        .get(service.queueMediaPlayer) as MediaPlayer

    /** Driver 935551122 on the socket, whose radio reaches this driver. */
    private fun otherDriver() = IO.socket(StubServer.url, IO.Options().apply {
        // The stub server's token for the second driver goes in the handshake headers, and only
        // the websocket transport is allowed.
        extraHeaders = mapOf("token" to listOf(StubServer.login("935551122", "111222")))
        transports = arrayOf("websocket")
    }).connect().also { other -> waitUntil { other.connected() } }

    @Test
    fun aRecordingIsSentOnTheSecondTapOrAfterTenSeconds() {
        openMain()
        // This is the baseline for the two relays the test expects.
        val sent = relayed()
        talk(1, 2, 3)
        // One second passes before the second tap, so the tap stops this recording and the
        // ten-second timer does not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.binding.ratsiya.performClick()
        waitUntil { relayed() == sent + 1 }
        // stopped again, the recorder has no recording left and gives no bytes
        assertEquals(0, activity.audioRecorder.stop().size)

        talk(4, 5)
        // The second recording is left running; eleven seconds pass the ten-second limit, so the
        // timer sends it and recordingStarted is false again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        waitUntil { relayed() == sent + 2 }
        assertEquals(false, activity.recordingStarted)
    }

    @Test
    fun receivedAudioPlaysInTurn() {
        val other = otherDriver()
        // The first clip starts playing and the second waits in the queue behind it.
        other.emit("sendAudio", """{"data":[1,2,3]}""")
        other.emit("sendAudio", """{"data":[4,5]}""")
        waitUntil { heard.isNotEmpty() }
        // The pause lets the second clip arrive over the socket; idling then shows it has still
        // not played while the first is unfinished.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf<Byte>(1, 2, 3)), heard)
        // Moving a second on lets the first clip finish under the shadow player, and then the
        // second one plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil { heard.size == 2 }
        assertEquals(listOf<Byte>(4, 5), heard[1])
        other.disconnect()
    }

    @Test
    fun aPhoneCallPausesPlaybackUntilItEnds() {
        // The orders screen is the part that reacts to call state, so it must be open for the call
        // to pause anything.
        openMain()
        val other = otherDriver()
        other.emit("sendAudio", """{"data":[1,2,3]}""")
        waitUntil { heard.isNotEmpty() }
        // as on a device, a call the player's state does not allow breaks the player
        shadowOf(player()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val telephony = shadowOf(activity.getSystemService(TelephonyManager::class.java))
        telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)

        // clips that come during the call wait for its end; one that is no audio is passed over
        val sent = relayed()
        other.emit("sendAudio", """{"data":[0,0]}""")
        other.emit("sendAudio", """{"data":[4,5]}""")
        // Waiting for both relays confirms that both clips reached the service before the test
        // checks that neither has played.
        waitUntil { relayed() == sent + 2 }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf<Byte>(1, 2, 3)), heard)

        // Ending the call lets the waiting clips go through in turn; [4,5] is expected as the
        // third entry in heard.
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil { heard.size == 3 }
        assertEquals(listOf<Byte>(4, 5), heard[2])
        other.disconnect()
    }

    @Test
    fun aClipPausedByACallAndARecordingGoesOnAfterThem() {
        openMain()
        val other = otherDriver()
        other.emit("sendAudio", """{"data":[1,2,3]}""")
        // Waiting until the player is really playing makes the call interrupt a clip in progress,
        // not an idle player.
        waitUntil { heard.isNotEmpty() && player().isPlaying }
        val telephony = shadowOf(activity.getSystemService(TelephonyManager::class.java))
        telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        shadowOf(Looper.getMainLooper()).idle()
        // A recording is made during the call and sent by a second tap one second later.
        talk(6)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.binding.ratsiya.performClick()
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE)
        shadowOf(Looper.getMainLooper()).idle()
        // The clip that the call paused resumes once the call ends, even with a recording in
        // between.
        assertTrue(player().isPlaying)
        other.disconnect()
    }
}
