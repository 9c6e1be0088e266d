/*
 * Reads raw audio from an AudioRecord into a file in a loop until the recording flag is cleared,
 * passing each chunk to a callback on the main thread. outputPath, config, dispatcher and
 * audioRecorder must all be set before record is called.
 */
package app.audio

import android.media.AudioRecord
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AudioRecorder {
    lateinit var outputPath: String
    lateinit var config: AudioRecorderConfig
    val format: AudioRecorderConfig get() = config
    var recording: Boolean = false
    var audioRecorder: AudioRecord? = null
    /** Receives each chunk written to the file, on the main thread. */
    lateinit var dispatcher: (ByteArray, File) -> Unit
    @set:JvmName("setIsRecording")
    var isRecording: Boolean
        get() = recording
        set(value) {
            recording = value
        }

    suspend fun record() {
        // The buffer has the platform's minimum size for the configured rate, channels and
        // encoding, and each read asks for that many bytes.
        val bufferSize: Int = AudioRecord.getMinBufferSize(format.sampleRate, format.channels, format.audioEncoding)
        val data: ByteArray = ByteArray(bufferSize)
        val outputFile: File = File(outputPath)
        val out: FileOutputStream = FileOutputStream(outputFile)
        while (recording) {
            val read: Int = audioRecorder!!.read(data, 0, bufferSize)
            // An invalid-operation read is skipped, the loop keeps polling
            if (AudioRecord.ERROR_INVALID_OPERATION != read) {
                out.write(data)
                // The loop waits here until the main-thread callback returns, and only then reads
                // again.
                withContext(Dispatchers.Main) {
                    dispatcher(data, outputFile)
                }
            }
        }
        out.close()
    }
}
