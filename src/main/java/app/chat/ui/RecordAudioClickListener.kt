/*
 * Handles clicks in the audio recording dialog by the type given at construction. Type 0 reports
 * no file and closes the dialog. Type 1 releases the player and resets the chronometer and
 * playback state. Any other type hands back the recorded file, or reports none, and then closes.
 */
package app.chat.ui

import android.media.MediaPlayer
import android.os.SystemClock
import android.view.View
import com.branelor.chat.ui.RecordAudioMessageFragment
import java.io.File

class RecordAudioClickListener(
    private val fragment: RecordAudioMessageFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                with(fragment) {
                    noFileRecorded.invoke()
                    dismiss()
                }
            }
            1 -> {
                with(fragment) {
                    val mediaPlayer: MediaPlayer? = playerAdapter.mediaPlayer
                    if (mediaPlayer != null) {
                        mediaPlayer.release()
                        // Clearing the reference keeps the adapter from reusing a released player.
                        playerAdapter.mediaPlayer = null
                    }
                    with(binding.chronometer) {
                        // Setting base to now before stopping leaves the chronometer reading zero.
                        base = SystemClock.elapsedRealtime()
                        stop()
                    }
                    getViewModel().playbackState.value = null
                }
            }
            else -> {
                with(fragment) {
                    // A null recording takes the else branch, so exactly one callback runs before
                    // dismiss.
                    when (val file = getViewModel().recordingFile.value as File?) {
                        is File -> {
                            recordedFile.invoke(file)
                        }
                        else -> {
                            noFileRecorded.invoke()
                        }
                    }
                    dismiss()
                }
            }
        }
    }
}
