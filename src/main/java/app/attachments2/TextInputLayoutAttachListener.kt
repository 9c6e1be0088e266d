/*
 * When a TextInputLayout that has an EditText is ready, attaches a kind-0 FormTextWatcher that
 * keeps the owning FormFragment's counter current, then refreshes the counter once at once;
 * layouts without an EditText are skipped.
 */
package app.attachments2

import app.coroutines.FormFragment
import app.textinput.OnTextInputLayoutListener
import com.google.android.material.textfield.TextInputLayout

class TextInputLayoutAttachListener(
    val owner: FormFragment
) : OnTextInputLayoutListener {
    override fun onTextInputLayoutReady(textInputLayout: TextInputLayout) {
        textInputLayout.editText?.let {
            val textWatcher = FormTextWatcher(0, textInputLayout, owner)
            it.addTextChangedListener(textWatcher)

            owner.updateCounter()
        }
    }
}
