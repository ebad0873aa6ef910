package me.bralalix.minuttaxiuz.utils.ratsiya

import android.media.MediaPlayer
import android.util.Log
import java.io.File
import java.util.LinkedList
import java.util.Queue

/**
 * Plays queued audio clips one at a time in arrival order. While paused, new clips only wait in
 * the queue.
 */
class QueueMediaPlayer {
    private val player = MediaPlayer()
    private val queue: Queue<ByteArray> = LinkedList()
    private var playerWasPlaying = false
    private var paused = false

    init {
        player.setOnPreparedListener(::onPrepared)
        player.setOnCompletionListener(::onCompleted)
    }

    fun add(item: ByteArray) {
        queue.add(item)
        // A clip starts at once only when nothing is playing and playback isn't paused.
        if (!player.isPlaying && !paused) {
            queue.poll()?.let(::play)
        }
    }

    fun pause() {
        // A second pause (a call, then a recording) keeps what the first one remembered.
        if (paused) return
        // Remembers whether a clip was mid-play so that resume continues it instead of taking the
        // next one.
        playerWasPlaying = player.isPlaying
        // MediaPlayer allows pause() only while a clip plays; between clips it is reset to idle.
        if (playerWasPlaying) player.pause()
        paused = true
    }

    fun pauseIfCallAnswering() = pause()

    fun resumeIfCallEnded() = resume()

    fun resume() {
        if (paused) {
            if (playerWasPlaying) player.start() else queue.poll()?.let(::play)
            paused = false
        }
    }

    private fun play(audio: ByteArray) {
        try {
            // The bytes go to a temp file because setDataSource is given a file path. The player
            // holds the file open once it is set, so it is deleted then: Android kills the process,
            // so deleteOnExit never runs there.
            val temp = File.createTempFile("${System.currentTimeMillis()}", ".3gp").apply {
                deleteOnExit()
            }

            with(temp) {
                writeBytes(audio)
                player.setDataSource(absolutePath)
                delete()
                player.prepare()
            }
        } catch (e: Exception) {
            Log.d("TAG", "playAudio: ${e.localizedMessage}")
            // A clip that cannot be played is passed over as if it had ended.
            onCompleted(player)
        }
    }

    private fun onPrepared(mp: MediaPlayer?) = player.start()

    private fun onCompleted(mp: MediaPlayer?) {
        // Reset returns the player to idle, which setDataSource needs before the next clip.
        player.reset()
        queue.poll()?.let(::play)
    }
}
