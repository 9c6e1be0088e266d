package app.login.session

import app.bralario.binding.AudioAttachmentBinding

/**
 * Runs when an audio attachment finishes playing: kind 16 puts the row's seek bar back to the
 * start and its play button back to unchecked.
 */
class AudioSeekLambda(
    private val kind: Int,
    private val owner: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            16 -> {
                val binding = owner as AudioAttachmentBinding
                binding.audioSeekBar.progress = 0
                binding.audioPlayButton.isChecked = false
            }
        }
    }
}
