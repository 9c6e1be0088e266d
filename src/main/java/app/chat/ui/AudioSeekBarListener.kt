package app.chat.ui

import android.widget.SeekBar
import com.branelor.chat.ui.RecordAudioMessageFragment

class AudioSeekBarListener(private val fragment: RecordAudioMessageFragment) : SeekBar.OnSeekBarChangeListener {
    private var seekPosition = 0
    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        val binding = fragment.binding
        // Calculate the current time in hours, minutes, and seconds
        val durationInMillis: Int = progress.takeIf { it > 0 } ?: (bar?.max ?: 0)
        // A progress of 0 shows the bar's max instead, so the full length is displayed. For
        // example, 125000 ms shows "02:05" and 3725000 ms shows "1:02:05". Hours are shown only
        // when nonzero and are not padded.
        val duration: Int = durationInMillis
        val hours = (duration / (1000 * 60 * 60)).takeIf { it >= 0 } ?: 0
        val minutes = ((duration % (1000 * 60 * 60)) / (1000 * 60)).takeIf { it >= 0 } ?: 0
        val seconds = ((duration % (1000 * 60 * 60)) % (1000 * 60) / 1000).takeIf { it >= 0 } ?: 0
        val formattedTime = (if (hours > 0) "$hours:" else "") +
                (if (minutes < 10) "0$minutes:" else "$minutes:") +
                (if (seconds < 10) "0$seconds" else "$seconds")
        binding.timeText
            .setText(formattedTime)

        // Check if the progress change is initiated by the user
        if (fromUser) {
            // user is changing the seek progress of the audio file

            // Remember the selected position until tracking stops
            seekPosition = progress
            val playerAdapter = fragment.playerAdapter
            // If audio is already playing, pause it
            if (binding.playPauseButton.isChecked) {
                // Playback stays paused while the user drags; onStopTrackingTouch resumes it if
                // the button is still checked.
                playerAdapter.pause()
            }
        }
    }

    override fun onStartTrackingTouch(bar: SeekBar?) {
        fragment.getViewModel().isSeeking.postValue(true)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        fragment.getViewModel().isSeeking.postValue(false)

        val playerAdapter = fragment.playerAdapter
        // Seeks to the last position the user dragged to. Without a drag, seekPosition keeps its
        // earlier value, which starts at 0.
        playerAdapter.mediaPlayer?.seekTo(seekPosition)

        val binding = fragment.binding
        if (binding.playPauseButton.isChecked) {
            playerAdapter.play()
        }
    }

}
