package viewadapters

import android.view.View
import android.widget.ImageView
import app.download.DocumentMimeType
import com.branelor.bralario.R

/** The view setters the data-bound document rows use. */
object ViewBindingAdapters {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The row's icon by the file's extension or mime type. */
    @JvmStatic
    fun setFileIcon(view: ImageView, extension: String?) {
        val type = extension.orEmpty()
        val icon = when {
            DocumentMimeType.PDF.matches(type) -> R.drawable.ic_pdf_attachments
            DocumentMimeType.IMAGE.matches(type) -> R.drawable.ic_photo_attachments
            DocumentMimeType.DOCUMENT.matches(type) -> R.drawable.ic_doc
            else -> R.drawable.ic_generic_file
        }
        view.setImageResource(icon)
    }
}
