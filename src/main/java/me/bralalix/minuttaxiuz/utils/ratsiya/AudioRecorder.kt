package me.bralalix.minuttaxiuz.utils.ratsiya

import android.media.MediaRecorder
import android.os.Build
import android.util.Log
import me.bralalix.minuttaxiuz.App
import java.io.File

/**
 * Records one microphone clip at a time and returns its bytes. Queued playback is paused while
 * recording and resumed afterwards.
 */
class AudioRecorder(private val mediaPlayer: QueueMediaPlayer?) {
    private val recorder: MediaRecorder
    private var latestRecordPath: String? = null

    fun isRecording(): Boolean {
        return isRecording
    }

    private var isRecording = false

    init {
        // API 31 and up use the context constructor; older levels only have the no-argument one.
        recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(App.instance.applicationContext)
        } else {
            MediaRecorder()
        }
        // When the maximum duration is reached, the recorder stops itself and the returned bytes
        // are dropped.
        recorder.setOnInfoListener { mediaRecorder, what, extra ->
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                stop()
            }
        }
    }

    fun start() {
        try {
            // MediaRecorder needs this order: source before format, then output file and encoder,
            // then prepare.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
            recorder.setOutputFile(createTempFile())
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            recorder.prepare()
            recorder.start()
            isRecording = true
            mediaPlayer?.pause()
        } catch (e: Exception) {
            Log.d("recorderrr", "start: Error")
            // A failed start leaves the recorder half set up; reset lets the next start begin anew.
            recorder.reset()
        }
    }

    fun stop(): ByteArray {
        // The temp file is read and deleted even if stopping the recorder throws. With no file (a
        // start that failed before making one, or a second stop) there are no bytes.
        val temp = File(latestRecordPath.toString())
        try {
            recorder.stop()
            recorder.reset()
            isRecording = false
            mediaPlayer?.resume()
        } catch (e: Exception) {
            Log.d("recorderrr", "stop: Error")
        }

        val bytes = if (temp.exists()) temp.readBytes() else ByteArray(0)
        temp.delete()
        return bytes
    }

    /**
     * Resets without calling stop() and returns no audio; the recording's temp file is deleted.
     */
    fun onLessThanSecond() {
        mediaPlayer?.resume()
        isRecording = false
        recorder.reset()
        File(latestRecordPath.toString()).delete()
    }

    fun cancel() {
        try {
            recorder.stop()
            recorder.reset()
            isRecording = false
            mediaPlayer?.resume()
        } catch (e: Exception) {
            Log.d("TAG", "$e")
        }
        File(latestRecordPath.toString()).delete()
    }


    private fun createTempFile(): String {
        // A new file is created on every start; stop() finds it through the remembered path.
        val file = File.createTempFile("audio", ".3gp")
        latestRecordPath = file.path
        return latestRecordPath as String
    }
}
