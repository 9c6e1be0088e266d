/*
 * Turns the image editor's empty slot into a tap target. Assigning the view model invalidates the
 * binding, and the pass attaches a click listener that asks the view model to add an image.
 */
package databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.branelor.imageeditor.ImageEditorViewModel

/** The image editor's empty thumbnail slot (layout empty_position_item): a tap adds a photo. */
class EmptyPositionItemBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {

    var viewModel: ImageEditorViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }

    private var dirty = true

    init {
        setRootTag(root)
    }

    override fun executeBindings() {
        dirty = false
        val model = viewModel
        // The listener keeps the model read at bind time. If no model was set, a tap does nothing
        // until a later assignment rebinds.
        root.setOnClickListener { model?.addImage() }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = dirty

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }
}
