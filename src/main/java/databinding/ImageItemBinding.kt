/*
 * Shows one image editor thumbnail and reports taps to the view model. Setting the image or the
 * model invalidates the binding, and the pass recomputes the selected state and the click
 * listener.
 */
package databinding

import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import app.imageeditor.ImageEdit
import com.branelor.bralario.R
import com.branelor.imageeditor.ImageEditorViewModel

/**
 * A thumbnail of the image editor (layout image_item): the image and the warning shown while it
 * lacks alternative text. A tap selects it.
 */
class ImageItemBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    @JvmField val imageView: ImageView = root.findViewById(R.id.image_view)
    @JvmField val captionWarning: View = root.findViewById(R.id.caption_warning)

    var imageEdit: ImageEdit? = null
        set(value) {
            field = value
            invalidateAll()
        }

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
        val image = imageEdit
        val model = viewModel
        // Null is never selected, even when nothing is selected in the model: image null and
        // selection null gives false because of the null check.
        root.isSelected = image != null && image == model?.selectedImage?.value
        // The listener captures the image and model from this pass, so a tap selects the image
        // bound at that time.
        root.setOnClickListener { model?.selectImage(image) }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = dirty

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }
}
