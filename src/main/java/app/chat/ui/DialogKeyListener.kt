/*
 * dialogType picks which bottom sheet class the fragment is cast to, so the two constructor
 * arguments must match or the unchecked cast fails when back is pressed. Returning true consumes
 * the key and returning false leaves it to the dialog.
 */
package app.chat.ui

import android.content.DialogInterface
import android.view.KeyEvent
import com.branelor.chat.ui.RecordAudioMessageFragment
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Dismisses the given bottom sheet when the back key is pressed.
 */
class DialogKeyListener(private val fragment: BottomSheetDialogFragment, private val dialogType: Int) :
    DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, i: Int, event: KeyEvent?): Boolean {
        var eventTaken = true
        when (dialogType) {
            0 -> {
                // Type 0 does not check the key action, while the other types act only on the key
                // release.
                if (i == KeyEvent.KEYCODE_BACK) {
                    (fragment as RecordAudioMessageFragment).dismiss()

                } else {
                    eventTaken = false
                }
            }
            1 -> {
                if (i == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                    (fragment as RemoveMessageFlagBottomSheetDialog).apply {
                        this.dismiss()
                        // Closing the flag sheet also resets the attachment status with postValue,
                        // which observers receive on the main thread.
                        viewModel.attachmentStatus.postValue(AttachmentStatus.ResetStatus)
                    }

                } else {
                    eventTaken = false
                }
            }
            else -> {
                if (i == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                    (fragment as DocumentsBottomSheetDialog).dismiss()

                } else {
                    eventTaken = false
                }
            }
        }

        // Other keys, and back events that are not releases for types other than 0, return false.
        return eventTaken
    }
}
