package widgets

import android.view.View
import com.google.android.material.textfield.TextInputLayout

/**
 * The views of a message sender box as its send button reads them (ClickHandler case 11): the
 * text field's layout, the attachment and link preview rows, and the send action that gets the
 * typed text.
 */
class ApptegySwitchBinding(
    val root: TextInputLayout,
    val attachmentView: View,
    val previewView: View,
) {
    /** Sends a message with the given text (and the shown attachments); null while sending is off. */
    var onSend: ((String) -> Unit)? = null
}
