/*
 * Navigation action that carries one document id: actionId names the target action and arguments
 * packs the id under the key "documentId". Equality and hashing rest on that id alone.
 */
package app.documents.binding

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.bralario.R

class ActionDocumentPreviewToDetails(
    val documentId: String,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_documentPreviewFragment_to_documentDetailsFragment

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read, so callers never share one instance.
            val result = Bundle()
            result.putString("documentId", this.documentId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionDocumentPreviewToDetails) return false
        if (this.documentId != other.documentId) return false
        return true
    }

    override fun hashCode(): Int {
        return documentId.hashCode()
    }

    override fun toString(): String {
        return "ActionDocumentPreviewFragmentToDocumentDetailsFragment(documentId=$documentId)"
    }
}
