package documentbinding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.branelor.materials.documents.ui.models.DocumentFile
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * Base of a document row's binding: its views and the variables [file] and [model] that the row
 * shows; setting either schedules a rebind.
 */
abstract class BindingBase(
    root: View,
    val actionButton: MaterialButton,
    val fileIcon: AppCompatImageView,
    val fileSizeText: MaterialTextView,
    val fileNameText: MaterialTextView,
    val folderIndicator: View
) : ViewDataBinding(null as Any?, root, 0) {

    var file: DocumentFile? = null
        set(value) {
            field = value
            requestRebind()
        }

    var model: DocumentsListViewModel? = null
        set(value) {
            field = value
            requestRebind()
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun invalidateAll() {
        requestRebind()
    }
}
