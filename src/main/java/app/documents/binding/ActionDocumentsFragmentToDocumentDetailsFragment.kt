/*
 * Navigation directions that send a document id to the details screen, packing it into a new
 * Bundle under the documentId key.
 */
package app.documents.binding

import android.os.Bundle
import com.branelor.bralario.R

data class ActionDocumentsFragmentToDocumentDetailsFragment(
    val documentId: String
) : androidx.navigation.NavDirections {
    override val actionId: Int get() = R.id.action_documentsFragment_to_documentDetailsFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("documentId", documentId)
        return result
    }

}
