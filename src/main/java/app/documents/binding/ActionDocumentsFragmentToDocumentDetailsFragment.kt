package app.documents.binding

import android.os.Bundle
import com.branelor.bralario.R

data class ActionDocumentsFragmentToDocumentDetailsFragment(
    val documentId: String
) : e4.j0_2 {
    override fun a(): Int = R.id.action_documentsFragment_to_documentDetailsFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Key must match the "documentId" read by DocumentDetailsFragmentArgs.fromBundle.
        result.putString("documentId", documentId)
        return result
    }

}
