package app.coroutines

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.attachments2.TextInputLayoutAttachListener
import com.google.android.material.textfield.TextInputLayout

/**
 * The send control of a message box: the text field's end icon sends the typed text, and it is
 * active only while there is text or an attachment in either list.
 */
class FormFragment(
    private val textInputLayout: TextInputLayout,
    private val documentsList: RecyclerView,
    private val imagesList: RecyclerView,
    private val onSend: (String) -> Any?
) {
    init {
        TextInputLayoutAttachListener(this).onTextInputLayoutReady(textInputLayout)
        textInputLayout.setEndIconOnClickListener {
            if (canSend()) {
                val editText = textInputLayout.editText
                onSend(editText?.text?.toString().orEmpty().trim())
                editText?.text?.clear()
            }
        }
        update()
    }

    /** The box shows a list only while it holds attachments (its rows follow once the list's diff lands). */
    private fun hasAttachments(): Boolean =
        documentsList.visibility == View.VISIBLE || imagesList.visibility == View.VISIBLE

    private fun canSend(): Boolean =
        textInputLayout.editText?.text?.isNotBlank() == true || hasAttachments()

    /** Refreshes the send icon after the attachments changed. */
    fun update() {
        textInputLayout.setEndIconActivated(canSend())
        textInputLayout.isEndIconVisible = canSend()
    }

    /** Refreshes the send icon after the text changed. */
    fun updateCounter() {
        update()
    }
}
