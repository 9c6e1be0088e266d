/*
 * Wraps one MediaPlayer for playback of a single URI at a time and keeps an attached seek bar in
 * step with it. load releases any earlier player, prepares a new one synchronously and sizes the
 * bar to the track's duration. play starts the player and schedules position updates on a
 * single-thread executor. The scheduler and progressTask fields are shared with
 * PlaybackCompletionListener, which shuts them down and clears them when a track ends.
 */
package app.audio

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import app.util.BindingAdapters
import app.util.StringUtils
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class AudioPlayer(private val context: Context) {
    var mediaPlayer: MediaPlayer? = null
    var seekBarController: SeekBarController? = null
    var scheduler: ScheduledExecutorService? = null
    var progressTask: Runnable? = null

    fun isPlaying(): Boolean = BindingAdapters.isTrue(mediaPlayer?.isPlaying)

    fun load(uri: Uri) {
        mediaPlayer?.let {
            it.release()
            mediaPlayer = null
        }
        // The let above has already set the field to null, so a new player is built on every load,
        // each with its own completion listener.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer().also { it.setOnCompletionListener(PlaybackCompletionListener(this)) }
        }
        try {
            mediaPlayer?.setDataSource(context, uri)
        } catch (e: Exception) {
        }
        try {
            mediaPlayer?.prepare()
        } catch (e: Exception) {
        }
        // Durations of zero or below are filtered out before orZero, and the result becomes the
        // bar's maximum.
        val duration: Int = StringUtils.orZero(mediaPlayer?.duration?.takeIf { it > 0 })
        seekBarController?.let {
            it.seekBar.max = duration
            it.updateProgress(0)
        }
    }

    /** The record sheet's name for [load]. */
    fun setSource(uri: Uri) = load(uri)

    fun pause() {
        mediaPlayer?.takeIf { it.isPlaying }?.pause()
    }

    fun play() {
        mediaPlayer?.takeIf { !isPlaying() }?.let { player ->
            player.start()
            // An existing scheduler and task are reused; the completion listener sets both to
            // null, so the first play after a track ends builds fresh ones.
            if (scheduler == null) {
                scheduler = Executors.newSingleThreadScheduledExecutor()
            }
            if (progressTask == null) {
                // Pushes the playback position to the seek bar
                progressTask = Runnable {
                    mediaPlayer?.let { seekBarController?.updateProgress(it.currentPosition) }
                }
            }
            progressTask?.let { task ->
                scheduler?.scheduleAtFixedRate(task, 0L, 100L, TimeUnit.MILLISECONDS)
            }
        }
    }
}
