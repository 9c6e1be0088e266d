package app.chat.ui2

import android.widget.SeekBar
import app.attachment.AttachmentUI

/**
 * The seek bar of an audio row: a drag on the row that is playing moves the shared player to the
 * dropped position. Other rows' bars only move their thumb.
 */
class AudioSeekListener(
    private val adapter: MessagesThreadAttachmentsAdapter,
    private val holder: AudioAttachmentViewHolder
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val position = holder.bindingAdapterPosition
        if (seekBar == null || position < 0 || position >= adapter.currentList.size) return
        val playing = adapter.audioStatus.C as AttachmentUI?
        if (playing != null && playing.id == adapter.currentList[position].id) {
            adapter.playerAdapter.mediaPlayer?.seekTo(seekBar.progress)
        }
    }
}
