/*
 * Adapts AudioRecorder.record to a suspend function of CoroutineScope, the shape launch accepts.
 */
package app.audio

import kotlinx.coroutines.CoroutineScope

internal class RecordAudioLambda(private val recorder: AudioRecorder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        recorder.record()
    }
}
