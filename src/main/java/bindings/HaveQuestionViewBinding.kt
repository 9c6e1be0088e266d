/*
 * Holds the question panel's views, found once by id at construction, and turns two plain
 * properties into view state through the data-binding rebind cycle. Setting either property marks
 * the binding dirty and asks for a rebind. The framework later calls executeBindings, which clears
 * the flag and writes both values to the views.
 */
package bindings

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.branelor.bralario.R

/**
 * Binding of have_question_view: the header with its expand button, and the question field with
 * its send button. [expanded] shows the field; [textLength] above zero enables sending.
 */
class HaveQuestionViewBinding(root: View) : ViewDataBinding(null as DataBindingComponent?, root, 0) {

    @JvmField
    val questionHeader: View = root.findViewById(R.id.question_header)

    @JvmField
    val expandButton: ImageButton = root.findViewById(R.id.expand_button)

    @JvmField
    val questionContent: View = root.findViewById(R.id.question_content)

    @JvmField
    val etQuestionText: EditText = root.findViewById(R.id.et_question_text)

    @JvmField
    val sendButton: View = root.findViewById(R.id.send_button)

    /**
     * Starts true, so the first pending binding writes the initial values: content hidden and send
     * disabled.
     */
    private var dirty = true

    var expanded: Boolean = false
        set(value) {
            field = value
            markDirty()
        }

    var textLength: Int = 0
        set(value) {
            field = value
            markDirty()
        }

    init {
        setRootTag(root)
    }

    private fun markDirty() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * Writes both values each time, whichever one changed; expanded false sets GONE, so the
     * question field takes no space in the layout.
     */
    override fun executeBindings() {
        synchronized(this) { dirty = false }
        questionContent.visibility = if (expanded) View.VISIBLE else View.GONE
        sendButton.isEnabled = textLength > 0
    }

    override fun invalidateAll() = markDirty()

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }
}
