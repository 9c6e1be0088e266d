package app.audio

import android.media.AudioRecord
import app.velvorio.SqlQueryFactory
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AudioRecorder {
    lateinit var outputPath: String
    lateinit var config: SqlQueryFactory
    lateinit var format: AudioRecorderConfig
    var recording: Boolean = false
    lateinit var audioRecorder: AudioRecord

    suspend fun record() {
        // Buffer is the platform minimum for the configured rate, channels and encoding.
        val bufferSize: Int = AudioRecord.getMinBufferSize(format.sampleRate, format.channels, format.audioEncoding)
        val data: ByteArray = ByteArray(bufferSize)
        val outputFile: File = File(outputPath)
        val out: FileOutputStream = FileOutputStream(outputFile)
        // Loops until recording is set false elsewhere; the file closes only after that.
        while (recording) {
            val read: Int = audioRecorder.read(data, 0, bufferSize)
            // An invalid-operation read is skipped, the loop keeps polling
            if (AudioRecord.ERROR_INVALID_OPERATION != read) {
                out.write(data)
                // The chunk callback runs on the main thread, and the same array is refilled by
                // the next read.
                withContext(Dispatchers.Main) {
                    config.onAudioChunk(data, outputFile)
                }
            }
        }
        out.close()
    }
}
