/*
 * Tears down the progress scheduler when playback ends and resets the bar to 0, then calls the
 * controller's onCompleted, even when no scheduler was running.
 */
package app.audio

import android.media.MediaPlayer

internal class PlaybackCompletionListener(private val audioPlayer: AudioPlayer) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        val scheduler = audioPlayer.scheduler
        if (scheduler != null) {
            scheduler.shutdownNow()
            audioPlayer.scheduler = null
            audioPlayer.progressTask = null
            audioPlayer.seekBarController?.updateProgress(0)
        }
        audioPlayer.seekBarController?.onCompleted?.invoke()
    }
}
