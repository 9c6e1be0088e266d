/*
 * Handles the play toggle of an audio row. It chooses play, pause or nothing from the toggle state
 * and from whether the shared player is playing, then drives that player. The adapter's
 * audioStatus holds the toggle and attachment of the row last started, so starting a different row
 * can uncheck the earlier toggle.
 */
package app.chat.ui2

import android.net.Uri
import android.widget.CompoundButton
import android.widget.ToggleButton
import app.attachment.AttachmentUI
import app.audio.SeekBarController
import app.chat.ui.AudioPlaybackState
import app.login.session.AudioSeekLambda
import com.branelor.bralario.R

class AudioPlayToggleListener(
    private val attachment: AttachmentUI,
    private val adapter: MessagesThreadAttachmentsAdapter,
    private val holder: AudioAttachmentViewHolder
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        with(adapter) {
            // Compares ids with the recorded attachment. With nothing recorded, C?.id is null, so
            // any attachment with a non-null id counts as another row. Unchecking the earlier
            // toggle fires that toggle's own change listener if it was checked.
            val changeOtherButton = attachment.id != (audioStatus.C as AttachmentUI?)?.id
            if (changeOtherButton) {
                (audioStatus.B as ToggleButton?)?.isChecked = false
            }

            // Example: tapping a second row while the first plays gives checked, playing and
            // another row, so PLAY_AUDIO loads the new file. The same case on the same row gives
            // PAUSE_AUDIO. Unchecked while idle gives INITIAL_AUDIO, which does nothing.
            val playbackState = when {
                isChecked && playerAdapter.isPlaying() ->
                    if (changeOtherButton) AudioPlaybackState.PLAY_AUDIO else AudioPlaybackState.PAUSE_AUDIO
                isChecked && !playerAdapter.isPlaying() -> AudioPlaybackState.PLAY_AUDIO
                !isChecked && playerAdapter.isPlaying() -> AudioPlaybackState.PAUSE_AUDIO
                else -> AudioPlaybackState.INITIAL_AUDIO
            }

            when (playbackState) {
                AudioPlaybackState.PLAY_AUDIO -> {
                    with(holder) {
                        val mediaPlayerSeekBar = SeekBarController(
                            binding.audioSeekBar,
                            adapter.viewModel.isTranslating,
                            AudioSeekLambda(
                                16,
                                binding
                            )
                        )
                        // The controller is set before load and play. The toggle and attachment
                        // are recorded before play, so the next tap on any row can find this one.
                        adapter.playerAdapter.seekBarController = mediaPlayerSeekBar

                        adapter.playerAdapter.load(
                            Uri.parse(attachment.url)
                        )

                        adapter.audioStatus.B =
                            itemView.findViewById<ToggleButton>(R.id.audio_play_button)
                        adapter.audioStatus.C = attachment
                        adapter.playerAdapter.play()
                    }
                }
                AudioPlaybackState.PAUSE_AUDIO -> {
                    adapter.playerAdapter.pause()
                }
                else -> {
                }
            }
        }
    }
}
