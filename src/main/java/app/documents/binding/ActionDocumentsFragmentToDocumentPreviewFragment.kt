/*
 * Navigation directions that pass a DocumentOptions value to the preview screen, choosing how to
 * store it in the argument Bundle.
 */
package app.documents.binding

import android.os.Bundle
import android.os.Parcelable
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.branelor.bralario.R
import java.io.Serializable

data class ActionDocumentsFragmentToDocumentPreviewFragment(
    val document: DocumentOptions
) : androidx.navigation.NavDirections {
    override val actionId: Int get() = R.id.action_documentsFragment_to_documentPreviewFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // The check is made on the declared class, so the same branch runs on every call.
        // Parcelable wins if both interfaces apply, and if neither applies, reading arguments
        // throws.
        if (Parcelable::class.java.isAssignableFrom(DocumentOptions::class.java)) {
            result.putParcelable("document", document as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DocumentOptions::class.java)) {
            result.putSerializable("document", document as Serializable)
        } else {
            throw UnsupportedOperationException(
                DocumentOptions::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

}
