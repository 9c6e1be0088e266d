/*
 * Enables or disables the dialog's four buttons from an AttachmentsState. Each button follows the
 * loading flag, and the attach button's final value comes from limitReached.
 */
package app.attachments.coroutines

import com.branelor.attachments.AttachmentsBottomSheetDialog

class ButtonStateUpdater(
    private val dialog: AttachmentsBottomSheetDialog
) {
    fun run(state: AttachmentsState) {
        dialog.binding.let { binding ->
            binding.downloadButton.isEnabled = !state.loading
            binding.openButton.isEnabled = !state.loading
            binding.attachButton.isEnabled = !state.loading
            binding.cancelButton.isEnabled = !state.loading
            binding.attachButton.isEnabled = !state.limitReached
        }
    }
}
