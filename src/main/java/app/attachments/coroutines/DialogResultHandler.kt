/*
 * Closes the attachments dialog once a CountChange arrives, first highlighting its message on the
 * activity's decor view.
 */
package app.attachments.coroutines

import app.core.coroutines.setHighlight
import com.branelor.attachments.AttachmentsBottomSheetDialog

class DialogResultHandler(
    private val dialog: AttachmentsBottomSheetDialog
) {
    fun run(result: CountChange) {
        when (result) {
            is ClearedCountChange -> {
                // If the dialog has no activity, the highlight is skipped, but the dialog still
                // closes.
                val root = dialog.activity?.window?.decorView
                root?.setHighlight(result.message)
                // The title shows the view model's stored error message resource, or no text when
                // that value is null.
                dialog.binding.let { binding ->
                    binding.titleText.text = dialog.viewModel.mutableErrorMessage.value?.let { dialog.getString(it) }
                }
                dialog.isCancelable = true
                dialog.dismiss()
            }
            is SelectedCountChange -> {
                val root = dialog.activity?.window?.decorView
                root?.setHighlight(result.messageRes, true)
                dialog.isCancelable = true
                // Besides the highlight, the same resource is stored as the view model's success
                // message.
                dialog.viewModel.mutableSuccessMessage.value =
                    result.messageRes
                dialog.dismiss()
            }
        }
    }
}
