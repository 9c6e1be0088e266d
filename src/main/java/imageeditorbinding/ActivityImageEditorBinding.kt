/*
 * Holds the image editor screen's views, found by id once from a root view that the caller has
 * already inflated. The view model is kept in a plain property, and no binding logic runs. The
 * activity reads the views from here and updates them itself. The root must contain each id listed
 * below.
 */
package imageeditorbinding

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.bralario.R
import com.branelor.imageeditor.ImageEditorViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.theartofdev.edmodo.cropper.CropImageView

/**
 * The image editor screen (layout activity_image_editor): the toolbar, the crop view, the
 * previous and next buttons, the thumbnails, the alternative text field and done.
 */
class ActivityImageEditorBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {
    /**
     * Each lookup below runs in the constructor, so a missing id fails when the binding is built.
     */
    @JvmField val toolbar: MaterialToolbar = root.findViewById(R.id.toolbar)
    @JvmField val cropImageView: CropImageView = root.findViewById(R.id.crop_image_view)
    @JvmField val leftButton: ImageButton = root.findViewById(R.id.left_button)
    @JvmField val rightButton: ImageButton = root.findViewById(R.id.right_button)
    @JvmField val rvImages: RecyclerView = root.findViewById(R.id.rv_images)
    @JvmField val tvImageDesc: TextView = root.findViewById(R.id.tv_image_desc)
    @JvmField val tieAltText: TextInputEditText = root.findViewById(R.id.tie_alt_text)
    @JvmField val doneButton: MaterialButton = root.findViewById(R.id.done_button)

    /** The alternative text field, under the name the keyboard action uses. */
    val editText: TextInputEditText get() = tieAltText

    /**
     * Setting this updates no view, because executeBindings does nothing.
     */
    var viewModel: ImageEditorViewModel? = null

    init {
        setRootTag(root)
    }

    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Returns false for every id, so viewModel can only be assigned directly.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {}
}
