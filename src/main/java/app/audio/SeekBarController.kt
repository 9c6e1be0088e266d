/*
 * Moves a SeekBar to playback positions unless the shared user-seeking flag shows that the user is
 * dragging it; onCompleted is called when playback finishes.
 */
package app.audio

import android.os.Build
import android.widget.SeekBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.BindingAdapters

class SeekBarController(
    val seekBar: SeekBar,
    userSeeking: MutableLiveData<Boolean>,
    val onCompleted: () -> Unit
) {
    private val userSeeking: LiveData<Boolean> = userSeeking

    fun updateProgress(progress: Int) {
        // The bar is left alone while the user drags it
        if (!BindingAdapters.isTrue(userSeeking.value)) {
            // On API 24 and above the move is animated; on older versions the bar jumps.
            if (Build.VERSION.SDK_INT >= 24) {
                seekBar.setProgress(progress, true)
            } else {
                seekBar.progress = progress
            }
        }
    }
}
